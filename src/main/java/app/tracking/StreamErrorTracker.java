/*
 * Sends the stream-error analytics event with a fixed "Yes" flag, synchronously.
 */
package app.tracking;

import java.util.HashMap;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import logging.Logging;

public final class StreamErrorTracker extends EventTracker {


    @Override
    public final void track( Object value ) {
        // A non-String value throws ClassCastException; the message is logged only and not sent.
        String errorMessage = (String) value;
        Logging.logger.tag( "j" ); Logging.logger.debug( "track called with: errorMessage = [%s]", errorMessage );

        final HashMap<AnalyticsKey, String> keyValues = new HashMap<>();
        keyValues.put( AnalyticsKey.KEY_STREAM_ERROR, "Yes" );

        EventTracker.trackEvent( AnalyticsEvent.EVENT_STREAM_ERROR, keyValues );
    }
}
