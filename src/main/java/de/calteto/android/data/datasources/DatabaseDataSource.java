/*
 * Translates player, library, download, favourite, playlist, tag, search and alarm-clock
 * operations into calls on eight DAOs. Methods marked @WorkerThread read or write synchronously,
 * while others return LiveData or paging factories for observation. Ordered collections
 * (favourites, the episode playlist, podcasts with downloads) move an id to the front with
 * amendOrderedList and then rewrite every position. Before a relation is written, placeholder
 * playable and list rows are inserted through insertOrIgnore calls so the relation has rows to
 * point at. After most changes, the modified time of lists holding the affected playables or
 * episodes is set to the current time.
 */
package de.calteto.android.data.datasources;

import android.database.sqlite.SQLiteBlobTooBigException;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.database.daos.AlarmClockDao;
import de.calteto.android.data.database.daos.EpisodeDao;
import de.calteto.android.data.database.daos.PlayableDao;
import de.calteto.android.data.database.daos.RecommendationDao;
import de.calteto.android.data.database.daos.SearchTermsDao;
import de.calteto.android.data.database.daos.SongDao;
import de.calteto.android.data.database.daos.StateDao;
import de.calteto.android.data.database.daos.TagDao;
import de.calteto.android.data.datasources.packets.EpisodeListKey;
import de.calteto.android.data.datasources.packets.EpisodeOwnersKey;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.SearchKey;
import de.calteto.android.data.datasources.packets.SongKey;
import de.calteto.android.data.datasources.packets.TagKey;
import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.NowPlayingEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.PlayableListRelation;
import de.calteto.android.data.entities.PlayerStateEntity;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.data.entities.SearchTermEntity;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.data.utils.ChangeDetector;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Stream;

import media.IdNamePair;

import iol.session.CollectionUtils;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import logging.Logging;

import app.state.StateHolder;

public class DatabaseDataSource extends DataSource
{
    /**
     * Sentinel handed to DAO queries when a caller gives no limit. sqliteLimit and the episode
     * fetchers turn a null limit into this value, and SQLite reads a negative LIMIT as unbounded.
     */
    public static final int DB_NO_LIMIT = -1;

    /**
     * Log tag set on the shared logger right before each log call, because the logger's tag is set
     * separately from the message.
     */
    private static final String TAG = DatabaseDataSource.class.getSimpleName();

    /**
     * The DAOs are the only storage this class works on itself; the StateHolder is only handed to
     * the superclass.
     */
    private final PlayableDao mPlayableDao;
    private final EpisodeDao mEpisodeDao;
    private final TagDao mTagDao;
    private final RecommendationDao mRecommendationDao;
    private final StateDao mStateDao;
    private final SongDao mSongDao;
    private final SearchTermsDao mSearchTermsDao;

    private final AlarmClockDao mAlarmClockDao;

    //region Constructor

    public DatabaseDataSource(@NonNull PlayableDao playableDao,
                              @NonNull EpisodeDao episodeDao,
                              @NonNull TagDao tagDao,
                              @NonNull RecommendationDao recommendationDao,
                              @NonNull StateDao stateDao,
                              @NonNull StateHolder stateHolder,
                              @NonNull SongDao songDao,
                              @NonNull SearchTermsDao searchTermsDao,
                              @NonNull AlarmClockDao alarmClockDao)
    {
        // The StateHolder goes to DataSource and is not kept in a field here.
        super(stateHolder);
        mPlayableDao = playableDao;
        mEpisodeDao = episodeDao;
        mTagDao = tagDao;
        mRecommendationDao = recommendationDao;
        mStateDao = stateDao;
        mSongDao = songDao;
        mSearchTermsDao = searchTermsDao;

        mAlarmClockDao = alarmClockDao;
    }

    //endregion

    @WorkerThread
    public void addToRecentlyListened(@Nullable final List<MediaIdentifier> mediaIdentifierList)
    {
        // A null or empty list returns at once, so no list row is created and no modified time
        // changes.
        if (CollectionUtils.isEmpty(mediaIdentifierList))
        {
            return;
        }
        for (MediaIdentifier mediaIdentifier : mediaIdentifierList)
        {
            addToRecentlyListened(mediaIdentifier);
        }
    }

    /**
     * Records one item in a "last listened" list. Stations are stored under their own slug. For
     * episodes, the parent podcast id is looked up and the podcast is stored, so the podcast list
     * never holds episode ids.
     */
    @WorkerThread
    private void addToRecentlyListened(@NonNull MediaIdentifier mediaIdentifier)
    {
        //Find the list
        PlayableType playableTypeToStore;
        String parentId;
        ListSystemName listSystemName;

        if (mediaIdentifier.getType() == MediaType.STATION)
        {
            listSystemName = StaticStationListSystemName.LAST_LISTENED_STATIONS;
            playableTypeToStore = PlayableType.STATION;
            parentId = mediaIdentifier.getSlug();
        }
        else
        {
            listSystemName = StaticPodcastListSystemName.LAST_LISTENED_PODCASTS;
            playableTypeToStore = PlayableType.PODCAST;
            // The episode's slug is resolved to its podcast id. This needs the episode row to be
            // stored already, or the lookup comes back empty.
            parentId = mEpisodeDao.fetchParentIdImmediate(mediaIdentifier.getSlug());

            // With no parent podcast, nothing is written and the list's modified time is left
            // unchanged.
            if (TextUtils.isEmpty(parentId))
            {
                Logging.logger.tag(TAG);
                Logging.logger.wtf("Unable to find parent podcast for episode [%s] - not saving. ", mediaIdentifier);
                return;
            }
        }
        // A bare playable row (id and type only) is inserted first, and the list row is ensured
        // second, so both ends of the relation have a row before it is inserted.
        verifyPlayableExists(parentId, playableTypeToStore);
        long listId = verifyPlayableListExists(listSystemName);

        //Save the relation
        mPlayableDao.insertOrIgnorePlayableRelation(new PlayableListRelation(listId, parentId, playableTypeToStore, 0));
        // The list's modified time is set even when the relation already existed and the insert
        // was ignored.
        mPlayableDao.updateListModified(listId, System.currentTimeMillis());
    }

    /**
     * Builds the list row for a system list and returns its id. The id is computed from a ListKey
     * through RepoData.uniqueNumericKey rather than read back from the database, so the value
     * returned does not depend on whether the insert took place.
     */
    private long verifyPlayableListExists(ListSystemName listSystemName)
    {
        //Check if a list without parent exists. Insert if not.
        RepoData<ListKey> key = RepoData.of(new ListKey(listSystemName));
        long lastListenedListId = key.uniqueNumericKey();

        PlayableListEntity listEntity = new PlayableListEntity();
        listEntity.setId(lastListenedListId);
        listEntity.setDisplayType(listSystemName.getDefaultDisplayType());
        listEntity.setSystemName(listSystemName.getIdentifier());

        // Runs on every call, so callers never have to check first whether the system list exists.
        mPlayableDao.insertOrIgnore(listEntity);

        return lastListenedListId;
    }

    @WorkerThread
    public void removeFromRecentlyListened(@Nullable final List<MediaIdentifier> mediaIdentifierList)
    {
        // Null or empty input is a no-op, as in addToRecentlyListened.
        if (CollectionUtils.isEmpty(mediaIdentifierList))
        {
            return;
        }
        for (MediaIdentifier mediaIdentifier : mediaIdentifierList)
        {
            removeListenedRelation(mediaIdentifier);
        }
    }

    /**
     * Mirrors addToRecentlyListened: episodes resolve to their parent podcast, and the relation
     * for that podcast is deleted from the matching "last listened" list.
     */
    @WorkerThread
    private void removeListenedRelation(@NonNull MediaIdentifier mediaIdentifier)
    {
        ListSystemName listSystemName;
        PlayableType playableType;
        String parentId;
        if (mediaIdentifier.getType() == MediaType.STATION)
        {
            listSystemName = StaticStationListSystemName.LAST_LISTENED_STATIONS;
            playableType = PlayableType.STATION;
            parentId = mediaIdentifier.getSlug();
        }
        else
        {
            listSystemName = StaticPodcastListSystemName.LAST_LISTENED_PODCASTS;
            playableType = PlayableType.PODCAST;
            parentId = mEpisodeDao.fetchParentIdImmediate(mediaIdentifier.getSlug());

            if (TextUtils.isEmpty(parentId))
            {
                Logging.logger.tag(TAG);
                Logging.logger.wtf("Unable to find parent podcast for episode [%s] - not removing. ", mediaIdentifier);
                return;
            }
        }

        // This also inserts the list row if it is absent, so removing from a list that was never
        // created leaves an empty list behind.
        long listId = verifyPlayableListExists(listSystemName);

        // The relation is built with a null position, while the insert path uses 0.
        mPlayableDao.deletePlayableRelation(new PlayableListRelation(listId, parentId, playableType, null));
        mPlayableDao.updateListModified(listId, System.currentTimeMillis());
    }

    @WorkerThread
    public void saveSubscribedValues(@NonNull Map<String, Boolean> podcastSubscriptions)
    {
        // The whole map of podcast id to subscribed flag goes to the DAO in one call, with no list
        // timestamp update here.
        mPlayableDao.updatePodcastsSubscribed(podcastSubscriptions);
    }

