package de.calteto.android.data.rulesets;

import java.util.concurrent.TimeUnit;

import app.data.AppSettings;

/**
 * A rule class which collects rules regarding the app's user and can be used from any given
 * module.
 */
public final class UserStateRules {

    private final AppSettings mPreferences;

    public UserStateRules(AppSettings preferences) {
        mPreferences = preferences;
    }

    /**
     * Subscribers and trial users are never new. Otherwise, firstAppStart in seconds must be at or
     * after now minus the max new age in days. With 7 days and now at 1,000,000 s, the cutoff is
     * 395,200, so 400,000 counts as new.
     */
    public boolean isNew(boolean isSubscriber, boolean isSubscriptionTrial, long firstAppStart) {
        if (isSubscriber || isSubscriptionTrial) {
            return false;
        }

        final long currentSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
        final long maxAgeSeconds = TimeUnit.DAYS.toSeconds(mPreferences.getMaxNewAge());

        final long timeSinceFirstStartSeconds = currentSeconds - maxAgeSeconds;

        return timeSinceFirstStartSeconds <= firstAppStart;
    }

}
