package app.time;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import java.util.Locale;

/**
 * Formats short durations (sleep timer) and keeps the time the main screen was created.
 */
public final class Durations {

    /** SystemClock.elapsedRealtime() when the main activity was last created; 0 before. */
    public static long activityCreatedAt;

    private Durations() {
    }

    /** "m:ss" with seconds, "m min" without; minutes are not capped at 60. */
    public static String formatDuration(Context context, int minutes, int seconds, boolean withSeconds) {
        return withSeconds ? String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
                : String.format(Locale.getDefault(), "%d min", minutes);
    }

    public static void onActivityCreated(Activity activity) {
        activityCreatedAt = SystemClock.elapsedRealtime();
    }
}
