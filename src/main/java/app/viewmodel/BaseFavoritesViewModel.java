/*
 * Shared base for screens that favorite stations and podcasts: it records favorite and
 * subscription changes in PlayableRepository2, reports them to analytics, and tells callers
 * whether an addition was the first use of the favorite feature. The constructor obtains one
 * hasFavorites LiveData per type and observes both forever with ChangeObserver, so their current
 * values can be read synchronously later; onCleared removes those observers. setFavoriteValue
 * computes the feature usage before writing the change, then logs it, and for podcasts calls
 * setSubscription when the subscribed state differs from the new favorite state.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.analytics.Analytics;
import app.data.AppSettings;
import app.data.PlayableRepository2;
import app.data.Resource;
import logging.Logging;
import subscription.SubscriptionDomain;
import app.tracking3.PlaylistAction;
import consent.DataSourceB;
import app.tracking.events.AnalyticsTracker;
import analytics.AnalyticsEvent;
import answers.AnswerProvider;

import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;

import java.util.ArrayList;

public abstract class BaseFavoritesViewModel extends AndroidViewModel {
    public final PlayableRepository2 playableRepository;
    public final DataSourceB analyticsTracker;
    public final SubscriptionDomain subscriptionNotifier;
    public final AppSettings featureRepository;
    public final LiveData hasStationFavorites;
    public final LiveData hasPodcastFavorites;

    /**
     * Read by ChangeObserver in its kind 2 and 3 branches.
     */
    public static final int OBSERVER_ID = 0;

    /**
     * Kinds 2 and 3 select the favorites branches of ChangeObserver; these observers only keep
     * hasStationFavorites and hasPodcastFavorites active, so getValue in updateFavoriteFeature is
     * not stale.
     */
    private final ChangeObserver stationFavoritesObserver = new ChangeObserver( 2 );
    private final ChangeObserver podcastFavoritesObserver = new ChangeObserver( 3 );

    public BaseFavoritesViewModel( Application application, PlayableRepository2 playableRepository, DataSourceB analyticsTracker, SubscriptionDomain subscriptionNotifier, AppSettings featureRepository ) {
        super(application);
        this.playableRepository = playableRepository;
        this.analyticsTracker = analyticsTracker;
        this.subscriptionNotifier = subscriptionNotifier;
        this.featureRepository = featureRepository;

        PlayableType stationType = PlayableType.STATION;
        Logging.logger.tag( "h" );
        Logging.logger.d( "hasFavorites called with: type = [%s]", stationType );
        hasStationFavorites = playableRepository.hasFavorites( stationType );
        PlayableType podcastType = PlayableType.PODCAST;
        Logging.logger.tag( "h" );
        Logging.logger.d( "hasFavorites called with: type = [%s]", podcastType );
        hasPodcastFavorites = playableRepository.hasFavorites( podcastType );

        hasStationFavorites.observeForever( stationFavoritesObserver );
        hasPodcastFavorites.observeForever( podcastFavoritesObserver );
    }

    /**
     * Without these removals the forever observers would stay registered on the repository
     * LiveData after the ViewModel is gone.
     */
    @Override
    protected void onCleared() {
        hasStationFavorites.removeObserver( stationFavoritesObserver );
        hasPodcastFavorites.removeObserver( podcastFavoritesObserver );
        super.onCleared();
    }

    /**
     * Returns REMOVED for a removal, ADDED once first-time usage is locked, and ADDED_FIRST only
     * while the feature is still first-time and the matching LiveData reports no favorites yet;
     * any type other than STATION follows the podcast branch. A removal, or an addition while
     * favorites already exist, locks first-time usage, so ADDED_FIRST can repeat until then.
     * Example: first station favorite ever, hasStationFavorites holds false, so the result is
     * ADDED_FIRST and nothing is locked.
     */
    public final Feature.Usage updateFavoriteFeature( PlayableType type, boolean favoriteOrNot )
    {
        Feature.Usage feature;
        Feature favoriteFeature;
        if ( type == PlayableType.STATION )
        {
            if ( !favoriteOrNot )
            {
                favoriteFeature = Feature.STATION_FAVORITE;
                featureRepository.lockFirstTimeFeatureUsage( favoriteFeature );
                feature = Feature.Usage.REMOVED;
            }
            else
            {
                favoriteFeature = Feature.STATION_FAVORITE;
                if ( !featureRepository.isFirstTimeFeatureUsage( favoriteFeature ) )
                {
                    return Feature.Usage.ADDED;
                }

                Resource input = (Resource)hasStationFavorites.getValue();

                Logging.logger.tag( "h" );
                Logging.logger.d( "hasStationFavoritesNow called with result: [%s]", input );
                // A missing Resource or null data counts as no favorites, which leads to
                // ADDED_FIRST.
                boolean hasStationFavoritesNowResult = input != null && input.data != null ? (boolean)input.data : false;
                if ( hasStationFavoritesNowResult )
                {
                    featureRepository.lockFirstTimeFeatureUsage( favoriteFeature );
                    feature = Feature.Usage.ADDED;
                }
                else
                {
                    feature = Feature.Usage.ADDED_FIRST;
                }
            }
        }
        else if ( !favoriteOrNot )
        {
            favoriteFeature = Feature.PODCAST_FAVORITE;
            featureRepository.lockFirstTimeFeatureUsage( favoriteFeature );
            feature = Feature.Usage.REMOVED;
        }
        else
        {
            favoriteFeature = Feature.PODCAST_FAVORITE;
            if ( !featureRepository.isFirstTimeFeatureUsage( favoriteFeature ) )
            {
                return Feature.Usage.ADDED;
            }

            Resource temp = (Resource)hasPodcastFavorites.getValue();

            Logging.logger.tag( "h" );
            Logging.logger.d( "hasPodcastFavoritesNow called with result: [%s]", temp );
            boolean hasPodcastFavoritesNowResult = temp != null && temp.data != null ? (boolean)temp.data : false;
            if ( hasPodcastFavoritesNowResult )
            {
                featureRepository.lockFirstTimeFeatureUsage( favoriteFeature );
                feature = Feature.Usage.ADDED;
            }
            else
            {
                feature = Feature.Usage.ADDED_FIRST;
            }
        }

        return feature;
    }

    /**
     * The usage is computed before the repository write, so it rests on the favorites state as
     * last delivered before this change.
     */
    public final Feature.Usage setFavoriteValue( PlayableIdentifier identifier, boolean isFavorite, boolean isSubscribed )
    {
        Logging.logger.tag( "h" );
        Logging.logger.d( "setFavoriteValue called with: identifier = [%s], isFavorite = [%s]", identifier, isFavorite );
        Feature.Usage usage = this.updateFavoriteFeature( identifier.getType(), isFavorite );
        playableRepository.setFavoriteValue( identifier, isFavorite );

        AnswerProvider favoritesTracker = (AnswerProvider)this.analyticsTracker;
        if ( isFavorite )
        {
            // Only additions reach favoritesTracker. The cast throws ClassCastException if
            // analyticsTracker is not an AnswerProvider.
            favoritesTracker.logEvent( identifier.getType() == PlayableType.STATION ? AnalyticsEvent.EVENT_ADD_STATION_TO_FAVORITE : AnalyticsEvent.EVENT_ADD_PODCAST_TO_FAVOURITE, identifier.getSlug() );
        }
        // Tracked for both additions and removals, unlike the logEvent call above.
        AnalyticsTracker.trackFavorite( getApplication(), identifier, isFavorite );

        // Podcasts keep their subscription in line with the favorite state
        if ( identifier.getType() == PlayableType.PODCAST && isFavorite != isSubscribed )
        {
            // Example: favoriting a podcast that is not subscribed (true != false) subscribes it;
            // unfavoriting a subscribed one unsubscribes it; matching states skip this call.
            setSubscription( identifier, isFavorite );
        }
        return usage;
    }

    /**
     * Writes the subscribed state, asks SubscriptionDomain to send an update, then logs a
     * "subscribe" analytics event whose bundle carries the stream type, the truncated identifier
     * slug and ADD or REMOVE as action type.
     */
    public final void setSubscription( PlayableIdentifier identifier, boolean isSubscribed )
    {
        playableRepository.setSubscribedValue( identifier, isSubscribed );
        subscriptionNotifier.sendSubscriberUpdate();
        Application application = getApplication();
        TextToSpeech textToSpeech = AnalyticsTracker.tts;
        AnalyticsTracker.logCall( "trackSubscription", identifier, isSubscribed );
        ArrayList items = Analytics.pendingEvents;
        // Slug and type fall back to null for a null identifier, though setSubscribedValue above
        // has already received it.
        String slug = identifier != null ? identifier.getIdentifierSlug() : null;
        PlayableType type = identifier != null ? identifier.getType() : null;
        Bundle bundle = new Bundle();
        bundle.putString( "stream_type", Analytics.trackingNameOf( type ) );
        bundle.putString( "stream_id", Analytics.truncate( slug ) );
        bundle.putString( "action_type", Analytics.trackingNameOf( isSubscribed ? PlaylistAction.ADD : PlaylistAction.REMOVE ) );
        Analytics.logEvent( application, "subscribe", bundle );
    }

    /**
     * Last-listened station and podcast lists sort by start time, newest first; the podcast
     * downloads list sorts by download position; every other list name gets NONE.
     */
    public static SortBy getSortBy( ListSystemName name )
    {
        SortBy sortBy = name == StaticStationListSystemName.LAST_LISTENED_STATIONS || name == StaticPodcastListSystemName.LAST_LISTENED_PODCASTS ? SortBy.STARTED_TIME_DESCENDING : (name == StaticPodcastListSystemName.PODCASTS_MY_DOWNLOADS ? SortBy.DOWNLOAD_POSITION : SortBy.NONE);
        return sortBy;
    }
}
