/*
 * Observes on behalf of a SearchResultFragment, with kind choosing among three roles. Kind 0
 * forwards paged results to handlePagedResource, and kind 1 forwards header data to updateHeader.
 * Any other kind treats the value as a search term: it detaches the kind-0 and kind-1 observers
 * from the previous search's LiveData, starts a new episode search and header lookup, and
 * reattaches them under the view lifecycle.
 */
package app.search;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Resource;
import app.viewmodel.SearchViewModel;

import de.calteto.android.domain.consts.SearchType;

import logging.Logger2;
import logging.Logging;

import util.ViewBindings;

public final class SearchTermObserver implements Observer {
    public final int kind;
    public final SearchResultFragment fragment;

    public SearchTermObserver(SearchResultFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        SearchResultFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                fragment.handlePagedResource((Resource) obj);
                return;
            case 1:
                fragment.updateHeader((Resource) obj);
                return;
            default:
                String str = (String) obj;
                int viewIndex = SearchResultFragment.viewIndex;
                Logger2 logger = Logging.logger;
                logger.setTag("d");
                logger.log("observe getSearchTermUpdates -> mSearchType = [%s], searchTerm = [%s]", SearchType.SEARCH_EPISODES, str);
                // A null or empty term clears the stored resource and the adapter list but leaves
                // the header and the previous searches' observers in place.
                if (!TextUtils.isEmpty(str)) {
                    fragment.searchTerm = str;
                    LifecycleOwner lifecycleOwner2 = fragment.getViewLifecycleOwner();
                    LiveData liveData = fragment.episodesLiveData2;
                    Observer observer = fragment.episodesObserver;
                    // Removing these specific observers stops an older search from feeding the
                    // fragment after the term changes.
                    if (liveData != null) {
                        liveData.removeObserver(observer);
                    }
                    LiveData liveData2 = fragment.typedLiveData;
                    Observer observer2 = fragment.typedObserver;
                    if (liveData2 != null) {
                        liveData2.removeObserver(observer2);
                    }
                    SearchViewModel searchViewModel = fragment.repository;
                    // Compared with the full episode screen, this search call passes an extra
                    // argument of 2 along with the term, the joined language filters and the
                    // publish-date timestamp.
                    fragment.episodesLiveData2 = searchViewModel.searchRepository.searchEpisodes(str, 2, ViewBindings.join(searchViewModel.languageFilters), searchViewModel.getPublishDateTimestamp(searchViewModel.publishDateFilter));
                    fragment.episodesLiveData2.observe(lifecycleOwner2, observer);
                    fragment.typedLiveData = fragment.repository.getHeaderData(SearchType.SEARCH_EPISODES, str);
                    fragment.typedLiveData.observe(lifecycleOwner2, observer2);
                    return;
                }
                fragment.mPagedResource = null;
                fragment.mAdapter.submitList(null);
                return;
        }
    }
}
