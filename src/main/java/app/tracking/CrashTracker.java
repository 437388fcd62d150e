/*
 * Sends the app-crash analytics event with a fixed "Yes" flag, synchronously on the caller's
 * thread.
 */
package app.tracking;

import java.util.HashMap;

import analytics.AnalyticsEvent;
import analytics.AnalyticsKey;
import logging.Logging;

public final class CrashTracker extends EventTracker {


    @Override
    public final void track( Object value ) {
        // A non-String argument throws ClassCastException here; the message is only logged and
        // never sent with the event.
        String errorMsg = (String) value;
        Logging.logger.tag( "c" ); Logging.logger.debug( "track called with: errorMsg = [%s]", errorMsg );

        final HashMap<AnalyticsKey, String> keyValues = new HashMap<>();
        keyValues.put( AnalyticsKey.KEY_STREAM_APP_CRASH, "Yes" );

        EventTracker.trackEvent( AnalyticsEvent.EVENT_APP_CRASH, keyValues );
    }
}
