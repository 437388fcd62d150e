/*
 * Upserts playable items and the lists that group them, keeps the ordered links between lists and
 * items, and maps favourite, subscription and sort-order requests onto abstract queries
 * implemented by a subclass. mergePlayableList writes the list row, then each playable, then the
 * relations; every upsert calls an update and falls back to an insert only when the update reports
 * no affected rows. A playable's scalar columns and its list-valued columns are updated by
 * separate queries whose row counts are summed, so the insert happens only when none of them
 * touched a row. Favourite changes first make sure the favourites list for the item's type exists,
 * under an id derived from its system name. Paged reads are chosen from a SortBy value.
 */
package de.calteto.android.data.database.daos;

import android.annotation.SuppressLint;
import android.database.sqlite.SQLiteConstraintException;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.database.converters.ListConverter;
import de.calteto.android.data.database.converters.PlayableConverter;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.PlayableListRelation;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.models.BlockingInformation;
import de.calteto.android.domain.models.Stream;

import androidx.paging.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import logging.Logger2;
import logging.Logging;

import util.CollectionUtils;

@SuppressLint("UnknownNullness")
public abstract class PlayableDao {

    /**
     * Tag set on the shared logger before the debug and error messages of this class.
     */
    private static final String TAG = "PlayableDao";

    public abstract void insertOrIgnore(final PlayableEntity playables);

    public abstract void insertOrIgnore(final PlayableListEntity playableList);

    public abstract void savePlayable(final PlayableEntity entity);

    public abstract void savePlayableList(final PlayableListEntity list);

    public abstract void savePlayableRelations(final List<PlayableListRelation> playableRelations);

    public abstract void insertOrIgnorePlayableRelation(final PlayableListRelation relation);

    public abstract void deletePlayableLists(final List<PlayableListEntity> lists);

    public abstract void deletePlayableRelations(final List<PlayableListRelation> playables);

    public abstract void deletePlayableRelation(final PlayableListRelation relation);

    public abstract void savePlayables(final List<PlayableEntity> entities);

    public abstract void clearPlayableLists();

    /**
     * Its result is read by doMergePlayableList as a changed-row count; zero or less triggers
     * insertOrIgnore.
     */
    public abstract int updatePlayableListFieldsOrIgnore(final long id, final String systemName, final String title,
                                                         long lastModified, final Integer totalCount, DisplayType displayType);

    public abstract int updateTopics(final String id, final PlayableType type, final String topics);

    public abstract int updateGenres(final String id, final PlayableType type, final String genres);

    public abstract int updateCategories(final String id, final PlayableType type, final String categories);

    public abstract int updateLanguages(final String id, final PlayableType type, final String languages);

    public abstract int updateFamilies(final String id, final PlayableType type, final String families);

    public abstract int updateStreams(final String id, final PlayableType type, final String streams);

    public abstract int updateBlockingInformation(final String id, final PlayableType type, final String information);

    public abstract void updateHasDownloads(final String id, final PlayableType type, final int hasDownloads, final int playbackPosition);

    /**
     * Covers only the scalar columns. The list-valued columns go through the separate update
     * methods above, called from updatePlayableFieldsListsOrIgnore.
     */
    public abstract int updatePlayableFieldsOrIgnore(final String id, final PlayableType type, final String name, final long lastModified, final String logo100x100,
                                                     final boolean playable, final String playableInfo, final String city,
                                                     final String country, final String description, final String homepageUrl,
                                                     final String adParams, final String logo300x300, final String logo175x175,
                                                     final String logo44x44, final String logoBackground, final boolean is_prime_only,
                                                     final Boolean hideReferer, final String continent, final String region, final boolean hasValidStreams);

    public abstract Long selectLastModifiedPlayableList(final long listId);

    public abstract List<PlayableEntity> fetchPlayablesForListImmediate(final long listId);

    public abstract List<PlayableEntity> fetchPlayablesForListOrderInsertImmediate(final long listId);

    public abstract List<PlayableListRelation> selectPlayableRelationsImmediate(final long listId, final PlayableType type);

    public abstract PlayableListRelation selectPlayableRelationImmediate(final long listId, final String playableId, final PlayableType type);

    public abstract PlayableEntity fetchPlayableImmediate(final String id, final PlayableType type);

