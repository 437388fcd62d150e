/*
 * Serves station, podcast and episode search results as LiveData, together with the stored
 * search-term history and header data for a search. Each public search method wraps its arguments
 * in a SearchKey inside a RepoData and passes it to searchPlayables or searchEpisodeList. These
 * build a PagedResource that reads pages from the database, fetches further pages remotely,
 * validates them and saves them. Before each remote fetch, the term is stored and a task is queued
 * on the executor that deletes the history entries right after the first one that are prefixes of
 * it. Header queries only read the list row saved for the same key.
 */
package de.calteto.android.data.repositories;

import android.content.res.Resources;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.R;
import de.calteto.android.data.api.ApiData;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.SearchKey;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.SearchTermEntity;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.UiListItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import logging.Logging;

import androidx.paging.DataSource;

import retrofit2.Response;

import app.data.SearchRepository2;

import androidx.lifecycle.Transformations;

public class SearchRepository extends NowPlayingRepository implements SearchRepository2
{
    private static final String TAG = SearchRepository.class.getSimpleName();

    private final PlayableMapper mPlayableMapper;
    private final EpisodeMapper mEpisodeMapper;

    private final RadioNetworkDataSource mNetworkProcessor;
    private final DatabaseDataSource mDatabaseProcessor;

    /**
     * Read once from an integer resource. It caps how many history rows are shown as suggestions
     * and also how many rows the pruning step examines.
     */
    private final int mSearchTermsSuggestionsLimit;

    public SearchRepository(DatabaseDataSource databaseProcessor,
                            RadioNetworkDataSource networkProcessor,
                            PlayableMapper playableMapper,
                            EpisodeMapper episodeMapper,
                            Resources resources,
                            TimeoutRuleBase timeoutRules) {
        super(databaseProcessor, networkProcessor, timeoutRules);

        Logging.TREE.tag(TAG);
        Logging.TREE.info("SearchRepository:init");

        this.mNetworkProcessor = networkProcessor;
        this.mDatabaseProcessor = databaseProcessor;
        this.mPlayableMapper = playableMapper;
        this.mEpisodeMapper = episodeMapper;

        mSearchTermsSuggestionsLimit = resources.getInteger(R.integer.search_terms_history_suggestions_length);
    }

    private void deleteUncompletedSearchTerms()
    {
        // The database read and delete run on the inherited executor rather than on the thread
        // that is loading remote data.
        getExecutor().execute(this::runDeleteUncompletedSearchTerms);
    }

    /**
     * Get Strings of stored search terms instead of dealing with entity objects everywhere
     * @param historyOfSearchTerms list of entities that should be processed
     *
     * @return list of extracted {@link String}s
     */
    public static List<String> extractSearchTermStrings(List<SearchTermEntity> historyOfSearchTerms) {
        // Keeps the order of the given entities. An empty list gives an empty result, while a null
        // list throws NullPointerException in the for-each loop.
        final List<String> result = new ArrayList<>();
        for (SearchTermEntity searchTerm : historyOfSearchTerms) {
            result.add(searchTerm.getSearchTerm());
        }

        Logging.TREE.tag(TAG);
        Logging.TREE.debug("fetchHistoryOfSearchTerms returned [%s]", result);

        return result;
    }

