/*
 * Answers a browse request for one podcast by loading its episodes. send turns the podcast id into
 * a PlayableIdentifier of type PODCAST and requests a small page of episodes as LiveData. It then
 * registers a ResourceObserver of kind 0, which logs each Resource and hands it, with the podcast
 * id, to the inherited handleResource.
 */
package app.mediabrowser;

import android.content.Context;

import androidx.lifecycle.LiveData;

import androidx.media.MediaBrowserServiceCompat;

import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import app.browse.MediaBrowseConstants;
import app.data.EpisodeRepository2;

import logging.Logger;
import logging.Logging;

/**
 * Loads the episodes of a given podcast
 */
public final class PodcastEpisodesSender extends ItemSender {

    public final EpisodeRepository2 repository;

    /**
     * The context goes to the base class, which builds the items' descriptions with it.
     */
    public PodcastEpisodesSender(Context context, EpisodeRepository2 repository) {
        super(context);
        this.repository = repository;
    }

    @Override
    public final void send(MediaBrowserServiceCompat.Result callback, String podcastId) {
        Logger logger = Logging.logger;
        logger.tag("d");
        logger.debug("send with: podcastId = [%s]", podcastId);

        PlayableIdentifier identifier = new PlayableIdentifier(podcastId, PlayableType.PODCAST);
        // The last argument is passed as true.
        final LiveData liveData =
                repository.fetchEpisodes(identifier, MediaBrowseConstants.pageSizeSmall, true);

        // Kind 0 routes every emission to handleResource with podcastId, which becomes the id
        // given to DescriptionSenderTask.
        liveData.observeForever(new ResourceObserver(this, podcastId, callback, liveData, 0));
    }

    /**
     * ResourceObserver's kind 0 branch reads this value, 0, into a local.
     */
    public static final int PODCAST_TYPE;

    static {
        PODCAST_TYPE = 0;
    }
}
