/*
 * Stateless static helpers for the session code: 1-based int-to-name tables, JsonMap field
 * readers, null-argument checks, StringBuilder helpers and two single-element service iterators.
 * Codes outside a table's range either return the four-letter string "null" (send policy, JSON
 * token, connection change, clock type, backoff and out-of-quota tables) or throw
 * NullPointerException through throw null (every other table). EventSource builds its labels from
 * toLifecycleEventName, toNetworkEventName, toMediaActionName and toViewEventName.
 */
package iol.session;

import android.os.Parcel;

import com.google.android.gms.internal.ads.mj0;
import com.urbanairship.json.JsonException;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.ServiceConfigurationError;

import app.di.Preconditions;
import kotlinx.coroutines.internal.MainDispatcherFactory;
import kotlinx.coroutines.CoroutineExceptionHandler;
import com.urbanairship.json.JsonMap;
import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import remote.RemoteObject;
import remote.RemoteObjectStub;
import text.StringFormatter;
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags;

public abstract class SessionUtils {

    /**
     * A missing or non-boolean "required" value yields false.
     */
    public static boolean isRequired(JsonMap node) {
        return node.opt("required").getBoolean(false);
    }

    /**
     * Any code outside 1 to 5 returns the string "null", not a null reference.
     */
    public static String toSendPolicyName(int i) {
        if (i == 1) {
            return "NORMAL";
        }
        if (i == 2) {
            return "ALWAYS";
        }
        if (i == 3) {
            return "NEVER";
        }
        if (i == 4) {
            return "NOT_NEGATIVE";
        }
        if (i == 5) {
            return "EXCEEDS_PAD";
        }
        return "null";
    }

