/*
 * Handles clicks that enter or leave playlist edit mode, chosen by the int kind. Kind 0 opens edit
 * mode, redraws the playlist adapter and turns on the swipe callback's colour filter and icon. Any
 * other kind finishes edit mode and refreshes the views.
 */
package app.ui.fragments;

import android.view.View;

import app.list.PlayableListAdapter;
import app.ui2.SwipeDeleteCallback;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;

public final class PlaylistClickListener implements View.OnClickListener {
    public final int type;
    public final EpisodePlaylistFullListFragment fragment;

    public PlaylistClickListener(EpisodePlaylistFullListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                int screenId = EpisodePlaylistFullListFragment.SCREEN_ID;
                PlayableListAdapter adapter = fragment.playlistAdapter;
                // The swipe helper is read before edit mode opens, and its selectionAdapter is
                // changed afterwards.
                EditModeController swipeHelper = fragment.swipeHelper;
                EditModeController.openEditMode(fragment, fragment, adapter);
                fragment.playlistAdapter.setPlaying(true);
                // A full notifyDataSetChanged redraws every row, so all rows show the edit state
                // at once.
                fragment.playlistAdapter.notifyDataSetChanged();
                SwipeDeleteCallback callback = swipeHelper.selectionAdapter;
                // Then the swipe callback turns on its colour filter and icon, as ClickHandler does.
                callback.useColorFilter = true;
                callback.iconVisible = true;
                return;
            }
            default: {
                int screenId = EpisodePlaylistFullListFragment.SCREEN_ID;
                // Edit mode is finished before updateViews, so the views are refreshed in normal
                // mode.
                fragment.finishEditMode();
                fragment.updateViews();
                return;
            }
        }
    }

}
