package tracking;

import android.content.Context;

import app.tracking.events.AnalyticsTracker;
import app.tracking3.TrackingSetting;

/** Tracks a setting change with the user property it sets. */
public abstract class SettingTracker {

    public static void trackSetting(Context context, TrackingSetting setting, boolean value) {
        AnalyticsTracker.trackSettingAndProperty(context == null ? null : context.getApplicationContext(), setting, value);
    }
}
