package iol.session;

import android.content.Context;
import android.util.Log;

import com.google.android.play.core.appupdate.f_2;

/**
 * The measurement library's log. Verbose and debug lines are written only in debug mode; info,
 * warnings and errors always.
 */
public abstract class InfoLog {

    public static final String TAG = "DaltaLix";

    /** The application, set when a session is initialized. */
    public static Context context;

    public static void verbose(String message) {
        if (IolSession.debugMode) {
            Log.v(TAG, message);
        }
    }

    public static void debug(String message) {
        if (IolSession.debugMode) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    /** An informational line. */
    public static void log(String message) {
        info(message);
    }

    /** Logs an event that was queued for a session. */
    public static void logEvent(SessionType sessionType, f_2 item) {
        info(String.format("<%s> Event logged: %s.%s", sessionType.value, item.b, item.c));
    }

    /** Logs that a receiver of a session was registered or unregistered. */
    public static void logReceiverState(Object receiver, boolean registered) {
        debug(receiver.getClass().getSimpleName() + (registered ? " registered" : " unregistered"));
    }
}
