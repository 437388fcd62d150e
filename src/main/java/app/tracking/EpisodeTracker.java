package app.tracking;

import logging.Logging;

public final class EpisodeTracker extends PlayableExtrasBuilder {

    public static final int DEFAULT_VALUE = 0;



    @Override
    public final void track( Object value ) {
        // A non-String value throws ClassCastException here; the rest runs later on the handler's
        // thread.
        String episodeId = (String) value;
        Logging.logger.tag( "f" ); Logging.logger.debug( "track called with: episodeId = [%s]", episodeId );

        handler.post( new com.urbanairship.android.layout.view.k_2( 12, this, episodeId ) );
    }
}
