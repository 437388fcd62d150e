package app.search;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.internal.cast.j0_2;

import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.HeaderData;

import app.data.AppSettings;
import app.data.FetchStatus;
import app.data.Resource;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.episodelist.DismissCallback;
import app.list.ActionClickListener;
import app.tracking.events.AnalyticsTracker;
import app.tracking.events.DynamicModule;
import app.tracking2.TrackableModule;
import app.tracking3.UserAction;
import app.ui.fragments.ContentPagerFragment;
import app.ui.fragments.EpisodeListFragment;
import app.ui2.PagedListFactory;
import app.ui2.ViewUtils;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.SearchViewModel;

import iol.session.AlarmPermissionConstants;

import logging.Logger2;
import logging.Logging;

import androidx.paging.PagedList;

/**
 * Shows a preview section of episode search results inside the combined search screen, built on
 * EpisodeListFragment. onViewCreated subscribes termObserver to the controller's search-term
 * updates. Each non-empty term makes SearchTermObserver start a new search whose results go to
 * handlePagedResource and whose header goes to updateHeader. The user-action overrides call the
 * superclass first and then log a search interaction with searchTerm. A "show all" link switches
 * the enclosing pager to another tab.
 */
public class SearchResultFragment extends EpisodeListFragment implements SearchScreen {
    public static final int viewIndex;
    public SearchViewModel repository;
    public SearchController searchController;
    /**
     * The current search's LiveData are kept so their observers can be detached when the next term
     * arrives.
     */
    public LiveData episodesLiveData2;
    public LiveData typedLiveData;
    public LiveData termUpdatesLiveData;
    /**
     * The last non-empty term, used for tracking and for the empty-list placeholder.
     */
    public String searchTerm;
    public final SearchTermObserver episodesObserver = new SearchTermObserver(this, 0);
    public final SearchTermObserver typedObserver = new SearchTermObserver(this, 1);
    public final SearchTermObserver termObserver = new SearchTermObserver(this, 2);

    @Override
    public final void updateHeader(Resource resource) {
        Logger2 logger = Logging.logger;
        logger.setTag("d");
        logger.log("handleHeaderData with: headerResource = [%s]", resource);
        HeaderData headerData = (HeaderData) resource.data;
        if (headerData != null) {
            int totalCount = headerData.getTotalCount();
            // The "show all" link appears only when the list is not known to be empty and more
            // than two results exist. With no resource or no data yet the first test passes. For
            // example, a total of 3 with a non-empty list shows the link for 3, while a total of 2
            // hides it.
            if ((this.mPagedResource == null || this.mPagedResource.data == null || !this.mPagedResource.data.isEmpty()) && totalCount > 2) {
                Preconditions.checkNotNull(this.binding);
                this.binding.secondary.setText(getString(de.calteto.getpodcast.R.string.show_x_all, Integer.valueOf(totalCount)));
                Preconditions.checkNotNull(this.binding);
                this.binding.secondary.setVisibility(View.VISIBLE);
                return;
            }
            Preconditions.checkNotNull(this.binding);
            this.binding.secondary.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onShare(LottieAnimationView optionsMenuBinding, Episode episode) {
        super.onShare(optionsMenuBinding, episode);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, UserAction.SHARE);
    }

    @Override
    public final void onStatusChanged(boolean expand) {
        applyStatus(expand);
        j0_2.o(getActivity(), getView());
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, UserAction.OPEN_DETAIL);
    }

