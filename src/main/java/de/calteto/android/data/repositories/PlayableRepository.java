/*
 * Supplies stations, podcasts, favorites, recommendations and list headers as LiveData, and
 * records favorite, subscription, download and recently-played changes. Each read builds an
 * anonymous CombinedRepository.SimpleResource or PagedResource and overrides its hooks: load from
 * DatabaseDataSource, optionally fetch from RadioNetworkDataSource, validate and save the remote
 * result, and map entities through PlayableMapper. The write methods hand their database call to
 * the executor from getExecutor() through a package-private *Internal method that does the work
 * directly. PodcastsOfLocalStationsWorker chains several reads (local stations, then their full
 * entities, then podcasts of their families) and keeps state between calls.
 * FullPlayableResourceMaker serves both fetching and refreshing one full playable.
 */
package de.calteto.android.data.repositories;

import android.location.Location;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;


import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.DetailKey;
import de.calteto.android.data.datasources.packets.FavoriteKey;
import de.calteto.android.data.datasources.packets.HeaderKey;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.LocalIdentifierKey;
import de.calteto.android.data.datasources.packets.RecommendationKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FilterBy;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.Objects;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logging;

import androidx.paging.PagedList;
import androidx.paging.DataSource;

import app.data.FetchStatus;
import app.data.PlayableRepository2;
import app.data.Resource;

import retrofit2.Response;

import rk.AppUtils;
import util.CollectionUtils;

public class PlayableRepository extends NowPlayingRepository implements PlayableRepository2
{
    private static final String TAG = PlayableRepository.class.getSimpleName();

    private final PlayableMapper mMapper;

    /**
     * These three sources (network, database, cache) are also handed to the superclass where it
     * takes them, but the resource hooks below reach them through these fields.
     */
    private final RadioNetworkDataSource mNetworkProcessor;
    private final DatabaseDataSource mDatabaseProcessor;
    private final MemoryCacheSource mCacheProcessor;
    private final PodcastsOfLocalStationsWorker mPodcastsOfLocalStationsWorker;

    public PlayableRepository(final DatabaseDataSource databaseProcessor,
                              final RadioNetworkDataSource networkProcessor,
                              final MemoryCacheSource cacheProcessor,
                              final PlayableMapper mapper,
                              final TimeoutRuleBase timeoutRuleBase)
    {
        super(databaseProcessor, networkProcessor, timeoutRuleBase);
        mNetworkProcessor = networkProcessor;
        mDatabaseProcessor = databaseProcessor;
        mCacheProcessor = cacheProcessor;
        mMapper = mapper;

        // Created once per repository, so every fetchPodcastsOfLocalStations call shares this
        // worker's location, station-id and family state.
        mPodcastsOfLocalStationsWorker = new PodcastsOfLocalStationsWorker();
    }

    /**
     * Inner (non-static) class so it can call the repository's fetchPlayableList and
     * fetchPlayablesFullRaw. Data flows local-stations list, to station ids, to full station
     * entities, to their families, to one podcast list per result mediator. Its fields are written
     * from observer callbacks, so it relies on all of them running on the thread LiveData
     * dispatches to.
     */
    public final class PodcastsOfLocalStationsWorker
    {
        private static final int COUNT_GUESS_LOCAL = 40;

        // all stations local to the current location
        private LiveData mLocalStationsData;
        // all full stations from the local stations -> used only internally
        private LiveData mFullStationInternalData;
        // the full stations data, observed by the returned results
        private final MediatorLiveData mFullStationData;

        /**
         * Station ids last used for a full-station fetch; getChanged compares against it so an
         * unchanged local list does not start a new fetch.
         */
        private Set<String> mPlayableIds;
        /**
         * Family set most recently computed from full station data, shared by all results; it is
         * written just before refreshFamilyData reads it.
         */
        private Set<String> mFamilies;
        /**
         * For each result mediator, the podcast-list LiveData currently attached to it, kept so it
         * can be detached when that result's families change.
         */
        private final Map<MediatorLiveData, LiveData> mLiveDataCache;
        /**
         * For each result mediator, the family set its current podcast list was built from;
         * onFullStationData compares new families against this, not against the shared mFamilies.
         */
        private final Map<MediatorLiveData, Set<String>> mResultFamilies;
        /**
         * Location of the current local-stations query; null until the first call and also when
         * that call passed null.
         */
        private Location mLocation;

        private PodcastsOfLocalStationsWorker()
        {
            mFullStationData = new MediatorLiveData();
            mLiveDataCache = new HashMap<>();
            mResultFamilies = new HashMap<>();
            // Starts as an empty set rather than null so the first log line and isEmpty checks can
            // read it before any station data arrives.
            mFamilies = Collections.emptySet();
        }