    /**
     * Identifies all search terms that are suited for deletion - these are the search terms
     * directly following the first element that are a prefix of it.
     *
     * @param historyOfSearchTerms the fetched search terms
     * @return the subset of entities that can be deleted on the DB
     */
    private List<SearchTermEntity> getDeletableSearchTerms(List<SearchTermEntity> historyOfSearchTerms) {
        // Returning an empty list here means the caller's isEmpty check skips the delete call
        // altogether.
        if (historyOfSearchTerms == null || historyOfSearchTerms.isEmpty()) {
            return new ArrayList<>();
        }

        final SearchTermEntity baseTerm = historyOfSearchTerms.get(0);

        final int len = historyOfSearchTerms.size();
        final List<SearchTermEntity> entitiesToDelete = new ArrayList<>();
        // Example: for the history "rock fm", "Rock", "ro", "jazz", "r", the base term is "rock
        // fm". "Rock" and "ro" are prefixes under Locale.ROOT lower-casing, so both are deleted.
        // "jazz" stops the loop, so "r" is kept even though it is a prefix. A term equal to the
        // base term also counts as a prefix and is deleted.
        for (int i = 1; i < len; i++) {
            final SearchTermEntity element = historyOfSearchTerms.get(i);

            if (!baseTerm.getSearchTerm().toLowerCase(Locale.ROOT)
                    .startsWith(element.getSearchTerm().toLowerCase(Locale.ROOT))) {
                break;
            }

            entitiesToDelete.add(element);
        }

        return entitiesToDelete;
    }

    /**
     * Supplies the PlayableType used to validate a playable list. Any search type other than
     * stations or podcasts, episodes included, throws IllegalArgumentException.
     */
    private PlayableType getType(RepoData<SearchKey> apiData)
    {
        switch (apiData.getKey().getSearchType())
        {
            case SEARCH_STATIONS:
                return PlayableType.STATION;
            case SEARCH_PODCASTS:
                return PlayableType.PODCAST;
            default:
                throw new IllegalArgumentException(
                        String.format(
                                "Getting Playables by SearchType [%s] isn't possible",
                                apiData.getKey().getSearchType()));
        }
    }

    private void runDeleteUncompletedSearchTerms()
    {
        // Examines the same number of rows as are shown for suggestions, so entries past that
        // limit are never pruned.
        List<SearchTermEntity> historyOfSearchTerms =
                mDatabaseProcessor.fetchHistoryOfSearchTerms(mSearchTermsSuggestionsLimit);

        List<SearchTermEntity> entitiesToDelete = getDeletableSearchTerms(historyOfSearchTerms);
        if (!entitiesToDelete.isEmpty()) {
            mDatabaseProcessor.deleteSearchTerms(entitiesToDelete);
        }
    }

    /**
     * A paged episode search. The resource reads episodes from the database through a
     * DataSource.Factory, maps each one to an Episode, and fetches and saves remote pages for the
     * same key.
     */
    private LiveData searchEpisodeList(RepoData<SearchKey> repoData)
    {
        Logging.TREE.tag(TAG);
        Logging.TREE.info("searchEpisodeList called with: apiData = [%s]", repoData);

        return new CombinedRepository.PagedResource<EpisodeEntity, UiListItem, SearchKey, EpisodeListEntity>(repoData)
        {
            @Override
            public DataSource.Factory loadLocalData()
            {
                return mDatabaseProcessor.fetchEpisodesByListKey(repoData, SortBy.NONE);
            }

            @Override
            public Episode map(EpisodeEntity entity)
            {
                return mEpisodeMapper.map(entity);
            }

            @Override
            public void saveRemoteResult(EpisodeListEntity entity, ApiData<SearchKey> apiData)
            {
                Logging.TREE.tag(TAG);
                Logging.TREE.info("saveRemoteResult with: data = [%s], apiData = [%s]", entity, apiData);
                mDatabaseProcessor.saveSearchEpisodeList(entity, apiData);
            }

            @Override
            public boolean validate(EpisodeListEntity entity)
            {
                return EpisodeListEntity.validate(entity);
            }

            @Override
            public int getNextItemOffset()
            {
                // The offset for the next remote page comes from what the database holds for this
                // key, not from the number of items loaded so far.
                return mDatabaseProcessor.fetchEpisodeRequestOffset(repoData);
            }

            @Override
            public Response<EpisodeListEntity> loadRemoteApiData(ApiData<SearchKey> apiData)
                    throws IOException
            {
                // The term is stored before the network call, so it is recorded even when
                // searchEpisodes throws IOException.
                storeSearchTermFlow(apiData);
                return mNetworkProcessor.searchEpisodes(apiData);
            }
        }.getMappedResource();
    }

