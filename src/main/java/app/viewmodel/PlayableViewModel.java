/*
 * Extends the favorites base with a lookup of full playable data by identifier, and keeps its own
 * references to the podcast and playable repositories.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import logging.Logging;
import subscription.SubscriptionDomain;
import consent.DataSourceB;

import de.calteto.android.domain.consts.PlayableIdentifier;

public final class PlayableViewModel extends BaseFavoritesViewModel
{
    public final PodcastRepository2 podcastRepository;
    public final PlayableRepository2 playableRepositoryFull;

    public PlayableViewModel( @NonNull Application application, @NonNull AppSettings featureRepository, @NonNull PodcastRepository2 podcastRepository, @NonNull PlayableRepository2 playableRepositoryFull, @NonNull SubscriptionDomain playableSettingsDomain, @NonNull DataSourceB eventTracker )
    {
        // The same PlayableRepository2 instance goes to the base as playableRepository and is
        // stored again as playableRepositoryFull, so favorite writes and full lookups share one
        // repository.
        super( application, playableRepositoryFull, eventTracker, playableSettingsDomain, featureRepository );
        this.podcastRepository = podcastRepository;
        this.playableRepositoryFull = playableRepositoryFull;
    }

    public final LiveData getFullPlayableById( @NonNull PlayableIdentifier playableId )
    {
        Logging.logger.tag( "g" );
        Logging.logger.d( "getFullPlayableById called with: playableId = [%s]", playableId );
        // Returns the repository's LiveData directly, with no caching in this ViewModel.
        return playableRepositoryFull.fetchFullPlayable( playableId );
    }
}
