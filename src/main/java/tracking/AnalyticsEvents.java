package tracking;

import android.content.Context;
import android.os.Bundle;

import app.analytics.Analytics;
import app.tracking.events.AnalyticsTracker;
import model.PushAction;
import model.PushCategory;

/** Entry points of the analytics events that push and cast code send. */
public abstract class AnalyticsEvents {

    /** A push interaction with its campaign parameters (utm_*); only clicks are reported. */
    public static void trackPushCampaignInteraction(Context context, PushCategory category, String source, String content,
                                                    String campaign, String medium, PushAction action) {
        AnalyticsTracker.trackPushCampaignInteraction(context, category, medium, source, campaign, content, action);
    }

    public static void logEvent(Context context, String eventName, Bundle params) {
        Analytics.logEvent(context, eventName, params);
    }
}
