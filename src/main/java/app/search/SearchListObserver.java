/*
 * Single observer class serving several subscriptions of SearchListFragment, chosen by kind. Kind
 * 2 is the entry point: it records each term and, for a non-empty one, replaces the kind-3 results
 * subscription before calling observePlayableList to refresh the header subscription. Kind 3
 * applies the results and reapplies the show-all text from the stored header, and kind 1 forwards
 * header data. All state lives in the fragment's fields, which this class reads and replaces.
 */
package app.search;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.HeaderData;

import media.IdNamePair;

import app.util.ViewBindings;

import app.data.Resource;
import app.viewmodel.SearchViewModel;
import logging.Logger2;
import logging.Logging;

public final class SearchListObserver implements Observer {
    // 0: item pair, 1: header data, 2: search term updates, 3: short search results
    public final int kind;
    public final SearchListFragment listFragment;

    /**
     * The kind is not validated: any value other than 0, 1 or 2 is handled by the default branch
     * as kind 3.
     */
    public SearchListObserver(SearchListFragment searchListFragment, int i) {
        this.kind = i;
        this.listFragment = searchListFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        SearchListFragment searchListFragment = this.listFragment;
        switch (i) {
            case 0:
                IdNamePair idNamePair = (IdNamePair) obj;
                if (searchListFragment.adapter != null && searchListFragment.searchType == SearchType.SEARCH_STATIONS) {
                    MediaIdentifier mediaIdentifier = (MediaIdentifier) idNamePair.first;
                    String str = (String) idNamePair.second;
                    return;
                }
                return;
            case 1:
                // Header resources go straight to the fragment, which decides on the footer.
                searchListFragment.applyHeaderData((Resource) obj);
                return;
            case 2:
                String term = (String) obj;
                Object[] objArr = {searchListFragment.searchType, term};
                Logger2 logger2 = Logging.logger;
                logger2.verbose("observe getSearchTermUpdates -> mSearchType = [%s], searchTerm = [%s]", objArr);
                // Stored before the emptiness check, so an empty term is also recorded and later
                // analytics report it.
                searchListFragment.searchTerm = term;
                if (!TextUtils.isEmpty(term)) {
                    // A fresh kind-3 observer is made per term. The previous one is kept in
                    // dataObserver so it can be removed from the old source first.
                    Observer observer = searchListFragment.dataObserver;
                    LiveData liveData = searchListFragment.observedData;
                    if (liveData != null) {
                        liveData.removeObserver(observer);
                    }
                    searchListFragment.dataObserver = new SearchListObserver(searchListFragment, 3);
                    // Ordinal 1 starts a station search and ordinal 2 a podcast search; any other
                    // ordinal only logs a warning and subscribes the new observer nowhere.
                    int ordinal = searchListFragment.searchType.ordinal();
                    if (ordinal == 1) {
                        searchListFragment.observedData = searchListFragment.repository.searchRepository.searchStations(term, 2);
                        searchListFragment.observedData.observe(searchListFragment.getViewLifecycleOwner(), searchListFragment.dataObserver);
                    } else if (ordinal != 2) {
                        logger2.tag("p");
                        logger2.warn("Search type [%s] requested, for which this fragment is not responsible", searchListFragment.searchType);
                    } else {
                        SearchViewModel searchViewModel = searchListFragment.repository;
                        // The language and publish-date filters are read from the view model at
                        // the moment the term arrives.
                        searchListFragment.observedData = searchViewModel.searchRepository.searchPodcasts(term, ViewBindings.join(searchViewModel.languageFilters), searchViewModel.getPublishDateTimestamp(searchViewModel.publishDateFilter), 2);
                        searchListFragment.observedData.observe(searchListFragment.getViewLifecycleOwner(), searchListFragment.dataObserver);
                    }
                    // Runs after the results query, including for unsupported types, so the header
                    // subscription always follows the latest term.
                    searchListFragment.observePlayableList();
                    return;
                }
                // A null or empty term clears the list; the existing results and header
                // subscriptions stay attached.
                searchListFragment.adapter.submitList(null);
                return;
            default:
                Resource resource = (Resource) obj;
                Logger2 logger22 = Logging.logger;
                logger22.tag("p");
                logger22.verbose("observe searchShort[%s] -> playableListResource = [%s]", searchListFragment.searchType, resource);
                // Results are applied first. The show-all text is then refreshed only when both
                // the stored header and the new data exist, which covers a header that arrived
                // earlier and was hidden by applyHeaderData.
                searchListFragment.applyListData(resource, true);
                Resource resource2 = searchListFragment.headerData;
                if (resource2 != null && resource.data != null) {
                    searchListFragment.setupShowAllText((HeaderData) resource2.data);
                    return;
                }
                return;
        }
    }
}
