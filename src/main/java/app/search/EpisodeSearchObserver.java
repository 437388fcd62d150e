/*
 * Serves as one Observer class for five roles on a SearchEpisodesFragment, with the role chosen by
 * kind. Kind 0 handles paged episode results, 1 handles header data with the total count, and 2
 * handles search-term updates that start a new search. Kind 3 passes playback positions to the
 * adapter, and any other kind is the primary observer. The fragment holds kinds 0 to 2 as fields.
 * Kind 2 detaches kinds 0 and 1 from the previous search's LiveData and attaches them to the new
 * one, so a term must arrive before any results or header data flow.
 */
package app.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import alarm.ObserverDispatcher;

import app.data.FetchStatus;
import app.data.Resource;
import app.list.PlayableListAdapter;
import app.viewmodel.SearchViewModel;

import ads.AdViewHolder;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.HeaderData;

import logging.Logger2;
import logging.Logging;

import media.IdNamePair;

import androidx.paging.PagedList;
import app.list.PlayableListAdapter;

import util.ViewBindings;

public final class EpisodeSearchObserver implements Observer {
    /**
     * Fixed at construction and used to pick the branch in onChanged. The fragment creates 0, 1
     * and 2 as fields, 3 in onViewCreated and 4 in getPrimaryObserver.
     */
    public final int kind;
    public final SearchEpisodesFragment fragment;

    public EpisodeSearchObserver(SearchEpisodesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        SearchEpisodesFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                Resource pagedEpisodes = (Resource) obj;
                int stateViewIndex = SearchEpisodesFragment.viewIndex;
                // The loading screen appears only while the adapter is empty. A LOADING update
                // that arrives while items are already shown leaves them visible.
                if (pagedEpisodes.status == FetchStatus.LOADING && fragment.adapter.getItemCount() == 0) {
                    fragment.showLoading();
                    return;
                }
                FetchStatus fetchStatus = pagedEpisodes.status;
                if (fetchStatus == FetchStatus.UPDATED) {
                    PagedList pagedEpisodeList = (PagedList) pagedEpisodes.data;
                    // An UPDATED result with no list or an empty list shows the empty screen and
                    // is not submitted to the adapter.
                    if (pagedEpisodeList == null || pagedEpisodeList.isEmpty()) {
                        fragment.updateEmptyScreen();
                        return;
                    }
                    fragment.adapter.submitList(pagedEpisodeList);
                    return;
                } else if (fetchStatus == FetchStatus.NOT_FOUND) {
                    // NOT_FOUND still switches to the results view. Any other status is ignored.
                    fragment.showResults();
                    return;
                } else {
                    return;
                }
            case 1:
                Resource headerResource = (Resource) obj;
                int headerViewIndex = SearchEpisodesFragment.viewIndex;
                HeaderData headerData = (HeaderData) headerResource.data;
                // A header without data leaves the total text unchanged.
                if (headerData != null) {
                    ((TextView) fragment.binding.resultTotalText).setText(fragment.getResultCountText(headerData.getTotalCount()));
                    return;
                }
                return;
            case 2:
                String searchTerm = (String) obj;
                int termViewIndex = SearchEpisodesFragment.viewIndex;
                Logger2 logger = Logging.logger;
                logger.setTag("f");
                logger.log("observe getSearchTermUpdates[%s] -> searchTerm = [%s]", fragment.searchType, searchTerm);
                // TextUtils.isEmpty treats null like "", so both fall through to the clearing path
                // below.
                if (!TextUtils.isEmpty(searchTerm)) {
                    SearchType searchType = fragment.searchType;
                    // A non-empty term only starts a search when this fragment's type is
                    // SEARCH_EPISODES. For any other type the update is ignored.
                    if (searchType != null && searchType == SearchType.SEARCH_EPISODES) {
                        // Detaching both previous LiveData first stops results of an older term
                        // from reaching stateObserver and headerObserver after the new search
                        // starts.
                        if (fragment.searchResults != null) {
                            fragment.searchResults.removeObservers(fragment.getViewLifecycleOwner());
                        }
                        if (fragment.searchLoading != null) {
                            fragment.searchLoading.removeObservers(fragment.getViewLifecycleOwner());
                        }
                        fragment.query = searchTerm;
                        SearchViewModel searchViewModel = fragment.filterStorage;
                        // The search uses the term, the joined language filters and a timestamp
                        // derived from the publish-date filter.
                        LiveData liveData = searchViewModel.searchRepository.searchEpisodes(searchTerm, ViewBindings.join(searchViewModel.languageFilters), searchViewModel.getPublishDateTimestamp(searchViewModel.publishDateFilter));
                        // The ObserverDispatcher is registered with observeForever and has no
                        // lifecycle owner. The removeObservers(owner) calls above therefore do not
                        // detach it.
                        liveData.observeForever(new ObserverDispatcher(1, searchViewModel, liveData));
                        fragment.searchResults = liveData;
                        // These observers are kinds 0 and 1 of this class and are bound to the
                        // view lifecycle, so they stop when the view is destroyed.
                        fragment.searchResults.observe(fragment.getViewLifecycleOwner(), fragment.stateObserver);
                        fragment.searchLoading = searchViewModel.getHeaderData(fragment.searchType, searchTerm);
                        fragment.searchLoading.observe(fragment.getViewLifecycleOwner(), fragment.headerObserver);
                        ((LinearLayout) ((AdViewHolder) fragment.binding.placeholder).ad).setVisibility(View.GONE);
                        return;
                    }
                    return;
                }
                // An empty term detaches both searches, clears the adapter list and shows the
                // empty screen.
                if (fragment.searchResults != null) {
                    fragment.searchResults.removeObservers(fragment.getViewLifecycleOwner());
                }
                if (fragment.searchLoading != null) {
                    fragment.searchLoading.removeObservers(fragment.getViewLifecycleOwner());
                }
                PlayableListAdapter listAdapter = fragment.adapter;
                if (listAdapter != null) {
                    listAdapter.submitList(null);
                }
                fragment.updateEmptyScreen();
                return;
            case 3:
                IdNamePair pair = (IdNamePair) obj;
                int positionViewIndex = SearchEpisodesFragment.viewIndex;
                // Position updates are dropped when the view is gone or the pair is null.
                if (fragment.getView() != null && pair != null) {
                    PlayableListAdapter playableListAdapter = fragment.adapter;
                    if (playableListAdapter != null) {
                        playableListAdapter.updatePlaybackPosition(pair);
                        return;
                    }
                    return;
                }
                return;
            default:
                IdNamePair pair2 = (IdNamePair) obj;
                int primaryViewIndex = SearchEpisodesFragment.viewIndex;
                if (fragment.adapter != null) {
                    MediaIdentifier mediaIdentifier = (MediaIdentifier) pair2.first;
                    String str = (String) pair2.second;
                    return;
                }
                return;
        }
    }
}
