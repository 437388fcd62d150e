package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.getpodcast.R;

import app.data.Resource;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import app.ui2.PagedListFactory;
import app.viewmodel.EpisodeViewModel;

import logging.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * Full list of the episodes in the user's playlist, fetched again each time the view is created.
 */
public class EpisodePlaylistFullListFragment extends app.ui.fragments.EpisodeListFragment2 {

    public static final int DEFAULT_CODE = 0;
    public static final int SCREEN_ID = 0;

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerController.get();
        episodeController = (EpisodeViewModel) appComponent.playbackViewModel.get();
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The deep link and the "my podcasts" button open the playlist without a title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.action_my_playlist);
        }
        super.onViewCreated(view, savedInstanceState);

        if (viewModelFactory != null) {
            viewModelFactory.removeObservers(getViewLifecycleOwner());
        }
        viewModelFactory = episodeController.episodeRepository.getEpisodePlaylist(DisplayType.EPISODE_PLAYLIST);
        viewModelFactory.observe(getViewLifecycleOwner(), value -> {
            Resource resource = (Resource) value;
            Logging.logger.tag("EpisodePlaylistFullListFragment");
            Logging.logger.debug("observe getEpisodePlaylist -> [%s]", resource);
            handleLoadState(resource);
        });
    }

    /**
     * Shows a playlist resource: placeholders while loading, the episodes once there. The playlist
     * comes as a plain list and the list's adapter takes paged ones: its episodes are paged as one
     * page, and an empty playlist shows the empty view.
     */
    public final void handleLoadState(Resource resource) {
        if (Preconditions.isSuccessful(resource) && !(resource.data instanceof PagedList)) {
            List episodes = (List) resource.data;
            resource = episodes.isEmpty() ? Resource.notFound() : new Resource(resource.status, PagedListFactory.buildPagedList(new ArrayList(episodes)));
        }
        onResourceChanged(resource);
    }
}