    public static String toJsonTokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";
            case 2:
                return "END_ARRAY";
            case 3:
                return "BEGIN_OBJECT";
            case 4:
                return "END_OBJECT";
            case 5:
                return "NAME";
            case 6:
                return "STRING";
            case 7:
                return "NUMBER";
            case 8:
                return "BOOLEAN";
            case 9:
                return "NULL";
            case 10:
                return "END_DOCUMENT";
            default:
                return "null";
        }
    }

    public static String toConnectionChangeName(int i) {
        if (i == 1) {
            return "Established";
        }
        if (i == 2) {
            return "Lost";
        }
        if (i != 3) {
            return "null";
        }
        return "SwitchedInterface";
    }

    public static String toClockTypeName(int i) {
        if (i == 1) {
            return "UTC";
        }
        if (i == 2) {
            return "WALL";
        }
        if (i != 3) {
            return "null";
        }
        return "STANDARD";
    }

    public static String toBackoffPolicyName(int i) {
        if (i == 1) {
            return "EXPONENTIAL";
        }
        if (i != 2) {
            return "null";
        }
        return "LINEAR";
    }

    public static String toOutOfQuotaPolicyName(int i) {
        if (i == 1) {
            return "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
        }
        if (i != 2) {
            return "null";
        }
        return "DROP_WORK_REQUEST";
    }

    public static int parseOrientation(String str) throws JsonException {
        // Only codes 1 and 2 are tried, so the input is matched case-insensitively against
        // "vertical" and "horizontal": "Horizontal" returns 2, while "diagonal" throws
        // JsonException.
        for (int i : new int[]{1, 2}) {
            if (toOrientationName(i).equals(str.toLowerCase(Locale.ROOT))) {
                return i;
            }
        }
        throw new JsonException(StringFormatter.format("Unknown Direction value: ", str));
    }

    public static String getContentDescription(JsonMap node) {
        // Returns null when the key is missing or not a string.
        return node.opt("content_description").getString();
    }

    public static String toLifecycleEventName(int i) {
        if (i == 1) {
            return "start";
        }
        if (i == 2) {
            return "enterBackground";
        }
        if (i == 3) {
            return "enterForeground";
        }
        if (i == 4) {
            return "crashed";
        }
        // Any code outside 1 to 4 raises NullPointerException, so an EventSource built with an
        // unknown lifecycle code fails in its constructor.
        throw null;
    }

    public static String toMediaActionName(int i) {
        switch (i) {
            case 1:
                return "play";
            case 2:
                return "pause";
            case 3:
                return "stop";
            case 4:
                return "next";
            case 5:
                return "previous";
            case 6:
                return "replay";
            case 7:
                return "seekBack";
            case 8:
                return "seekForward";
            default:
                throw null;
        }
    }

    public static String toNetworkEventName(int i) {
        if (i == 1) {
            return "established";
        }
        if (i == 2) {
            return "lost";
        }
        if (i == 3) {
            return "switchedInterface";
        }
        throw null;
    }

    public static String toViewEventName(int i) {
        if (i == 1) {
            return "appeared";
        }
        if (i == 2) {
            return "refreshed";
        }
        if (i == 3) {
            return "disappeared";
        }
        throw null;
    }

    public static String toPlaybackActionName(int i) {
        switch (i) {
            case 1:
                return "play";
            case 2:
                return "pause";
            case 3:
                return "stop";
            case 4:
                return "next";
            case 5:
                return "previous";
            case 6:
                return "replay";
            case 7:
                return "seekBack";
            case 8:
                return "seekForward";
            default:
                throw null;
        }
    }

    public static String toViewEventKey(int i) {
        if (i == 1) {
            return "appeared";
        }
        if (i == 2) {
            return "refreshed";
        }
        if (i == 3) {
            return "disappeared";
        }
        throw null;
    }

    public static String toNetworkStateName(int i) {
        if (i == 1) {
            return "established";
        }
        if (i == 2) {
            return "lost";
        }
        if (i == 3) {
            return "switchedInterface";
        }
        throw null;
    }

    public static String toLifecycleEventKey(int i) {
        if (i == 1) {
            return "start";
        }
        if (i == 2) {
            return "enterBackground";
        }
        if (i == 3) {
            return "enterForeground";
        }
        if (i == 4) {
            return "crashed";
        }
        throw null;
    }

    /**
     * Returns a number rather than a name; codes outside 1 to 4 throw NullPointerException.
     */
    public static int toTypeCode(int i) {
        if (i == 1) {
            return 33;
        }
        if (i == 2) {
            return 2;
        }
        if (i == 3) {
            return 49153;
        }
        if (i == 4) {
            return 180225;
        }
        throw null;
    }

    public static String toSyncModeName(int i) {
        if (i == 1) {
            return "BASE";
        }
        if (i == 2) {
            return "REALTIME";
        }
        throw null;
    }

    public static String toOrientationName(int i) {
        if (i == 1) {
            return "vertical";
        }
        if (i == 2) {
            return "horizontal";
        }
        throw null;
    }

    public static String toInputTypeName(int i) {
        if (i == 1) {
            return "email";
        }
        if (i == 2) {
            return "number";
        }
        if (i == 3) {
            return "text";
        }
        if (i == 4) {
            return "text_multiline";
        }
        throw null;
    }

    public static String toProviderName(int i) {
        if (i == 1) {
            return "watson";
        }
        if (i == 2) {
            return "launcher_x";
        }
        if (i == 3) {
            return "custom";
        }
        if (i == 4) {
            return "unknown";
        }
        throw null;
    }

    public static String getIdentifier(JsonMap node) throws JsonException {
        String string = node.opt("identifier").getString();
        // A missing or non-string identifier throws JsonException with the whole map in its
        // message instead of returning null.
        if (string != null) {
            return string;
        }
        throw new JsonException("Failed to parse identifier from json: " + node);
    }

    public static int combineHash(String str, int i, int i2) {
        // Int arithmetic wraps on overflow. Example: str "a" (hash 97), i 1 and i2 31 give (1 +
        // 97) * 31 = 3038.
        return (i + str.hashCode()) * i2;
    }

    public static RemoteObject readInterface(Parcel parcel) {
        // The parcel is recycled once the binder is read, so callers must not use it afterwards.
        RemoteObject remoteObject = RemoteObjectStub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return remoteObject;
    }

    public static String appendWithChar(StringBuilder sb, String str, char ch) {
        // The builder is changed in place and the whole content is returned, not just the added
        // text: a builder holding "ab" with "c" and ';' returns "abc;".
        sb.append(str);
        sb.append(ch);
        return sb.toString();
    }

    public static String appendAll(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static Iterator createFirstServiceIterator() {
        try {
            // Any failure while building the handler is rethrown as ServiceConfigurationError, the
            // error type ServiceLoader uses for provider failures; createSecondServiceIterator
            // follows the same pattern.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void checkParameterNotNull(int i, String str) {
        // An argument of 0 is treated as a missing value; the exception is passed to
        // Preconditions.reportException before it is thrown.
        if (i == 0) {
            NullPointerException nullPointerException = new NullPointerException(StringFormatter.concat(str, " must not be null"));
            Preconditions.reportException(Preconditions.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }

    public static void logMessage(String str, int i, String str2) {
        // The message is str with i appended, so "count" and 3 give "count3"; it is passed after
        // str2.
        mj0.e(str2, new StringBuilder(str).append(i).toString());
    }

    public static boolean getBooleanChecked(Flags.BooleanFlagField reader, int i, String str) {
        Boolean value = reader.get(i);
        // The value is checked before booleanValue() unboxes it, so a null from the reader reaches
        // the check with str as its label.
        Preconditions.checkBooleanNotNull(value, str);
        return value.booleanValue();
    }

    public static Iterator createSecondServiceIterator() {
        try {
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable th) {
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
    }

    public static void checkArgumentNotNull(int i, String str) {
        // Same pattern as checkParameterNotNull, but the message comes from
        // Preconditions.nullMessage instead of appending " must not be null".
        if (i == 0) {
            String nullMessage = Preconditions.nullMessage(str);
            NullPointerException nullPointerException = new NullPointerException(nullMessage);
            Preconditions.reportException(Preconditions.class.getName(), nullPointerException);
            throw nullPointerException;
        }
    }
}
