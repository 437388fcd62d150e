/*
 * Shows the full list of podcasts similar to the one whose identifier arrives in the arguments.
 * readArguments must set playableIdentifier before onViewCreated runs. onViewCreated then shows
 * the header or loading placeholders, fetches similar podcasts for the identifier's slug as a
 * plain list, and observes them with a LiveDataDispatcher.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.AppComponentImpl;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;

import app.ui.fragments.FavoriteableFragment;

import logging.LogTree;
import logging.Logging;

import app.review.LiveDataDispatcher;

import app.viewmodel.DetailViewModel;

public class PodcastSimilarFullListFragment extends FavoriteableFragment {

    public static final int VERSION = 0;

    /**
     * Set from the namespaced identifier key. It stays null without arguments, and getSlug in
     * onViewCreated then throws NullPointerException.
     */
    public PlayableIdentifier playableIdentifier;

    /** The list view model (the DI graph's DetailViewModel), whose podcast repository fetches the similar podcasts. */
    public DetailViewModel stationListViewModel;

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerController.get();
        // The value is cast from the shuffleController provider, which must therefore return a
        // DetailViewModel.
        stationListViewModel = (DetailViewModel) appComponent.shuffleController.get();
    }

    /* Bundle Callbacks */

    @Override
    public final void readArguments(@Nullable Bundle arguments) {
        super.readArguments(arguments);
        if (arguments != null) {
            playableIdentifier = arguments.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A headerItem that is already available is shown at once; otherwise placeholders are
        // shown.
        if (headerItem != null) {
            showHeader();
        } else {
            showLoadingPlaceholders();
        }

        String slug = playableIdentifier.getSlug();
        LogTree logger = Logging.logger;
        logger.tag("f");
        logger.debug("getSimilarPodcastsFullList called with: playableId = [%s]", slug);
        // The stream and its observer are stored through the setters before observe, so
        // getListLiveData and getListObserver return the registered pair.
        setListLiveData(stationListViewModel.playlistRepository.fetchSimilarPodcasts(slug, DisplayType.LIST));
        setListObserver(new LiveDataDispatcher(this, 17));
        getListLiveData().observe(getViewLifecycleOwner(), getListObserver());
    }
}
