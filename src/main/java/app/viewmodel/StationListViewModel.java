/*
 * Adds station-list loading and bulk favorite updates to the favorites base. setFavoriteValues
 * writes a whole map of favorite flags for one playable type, tracks each non-null change, and for
 * podcasts also writes the same map as subscription states. getStationFullList resolves the sort
 * order from the list name via getSortBy and defaults the display type before querying
 * StationRepository.
 */
package app.viewmodel;

import android.app.Application;
import android.speech.tts.TextToSpeech;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.data.PodcastRepository2;
import app.data.StationRepository;
import logging.Logging;
import subscription.SubscriptionDomain;
import consent.DataSourceB;
import app.tracking.events.AnalyticsTracker;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StationListSystemName;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StationListViewModel extends BaseFavoritesViewModel
{
    public final StationRepository stationListRepository;
    public final PlayableRepository2 playableDomain;
    public final PodcastRepository2 stationRepository;
    public final HashMap favoriteValues = new HashMap();

    public StationListViewModel( @NonNull Application application, @NonNull StationRepository stationListDomain, PodcastRepository2 podcastDomain, @NonNull PlayableRepository2 playableRepository, @NonNull DataSourceB eventTracker, @NonNull SubscriptionDomain notifier, @NonNull AppSettings appSettings )
    {
        super( application, playableRepository, eventTracker, notifier, appSettings );
        stationListRepository = stationListDomain;
        stationRepository = podcastDomain;
        // playableDomain is the same instance the base stores as playableRepository.
        this.playableDomain = playableRepository;
    }

    /**
     * Keys are playable ids and values the new flags; entries with null values go to the
     * repository but are not tracked. Example: type PODCAST with {a=true, b=null} stores both as
     * favorites and subscriptions and tracks only a, once, in the second loop.
     */
    public final void setFavoriteValues( HashMap values, PlayableType type )
    {
        Logging.logger.tag( "f" );
        Logging.logger.d( "setFavoriteValues called with: favoriteValues = [%s], type = [%s]", values, type );
        playableDomain.setFavoriteValues( values, type );
        Application application = getApplication();
        PlayableType stationType = type;
        TextToSpeech textToSpeech = AnalyticsTracker.tts;
        for ( Map.Entry entry : (Set< Map.Entry >)values.entrySet() )
        {
            // Podcasts are skipped here because the podcast branch below tracks them, so each
            // podcast entry is tracked once.
            if ( entry.getValue() != null && type != PlayableType.PODCAST )
            {
                AnalyticsTracker.trackFavorite( application, new PlayableIdentifier( (String)entry.getKey(), stationType ),
                        (Boolean)entry.getValue() );
            }
        }
        if ( type == PlayableType.PODCAST )
        {
            // The whole map, null values included, is passed as subscription states.
            playableDomain.setSubscribedValues( values );
            Application podcastApplication = getApplication();
            for ( Map.Entry entry : (Set< Map.Entry >)values.entrySet() )
            {
                if ( entry.getValue() != null )
                {
                    AnalyticsTracker.trackFavorite( podcastApplication, new PlayableIdentifier( (String)entry.getKey(), PlayableType.PODCAST ),
                            (Boolean)entry.getValue() );
                }
            }
        }
    }

    /**
     * A null limit is passed through unchanged; a null displayType becomes LIST. Example:
     * LAST_LISTENED_STATIONS maps to STARTED_TIME_DESCENDING.
     */
    public final LiveData getStationFullList( @NonNull StationListSystemName systemName, @Nullable Integer limit, DisplayType displayType )
    {
        Logging.logger.tag( "f" );
        Logging.logger.d( "getStationFullList called with: systemName = [%s]", systemName );
        if ( displayType == null )
        {
            displayType = DisplayType.LIST;
        }

        SortBy sortBy = getSortBy( systemName );

        return stationListRepository.fetchStationListByName( systemName, displayType, sortBy, limit, true );
    }
}