    @Override
    public final void collapsePlayer() {
        applyStatus(false);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, UserAction.PAUSE);
    }

    @Override
    public final void handlePagedResource(Resource episodePagedList) {
        super.handlePagedResource(episodePagedList);
        // The section title is set only once loading has finished and a view exists.
        if (episodePagedList.status != FetchStatus.LOADING && getView() != null) {
            this.mTitle = getString(de.calteto.getpodcast.R.string.word_episodes);
            Preconditions.checkNotNull(this.binding);
            this.binding.tertiary.titleView.setText(this.mTitle);
        }
    }

    @Override
    public final void onDownloadStateChanged(DismissCallback dismissCallback, Episode episode, boolean z3, ActionClickListener actionClickListener) {
        super.onDownloadStateChanged(dismissCallback, episode, z3, actionClickListener);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, z3 ? UserAction.DOWNLOAD_CANCEL : UserAction.DOWNLOAD_DELETE);
    }

    @Override
    public final void hideContent() {
        // Without a view nothing is reset. With one, the link is hidden, the stored resource is
        // dropped and an empty paged list for this term and filter state replaces the adapter
        // content.
        if (getView() != null) {
            Logger2 logger = Logging.logger;
            logger.setTag("d");
            logger.log("showEmptyScreen");
            Preconditions.checkNotNull(this.binding);
            this.binding.secondary.setVisibility(View.GONE);
            getView().setVisibility(View.VISIBLE);
            ViewUtils.fadeInView(getView());
            this.mPagedResource = null;
            this.mAdapter.submitList(PagedListFactory.emptyPagedList(SearchType.SEARCH_EPISODES, this.searchTerm, this.repository.hasActiveFilters()));
        }
    }

    @Override
    public final String getHeaderTitle() {
        return getResources().getString(de.calteto.getpodcast.R.string.search_result);
    }

    @Override
    public final TrackableModule getStateStore() {
        return DynamicModule.forSearchType(SearchType.SEARCH_EPISODES);
    }

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        this.preferences = appComponent.preferences.get();
        this.playerViewModel = appComponent.playerController.get();
        this.viewModelFactory = (ViewModelProvider.Factory) appComponent.mediaViewModel.get();
        this.mEpisodeViewModel = appComponent.playbackViewModel.get();
        this.repository = (SearchViewModel) appComponent.searchResultViewModel.get();
        this.searchController = (SearchController) appComponent.searchController.get();
    }

    @Override
    public final void onDownloadStarted(Episode episode) {
        super.onDownloadStarted(episode);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, UserAction.DOWNLOAD_START);
    }

    @Override
    public final void onPlaylistToggled(Episode episode, boolean z3) {
        super.onPlaylistToggled(episode, z3);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, z3 ? UserAction.PLAYLIST_ADD : UserAction.PLAYLIST_REMOVE);
    }

    @Override
    public final void onPlayClicked(MediaIdentifier mediaIdentifier) {
        super.onPlayClicked(mediaIdentifier);
        j0_2.o(getActivity(), getView());
        AnalyticsTracker.trackSearchInteraction(getContext(), this.searchTerm, UserAction.PLAY);
    }

    @Override
    public final void onShowAllClicked(View view) {
        super.onShowAllClicked(view);
        // The pager is the grandparent fragment. The tab index is 2 when
        // AlarmPermissionConstants.isEnabled() returns true, otherwise 3.
        if (getParentFragment() != null) {
            Fragment fragment = getParentFragment().getParentFragment();
            if (fragment instanceof ContentPagerFragment) {
                ((ContentPagerFragment) fragment).selectTab(AlarmPermissionConstants.isEnabled() ? 2 : 3);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view shows the stored resource again, or the empty state when there is none.
        if (this.mPagedResource != null) {
            handlePagedResource(this.mPagedResource);
        } else {
            hideContent();
        }
        // LiveData rejects the same observer under a different lifecycle owner, so the old
        // registration is removed before observing with the new view's owner.
        if (this.termUpdatesLiveData != null) {
            this.termUpdatesLiveData.removeObserver(this.termObserver);
        }
        this.termUpdatesLiveData = this.searchController.getSearchTermUpdates();
        this.termUpdatesLiveData.observe(getViewLifecycleOwner(), this.termObserver);
    }

    static {
        viewIndex = 0;
    }
}