        /**
         * Returns a new mediator that emits the podcasts belonging to the families of the stations
         * local to location. It reuses the local-stations query unless this is the first call or
         * locationChanged reports a move; every result also observes the shared mFullStationData,
         * so one full-station fetch feeds all callers. Each result holds its own podcast-list
         * source, tracked in mLiveDataCache and mResultFamilies under the result itself.
         */
        public LiveData fetchPodcastsOfLocalStations(final Location location,
                                                     final DisplayType displayType,
                                                     final Integer requestTag)
        {
            Logging.logger.tag(TAG);
            Logging.logger.log("fetchPodcastsOfLocalStations: location = [%s]", location);

            // A fresh mediator per call; the per-result maps key on this object, so two calls
            // never share a podcast-list source.
            final MediatorLiveData result = new MediatorLiveData();

            if (mLocalStationsData == null)
            {
                Logging.logger.tag(TAG);
                Logging.logger.log("requestedLocation changed: [%s] -> [%s]", mLocation, location);
                refreshLocalStationsData(location);
            }
            else
            {
                if (locationChanged(location))
                {
                    Logging.logger.tag(TAG);
                    Logging.logger.log("requestedLocation changed: [%s] -> [%s]", mLocation, location);
                    refreshLocalStationsData(location);
                }
            }
            // Local-station changes do not write into result; they only drive
            // refreshFullStationData, whose output reaches result through the next source.
            result.addSource(mLocalStationsData, value -> onLocalStationsChanged((Resource) value));

            result.addSource(mFullStationData, stationList -> onFullStationData(result, displayType, requestTag, (List) stationList));

            return result;
        }

        /**
         * Called whenever the shared full-station data emits. Families are derived from the raw
         * station entities and compared with what this result last used. Example: a result built
         * from {a, b} that now sees {a, b, c} drops its old podcast list and requests one for all
         * three, while seeing {b, a} again changes nothing because set equality ignores order.
         */
        private void onFullStationData(MediatorLiveData result,
                                       DisplayType displayType,
                                       Integer requestTag, List stationList)
        {
            Logging.logger.tag(TAG);
            Logging.logger.log("fetchFullStationData: [%s]", stationList);

            final Set<String> families = familiesOfPlayables(stationList);

            final LiveData cachedFamilyData = mLiveDataCache.get(result);

            if (cachedFamilyData == null)
            {
                // With no list attached yet and no families, nothing is emitted, so the result
                // keeps waiting instead of reporting NOT_FOUND.
                if (!CollectionUtils.isEmpty(families))
                {
                    Logging.logger.tag(TAG);
                    Logging.logger.debug("familiesOfPlayables changed: [%s] -> [%s]", mFamilies, families);
                    mFamilies = families;
                    refreshFamilyData(displayType, result, requestTag);
                }
            }
            else
            {
                if (!families.equals(mResultFamilies.get(result)))
                {
                    Logging.logger.tag(TAG);
                    Logging.logger.debug("familiesOfPlayables changed: [%s] -> [%s]", mFamilies, families);
                    mFamilies = families;
                    Logging.logger.tag(TAG);
                    Logging.logger.log("removeFamilyData from [%s]", result);
                    // The old source is detached before the new one is attached, so a late value
                    // from the previous family query cannot overwrite the new list.
                    result.removeSource(cachedFamilyData);
                    mLiveDataCache.remove(result);
                    refreshFamilyData(displayType, result, requestTag);
                }
            }
        }

        /**
         * Records mFamilies for this result, then either emits NOT_FOUND or attaches one
         * podcast-list query for all families. The empty branch is reached only from the
         * changed-families path in onFullStationData, for example when a result built from {a}
         * later sees stations with no families.
         */
        private void refreshFamilyData(DisplayType displayType,
                                       MediatorLiveData result,
                                       Integer requestTag)
        {
            mResultFamilies.put(result, mFamilies);
            if (mFamilies.isEmpty())
            {
                Logging.logger.tag(TAG);
                Logging.logger.debug("refreshFamilyData with empty families -> NOT_FOUND");
                result.setValue(Resource.notFound());
            }
            else
            {
                // All families are joined into one argument for a single PODCASTS_IN_FAMILIES list
                // request rather than one request per family; the result's own requestTag and
                // displayType are passed through.
                final LiveData familyData =
                        fetchPlayableList(RepoData.of(new ListKey(StaticPodcastListSystemName.PODCASTS_IN_FAMILIES), requestTag, AppUtils.join(mFamilies)), displayType);

                mLiveDataCache.put(result, familyData);

                // Every value of the podcast list, including loading and error resources, is
                // forwarded unchanged to the caller's result.
                result.addSource(familyData, result::setValue);
            }
        }

        /**
         * Observer for the local-stations list. getChanged returns an empty set both for empty or
         * missing data and for an unchanged id set, so either case leaves the current full-station
         * fetch in place.
         */
        private void onLocalStationsChanged(Resource localPlayables)
        {
            Logging.logger.tag(TAG);
            Logging.logger.log("observe localStationsForPodcasts -> [%s]", localPlayables.data);

            final Set<String> newStations = getChanged(localPlayables);
            if (!newStations.isEmpty())
            {
                refreshFullStationData(newStations);
            }
        }

        /**
         * Replaces the internal full-station query: the previous one is detached from
         * mFullStationData first, so only the newest set of ids can emit into the shared mediator.
         */
        private void refreshFullStationData(final Set<String> playables)
        {
            mPlayableIds = playables;

            if (mFullStationInternalData != null)
            {
                mFullStationData.removeSource(mFullStationInternalData);
            }

            // Raw entities are requested because onFullStationData needs PlayableEntity families,
            // which the mapped Playable result would not give it.
            mFullStationInternalData = fetchPlayablesFullRaw(mPlayableIds, PlayableType.STATION);
            mFullStationData.addSource(mFullStationInternalData, mFullStationData::setValue);
        }

