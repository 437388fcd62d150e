package airship;

import android.util.Log;

/**
 * Stand-in for the in-app messaging SDK's logger (not served): debug and verbose lines under the tag "Airship".
 */
public final class AirshipLog {
    private AirshipLog() {
    }

    public static void debug(String format, Object... args) {
        Log.d("Airship", args.length == 0 ? format : String.format(format, args));
    }

    public static void verbose(String format, Object... args) {
        Log.v("Airship", args.length == 0 ? format : String.format(format, args));
    }
}
