/*
 * Serves tags, and playables by tag, by combining the local database with the radio network API on
 * top of CombinedRepository's resource classes. Each public getter builds an anonymous
 * SimpleResource, PagedResource or RemoteResource whose overrides say how to read local LiveData
 * or paging factories, fetch from the network, validate, store the response and map entities to
 * domain models. The base class decides when these hooks run and hands back the mapped LiveData.
 * Shortlists are also reordered by an id list taken from remote configuration.
 * preloadPlayablesByTags only triggers network refreshes, storing them with the same
 * saveTagPlayableList call the paged playables list uses.
 */
package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.data.FetchStatus;
import app.data.TagRepository2;

import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.TagKey;
import de.calteto.android.data.datasources.packets.TagTypeKey;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.data.entities.firebase.RemoteTagShortList;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.Tag;
import de.calteto.android.domain.models.UiListItem;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.paging.DataSource;

import logging.LogTree;
import logging.Logging;

import retrofit2.Response;

public class TagRepository extends CombinedRepository implements TagRepository2 {
    private static final String TAG = TagRepository.class.getSimpleName();

    /**
     * Converts TagEntity to Tag; it also sorts and trims the shortlist in mapSortTrim.
     */
    private final TagMapper mMapper;
    private final RadioNetworkDataSource mNetworkProcessor;

    /**
     * Read from inside the anonymous resource classes that the getters create, as is
     * mPlayableMapper.
     */
    final DatabaseDataSource mDatabaseProcessor;
    final PlayableMapper mPlayableMapper;

    /**
     * Only timeoutRuleBase goes to CombinedRepository; the other collaborators are kept here for
     * the anonymous resources to use.
     */
    public TagRepository(@NonNull DatabaseDataSource databaseProcessor,
                         @NonNull RadioNetworkDataSource networkProcessor,
                         @NonNull TagMapper mapper,
                         @NonNull PlayableMapper playableMapper,
                         @NonNull TimeoutRuleBase timeoutRuleBase) {
        super(timeoutRuleBase);
        // Logging.logger is a static instance, so the tag is set right before every message meant
        // to carry this class's tag.
        LogTree logger = Logging.logger;
        logger.tag(TAG);
        logger.debug("TagRepository:init");

        mDatabaseProcessor = databaseProcessor;
        mNetworkProcessor = networkProcessor;
        mMapper = mapper;
        mPlayableMapper = playableMapper;
    }

    @NonNull
    @Override
    public List<String> fetchTagKeysByValues(@NonNull List<String> values, @NonNull TagType tagType) {
        // A synchronous database lookup with no network fallback, so the query runs on the
        // caller's thread.
        return mDatabaseProcessor.fetchTagKeysByValues(values, tagType);
    }

    @Override
    public LiveData getTagOfType(@NonNull final String key,
                             @NonNull final TagType tagType) {
        // Only the local query and mapping are overridden, with an empty RepoData key, so this
        // resource supplies no network loader.
        return new SimpleResource<TagEntity, Tag, RepoData.EmptyKey>(RepoData.empty()) {

            @NonNull
            @Override
            public LiveData loadLocalData() {
                return mDatabaseProcessor.fetchTag(key, tagType);
            }

            @Override
            public Tag map(@NonNull TagEntity entity) {
                return mMapper.map(entity);
            }
        }.getMappedResource();
    }

    @Override
    public LiveData getTagShortlistByConfig(final int maxItems, final TagType tagType) {
        // The config sort is read once, when the resource is built. A remote config change after
        // that does not reach an already returned LiveData.
        final List<String> configSort = getConfigSort(tagType);

        // The key carries only tagType's playable type, which loadRemoteApiData checks to choose
        // the podcast or the station tag endpoint.
        return new SimpleResource<List<TagEntity>, List<Tag>, TagTypeKey>(RepoData.of(new TagTypeKey(tagType.getPlayableType()))) {

            @NonNull
            @Override
            public LiveData loadLocalData() {
                return mDatabaseProcessor.fetchTags(tagType);
            }

            @Override
            public Response<List<TagEntity>> loadRemoteApiData(@NonNull ApiData<TagTypeKey> apiData) throws IOException {
                // Podcast playable types fetch podcast tags, and every other playable type fetches
                // station tags.
                if (apiData.getKey().getPlayableType() == PlayableType.PODCAST) {
                    return mNetworkProcessor.fetchPodcastTags();
                }

                return mNetworkProcessor.fetchStationTags();
            }

            @Override
            public FetchStatus getStatus(List<TagEntity> items) {
                // Every result is reported as UPDATED, whatever the items are.
                return FetchStatus.UPDATED;
            }

            @Override
            public List<Tag> map(@NonNull List<TagEntity> item) {
                // order by config's sort
                TagRepository.this.orderList(item, configSort);

                // orderList has already sorted the base class's list in place, so mapSortTrim
                // receives the config order together with maxItems and SortBy.NONE.
                return mMapper.mapSortTrim(item, maxItems, tagType, SortBy.NONE);
            }

            @Override
            public List<TagEntity> updateLocalDataAsync(@NonNull List<TagEntity> items) {
                // Attach the stored subcategories to each podcast category
                if (tagType == TagType.PODCAST_CATEGORY) {
                    // Only PODCAST_CATEGORY gets this extra work, and it runs one
                    // fetchTagsByParentId query per item, so 20 categories cost 20 extra queries.
                    for (TagEntity item : items) {
                        item.setSubCategories(mDatabaseProcessor.fetchTagsByParentId(item.getId()));
                    }
                }

                return items;
            }

            @Override
            public void saveRemoteResult(@NonNull List<TagEntity> tagEntities, @NonNull ApiData<TagTypeKey> apiData) {
                mDatabaseProcessor.saveTags(tagEntities);
            }

            @Override
            public boolean validate(List<TagEntity> data) {
                return TagEntity.validateList(data);
            }
        }.getMappedResource();
    }

