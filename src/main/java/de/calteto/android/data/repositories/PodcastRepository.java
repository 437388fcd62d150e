/*
 * Podcast-specific front over PlayableRepository. Most methods fix the playable type to PODCAST,
 * or wrap a list key, a limit and an optional extra in RepoData, and delegate to the generic
 * fetchers. The podcast playlist list is the exception. fetchPodcastListByName routes it to
 * fetchPodcastPlaylists, which builds a PagedResource: it pages rows from the database while a
 * RemoteConfigManager subscription delivers playlist payloads. Those payloads are mapped to list
 * entities, saved on the shared executor and reported through mPrefetchStatus. Auto-download
 * changes also run on the executor and write the favorite flag first when switching on.
 */
package de.calteto.android.data.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import org.jetbrains.annotations.NotNull;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.PodcastPlaylistListEntity;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.util.Set;

import app.data.FetchStatus;
import app.data.PodcastRepository2;

import logging.Logging;

import androidx.paging.DataSource;

import util.ViewBindings;

public class PodcastRepository extends PlayableRepository implements PodcastRepository2 {

    private static final String TAG = PodcastRepository.class.getSimpleName();

    /**
     * The same instance passed to the super constructor; used here for playlist paging, offsets,
     * saving and auto-download writes.
     */
    private final DatabaseDataSource mDatabaseProcessor;

    private final PlayableMapper mPlayableMapper;

    public PodcastRepository( @NonNull DatabaseDataSource databaseProcessor,
                              @NonNull RadioNetworkDataSource networkDataSource,
                              @NonNull MemoryCacheSource memoryCache,
                              @NonNull PlayableMapper playableMapper,
                              @NonNull TimeoutRuleBase timeoutRuleBase) {
        super(databaseProcessor, networkDataSource, memoryCache, playableMapper, timeoutRuleBase);
        Logging.logger.tag(TAG);
        Logging.logger.debug("PodcastRepository:init");
        mPlayableMapper = playableMapper;
        mDatabaseProcessor = databaseProcessor;
    }

    /**
     * <p>
     *     Fetches the favorite podcasts according to {@link DisplayType}.
     * </p>
     *
     * @param podcastDisplayType one of {@link DisplayType} to control how the data is prepared
     * @return {@link LiveData} encapsulated list of podcasts
     */
    @NonNull
    public LiveData fetchPodcastFavorites(@NonNull DisplayType podcastDisplayType) {
        // Passes a null limit, unlike the overload below that forwards an int.
        return fetchFavorites(PlayableType.PODCAST, podcastDisplayType, null);
    }

    @Override
    public LiveData fetchPodcastFavorites(@NonNull DisplayType podcastDisplayType, final int limit) {
        return fetchFavorites(PlayableType.PODCAST, podcastDisplayType, limit);
    }

    @Nullable
    @Override
    public Playable fetchLastFavoritePodcast() {
        return fetchLastFavoriteImmediate(PlayableType.PODCAST);
    }

    @NonNull
    public LiveData fetchLastPlayedPodcast() {
        return fetchLastPlayedPlayable(PlayableType.PODCAST);
    }

    @NonNull
    @Override
    public LiveData fetchAllPodcastFavorites(@NotNull DisplayType podcastDisplayType) {
        return fetchUnPagedFavorites(PlayableType.PODCAST, podcastDisplayType);
    }

    @NonNull
    @Override
    public LiveData fetchPodcastListByName(PodcastListSystemName key, @NotNull DisplayType podcastDisplayType, @NotNull SortBy sortBy, Integer limit) {
        // Matched by reference to the static constant. Only this key takes the playlist path,
        // which ignores sortBy; every other key goes to fetchPlayableList with the given sort
        // order.
        if (key == StaticPodcastListSystemName.PODCAST_PLAYLIST) {
            return fetchPodcastPlaylists(RepoData.of(new ListKey(key), limit), podcastDisplayType);
        }

        return fetchPlayableList(RepoData.of(new ListKey(key), limit), sortBy, podcastDisplayType, true);
    }

    @Override
    public void setAutoDownloadValue(@NotNull PlayableIdentifier playableIdentifier, boolean autoDownload) {
        // if the auto-download is active, that also marks the podcast as favorite
        getExecutor().execute(() -> applyAutoDownloadValue(autoDownload, playableIdentifier));
    }

    @NonNull
    public LiveData fetchPodcastsOfFamilies(String id, @NonNull Set<String> stationIds, @NonNull DisplayType podcastDisplayType) {
        // The station ids are joined into one string by ViewBindings.join and passed as the
        // RepoData extra, with no sorting; this variant passes no limit.
        return fetchPlayableList(RepoData.of(new ListKey(
                StaticPodcastListSystemName.PODCASTS_IN_FAMILIES),
                ViewBindings.join(stationIds)), SortBy.NONE, podcastDisplayType, true);
    }

