package answers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics.AnalyticsEvent;

import app.attributes.AirshipAttributeTracker;
import app.tracking.EventTracker;

import consent.DataSourceB;

import java.util.Map;

import logging.Logger2;
import logging.Logging;

/**
 * Dispatches the app's custom analytics events to the tracker registered for each event, and
 * switches attribute tracking with the user's consent.
 */
public final class AnswerProvider implements DataSourceB {

    /**
     * The event trackers by event type; a type is matched by the name of the event.
     */
    public final Map senders;
    public final AirshipAttributeTracker tracker;

    public AnswerProvider(@NonNull Map senders, @NonNull AirshipAttributeTracker tracker) {
        this.senders = senders;
        this.tracker = tracker;
    }

    /**
     * Hands the value to the tracker of the event; an event without a tracker is only logged.
     */
    public final void logEvent(@NonNull AnalyticsEvent event, @Nullable String value) {
        Logger2 logger = Logging.logger;
        logger.tag("AnswerProvider");
        logger.debug("logEvent called with: event = [%s], value = [%s]", event, value);
        for (Object entry : senders.entrySet()) {
            Map.Entry sender = (Map.Entry) entry;
            Object type = sender.getKey();
            String typeName = type instanceof Enum ? ((Enum) type).name() : String.valueOf(type);
            if (event.name().equals(typeName)) {
                ((EventTracker) sender.getValue()).track(value);
                return;
            }
        }
        logger.warn("No tracker for event [%s]", event);
    }

    public final void onEvent(@NonNull AnalyticsEvent event, @Nullable String value) {
        logEvent(event, value);
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        tracker.isTrackingEnabled = enabled;
    }
}