    @Override
    public LiveData getTagsOfType(final TagType tagType) {

        // The paged counterpart of the shortlist: it has no config ordering, trimming or status
        // override, and local data comes as a DataSource.Factory.
        return new PagedResource<TagEntity, Tag, TagTypeKey, List<TagEntity>>(RepoData.of(new TagTypeKey(tagType.getPlayableType()))) {

            @NonNull
            @Override
            public DataSource.Factory loadLocalData() {
                return mDatabaseProcessor.fetchTagsPaged(tagType);
            }

            @Override
            public Response<List<TagEntity>> loadRemoteApiData(@NonNull ApiData<TagTypeKey> apiData) throws IOException {
                if (apiData.getKey().getPlayableType() == PlayableType.PODCAST) {
                    return mNetworkProcessor.fetchPodcastTags();
                }

                return mNetworkProcessor.fetchStationTags();
            }

            @Override
            public Tag map(@NonNull TagEntity item) {
                // Tags are stored flattened: the stored subcategories are attached here (on the
                // paging thread), as the shortlist does in updateLocalDataAsync.
                item.setSubCategories(mDatabaseProcessor.fetchTagsByParentId(item.getId()));
                // The extra fetchTagsByParentId query runs for every mapped item, whatever the tag
                // type, unlike the shortlist, which does this only for PODCAST_CATEGORY.
                return mMapper.map(item);
            }

            @Override
            public void saveRemoteResult(@NonNull List<TagEntity> items, @NonNull ApiData<TagTypeKey> pageData) {
                mDatabaseProcessor.saveTags(items);
            }

            @Override
            public boolean validate(List<TagEntity> data) {
                return TagEntity.validateList(data);
            }
        }.getMappedResource();
    }

    @Override
    public LiveData getPlayablesByTag(@NonNull Tag tag, DisplayType displayType, @Nullable Integer itemLimit) {
        // The TagKey is built from the tag's type, system name and slug, and itemLimit travels
        // with it in the RepoData. A null itemLimit is passed on unchanged.
        return getPlayableListByTag(
                RepoData.of(new TagKey(tag.getType(), tag.getSystemName(), tag.getSlug()), itemLimit),
                displayType);
    }

    @Override
    public void preloadPlayablesByTags(@NonNull Set<Tag> tags) {
        // One RemoteResource is created and refreshed per tag. Nothing is returned or observed, so
        // the results show only through what saveRemoteResult stores.
        for (final Tag tag : tags) {
            new RemoteResource<TagKey, PlayableListEntity>(RepoData.of(new TagKey(tag.getType(), tag.getSystemName(), tag.getSlug()))) {

                @Override
                public Response<PlayableListEntity> loadRemoteApiData(@NonNull ApiData<TagKey> apiData) throws IOException {
                    return mNetworkProcessor.getPlayablesByTag(apiData);
                }

                @Override
                public void saveRemoteResult(@NonNull PlayableListEntity dataToSave, @NonNull ApiData<TagKey> apiData) {
                    mDatabaseProcessor.saveTagPlayableList(dataToSave, apiData);
                }

                @Override
                public boolean validate(PlayableListEntity data) {
                    // Each resource validates against the playable type of its own loop
                    // iteration's tag, which the anonymous class captures.
                    return PlayableListEntity.validate(data, tag.getType().getPlayableType());
                }
            }.refresh();
        }
    }

