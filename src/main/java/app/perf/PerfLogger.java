/*
 * Sends messages to the Android log under the "FirebasePerformance" tag, but only while enabled is
 * true, and it starts false. getInstance lazily creates one shared logger with double-checked
 * locking. Every logger holds the same SharedHelper.primary. The format methods build the message
 * only after the enabled check, so a disabled logger does no formatting.
 */
package app.perf;

import android.util.Log;

import java.util.Locale;

public final class PerfLogger {
    /**
     * volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed logger.
     */
    public static volatile PerfLogger instance;
    public final SharedHelper helper;
    public boolean enabled = false;

    public PerfLogger() {
        SharedHelper shared;
        synchronized (SharedHelper.class) {
            // primary is created at most once under the SharedHelper class lock, so concurrent
            // constructors end up sharing one helper.
            if (SharedHelper.primary == null) {
                SharedHelper.primary = new SharedHelper(null);
            }
            shared = SharedHelper.primary;
        }
        this.helper = shared;
    }

    public static PerfLogger getInstance() {
        PerfLogger sInstance = instance;
        if (sInstance == null) {
            synchronized (PerfLogger.class) {
                sInstance = instance;
                if (sInstance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    public final void debug(String str) {
        if (this.enabled) {
            this.helper.getClass();
            Log.d("FirebasePerformance", str);
        }
    }

    public final void warn(String str) {
        if (this.enabled) {
            this.helper.getClass();
            Log.w("FirebasePerformance", str);
        }
    }

    public final void debugFormat(String str, Object... args) {
        if (this.enabled) {
            // Locale.ENGLISH keeps number formatting the same whatever the device locale, e.g.
            // "%.1f" with 1.5 gives "1.5" rather than "1,5".
            String message = String.format(Locale.ENGLISH, str, args);
            this.helper.getClass();
            Log.d("FirebasePerformance", message);
        }
    }

    public final void errorFormat(String str, Object... args) {
        if (this.enabled) {
            String message = String.format(Locale.ENGLISH, str, args);
            this.helper.getClass();
            Log.e("FirebasePerformance", message);
        }
    }

    public final void infoFormat(String str, Object... args) {
        if (this.enabled) {
            String message = String.format(Locale.ENGLISH, str, args);
            this.helper.getClass();
            Log.i("FirebasePerformance", message);
        }
    }

    public final void warnFormat(String str, Object... args) {
        if (this.enabled) {
            String message = String.format(Locale.ENGLISH, str, args);
            this.helper.getClass();
            Log.w("FirebasePerformance", message);
        }
    }
}