        /**
         * Only the query is replaced; results already returned keep observing the LiveData they
         * were given, and only later calls pick up the new one.
         */
        private void refreshLocalStationsData(Location location)
        {
            mLocation = location;

            mLocalStationsData = fetchPlayableList(RepoData.of(new ListKey(StaticStationListSystemName.STATIONS_LOCAL),
                    COUNT_GUESS_LOCAL,
                    mLocation));
        }

        /**
         * Returns the ids of the loaded local stations only when they differ from mPlayableIds,
         * otherwise an empty set. Example: with mPlayableIds {s1, s2}, a snapshot of s2, s1 yields
         * an empty set, and one of s1, s3 yields {s1, s3}. mPlayableIds itself is updated later,
         * by refreshFullStationData.
         */
        private Set<String> getChanged(final Resource localData)
        {
            Set<String> stationIds = Collections.emptySet();
            // The data is cast to PagedList, so this relies on the local-stations list resource
            // carrying a PagedList; snapshot() copies what is loaded so far.
            if (localData != null && localData.data != null && !((PagedList) localData.data).isEmpty())
            {
                stationIds = idsOfPlayables(((PagedList) localData.data).snapshot());

                if (!stationIds.equals(mPlayableIds))
                {
                    Logging.logger.tag(TAG);
                    Logging.logger.debug("idsOfPlayables changed: [%s] -> [%s]", mPlayableIds, stationIds);
                }
                else
                {
                    stationIds = Collections.emptySet();
                }
            }

            return stationIds;
        }

        private Set<String> idsOfPlayables(List<UiListItem> localPlayables)
        {
            Set<String> localPlayableIds = new HashSet<>();
            for (UiListItem station : localPlayables)
            {
                localPlayableIds.add(station.getId());
            }
            return localPlayableIds;
        }

        /**
         * Null entities and entities without families are skipped, so a station list with no
         * families yields an empty set, which onFullStationData treats as nothing to fetch unless
         * a list is already attached.
         */
        private Set<String> familiesOfPlayables(Collection<PlayableEntity> localPlayables)
        {
            Set<String> stationFamilies = new HashSet<>();
            for (PlayableEntity station : localPlayables)
            {
                if (station == null || station.getFamilies() == null) continue;

                stationFamilies.addAll(station.getFamilies());
            }
            return stationFamilies;
        }

        /**
         * Treats a move of more than 0.01 degrees in latitude or longitude as a change. Example:
         * 52.520 to 52.525 (difference 0.005) keeps the old query, while 52.520 to 52.535
         * (difference 0.015) refreshes it. Null to null is unchanged, and a switch between null
         * and a location counts as a change.
         */
        private boolean locationChanged(Location location)
        {
            if (location == null)
            {
                return mLocation != null;
            }
            else
            {
                return mLocation == null ||
                        (Math.abs(mLocation.getLatitude() - location.getLatitude()) > 0.01 ||
                                Math.abs(mLocation.getLongitude() - location.getLongitude()) > 0.01);
            }
        }
    }

    /**
     * Returns at once; the database write runs later on the executor.
     */
    public void addRecentlyPlayed(List<MediaIdentifier> episodes)
    {
        getExecutor().execute(() -> addRecentlyPlayedToDatabase(episodes));
    }

    /*package*/void addRecentlyPlayedToDatabase(List<MediaIdentifier> recentlyPlayed)
    {
        // Runs directly on the calling thread; addRecentlyPlayed is the wrapper that moves it onto
        // the executor.
        mDatabaseProcessor.addToRecentlyListened(recentlyPlayed);
    }

    /**
     * Paged favorites of one type, read only from the database, with each entity mapped to a
     * UiListItem in displayType; requestTag is passed to the database query.
     */
    public LiveData fetchFavorites(final PlayableType playableType,
                                   final DisplayType displayType,
                                   final Integer requestTag)
    {
        return new CombinedRepository.PagedResource<PlayableEntity, UiListItem, FavoriteKey, PlayableEntity>
                                        (RepoData.of(new FavoriteKey(playableType))) {
            @Override
            public DataSource.Factory loadLocalData()
            {
                return mDatabaseProcessor.fetchFavorites(playableType, requestTag);
            }

            @Override
            public UiListItem map(PlayableEntity input)
            {
                return mMapper.map(input, displayType);
            }
        }.getMappedResource();
    }

