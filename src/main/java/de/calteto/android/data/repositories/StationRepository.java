/*
 * Provides station-specific queries by fixing the playable type to STATION or by choosing a
 * station list system name, then delegating to inherited PlayableRepository methods. Paged lists
 * go through fetchPlayableList and unpaged ones through fetchUnPagedList. Each takes a RepoData
 * built from a ListKey plus an optional limit and a parameter such as a station id, a location or
 * a family slug.
 */
package de.calteto.android.data.repositories;

import android.location.Location;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.packets.ListKey;
import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FilterBy;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.models.Playable;

import java.util.List;

import logging.Logging;


public class StationRepository extends PlayableRepository implements app.data.StationRepository
{
    private static final String TAG = StationRepository.class.getSimpleName();

    public StationRepository(DatabaseDataSource databaseProcessor,
                             RadioNetworkDataSource networkProcessor,
                             MemoryCacheSource memoryCache,
                             PlayableMapper playableMapper,
                             TimeoutRuleBase timeoutRules) {
        super(databaseProcessor, networkProcessor, memoryCache, playableMapper, timeoutRules);

        Logging.TREE.tag(TAG);
        Logging.TREE.info("StationRepository:init");
    }

    @Override
    public LiveData fetchAllSimilarStations(String stationId, DisplayType displayType, Integer limit, List<FilterBy> filters) {
        // Uses the same STATIONS_SIMILAR key and station id as fetchSimilarStations, but as an
        // unpaged list that also takes filters. The null argument leaves the sort order unset.
        return fetchUnPagedList(
                RepoData.of(
                        new ListKey(StaticStationListSystemName.STATIONS_SIMILAR),
                        limit, stationId),
                null, filters, displayType);
    }

    @Override
    public LiveData fetchAllStationFavorites(DisplayType displayType) {
        return fetchUnPagedFavorites(PlayableType.STATION, displayType);
    }

    @Override
    public Playable fetchLastFavoriteStation() {
        return fetchLastFavoriteImmediate(PlayableType.STATION);
    }

    @Override
    public LiveData fetchLastPlayedStation() {
        return fetchLastPlayedPlayable(PlayableType.STATION);
    }

    @Override
    public LiveData fetchLastPlayedStations(Integer limit) {
        return fetchLastPlayedPlayables(PlayableType.STATION, limit);
    }

    @Override
    public LiveData fetchLocalStations(Location location, DisplayType displayType) {
        // Builds the key without a limit. The overload below passes the limit before the location.
        return fetchPlayableList(
                RepoData.of(
                        new ListKey(StaticStationListSystemName.STATIONS_LOCAL),
                        location),
                displayType);
    }

    @Override
    public LiveData fetchRecommendations() {
        return fetchRecommendations(PlayableType.STATION);
    }

    @Override
    public LiveData fetchSimilarStations(String stationId, DisplayType displayType, Integer limit) {
        return fetchPlayableList(
                RepoData.of(
                        new ListKey(StaticStationListSystemName.STATIONS_SIMILAR),
                        limit, stationId),
                displayType);
    }

    @Override
    public LiveData fetchStationFavorites(DisplayType displayType, int limit) {
        return fetchFavorites(PlayableType.STATION, displayType, limit);
    }

    @Override
    public LiveData fetchStationFavoritesFull() {
        // Passes null as the second argument instead of a display type.
        return fetchFavoritesFull(PlayableType.STATION, null);
    }

    @Override
    public LiveData fetchStationListByName(
            ListSystemName listSystemName,
            DisplayType displayType,
            SortBy sortBy,
            Integer limit,
            boolean randomize) {
        // The only method here that forwards a caller-chosen sort order and the randomize flag.
        return fetchPlayableList(
                RepoData.of(new ListKey(listSystemName),
                        limit),
                sortBy, displayType, randomize);
    }

    @Override
    public LiveData fetchStationsInFamily(
            PlayableIdentifier stationFamilyId,
            DisplayType displayType,
            Integer limit,
            boolean local) {
        // With local true, stations are looked up through fetchPlayablesInFamilyLocal using the
        // whole identifier. Otherwise a STATIONS_IN_FAMILY list is requested, keyed by the
        // family's slug only.
        if (local) {
            return fetchPlayablesInFamilyLocal(stationFamilyId, limit, displayType);
        }
        else {
            return fetchPlayableList(
                    RepoData.of(
                            new ListKey(StaticStationListSystemName.STATIONS_IN_FAMILY),
                            limit,
                            stationFamilyId.getSlug()),
                    displayType);
        }
    }

    @Override
    public LiveData fetchTopStations(Integer limit) {
        // Top stations pass null for the sort order, the filters and the display type, so only the
        // list key and the limit shape the request.
        return fetchUnPagedList(
                RepoData.of(
                        new ListKey(StaticStationListSystemName.STATIONS_TOP),
                        limit),
                null, null, null);
    }

    @Override
    public LiveData hasFavorites() {
        return hasFavorites(PlayableType.STATION);
    }

    @Override
    public LiveData fetchLocalStations(Location location, DisplayType displayType, int limit) {
        // Same STATIONS_LOCAL key as fetchLocalStations(Location, DisplayType), with the limit
        // added ahead of the location in RepoData.of.
        return fetchPlayableList(
                RepoData.of(
                        new ListKey(StaticStationListSystemName.STATIONS_LOCAL),
                        limit,
                        location),
                displayType);
    }

    /**
     * Not part of app.data.StationRepository. It passes null as the limit to fetchFavorites, unlike
     * fetchStationFavorites(DisplayType, int).
     */
    public LiveData fetchStationFavorites(DisplayType displayType) {
        return fetchFavorites(PlayableType.STATION, displayType, null);
    }
}
