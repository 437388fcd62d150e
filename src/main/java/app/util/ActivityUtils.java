package app.util;

import android.app.Activity;

/**
 * Activity state checks made before showing dialogs.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Not finishing and not destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
