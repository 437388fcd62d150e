/*
 * Serves episode data behind the EpisodeRepository2 interface by combining a local database, a
 * network source and an in-memory cache. Read methods return LiveData of Resource, each built from
 * an anonymous SimpleResource, PagedResource or RemoteResource whose overridden hooks say where
 * local data comes from, how EpisodeMapper turns it into domain models and, where present, how
 * remote data is loaded and written back to the database. The set and check methods and
 * flagAutoDelete hand their database update to getExecutor() and return at once. Podcast playlists
 * get an extra background prefetch that turns the stored playlist entity into episodes and
 * replaces its saved episode list. The favourite-podcast feed keeps one MediatorLiveData per call,
 * and that MediatorLiveData swaps its inner paged source whenever the set of favourite ids
 * changes.
 */
package de.calteto.android.data.repositories;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.FetchStatus;
import app.data.Resource;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.database.views.AutoDownloadStateEntity;
import de.calteto.android.data.database.views.DownloadStateEntity;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.DetailKey;
import de.calteto.android.data.datasources.packets.EpisodeListKey;
import de.calteto.android.data.datasources.packets.EpisodeOwnersKey;
import de.calteto.android.data.datasources.packets.EpisodePlaylistKey;
import de.calteto.android.data.datasources.packets.PodcastPlaylistKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.AutoDownloadState;
import de.calteto.android.domain.models.DownloadState;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.UiListItem;

import iol.session.CollectionUtils;

import androidx.paging.PagedList;
import androidx.paging.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logging;

import retrofit2.Response;

/**
 * Each anonymous resource below captures this instance's fields, so every hook runs against the
 * same database, network, cache, mapper and settings objects that were given to the constructor.
 */
public class EpisodeRepository extends CombinedRepository implements EpisodeRepository2
{
    /**
     * Local store behind every read and every write, including the network results that
     * saveRemoteResult hooks persist.
     */
    private final DatabaseDataSource mDatabaseProcessor;

    /**
     * Used by the loadRemoteApiData hooks and by the synchronous playlist prefetch helpers. Its
     * calls can throw IOException.
     */
    private final RadioNetworkDataSource mNetworkProcessor;
    private final EpisodeMapper mMapper;
    /**
     * Consulted only by fetchEpisode's getStatus hook, to decide between CACHED and UPDATED.
     */
    private final MemoryCacheSource mCacheProcessor;
    /**
     * Read on each call rather than cached, so a changed auto-download count, auto-delete flag or
     * age applies from the next run on.
     */
    private final AppSettings mPreferences;

    public EpisodeRepository( 
        DatabaseDataSource databaseDataSource,
        RadioNetworkDataSource networkDataSource,
        MemoryCacheSource cacheSource,
        EpisodeMapper mapper,
        TimeoutRuleBase timeoutRule,
        AppSettings preferences
    )
    {
        // The timeout rule goes only to CombinedRepository and is not kept in this class.
        super( timeoutRule );
        Logging.INSTANCE.verbose( "EpisodeRepository:init" );
        mDatabaseProcessor = databaseDataSource;
        mNetworkProcessor = networkDataSource;
        mCacheProcessor = cacheSource;
        mMapper = mapper;
        mPreferences = preferences;
    }

    /**
     * Returns without waiting. The task reads getAutoDownloadCount() when it runs, not when it is
     * queued.
     */
    @WorkerThread
    @Override
    public void checkEpisodesForAutoDownload()
    {
        getExecutor().execute( () -> { lambdaCheckEpisodesForAutoDownload(); } );
    }

    /**
     * The lambda keeps a reference to podcastIds, so any change the caller makes to the collection
     * before the task runs is seen by the task.
     */
    @WorkerThread
    @Override
    public void checkPodcastsForAutoDownload( final Collection<String> podcastIds )
    {
        getExecutor().execute( () -> { lambdaCheckPodcastsForAutoDownload( podcastIds ); } );
    }