    /**
     * Used by getPlayablesByTag. The same apiData serves as the resource key, the key for the
     * offset lookup and the key for the local query.
     */
    private LiveData getPlayableListByTag(final RepoData<TagKey> apiData,
                                      final DisplayType displayType) {
        LogTree logger = Logging.logger;
        logger.tag(TAG);
        logger.debug("getPlayableListByTag called with: apiData = [%s]", apiData);

        return new PagedResource<PlayableEntity, UiListItem, TagKey, PlayableListEntity>(apiData) {

            @Override
            public int getNextItemOffset() {
                // The offset for the next page request comes from the database for this apiData,
                // not from counting the items already loaded.
                return mDatabaseProcessor.fetchPlayableRequestOffset(apiData);
            }

            @Nullable
            @Override
            public DataSource.Factory loadLocalData() {
                return mDatabaseProcessor.fetchPlayablesForList(apiData, SortBy.NONE, true);
            }

            @NonNull
            @Override
            public Response<PlayableListEntity> loadRemoteApiData(@NonNull ApiData<TagKey> apiData) throws IOException {
                // The ApiData parameter shadows the outer apiData, so the network call uses
                // whatever the base class passes in.
                return mNetworkProcessor.getPlayablesByTag(apiData);
            }

            @Override
            public void saveRemoteResult(@NonNull PlayableListEntity playableListEntity, @NonNull ApiData<TagKey> apiData) {
                mDatabaseProcessor.saveTagPlayableList(playableListEntity, apiData);
            }

            @Override
            public Playable map(PlayableEntity item) {
                // The caller's displayType is applied to every mapped entity.
                return mPlayableMapper.map(item, displayType);
            }

            @Override
            public boolean validate(PlayableListEntity data) {
                // Validation reads the outer apiData's tag type, not the ApiData that was passed
                // to the network call.
                return PlayableListEntity.validate(data, apiData.getKey().getTagType().getPlayableType());
            }
        }.getMappedResource();
    }

    /**
     * Collections.sort is stable, so ids found in configSort move to the front in configSort's
     * order and the rest keep their original order after them. For example, configSort [b, a] and
     * list [c, a, d, b] give the positions -1, 1, -1 and 0, which yields [b, a, c, d]. Each
     * comparison calls indexOf twice, a linear scan of configSort.
     */
    private void orderList(List<TagEntity> list, final List<String> configSort) {
        Collections.sort(list, (o1, o2) -> {
            int o1Pos = configSort.indexOf(o1.getId());
            int o2Pos = configSort.indexOf(o2.getId());

            if (o1Pos == -1) {
                if (o2Pos == -1) {
                    // they're both -1. Just keep them in order like they are.
                    return 0;
                } else {
                    // o1 is placed at the end. Keep o2 in front.
                    return 1;
                }
            } else {
                // o1 position is on the list. Keep it in front.
                if (o2Pos == -1) {
                    return -1;
                } else {
                    // they're both in the list.
                    // compare, but only return -1, 0, or 1
                    return Integer.compare(o1Pos, o2Pos);
                }
            }
        });
    }

    /**
     * Picks the id list for tagType from the remote config shortlists. It returns an empty list
     * when the config is missing, the type has no entry or the chosen list is null, so orderList
     * then leaves the order untouched.
     */
    private List<String> getConfigSort(TagType tagType) {
        LogTree logger = Logging.logger;
        logger.tag(TAG);
        logger.debug("getConfigSort with: tagType = [%s]", tagType);

        List<String> ret = null;
        RemoteTagShortList tagShortLists = RemoteConfigManager.INSTANCE.getTagShortLists();

        if (tagShortLists == null) {
            logger.tag(TAG);
            logger.warn("short list is null. Data error?");
        } else {
            // Station types read the station lists and podcast types read the podcast lists; any
            // other type logs a warning and leaves ret null.
            switch (tagType) {
                case STATION_CITY: {
                    ret = tagShortLists.getStationLists().getCities();
                    break;
                }
                case STATION_COUNTRY: {
                    ret = tagShortLists.getStationLists().getCountries();
                    break;
                }
                case STATION_GENRE: {
                    ret = tagShortLists.getStationLists().getGenres();
                    break;
                }
                case STATION_LANGUAGE: {
                    ret = tagShortLists.getStationLists().getLanguages();
                    break;
                }
                case STATION_TOPIC: {
                    ret = tagShortLists.getStationLists().getTopics();
                    break;
                }
                case PODCAST_CATEGORY: {
                    ret = tagShortLists.getPodcastLists().getCategories();
                    break;
                }
                case PODCAST_LANGUAGE: {
                    ret = tagShortLists.getPodcastLists().getLanguages();
                    break;
                }
                default: {
                    logger.tag(TAG);
                    logger.warn("Unexpected type [%s], data error?", tagType);
                    break;
                }
            }
        }

        logger.tag(TAG);
        logger.debug("Exiting getConfigSort() with: [%s]", ret);

        return ret == null ? Collections.emptyList() : ret;
    }
}
