/*
 * Full-length search result screen for playable items, driven by three shared SearchResultObserver
 * instances with kinds 0, 1 and 2. The kind-2 observer handles search term updates: for each
 * non-empty term it calls removeObservers2 to detach the previous result and header sources, then
 * subscribes the kind-0 and kind-1 observers to new ones stored in searchResults and
 * searchLoading. removeObservers2 runs again in onDestroyView. Favorite toggles from the list go
 * through updateFavorite, which stores the new value through favoriteManager and shows feedback
 * only while a view exists.
 */
package app.search;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.list.PlayableListAdapter;
import tracking.ScreenTracker;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.Screen;
import app.tracking3.UserAction;
import app.ui.fragments2.PlaybackQueueHelper;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.SearchViewModel;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.PlayableViewModel;
import app.feedback2.FeedbackUtils;
import logging.Logger2;
import logging.Logging;

import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Favoriteable;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

import java.util.EnumMap;

public abstract class SearchFragment extends SearchResultFragment2<Playable> implements SearchResultCallback {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Set in injectDependencies; updateFavorite dereferences it, so it must be injected before any
     * favorite callback arrives.
     */
    public PlayableViewModel favoriteManager;
    /**
     * Kind 0 receives the paged result resource and switches between loading, empty screen and
     * submitted list.
     */
    public final SearchResultObserver resultObserver = new SearchResultObserver(this, 0);
    /**
     * Kind 1 writes the total count from header data into the result total text.
     */
    public final SearchResultObserver headerObserver = new SearchResultObserver(this, 1);
    /**
     * Kind 2 reacts to term changes and restarts both queries; the same instance is handed out by
     * createSearchTermObserver.
     */
    public final SearchResultObserver searchTermObserver = new SearchResultObserver(this, 2);

    /**
     * Fills inherited fields from the component's providers; the kind-2 observer reads
     * filterStorage, so this must run before the first term arrives.
     */
    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        this.preferences = appComponent.settingsProvider.get();
        this.playerViewModel = appComponent.playerViewModelProvider.get();
        this.viewModelFactory = (ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        this.filterStorage = (SearchViewModel) appComponent.searchResultViewModel.get();
        this.tagShortlist = (DownloadViewModel) appComponent.downloadViewModelProvider.get();
        this.searchController = (SearchController) appComponent.searchController.get();
        this.favoriteManager = (PlayableViewModel) appComponent.adsController.get();
    }

    /**
     * Without an adapter neither the base handling nor the queue helper runs. Otherwise every
     * Playable currently in the adapter, the chosen identifier and the localized search-result
     * label go to PlaybackQueueHelper.
     */
    @Override
    public final void playMedia(final MediaIdentifier identifier) {
        if (this.adapter == null) {
            // nothing to play from without an adapter
            return;
        }

        super.playMedia(identifier);

        PlaybackQueueHelper.playPlayableFromList(
                getActivity(),
                adapter.getItemsOfType(Playable.class),
                identifier,
                getResources().getString(R.string.search_result),
                this,
                this.playerListener
        );
    }

    @Override
    public final void onFavoriteAdded(Favoriteable favoritable) {
        updateFavorite(favoritable, true);
    }

    @Override
    public final void onFavoriteRemoved(Favoriteable favoritable) {
        updateFavorite(favoritable, false);
    }

    /**
     * The switch only validates searchType: the four search types pass, and any other value throws
     * IllegalStateException before the favorite value is changed.
     */
    public final void updateFavorite(final Favoriteable favoritable, final boolean selected) {
        EnumMap screens = ScreenTracker.screenFragments;
        Screen screen;
        switch (searchType) {
            case SEARCH_ALL:
            case SEARCH_STATIONS:
            case SEARCH_PODCASTS:
            case SEARCH_EPISODES:
                screen = Screen.HOME;
                break;
            default:
                throw new IllegalStateException("Unknown search type " + searchType);
        }
        // The item's subscription state is passed along with the new value; the returned usage
        // selects which feedback is shown below.
        Feature.Usage usage = favoriteManager.setFavoriteValue(favoritable.getIdentifier(), selected, favoritable.isSubscribed());

        // With no view the stored favorite still changes, but no feedback is shown and no
        // analytics event is sent.
        if (getView() != null) {
            FeedbackUtils.showFavoriteFeedback(usage, favoritable.getIdentifier(), getChildFragmentManager(), getContentView(), this.mainActivityListener);
            AnalyticsTracker.trackSearchInteraction(getContext(), query, selected ? UserAction.FAVORITE_ADD : UserAction.FAVORITE_REMOVE);
        }
    }

    /**
     * Returns the shared field rather than a new observer, so every caller gets the one instance
     * that restarts the queries.
     */
    @Override
    public final Observer createSearchTermObserver() {
        return searchTermObserver;
    }

    /**
     * Result and header observers are detached before the base class tears the view down.
     */
    @Override
    public final void onDestroyView() {
        removeObservers2();
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();

        Logger2 logger = Logging.logger;
        logger.tag("m");
        logger.debug("onResume called");
    }

    /**
     * This fragment is passed in three callback positions; the null arguments and the final true
     * are passed as they stand.
     */
    @Override
    public final PlayableListAdapter createAdapter() {
        return new PlayableListAdapter(
                requireContext(),
                this.preferences,
                null,
                null,
                this,
                this,
                this,
                null,
                true
        );
    }

    /**
     * Both sources are null until the first non-empty term, hence the checks.
     * removeObservers(owner) drops every observer registered with the view lifecycle owner on that
     * source, and the fields are not cleared, so a repeated call is harmless.
     * getViewLifecycleOwner throws when there is no view, so this must only run while the view
     * exists.
     */
    public final void removeObservers2() {
        Logger2 logger = Logging.logger;
        logger.tag("m");
        logger.verbose("removeObserver()[%s] called", searchType);
        if (this.searchResults != null) {
            this.searchResults.removeObservers(getViewLifecycleOwner());
        }

        if (this.searchLoading != null) {
            this.searchLoading.removeObservers(getViewLifecycleOwner());
        }
    }
}
