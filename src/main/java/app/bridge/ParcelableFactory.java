/*
 * Implements Parcelable.Creator for 27 element types, chosen by the int given to the constructor:
 * codes 0–25 pick a listed type and any other value falls through to MediaIntent. newArray and
 * createFromParcel share this numbering, so one instance builds arrays and objects of the same
 * type. Cases 0–7 decode a length-prefixed, field-tagged layout through CommonUtils: read the
 * header's end position, loop reading a tag int whose low 16 bits give the field id, dispatch to a
 * typed reader, skip unknown ids, then check the end. The other cases hand the parcel to the
 * type's own constructor or CREATOR, or read raw primitives directly.
 */
package app.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.measurement.internal.zzbb;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzmh;
import com.google.android.gms.measurement.internal.zznc;
import com.google.android.gms.measurement.internal.zzo;
import com.google.android.gms.signin.internal.SignInParcels;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zai;
import com.google.android.gms.signin.internal.zak;
import com.google.android.material.badge.BadgeState;
import com.google.android.material.badge.BadgeStates;
import com.google.android.material.internal.ParcelableSparseBooleanArray;
import com.google.android.material.internal.ParcelableSparseIntArray;
import com.google.firebase.perf.metrics.Trace;
import com.urbanairship.actions.ActionValue;
import com.urbanairship.automation.ScheduleDelay;
import com.urbanairship.automation.Trigger;
import com.urbanairship.iam.DisplayHandler;
import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;
import com.urbanairship.push.PushMessage;
import com.urbanairship.wallet.Pass;

import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem;
import de.calteto.android.appbase.adapter.actions.DecoratableAction;
import de.calteto.android.appbase.adapter.actions.MyPodcastsActionItem;
import de.calteto.android.appbase.adapter.delegates.bottomsheet.ActionListItem;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.EpisodeUserState;
import de.calteto.android.domain.models.PlayableUserState;

import java.util.ArrayList;

import app.di.Preconditions;
import logging.Logs;
import app.util.CommonUtils;
import zendesk.belvedere.BelvedereUi;
import zendesk.belvedere.MediaIntent;

public final class ParcelableFactory implements Parcelable.Creator {
    /**
     * Fixed at construction; both methods switch on it, so it must use the same code for the
     * element type in each.
     */
    public final int type;

    public ParcelableFactory(int type) {
        this.type = type;
    }

    /**
     * Allocates an array of length i whose element type matches the code. i reaches the array
     * creation unchecked, so a negative length throws NegativeArraySizeException.
     */
    @Override
    public Object[] newArray(int i) {
        switch (type) {
            case 0:
                return new zzbg[i];
            case 1:
                return new zzmh[i];
            case 2:
                return new zznc[i];
            case 3:
                return new zzo[i];
            case 4:
                return new zaa[i];
            case 5:
                return new zag[i];
            case 6:
                return new zai[i];
            case 7:
                return new zak[i];
            case 8:
                return new BadgeState.State[i];
            case 9:
                return new ParcelableSparseBooleanArray[i];
            case 10:
                return new ParcelableSparseIntArray[i];
            case 11:
                return new Trace[i];
            case 12:
                return new ActionValue[i];
            case 13:
                return new ScheduleDelay[i];
            case 14:
                return new Trigger[i];
            case 15:
                return new DisplayHandler[i];
            case 16:
                return new JsonValue[i];
            case 17:
                return new PushMessage[i];
            case 18:
                return new Pass[i];
            case 19:
                return new BottomSheetActionItem[i];
            case 20:
                return new MyPodcastsActionItem[i];
            case 21:
                return new ActionListItem[i];
            case 22:
                return new MediaIdentifier[i];
            case 23:
                return new EpisodeUserState[i];
            case 24:
                return new PlayableUserState[i];
            case 25:
                return new BelvedereUi.UiConfig[i];
            // Any code outside 0–25, negatives included, yields MediaIntent arrays, matching the
            // default in createFromParcel.
            default:
                return new MediaIntent[i];
        }
    }

