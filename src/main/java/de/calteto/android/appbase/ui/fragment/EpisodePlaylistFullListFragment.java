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

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.material.snackbar.Snackbar;

import app.list.PlayableListAdapter;
import app.network.ConnectivityHelper;
import app.ui.fragments.ActionModule;
import app.ui.fragments.ActionModuleFragment;
import app.ui.fragments.DeletionRevertCallback;
import app.ui.fragments.DownloadListener;
import app.ui.fragments.EditModeController;
import app.ui.fragments.EpisodePlaylistObserver;
import app.ui.fragments.PlaylistClickListener;
import app.ui.fragments.SelectionHost;
import de.calteto.android.domain.models.Episode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Full list of the episodes in the user's playlist, fetched again each time the view is created.
 */
public class EpisodePlaylistFullListFragment extends app.ui.fragments.EpisodeListFragment2
        implements SelectionHost, DownloadListener, callbacks.StationTheme, callbacks.DragHandler {

    public static final int DEFAULT_CODE = 0;
    public static final int SCREEN_ID = 0;

    /** The list's adapter (the base's episodeAdapter), set when the view is created. */
    public PlayableListAdapter playlistAdapter;
    /** Edit mode and the rows' swipe (its touch helper). */
    public final EditModeController swipeHelper = new EditModeController();
    /** Set while the undo bar of a removal is shown (DeletionRevertCallback). */
    public boolean undoShown;
    /** The ids removed from the list whose removal from the playlist waits on the undo bar. */
    public List<String> pendingIds = new ArrayList<>();
    /** The last removal's undo bar: while it shows, a bar of an earlier removal that it replaced commits nothing. */
    public Snackbar undoBar;
    /** The playlist as last delivered. */
    public List<Episode> episodes = new ArrayList<>();
    public EpisodeViewModel episodeViewModel;
    public ConnectivityHelper connectivityHelper;

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerController.get();
        episodeController = appComponent.playbackViewModel.get();
        episodeViewModel = episodeController;
        connectivityHelper = appComponent.connectivityHelper.get();
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The deep link and the "my podcasts" button open the playlist without a title.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.action_my_playlist);
        }
        super.onViewCreated(view, savedInstanceState);
        playlistAdapter = episodeAdapter;
        swipeHelper.setupItemTouch(this, playlistAdapter);

        if (viewModelFactory != null) {
            viewModelFactory.removeObservers(getViewLifecycleOwner());
        }
        viewModelFactory = episodeController.episodeRepository.getEpisodePlaylist(DisplayType.EPISODE_PLAYLIST);
        viewModelFactory.observe(getViewLifecycleOwner(), new EpisodePlaylistObserver(this, 1));
    }

    /**
     * Shows a playlist resource: placeholders while loading, the episodes once there. The playlist
     * comes as a plain list and the list's adapter takes paged ones: its episodes are paged as one
     * page, and an empty playlist shows the empty screen.
     */
    public final void handleLoadState(Resource resource) {
        if (Preconditions.isSuccessful(resource) && !(resource.data instanceof PagedList)) {
            episodes = new ArrayList<>((List<Episode>) resource.data);
            updateViews();
            return;
        }
        onResourceChanged(resource);
    }

    /**
     * Shows the playlist without the rows removed under the undo bar: their count in the header (whose tap opens
     * the edit mode), or the empty screen (createActionModule) when none is left.
     */
    public final void updateViews() {
        List<Episode> shown = new ArrayList<>();
        for (Episode episode : episodes) {
            if (!pendingIds.contains(episode.getId())) {
                shown.add(episode);
            }
        }
        if (getView() == null) {
            return;
        }
        if (shown.isEmpty()) {
            playlistAdapter.submitList(null);
            hideHeader();
            showProgress();
        } else {
            swipeHelper.showFullList(this);
            playlistAdapter.submitList(PagedListFactory.buildPagedList(new ArrayList(shown)));
            showHeader(getResources().getQuantityString(R.plurals.quantity_episodes_numbered, shown.size(), shown.size()));
            binding.headerContainer.headerLayout.setOnClickListener(new PlaylistClickListener(this, 0));
        }
    }

    /** Leaves the edit mode: nothing picked, the rows without pick boxes. */
    public final void finishEditMode() {
        EditModeController.closeEditMode(this, this);
        playlistAdapter.items.clear();
        playlistAdapter.setPlaying(false);
    }

    /**
     * The episodes leave the list at once; they leave the playlist when the undo bar goes without its action
     * (DeletionRevertCallback), and come back with it.
     */
    public final void removeEpisodes(List<String> ids) {
        if (!undoShown) {
            pendingIds = new ArrayList<>();
        }
        pendingIds.addAll(ids);
        updateViews();
        if (getView() != null) {
            Snackbar snackbar = Snackbar.make(getView(), R.string.feedback_episode_playlist_removed, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.undo, v -> {
                pendingIds = new ArrayList<>();
                updateViews();
            });
            snackbar.addCallback(new DeletionRevertCallback(this));
            undoBar = snackbar;
            snackbar.show();
        }
    }

    /** The removed episodes leave the held playlist (the stored one follows). */
    public final void commitPendingRemoval() {
        episodes.removeIf(episode -> pendingIds.contains(episode.getId()));
    }

    /* SelectionHost, StationTheme, DragHandler */

    @Override
    public final void addSlug(String slug, String title, String subtitle) {
        playlistAdapter.items.add(slug);
        EditModeController.updateToolbarTitle(this, playlistAdapter);
    }

    @Override
    public final void addItem(String slug, String title, String iconUrl) {
        addSlug(slug, title, iconUrl);
    }

    @Override
    public final void removeItem(String slug) {
        playlistAdapter.items.remove(slug);
        EditModeController.updateToolbarTitle(this, playlistAdapter);
    }

    /** A row was swiped away. */
    @Override
    public final void deleteItem(String slug) {
        removeEpisodes(Collections.singletonList(slug));
    }

    @Override
    public final void setMultiSelect(boolean active) {
        playlistAdapter.setPlaying(active);
    }

    @Override
    public final void onItemsChanged() {
        updateViews();
    }

    /** The edit mode's close button. */
    @Override
    public final void prepareDelete() {
        finishEditMode();
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        EditModeController.updateMenuItems(menu, playlistAdapter);
    }

    /** The edit mode's delete removes the picked episodes. */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_action_delete) {
            List<String> picked = new ArrayList<>(playlistAdapter.getItems());
            finishEditMode();
            if (!picked.isEmpty()) {
                removeEpisodes(picked);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /* DownloadListener (the list's empty state is its empty screen, shown in its placeholder) */

    @Override
    public final void onEmptyList() {
        swipeHelper.showFullList(this);
    }

    @Override
    public final void showProgress() {
        swipeHelper.showEmptyScreen(this, this);
    }

    /** Nothing on the playlist: the empty screen says where the playlist's episodes wait. */
    @Override
    public final ActionModuleFragment createActionModule() {
        ActionModule module = new ActionModule("ActionModuleEpisodePlaylistFull");
        module.icon = R.drawable.ic_playlist_menu;
        module.text = getString(R.string.action_my_playlist);
        module.secondaryText = getString(R.string.feature_dialog_episode_playlist_text);
        return ActionModuleFragment.newInstance(module.toBundle());
    }
}
