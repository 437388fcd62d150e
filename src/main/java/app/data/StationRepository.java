package app.data;

import android.location.Location;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.DisplayType;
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
    r0_2 fetchLastPlayedStation();


    /**
     * Limits typed Integer accept null; the int limits of fetchLocalStations and
     * fetchStationFavorites do not.
     */
    r0_2 fetchLastPlayedStations( Integer queryLimit );


    /**
     * The only method here that returns a Playable directly rather than an r0_2.
     */
    Playable fetchLastFavoriteStation();

    r0_2 fetchAllStationFavorites( DisplayType displayType );



    /**
     * Overloaded below with an extra int limit.
     */
    r0_2 fetchLocalStations( Location location, DisplayType highRes );

    r0_2 fetchLocalStations(Location location, DisplayType displayType, int limit );


    r0_2 fetchStationListByName(
            ListSystemName listName, DisplayType displayType, SortBy sorting, Integer limit, boolean dateAsc );


    r0_2 fetchStationsInFamily(PlayableIdentifier identifier, DisplayType displayType, Integer limit, boolean ascendingSort );


    r0_2 fetchStationFavoritesFull();

    r0_2 fetchStationFavorites( DisplayType displayType, int favorites );


    r0_2 fetchSimilarStations(String uid, DisplayType displayType, Integer limit );


    /**
     * Same leading parameters as fetchSimilarStations, plus a List.
     */
    r0_2 fetchAllSimilarStations(String uid, DisplayType permission, Integer limit, List of );


    r0_2 hasFavorites();


    r0_2 fetchRecommendations();


    r0_2 fetchTopStations(Integer limit );

}
