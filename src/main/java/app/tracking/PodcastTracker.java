package app.tracking;

import logging.Logging;

public final class PodcastTracker extends PlayableExtrasBuilder {

    public static final int DEFAULT_VALUE = 0;



    @Override
    public final void track( Object value ) {
        // A non-String value throws ClassCastException here; the rest runs later on the handler's
        // thread.
        String podcastId = (String) value;
        Logging.logger.tag( "a" ); Logging.logger.info( "track called with: podcastId = [%s]", podcastId );

        handler.post( new com.urbanairship.android.layout.view.k_2( 10, this, podcastId ) );
    }
}
