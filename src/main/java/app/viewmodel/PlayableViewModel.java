package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.AppSettings;
import app.data.PlayableRepository;
import app.data.PodcastRepository;
import logging.Logging;
import app.subscription.SubscriptionNotifier;
import app.tracking.api.PlayableEventTracker;

import de.calteto.android.domain.consts.PlayableIdentifier;

public final class PlayableViewModel extends BaseFavoritesViewModel
{
    public final PodcastRepository podcastRepository;
    public final PlayableRepository playableRepositoryFull;

    /**
     * The argument order differs from the base constructor. featureRepository comes second here
     * but last in super, and playableSettingsDomain is passed as the subscription notifier.
     */
    public PlayableViewModel( @NonNull Application application, @NonNull AppSettings featureRepository, @NonNull PodcastRepository podcastRepository, @NonNull PlayableRepository playableRepositoryFull, @NonNull SubscriptionNotifier playableSettingsDomain, @NonNull PlayableEventTracker eventTracker )
    {
        super( application, playableRepositoryFull, eventTracker, playableSettingsDomain, featureRepository );
        this.podcastRepository = podcastRepository;
        this.playableRepositoryFull = playableRepositoryFull;
    }

    /**
     * Returns the repository's result as is. Unlike getEpisodeById, nothing is marked as seen.
     */
    public final LiveData getFullPlayableById( @NonNull PlayableIdentifier playableId )
    {
        Logging.logger.tag( "g" );
        Logging.logger.d( "getFullPlayableById called with: playableId = [%s]", playableId );
        return playableRepositoryFull.fetchFullPlayable( playableId );
    }
}