    public abstract LiveData fetchPlayable(final String id, final PlayableType type);

    public abstract LiveData fetchPlayables(final Set<String> ids, final PlayableType type);

    public abstract List<PlayableListEntity> fetchPlayableListsImmediate(final String systemName);

    public abstract LiveData fetchPlayableList(final long listId);

    public abstract DataSource.Factory fetchPlayablesForListOrderAlphabetical(final long listId, final int limit, final boolean withoutHidden);

    public abstract DataSource.Factory fetchPlayablesForListOrderFavorite(final long listId, final int limit, final boolean withoutHidden);

    public abstract LiveData fetchLastPlayedPlayables(final PlayableType type, final int limit);

    public abstract LiveData fetchLastPlayedPlayable(final PlayableType type);

    public abstract List<Long> fetchListsContainingPlayablesImmediate(final List<String> playableIds);

    public abstract DataSource.Factory fetchPlayablesForList(final long listId, final int limit, final boolean withoutHidden);

    public abstract PlayableListEntity fetchPlayableListImmediate(final long id);

    /**
     * Fetch all favorite podcasts.
     * @return LiveData collection of podcasts
     */
    public abstract LiveData fetchAllFavoritePodcasts();

    /**
     * Fetch all favorite stations.
     * @return LiveData collection of stations
     */
    public abstract LiveData fetchAllFavoriteStations();

    /**
     * Fetch favorite stations limited.
     * @return collection of limited stations
     */
    public abstract DataSource.Factory fetchFavoriteStations(final int limit);

    /**
     * Fetch podcast-favorite identifiers.
     * @return LiveData collection of podcast identifiers
     */
    public abstract LiveData fetchFavoritePodcastIdsOrdered();

    public abstract LiveData getPodcastFavoriteCount();

    /**
     * Fetch station-favorite identifiers.
     * @return LiveData collection of station identifiers
     */
    public abstract LiveData fetchFavoriteStationIdsOrdered();

    /**
     * Returns podcast-favorite identifiers.
     * @return collection of podcast identifiers
     */
    public abstract List<String> fetchPodcastFavoriteIdsImmediate();

    public abstract PlayableEntity fetchLastFavoritePodcastImmediate();

    /**
     * Get the most current station added to the favorites.
     * @return playable entity details
     */
    public abstract PlayableEntity fetchLastFavoriteStationImmediate();

    public abstract LiveData getStationFavoriteCount();

    public abstract List<String> fetchStationFavoriteIdsImmediate();

    public abstract int getPlayableListCount();

    public abstract DataSource.Factory fetchFavoritePodcasts(final int limit);

    public abstract Integer fetchNumberOfFavorites(final PlayableType type);

    /**
     * Get all playables of a type.
     * @param type Playable type
     * @return Collection of playables
     */
    public abstract List<PlayableEntity> fetchPlayablesImmediate(final PlayableType type);

    public abstract List<PlayableEntity> fetchFavouritePlayablesImmediate(final PlayableType type);

    /**
     * Deletion, when requested, runs before the save and outside the try block, so if the save
     * then fails on a constraint the old relations stay deleted. The constraint failure is logged
     * and not rethrown, so the caller carries on as if the save had succeeded; other exceptions
     * still propagate.
     */
    public void doSavePlayableRelations(final boolean deleteExistingRelations, final long listId,
                                        final List<PlayableListRelation> playableRelations) {
        if (deleteExistingRelations) {
            deletePlayableRelations(listId);
        }
        try {
            savePlayableRelations(playableRelations);
        } catch (SQLiteConstraintException e) {
            Logger2 logger = Logging.log;
            logger.tag(TAG);
            logger.error(e, "savePlayableRelations failed, check constraints");
        }
    }

    public abstract void deletePlayableRelations(final long listId);

    public abstract int getPlayableCountInList(final long listId);

    public abstract String getLastFavourite(final PlayableType type);

    /**
     * Each entry becomes one update, with the Boolean unboxed and turned into 1 or 0. A null value
     * in the map throws on unboxing, and an empty map does nothing.
     */
    public void updatePodcastsSubscribed(final Map<String, Boolean> idStateMap) {
        for (Map.Entry<String, Boolean> entry : idStateMap.entrySet()) {
            updatePodcastSubscribed(entry.getKey(), sqLiteBoolean(entry.getValue()));
        }
    }

