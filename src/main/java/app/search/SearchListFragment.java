/*
 * Preview list of search results for one search type, shown inside a pager. onViewCreated restores
 * the last list or an empty list, then subscribes searchTermObserver to the controller's term
 * updates. From there SearchListObserver stores the term, starts a station or podcast query in
 * observedData with a fresh kind-3 observer, and calls observePlayableList to move
 * shortResultObserver onto the header data for that term. Header data decides whether the footer
 * shows a show-all text; tapping it selects the matching tab of the enclosing
 * ContentPagerFragment. Play, favorite, status and pause actions are sent to analytics together
 * with the current term.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.internal.cast.j0_2;

import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.HeaderData;
import de.calteto.getpodcast.R;

import app.config.FlavorConfig;
import app.data.AppSettings;
import app.data.FetchStatus;
import app.data.Resource;
import app.di.AppComponentImpl;
import app.tracking.events.AnalyticsTracker;
import app.tracking.events.DynamicModule;
import app.tracking2.TrackableModule;
import app.tracking3.UserAction;
import app.ui.fragments.ContentPagerFragment;
import app.ui.fragments.ModuleListFragment2;
import ui.state.LoadingState;
import app.ui2.PagedListFactory;
import app.ui2.ViewUtils;
import app.viewmodel.DetailViewModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.SearchViewModel;
import logging.Logger2;
import logging.Logging;

/**
 * Fragment to show a short preview list of search results for a single search type
 * (see {@link #searchType}).
 */
public class SearchListFragment extends ModuleListFragment2 implements SearchResultCallback {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Parsed from the "searchType" argument in readArguments; it picks the query, the tab chosen
     * by showAllContent and the tracking module.
     */
    public SearchType searchType;
    /**
     * Source of header data, the station and podcast queries and the current language and
     * publish-date filters.
     */
    public SearchViewModel repository;
    /**
     * Header data source currently observed by shortResultObserver; observePlayableList replaces
     * it after detaching the observer.
     */
    public LiveData shortResultData;

    /**
     * Last term received, possibly empty; set before any query starts and used in every analytics
     * event.
     */
    public String searchTerm;
    /**
     * Kept so that a second onViewCreated can detach searchTermObserver from the old source before
     * subscribing again.
     */
    public LiveData searchTermData;
    public SearchController searchController;

    /**
     * Kind 1 forwards header resources to applyHeaderData; the same instance moves from source to
     * source.
     */
    public final SearchListObserver shortResultObserver = new SearchListObserver(this, 1);
    /**
     * Kind 2 stores each new term and starts the queries for it.
     */
    public final SearchListObserver searchTermObserver = new SearchListObserver(this, 2);

