/*
 * Backs episode screens: it fetches single episodes, requests or removes downloads and changes
 * playlist membership through EpisodeRepository2, and reports whether a download or playlist
 * addition was the first use of that feature. The constructor obtains hasDownloads and
 * hasEpisodesInPlaylist once and observes both forever with ChangeObserver so their latest values
 * can be read synchronously; onCleared removes the observers. Each first-use check reads those
 * values before the related repository write.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PlayableRepository2;
import app.data.Resource;
import app.download.DownloadController;
import logging.Logging;
import app.radio.ui.MainActivity;

import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;

import java.util.HashMap;

public final class EpisodeViewModel extends AndroidViewModel {

    public final EpisodeRepository2 episodeRepository;
    public final PlayableRepository2 playableRepository;
    public final DownloadController navigator;
    public final AppSettings featureRepository;
    public final HashMap liveDataCache = new HashMap<>();
    public final LiveData hasDownloads;
    public final LiveData hasEpisodesInPlaylist;
    private final ChangeObserver downloadsObserver;
    private final ChangeObserver playlistObserver;

    /**
     * Read by ChangeObserver in its kind 0 and 1 branches.
     */
    public static final int OBSERVER_ID = 0;

    public EpisodeViewModel(
        Application application, EpisodeRepository2 episodeDomain, PlayableRepository2 playableDomain,
        DownloadController downloadScheduler, AppSettings appSettings )
    {
        super( application );
        episodeRepository = episodeDomain;
        playableRepository = playableDomain;
        navigator = downloadScheduler;
        featureRepository = appSettings;

        Logging.logger.tag( "d" );
        Logging.logger.d( "hasDownloads called" );
        hasDownloads = episodeDomain.hasDownloads();
        Logging.logger.tag( "d" );
        Logging.logger.d( "hasEpisodesInPlaylist called" );
        hasEpisodesInPlaylist = episodeDomain.hasEpisodesInPlaylist();

        // Kinds 0 and 1 pick the episode branches of ChangeObserver.
        downloadsObserver = new ChangeObserver( 0 );
        playlistObserver = new ChangeObserver( 1 );
        hasDownloads.observeForever( downloadsObserver );
        hasEpisodesInPlaylist.observeForever( playlistObserver );
    }

    @Override
    protected void onCleared()
    {
        // Must mirror the observeForever calls in the constructor, or the observers outlive the
        // ViewModel.
        hasDownloads.removeObserver( downloadsObserver );
        hasEpisodesInPlaylist.removeObserver( playlistObserver );
        super.onCleared();
    }

    /**
     * Same rules as the favorites check: false locks EPISODE_DOWNLOAD first-time usage and returns
     * REMOVED; true returns ADDED once locked, otherwise ADDED when downloads already exist
     * (locking it) and ADDED_FIRST when hasDownloads holds false, null or no data. Example: a
     * first download with none stored gives ADDED_FIRST and leaves the feature unlocked.
     */
    public final Feature.Usage setDownloadFeatureUsage( boolean isDownload )
    {
        Feature.Usage result;
        Feature downloadFeature;
        if ( !isDownload )
        {
            downloadFeature = Feature.EPISODE_DOWNLOAD;
            featureRepository.lockFirstTimeFeatureUsage( downloadFeature );
            result = Feature.Usage.REMOVED;
        }
        else
        {
            downloadFeature = Feature.EPISODE_DOWNLOAD;
            if ( !featureRepository.isFirstTimeFeatureUsage( downloadFeature ) )
            {
                return Feature.Usage.ADDED;
            }

            Resource input = (Resource)hasDownloads.getValue();

            Logging.logger.tag( "d" );
            Logging.logger.d( "hasDownloadsNow called with result: [%s]", input );
            boolean hasDownloadsNowResult = input != null && input.data != null ? (boolean)input.data : false;
            if ( hasDownloadsNowResult )
            {
                featureRepository.lockFirstTimeFeatureUsage( downloadFeature );
                result = Feature.Usage.ADDED;
            }
            else
            {
                result = Feature.Usage.ADDED_FIRST;
            }
        }

        return result;
    }

    /**
     * Marks the episode's detail screen as seen as a side effect of every lookup, then returns the
     * repository's LiveData for that id.
     */
    public final LiveData getEpisodeById( String episodeId )
    {
        Logging.logger.tag( "d" );
        Logging.logger.d( "getEpisodeById called with: episodeId = [%s]", episodeId );
        episodeRepository.setDetailScreenSeen( episodeId, MediaType.EPISODE );

        return episodeRepository.fetchEpisode( episodeId );
    }

    /**
     * Computes the usage first, so hasDownloads still reflects the state before this request; then
     * refreshes the parent podcast's full data, records the download request and makes sure the
     * download monitor runs.
     */
    public final Feature.Usage downloadEpisode( Context context, Episode episode )
    {
        Feature.Usage downloadFeatureUsageResult = this.setDownloadFeatureUsage( true );
        // The episode's parent id is used as a podcast id.
        PlayableIdentifier podcastIdentifier = new PlayableIdentifier( episode.getParentId(), PlayableType.PODCAST );
        playableRepository.refreshPlayableFull( podcastIdentifier );

        String episodeId = episode.getId();
        String podcastId = episode.getParentId();
        episodeRepository.setEpisodeDownloadRequest( episodeId, podcastId, true );
        // The download monitor runs on behalf of the main activity.
        String runningActivityName = MainActivity.class.getName();
        ((DownloadController)this.navigator).ensureDownloadMonitorRunning( context, runningActivityName );

        return downloadFeatureUsageResult;
    }

    /**
     * The REMOVED usage is discarded; the call is kept for its side effect of locking first-time
     * download usage.
     */
    public final void removeEpisodeDownload( Episode episode )
    {
        this.setDownloadFeatureUsage( false );

        String episodeId = episode.getId();
        String podcastId = episode.getParentId();
        episodeRepository.setEpisodeDownloadRequest( episodeId, podcastId, false );
    }

    /**
     * Unlike setDownloadFeatureUsage, the already-locked case does not return early, so the
     * playlist write below happens on every path. The rules otherwise match: removal locks
     * EPISODE_PLAYLIST_ADD and yields REMOVED, and ADDED_FIRST comes only while first-time and
     * hasEpisodesInPlaylist holds false, null or no data.
     */
    public final Feature.Usage setPlaylistValue( String identifier, boolean isPlaylist )
    {
        Logging.logger.tag( "d" );
        Logging.logger.d( "setPlaylistValue called with: identifier = [%s], isPlaylist = [%s]", identifier, isPlaylist );
        Feature.Usage feature;
        Feature playlistFeature;
        if ( !isPlaylist )
        {
            playlistFeature = Feature.EPISODE_PLAYLIST_ADD;
            featureRepository.lockFirstTimeFeatureUsage( playlistFeature );
            feature = Feature.Usage.REMOVED;
        }
        else
        {
            playlistFeature = Feature.EPISODE_PLAYLIST_ADD;
            if ( !featureRepository.isFirstTimeFeatureUsage( playlistFeature ) )
            {
                feature = Feature.Usage.ADDED;
            }
            else
            {
                Resource input = (Resource)hasEpisodesInPlaylist.getValue();

                Logging.logger.tag( "d" );
                Logging.logger.d( "hasEpisodesInPlaylistNow called with result: [%s]", input );
                boolean hasEpisodesInPlaylistNowResult = input != null && input.data != null ? (boolean)input.data : false;
                if ( hasEpisodesInPlaylistNowResult )
                {
                    featureRepository.lockFirstTimeFeatureUsage( playlistFeature );
                    feature = Feature.Usage.ADDED;
                }
                else
                {
                    feature = Feature.Usage.ADDED_FIRST;
                }
            }
        }

        // Written after the usage check, so that check reads the playlist state from before this
        // change.
        episodeRepository.setEpisodePlaylistValue( identifier, isPlaylist );
        return feature;
    }
}