    /**
     * Makes sure the favourites list row for the item's type exists, then flags the item with the
     * given order number and stamps the list's modification time with the current clock. Only
     * STATION takes the station branch; every other type is handled as a podcast.
     */
    public void updateFavoritePlayable(PlayableIdentifier id, boolean fav, int orderNumber) {
        PlayableListEntity favoritesList = makeFavoriteListData(id.getType());
        insertOrIgnore(favoritesList);
        if (id.getType() == PlayableType.STATION) {
            updateFavoriteStation(id.getSlug(), sqLiteBoolean(fav),  orderNumber);
            updateFavoriteStationList(favoritesList.getId(), System.currentTimeMillis());
        } else {
            updateFavoritePodcast(id.getSlug(), sqLiteBoolean(fav),  orderNumber);
            updateFavoritePodcastList(favoritesList.getId(), System.currentTimeMillis());
        }
    }

    public abstract void updateFavoriteStation(final String id, final int isFavorite, final int orderNumber);

    public abstract void updateFavoriteStationList(final long listId, final long lastModified);

    public abstract void updateFavoritePodcast(final String id, final int isFavorite, final int orderNumber);

    public abstract void updateFavoritePodcastList(final long listId, final long lastModified);

    public abstract LiveData selectSpeedByEpisode(final String id);

    public abstract Float selectSpeedByEpisodeImmediate(final String id);

    public abstract void saveSpeedByEpisode(final String id, final float speed);

    /**
     * Merges the list row first, then its elements (tagged with the list's system name), then its
     * relations. deleteExistingRelations, withPosition and positionOffset are only used by the
     * relation step.
     */
    public void mergePlayableList(PlayableListEntity playableList, boolean deleteExistingRelations, boolean withPosition, int positionOffset) {
        Logger2 logger = Logging.log;
        logger.tag(TAG);
        logger.debug("mergePlayableList with: playableList = [%s]", playableList);
        doMergePlayableList(playableList);
        mergePlayables(playableList.getElements(), playableList.getSystemName());
        savePlayableRelations(playableList, deleteExistingRelations, withPosition, positionOffset);
    }

    /**
     * Each playable may be changed in place by setStateByType before it is merged, so the entity
     * the caller passed in is the one written.
     */
    public void mergePlayables(List<PlayableEntity> playables, String systemName) {
        for (PlayableEntity playable : playables) {
            setStateByType(playable, systemName);
            mergePlayable(playable);
        }
    }

    /**
     * Creates one relation per element in list order, using the list's inner type as the relation
     * type. With withPosition, element i gets position i + positionOffset, so an offset of 10
     * numbers three elements 10, 11 and 12. Without it the position is null for every relation.
     */
    public void savePlayableRelations(PlayableListEntity playableList, boolean deleteExistingRelations, boolean withPosition, int positionOffset) {
        long listId = playableList.getId();
        List<PlayableListRelation> relations = new ArrayList<>();
        for (int i = 0; i < playableList.getElements().size(); i++) {
            relations.add(new PlayableListRelation(listId, playableList.getElements().get(i).getId(),
                    playableList.getInnerType(), withPosition ? Integer.valueOf(i + positionOffset) : null));
        }
        doSavePlayableRelations(deleteExistingRelations, listId, relations);
    }

    /**
     * Update-else-insert for the list row. Its elements and relations are handled by
     * mergePlayableList.
     */
    private void doMergePlayableList(PlayableListEntity playableList) {
        int rows = updatePlayableListFieldsOrIgnore(playableList.getId(), playableList.getSystemName(), playableList.getTitle(),
                playableList.getLastModified(), playableList.getTotalCount(), playableList.getDisplayType());
        if (rows <= 0) {
            insertOrIgnore(playableList);
        }
    }

    /**
     * Only entities merged as part of the list whose system name equals the "my downloads" podcast
     * list identifier are marked as download requested. A null entity, an empty or null name, or
     * any other list leaves the state unchanged.
     */
    private void setStateByType(PlayableEntity playableEntity, String systemName) {
        if (playableEntity != null && !TextUtils.isEmpty(systemName)
                && systemName.equals(StaticPodcastListSystemName.PODCASTS_MY_DOWNLOADS.getIdentifier())) {
            playableEntity.getUserState().setDownloadRequested(Boolean.TRUE);
        }
    }

