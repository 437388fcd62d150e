package app.util;

import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.tracking3.Screen;
import iol.session.EventSource;
import iol.session.IolSession;
import iol.session.SessionType;
import kotlin.Pair;

/**
 * Shared helpers: reading the fields of a safe parcel, the global handler of errors that no stream
 * handled, small collection helpers, the measurement of screen views, and thread checks.
 */
public abstract class CommonUtils {

    /** Handles errors that reached no subscriber; null: they go to the thread's uncaught handler. */
    public static volatile Consumer<? super Throwable> errorConsumer;

    /** The IOMB measurement once it is created (TrackingConsumer kind 13). */
    public static volatile app.events.TaggedComponent analyticsTracker;

    // ---- safe parcel fields ------------------------------------------------------------

    /** Reads the object header and returns where the object ends. */
    public static int readObjectHeader(Parcel parcel) {
        return SafeParcelReader.validateObjectHeader(parcel);
    }

    public static void checkParcelEnd(int end, Parcel parcel) {
        SafeParcelReader.ensureAtEnd(parcel, end);
    }

    public static void skipParcelField(int header, Parcel parcel) {
        SafeParcelReader.skipUnknownField(parcel, header);
    }

    public static String readStringField(int header, Parcel parcel) {
        return SafeParcelReader.createString(parcel, header);
    }

    public static long readLongField(int header, Parcel parcel) {
        return SafeParcelReader.readLong(parcel, header);
    }

    public static Long readNullableLongField(int header, Parcel parcel) {
        return SafeParcelReader.readLongObject(parcel, header);
    }

    public static int readIntField(int header, Parcel parcel) {
        return SafeParcelReader.readInt(parcel, header);
    }

    public static boolean readBooleanField(int header, Parcel parcel) {
        return SafeParcelReader.readBoolean(parcel, header);
    }

    public static ArrayList<String> readStringListField(int header, Parcel parcel) {
        return SafeParcelReader.createStringList(parcel, header);
    }

    public static Parcelable readParcelableField(Parcel parcel, int header, Parcelable.Creator creator) {
        return SafeParcelReader.createParcelable(parcel, header, creator);
    }

    /** The size of the field with this header. */
    public static int readFieldSize(int header, Parcel parcel) {
        return SafeParcelReader.readSize(parcel, header);
    }

    /** Fails when a field's size is not the size its type has. */
    public static void checkParcelSize(Parcel parcel, int size, int expected) {
        if (size != expected) {
            String hex = Integer.toHexString(size);
            throw new SafeParcelReader.ParseException("Expected size " + expected + " got " + size + " (0x" + hex + ")", parcel);
        }
    }

    // ---- errors ------------------------------------------------------------------------

    /** An error no stream handled: to errorConsumer, else to the thread's uncaught handler. */
    public static void reportUnhandledError(Throwable error) {
        Consumer<? super Throwable> consumer = errorConsumer;
        if (consumer != null) {
            try {
                consumer.accept(error);
                return;
            } catch (Throwable e) {
                e.printStackTrace();
                error = e;
            }
        }
        error.printStackTrace();
        Thread current = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = current.getUncaughtExceptionHandler();
        if (handler != null) {
            handler.uncaughtException(current, error);
        }
    }

    // ---- collections -------------------------------------------------------------------

    public static List toList(Iterable items) {
        ArrayList list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }

    /** The only item; throws when there is none or more than one. */
    public static Object single(Iterable items) {
        Iterator it = items.iterator();
        if (!it.hasNext()) {
            throw new java.util.NoSuchElementException("Collection is empty.");
        }
        Object single = it.next();
        if (it.hasNext()) {
            throw new IllegalArgumentException("Collection has more than one element.");
        }
        return single;
    }

    public static Object firstOrNull(List list) {
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    public static List wrapArray(Object[] array) {
        return Arrays.asList(array);
    }

    public static Map pairToSingletonMap(Pair pair) {
        return Collections.singletonMap(pair.getFirst(), pair.getSecond());
    }

    /** The capacity of a hash map that holds expectedSize entries without growing. */
    public static int calculateCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    // ---- measurement, threads, log -----------------------------------------------------

    /** Measures a screen view: a "view appeared" event of the SZM session, named by the screen. */
    public static void trackScreenView(Screen screen) {
        IolSession.getSessionFor(SessionType.SZM).logEvent(new EventSource(screen.trackingName, 0));
    }

    public static boolean isUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }
}
