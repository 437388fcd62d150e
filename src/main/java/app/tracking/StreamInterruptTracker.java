/*
 * Sends the stream-interrupt analytics event with a fixed "Yes" flag, on the caller's thread.
 */
package app.tracking;

import java.util.HashMap;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import logging.Logging;

public final class StreamInterruptTracker extends EventTracker {


    @Override
    public final void track( Object value ) {
        // Casting requires a String; the message reaches the info log only, never the event's
        // properties.
        String interruptMessage = (String) value;
        Logging.logger.tag( "k" ); Logging.logger.info( "track called with: interruptMessage = [%s]", interruptMessage );

        final HashMap<AnalyticsKey, String> keyValues = new HashMap<>();
        keyValues.put( AnalyticsKey.KEY_STREAM_INTERRUPT, "Yes" );

        EventTracker.trackEvent( AnalyticsEvent.EVENT_STREAM_INTERRUPT, keyValues );
    }
}