    /**
     * Moves a stored row from aliasId to the entity's current id and then merges the entity into
     * it. The alias must contain at least one non-whitespace code point and differ from the
     * entity's id; otherwise only a warning is logged. For example, "  " and an alias equal to the
     * entity id are both rejected. A null alias throws on length().
     */
    public void mergeAliasPlayable(String aliasId, PlayableEntity playableEntity) {
        // the alias must contain non-whitespace characters and differ from the current ID
        boolean blank = true;
        int length = aliasId.length();
        int i = 0;
        // Walks by code point rather than by char so supplementary characters are tested as a
        // whole; charCount advances by 1 or 2.
        while (i < length) {
            int codePoint = aliasId.codePointAt(i);
            if (!Character.isWhitespace(codePoint)) {
                blank = false;
                break;
            }
            i += Character.charCount(codePoint);
        }
        if (!blank && !aliasId.equals(playableEntity.getId())) {
            // The merge runs only when exactly one row was renamed. If no row had the alias, or
            // the update changed more than one row, the method returns without merging and without
            // a warning.
            if (updateId(aliasId, playableEntity.getId()) == 1) {
                mergePlayable(playableEntity);
            }
            return;
        }
        Logging.log.warn("mergeAliasPlayable with invalid ID {%s}", aliasId);
    }

    /**
     * The scalar update and the list-column updates are counted together, so an existing row that
     * only has its list columns changed still counts as found and is not inserted again.
     */
    public void mergePlayable(PlayableEntity playableEntity) {
        int rows = updatePlayableFieldsOrIgnore(playableEntity.getId(), playableEntity.getType(), playableEntity.getName(),
                playableEntity.getLastModified(), playableEntity.getLogo100x100(), playableEntity.isPlayable(), playableEntity.getPlayableInfo(),
                playableEntity.getCity(), playableEntity.getCountry(), playableEntity.getDescription(), playableEntity.getHomepageUrl(),
                playableEntity.getAdParams(), playableEntity.getLogo300x300(), playableEntity.getLogo175x175(), playableEntity.getLogo44x44(),
                playableEntity.getLogoBackground(), playableEntity.isPrimeOnly(), playableEntity.getHideReferer(),
                playableEntity.getContinent(), playableEntity.getRegion(), playableEntity.hasValidStreams());

        rows += updatePlayableFieldsListsOrIgnore(playableEntity.getId(), playableEntity.getType(), playableEntity.getTopics(),
                playableEntity.getGenres(), playableEntity.getCategories(), playableEntity.getLanguages(), playableEntity.getFamilies(),
                playableEntity.getStreams(), playableEntity.getBlockingInformation());
        // Zero total rows means no record with this id and type matched any update, so the entity
        // is inserted. Ignore semantics keep an existing row unchanged.
        if (rows <= 0) {
            insertOrIgnore(playableEntity);
        }
    }

    /**
     * Only non-empty lists and a non-null blocking record are written, each serialized to a string
     * by the converters; empty or null values leave the stored column as it was. The return value
     * is the sum of the rows changed by the updates that ran, and 0 when none ran.
     */
    private int updatePlayableFieldsListsOrIgnore(String id, PlayableType type, List<String> topics, List<String> genres,
                                                  List<String> categories, List<String> languages, List<String> families,
                                                  List<Stream> streams, BlockingInformation blockingInformation) {
        int rows = 0;
        if (!CollectionUtils.isEmpty(topics)) {
            rows += updateTopics(id, type, ListConverter.fromStringList(topics));
        }
        if (!CollectionUtils.isEmpty(genres)) {
            rows += updateGenres(id, type, ListConverter.fromStringList(genres));
        }
        if (!CollectionUtils.isEmpty(categories)) {
            rows += updateCategories(id, type, ListConverter.fromStringList(categories));
        }
        if (!CollectionUtils.isEmpty(languages)) {
            rows += updateLanguages(id, type, ListConverter.fromStringList(languages));
        }
        if (!CollectionUtils.isEmpty(families)) {
            rows += updateFamilies(id, type, ListConverter.fromStringList(families));
        }
        if (!CollectionUtils.isEmpty(streams)) {
            rows += updateStreams(id, type, PlayableConverter.fromStreams(streams));
        }
        if (blockingInformation != null) {
            rows += updateBlockingInformation(id, type, PlayableConverter.fromBlockingInformation(blockingInformation));
        }
        return rows;
    }