    /**
     * All fields must be set before onViewCreated, which reads searchController immediately.
     */
    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        this.preferences = appComponent.settingsProvider.get();
        this.playerViewModel = appComponent.playerViewModelProvider.get();
        this.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        this.contentRepository = (DetailViewModel) appComponent.shuffleController.get();
        this.repository = (SearchViewModel) appComponent.searchResultViewModel.get();
        this.searchController = (SearchController) appComponent.searchController.get();
    }

    /**
     * requireArguments throws IllegalStateException without arguments, and valueOf throws for a
     * missing or unknown name, so a valid "searchType" string is a precondition. The parsed type
     * is also stored in systemName.
     */
    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        this.systemName = this.searchType = SearchType.valueOf(requireArguments().getString("searchType"));
    }

    /**
     * Runs only with a view, because getViewLifecycleOwner needs one. The shared observer leaves
     * the previous header source first, so only header data for the term in searchTerm reaches
     * applyHeaderData.
     */
    @Override
    public final void observePlayableList() {
        final Fragment fragment = getView() != null ? this : null;
        if (fragment != null) {
            final LiveData shortResultData = this.shortResultData;
            SearchListObserver shortResultObserver = this.shortResultObserver;
            if (shortResultData != null) {
                shortResultData.removeObserver(shortResultObserver);
            }

            String id_ = this.searchTerm;
            SearchViewModel repository = this.repository;
            this.shortResultData = repository.getHeaderData(searchType, id_);
            this.shortResultData.observe(getViewLifecycleOwner(), shortResultObserver);
        }
    }

    /**
     * Returns a new kind-0 observer on every call; that kind expects IdNamePair values.
     */
    @Override
    public final Observer getPrimaryObserver() {
        return new SearchListObserver(this, 0);
    }

    /**
     * Tracking module derived from searchType.
     */
    @Override
    public final TrackableModule getStateStore() {
        return DynamicModule.forSearchType(this.searchType);
    }

    /**
     * With a view present, the fragment is made visible in the CONTENT state, faded in, switched
     * off carousel layout and given an empty paged list built from the type, the term and whether
     * filters are active. The adapter must already exist here.
     */
    @Override
    public final void hideContent() {
        if (getView() != null) {
            Logger2 logger = Logging.logger;
            logger.tag("p");
            logger.verbose("showEmptyScreen");
            hideFooter();
            getView().setVisibility(View.VISIBLE);
            notifyStateChanged(LoadingState.CONTENT);
            ViewUtils.fadeInView(getView());
            setCarouselLayout(false);

            // Clearing listData makes a later onViewCreated show this empty list again instead of
            // reapplying stale results.
            listData = null;
            adapter.submitList(PagedListFactory.emptyPagedList(searchType, searchTerm, repository.hasActiveFilters()));
        }
    }

    /**
     * Restores listData or the empty list before the term subscription, since that subscription
     * can deliver a term at once and start new queries.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger2 logger = Logging.logger;
        logger.tag("p");
        logger.verbose("onViewCreated()");
        updateTitle(title);

        if (listData != null) {
            applyListData(listData, false);
        } else {
            hideContent();
        }

        if (searchTermData != null) {
            searchTermData.removeObserver(searchTermObserver);
        }

        searchTermData = searchController.getSearchTermUpdates();
        searchTermData.observe(getViewLifecycleOwner(), searchTermObserver);
    }

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.search_result);
    }

    /**
     * The footer is hidden while loading so an old show-all count does not remain visible.
     */
    @Override
    public final void showLoadingState() {
        super.showLoadingState();
        hideFooter();
    }

    /**
     * Header data is applied only when the current results resource exists and is not NOT_FOUND;
     * otherwise the footer is hidden. If the header arrives before the results, the kind-3 handler
     * calls setupShowAllText again once results come in.
     */
    @Override
    public final void applyHeaderData(Resource item) {
        Logger2 logger = Logging.logger;
        logger.tag("p");
        logger.verbose("handleHeaderData with: headerData = [%s]", item);
        if (observedData != null && observedData.getValue() != null && ((Resource) observedData.getValue()).status != FetchStatus.NOT_FOUND) {
            super.applyHeaderData(item);
            setupShowAllText((HeaderData) item.data);
        } else {
            hideFooter();
        }
    }

    /**
     * Reports the action as PAUSE with the current term after applyStatus(false).
     */
    @Override
    public final void collapsePlayer() {
        applyStatus(false);
        AnalyticsTracker.trackSearchInteraction(getContext(), searchTerm, UserAction.PAUSE);
    }

    /**
     * Every status change is also reported as OPEN_DETAIL with the current term.
     */
    @Override
    public final void onStatusChanged(boolean isComplete) {
        super.onStatusChanged(isComplete);
        j0_2.o(getActivity(), getView());
        AnalyticsTracker.trackSearchInteraction(getContext(), searchTerm, UserAction.OPEN_DETAIL);
    }

    /**
     * Needs a grandparent ContentPagerFragment; without one nothing happens. Stations select tab
     * 1, and podcasts select tab 1 in a podcast-only flavor and tab 2 otherwise. Any other type
     * throws, but only when that pager is present.
     */
    @Override
    public final void showAllContent() {
        if (getParentFragment() != null) {
            final Fragment parent = this.getParentFragment().getParentFragment();

            if (parent instanceof ContentPagerFragment) {
                int position;
                switch (searchType) {
                    case SEARCH_STATIONS:
                        position = 1;
                        break;
                    case SEARCH_PODCASTS:
                        position = FlavorConfig.isPodcastOnly() ? 1 : 2;
                        break;
                    default:
                        throw new IllegalStateException("Misconfigured search type [" + searchType + "]");
                }
                ((ContentPagerFragment) parent).selectTab(position);
            }
        }
    }

    /**
     * Base handling first, then a FAVORITE_ADD event tagged with the current term.
     */
    @Override
    public final void onFavoriteAdded(Favoriteable data) {
        super.onFavoriteAdded(data);
        AnalyticsTracker.trackSearchInteraction(getContext(), searchTerm, UserAction.FAVORITE_ADD);
    }

    /**
     * Base handling first, then a FAVORITE_REMOVE event tagged with the current term.
     */
    @Override
    public final void onFavoriteRemoved(Favoriteable data) {
        super.onFavoriteRemoved(data);
        AnalyticsTracker.trackSearchInteraction(getContext(), searchTerm, UserAction.FAVORITE_REMOVE);
    }

    /**
     * Base playback handling first, then a PLAY event tagged with the current term.
     */
    @Override
    public final void onPlayClicked(MediaIdentifier identifier) {
        super.onPlayClicked(identifier);
        j0_2.o(getActivity(), getView());
        AnalyticsTracker.trackSearchInteraction(getContext(), searchTerm, UserAction.PLAY);
    }

    /**
     * A null header or a total not above the short-list length resource hides the footer. Example:
     * if that resource were 3, a total of 10 shows the formatted show-all text with 10, while a
     * total of 3 hides the footer.
     */
    public final void setupShowAllText(final HeaderData listHeaderData) {
        Logger2 logger = Logging.logger;
        logger.tag("p");
        logger.verbose("setupAllText()[%s] with: listHeaderData = [%s]", searchType, listHeaderData);
        if (null != listHeaderData
                && listHeaderData.getTotalCount() > getIntegerResource(R.integer.number_of_items_in_short_search_list)) {
            String allText = getString(R.string.show_x_all, listHeaderData.getTotalCount());
            logger.tag("t2");
            logger.debug("setAllResultsText called with: allText = [%s]", allText);
            if (allText != null) {
                this.binding.secondary.setText(allText);
                this.binding.secondary.setVisibility(View.VISIBLE);
            }
        } else {
            hideFooter();
        }
    }
}