    /**
     * Like fetchFavorites but maps to full Playable objects with no request tag. As each entity is
     * mapped, a full-detail refresh is also started for it, so paging through the favorites
     * triggers one FullPlayableResourceMaker refresh per mapped item.
     */
    public LiveData fetchFavoritesFull(final PlayableType playableType,
                                       final DisplayType displayType)
    {
        return new CombinedRepository.PagedResource<PlayableEntity, Playable, FavoriteKey, List<PlayableEntity>>
                                        (RepoData.of(new FavoriteKey(playableType))) {
            @Override
            public DataSource.Factory loadLocalData()
            {
                return mDatabaseProcessor.fetchFavorites(playableType, null);
            }

            @Override
            public Playable map(PlayableEntity input)
            {
                final Playable map = mMapper.map(input, displayType);

                // Fails fast with NullPointerException if the mapper yields null, before its
                // identifier is used to start a refresh.
                Objects.requireNonNull(map);
                refreshPlayableFull(map.getIdentifier());

                return map;
            }
        }.getMappedResource();
    }

    /**
     * Single playable with full details. FullPlayableResourceMaker supplies the local, remote,
     * status, validation and save hooks; refreshPlayableFull uses the same class.
     */
    @Override
    public LiveData fetchFullPlayable(PlayableIdentifier playableIdentifier)
    {
        return new FullPlayableResourceMaker(playableIdentifier).getMappedResource();
    }