    private LiveData searchPlayables(RepoData<SearchKey> repoData)
    {
        Logging.TREE.tag(TAG);
        Logging.TREE.info("searchPlayables called with: apiData = [%s]", repoData);

        return new CombinedRepository.PagedResource<PlayableEntity, UiListItem, SearchKey, PlayableListEntity>(repoData)
        {
            @Override
            public DataSource.Factory loadLocalData()
            {
                Logging.TREE.tag(TAG);
                Logging.TREE.info("loadLocalData with repoData = [%s]", repoData);
                return mDatabaseProcessor.fetchPlayablesForList(repoData, SortBy.NONE, true);
            }

            @Override
            public Playable map(PlayableEntity entity)
            {
                Logging.TREE.tag(TAG);
                Logging.TREE.info("map with entity = [%s]", entity);
                return mPlayableMapper.map(entity, null);
            }

            @Override
            public void saveRemoteResult(PlayableListEntity entity, ApiData<SearchKey> apiData)
            {
                Logging.TREE.tag(TAG);
                Logging.TREE.info("saveRemoteResult with: data = [%s], apiData = [%s]", entity, apiData);
                mDatabaseProcessor.saveSearchPlayableList(entity, apiData);

                // Only station results trigger the inherited refreshNowPlaying. Podcast results
                // are saved without it.
                if (apiData.getKey().getSearchType().equals(SearchType.SEARCH_STATIONS)) {
                    refreshNowPlaying(entity);
                }
            }

            @Override
            public boolean validate(PlayableListEntity entity)
            {
                // A list passes only if it validates for the type from getType and has at least
                // one element, so an empty remote result is rejected.
                return PlayableListEntity.validate(entity, getType(repoData))
                        && !entity.getElements().isEmpty();
            }

            @Override
            public int getNextItemOffset()
            {
                return mDatabaseProcessor.fetchPlayableRequestOffset(repoData);
            }

            @Override
            public Response<PlayableListEntity> loadRemoteApiData(ApiData<SearchKey> apiData)
                    throws IOException
            {
                Logging.TREE.tag(TAG);
                Logging.TREE.info("loadRemoteApiData with apiData = [%s]", apiData);

                storeSearchTermFlow(apiData);

                // Chooses the remote endpoint from the search type and rejects other types with
                // the same exception as getType.
                switch (apiData.getKey().getSearchType()) {
                    case SEARCH_STATIONS:
                        return mNetworkProcessor.searchStations(apiData);
                    case SEARCH_PODCASTS:
                        return mNetworkProcessor.searchPodcasts(apiData);
                    default:
                        throw new IllegalArgumentException(
                                String.format("Getting Playables by SearchType [%s] isn't possible", apiData.getKey().getSearchType()));
                }
            }
        }.getMappedResource();
    }

    /**
     * Hands the term to storage first and then queues pruning, so the comparison can use the newly
     * stored term as the first history entry.
     */
    private void storeSearchTermFlow(RepoData<SearchKey> apiData) {
        mDatabaseProcessor.storeSearchTerm(apiData.getKey().getSearchTerm());
        deleteUncompletedSearchTerms();
    }

    @Override
    public List<String> fetchFilterLanguageKeys() {
        // A null value from remote config becomes an immutable empty list, so callers never
        // receive null.
        List<String> result = RemoteConfigManager.INSTANCE.getSearchFilterLanguages();
        if (result == null) {
            result = Collections.emptyList();
        }

        return result;
    }

