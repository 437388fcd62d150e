/*
 * Declares search lookups for stations, podcasts and episodes, the stored history of search terms
 * and the data for a search header. Results reach callers as observable LiveData, apart from the
 * language-key list.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.SearchType;

import java.util.List;

public interface SearchRepository2 {


    LiveData fetchSearchHeaderData(String filter, SearchType searchType, String type, long language );


    LiveData fetchHistoryOfSearchTerms();


    LiveData searchStations(String similarTerm);


    LiveData searchPodcasts( String similarTerm, String type, long q );


    LiveData searchEpisodes( String podcastDomain, int maxEpisodes, String domainStateFilter, long countryOverride );


    /**
     * Overload of the three-argument podcast search that also takes a start value and a maximum
     * count; implementations must keep both overloads consistent.
     */
    LiveData searchPodcasts(String similarTerm, String type, long start, int maxValue);


    LiveData searchEpisodes( String podcastDomain, String domainStateFilter, long countryOverride );

    /**
     * Unlike every other method here, this returns a plain List instead of an LiveData.
     */
    List fetchFilterLanguageKeys();


    /**
     * Overload of the single-argument station search that adds a limit.
     */
    LiveData searchStations(String similarTerm, int limit);
}