    /**
     * Builds an in-memory list entity with only its id and system name set. The id is the String
     * hashCode of the system name, so every call for the same type produces the same id and
     * insertOrIgnore keeps a single favourites list per type.
     */
    private PlayableListEntity makeFavoriteListData(final PlayableType type) {
        PlayableListEntity playableListEntity = new PlayableListEntity();
        String systemName;
        // Any type other than STATION uses the podcast favourites name.
        if (type == PlayableType.STATION) {
            systemName = StaticStationListSystemName.STATIONS_MY_FAVOURITES.getIdentifier();
        } else {
            systemName = StaticPodcastListSystemName.PODCASTS_MY_FAVOURITES.getIdentifier();
        }
        playableListEntity.setId(systemName.hashCode());
        playableListEntity.setSystemName(systemName);
        return playableListEntity;
    }

    public abstract LiveData fetchSubscriberIds();

    public abstract List<String> fetchPlayablesWithDownloadsIdsImmediate(final PlayableType type);

    public abstract void updateListModified(final long listId, final long last_modified);

    public abstract void updateListsModified(final List<Long> listIds, final long lastUpdate);

    public abstract void updateListsModifiedByPlayables(final Set<String> playableIds, final PlayableType type, final long lastModified);

    public abstract void updatePlayablesNowPlaying(final String id, final String nowPlaying);

    public abstract void updatePlayablesModified(final List<Long> listIds, final long lastModified);

    public abstract void updateStationNowPlaying(final String id, final String nowPlaying);

    public abstract void updatePodcastAutoDownload(final String podcastId, final int isDownloadRequested);

    public abstract void updatePodcastSubscribed(final String podcastId, final int isSubscribed);

    public abstract PlayableEntity fetchLastPlayedStationImmediate();

    public abstract void updateStartedTimeStation(final String stationId, final long startedTime);

    public abstract void updateDetailSeenStation(final String stationId);

    public abstract LiveData fetchAllAutoDownloadStates();

    public abstract int updateId(final String oldId, final String newId);

    /**
     * A null limit becomes -1 before it is passed on. A null order or NONE uses the unordered
     * query; any other order goes to the ordered dispatcher.
     */
    public DataSource.Factory fetchPlayablesForList(final long id, final SortBy order, final Integer limit, final boolean withoutHidden) {
        int selectLimit = limit == null ? -1 : limit;

        if (order == null || order == SortBy.NONE) {
            return fetchPlayablesForList(id, selectLimit, withoutHidden);
        } else {
            return fetchPlayablesForListOrdered(id, selectLimit, order, withoutHidden);
        }
    }

    /**
     * Maps each supported SortBy to its query: user-ordered position, most recently started first,
     * or alphabetical by name. Any other value, including values added later, throws
     * IllegalArgumentException.
     */
    private DataSource.Factory fetchPlayablesForListOrdered(final long id, final int limit, final SortBy order, final boolean withoutHidden) {
        switch (order) {
            case USER_ORDERED_POSITION:
                return fetchPlayablesForListOrderFavorite(id, limit, withoutHidden);
            case STARTED_TIME_DESCENDING:
                return fetchPlayablesForListOrderRecent(id, limit, withoutHidden);
            case ALPHABETICAL_NAME:
                return fetchPlayablesForListOrderAlphabetical(id, limit, withoutHidden);
            default:
                throw new IllegalArgumentException("Unhandled order type [" + order + "] for playables");
        }
    }

    public abstract DataSource.Factory fetchPlayablesForListOrderRecent(final long listId, final int limit, final boolean withoutHidden);

    public abstract DataSource.Factory fetchAllInFamily(final String familyId, final PlayableType type, final int count);

    /**
     * Converts a boolean to the 1/0 integer the favourite and subscription queries expect.
     */
    private int sqLiteBoolean(boolean value) {
        return value ? 1 : 0;
    }

}
