package airship;

import androidx.annotation.NonNull;

import app.attributes.AirshipAttributeTracker;
import consent.DataSourceB;
import logging.Logger2;
import logging.Logging;

/**
 * The Airship side of tracking: holds the attribute tracker, whose attributes are sent to Airship
 * only while tracking is enabled by the user's consent.
 */
public final class AirshipTracker implements DataSourceB {

    @NonNull
    public final AirshipAttributeTracker tracker;

    public AirshipTracker(@NonNull AirshipAttributeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void setTrackingEnabled(boolean enabled) {
        Logger2 logger = Logging.logger;
        logger.tag("AirshipTracker");
        logger.debug("setTrackingEnabled called with: enabled = [%s]", enabled);
        tracker.isTrackingEnabled = enabled;
    }
}