    /**
     * Full details for a set of ids of one type: read locally, fetched remotely with the ids
     * joined into one request, saved, and mapped to a list of Playable.
     */
    @Override
    public LiveData fetchFullPlayables(final Set<String> playableIds, final PlayableType type)
    {
        return new CombinedRepository.SimpleResource<List<PlayableEntity>, List<Playable>, DetailKey>
                                        (RepoData.of(new DetailKey(playableIds, DetailKey.DetailType.PLAYABLE))) {
            @Override
            public LiveData<List<PlayableEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchPlayables(playableIds, type);
            }

            @Override
            public List<Playable> map(List<PlayableEntity> input)
            {
                return mMapper.map(input);
            }

            @Override
            public boolean validate(List<PlayableEntity> data)
            {
                // Filters the list in place: invalid entities are removed through the iterator and
                // the rest are marked as fetched in full. It always returns true, so a response
                // whose entities were all removed is still accepted as an empty list.
                for (Iterator<PlayableEntity> iterator = data.iterator(); iterator.hasNext(); )
                {
                    final PlayableEntity playableEntity = iterator.next();
                    if (!PlayableEntity.validate(playableEntity, type))
                    {
                        iterator.remove();
                    }
                    else
                    {
                        playableEntity.setHasFetchedFull(true);
                    }
                }

                return true;
            }

            @Override
            public Response<List<PlayableEntity>> loadRemoteApiData(ApiData<DetailKey> key) throws IOException
            {
                return mNetworkProcessor.getDetailsForPlayables(AppUtils.join(playableIds), type);
            }

            @Override
            public void saveRemoteResult(List<PlayableEntity> remoteData, ApiData<DetailKey> key)
            {
                mDatabaseProcessor.savePlayables(remoteData);
            }
        }.getMappedResource();
    }

    /**
     * Synchronous database read on the caller's thread with no LiveData; the annotation allows a
     * null result.
     */
    public @Nullable Playable fetchLastFavoriteImmediate(PlayableType type)
    {
        final PlayableEntity playableEntity = mDatabaseProcessor.fetchLastFavoriteImmediate(type);
        return mMapper.map(playableEntity);
    }

    /**
     * Most recently played playable of one type, read only from the database and mapped to
     * Playable.
     */
    public LiveData fetchLastPlayedPlayable(final PlayableType playableType)
    {
        return new CombinedRepository.SimpleResource<PlayableEntity, Playable, FavoriteKey>
                                        (RepoData.of(new FavoriteKey(playableType))) {
            @Override
            public LiveData<PlayableEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchLastPlayedPlayable(playableType);
            }

            @Override
            public Playable map(PlayableEntity input)
            {
                return mMapper.map(input);
            }
        }.getMappedResource();
    }

    /**
     * Recently played playables of one type up to limit, from the database only.
     */
    public LiveData fetchLastPlayedPlayables(final PlayableType playableType, final Integer limit)
    {
        return new CombinedRepository.SimpleResource<List<PlayableEntity>, List<UiListItem>, FavoriteKey>
                                        (RepoData.of(new FavoriteKey(playableType))) {
            @Override
            public LiveData<List<PlayableEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchLastPlayedPlayables(playableType, limit);
            }

            @Override
            public List<UiListItem> map(List<PlayableEntity> input)
            {
                // The mapped list is copied into a new ArrayList so it can be returned as a list
                // of UiListItem.
                return new ArrayList<>(mMapper.map(input));
            }
        }.getMappedResource();
    }

    /**
     * Synchronous lookup by slug and type on the caller's thread; the annotation allows a null
     * result.
     */
    @Override
    public @Nullable Playable fetchPlayableImmediate(String slug, PlayableType type)
    {
        final PlayableEntity entity = mDatabaseProcessor.fetchPlayableImmediate(slug, type);
        return mMapper.map(entity);
    }

    /**
     * Paged list with a sort order, default display type and disabled entries allowed.
     */
    public LiveData fetchPlayableList(final RepoData<ListKey> repoData,
                                      final SortBy sortBy)
    {
        return fetchPlayableList(repoData, sortBy, null, true);
    }

    /**
     * Header data for a list, read from the stored list entity in the database only.
     */
    @Override
    public LiveData fetchPlayableListData(final ListSystemName listSystemName)
    {
        final RepoData repoData = RepoData.of(new HeaderKey(listSystemName));
        return new CombinedRepository.SimpleResource<PlayableListEntity, HeaderData, HeaderKey>
                                        (repoData) {
            @Override
            public LiveData<PlayableListEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchPlayableList(repoData);
            }

            @Override
            public HeaderData map(PlayableListEntity input)
            {
                return mMapper.mapHeaderData(input);
            }
        }.getMappedResource();
    }

    /**
     * Used by PodcastsOfLocalStationsWorker: returns the stored and remotely refreshed entities
     * unmapped through getRawEntity. The remote request sends the key's string form, not the
     * joined id set used by fetchFullPlayables.
     */
    public LiveData fetchPlayablesFullRaw(final Set<String> playableIds, final PlayableType type)
    {
        return new CombinedRepository.SimpleResource<List<PlayableEntity>, Playable, DetailKey>
                                        (RepoData.of(new DetailKey(playableIds, DetailKey.DetailType.PLAYABLE))) {
            @Override
            public LiveData<List<PlayableEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchPlayables(playableIds, type);
            }

            @Override
            public Response<List<PlayableEntity>> loadRemoteApiData(ApiData<DetailKey> key) throws IOException
            {
                return mNetworkProcessor.getDetailsForPlayables(key.getKey().asStringKey(), type);
            }

            @Override
            public Playable map(List<PlayableEntity> input)
            {
                // only the raw entities are handed out, nothing is mapped
                return null;
            }

            @Override
            public void saveRemoteResult(List<PlayableEntity> remoteData, ApiData<DetailKey> key)
            {
                // Uses the two-argument save with null as the second argument, unlike
                // fetchFullPlayables, which calls the one-argument save.
                mDatabaseProcessor.savePlayables(remoteData, null);
            }
        }.getRawEntity();
    }

    /**
     * Paged list with the list's default display type, no sort order and disabled entries allowed.
     */
    public LiveData fetchPlayableList(final RepoData<ListKey> repoData)
    {
        return fetchPlayableList(repoData, null, null, true);
    }

    /**
     * Paged list in the given display type, no sort order and disabled entries allowed.
     */
    public LiveData fetchPlayableList(final RepoData<ListKey> repoData, final DisplayType displayType)
    {
        return fetchPlayableList(repoData, null, displayType, true);
    }

    /**
     * General paged list. A null displayType falls back to the list's own default, and that
     * effective type is used both for mapping and for the now-playing decision after a remote
     * save. Local pages come from the database with sortBy and allowDisabled, and the database
     * also supplies the offset for the next remote page.
     */
    public LiveData fetchPlayableList(final RepoData<ListKey> repoData, final SortBy sortBy, final DisplayType displayType, final boolean allowDisabled)
    {
        // build the type we want to display (if not overput)
        final DisplayType effectiveDisplayType =
                (displayType == null) ? repoData.getKey().getList().getDefaultDisplayType() // take default display type
                                       : displayType; // take the set displayType

        return new CombinedRepository.PagedResource<PlayableEntity, UiListItem, ListKey, PlayableListEntity>
                                        (repoData) {

            @Override
            public int getNextItemOffset()
            {
                return mDatabaseProcessor.fetchPlayableRequestOffset(repoData);
            }

            @Override
            public DataSource.Factory loadLocalData()
            {
                return mDatabaseProcessor.fetchPlayablesForList(repoData, sortBy, allowDisabled);
            }

            @Override
            public Response<PlayableListEntity> loadRemoteApiData(ApiData<ListKey> key) throws IOException
            {
                return mNetworkProcessor.fetchPlayableList(key);
            }

            @Override
            public Playable map(PlayableEntity input)
            {
                return mMapper.map(input, effectiveDisplayType);
            }

            @Override
            public boolean validate(PlayableListEntity data)
            {
                // The response is checked against the list's string key and the playable type the
                // list is associated with.
                return PlayableListEntity.validate(data, repoData.getKey().asStringKey(), repoData.getKey().getList().associatedType());
            }

            @Override
            public void saveRemoteResult(PlayableListEntity remoteData, ApiData<ListKey> key)
            {
                // The third argument is true only for the first page (offset 0), telling the
                // database this response starts the list anew.
                mDatabaseProcessor.savePlayableList(remoteData, key, key.getOffset() == 0);

                // special handling for stations
                // for all but carousels we refresh their now playing info
                if (repoData.getKey().getList().associatedType().equals(PlayableType.STATION) &&
                        effectiveDisplayType != DisplayType.CAROUSEL && effectiveDisplayType != DisplayType.LOADING_CAROUSEL)
                {
                    // LOADING_CAROUSEL is excluded along with CAROUSEL, so a list shown as either
                    // never refreshes now-playing info here.
                    refreshNowPlaying(remoteData);
                }
            }
        }.getMappedResource();
    }

    /**
     * Paged playables in the same family as the reference playable, up to limit, from the database
     * only. A null itemType falls back to the STATIONS_IN_FAMILY default display type.
     */
    public LiveData fetchPlayablesInFamilyLocal(
                                                                final PlayableIdentifier refPlayableIdentifier,
                                                                final Integer limit,
                                                                @Nullable final DisplayType itemType)
    {
        final DisplayType displayType = itemType == null ? StaticStationListSystemName.STATIONS_IN_FAMILY.getDefaultDisplayType() : itemType;

        return new CombinedRepository.PagedResource<PlayableEntity, UiListItem, LocalIdentifierKey, PlayableListEntity>
                                        (RepoData.of(new LocalIdentifierKey(refPlayableIdentifier))) {
            @Override
            public DataSource.Factory loadLocalData()
            {
                return mDatabaseProcessor.getAllInFamily(refPlayableIdentifier, limit);
            }

            @Override
            public UiListItem map(PlayableEntity input)
            {
                return mMapper.map(input, displayType);
            }
        }.getMappedResource();
    }

    /**
     * Same as the three-argument form with a null request tag.
     */
    @Override
    public LiveData fetchPodcastsOfLocalStations(final Location location,
                                                 final DisplayType displayType)
    {
        return mPodcastsOfLocalStationsWorker.fetchPodcastsOfLocalStations(location, displayType, null);
    }

    @Override
    public LiveData fetchPodcastsOfLocalStations(final Location location,
                                                 final DisplayType displayType,
                                                 final Integer requestTag)
    {
        return mPodcastsOfLocalStationsWorker.fetchPodcastsOfLocalStations(location, displayType, requestTag);
    }

    /**
     * Recommendation names for one type. Whether a local entity counts as CACHED or UPDATED is
     * decided by the memory cache's hitOrUpdate.
     */
    public LiveData fetchRecommendations(final PlayableType playableType)
    {
        return new CombinedRepository.SimpleResource<RecommendationEntity, List<String>, RecommendationKey>
                                        (RepoData.of(new RecommendationKey(playableType))) {
            @Override
            public LiveData<RecommendationEntity> loadLocalData()
            {

                return mDatabaseProcessor.fetchRecommendations(playableType);
            }

            @Override
            public Response<RecommendationEntity> loadRemoteApiData(ApiData<RecommendationKey> key) throws IOException
            {
                return mNetworkProcessor.fetchRecommendations(playableType);
            }

            @Override
            public FetchStatus getStatus(RecommendationEntity data)
            {
                return mCacheProcessor.hitOrUpdate(data) ? FetchStatus.CACHED : FetchStatus.UPDATED;
            }

            @Override
            public List<String> map(RecommendationEntity input)
            {
                return input.getRecommendationNames();
            }

            @Override
            public void saveRemoteResult(RecommendationEntity remoteData, ApiData<RecommendationKey> key)
            {
                // The requested type is set on the entity before saving, so the stored row carries
                // the same type that loadLocalData passes to the database.
                remoteData.setType(playableType);
                mDatabaseProcessor.saveRecommendations(remoteData);
            }
        }.getMappedResource();
    }

    /**
     * All favorites of one type as a single list, from the database only, and always reported as
     * UPDATED.
     */
    @Override
    public LiveData fetchUnPagedFavorites(final PlayableType playableType,
                                          final DisplayType displayType)
    {
        return new CombinedRepository.SimpleResource<List<PlayableEntity>, List<Playable>, FavoriteKey>
                                        (RepoData.of(new FavoriteKey(playableType))) {
            @Override
            public LiveData<List<PlayableEntity>> loadLocalData()
            {
                return mDatabaseProcessor.fetchAllFavorites(playableType);
            }

            @Override
            public FetchStatus getStatus(List<PlayableEntity> data)
            {
                return FetchStatus.UPDATED;
            }

            @Override
            public List<Playable> map(List<PlayableEntity> input)
            {
                // Sorted by the user's order and mapped in displayType, with null as the second
                // argument.
                return mMapper.mapSortTrim(input, null, SortBy.USER_ORDERED_POSITION, displayType);
            }
        }.getMappedResource();
    }

    /**
     * Non-paged list: the whole stored list entity is loaded, fetched remotely when needed, and
     * saved. The mapper then filters its elements and trims them to repoData's limit, sorts them,
     * and maps them in displayType. updateLocalDataAsync lets the database refresh the playables
     * of a local list.
     */
    public LiveData fetchUnPagedList(final RepoData<ListKey> repoData,
                                     final SortBy sortBy,
                                     final List<FilterBy> filterBy,
                                     final DisplayType displayType)
    {
        return new CombinedRepository.SimpleResource<PlayableListEntity, List<UiListItem>, ListKey>
                                        (repoData) {
            @Override
            public LiveData<PlayableListEntity> loadLocalData()
            {
                return mDatabaseProcessor.fetchPlayableList(repoData);
            }

            @Override
            public Response<PlayableListEntity> loadRemoteApiData(ApiData<ListKey> key) throws IOException
            {
                return mNetworkProcessor.fetchPlayableList(key);
            }

            @Override
            public List<UiListItem> map(PlayableListEntity input)
            {
                return new ArrayList<>(mMapper.mapFilterTrimSort(input.getElements(),
                        repoData.getLimit(), sortBy, filterBy, displayType));
            }

            @Override
            public boolean validate(PlayableListEntity data)
            {
                return PlayableListEntity.validate(data, repoData.getKey().asStringKey(), repoData.getKey().getList().associatedType());
            }

            @Override
            public void saveRemoteResult(PlayableListEntity remoteData, ApiData<ListKey> key)
            {
                // As in the paged variant, a zero offset marks the response as the first page.
                mDatabaseProcessor.savePlayableList(remoteData, key, key.getOffset() == 0);
            }

            @Override
            public PlayableListEntity updateLocalDataAsync(final PlayableListEntity localData)
            {
                return mDatabaseProcessor.updatePlayables(localData);
            }
        }.getMappedResource();
    }

    /**
     * Emits true when the database count of favorites of this type is above zero, false for zero.
     * It uses an empty key because nothing is fetched remotely.
     */
    @Override
    public LiveData hasFavorites(PlayableType type)
    {
        return new CombinedRepository.SimpleResource<Integer, Boolean, RepoData.EmptyKey>
                                        (RepoData.empty()) {
            @Override
            public LiveData<Integer> loadLocalData()
            {
                return mDatabaseProcessor.getFavoriteCount(type);
            }

            @Override
            public Boolean map(Integer input)
            {
                return input > 0;
            }
        }.getMappedResource();
    }

    /**
     * Starts a fresh fetch of one playable's full details without returning LiveData;
     * fetchFavoritesFull calls this for every item it maps.
     */
    @Override
    public void refreshPlayableFull(final PlayableIdentifier identifier) {
        new FullPlayableResourceMaker(identifier).refresh();
    }

    /**
     * Returns at once; the removal runs later on the executor.
     */
    public void removeRecentlyPlayed(List<MediaIdentifier> episodes)
    {
        getExecutor().execute(() -> removeRecentlyPlayedFromDatabase(episodes));
    }

    /*package*/void removeRecentlyPlayedFromDatabase(List<MediaIdentifier> recentlyPlayed)
    {
        mDatabaseProcessor.removeFromRecentlyListened(recentlyPlayed);
    }

    /**
     * Logs the call, then saves the favorite flag on the executor; see setFavoriteValueInternal
     * for the podcast side effect.
     */
    @Override
    public void setFavoriteValue(final PlayableIdentifier identifier, final boolean isFavorite)
    {
        Logging.logger.tag(TAG);
        Logging.logger.log("setFavoriteValue with: identifier = [%s], isFavorite = [%s]", identifier, isFavorite);
        getExecutor().execute(() -> setFavoriteValueInternal(identifier, isFavorite));
    }

    @Override
    public void setFavoriteValue(final MediaIdentifier id, final boolean isFavorite)
    {
        Logging.logger.tag(TAG);
        Logging.logger.log("setFavoriteValue with: id = [%s], isFavorite = [%s]", id, isFavorite);
        // Only stations are accepted; they are converted to a PlayableIdentifier from the slug.
        // Any other media type throws IllegalArgumentException on the caller's thread and nothing
        // is queued.
        if (id.getType() == MediaType.STATION)
        {
            setFavoriteValue(new PlayableIdentifier(id.getSlug(), PlayableType.STATION), isFavorite);
        }
        else
        {
            throw new IllegalArgumentException("setFavoriteValue can only be called with Stations. Did you mean to call the EpisodeRepository?");
        }
    }

    /*package*/void setFavoriteValueInternal(PlayableIdentifier identifier, boolean isFavorite)
    {
        // The favorite flag is saved first; for an unfavorited podcast or podcast playlist, auto
        // download is then switched off for the same slug.
        mDatabaseProcessor.saveFavoriteValue(identifier, isFavorite);

        // automatically disable auto download for podcasts, which are not marked favorite anymore
        if ((identifier.getType() == PlayableType.PODCAST || identifier.getType() == PlayableType.PODCAST_PLAYLIST)
                && !isFavorite) {
            mDatabaseProcessor.savePodcastAutoDownloadValue(identifier.getSlug(), false);
        }
    }

    /**
     * Batch form keyed by slug; all entries share one type, and the work runs on the executor.
     */
    @Override
    public void setFavoriteValues(Map<String, Boolean> favoriteValues, final PlayableType type)
    {
        getExecutor().execute(() -> setFavoriteValuesInternal(favoriteValues, type));
    }

    /*package*/void setFavoriteValuesInternal(Map<String, Boolean> favoriteValues, final PlayableType type)
    {
        // All values are saved in one call; for podcast types the FALSE entries then get auto
        // download switched off one at a time.
        mDatabaseProcessor.saveFavoriteValues(favoriteValues, type);

        // automatically disable auto download for podcasts, which are not marked favorite anymore
        if (type == PlayableType.PODCAST || type == PlayableType.PODCAST_PLAYLIST) {
            verifyAutoDownloadValues(favoriteValues);
        }
    }

    /**
     * If any podcast is marked as NOT favorite, set auto download to false as well.
     */
    private void verifyAutoDownloadValues(Map<String, Boolean> favoriteValues) {
        for (Map.Entry<String, Boolean> entry : favoriteValues.entrySet()) {
            // Only explicit FALSE values switch auto download off; TRUE and null entries are left
            // untouched.
            if (Boolean.FALSE.equals(entry.getValue())) {
                mDatabaseProcessor.savePodcastAutoDownloadValue(entry.getKey(), false);
            }
        }
    }

    /**
     * Stores a download request flag for one podcast slug on the executor.
     */
    public void setPodcastDownloadRequest(final String slug, final boolean value)
    {
        getExecutor().execute(() -> setPodcastDownloadRequestInternal(slug, value));
    }

    /*package*/void setPodcastDownloadRequestInternal(String slug, boolean value)
    {
        mDatabaseProcessor.savePodcastDownloadRequest(slug, value);
    }

    /**
     * Batch form of setPodcastDownloadRequest, keyed by slug, saved in one database call on the
     * executor.
     */
    public void setPodcastDownloadValues(Map<String, Boolean> downloadableValues)
    {
        getExecutor().execute(() -> setPodcastDownloadValuesInternal(downloadableValues));
    }

    /*package*/void setPodcastDownloadValuesInternal(Map<String, Boolean> downloadValues)
    {
        mDatabaseProcessor.savePodcastDownloadRequests(downloadValues);
    }

    @Override
    public void setSubscribedValue(PlayableIdentifier identifier, boolean isSubscribed)
    {
        Logging.logger.tag(TAG);
        Logging.logger.log("setSubscribedValue with: identifier = [%s], isSubscribed = [%s]", identifier, isSubscribed);
        // Only PODCAST is accepted, not PODCAST_PLAYLIST; any other type throws on the caller's
        // thread and nothing is queued.
        if (identifier.getType() == PlayableType.PODCAST)
        {
            getExecutor().execute(() -> setSubscribedValueInternal(identifier, isSubscribed));
        }
        else
        {
            throw new IllegalArgumentException("setSubscribedValue can only be called with Podcasts");
        }
    }

    /*package*/void setSubscribedValueInternal(PlayableIdentifier identifier, boolean isSubscribed)
    {
        mDatabaseProcessor.saveSubscribedValue(identifier, isSubscribed);
    }

    /**
     * Batch subscription flags keyed by slug, saved in one database call on the executor with no
     * type check.
     */
    @Override
    public void setSubscribedValues(Map<String, Boolean> subscribeValues)
    {
        Logging.logger.tag(TAG);
        Logging.logger.log("setSubscribedValues called with: subscribeValues = [%s]", subscribeValues);
        getExecutor().execute(() -> setSubscribedValuesInternal(subscribeValues));
    }


    /*package*/void setSubscribedValuesInternal(Map<String, Boolean> subscribeValues)
    {
        mDatabaseProcessor.saveSubscribedValues(subscribeValues);
    }

    /**
     * Resource for one playable in full detail, keyed by its slug. The local row and remote
     * details are looked up by slug and type; the memory cache decides whether the local data
     * counts as CACHED or UPDATED. A valid remote entity is marked as fetched in full before it is
     * saved under the requested slug. fetchFullPlayable takes its mapped LiveData, and
     * refreshPlayableFull only calls refresh().
     */
    public final class FullPlayableResourceMaker extends CombinedRepository.SimpleResource<PlayableEntity, Playable, DetailKey>
    {
        private final PlayableType mType;
        private final String mPlayableId;


        private FullPlayableResourceMaker(PlayableIdentifier playableIdentifier)
        {
            // The detail key holds only the slug; the type is kept separately for the database and
            // network calls.
            super(RepoData.of(new DetailKey(playableIdentifier.getSlug(), DetailKey.DetailType.PLAYABLE)));

            mType = playableIdentifier.getType();
            mPlayableId = playableIdentifier.getSlug();
        }

        @Override
        public LiveData<PlayableEntity> loadLocalData()
        {
            return mDatabaseProcessor.fetchPlayable(mPlayableId, mType);
        }

        @Override
        public Response<PlayableEntity> loadRemoteApiData(ApiData<DetailKey> key) throws IOException
        {
            return mNetworkProcessor.getDetailsForPlayable(mPlayableId, mType);
        }

        @Override
        public FetchStatus getStatus(PlayableEntity data)
        {
            return mCacheProcessor.hitOrUpdate(data) ? FetchStatus.CACHED : FetchStatus.UPDATED;
        }

        @Override
        public Playable map(PlayableEntity input)
        {
            return mMapper.map(input);
        }

        @Override
        public boolean validate(PlayableEntity data)
        {
            // A valid entity is marked as fetched in full and logged; an invalid one is returned
            // as false and left unchanged.
            final boolean validate = PlayableEntity.validate(data, mType);
            if (validate)
            {
                data.setHasFetchedFull(true);
                Logging.logger.tag(TAG);
                Logging.logger.log("%s [%s] was fetchedFull", data.getType(), data.getId());
            }

            return validate;
        }

        @Override
        public void saveRemoteResult(PlayableEntity remoteData, ApiData<DetailKey> key)
        {
            // Saved under the requested slug rather than any id inside the response, so the local
            // lookup by mPlayableId finds it.
            mDatabaseProcessor.savePlayable(mPlayableId, remoteData);
        }
    }
}