    /**
     * Local-only resource under the empty key: each list the database emits is turned into a map
     * keyed by String through mapAutoDownloadStates.
     */
    @Override
    public LiveData<Resource<Map<String, AutoDownloadState>>> fetchAutoDownloadStates()
    {
        // Type arguments are, in order, the database type, the mapped type handed to observers,
        // and the request key type.
        return new SimpleResource<List<AutoDownloadStateEntity>, Map<String, AutoDownloadState>, RepoData.EmptyKey>( RepoData.empty() )
        {
            @Override
            public LiveData<List<AutoDownloadStateEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchAllAutoDownloadStates();
            }

            @Override
            public Map<String, AutoDownloadState> map( final List<AutoDownloadStateEntity> entity )
            {
                return mMapper.mapAutoDownloadStates( entity );
            }
        }.getMappedResource();
    }

    /**
     * Runs both queries and both mappings synchronously on the caller's thread. Key true holds the
     * episodes from fetchDownloadMissing and key false those from fetchDownloadUnwanted, so a
     * caller always gets exactly these two keys, even when a query returns nothing.
     */
    public Map<Boolean, List<Episode>> fetchDownloadMismatchEpisodes() {
        List<EpisodeEntity> rMissing = mDatabaseProcessor.fetchDownloadMissing();
        List<EpisodeEntity> rUnwanted = mDatabaseProcessor.fetchDownloadUnwanted();

        List<Episode> missing = mMapper.mapSortTrim( rMissing );
        List<Episode> unwanted = mMapper.mapSortTrim( rUnwanted );

        HashMap<Boolean, List<Episode>> map = new HashMap<>();
        map.put( true, missing );
        map.put( false, unwanted );

        return map;
    }

    /**
     * Same local-only pattern as fetchAutoDownloadStates, using the per-episode download states.
     */
    @Override
    public LiveData<Resource<Map<String, DownloadState>>> fetchDownloadStates()
    {
        return new SimpleResource<List<DownloadStateEntity>, Map<String, DownloadState>, RepoData.EmptyKey>( RepoData.empty() )
        {
            @Override
            public LiveData<List<DownloadStateEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchAllDownloadStates();
            }

            @Override
            public Map<String, DownloadState> map( final List<DownloadStateEntity> entity )
            {
                return mMapper.mapDownloadStates( entity );
            }
        }.getMappedResource();
    }

    @Override
    public LiveData<Resource<List<UiListItem>>> fetchDownloadedEpisodes(final DisplayType displayType )
    {
        // -1 is passed unchanged to the two-argument overload, which forwards it to the database
        // query.
        final int amount = -1;

        return fetchDownloadedEpisodes( amount, displayType );
    }

    /**
     * Paged and local only: no loadRemoteApiData is overridden, so the fourth type argument, the
     * remote response type, is Void.
     */
    public LiveData<Resource<List<Episode>>> fetchDownloadedEpisodesForPodcast( final String podcastId, final DisplayType displayType )
    {
        return new PagedResource<EpisodeEntity, Episode, RepoData.EmptyKey, Void>( RepoData.empty() ) {
            @Override
            public Episode map( EpisodeEntity entity )
            {
                return mMapper.map( entity );
            }

            @Override
            public DataSource.Factory<Integer, EpisodeEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchDownloadedEpisodes( podcastId );
            }

        }.getMappedResource();
    }

    @Override
    public LiveData<Resource<Episode>> fetchEpisode(final String id )
    {
        // The same DetailKey with type EPISODE is built in refreshEpisode, so both methods issue
        // requests under one key for a given id.
        RepoData<DetailKey> data = RepoData.of( new DetailKey( id, DetailKey.DetailType.EPISODE ) );

        return new SimpleResource<EpisodeEntity, Episode, DetailKey>( data )
        {
            @Override
            public FetchStatus getStatus( @NonNull final EpisodeEntity localData )
            {
                // Example: if hitOrUpdate returns true for the loaded entity, observers get
                // CACHED; if it returns false, they get UPDATED.
                return mCacheProcessor.hitOrUpdate( localData ) ? FetchStatus.CACHED : FetchStatus.UPDATED;
            }

            @Override
            public boolean validate( @NonNull final EpisodeEntity episode )
            {
                // If any of these 4 values are null, we can safely assume this Episode is invalid
                return episode.getId() != null &&
                    episode.getTitle() != null &&
                    episode.getDescription() != null &&
                    episode.getParentId() != null;
            }

            @Override
            public LiveData<EpisodeEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchEpisode( id );
            }

            @Override
            public Response<EpisodeEntity> loadRemoteApiData( @NonNull final ApiData<DetailKey> request ) throws IOException
            {
                return mNetworkProcessor.fetchEpisodeById( request );
            }

            @Override
            public Episode map( @NonNull final EpisodeEntity data )
            {
                return mMapper.map( data );
            }

            @Override
            public void saveRemoteResult( @NonNull final EpisodeEntity response, @NonNull final ApiData<DetailKey> data )
            {
                mDatabaseProcessor.saveEpisode( response );
            }
        }.getMappedResource();
    }

    @Nullable
    @Override
    public Episode fetchEpisodeImmediate( final String episodeId )
    {
        // Synchronous database read that must run off the main thread. The entity may be null,
        // which is why the method is @Nullable, and it is passed to the mapper as is.
        EpisodeEntity episodeImmediate = mDatabaseProcessor.fetchEpisodeImmediate( episodeId );
        return mMapper.map( episodeImmediate );
    }

    @Override
    public LiveData<Resource<HeaderData>> fetchEpisodeListData( PlayableIdentifier identifier )
    {
        // Built from the identifier only, with no count, unlike the key that fetchEpisodes builds
        // from the same identifier.
        RepoData<EpisodeListKey> data = RepoData.of( new EpisodeListKey( identifier ) );

        return new SimpleResource<EpisodeListEntity, HeaderData, EpisodeListKey>( data )
        {
            @Override
            public LiveData<EpisodeListEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchEpisodeList( data );
            }

            @Override
            public HeaderData map( final EpisodeListEntity data )
            {
                return mMapper.map( data );
            }

            // No remote call: fetchEpisodes' own fetch fills the list this header reads, so the
            // header takes no request lock for that key.
            @Override
            public boolean shouldRefreshInitially( final RepoData<EpisodeListKey> data )
            {
                return false;
            }
        }.getMappedResource();
    }

    @Override
    public LiveData<Resource<List<UiListItem>>> fetchEpisodes( PlayableIdentifier identifier, @Nullable Integer count, boolean forceSync )
    {
        // count may be null. It travels in the RepoData beside the key and is not checked here.
        return fetchEpisodes(
            RepoData.of(
                new EpisodeListKey( identifier ),
                count
            ),
            forceSync
        );
    }

    @Override
    public List<String> fetchEpisodesForPodcastsForAutoDownload( final Collection<String> podcastsIds )
    {
        // Synchronous counterpart of checkPodcastsForAutoDownload. It runs on the caller's thread
        // and returns the ids the database reports, whereas the executor version discards them.
        return mDatabaseProcessor.flagEpisodesOfPodcastsForAutoDownload( podcastsIds, mPreferences.getAutoDownloadCount() );
    }

    @Override
    public LiveData<Resource<List<UiListItem>>> fetchEpisodesOfFavoritePodcasts(@Nullable Integer count )
    {
        // Each call builds its own MediatorLiveData and its own observer state, so two callers
        // never share inner sources.
        Logging.INSTANCE.verbose( "fetchEpisodesOfFavoritePodcasts(): count = [%s]", count );

        MediatorLiveData<Resource<List<UiListItem>>> provider = new MediatorLiveData<>();
        LiveData<List<String>> ldFavoriteIds = mDatabaseProcessor.fetchFavoriteIds( PlayableType.PODCAST );

        // Each time the favourite podcast ids change, the observer decides whether the inner
        // episode source has to be replaced.
        provider.addSource( ldFavoriteIds, makeFavoriteObserver(count, provider) );

        return provider;
    }

    @Override
    public LiveData<Resource<List<UiListItem>>> fetchEpisodesOfTopPodcast()
    {
        // Never touches the database or the network. The single value is set synchronously, so the
        // LiveData already holds notFound when it is returned.
        MutableLiveData<Resource<List<UiListItem>>> data = new MutableLiveData<>();
        data.setValue( Resource.notFound() );
        return data;
    }

    @Override
    public LiveData<Resource<Episode>> fetchLastPlayedEpisode()
    {
        return new SimpleResource<EpisodeEntity, Episode, RepoData.EmptyKey>( RepoData.empty() )
        {
            @Override
            public LiveData<EpisodeEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchLastPlayedEpisode();
            }

            @Override
            public FetchStatus getStatus( @NonNull final EpisodeEntity localData )
            {
                // Always reported as CACHED, because the fresh copy comes from the side refresh
                // started in updateLocalData and not from this resource.
                return FetchStatus.CACHED;
            }

            @Override
            public Episode map( @NonNull final EpisodeEntity data )
            {
                return mMapper.map( data );
            }

            @Override
            public EpisodeEntity updateLocalData( @NonNull final EpisodeEntity data )
            {
                // Starts a separate network refresh of the same episode, which writes to the
                // database, and returns the local entity unchanged so observers see it right away.
                refreshEpisode( data.getId() );
                return data;
            }
        }.getMappedResource();
    }

    @Override
    public LiveData<Resource<List<UiListItem>>> fetchLastPlayedEpisodes( final int limit )
    {
        // The key carries an empty id list with type PODCAST, plus the limit. loadLocalData reads
        // only the limit, by way of the captured parameter.
        RepoData<EpisodeListKey> data = RepoData.of(
            new EpisodeListKey( Collections.emptyList(), PlayableType.PODCAST ),
            limit
        );

        return new SimpleResource<List<EpisodeEntity>, List<UiListItem>, EpisodeListKey>( data )
        {
            @Override
            public LiveData<List<EpisodeEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchLastPlayedEpisodes( limit );
            }

            @Override
            public List<UiListItem> map( final List<EpisodeEntity> data )
            {
                // The copy constructor turns the mapped Episode list into a List of UiListItem. A
                // plain assignment would not compile, since generic lists are not covariant even
                // though Episode is a UiListItem.
                return new ArrayList<>( mMapper.map( data ) );
            }
        }.getMappedResource();
    }

    @WorkerThread
    @Override
    public void flagAutoDelete()
    {
        // The settings flag is checked on the calling thread, so when auto-delete is off nothing
        // is scheduled at all.
        if ( mPreferences.isAutoDeleteEnabled() )
        {
            getExecutor().execute( () -> { lambdaFlagAutoDelete(); } );
        }
    }

    @Override
    public LiveData<Resource<List<Episode>>> getEpisodePlaylist( final DisplayType displayType )
    {
        // Single shared key, so every playlist request uses the same request key.
        RepoData<EpisodePlaylistKey> data = RepoData.of( EpisodePlaylistKey.INSTANCE );

        return new SimpleResource<List<EpisodeEntity>, List<Episode>, EpisodePlaylistKey>( data )
        {
            @Override
            public LiveData<List<EpisodeEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchEpisodePlaylist();
            }

            @Override
            public FetchStatus getStatus( @NonNull final List<EpisodeEntity> localData )
            {
                // Always UPDATED, whatever the database returns, including an empty list.
                return FetchStatus.UPDATED;
            }

            @Override
            public List<Episode> map( final List<EpisodeEntity> data )
            {
                // The playlist is ordered by the user's position rather than by publish date. The
                // second argument is passed as null.
                return mMapper.mapSortTrim( data, null, displayType, SortBy.USER_ORDERED_POSITION );
            }
        }.getMappedResource();
    }

    public LiveData getProgressUpdates( final String episodeId )
    {
        // Returned straight from the database source with no Resource wrapper and no mapping.
        return mDatabaseProcessor.fetchProgressUpdates( episodeId );
    }

    @Override
    public LiveData<Resource<Boolean>> hasDownloads()
    {
        return new SimpleResource<Integer, Boolean, RepoData.EmptyKey>(RepoData.empty())
        {
            @Override
            public LiveData<Integer> loadLocalData()
            {
                return mDatabaseProcessor.getDownloadCount();
            }

            @Override
            public Boolean map( final Integer entity )
            {
                // Example: a count of 0 maps to false and 3 maps to true. The Integer is unboxed,
                // so the emitted count must be non-null.
                return entity > 0;
            }
        }.getMappedResource();
    }

    @Override
    public LiveData<Resource<Boolean>> hasEpisodesInPlaylist()
    {
        return new SimpleResource<Integer, Boolean, RepoData.EmptyKey>(RepoData.empty())
        {
            @Override
            public LiveData<Integer> loadLocalData()
            {
                return mDatabaseProcessor.getEpisodesInPlaylistCount();
            }

            @Override
            public Boolean map( final Integer entity )
            {
                // Same rule as hasDownloads: any positive playlist count is true.
                return entity > 0;
            }
        }.getMappedResource();
    }

    @MainThread
    public void refreshEpisode( final String id )
    {
        // Refresh only, with no LiveData returned: the fetched episode reaches observers only
        // through the database write in saveRemoteResult. fetchLastPlayedEpisode and
        // fetchDownloadedEpisodes call it for a single id.
        new RemoteResource<DetailKey, EpisodeEntity>( RepoData.of( new DetailKey( id, DetailKey.DetailType.EPISODE ) ) )
        {
            @Override
            public Response<EpisodeEntity> loadRemoteApiData( @NonNull final ApiData<DetailKey> request ) throws IOException
            {
                return mNetworkProcessor.fetchEpisodeById( request );
            }

            @Override
            public void saveRemoteResult( @NonNull final EpisodeEntity response, @NonNull final ApiData<DetailKey> data )
            {
                mDatabaseProcessor.saveEpisode( response );
            }

        }.refresh();
    }

    @WorkerThread
    @Override
    public void setDetailScreenSeen( final String episodeId, final MediaType mediaType )
    {
        // Like the other setters, it queues one database write on the executor and returns without
        // knowing whether the write succeeded.
        getExecutor().execute( () -> lambdaSetDetailScreenSeen( episodeId, mediaType ) );
    }

    @WorkerThread
    @Override
    public void setEpisodeDownloadRequest( final String episodeId, final String localUrl, final boolean manual )
    {
        getExecutor().execute( () -> lambdaSetEpisodeDownloadRequest( episodeId, localUrl, manual ) );
    }

    @Override
    public void setEpisodeDownloadVisibility(final List<String> episodeUuids, final boolean visible) {
        // The list is captured by reference, so the caller's later changes to it before the task
        // runs are visible to the write.
        getExecutor().execute( () -> lambdaSetEpisodeDownloadVisibility( episodeUuids, visible ) );
    }

    @Override
    public void setEpisodePlaylistValue( final String episodeId, boolean isInPlaylist )
    {
        Logging.INSTANCE.verbose( "setPlaylistValue with: identifier = [%s], isPlaylist = [%s]", episodeId, isInPlaylist );

        // The log line runs on the caller's thread before the write is queued.
        getExecutor().execute( () -> lambdaSetEpisodePlaylistValue( episodeId, isInPlaylist ) );
    }

    @Override
    public void setEpisodePlaylistValues( final Map<String, Boolean> episodeIdMap )
    {
        // The map is captured by reference, like the list in setEpisodeDownloadVisibility.
        getExecutor().execute( () -> lambdaSetEpisodePlaylistValues( episodeIdMap ) );
    }

    private Observer<List<String>> makeFavoriteObserver( @Nullable final Integer count, MediatorLiveData<Resource<List<UiListItem>>> provider )
    {
        // Holds the current inner episode source for this provider. refreshFavourites clears it
        // before adding, so it never holds more than one element.
        final List<LiveData<Resource<List<UiListItem>>>> ldEpisodeListData = new ArrayList<>();
        // Holds the podcast id list last used to build the inner source. It is cleared before each
        // add, so it also never holds more than one element.
        final List<List<String>> favoriteIds = new ArrayList<>();

        // The observer closes over the two lists above, which makes them state that persists
        // across id emissions of this provider only.
        Observer<List<String>> list = podcastIds ->
        {
            lambdaMakeFavoriteObserver( count, provider, ldEpisodeListData, favoriteIds, podcastIds );
        };

        return list;
    }

    private void lambdaMakeFavoriteObserver( @Nullable final Integer count, final MediatorLiveData<Resource<List<UiListItem>>> provider, final List<LiveData<Resource<List<UiListItem>>>> ldEpisodeListData, final List<List<String>> favoriteIds, final List<String> podcastIds )
    {
        onEpisodesOfFavoritesChanged( count, provider, favoriteIds, ldEpisodeListData, podcastIds );
    }

    @WorkerThread
    private void lambdaCheckEpisodesForAutoDownload()
    {
        // Hands the configured count to the database, which decides which episodes get flagged.
        mDatabaseProcessor.flagEpisodesForAutoDownload( mPreferences.getAutoDownloadCount() );
    }

    @WorkerThread
    private void lambdaCheckPodcastsForAutoDownload( final Collection<String> podcastIds )
    {
        mDatabaseProcessor.flagEpisodesOfPodcastsForAutoDownload( podcastIds, mPreferences.getAutoDownloadCount() );
    }

    @WorkerThread
    private void lambdaFlagAutoDelete()
    {
        // Settings give an age in hours and the database takes milliseconds. Example: 48 hours
        // becomes 172,800,000 ms.
        mDatabaseProcessor.flagAutoDelete( TimeUnit.HOURS.toMillis( mPreferences.getAutoDeleteAgeHours() ) );
    }

    @WorkerThread
    private void lambdaSetDetailScreenSeen( final String episodeId, final MediaType mediaType )
    {
        mDatabaseProcessor.saveDetailScreenSeen( episodeId, mediaType );
    }

    @WorkerThread
    private void lambdaSetEpisodeDownloadRequest( final String episodeId, final String localUrl, final boolean manual )
    {
        mDatabaseProcessor.saveEpisodeDownloadRequest( episodeId, localUrl, manual );
    }

    @WorkerThread
    private void lambdaSetEpisodeDownloadVisibility( final List<String> episodeUuids, final boolean visible )
    {
        mDatabaseProcessor.setEpisodeDownloadVisibility( episodeUuids, visible );
    }

    @WorkerThread
    private void lambdaSetEpisodePlaylistValue( final String episodeId, final boolean isInPlaylist )
    {
        mDatabaseProcessor.saveEpisodePlaylistValue( episodeId, isInPlaylist );
    }

    @WorkerThread
    private void lambdaSetEpisodePlaylistValues( final Map<String, Boolean> episodeIdMap )
    {
        mDatabaseProcessor.saveEpisodePlaylistValues( episodeIdMap );
    }

    /**
     * Returns null only on IOException, a null response or an unsuccessful response; otherwise the
     * list holds whatever body
     * the response carries.
     */
    @Nullable
    private EpisodeListEntity saveEpisodesFromEpisodesIds( final List<String> ids )
    {
        // Stays null when the request returns null or is not successful. Those cases, like the
        // IOException case, make prefetchEpisodesForPlaylist report no data.
        EpisodeListEntity listEntity = null;
        Response<List<EpisodeEntity>> response;
        try
        {
            response = mNetworkProcessor.fetchEpisodesById( ids );
        } catch ( IOException e )
        {
            Logging.INSTANCE.error( e, "Unable to fetch episodes [%s]", ids );
            return null;
        }

        if ( response != null && response.isSuccessful() )
        {
            List<EpisodeEntity> episodes = response.body();
            listEntity = new EpisodeListEntity();
            listEntity.setElements( episodes );
        }
        return listEntity;
    }

    private LiveData<Resource<List<UiListItem>>> fetchEpisodes(
        RepoData<EpisodeListKey> data, boolean forceSync
    )
    {
        // Paged list with a remote source: local pages come from the list-key query ordered by
        // publish date, remote pages come from fetchEpisodesByPodcastIds, and each remote page is
        // saved with saveEpisodeList under the request's ApiData.
        return new PagedResource<EpisodeEntity, UiListItem, EpisodeListKey, EpisodeListEntity>( data )
        {
            @Override
            public Episode map( @NonNull final EpisodeEntity data )
            {
                return mMapper.map( data );
            }

            @Override
            public Response<EpisodeListEntity> loadRemoteApiData( @NonNull final ApiData<EpisodeListKey> request )
                throws IOException
            {
                return mNetworkProcessor.fetchEpisodesByPodcastIds( request );
            }

            @Override
            public DataSource.Factory<Integer, EpisodeEntity> loadLocalData()
            {
                // Only playlists of podcasts start the prefetch. The paged query is returned in
                // both cases, so the caller is not held up by it.
                if ( data.getKey().getPlayableType() == PlayableType.PODCAST_PLAYLIST )
                {
                    // Prefetch the playlist's episodes in the background
                    getExecutor().execute( () -> lambdaLoadLocalData( data ) );
                }

                return mDatabaseProcessor.fetchEpisodesByListKey( data, SortBy.PUBLISH_DATE );
            }

            private void lambdaLoadLocalData( final RepoData<EpisodeListKey> data )
            {
                // Built with the same arguments, 1 and 0, that fetchNewEpisodeFromAllPodcastIds
                // uses for its requests.
                ApiData<EpisodeListKey> apiData = ApiData.make( data, 1, 0 );
                // Short-circuit: if shouldFetch says no, the prefetch is skipped and the data
                // counts as present. Otherwise the prefetch result decides. Example: shouldFetch
                // true with a prefetch that saves nothing leads to NOT_FOUND.
                boolean hasData = !shouldFetch( apiData ) || prefetchEpisodesForPlaylist( apiData.getKey().getPodcastIds() );
                if ( hasData )
                {
                    // Recorded only after a prefetch that saved something, or when no fetch was
                    // needed, so a failed prefetch is not recorded through hasFetched.
                    hasFetched( apiData );
                }
                else
                {
                    // postValue is used because this runs inside the executor task, not on the
                    // main thread.
                    mPrefetchStatus.postValue( FetchStatus.NOT_FOUND );
                }
            }

            @Override
            public void saveRemoteResult( @NonNull final EpisodeListEntity response, @NonNull final ApiData<EpisodeListKey> data )
            {
                mDatabaseProcessor.saveEpisodeList( response, data );
            }

            @Override
            public boolean shouldRefreshInitially( final RepoData<EpisodeListKey> data )
            {
                // forceSync true forces the initial refresh no matter what the base rule decides.
                // When it is false, the base rule decides alone.
                return forceSync || super.shouldRefreshInitially( data );
            }

            @Override
            public int getNextItemOffset()
            {
                // The next remote page offset is read from what the database holds for this key,
                // not kept in memory.
                return mDatabaseProcessor.fetchEpisodeRequestOffset( data );
            }

            @Override
            public boolean validate( @NonNull final EpisodeListEntity episodes )
            {
                // Removes in place every item whose parent id is not contained in the key's string
                // form, so the same response object is left holding only the matching episodes.
                Iterator<EpisodeEntity> iterator = episodes.getElements().iterator();

                while ( iterator.hasNext() )
                {
                    EpisodeEntity item = iterator.next();

                    if ( !data.getKey().asStringKey().contains( item.getParentId() ) )
                    {
                        Logging.INSTANCE.warn( "Invalid episode item [%s] in List: [%s]", item, episodes );
                        iterator.remove();
                    }
                }

                // Example: for a key covering podcasts A and B, a response with parents A and C
                // keeps only the A item and returns true. If every parent were C, the list would
                // end empty and the response would be rejected.
                return !episodes.getElements().isEmpty();
            }
        }.getMappedResource();
    }

    public LiveData<Resource<List<UiListItem>>> fetchDownloadedEpisodes(
        final int amount,
        final DisplayType displayType
    )
    {
        // Local only and never refreshed at start, since shouldRefreshInitially returns false.
        return new PagedResource<EpisodeEntity, UiListItem, RepoData.EmptyKey, Void>( RepoData.empty() ) {
            @Override
            public DataSource.Factory<Integer, EpisodeEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchDownloadedEpisodes( amount );
            }

            @Override
            public Episode map( final EpisodeEntity entity )
            {
                Episode szEpisode = mMapper.map( entity, displayType );

                // A mapped episode with an empty or null icon URL triggers a network refresh of
                // that one episode. Every time map runs on such an entity, it starts another
                // refresh.
                if ( null != szEpisode && TextUtils.isEmpty( szEpisode.getIconUrl() ) )
                {
                    refreshEpisode( entity.getId() );
                }

                return szEpisode;
            }

            @Override
            public boolean shouldRefreshInitially( final RepoData<RepoData.EmptyKey> data )
            {
                return false;
            }
        }.getMappedResource();
    }

    /**
     * Sends one request per podcast, one after another, on the calling thread. It keeps only
     * element 0 of each returned list, so the result holds at most one episode per podcast, in
     * podcast order.
     */
    private List<EpisodeEntity> fetchNewEpisodeFromAllPodcastIds( final List<String> podcastIds )
    {
        List<EpisodeEntity> resultList = new ArrayList<>();
        for ( String podcastId : podcastIds )
        {
            ApiData<EpisodeListKey> remoteRequest = ApiData.make(
                RepoData.of(
                    new EpisodeListKey( podcastId, PlayableType.PODCAST )
                ),
                1, 0
            );

            Response<EpisodeListEntity> response = null;
            try
            {
                response = mNetworkProcessor.fetchEpisodesByPodcastIds( remoteRequest );
            } catch ( IOException e )
            {
                // An IOException only skips this podcast. Example: for p1, p2 and p3, where p2
                // throws and p3 returns an empty list, the result holds just p1's first episode.
                Logging.INSTANCE.warn( e, "Error fetching episodes for podcast [%s], trying next podcast...", podcastId );
            }
            if ( response != null && response.isSuccessful() )
            {
                EpisodeListEntity listEntity = response.body();
                if ( listEntity != null )
                {
                    if ( !listEntity.getElements().isEmpty() )
                    {
                        resultList.add( listEntity.getElements().get( 0 ) );
                    }
                }
            }
        }

        return resultList;
    }

    /**
     * Runs its network calls synchronously, so it is called only from executor tasks. It returns
     * true when it has written a list for the playlist, and false when the playlist entity is
     * missing, has neither episode nor podcast ids, or the episode-id fetch fails.
     */
    private boolean prefetchEpisodesForPlaylist( final String identifier )
    {
        PlayableEntity playlistEntity = mDatabaseProcessor.fetchPlayableImmediate(
            identifier, PlayableType.PODCAST_PLAYLIST
        );
        if ( playlistEntity != null )
        {
            List<String> episodeIds = playlistEntity.getEpisodes();
            List<String> podcastIds = playlistEntity.getPodcasts();
            EpisodeListEntity newEpisodes = null;

            // Explicit episode ids take precedence. The podcast ids are used only when the episode
            // list is null or empty.
            if ( !CollectionUtils.isEmpty( episodeIds ) )
            {
                newEpisodes = saveEpisodesFromEpisodesIds( episodeIds );
            }
            else if ( !CollectionUtils.isEmpty( podcastIds ) )
            {
                // This path always builds a list, even an empty one when every podcast fails, so
                // it always ends in a save and a true result.
                newEpisodes = new EpisodeListEntity();
                List<EpisodeEntity> episodeEntities = fetchNewEpisodeFromAllPodcastIds( podcastIds );
                newEpisodes.setElements( episodeEntities );
            }

            if ( newEpisodes != null )
            {
                RepoData<PodcastPlaylistKey> data = RepoData.of(
                    new PodcastPlaylistKey( identifier )
                );

                // Replaces whatever was stored under the playlist's numeric key, so stale episodes
                // of a changed playlist do not remain.
                mDatabaseProcessor.saveEpisodeListAndDeleteExisting( newEpisodes, data.uniqueNumericKey() );
                return true;
            }
        }

        return false;
    }

    private void refreshFavourites(
        Integer count,
        List<LiveData<Resource<List<UiListItem>>>> ldEpisodeListData,
        MediatorLiveData<Resource<List<UiListItem>>> provider,
        List<String> podcastIds )
    {
        // Drops only the reference. The caller must already have removed the old LiveData from
        // provider, as onEpisodesOfFavoritesChanged does, or it would stay attached.
        ldEpisodeListData.clear();
        @SuppressWarnings( "unchecked" )
        LiveData<Resource<List<UiListItem>>> data = fetchEpisodesByOwnerIds( podcastIds, count );
        ldEpisodeListData.add( data );
        // The resource is registered through the list's single element, which is the LiveData
        // created just above.
        provider.addSource( ldEpisodeListData.get( 0 ), resource -> lambdaRefreshFavourites( provider, resource ) );
    }

    private LiveData<Resource<List<UiListItem>>> fetchEpisodesByOwnerIds(
        List<String> ownerIds, Integer count )
    {
        RepoData<EpisodeOwnersKey> data = RepoData.of(
            new EpisodeOwnersKey( ownerIds ),
            count
        );

        // Same validate, offset and save rules as the private fetchEpisodes, but keyed by owner
        // ids and fetched through fetchEpisodesByOwnerIds.
        return new PagedResource<EpisodeEntity, UiListItem, EpisodeOwnersKey, EpisodeListEntity>( data ) {
            @Override
            public Episode map( EpisodeEntity entity )
            {
                return mMapper.map( entity );
            }

            @Override
            public boolean validate( @NonNull final EpisodeListEntity episodes )
            {
                Iterator<EpisodeEntity> iterator = episodes.getElements().iterator();

                while ( iterator.hasNext() )
                {
                    EpisodeEntity item = iterator.next();

                    if ( !data.getKey().asStringKey().contains( item.getParentId() ) )
                    {
                        Logging.INSTANCE.warn( "Invalid episode item [%s] in List: [%s]", item, episodes );
                        iterator.remove();
                    }
                }

                return !episodes.getElements().isEmpty();
            }

            @Override
            public DataSource.Factory<Integer, EpisodeEntity> loadLocalData()
            {
                // Unlike fetchEpisodes, the playlist prefetch is queued on every local load, not
                // only for a given playable type.
                getExecutor().execute( () -> lambdaLoadLocalData( data ) );

                return mDatabaseProcessor.fetchEpisodes( data );
            }

            @Override
            public Response<EpisodeListEntity> loadRemoteApiData( @NonNull final ApiData<EpisodeOwnersKey> request ) throws IOException
            {
                return mNetworkProcessor.fetchEpisodesByOwnerIds( request );
            }

            @Override
            public void saveRemoteResult( @NonNull final EpisodeListEntity response, @NonNull final ApiData<EpisodeOwnersKey> data )
            {
                mDatabaseProcessor.saveEpisodeList( response, data );
            }

            @Override
            public int getNextItemOffset()
            {
                return mDatabaseProcessor.fetchEpisodeRequestOffset( data );
            }

            private void lambdaLoadLocalData( final RepoData data )
            {
                // data is a raw RepoData here, so the key needs a cast, which the captured
                // EpisodeOwnersKey data makes valid.
                EpisodeOwnersKey key = (EpisodeOwnersKey) data.getKey();
                boolean hasLoadedFavourite = false;
                List<String> playlistIds = key.getPodcastPlaylists();

                // Goes through every playlist without stopping at the first success, so each one
                // is prefetched and saved.
                for ( String playlistId : playlistIds )
                {
                    if ( prefetchEpisodesForPlaylist( playlistId ) )
                    {
                        hasLoadedFavourite = true;
                    }
                }

                // NOT_FOUND is posted only when no playlist saved anything. That includes a key
                // with no podcast playlists, where the loop does not run.
                if ( !hasLoadedFavourite )
                {
                    //noinspection unchecked
                    mPrefetchStatus.postValue( FetchStatus.NOT_FOUND );
                }
            }

        }.getMappedResource();
    }

    /**
     * Runs on the main thread as an observer callback. favoriteIds and ldEpisodeListData are the
     * state kept for this provider. Non-empty ids either replace the inner source or, when the
     * content is unchanged, leave everything as is. Empty ids detach the inner source and, when
     * ids had been seen before, also emit NOT_FOUND.
     */
    private void onEpisodesOfFavoritesChanged(
        Integer count,
        MediatorLiveData<Resource<List<UiListItem>>> provider,
        List<List<String>> favoriteIds,
        List<LiveData<Resource<List<UiListItem>>>> ldEpisodeListData,
        List<String> podcastIds )
    {
        Logging.INSTANCE.debug( "onEpisodesOfFavoritesChanged. [%s] -> [%s]", favoriteIds, podcastIds );
        if ( !podcastIds.isEmpty() )
        {
            // Example: with stored ids [a, b], an emission of [b, a] has the same content and
            // changes nothing, while [a, b, c] replaces the source.
            if ( favoriteIds.isEmpty() || favoriteIds.get( 0 ).isEmpty() ||
                listsHaveDifferentContent( favoriteIds.get( 0 ), podcastIds ) )
            {

                // Clean up old podcasts and replace them
                if ( !ldEpisodeListData.isEmpty() )
                {
                    // Must come before refreshFavourites clears the list, since that is the last
                    // reference to the old source.
                    provider.removeSource( ldEpisodeListData.get( 0 ) );
                }

                favoriteIds.clear();
                // Stores the emitted list object itself, not a copy, as the reference for the next
                // comparison.
                favoriteIds.add( podcastIds );

                refreshFavourites( count, ldEpisodeListData, provider, podcastIds );
            }
        }
        else
        {
            if ( !favoriteIds.isEmpty() )
            {
                favoriteIds.clear();

                if ( !ldEpisodeListData.isEmpty() )
                {
                    provider.removeSource( ldEpisodeListData.get( 0 ) );
                }

                // setValue is allowed here because MediatorLiveData calls its source observers on
                // the main thread.
                provider.setValue( new Resource<>( FetchStatus.NOT_FOUND, null ) );
            }
            else
            {
                // No ids seen before and none now: only an inner source left from earlier, if any,
                // is detached, and no value is emitted.
                if ( !ldEpisodeListData.isEmpty() )
                {
                    provider.removeSource( ldEpisodeListData.get( 0 ) );
                }
            }
        }
    }

    /**
     * Forwards episode resources to provider. CACHED becomes UPDATED, so observers never see
     * CACHED from this path; the cast requires the data to be an PagedList, otherwise it throws
     * ClassCastException. Every other status is forwarded as is.
     */
    private static void lambdaRefreshFavourites(
        final MediatorLiveData<Resource<List<UiListItem>>> provider,
        final Resource<List<UiListItem>> resource )
    {
        Logging.INSTANCE.verbose( "fetchEpisodeList onChange [%s]", resource );

        if ( resource.status == FetchStatus.CACHED )
        {
            provider.setValue( new Resource<>(
                FetchStatus.UPDATED,
                (PagedList) resource.data
            ));
        }
        else
        {
            provider.setValue( resource );
        }
    }

    /**
     * Compares as sets, in both directions, so order and duplicates are ignored. Example: [a, a,
     * b] and [b, a] count as the same, which returns false. Because the check is symmetric, the
     * order of the two arguments does not matter.
     */
    private boolean listsHaveDifferentContent(
        final List<String> podcastIds,
        final List<String> favoriteIds
    )
    {
        //noinspection SimplifiableIfStatement
        if ( favoriteIds.containsAll( podcastIds ) && podcastIds.containsAll( favoriteIds ) )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

}
