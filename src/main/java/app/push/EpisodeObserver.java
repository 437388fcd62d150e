package app.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.play.core.appupdate.b_2;

import app.data.Resource;

import logging.Logger2;
import logging.Logging;

import de.calteto.android.domain.models.Episode;

/**
 * A simple observer for episode "one-shots" that removes itself from the observed livedata
 * after terminal status was perceived, at which point it opens the podcast page
 * of the episode.
 *
 *
 */
public final class EpisodeObserver implements Observer<Resource> {

    public final EpisodeHandlerBase handler;
    public final Context context;
    public final LiveData observedData;
    public final boolean autoplay;
    public final boolean openPlayer;

    public EpisodeObserver(@NonNull EpisodeHandlerBase handler,
                           @NonNull LiveData liveData,
                           @NonNull Context context,
                           boolean autoplay,
                           boolean openPlayer) {
        this.handler = handler;
        this.observedData = liveData;
        this.context = context;
        this.autoplay = autoplay;
        this.openPlayer = openPlayer;
    }

    @Override
    public void onChanged(Resource resource) {
        Logger2 logger = Logging.logger;
        logger.setTag("t");
        logger.verbose("observe fetchLastPlayedEpisode -> [%s]", resource);

        // This is a one-shot. LOADING keeps waiting, and NOT_FOUND, UPDATED or CACHED unregister
        // and open a page when the resource carries an episode.
        switch (resource.status) {
            case NOT_FOUND:
            case UPDATED:
            case CACHED:
                // we got what we waited for, so no stay tuned
                observedData.removeObserver(this);

                Episode item = (Episode) resource.data;
                // The page needs the parent podcast id, so a resource without data stops here,
                // after the observer is already removed.
                if (item == null) {
                    break;
                }
                String podcastId = item.getParentId();
                // This opens the parent podcast page, not the episode itself, with the autoplay
                // and open-player flags given to the constructor.
                PushActionHandler.openPage(context, b_2.A(context, "%s/p/%s", podcastId, autoplay, openPlayer));
                break;
            case LOADING:
                // waiting
                break;
        }
    }
}