    @WorkerThread
    public void savePodcastAutoDownloadValue(@NonNull String podcastId, boolean autoDownload)
    {
        // Booleans are stored as SQLite integers, 1 or 0, through sqliteBoolean.
        mPlayableDao.updatePodcastAutoDownload(podcastId, sqliteBoolean(autoDownload));
    }

    @WorkerThread
    public void savePodcastDownloadRequests(@Nullable Map<String, Boolean> podcastDownloadRequests)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("savePodcastDownloadRequests called with: downloads = [%s]", podcastDownloadRequests);

        // A null map is logged and then ignored, just like an empty one.
        boolean isNull = podcastDownloadRequests == null;

        if (!isNull && !podcastDownloadRequests.isEmpty())
        {
            // Entries keep the map's own iteration order. The loop index becomes each podcast's
            // position in the downloads order, so for a LinkedHashMap the insertion order decides
            // it.
            ArrayList<Map.Entry<String, Boolean>> sortedEntries = new ArrayList<>(podcastDownloadRequests.entrySet());

            Map.Entry<String, Boolean> current;
            for (int i = 0; i < podcastDownloadRequests.size(); i++)
            {
                current = sortedEntries.get(i);
                // A null Boolean value counts as false. Each call also inserts or deletes the
                // podcast's relation in the downloads list.
                doUpdatePodcastHasDownloads(current.getKey(), current.getValue() != null && current.getValue(), i);
            }

            //Rearrange has downloads in DB
            updateModifiedTimeForListsContainingPlayables(podcastDownloadRequests.keySet(), PlayableType.PODCAST);
        }
    }

    @WorkerThread
    public void saveFavoriteValue(@NonNull PlayableIdentifier identifier, boolean isFavorite)
    {
        // true moves the playable to the front of the favourites order and renumbers all of them.
        // false clears only this one entry.
        Logging.logger.tag(TAG);
        Logging.logger.verbose("saveFavoriteValue called with: playableId = [%s], setFavorite = [%s]", identifier, isFavorite);

        if (isFavorite)
        {
            saveFavorite(identifier);
        }
        else
        {
            saveUnfavorite(identifier);
        }
    }

    @WorkerThread
    public void saveFavoriteValues(@NonNull Map<String, Boolean> favorites, @NonNull PlayableType type)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("saveFavoriteValues called with: favorites = [%s], type = [%s]", favorites, type);
        // An empty map is skipped, so no list modified time is touched.
        if (favorites.isEmpty())
        {
            return;
        }

        ArrayList<Map.Entry<String, Boolean>> sortedEntries = new ArrayList<>(favorites.entrySet());

        Map.Entry<String, Boolean> current;
        // Positions follow the map's iteration order. For example, {a=true, b=false} writes a at
        // position 0 and b as not favourite at position 1.
        for (int i = 0; i < favorites.size(); i++)
        {
            current = sortedEntries.get(i);
            doUpdateFavorite(new PlayableIdentifier(current.getKey(), type), current.getValue() != null && current.getValue(), i);
        }

        //Rearrange Favorites in DB
        updateModifiedTimeForListsContainingPlayables(favorites.keySet(), type);
    }

    @WorkerThread
    public void saveSubscribedValue(@NonNull PlayableIdentifier identifier, boolean isSubscribed)
    {
        // Only the slug is used, so the identifier's type is not checked here.
        mPlayableDao.updatePodcastSubscribed(identifier.getSlug(), sqliteBoolean(isSubscribed));
    }

    @WorkerThread
    @Nullable
    public Long getLastModifiedPlayableList(long key)
    {
        // Null when the DAO finds no modified time for that list id.
        return mPlayableDao.selectLastModifiedPlayableList(key);
    }

    @WorkerThread
    public void savePlayableList(@NonNull PlayableListEntity playableList, @NonNull ApiData<?> apiData, boolean persist)
    {
        // The list id always comes from the request key, overwriting any id already on the entity.
        // The caller's persist flag and the request offset are passed through.
        playableList.setId(apiData.uniqueNumericKey());
        mPlayableDao.mergePlayableList(playableList, persist, true, apiData.getOffset());
    }

    @WorkerThread
    public void savePlayableList(@NonNull PlayableListEntity playableList, @NonNull ApiData<?> apiData)
    {
        // Unlike the overload above, the flags are fixed at true and the offset at 0, so the
        // request's own offset is ignored.
        playableList.setId(apiData.uniqueNumericKey());
        mPlayableDao.mergePlayableList(playableList, true, true, 0);
    }

    @WorkerThread
    public void savePlayableListForPodcastPlaylist(@NonNull PlayableListEntity playableList)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("doSavePlayableList with: playableList = [%s]", playableList);

        // The entity keeps the id the caller already set, because no ApiData key is applied here.
        mPlayableDao.mergePlayableList(playableList, true, true, 0);
    }

    @WorkerThread
    public void saveTagPlayableList(@NonNull PlayableListEntity playableList, @NonNull ApiData<TagKey> apiData)
    {
        // The log reads getElements().size(), so the element list has to be non-null here.
        Logging.logger.verbose("saveTagPlayableList with %d items for {%s}", playableList.getElements().size(), apiData);
        playableList.setId(apiData.uniqueNumericKey());
        // The tag key is stored as the list's system name, so the list can be found by the tag
        // value as well as by its numeric id.
        playableList.setSystemName(apiData.getKey().getTagKey());

        //Save complete data set
        mPlayableDao.mergePlayableList(playableList, false, true, apiData.getOffset());

        //Save affected lists
        Map<String, List<PlayableEntity>> affectedValues = getAffectedValuesByType(playableList, apiData.getKey().getTagType());

        // Besides the requested tag list, each other tag value found on the elements gets its own
        // derived list. For example, for language tag "de" with station X in [de, en] and Y in
        // [en], the map is {de=[X], en=[X,Y]}. "de" is skipped because it is the requested key,
        // and an "en" list holding X and Y is merged at the same offset.
        for (Map.Entry<String, List<PlayableEntity>> affectedValue : affectedValues.entrySet())
        {
            if (!Objects.equals(affectedValue.getKey(), apiData.getKey().getTagKey()))
            {
                PlayableListEntity updatedList = copy(playableList, apiData.getKey(), affectedValue);
                updatedList.setElements(affectedValue.getValue());
                // Derived lists are merged with both flags false, while the main list passes true
                // as the second flag.
                mPlayableDao.mergePlayableList(updatedList, false, false, apiData.getOffset());
            }
        }
    }

    @WorkerThread
    public void saveSearchPlayableList(@NonNull PlayableListEntity playableList, @NonNull ApiData<SearchKey> apiData)
    {
        // The search term becomes the system name, and the id comes from the SearchKey, so each
        // search term and page key maps to its own list id.
        playableList.setId(apiData.uniqueNumericKey());
        playableList.setSystemName(apiData.getKey().getSearchTerm());
        mPlayableDao.mergePlayableList(playableList, false, true, apiData.getOffset());
    }

    @WorkerThread
    public void savePlayables(@NonNull List<PlayableEntity> playables, @NonNull String systemName)
    {
        // All playables are merged together under the given system name in a single DAO call.
        mPlayableDao.mergePlayables(playables, systemName);
    }

    @WorkerThread
    public void savePlayables(@NonNull List<PlayableEntity> playables)
    {
        // Merged one by one with no system name, which is the difference from the overload above.
        for (PlayableEntity playable : playables)
        {
            mPlayableDao.mergePlayable(playable);
        }
    }

    @WorkerThread
    public void savePlayable(@NonNull String channelId, @NonNull PlayableEntity updated)
    {
        // Takes the alias path only when the requested channel id differs from the entity's id and
        // appears in its aliases. For example, channel "a" answered by entity "b" with aliases [a]
        // uses mergeAliasPlayable; if "a" is not among the aliases, the plain merge runs.
        if (!channelId.equals(updated.getId()) && updated.getAliases() != null && updated.getAliases().contains(channelId))
        {
            mPlayableDao.mergeAliasPlayable(channelId, updated);
        }
        else
        {
            mPlayableDao.mergePlayable(updated);
        }
    }

    @NonNull
    public LiveData fetchPlayable(@NonNull String id, @NonNull PlayableType playableType)
    {
        return mPlayableDao.fetchPlayable(id, playableType);
    }

    @Nullable
    @WorkerThread
    public PlayableEntity fetchPlayableImmediate(@NonNull String id, @NonNull PlayableType playableType)
    {
        return mPlayableDao.fetchPlayableImmediate(id, playableType);
    }

    @Nullable
    @WorkerThread
    public PlayableEntity fetchLastPlayedStationImmediate()
    {
        return mPlayableDao.fetchLastPlayedStationImmediate();
    }

    @Nullable
    @WorkerThread
    public PlayableEntity fetchLastFavoriteImmediate(@NonNull PlayableType playableType)
    {
        // Any type other than STATION, including future ones, is treated as a podcast.
        if (playableType == PlayableType.STATION)
        {
            return mPlayableDao.fetchLastFavoriteStationImmediate();
        }
        else
        {
            return mPlayableDao.fetchLastFavoritePodcastImmediate();
        }
    }

    @WorkerThread
    public void saveEpisodePlaylistValues(@NonNull Map<String, Boolean> playlistValues)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("saveEpisodePlaylistValues called with: playlistValues = [%s]", playlistValues);
        // Empty input is skipped. Unlike favourites, no list modified time is updated afterwards.
        if (playlistValues.isEmpty())
        {
            return;
        }

        ArrayList<Map.Entry<String, Boolean>> sortedEntries = new ArrayList<>(playlistValues.entrySet());

        Map.Entry<String, Boolean> current;
        for (int i = 0; i < playlistValues.size(); i++)
        {
            current = sortedEntries.get(i);
            // The loop index becomes the playlist position, and a null value means the episode is
            // taken out of the playlist.
            doUpdatePlaylist(current.getKey(), current.getValue() != null && current.getValue(), i);
        }
    }

    @WorkerThread
    public void saveEpisodePlaylistValue(@NonNull String itemId, boolean inPlaylist)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("saveEpisodePlaylistValue called with: identifier = [%s], added = [%s]", itemId, inPlaylist);

        // Adding moves the episode to the front and renumbers the whole playlist. Removing clears
        // only this episode, with position 0.
        if (inPlaylist)
        {
            saveToPlaylist(itemId);
        }
        else
        {
            removeFromPlaylist(itemId);
        }
    }

    @WorkerThread
    public void saveEpisodeProgress(String episodeId, long progress)
    {
        // Writes the position as given, with no list timestamp update and no check that the
        // episode exists.
        mEpisodeDao.updateEpisodeProgress(episodeId, progress);
    }

    @WorkerThread
    public void saveEpisodeDownloadRequest(@NonNull String episodeId, @NonNull String parentId, boolean download)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("saveEpisodeDownloadRequest with: episodeId = [%s], parentId = [%s], download = [%s]", episodeId, parentId, download);
        // The episode's own flag is written first, so the lookup below already sees this change.
        mEpisodeDao.updateDownloadRequested(episodeId, download);

        if (download)
        {
            addDownloadedPodcast(parentId);
        }
        else
        {
            List<String> downloadedEpisodeIds = mEpisodeDao.fetchDownloadedEpisodeIdsImmediate(parentId);

            boolean hasNoMoreValidDownloads = downloadedEpisodeIds.isEmpty();
            // The podcast counts as still having downloads unless the fetched ids are empty or
            // hold only this episode. For example, [e1] while cancelling e1 clears the flag, but
            // [e1, e2] keeps it.
            boolean hasPreviousEpisodeDownloads = downloadedEpisodeIds.size() == 1 && downloadedEpisodeIds.get(0).equals(episodeId);

            if (hasNoMoreValidDownloads || hasPreviousEpisodeDownloads)
            {
                //Update HasDownloads field - delete download at position 0
                doUpdatePodcastHasDownloads(parentId, false, 0);
                updateModifiedTimeForListsContainingPlayables(Collections.singleton(parentId), PlayableType.PODCAST);
            }
        }
    }

    @WorkerThread
    public void savePodcastDownloadRequest(@NonNull String podcastId, boolean download)
    {
        // Sets the download-requested flag on every episode of the podcast at once, stored as 1 or
        // 0.
        mEpisodeDao.updateEpisodesOfPodcastDownloadRequested(podcastId, sqliteBoolean(download));

        if (download)
        {
            // Adding puts the podcast at the front of the downloads order. Removing always clears
            // the flag, whatever episodes were downloaded before.
            addDownloadedPodcast(podcastId);
        }
        else
        {
            //Update HasDownloads field - delete download at position 0
            doUpdatePodcastHasDownloads(podcastId, false, 0);
            updateModifiedTimeForListsContainingPlayables(Collections.singleton(podcastId), PlayableType.PODCAST);
        }
    }

    @WorkerThread
    public void saveDownloadSize(@NonNull String episodeId, long size)
    {
        mEpisodeDao.updateEpisodeSize(episodeId, size);
        //Only episodes may receive this update
        updateModifiedTimeForListsContainingEpisodes(Collections.singleton(episodeId));
    }

    @WorkerThread
    public void saveEpisodeDone(String episodeId, boolean done)
    {
        // The current time is stored together with the done flag. flagAutoDelete later compares a
        // threshold against the state table through selectOutdatedImmediate.
        mStateDao.saveEpisodeDone(episodeId, sqliteBoolean(done), System.currentTimeMillis());
    }

    @WorkerThread
    public void setDownloadProgress(@NonNull String episodeId, int progress)
    {
        // The progress value is written as given, with no range check here.
        mStateDao.updateDownloadProgress(episodeId, progress);
        //Only episodes may receive this update
        updateModifiedTimeForListsContainingEpisodes(Collections.singleton(episodeId));
    }

    @WorkerThread
    public void saveDetailScreenSeen(@NonNull String episodeId, @NonNull MediaType mediaType)
    {
        // Stations are marked directly in the playable table. Every other media type is treated as
        // an episode and also bumps the episode lists.
        if (mediaType == MediaType.STATION)
        {
            mPlayableDao.updateDetailSeenStation(episodeId);
        }
        else
        {
            doSaveDetailSeenEpisode(episodeId);
        }
    }

    @WorkerThread
    public void saveStartedTime(@NonNull MediaIdentifier mediaIdentifier, long timestamp)
    {
        // The start time is recorded first, then the item is added to the recently listened list.
        // This also runs when the start time was not newer and was skipped.
        doSaveStartedTime(mediaIdentifier, timestamp);
        addToRecentlyListened(mediaIdentifier);
    }

    @WorkerThread
    @Nullable
    public IdNamePair fetchStreamDataImmediate(@NonNull MediaIdentifier mediaIdentifier)
    {
        // Stations yield the first stream with a non-blank URL together with the prime-only flag.
        // Episodes yield their URL with false. Any other type gets null.
        if (mediaIdentifier.getType() == MediaType.STATION)
        {
            return fetchStationStreamData(mediaIdentifier.getSlug());
        }
        else if (mediaIdentifier.getType() == MediaType.EPISODE)
        {
            return fetchEpisodeStreamData(mediaIdentifier.getSlug());
        }

        // Other media types have no stream data
        return null;
    }

    @WorkerThread
    public long fetchEpisodeProgress(@NonNull String episodeId)
    {
        // A null result means no state row exists. That case is logged and reported as 0, so
        // callers cannot tell it apart from progress 0.
        Long progress = mStateDao.selectEpisodeProgressImmediate(episodeId);
        if (progress != null)
        {
            return progress;
        }

        Logging.logger.tag(TAG);
        Logging.logger.warn("No episode found of ID [%s], cannot fetch progress", episodeId);
        return 0L;
    }

    @NonNull
    public LiveData fetchProgressUpdates(@NonNull String episodeId)
    {
        return mStateDao.fetchEpisodeProgress(episodeId);
    }

    @WorkerThread
    @Nullable
    public PlayerStateEntity fetchPlayerState()
    {
        // Only IllegalStateException and SQLiteBlobTooBigException are caught and turned into
        // null. Any other exception still reaches the caller.
        try
        {
            return mStateDao.fetchPlayerStateImmediate();
        }
        catch (IllegalStateException e)
        {
            Logging.logger.tag(TAG);
            Logging.logger.exception(e, "fetchPlayerState before DB init");
        }
        catch (SQLiteBlobTooBigException e)
        {
            Logging.logger.tag(TAG);
            Logging.logger.exception(e, "fetchPlayerState with invalid data inside it");
        }
        return null;
    }

    @WorkerThread
    public void savePlayerState(@NonNull PlayerStateEntity playerStateEntity)
    {
        mStateDao.merge(playerStateEntity);
    }

    @WorkerThread
    @Nullable
    public String fetchLastKnownQueue()
    {
        // Returns the stored queue string, or null when none is stored.
        return mStateDao.fetchQueueImmediate();
    }

    @WorkerThread
    public void saveQueue(@Nullable String newQueue)
    {
        // Null is passed through to the DAO unchanged.
        mStateDao.mergePlayerQueue(newQueue);
    }

    @WorkerThread
    public void saveQueueTitle(@Nullable String queueTitle)
    {
        mStateDao.mergePlayerQueueTitle(queueTitle);
    }

    @WorkerThread
    @NonNull
    public PlayableListEntity updatePlayables(@NonNull PlayableListEntity playableListEntity)
    {
        // Replaces the entity's elements with what is stored for its id and returns the same
        // instance, so the caller's object is changed too.
        playableListEntity.setElements(mPlayableDao.fetchPlayablesForListImmediate(playableListEntity.getId()));
        return playableListEntity;
    }

    @WorkerThread
    @NonNull
    public EpisodeListEntity updateEpisodes(@NonNull EpisodeListEntity episodeListEntity)
    {
        // Same as updatePlayables: the passed entity is changed and returned.
        episodeListEntity.setElements(mEpisodeDao.fetchEpisodesForListImmediate(episodeListEntity.getId()));
        return episodeListEntity;
    }

    @WorkerThread
    public void saveEpisodeListAndDeleteExisting(@NonNull EpisodeListEntity episodeListEntity, long listId)
    {
        // The caller-supplied id wins over any ApiData key. The flag is true and the offset 0,
        // unlike saveEpisodeList.
        episodeListEntity.setId(listId);
        mEpisodeDao.mergeEpisodeList(episodeListEntity, true, 0);
    }

    @WorkerThread
    public void saveEpisodeList(@NonNull EpisodeListEntity episodeListEntity, @NonNull ApiData<?> apiData)
    {
        episodeListEntity.setId(apiData.uniqueNumericKey());
        // Always passes false, with the request offset, so each page is merged at its own offset.
        mEpisodeDao.mergeEpisodeList(episodeListEntity, false, apiData.getOffset());
    }

    @WorkerThread
    public void saveSearchEpisodeList(@NonNull EpisodeListEntity episodeListEntity, @NonNull ApiData<SearchKey> apiData)
    {
        episodeListEntity.setId(apiData.uniqueNumericKey());
        // The flag is true only for the first page (offset 0). Later pages, for example offset 20,
        // pass false with their offset.
        mEpisodeDao.mergeEpisodeList(episodeListEntity, apiData.getOffset() == 0, apiData.getOffset());
    }

    @WorkerThread
    public void saveRecommendations(@NonNull RecommendationEntity recommendationEntity)
    {
        mRecommendationDao.save(recommendationEntity);
    }

    @WorkerThread
    public void saveTags(@NonNull List<TagEntity> tags)
    {
        // All tag types are loaded so the new tags can be compared against every stored tag,
        // whatever its type.
        List<TagEntity> existingTags = mTagDao.fetchTagsOfTypes(Arrays.asList(TagType.values()));
        List<TagEntity> tagsToSave = new ArrayList<>(tags);
        //Also save all sub categories
        for (TagEntity tag : tags)
        {
            // Only direct sub-categories are flattened into the list to save; sub-categories of
            // those are not walked.
            if (tag.getSubCategories() != null)
            {
                tagsToSave.addAll(tag.getSubCategories());
            }
        }

        // With no stored tags, every incoming tag is inserted without any comparison.
        if (!existingTags.isEmpty())
        {
            //Consolidate tag data with the existing entries, unchanged tags are skipped
            tagsToSave = consolidateTagList(existingTags, tagsToSave);
        }
        // After consolidation the list can be empty when nothing changed, and then no insert call
        // is made.
        if (!tagsToSave.isEmpty())
        {
            mTagDao.insertTags(tagsToSave);
        }
    }

    @WorkerThread
    public void storeNowPlayingInformation(@NonNull List<NowPlayingEntity> nowPlayingEntities)
    {
        // One DAO update runs per entry. Unlike updateNowPlaying, no list modified time is
        // touched.
        for (NowPlayingEntity nowPlayingEntity : nowPlayingEntities)
        {
            mPlayableDao.updateStationNowPlaying(nowPlayingEntity.getStationId(), nowPlayingEntity.getTitle());
        }
    }

    @WorkerThread
    public void updateNowPlaying(@NonNull MediaIdentifier mediaIdentifier, @Nullable String nowPlaying)
    {
        //Update data in Playables
        if (mediaIdentifier.getType() == MediaType.STATION)
        {
            // Only stations have their now-playing text stored, but the step below still runs for
            // every media type.
            mPlayableDao.updateStationNowPlaying(mediaIdentifier.getSlug(), nowPlaying);
        }

        //Update modified time in PlayableLists
        updateModifiedTimeForListsContainingPlayables(Collections.singleton(mediaIdentifier.getSlug()), mediaIdentifier.getType().playableType());
    }

    @Nullable
    @WorkerThread
    public androidx.paging.DataSource.Factory fetchDownloadedEpisodes(@NonNull String episodeId)
    {
        // Returns whatever factory the DAO gives, which the annotation marks as possibly null.
        return mEpisodeDao.fetchDownloadedEpisodes(episodeId);
    }

    @Nullable
    @WorkerThread
    public androidx.paging.DataSource.Factory fetchDownloadedEpisodes(int count)
    {
        return mEpisodeDao.fetchAllDownloadedEpisodes(count);
    }

    @WorkerThread
    public List<EpisodeEntity> fetchDownloadMissing()
    {
        return mEpisodeDao.fetchDownloadMissing();
    }

    @WorkerThread
    public List<EpisodeEntity> fetchDownloadUnwanted()
    {
        return mEpisodeDao.fetchDownloadUnwanted();
    }

    @WorkerThread
    public void setEpisodeDownloadVisibility(List<String> ids, boolean findInPodcastDownloads)
    {
        // The visibility flag is stored as 1 or 0 for all given ids in a single call.
        mEpisodeDao.setDownloadVisibility(ids, sqliteBoolean(findInPodcastDownloads));
    }

    @WorkerThread
    @NonNull
    public List<String> fetchEpisodeIdsImmediate(String parentId)
    {
        return mEpisodeDao.fetchEpisodeIdsImmediate(parentId);
    }

    @WorkerThread
    @Nullable
    public EpisodeEntity fetchEpisodeImmediate(String episodeId)
    {
        return mEpisodeDao.fetchEpisodeImmediate(episodeId);
    }

    @WorkerThread
    public void saveEpisode(@NonNull EpisodeEntity episode)
    {
        mEpisodeDao.mergeEpisode(episode);
    }

    @WorkerThread
    public void flagAutoDelete(long maxAge)
    {
        // maxAge is in milliseconds, matching System.currentTimeMillis. For example, a now of
        // 1,000,000 and a maxAge of 300,000 give a threshold of 700,000.
        long deleteThreshold = System.currentTimeMillis() - maxAge;
        List<String> autoDeletables = mStateDao.selectOutdatedImmediate(deleteThreshold);
        if (!autoDeletables.isEmpty())
        {
            Logging.logger.tag(TAG);
            Logging.logger.info("Making outdated episodes older than [%d] unavailable: [%s]", maxAge, autoDeletables);

            // Only the download-requested flag is cleared here. No list timestamps are touched and
            // no files are removed.
            mEpisodeDao.updateDownloadRequested(autoDeletables, false);
        }
    }

    @WorkerThread
    public List<String> flagEpisodesForAutoDownload(int autoDownloadEpisodeCount)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("flagEpisodesForAutoDownload with: autoDownloadCount = [%s]", autoDownloadEpisodeCount);

        // Candidates come from the state DAO and are then capped per podcast by the private
        // overload below.
        List<EpisodeEntity> autoDownloadCandidates = mStateDao.selectAutoDownloadCandidatesImmediate();

        return flagEpisodesForAutoDownload(autoDownloadCandidates, autoDownloadEpisodeCount);
    }

    @WorkerThread
    public List<String> flagEpisodesOfPodcastsForAutoDownload(@NonNull Collection<String> podcastIds, int autoDownloadEpisodeCount)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("flagEpisodesOfPodcastsForAutoDownload with: podcastIds = [%s], autoDownloadCount = [%d]", podcastIds, autoDownloadEpisodeCount);

        // Same as above, but the candidate query is limited to the given podcast ids.
        List<EpisodeEntity> autoDownloadCandidates = mStateDao.selectAutoDownloadCandidatesImmediate(podcastIds);

        return flagEpisodesForAutoDownload(autoDownloadCandidates, autoDownloadEpisodeCount);
    }

    @WorkerThread
    public void saveSongList(@NonNull ApiData<SongKey> apiData, List<SongEntity> items)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("saveSongList called with: apiData = [%s], items = [%s]", apiData, items);

        // The song key's string form is used as the station id for every song, and each entity is
        // changed in place before saving.
        String playableId = apiData.getKey().asStringKey();
        for (SongEntity songEntity : items)
        {
            songEntity.setPlayableId(playableId);
            songEntity.setPlayableType(PlayableType.STATION);
        }

        // A placeholder station row is made sure to exist before the songs that reference it are
        // saved.
        verifyPlayableExists(playableId, PlayableType.STATION);

        mSongDao.saveSongList(items);
    }

    @NonNull
    public LiveData fetchSongs(@NonNull String playableId)
    {
        return mSongDao.fetchSongList(playableId);
    }

    @WorkerThread
    public void saveEpisodeDuration(@NonNull String episodeId, int durationSeconds)
    {
        // Zero or negative durations are ignored, so a failed probe cannot overwrite a known
        // duration.
        if (durationSeconds <= 0)
        {
            return;
        }

        EpisodeEntity episode = mEpisodeDao.fetchEpisodeImmediate(episodeId);

        if (episode == null)
        {
            Logging.logger.tag(TAG);
            Logging.logger.warn("No episode found of ID [%s], cannot save durationSeconds [%d]", episodeId, durationSeconds);
        }
        else if (episode.getDuration() == null || episode.getDuration() != durationSeconds)
        {
            Logging.logger.tag(TAG);
            Logging.logger.verbose("saveEpisodeDuration for ID [%s] update = [%s] replacing current [%s]",
                    episodeId, durationSeconds, episode.getDuration());

            mEpisodeDao.updateEpisodeDuration(episode.getId(), durationSeconds);

            updateModifiedTimeForListsContainingEpisodes(Collections.singleton(episode.getId()));
        }
    }

    /**
     * Moves the podcast to the front of the with-downloads order. When the order changes, every
     * podcast in it is rewritten with hasDownloads true, its new index and a downloads-list
     * relation.
     */
    @WorkerThread
    private void addDownloadedPodcast(@NonNull String podcastId)
    {
        List<String> savedIds = mPlayableDao.fetchPlayablesWithDownloadsIdsImmediate(PlayableType.PODCAST);
        // savedIds is edited in place, so the DAO's list has to be mutable.
        boolean somethingChanged = amendOrderedList(podcastId, savedIds);
        if (somethingChanged)
        {
            //Rearrange in DB
            for (int i = 0; i < savedIds.size(); i++)
            {
                doUpdatePodcastHasDownloads(savedIds.get(i), true, i);
            }

            //Rearrange has downloads in DB
            updateModifiedTimeForListsContainingPlayables(new HashSet<>(savedIds), PlayableType.PODCAST);
        }
    }

    @WorkerThread
    public void storeSearchTerm(@NonNull String searchTerm)
    {
        // Each call wraps the raw term in a new entity, with no trimming or de-duplication here.
        mSearchTermsDao.insertSearchTerm(new SearchTermEntity(searchTerm));
    }

    @WorkerThread
    public List<SearchTermEntity> fetchHistoryOfSearchTerms(int maxItems)
    {
        return mSearchTermsDao.fetchHistoryOfSearchTerms(maxItems);
    }

    @NonNull
    public LiveData fetchHistoryOfSearchTermsLiveData(int maxItems)
    {
        return mSearchTermsDao.fetchHistoryOfSearchTermsLiveData(maxItems);
    }

    @WorkerThread
    public void deleteSearchTerms(List<SearchTermEntity> searchTerms)
    {
        mSearchTermsDao.deleteSearchTerms(searchTerms);
    }

    @WorkerThread
    public void savePodcastSpeedByEpisode(String episodeId, float speed)
    {
        mPlayableDao.saveSpeedByEpisode(episodeId, speed);
    }

    @NonNull
    public LiveData getPodcastSpeedByEpisode(String episodeId)
    {
        return mPlayableDao.selectSpeedByEpisode(episodeId);
    }

    @WorkerThread
    public int fetchEpisodeRequestOffset(@NonNull RepoData<?> key)
    {
        // The returned offset is the number of episodes already stored in the key's list.
        return mEpisodeDao.getEpisodeCountInList(key.uniqueNumericKey());
    }

    @WorkerThread
    public int fetchPlayableRequestOffset(@NonNull RepoData<?> key)
    {
        // Same as above for playables: the count stored under the key's numeric id.
        return mPlayableDao.getPlayableCountInList(key.uniqueNumericKey());
    }

    @WorkerThread
    @Nullable
    public Long getLastModifiedEpisodeList(long key)
    {
        return mEpisodeDao.selectLastModifiedEpisodeList(key);
    }

    @WorkerThread
    public void createOrIgnore(@NonNull AlarmClockSettingEntity alarmClockSettingEntity)
    {
        // Named to insert or ignore, so it is meant to create the single alarm row without
        // overwriting existing settings.
        mAlarmClockDao.insertAlarmOrIgnore(alarmClockSettingEntity);
    }

    @WorkerThread
    @Nullable
    public AlarmClockSettingEntity fetchAlarmClockEntityImmediate()
    {
        return mAlarmClockDao.fetchAlarmImmediate();
    }

    @NonNull
    public LiveData fetchAlarmClockEntity()
    {
        return mAlarmClockDao.fetchAlarm();
    }

    @WorkerThread
    public void saveAlarmClockTime(int hour,
                                   int minute)
    {
        mAlarmClockDao.updateAlarmTime(hour, minute);
    }

    @WorkerThread
    public void saveAlarmClockPlayable(@Nullable String itemId,
                                       @Nullable String itemType,
                                       @Nullable String itemTitle)
    {
        mAlarmClockDao.updateAlarmPlayable(itemId,
                itemType,
                itemTitle);
    }

    @WorkerThread
    public void saveAlarmClockDays(@NonNull Set<Integer> days)
    {
        // Days are stored as the set's toString text. For example, {1, 3} becomes "[1, 3]", with
        // the order set by the Set implementation.
        mAlarmClockDao.updateAlarmDays(days.toString());
    }

    @WorkerThread
    public void saveAlarmClockEnabled(boolean enabled)
    {
        // Unlike the other boolean setters, the value goes to the DAO as a boolean without
        // sqliteBoolean.
        mAlarmClockDao.updateAlarmEnabled(enabled);
    }

    //region Database fetch methods

    // region - Podcasts / Episodes

    @NonNull
    public LiveData fetchPlayableList(@NonNull RepoData<?> key)
    {
        return mPlayableDao.fetchPlayableList(key.uniqueNumericKey());
    }

    @NonNull
    public LiveData fetchPlayables(@NonNull Set<String> ids, @NonNull PlayableType playableType)
    {
        return mPlayableDao.fetchPlayables(ids, playableType);
    }

    @NonNull
    public androidx.paging.DataSource.Factory fetchPlayablesForList(@NonNull RepoData<?> key, @NonNull SortBy sortBy, boolean excludeDownloads)
    {
        // The key's limit is passed as-is and may be null, unlike the fetchers that go through
        // sqliteLimit.
        return mPlayableDao.fetchPlayablesForList(key.uniqueNumericKey(), sortBy, key.getLimit(), excludeDownloads);
    }

    @NonNull
    public androidx.paging.DataSource.Factory getAllInFamily(@NonNull PlayableIdentifier key, @Nullable Integer limit)
    {
        // A null limit becomes DB_NO_LIMIT (-1).
        int validLimit = sqliteLimit(limit);
        return mPlayableDao.fetchAllInFamily(key.getSlug(), key.getType(), validLimit);
    }

    @NonNull
    public LiveData fetchEpisode(@NonNull String episodeId)
    {
        return mEpisodeDao.fetchEpisode(episodeId);
    }

    @NonNull
    public androidx.paging.DataSource.Factory fetchEpisodes(@NonNull RepoData<EpisodeOwnersKey> key)
    {
        // A null limit becomes DB_NO_LIMIT. Episodes of the listed podcasts and of the podcast
        // playlists are fetched as one union.
        int limit = key.getLimit() == null ? DB_NO_LIMIT : key.getLimit();
        return mEpisodeDao.fetchUnionEpisodesOfParents(key.getKey().getPodcasts(), key.getKey().getPodcastPlaylistIds(), limit);
    }

    @NonNull
    public LiveData fetchEpisodePlaylist()
    {
        return mEpisodeDao.fetchEpisodePlaylist();
    }

    @NonNull
    public LiveData getEpisodesInPlaylistCount()
    {
        return mEpisodeDao.getEpisodesInPlaylistCount();
    }

    @NonNull
    public LiveData fetchAllFavorites(@NonNull PlayableType playableType)
    {
        // Any type other than STATION is treated as a podcast, as in every type switch below.
        if (playableType == PlayableType.STATION)
        {
            return mPlayableDao.fetchAllFavoriteStations();
        }
        else
        {
            return mPlayableDao.fetchAllFavoritePodcasts();
        }
    }

    @NonNull
    public LiveData getFavoriteCount(@NonNull PlayableType playableType)
    {
        if (playableType == PlayableType.STATION)
        {
            return mPlayableDao.getStationFavoriteCount();
        }
        else
        {
            return mPlayableDao.getPodcastFavoriteCount();
        }
    }

    @NonNull
    public LiveData fetchFavoriteIds(@NonNull PlayableType playableType)
    {
        if (playableType == PlayableType.STATION)
        {
            return mPlayableDao.fetchFavoriteStationIdsOrdered();
        }
        else
        {
            return mPlayableDao.fetchFavoritePodcastIdsOrdered();
        }
    }

    @NonNull
    public androidx.paging.DataSource.Factory fetchFavorites(@NonNull PlayableType playableType, @Nullable Integer limit)
    {
        int validLimit = sqliteLimit(limit);
        if (playableType == PlayableType.STATION)
        {
            return mPlayableDao.fetchFavoriteStations(validLimit);
        }
        else
        {
            return mPlayableDao.fetchFavoritePodcasts(validLimit);
        }
    }

    @NonNull
    public LiveData fetchSubscriberIds()
    {
        return mPlayableDao.fetchSubscriberIds();
    }

    // endregion

    // region - History

    @NonNull
    public LiveData fetchLastPlayedPlayable(@NonNull PlayableType playableType)
    {
        return mPlayableDao.fetchLastPlayedPlayable(playableType);
    }

    @NonNull
    public LiveData fetchLastPlayedEpisodes(int limit)
    {
        return mEpisodeDao.fetchLastPlayedEpisodes(limit);
    }

    @NonNull
    public LiveData fetchLastPlayedPlayables(@NonNull PlayableType playableType, @Nullable Integer limit)
    {
        int validLimit = sqliteLimit(limit);
        return mPlayableDao.fetchLastPlayedPlayables(playableType, validLimit);
    }

    @NonNull
    public LiveData fetchLastPlayedEpisode()
    {
        return mEpisodeDao.fetchLastPlayedEpisode();
    }

    @WorkerThread
    @Nullable
    public EpisodeEntity fetchLastPlayedEpisodeImmediate()
    {
        return mEpisodeDao.fetchLastPlayedEpisodeImmediate();
    }

    // endregion

    // region - Download Status

    @Nullable
    public LiveData getDownloadCount()
    {
        return mEpisodeDao.getDownloadCount();
    }

    public LiveData fetchAllAutoDownloadStates()
    {
        return mPlayableDao.fetchAllAutoDownloadStates();
    }

    @NonNull
    public LiveData fetchAllDownloadStates()
    {
        return mEpisodeDao.fetchAllDownloadStates();
    }

    //endregion

    //region - Search

    @NonNull
    public LiveData fetchSearchEpisodeList(@NonNull RepoData<SearchKey> key)
    {
        return mEpisodeDao.fetchEpisodeList(key.uniqueNumericKey());
    }

    @NonNull
    public androidx.paging.DataSource.Factory fetchEpisodesByListKey(@NonNull RepoData<?> key, @NonNull SortBy sortBy)
    {
        int limit;
        // A null limit on the key becomes DB_NO_LIMIT, the same as sqliteLimit.
        if (key.getLimit() == null)
        {
            limit = DB_NO_LIMIT;
        }
        else
        {
            limit = key.getLimit();
        }
        // Only PUBLISH_DATE picks the by-date query. Every other SortBy value uses the list's
        // default ordering.
        if (sortBy == SortBy.PUBLISH_DATE)
        {
            return mEpisodeDao.fetchEpisodesForListByDate(key.uniqueNumericKey(), limit);
        }
        else
        {
            return mEpisodeDao.fetchEpisodesForList(key.uniqueNumericKey(), limit);
        }
    }

    @NonNull
    public LiveData fetchEpisodeList(@NonNull RepoData<EpisodeListKey> key)
    {
        return mEpisodeDao.fetchEpisodeList(key.uniqueNumericKey());
    }

    //endregion

    //region - Recommendations
    @NonNull
    public LiveData fetchRecommendations(@NonNull PlayableType type)
    {
        return mRecommendationDao.fetch(type);
    }

    //endregion

    //region - Playable (=Stations & Podcasts) by Tag

    @NonNull
    public LiveData fetchTag(@NonNull String key, @NonNull TagType tagType)
    {
        return mTagDao.fetchTagOfType(key, tagType);
    }

    @NonNull
    public List<TagEntity> fetchTagsByParentId(String parentId)
    {
        // The parent's children are searched across all tag types.
        return mTagDao.fetchTagsByParentId(parentId, Arrays.asList(TagType.values()));
    }

    @NonNull
    public List<String> fetchTagKeysByValues(@NonNull List<String> values,
                                             @NonNull TagType tagType)
    {
        return mTagDao.fetchTagIdsForValues(values, tagType);
    }

    @NonNull
    public LiveData fetchTags(@NonNull TagType... types)
    {
        // An empty varargs call passes an empty type list to the DAO.
        return mTagDao.fetchFirstLevelTags(Arrays.asList(types));
    }

    @NonNull
    public androidx.paging.DataSource.Factory fetchTagsPaged(@NonNull TagType... types)
    {
        return mTagDao.fetchTagsPaged(Arrays.asList(types));
    }

    //endregion

    //endregion

    //region - Episode Fetching / Parent-Child Logic

    @WorkerThread
    @NonNull
    private List<String> flagEpisodesForAutoDownload(List<EpisodeEntity> candidateEpisodes, int downloadMax)
    {
        // Groups candidates by parent podcast and keeps at most downloadMax per podcast, in the
        // order the candidates arrive. For example, with downloadMax 2, the input A1, A2, A3, B1
        // keeps {A1, A2} and {B1}. A downloadMax of 0 or less flags nothing.
        Map<String, Set<EpisodeEntity>> downloadMap = new HashMap<>();
        List<String> downloadsFlagged = new ArrayList<>();

        //Get eligible episodes per parent, at most downloadMax each
        for (EpisodeEntity episode : candidateEpisodes)
        {
            // Episodes with a null parent id are grouped together under the null key, which
            // HashMap allows.
            if (downloadMap.get(episode.getParentId()) == null)
            {
                downloadMap.put(episode.getParentId(), new HashSet<>());
            }
            if (Objects.requireNonNull(downloadMap.get(episode.getParentId())).size() < downloadMax)
            {
                Objects.requireNonNull(downloadMap.get(episode.getParentId())).add(episode);
            }
        }

        Logging.logger.tag(TAG);
        Logging.logger.debug("flagEpisodesForAutoDownload found candidates: [%s]", downloadMap);

        //Do flag episodes for auto download
        for (Set<EpisodeEntity> candidates : downloadMap.values())
        {
            downloadsFlagged.addAll(doFlagEpisodesForAutoDownload(candidates));
        }

        return downloadsFlagged;
    }

    @WorkerThread
    private List<String> doFlagEpisodesForAutoDownload(@NonNull Collection<EpisodeEntity> candidates)
    {
        //Filter unavailable download states: already done or requested
        List<String> downloadIds = filterAutoDownloadable(candidates);
        if (!downloadIds.isEmpty())
        {
            Logging.logger.tag(TAG);
            Logging.logger.info("doFlagEpisodesForAutoDownload: [%s]", downloadIds);

            // All ids are flagged in one DAO call, and then their lists are bumped.
            mEpisodeDao.updateDownloadRequested(downloadIds, true);

            //Only episodes may receive this update
            updateModifiedTimeForListsContainingEpisodes(new HashSet<>(downloadIds));
        }
        return downloadIds;
    }

    @WorkerThread
    @NonNull
    private List<String> filterAutoDownloadable(@NonNull Collection<EpisodeEntity> candidateEpisodes)
    {
        List<String> autoDownloadIds = new ArrayList<>();
        for (EpisodeEntity episode : candidateEpisodes)
        {
            // Eligible only when playback was never marked done (time 0) and the
            // download-requested flag was never set either way. An earlier explicit false also
            // excludes the episode. getUserState() must not be null.
            if (episode.getUserState().getPlaybackDoneTime() == 0L && episode.getUserState().isDownloadRequested() == null)
            {
                autoDownloadIds.add(episode.getId());
            }
        }
        return autoDownloadIds;
    }

    //endregion

    //region - Internal Helper methods

    private boolean amendOrderedList(@NonNull String idToAdd, @NonNull List<String> savedIds)
    {
        boolean somethingChanged = true;
        if (!savedIds.isEmpty() && savedIds.get(0).equals(idToAdd))
        {
            Logging.logger.tag(TAG);
            Logging.logger.info("Huh? Item [%s] was already set at first position. Nothing to do", idToAdd);
            somethingChanged = false;
        }
        else
        {
            savedIds.remove(idToAdd);
            savedIds.add(0, idToAdd);
        }
        return somethingChanged;
    }

    private void doUpdateFavorite(@NonNull PlayableIdentifier identifier, boolean isFavorite, int newPosition)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("doUpdateFavorite with identifier = [%s], isFavorite = [%s], position = [%s]", identifier, isFavorite, newPosition);
        // The position is stored together with the flag, and it is also sent for unfavourite
        // calls, which use 0.
        mPlayableDao.updateFavoritePlayable(identifier, isFavorite, newPosition);
    }

    private void doUpdatePlaylist(@NonNull String episodeId, boolean inPlaylist, int position)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("doUpdatePlaylist with identifier = [%s], isInPlaylist = [%s], position = [%s]", episodeId, inPlaylist, position);
        mEpisodeDao.updatePlaylistEpisode(episodeId, inPlaylist, position);
    }

    private void doUpdatePodcastHasDownloads(@NonNull String podcastId, boolean hasDownloads, int position)
    {
        Logging.logger.tag(TAG);
        Logging.logger.verbose("doUpdatePodcastHasDownloads(): podcastId = [%s], hasDownloads = [%s], position = [%s]", podcastId, hasDownloads, position);
        // The flag and position are written first, then the relation in the downloads list is
        // inserted or deleted to match.
        mPlayableDao.updateHasDownloads(podcastId, PlayableType.PODCAST, sqliteBoolean(hasDownloads), position);

        doUpdateDownloadRelation(podcastId, hasDownloads);
    }

    private void doUpdateDownloadRelation(@NonNull String podcastId, boolean insert)
    {
        // Makes sure the "my downloads" list row exists on every call and takes its computed id.
        long downloadListId = verifyDownloadListExists();
        doUpdatePodcastRelation(podcastId, insert, downloadListId);
    }

    /**
     * Insert or delete PlayableListRelation.
     */
    private void doUpdatePodcastRelation(@NonNull String podcastId, boolean insert, long listId)
    {
        // The relation always carries position 0. On insert, a placeholder podcast row is created
        // first so the relation has a row to point at.
        PlayableListRelation relation = new PlayableListRelation(listId, podcastId, PlayableType.PODCAST, 0);
        if (insert)
        {
            verifyPlayableExists(podcastId, PlayableType.PODCAST);
            mPlayableDao.insertOrIgnorePlayableRelation(relation);
        }
        else
        {
            mPlayableDao.deletePlayableRelation(relation);
        }
    }

    private void doSaveStartedTime(@NonNull final MediaIdentifier mediaIdentifier, final long timestamp)
    {
        if (mediaIdentifier.getType() == MediaType.STATION)
        {
            // Stations are updated directly with the timestamp, with no check against an earlier
            // value.
            mPlayableDao.updateStartedTimeStation(mediaIdentifier.getSlug(), timestamp);
        }
        else
        {
            doSaveStartedTimeEpisode(mediaIdentifier.getSlug(), timestamp);
        }
    }

    private void doSaveStartedTimeEpisode(@NonNull String episodeId, final long update)
    {
        // Episodes only move forward in time. For example, a stored start of 1000 with an update
        // of 900 is ignored. An unknown episode is logged and nothing is written.
        EpisodeEntity current = mEpisodeDao.fetchEpisodeImmediate(episodeId);
        if (current == null)
        {
            Logging.logger.tag(TAG);
            Logging.logger.error("No episode found of ID [%s], cannot save started time", episodeId);
        }
        else if (update > current.getUserState().getStartedTime())
        {
            Logging.logger.tag(TAG);
            Logging.logger.verbose("doSaveStartedTimeEpisode update = [%d] replacing current [%d]",
                    update, current.getUserState().getStartedTime());

            //Update individual episode entity
            mEpisodeDao.updateEpisodeStarted(episodeId, update);

            //Make sure the parent podcast exists
            verifyPlayableExists(current.getParentId(), PlayableType.PODCAST);

            //Update individual podcast entity
            doSaveStartedTimePodcast(current.getParentId(), update);

            //Only episodes may receive this update
            updateModifiedTimeForListsContainingEpisodes(Collections.singleton(current.getId()));
        }
    }

    private void doSaveStartedTimePodcast(@NonNull String podcastId, final long update)
    {
        // Same forward-only rule as the episode. The whole playable is saved again with the new
        // start time.
        PlayableEntity current = mPlayableDao.fetchPlayableImmediate(podcastId, PlayableType.PODCAST);
        if (current == null)
        {
            Logging.logger.tag(TAG);
            Logging.logger.error("No podcast found of ID [%s], cannot save started time", podcastId);
        }
        else if (update > current.getUserState().getStartedTime())
        {
            Logging.logger.tag(TAG);
            Logging.logger.verbose("doSaveStartedTimePodcast update = [%d] replacing current [%d]", update, current.getUserState().getStartedTime());

            current.getUserState().setStartedTime(update);
            mPlayableDao.savePlayable(current);
        }
    }

    private void doSaveDetailSeenEpisode(@NonNull String podcastId)
    {
        // The parameter is an episode id despite its name, and it is used for both the flag and
        // the list update.
        mEpisodeDao.updateDetailSeen(podcastId);
        //Only episodes may receive this update
        updateModifiedTimeForListsContainingEpisodes(Collections.singleton(podcastId));
    }

    private IdNamePair fetchEpisodeStreamData(@NonNull String episodeId)
    {
        // The lookup goes through the public fetchEpisodeImmediate, so it must run on a worker
        // thread.
        EpisodeEntity entity = fetchEpisodeImmediate(episodeId);
        // A null or whitespace-only URL gives null. Otherwise the URL is returned with the second
        // argument false, the value the station path takes from isPrimeOnly.
        if (entity == null || entity.getUrl() == null || isBlank(entity.getUrl()))
        {
            return null;
        }
        else
        {
            return new IdNamePair(entity.getUrl(), false);
        }
    }

    private IdNamePair fetchStationStreamData(@NonNull String stationId)
    {
        // Null is returned when the station is unknown, has no streams, or every stream URL is
        // blank.
        PlayableEntity entity = fetchStationImmediate(stationId);
        IdNamePair streamData = null;
        if (entity != null)
        {
            List<Stream> streams = entity.getStreams();
            if (streams != null && !streams.isEmpty())
            {
                //Return first stream with a non-blank URL
                for (Stream stream : streams)
                {
                    if (!isBlank(stream.getUrl()))
                    {
                        streamData = new IdNamePair(stream.getUrl(), entity.isPrimeOnly());
                        break;
                    }
                }
            }
        }
        return streamData;
    }

    // True if the text holds only whitespace code points
    private static boolean isBlank(@NonNull String text)
    {
        int length = text.length();
        int index = 0;
        while (index < length)
        {
            int codePoint = text.codePointAt(index);
            if (!Character.isWhitespace(codePoint))
            {
                return false;
            }
            index += Character.charCount(codePoint);
        }
        return true;
    }

    @WorkerThread
    private PlayableEntity fetchStationImmediate(@NonNull String id)
    {
        // A convenience wrapper that fixes the type to STATION.
        return fetchPlayableImmediate(id, PlayableType.STATION);
    }

    private void removeFromPlaylist(@NonNull String episodeId)
    {
        // Removal writes false at position 0 and does not renumber the other playlist entries.
        doUpdatePlaylist(episodeId, false, 0);
    }

    private void saveToPlaylist(String episodeId)
    {
        // The current playlist order is read, the episode is moved to the front, and when that
        // changes anything, all entries get positions 0..n-1. For example, [x, y] plus z gives
        // z=0, x=1, y=2.
        List<String> savedIds = mEpisodeDao.fetchEpisodePlaylistIdsImmediate();
        boolean somethingChanged = amendOrderedList(episodeId, savedIds);

        if (somethingChanged)
        {
            for (int i = 0; i < savedIds.size(); i++)
            {
                doUpdatePlaylist(savedIds.get(i), true, i);
            }
        }
    }

    private void saveUnfavorite(@NonNull PlayableIdentifier identifier)
    {
        //For unfavorite no rearrangement of order is needed
        doUpdateFavorite(identifier, false, 0);
        //Update modified time for containing Lists
        updateModifiedTimeForListsContainingPlayables(Collections.singleton(identifier.getSlug()), identifier.getType());
    }

    private void saveFavorite(@NonNull PlayableIdentifier identifier)
    {
        List<String> savedIds;
        // Any type other than STATION reads the podcast favourites.
        if (identifier.getType() == PlayableType.STATION)
        {
            savedIds = mPlayableDao.fetchStationFavoriteIdsImmediate();
        }
        else
        {
            savedIds = mPlayableDao.fetchPodcastFavoriteIdsImmediate();
        }

        // For example, station favourites [x, y] plus z become [z, x, y], written as positions 0,
        // 1 and 2. If z is already first, nothing is written and no list time changes.
        boolean somethingChanged = amendOrderedList(identifier.getSlug(), savedIds);

        if (somethingChanged)
        {

            //Rearrange in DB
            for (int i = 0; i < savedIds.size(); i++)
            {
                doUpdateFavorite(new PlayableIdentifier(savedIds.get(i), identifier.getType()), true, i);
            }

            //Rearrange Favorites in DB
            updateModifiedTimeForListsContainingPlayables(new HashSet<>(savedIds), identifier.getType());
        }
    }

    private void verifyPlayableExists(String id, PlayableType type)
    {
        //Save playable parent
        PlayableEntity entity = new PlayableEntity();
        entity.setId(id);
        entity.setType(type);
        mPlayableDao.insertOrIgnore(entity);
    }

    private long verifyDownloadListExists()
    {
        //Get list or create it
        return verifyPlayableListExists(StaticPodcastListSystemName.PODCASTS_MY_DOWNLOADS);
    }

    private void updateModifiedTimeForListsContainingPlayables(@NonNull Set<String> playableIds, @NonNull PlayableType type)
    {
        // One timestamp is taken here and applied to every list holding any of the ids.
        mPlayableDao.updateListsModifiedByPlayables(playableIds, type, System.currentTimeMillis());
    }

    /**
     * Episode counterpart of the method above, with a single timestamp for all matching lists.
     */
    private void updateModifiedTimeForListsContainingEpisodes(@NonNull Set<String> episodeIds)
    {
        mEpisodeDao.updateListsModifiedByEpisodes(episodeIds, System.currentTimeMillis());
    }

    //region - Create or consolidate Episode Lists per Tag Value

    @WorkerThread
    @NonNull
    private Map<String, List<PlayableEntity>> getAffectedValuesByType(@Nullable PlayableListEntity playableList, @NonNull TagType tagType)
    {

        // Maps each tag value found on the elements to the elements that carry it. A null list or
        // one with no elements returns an immutable empty map.
        Map<String, List<PlayableEntity>> result;
        // Abort if there are no elements
        if (!(playableList == null || playableList.getElements().isEmpty()))
        {
            result = new HashMap<>();
        }
        else
        {
            return Collections.emptyMap();
        }

        // STATION_LANGUAGE and PODCAST_LANGUAGE share the language grouping. Any TagType without a
        // case throws IllegalArgumentException, so a new TagType needs a case here.
        switch (tagType)
        {
            case STATION_COUNTRY:
                getAffectedValuesByCountry(playableList, result);
                break;
            case STATION_CITY:
                getAffectedValuesByCity(playableList, result);
                break;
            case STATION_LANGUAGE:
            case PODCAST_LANGUAGE:
                getAffectedValuesByLanguage(playableList, result);
                break;
            case STATION_GENRE:
                getAffectedValuesByGenre(playableList, result);
                break;
            case STATION_TOPIC:
                getAffectedValuesByTopics(playableList, result);
                break;
            case PODCAST_CATEGORY:
                getAffectedValuesByCategory(playableList, result);
                break;
            default:
                throw new IllegalArgumentException("Unknown tag type " + tagType);
        }

        Logging.logger.tag(TAG);
        Logging.logger.verbose("Exiting getAffectedValuesByType() with: [%s]", result);
        return result;
    }

    private void getAffectedValuesByCity(@NonNull PlayableListEntity playableList,
                                         @NonNull Map<String, List<PlayableEntity>> result)
    {
        // City and country are single values per element, so each element lands under at most one
        // key.
        for (PlayableEntity element : playableList.getElements())
        {
            checkAbsentAndPut(result, element, element.getCity());
        }
    }

    private void getAffectedValuesByCountry(@NonNull PlayableListEntity playableList,
                                            @NonNull Map<String, List<PlayableEntity>> result)
    {
        for (PlayableEntity element : playableList.getElements())
        {
            checkAbsentAndPut(result, element, element.getCountry());
        }
    }

    private void getAffectedValuesByCategory(@NonNull PlayableListEntity playableList,
                                             @NonNull Map<String, List<PlayableEntity>> result)
    {
        for (PlayableEntity element : playableList.getElements())
        {
            // Elements with null categories are skipped. Multi-valued fields put the element under
            // each of its values.
            if (element.getCategories() != null)
            {
                for (String categoryKey : element.getCategories())
                {
                    checkAbsentAndPut(result, element, categoryKey);
                }
            }
        }
    }

    private void getAffectedValuesByLanguage(@NonNull PlayableListEntity playableList,
                                             @NonNull Map<String, List<PlayableEntity>> result)
    {
        for (PlayableEntity element : playableList.getElements())
        {
            if (element.getLanguages() != null)
            {
                for (String languageKey : element.getLanguages())
                {
                    checkAbsentAndPut(result, element, languageKey);
                }
            }
        }
    }

    private void getAffectedValuesByTopics(@NonNull PlayableListEntity playableList,
                                           @NonNull Map<String, List<PlayableEntity>> result)
    {
        for (PlayableEntity element : playableList.getElements())
        {
            if (element.getTopics() != null)
            {
                for (String topicKey : element.getTopics())
                {
                    checkAbsentAndPut(result, element, topicKey);
                }
            }
        }
    }

    private void getAffectedValuesByGenre(@NonNull PlayableListEntity playableList,
                                          @NonNull Map<String, List<PlayableEntity>> result)
    {
        for (PlayableEntity element : playableList.getElements())
        {
            if (element.getGenres() != null)
            {
                for (String genreKey : element.getGenres())
                {
                    checkAbsentAndPut(result, element, genreKey);
                }
            }
        }
    }

    /**
     * Elements are not copied; saveTagPlayableList sets them from the map entry right after this
     * call.
     */
    private PlayableListEntity copy(PlayableListEntity from, TagKey hierarchy, Map.Entry<String, List<PlayableEntity>> valueToCopy)
    {
        PlayableListEntity updatedList = new PlayableListEntity();
        // The copy takes its id from a tag key built from the entry's tag value, the tag value from
        // the entry as its system name, and the title, modification time, count and types from the
        // source list.
        updatedList.setId(RepoData.of(new TagKey(hierarchy.getTagType(), valueToCopy.getKey(), hierarchy.getTagSlug())).uniqueNumericKey());
        updatedList.setSystemName(valueToCopy.getKey());
        updatedList.setTitle(from.getTitle());
        updatedList.setLastModified(from.getLastModified());
        updatedList.setTotalCount(from.getTotalCount());
        updatedList.setDisplayType(from.getDisplayType());
        updatedList.setInnerType(from.getInnerType());
        return updatedList;
    }

    /**
     * Appends the entity under its tag value. An element that lists the same value twice is added
     * twice to that value's list.
     */
    private void checkAbsentAndPut(@NonNull Map<String, List<PlayableEntity>> result, PlayableEntity entity, String tagValue)
    {
        //Skip fields without a value and missing entities
        if (TextUtils.isEmpty(tagValue) || entity == null)
        {
            return;
        }

        //Create map entry for tag value
        if (result.get(tagValue) == null)
        {
            result.put(tagValue, new ArrayList<>());
        }
        //Add the item for each tag value
        Objects.requireNonNull(result.get(tagValue)).add(entity);
    }

    //endregion

    //region - Internal Merging of data
    private List<TagEntity> consolidateTagList(@NonNull List<TagEntity> fromMap, @NonNull List<TagEntity> fromNetwork)
    {
        // Stored tags are indexed by id, and with duplicate ids the last one wins. Stored tags
        // missing from the network list are left out of the result, so they are not deleted here.
        Map<String, TagEntity> map = new HashMap<>();
        for (TagEntity tag : fromMap)
        {
            map.put(tag.getId(), tag);
        }

        List<TagEntity> mergedList = new ArrayList<>();
        // Only new or changed tags make it into the result, because consolidate returns null for
        // unchanged ones.
        for (TagEntity tagFromNetwork : fromNetwork)
        {
            TagEntity consolidated = consolidate(map.get(tagFromNetwork.getId()), tagFromNetwork);
            if (consolidated != null)
            {
                mergedList.add(consolidated);
            }
        }

        return mergedList;
    }

    /**
     * Returns the network tag when nothing is stored, the ChangeDetector merge when the two
     * differ, and null when they are equal.
     */
    @SuppressWarnings("SameParameterValue")
    private TagEntity consolidate(TagEntity current, TagEntity update)
    {
        //The easy, but maybe inaccurate way: use updated entity if anything changed
        if (current == null)
        {
            Logging.logger.tag(TAG);
            Logging.logger.verbose("TagEntity with: updated = [%s] and current NULL", update);
            return update;
        }

        if (ChangeDetector.hasChanged(current, update))
        {
            TagEntity consolidatedTag = ChangeDetector.consolidate(current, update);
            Logging.logger.tag(TAG);
            Logging.logger.verbose("TagEntity updated = [%s] replacing current [%s] with consolidated [%s]", update, current, consolidatedTag);

            return consolidatedTag;
        }
        else
        {
            //Skip repeated storing of unchanged data
            return null;
        }
    }

    /**
     * Same pattern as consolidateTagList, for episodes keyed by id.
     */
    private List<EpisodeEntity> consolidateList(@NonNull List<EpisodeEntity> fromMap, @NonNull List<EpisodeEntity> fromNetwork)
    {
        Map<String, EpisodeEntity> map = new HashMap<>();
        for (EpisodeEntity episodeEntity : fromMap)
        {
            map.put(episodeEntity.getId(), episodeEntity);
        }

        List<EpisodeEntity> mergedList = new ArrayList<>();
        for (EpisodeEntity entityFromNetwork : fromNetwork)
        {
            EpisodeEntity consolidated = consolidate(map.get(entityFromNetwork.getId()), entityFromNetwork);
            if (consolidated != null)
            {
                mergedList.add(consolidated);
            }
        }

        return mergedList;
    }

    /**
     * Episode version of the three-way rule: update when new, merged when changed, null when
     * equal.
     */
    @SuppressWarnings("SameParameterValue")
    private EpisodeEntity consolidate(EpisodeEntity current, EpisodeEntity update)
    {
        //The easy, but maybe inaccurate way: use updated entity if anything changed
        if (current == null)
        {
            Logging.logger.tag(TAG);
            Logging.logger.verbose("consolidate called with: updated = [%s] and current NULL", update);
            return update;
        }

        if (ChangeDetector.hasChanged(current, update))
        {
            EpisodeEntity consolidatedEpisode = ChangeDetector.consolidate(current, update);
            Logging.logger.tag(TAG);
            Logging.logger.verbose("consolidate updated = [%s] replacing current [%s] with consolidated [%s]", update, current, consolidatedEpisode);

            return consolidatedEpisode;
        }
        else
        {
            //Skip repeated storing of unchanged data
            return null;
        }
    }

    /**
     * Episode-list version of the same three-way consolidation rule.
     */
    private EpisodeListEntity consolidate(EpisodeListEntity current, EpisodeListEntity update)
    {
        //The easy, but maybe inaccurate way: use updated entity if anything changed
        if (current == null)
        {
            Logging.logger.tag(TAG);
            Logging.logger.verbose("EpisodeListEntity with: updated = [%s] and current NULL", update);
            return update;
        }

        if (ChangeDetector.hasChanged(current, update))
        {
            EpisodeListEntity consolidatedEpisodeList = ChangeDetector.consolidate(current, update);
            Logging.logger.tag(TAG);
            Logging.logger.verbose("EpisodeListEntity updated = [%s] replacing current [%s] with consolidated [%s]", update, current, consolidatedEpisodeList);

            return consolidatedEpisodeList;
        }
        else
        {
            //Skip repeated storing of unchanged data
            return null;
        }
    }

    //endregion

    private int sqliteLimit(@Nullable Integer limit)
    {
        // Maps null to DB_NO_LIMIT (-1). Any other value, including 0, passes through unchanged.
        return limit == null ? DB_NO_LIMIT : limit;
    }

    private int sqliteBoolean(boolean value)
    {
        // SQLite has no boolean type, so flags are passed to the DAOs as 1 or 0.
        return value ? 1 : 0;
    }
    //endregion
}
