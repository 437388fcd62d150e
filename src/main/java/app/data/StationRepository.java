/*
 * Extends PlayableRepository2 with station queries: last played, favorites, local stations by
 * Location, named system lists, stations of a family, similar stations, recommendations and top
 * stations. Every query but fetchLastFavoriteStation returns LiveData, so callers observe results
 * rather than receiving them on return. Several queries come in overloads that differ only by an
 * extra limit argument.
 */
package app.data;

import android.location.Location;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FilterBy;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.Playable;

import java.util.List;

/**
 * Interface for fetching Stations
 */
public interface StationRepository extends PlayableRepository2 {

    // STATIONS METHODS
    LiveData fetchLastPlayedStation();


    LiveData fetchLastPlayedStations( Integer queryLimit );


    /**
     * The only method here that returns a Playable directly rather than an LiveData.
     */
    Playable fetchLastFavoriteStation();

    LiveData fetchAllStationFavorites( DisplayType displayType );



    LiveData fetchLocalStations( Location location, DisplayType highRes );

    /**
     * Same query as the two-argument overload, plus an int limit.
     */
    LiveData fetchLocalStations(Location location, DisplayType displayType, int limit );


    /**
     * The boolean sets ascending or descending date order, alongside the SortBy choice and an
     * optional Integer limit.
     */
    LiveData fetchStationListByName(
            ListSystemName listName, DisplayType displayType, SortBy sorting, Integer limit, boolean dateAsc );


    LiveData fetchStationsInFamily(PlayableIdentifier identifier, DisplayType displayType, Integer limit, boolean ascendingSort );


    LiveData fetchStationFavoritesFull();

    LiveData fetchStationFavorites( DisplayType displayType, int favorites );


    LiveData fetchSimilarStations(String uid, DisplayType displayType, Integer limit );


    /**
     * Differs from fetchSimilarStations by also taking a list of FilterBy values.
     */
    LiveData fetchAllSimilarStations(String uid, DisplayType permission, Integer limit, List<FilterBy> filters );


    /**
     * Even this yes/no check is delivered as LiveData, not as a plain boolean.
     */
    LiveData hasFavorites();


    LiveData fetchRecommendations();


    LiveData fetchTopStations(Integer limit );

}
