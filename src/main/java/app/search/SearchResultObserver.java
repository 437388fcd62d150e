/*
 * Observer for SearchFragment that plays one of three roles chosen by kind. The term role (kind 2)
 * detaches old sources, stores the query, starts a Firebase Performance trace for the search type
 * in the shared Tracker fields, and subscribes the fragment's kind-0 and kind-1 instances to new
 * result and header sources. The result role (kind 0) stops the same type's trace on the first
 * non-loading resource, then shows the empty screen, the not-found state or the paged list. The
 * header role (kind 1) shows the total count. A trace must therefore be started by the term role
 * before results of that type arrive.
 */
package app.search;

import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.firebase.perf.metrics.Trace;

import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.HeaderData;

import java.util.Objects;

import androidx.paging.PagedList;

import app.util.ViewBindings;

import app.data.FetchStatus;
import app.data.Resource;
import app.tracking.events.Tracker;
import app.list.PlayableListAdapter;
import app.viewmodel.SearchViewModel;
import ads.AdViewHolder;
import logging.Logger2;
import logging.Logging;

public final class SearchResultObserver implements Observer {
    // 0: search results, 1: header data, 2: search term updates
    public final int kind;
    public final SearchFragment searchFragment;

    /**
     * Kinds other than 0 and 1 all take the term branch, which is the default case.
     */
    public SearchResultObserver(SearchFragment searchFragment, int i) {
        this.kind = i;
        this.searchFragment = searchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        SearchFragment searchFragment = this.searchFragment;
        switch (i) {
            case 0:
                Resource resource = (Resource) obj;
                int i2 = SearchFragment.DEFAULT_FLAG;
                Logger2 logger2 = Logging.logger;
                logger2.tag("m");
                logger2.verbose("observe search [%s] -> [%s]", searchFragment.searchType, resource);
                PagedList items = (PagedList) resource.data;
                FetchStatus fetchStatus = resource.status;
                // The loading indicator appears only when the list is empty; results already shown
                // stay in place during a reload.
                if (fetchStatus == FetchStatus.LOADING) {
                    if (searchFragment.adapter.getItemCount() == 0) {
                        searchFragment.showLoading();
                        return;
                    }
                    return;
                }
                // The trace is stopped for every non-loading status, including not-found and empty
                // results. Any type other than stations, podcasts or episodes throws here, before
                // the screen is updated.
                Tracker playbackTracker = Tracker.INSTANCE;
                SearchType searchType = searchFragment.searchType;
                switch (searchType) {
                    case SEARCH_STATIONS: {
                        Trace trace3 = playbackTracker.stationTrace;
                        trace3.stop();
                        break;
                    }
                    case SEARCH_PODCASTS: {
                        Trace trace2 = playbackTracker.podcastTrace;
                        trace2.stop();
                        break;
                    }
                    case SEARCH_EPISODES: {
                        Trace trace = playbackTracker.episodeTrace;
                        trace.stop();
                        break;
                    }
                    default:
                        throw new IllegalStateException("Unknown search type [" + searchType + "] to stop trace");
                }
                // Checked before requireNonNull, so a not-found resource may carry null data.
                if (fetchStatus == FetchStatus.NOT_FOUND) {
                    searchFragment.showResults();
                    return;
                }
                // Every other non-loading status must carry data, or a NullPointerException is
                // thrown here.
                Objects.requireNonNull(items);
                if (items.isEmpty()) {
                    searchFragment.updateEmptyScreen();
                    return;
                }
                Logger2 logger22 = Logging.logger;
                logger22.tag("m");
                logger22.verbose("updateContent resourceStatus [%s] newData [%s]", fetchStatus, items);
                // Only UPDATED or CACHED results are submitted; any other status with non-empty
                // data leaves the adapter as it was.
                if (fetchStatus == FetchStatus.UPDATED || fetchStatus == FetchStatus.CACHED) {
                    searchFragment.adapter.submitList(items);
                    ((LinearLayout) ((AdViewHolder) searchFragment.binding.placeholder).ad).setVisibility(8);
                    return;
                }
                return;
            case 1:
                Resource resource2 = (Resource) obj;
                int i3 = SearchFragment.DEFAULT_FLAG;
                Logger2 logger23 = Logging.logger;
                logger23.tag("m");
                logger23.verbose("observe getHeaderData[%s]-> [%s]", searchFragment.searchType, resource2);
                HeaderData headerData = (HeaderData) resource2.data;
                // A resource without header data leaves the count text unchanged.
                if (headerData != null) {
                    ((TextView) searchFragment.binding.resultTotalText).setText(searchFragment.getResultCountText(headerData.getTotalCount()));
                    return;
                }
                return;
            default:
                String str = (String) obj;
                int i4 = SearchFragment.DEFAULT_FLAG;
                Logger2 logger24 = Logging.logger;
                logger24.tag("m");
                logger24.verbose("observe getSearchTermUpdates[%s] -> searchTerm = [%s]", searchFragment.searchType, str);
                // A null term counts as empty and takes the clearing path below.
                if (!TextUtils.isEmpty(str)) {
                    logger24.tag("m");
                    logger24.verbose("updateSearch[%s] searchTerm [%s]", searchFragment.searchType, str);
                    // The previous term's sources are detached first, so the shared observers no
                    // longer receive its results.
                    searchFragment.removeObservers2();
                    // Stored for the analytics call in updateFavorite.
                    searchFragment.query = str;
                    SearchType searchType2 = searchFragment.searchType;
                    // With a null type no trace and no results query start, but the header query
                    // below still runs.
                    if (searchType2 != null) {
                        Tracker playbackTracker2 = Tracker.INSTANCE;
                        // Each type has its own trace field, so the three types are timed
                        // independently, and the result role stops the matching field. Each new
                        // term replaces the field with a new trace named "Search", tagged with the
                        // type name and the term.
                        switch (searchType2) {
                            case SEARCH_STATIONS: {
                                Trace create = Trace.create("Search");
                                playbackTracker2.stationTrace = create;
                                create.putAttribute("search_type", searchType2.name());
                                Trace trace4 = playbackTracker2.stationTrace;
                                trace4.putAttribute("search_term", str);
                                trace4.start();
                                break;
                            }
                            case SEARCH_PODCASTS: {
                                Trace create2 = Trace.create("Search");
                                playbackTracker2.podcastTrace = create2;
                                create2.putAttribute("search_type", searchType2.name());
                                Trace trace5 = playbackTracker2.podcastTrace;
                                trace5.putAttribute("search_term", str);
                                trace5.start();
                                break;
                            }
                            case SEARCH_EPISODES: {
                                Trace create3 = Trace.create("Search");
                                playbackTracker2.episodeTrace = create3;
                                create3.putAttribute("search_type", searchType2.name());
                                Trace trace6 = playbackTracker2.episodeTrace;
                                trace6.putAttribute("search_term", str);
                                trace6.start();
                                break;
                            }
                            default:
                                throw new IllegalStateException("Unknown search type [" + searchType2 + "] to start trace");
                        }
                        // Ordinal 1 subscribes station results and ordinal 2 podcast results,
                        // using the current language and publish-date filters. Any other ordinal
                        // still started a trace above, but no results are subscribed here.
                        int ordinal3 = searchFragment.searchType.ordinal();
                        SearchResultObserver searchResultObserver = searchFragment.resultObserver;
                        if (ordinal3 != 1) {
                            if (ordinal3 != 2) {
                                Logger2 logger25 = Logging.logger;
                                logger25.tag("m");
                                logger25.warn("Search type [%s] requested, for which this fragment is not responsible", searchFragment.searchType);
                            } else {
                                SearchViewModel searchViewModel = searchFragment.filterStorage;
                                String str2 = ViewBindings.join(searchViewModel.languageFilters);
                                long publishDateTimestamp = searchViewModel.getPublishDateTimestamp(searchViewModel.publishDateFilter);
                                LiveData searchPodcasts = searchViewModel.searchRepository.searchPodcasts(str, str2, publishDateTimestamp);
                                searchFragment.searchResults = searchPodcasts;
                                searchPodcasts.observe(searchFragment.getViewLifecycleOwner(), searchResultObserver);
                            }
                        } else {
                            LiveData searchStations = searchFragment.filterStorage.searchRepository.searchStations(str);
                            searchFragment.searchResults = searchStations;
                            searchStations.observe(searchFragment.getViewLifecycleOwner(), searchResultObserver);
                        }
                    }
                    // Header data is requested for every non-empty term, whatever the type.
                    LiveData headerLiveData = searchFragment.filterStorage.getHeaderData(searchFragment.searchType, str);
                    searchFragment.searchLoading = headerLiveData;
                    headerLiveData.observe(searchFragment.getViewLifecycleOwner(), searchFragment.headerObserver);
                    ((LinearLayout) ((AdViewHolder) searchFragment.binding.placeholder).ad).setVisibility(8);
                    return;
                }
                // For an empty term both sources are detached, the list is cleared if an adapter
                // exists, and the empty screen is shown; the traces are left untouched.
                searchFragment.removeObservers2();
                PlayableListAdapter imageHost = searchFragment.adapter;
                if (imageHost != null) {
                    imageHost.submitList(null);
                }
                searchFragment.updateEmptyScreen();
                return;
        }
    }
}
