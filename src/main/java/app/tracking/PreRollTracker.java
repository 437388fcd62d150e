/*
 * Sends the pre-roll analytics event with a fixed "Yes" flag, on the caller's thread.
 */
package app.tracking;

import java.util.HashMap;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import logging.Logging;

public final class PreRollTracker extends EventTracker {

    public PreRollTracker() {}


    @Override
    public final void track( Object value ) {
        // The message must be a String, or the cast throws; it appears only in the log, never in
        // the event's properties.
        String message = (String) value;
        Logging.logger.tag( "i" ); Logging.logger.debug( "track called with: message = [%s]", message );

        final HashMap<AnalyticsKey, String> keyValues = new HashMap<>();
        keyValues.put( AnalyticsKey.KEY_STREAM_PRE_ROLL, "Yes" );


        trackEvent( AnalyticsEvent.EVENT_PRE_ROLL, keyValues  );
    }
}
