/*
 * Declares reading the newest search terms up to a limit, either once or as an observable list,
 * plus inserting and deleting terms.
 */
package de.calteto.android.data.database.daos;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.entities.SearchTermEntity;

import java.util.List;

public interface SearchTermsDao
{
    //----------- SEARCH TERM MANAGEMENT ------------

    List<SearchTermEntity> fetchHistoryOfSearchTerms( int limit );

    LiveData<List<SearchTermEntity>> fetchHistoryOfSearchTermsLiveData( int limit );

    void insertSearchTerm( SearchTermEntity item );

    void deleteSearchTerms( List<SearchTermEntity> list );
}
