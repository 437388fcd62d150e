/*
 * Podcast tracker that posts its work to the inherited background handler, so track returns
 * without waiting for it.
 */
package app.tracking;

import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.TagRepository2;

import logging.Logging;

public final class PodcastTracker extends PlayableExtrasBuilder {

    public static final int DEFAULT_VALUE = 0;

    public PodcastTracker(PlayableRepository2 stationRepository, EpisodeRepository2 playableRepository, TagRepository2 tagRepository) {
        super( stationRepository, playableRepository, tagRepository );
    }



    @Override
    public final void track( Object value ) {
        String podcastId = (String) value;
        Logging.logger.tag( "a" ); Logging.logger.info( "track called with: podcastId = [%s]", podcastId );

        // The caller's thread only casts and logs the id; the posted ViewActionRunnable gets this
        // tracker and the id, and runs later on the handler thread.
        handler.post( new com.urbanairship.android.layout.view.ViewActionRunnable( 10, this, podcastId ) );
    }
}