    @Override
    public LiveData fetchPodcastsOfFamilies(@NotNull Set<String> stationIds, @NotNull DisplayType podcastDisplayType, int limit) {
        return fetchPlayableList(RepoData.of(new ListKey(
                StaticPodcastListSystemName.PODCASTS_IN_FAMILIES), limit, ViewBindings.join(stationIds)),
                SortBy.NONE, podcastDisplayType, true);
    }

    @Override
    public LiveData fetchSimilarPodcasts(String podcastIdToSimulate, @NonNull DisplayType podcastDisplayType) {
        // The id of the podcast to compare against travels as the RepoData extra.
        return fetchPlayableList(RepoData.of(new ListKey(StaticPodcastListSystemName.PODCASTS_SIMILAR), podcastIdToSimulate),
                SortBy.NONE, podcastDisplayType, true);
    }

    public LiveData fetchSimilarPodcasts(String podcastIdToSimulate, @NonNull DisplayType podcastDisplayType, int limit) {
        return fetchPlayableList(RepoData.of(new ListKey(StaticPodcastListSystemName.PODCASTS_SIMILAR), limit, podcastIdToSimulate),
                SortBy.NONE, podcastDisplayType, true);
    }

    @Override
    public LiveData fetchRecommendations() {
        return fetchRecommendations(PlayableType.PODCAST); // convert generic to podcast specific
    }

    @Override
    public LiveData hasFavorites() {
        return hasFavorites(PlayableType.PODCAST);
    }

    @NonNull
    private LiveData fetchPodcastPlaylists(RepoData<ListKey> repoData, @NonNull DisplayType podcastDisplayType) {
        PagedResource<PlayableEntity, UiListItem, ListKey, PlayableListEntity> pagedResource =
                new PagedResource<PlayableEntity, UiListItem, ListKey, PlayableListEntity>(repoData) {

                    // Always false for this resource; playlist data reaches the database through
                    // the subscription set up in loadLocalData instead.
                    @Override
                    public boolean shouldRefreshInitially(RepoData<ListKey> repoData) {
                        return false;
                    }

                    @Override
                    public DataSource.Factory loadLocalData() {
                        // Subscribes again on every call to loadLocalData, before the database
                        // factory is returned.
                        initPrefetch();
                        // Reads the list rows stored for this key from the database as a paging
                        // factory.
                        return mDatabaseProcessor.fetchPlayablesForList(repoData, null, true);
                    }

                    private void initPrefetch() {
                        RemoteConfigManager.INSTANCE.subscribePodcastPlaylists(
                                (payload, expectMore) -> initPrefetchUpdate(repoData, payload, expectMore));
                    }

                    // A null mapped entity marks the prefetch NOT_FOUND only when no more updates
                    // are expected and no earlier update succeeded. Example: callbacks (valid
                    // payload, true) then (null, false) leave the status UPDATED. A non-null
                    // entity sets UPDATED at once, and its save runs on the executor.
                    private void initPrefetchUpdate( RepoData repoData, PodcastPlaylistListEntity payload, boolean expectMore ) {
                        Logging.logger.tag(TAG);
                        Logging.logger.debug("subscribePodcastPlaylists update -> payload = [%s], expectMore = [%s]", payload, expectMore);

                        PlayableListEntity entity = mPlayableMapper.extract(payload);

                        if (entity == null) {
                            if (!expectMore && mPrefetchStatus.getValue() != FetchStatus.UPDATED) {
                                mPrefetchStatus.setValue(FetchStatus.NOT_FOUND);
                            }
                        } else {
                            mPrefetchStatus.setValue(FetchStatus.UPDATED);
                            // The entity takes the numeric key of this RepoData as its id before
                            // it is saved.
                            entity.setId(repoData.uniqueNumericKey());

                            PodcastRepository.this.getExecutor().execute(() -> savePlayableList(entity));
                        }
                    }

                    @Override
                    public int getNextItemOffset() {
                        // The offset for the next page request comes from what the database has
                        // stored for this key.
                        return mDatabaseProcessor.fetchPlayableRequestOffset(repoData);
                    }

                    @NonNull
                    @Override
                    public Playable map(PlayableEntity entity) {
                        // Each row is mapped with the display type captured from the outer
                        // fetchPodcastPlaylists call.
                        return mPlayableMapper.map(entity, podcastDisplayType);
                    }

                    private void savePlayableList( @NonNull PlayableListEntity entity) {
                        mDatabaseProcessor.savePlayableListForPodcastPlaylist(entity);
                    }
                };

        return pagedResource.getMappedResource();
    }

    /**
     * Runs on the executor. Switching on writes the favorite flag before the auto-download flag;
     * switching off leaves the favorite flag unchanged.
     */
    private void applyAutoDownloadValue( boolean autoDownload, @NotNull PlayableIdentifier playableIdentifier ) {
        if (autoDownload) {
            mDatabaseProcessor.saveFavoriteValue(playableIdentifier, true);
        }

        mDatabaseProcessor.savePodcastAutoDownloadValue(playableIdentifier.getSlug(), autoDownload);
    }
}