    /**
     * Decodes one object from the parcel's current data position for the configured code. The
     * parcel must hold data written in the layout that case expects, because nothing here detects
     * a mismatch between code and bytes.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // readObjectHeader returns the absolute position where this object's fields end,
                // and the loop reads tagged fields until dataPosition reaches it.
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                // When a field id never appears, its default is kept: 0 for the long and null for
                // the strings and the zzbb.
                long longField5 = 0;
                String stringField2 = null;
                zzbb parcelableField3 = null;
                String stringField4 = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    // Each reader gets the whole tag int, while the char cast keeps only its low
                    // 16 bits as the field id. For example, a tag 0x00080005 selects field 5.
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 2) {
                        if (c != 3) {
                            if (c != 4) {
                                if (c != 5) {
                                    // Unknown ids are skipped instead of rejected, so data
                                    // carrying extra fields still decodes.
                                    CommonUtils.skipParcelField(readInt, parcel);
                                } else {
                                    longField5 = CommonUtils.readLongField(readInt, parcel);
                                }
                            } else {
                                stringField4 = CommonUtils.readStringField(readInt, parcel);
                            }
                        } else {
                            // The nested object is decoded with zzbb.CREATOR and stays null if id
                            // 3 is absent.
                            parcelableField3 = (zzbb) CommonUtils.readParcelableField(parcel, readInt, zzbb.CREATOR);
                        }
                    } else {
                        stringField2 = CommonUtils.readStringField(readInt, parcel);
                    }
                }
                // Runs after the loop to check that reading stopped at the header's end position.
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                // Constructor order differs from id order: ids 2, 3, 4 and 5 map to string, zzbb,
                // string and long.
                return new zzbg(stringField2, parcelableField3, stringField4, longField5);
            }
            case 1: {
                // Same tagged layout: id 1 is a string, id 2 a long and id 3 an int, and the
                // constructor takes them in that order.
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                String stringField1 = null;
                long longField2 = 0;
                int intField3 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                CommonUtils.skipParcelField(readInt, parcel);
                            } else {
                                intField3 = CommonUtils.readIntField(readInt, parcel);
                            }
                        } else {
                            longField2 = CommonUtils.readLongField(readInt, parcel);
                        }
                    } else {
                        stringField1 = CommonUtils.readStringField(readInt, parcel);
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                return new zzmh(stringField1, longField2, intField3);
            }
            case 2: {
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                long longField3 = 0;
                int intField1 = 0;
                String stringField2 = null;
                // Boxed Long, Float and Double keep null apart from zero, so an absent or empty
                // field does not read as 0.
                Long l = null;
                Float f = null;
                String stringField6 = null;
                String stringField7 = null;
                Double d = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    switch ((char) readInt) {
                        case 1:
                            intField1 = CommonUtils.readIntField(readInt, parcel);
                            // Here continue and break both return to the while test, because
                            // nothing follows the switch in the loop body.
                            continue;
                        case 2:
                            stringField2 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 3:
                            longField3 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 4:
                            // Nullable long: it stays null when id 4 is absent or the reader
                            // yields no value.
                            l = CommonUtils.readNullableLongField(readInt, parcel);
                            break;
                        case 5: {
                            // Id 5 is an optional float. A declared size of 0 marks null;
                            // otherwise checkParcelSize is given 4, the byte width of a float,
                            // before readFloat.
                            int readFieldSize = CommonUtils.readFieldSize(readInt, parcel);
                            if (readFieldSize == 0) {
                                f = null;
                                break;
                            } else {
                                CommonUtils.checkParcelSize(parcel, readFieldSize, 4);
                                f = Float.valueOf(parcel.readFloat());
                                break;
                            }
                        }
                        case 6:
                            stringField6 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 7:
                            stringField7 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 8: {
                            // Id 8 is an optional double, handled like id 5 but checked against 8
                            // bytes before readDouble.
                            int readFieldSize = CommonUtils.readFieldSize(readInt, parcel);
                            if (readFieldSize == 0) {
                                d = null;
                                break;
                            } else {
                                CommonUtils.checkParcelSize(parcel, readFieldSize, 8);
                                d = Double.valueOf(parcel.readDouble());
                                break;
                            }
                        }
                        default:
                            CommonUtils.skipParcelField(readInt, parcel);
                            break;
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                // The constructor takes the values in id order 1 to 8.
                return new zznc(intField1, stringField2, longField3, l, f, stringField6, stringField7, d);
            }
            case 3: {
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                // Defaults that are not zero or null: these three strings start empty, the id 11
                // long starts at Integer.MIN_VALUE (-2147483648), the id 30 int at 100, and the
                // booleans for ids 9 and 16 at true. An absent id keeps its default.
                String stringField25 = "";
                String stringField26 = "";
                String stringField31 = "";
                long longField11 = -2147483648L;
                long longField6 = 0;
                long longField7 = 0;
                long longField13 = 0;
                long longField14 = 0;
                long longField22 = 0;
                long longField29 = 0;
                long longField34 = 0;
                int intField30 = 100;
                int intField15 = 0;
                int intField32 = 0;
                String stringField2 = null;
                String stringField3 = null;
                String stringField4 = null;
                String stringField5 = null;
                String stringField8 = null;
                String stringField12 = null;
                String stringField19 = null;
                String stringField24 = null;
                String stringField27 = null;
                ArrayList arrayList = null;
                boolean booleanField9 = true;
                boolean booleanField10 = false;
                boolean booleanField16 = true;
                boolean booleanField18 = false;
                boolean booleanField28 = false;
                Boolean bool = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    // Ids 1, 17, 20 and 33 have no case, so they go to the skip path like any
                    // unknown id.
                    switch ((char) readInt) {
                        case 2:
                            stringField2 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 3:
                            stringField3 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 4:
                            stringField4 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 5:
                            stringField5 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 6:
                            longField6 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 7:
                            longField7 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 8:
                            stringField8 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 9:
                            booleanField9 = CommonUtils.readBooleanField(readInt, parcel);
                            break;
                        case 10:
                            booleanField10 = CommonUtils.readBooleanField(readInt, parcel);
                            break;
                        case 11:
                            longField11 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 12:
                            stringField12 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 13:
                            longField13 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 14:
                            longField14 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 15:
                            intField15 = CommonUtils.readIntField(readInt, parcel);
                            break;
                        case 16:
                            booleanField16 = CommonUtils.readBooleanField(readInt, parcel);
                            break;
                        case 18:
                            booleanField18 = CommonUtils.readBooleanField(readInt, parcel);
                            break;
                        case 19:
                            stringField19 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 21: {
                            // Id 21 is a nullable boolean stored as a 4-byte int. Size 0 gives
                            // null; otherwise any non-zero int reads as true, so 2 yields true
                            // just as 1 does.
                            int readFieldSize = CommonUtils.readFieldSize(readInt, parcel);
                            if (readFieldSize == 0) {
                                bool = null;
                                break;
                            } else {
                                CommonUtils.checkParcelSize(parcel, readFieldSize, 4);
                                bool = Boolean.valueOf(parcel.readInt() != 0);
                                break;
                            }
                        }
                        case 22:
                            longField22 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 23:
                            // Id 23 is a string list and stays null if absent.
                            arrayList = CommonUtils.readStringListField(readInt, parcel);
                            break;
                        case 24:
                            stringField24 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 25:
                            stringField25 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 26:
                            stringField26 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 27:
                            stringField27 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 28:
                            booleanField28 = CommonUtils.readBooleanField(readInt, parcel);
                            break;
                        case 29:
                            longField29 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        case 30:
                            intField30 = CommonUtils.readIntField(readInt, parcel);
                            break;
                        case 31:
                            stringField31 = CommonUtils.readStringField(readInt, parcel);
                            break;
                        case 32:
                            intField32 = CommonUtils.readIntField(readInt, parcel);
                            break;
                        case 34:
                            longField34 = CommonUtils.readLongField(readInt, parcel);
                            break;
                        default:
                            CommonUtils.skipParcelField(readInt, parcel);
                            break;
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                // Arguments follow id order and leave out the ids that have no case.
                return new zzo(stringField2, stringField3, stringField4, stringField5, longField6, longField7, stringField8, booleanField9, booleanField10, longField11, stringField12, longField13, longField14, intField15, booleanField16, booleanField18, stringField19, bool, longField22, arrayList, stringField24, stringField25, stringField26, stringField27, booleanField28, longField29, intField30, stringField31, intField32, longField34);
            }
            case 4: {
                // Two ints at ids 1 and 2 and an optional Intent at id 3 read with Intent.CREATOR.
                // The result is built through SignInParcels.newZaa, not a constructor.
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                int intField1 = 0;
                int intField2 = 0;
                Intent intent = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                CommonUtils.skipParcelField(readInt, parcel);
                            } else {
                                intent = (Intent) CommonUtils.readParcelableField(parcel, readInt, Intent.CREATOR);
                            }
                        } else {
                            intField2 = CommonUtils.readIntField(readInt, parcel);
                        }
                    } else {
                        intField1 = CommonUtils.readIntField(readInt, parcel);
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                return SignInParcels.newZaa(intField1, intField2, intent);
            }
            case 5: {
                // Id 1 is a string list and id 2 a string, and the list is passed first.
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                String stringField2 = null;
                ArrayList<String> listField1 = null;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            CommonUtils.skipParcelField(readInt, parcel);
                        } else {
                            stringField2 = CommonUtils.readStringField(readInt, parcel);
                        }
                    } else {
                        listField1 = CommonUtils.readStringListField(readInt, parcel);
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                return new zag(listField1, stringField2);
            }
            case 6: {
                // An int at id 1 and a zat at id 2, decoded with zat.CREATOR. Either stays at 0 or
                // null if absent.
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                zat parcelableField2 = null;
                int intField1 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            CommonUtils.skipParcelField(readInt, parcel);
                        } else {
                            parcelableField2 = (zat) CommonUtils.readParcelableField(parcel, readInt, zat.CREATOR);
                        }
                    } else {
                        intField1 = CommonUtils.readIntField(readInt, parcel);
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                return SignInParcels.newZai(intField1, parcelableField2);
            }
            case 7: {
                // An int at id 1, a ConnectionResult at id 2 and a zav at id 3, each nested object
                // read with its own CREATOR. The factory takes them in id order.
                int readObjectHeader = CommonUtils.readObjectHeader(parcel);
                zav parcelableField3 = null;
                ConnectionResult connectionResult = null;
                int intField1 = 0;
                while (parcel.dataPosition() < readObjectHeader) {
                    int readInt = parcel.readInt();
                    char c = (char) readInt;
                    if (c != 1) {
                        if (c != 2) {
                            if (c != 3) {
                                CommonUtils.skipParcelField(readInt, parcel);
                            } else {
                                parcelableField3 = (zav) CommonUtils.readParcelableField(parcel, readInt, zav.CREATOR);
                            }
                        } else {
                            connectionResult = (ConnectionResult) CommonUtils.readParcelableField(parcel, readInt, ConnectionResult.CREATOR);
                        }
                    } else {
                        intField1 = CommonUtils.readIntField(readInt, parcel);
                    }
                }
                CommonUtils.checkParcelEnd(readObjectHeader, parcel);
                return SignInParcels.newZak(intField1, connectionResult, parcelableField3);
            }
            case 8:
                // Decoding is handed entirely to BadgeStates.fromParcel.
                return BadgeStates.fromParcel(parcel);
            case 9: {
                // Layout: a count n, then an int array of n keys, then a boolean array of n
                // values. The arrays are sized to n first because readIntArray and
                // readBooleanArray fill an existing array and throw if the stored length differs.
                // A negative n throws at allocation.
                int readInt = parcel.readInt();
                SparseBooleanArray parcelableSparseBooleanArray = new ParcelableSparseBooleanArray(readInt);
                int[] keys = new int[readInt];
                boolean[] values = new boolean[readInt];
                parcel.readIntArray(keys);
                parcel.readBooleanArray(values);
                // Pairs keys[i] with values[i]; for keys {3, 7} and values {true, false} this puts
                // 3→true and 7→false. A repeated key keeps the later value because put overwrites.
                for (int i = 0; i < readInt; i++) {
                    parcelableSparseBooleanArray.put(keys[i], values[i]);
                }
                return parcelableSparseBooleanArray;
            }
            case 10: {
                // Same layout as case 9, but the values are a second int array read with
                // readIntArray.
                int readInt = parcel.readInt();
                SparseIntArray parcelableSparseIntArray = new ParcelableSparseIntArray(readInt);
                int[] keys = new int[readInt];
                int[] values = new int[readInt];
                parcel.readIntArray(keys);
                parcel.readIntArray(values);
                for (int i = 0; i < readInt; i++) {
                    parcelableSparseIntArray.put(keys[i], values[i]);
                }
                return parcelableSparseIntArray;
            }
            case 11:
                // Trace decodes its own fields from the parcel; the two further arguments are
                // fixed here to true and null.
                return new Trace(parcel, true, null);
            case 12:
                // The JsonValue is read with JsonValue's class loader and handed to ActionValue
                // unchanged, even when the read yields null.
                return new ActionValue((JsonValue) parcel.readParcelable(JsonValue.class.getClassLoader()));
            case 13:
                // ScheduleDelay, Trigger and Pass read their own fields from the parcel.
                return new ScheduleDelay(parcel);
            case 14:
                return new Trigger(parcel);
            case 15:
                try {
                    // Wire order: a string (null becomes empty), an int flag where non-zero means
                    // true, then two JSON strings parsed in turn. Java evaluates the arguments
                    // left to right, so the reads happen in exactly this order.
                    String readString = parcel.readString();
                    return new DisplayHandler(readString == null ? "" : readString, parcel.readInt() != 0, JsonValue.parseString(parcel.readString()), JsonValue.parseString(parcel.readString()));
                } catch (Exception e) {
                    Logs.error(e, "failed to create display handler");
                    return new DisplayHandler("", false, JsonValue.NULL, JsonValue.NULL);
                }
            case 16:
                try {
                    // A string that will not parse is logged and mapped to JsonValue.NULL instead
                    // of throwing.
                    return JsonValue.parseString(parcel.readString());
                } catch (JsonException e) {
                    Logs.error(e, "JsonValue - Unable to create JsonValue from parcel.");
                    return JsonValue.NULL;
                }
            case 17: {
                // A null bundle is replaced by an empty one, so PushMessage always receives a
                // Bundle.
                Bundle readBundle = parcel.readBundle(PushMessage.class.getClassLoader());
                if (readBundle == null) {
                    readBundle = new Bundle();
                }
                return new PushMessage(readBundle);
            }
            case 18:
                return new Pass(parcel);
            case 19:
                // Enum constants are stored by name. valueOf throws IllegalArgumentException for
                // an unknown name and NullPointerException if the string read is null.
                Preconditions.checkNotNull(parcel, "parcel");
                return BottomSheetActionItem.valueOf(parcel.readString());
            case 20:
                Preconditions.checkNotNull(parcel, "parcel");
                return MyPodcastsActionItem.valueOf(parcel.readString());
            case 21:
                Preconditions.checkNotNull(parcel, "parcel");
                // Reads a DecoratableAction with ActionListItem's class loader and then a string.
                // Left-to-right argument evaluation keeps the read order the same as the argument
                // order.
                return new ActionListItem((DecoratableAction) parcel.readParcelable(ActionListItem.class.getClassLoader()), parcel.readString());
            case 22:
                // MediaIdentifier and BelvedereUi.UiConfig read themselves through their parcel
                // constructors.
                return new MediaIdentifier(parcel);
            case 23:
                // Cases 23 and 24 delegate to the types' own CREATOR objects.
                return EpisodeUserState.CREATOR.createFromParcel(parcel);
            case 24:
                return PlayableUserState.CREATOR.createFromParcel(parcel);
            case 25:
                return new BelvedereUi.UiConfig(parcel);
            default:
                // Any code outside 0–25 decodes as MediaIntent, mirroring the default in newArray.
                return new MediaIntent(parcel);
        }
    }
}