    @Override
    public LiveData fetchHistoryOfSearchTerms() {
        final LiveData searchTerms =
                mDatabaseProcessor.fetchHistoryOfSearchTermsLiveData(mSearchTermsSuggestionsLimit);

        // Maps each emission from the database to plain strings. The cast to
        // List<SearchTermEntity> is unchecked.
        return Transformations.map(
                searchTerms,
                terms -> extractSearchTermStrings((List<SearchTermEntity>) terms));
    }

    @Override
    public LiveData fetchSearchHeaderData(String searchTerm, SearchType type, String language, long timestampInSeconds) {
        final RepoData<SearchKey> apiData = RepoData.of(
                new SearchKey(type, searchTerm, language, timestampInSeconds));

        // Only episode searches read an episode list. Every other search type, including podcasts,
        // reads the header from the playable list for the same key. The header makes no remote
        // call: the list's own fetch fills it, so it takes no request lock for that key.
        if (type == SearchType.SEARCH_EPISODES) {
            return new CombinedRepository.SimpleResource<EpisodeListEntity, HeaderData, SearchKey>(apiData) {
                @Override
                public LiveData loadLocalData() {
                    return mDatabaseProcessor.fetchSearchEpisodeList(apiData);
                }

                @Override
                public HeaderData map(EpisodeListEntity entity) {
                    return mEpisodeMapper.map(entity);
                }

                @Override
                public boolean shouldRefreshInitially(RepoData<SearchKey> data) {
                    return false;
                }
            }.getMappedResource();
        }
        else {
            return new CombinedRepository.SimpleResource<PlayableListEntity, HeaderData, SearchKey>(apiData) {
                @Override
                public LiveData loadLocalData() {
                    return mDatabaseProcessor.fetchPlayableList(apiData);
                }

                @Override
                public HeaderData map(PlayableListEntity entity) {
                    return mPlayableMapper.mapHeaderData(entity);
                }

                @Override
                public boolean shouldRefreshInitially(RepoData<SearchKey> data) {
                    return false;
                }
            }.getMappedResource();
        }
    }

    @Override
    public LiveData searchEpisodes(String searchTerm, String language, long timestampInSeconds)
    {
        // With no item count, RepoData is built from the key alone.
        return searchEpisodeList(
                RepoData.of(
                        new SearchKey(SearchType.SEARCH_EPISODES, searchTerm, language, timestampInSeconds)
                ));
    }

    @Override
    public LiveData searchPodcasts(String searchTerm, String language, long timestampInSeconds)
    {
        return searchPlayables(
                RepoData.of(
                        new SearchKey(SearchType.SEARCH_PODCASTS, searchTerm, language, timestampInSeconds)
                ));
    }

    @Override
    public LiveData searchStations(String searchTerm)
    {
        // Station searches pass a null language and a timestamp of 0, so two station keys differ
        // only by their term.
        return searchPlayables(RepoData.of(new SearchKey(SearchType.SEARCH_STATIONS, searchTerm, null, 0)));
    }

    @Override
    public LiveData searchEpisodes(String searchTerm, int itemCount, String language, long timestampInSeconds)
    {
        // In this overload itemCount comes second, while the podcast overload takes it last. The
        // count goes into RepoData, not into the SearchKey.
        return searchEpisodeList(
                RepoData.of(
                        new SearchKey(SearchType.SEARCH_EPISODES, searchTerm, language, timestampInSeconds),
                        itemCount
        ));
    }

    @Override
    public LiveData searchPodcasts(String searchTerm, String language, long timestampInSeconds, int itemCount)
    {
        return searchPlayables(
                RepoData.of(
                        new SearchKey(
                                SearchType.SEARCH_PODCASTS,
                                searchTerm, language, timestampInSeconds),
                        itemCount));
    }

    @Override
    public LiveData searchStations(String searchTerm, int itemCount)
    {
        // Same key as searchStations(String), with an item count added to the RepoData.
        return searchPlayables(
                RepoData.of(
                        new SearchKey(SearchType.SEARCH_STATIONS, searchTerm, null, 0),
                        itemCount));
    }
}
