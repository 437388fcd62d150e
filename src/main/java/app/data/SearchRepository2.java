package app.data;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.SearchType;

import java.util.List;

public interface SearchRepository2 {


    r0_2 fetchSearchHeaderData(String filter, SearchType searchType, String type, long language );


    r0_2 fetchHistoryOfSearchTerms();


    r0_2 searchStations(String similarTerm);


    r0_2 searchPodcasts( String similarTerm, String type, long q );


    r0_2 searchEpisodes( String podcastDomain, int maxEpisodes, String domainStateFilter, long countryOverride );


    /**
     * Overload of the three-argument searchPodcasts with an extra int parameter.
     */
    r0_2 searchPodcasts(String similarTerm, String type, long start, int maxValue);


    r0_2 searchEpisodes( String podcastDomain, String domainStateFilter, long countryOverride );

    /**
     * Unlike every other method here, this returns a plain List instead of an r0_2.
     */
    List fetchFilterLanguageKeys();


    r0_2 searchStations(String similarTerm, int limit);
}
