package de.calteto.android.appbase.ui.fragment;

import app.viewmodel.EpisodeViewModel;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.AppComponentImpl;
import app.ui.fragments.EpisodeListFragment2;
import app.review.LiveDataDispatcher;

/**
 * Full list of the newest episodes of all favourite podcasts, opened from the short list's "show
 * all". It is fetched again, without a limit, each time the view is created.
 */
public class EpisodesOfFavoritePodcastsFullListFragment extends EpisodeListFragment2 {

    public static final int FLAGS = 0;

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerController.get();
        episodeController = appComponent.playbackViewModel.get();
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the view owner's observers from any earlier source before the field is replaced,
        // so an old source stops delivering into this view.
        if (viewModelFactory != null && getView() != null) {
            viewModelFactory.removeObservers(getViewLifecycleOwner());
        }

        // null: no limit, the whole list.
        viewModelFactory = episodeController.episodeRepository.fetchEpisodesOfFavoritePodcasts(null);
        viewModelFactory.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 3));
    }
}
