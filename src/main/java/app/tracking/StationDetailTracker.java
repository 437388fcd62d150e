/*
 * Station-detail tracker that posts its work to the inherited background handler instead of
 * sending directly.
 */
package app.tracking;

import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.TagRepository2;

import logging.Logging;

public final class StationDetailTracker extends PlayableExtrasBuilder {

    public static final int DEFAULT_VALUE = 0;

    public StationDetailTracker(PlayableRepository2 stationRepository, EpisodeRepository2 playableRepository, TagRepository2 tagRepository) {
        super( stationRepository, playableRepository, tagRepository );
    }



    @Override
    public final void track( Object value ) {
        String stationId = (String) value;
        Logging.logger.tag( "g" ); Logging.logger.info( "track called with: stationId = [%s]", stationId );

        // Only the cast and the log run on the caller's thread; the ViewActionRunnable, given this
        // tracker and the id, runs later on the handler thread.
        handler.post( new com.urbanairship.android.layout.view.ViewActionRunnable( 13, this, stationId ) );
    }
}
