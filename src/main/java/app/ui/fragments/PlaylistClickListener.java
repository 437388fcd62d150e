package app.ui.fragments;

import android.view.View;

import app.list.MediaListAdapter;
import app.ui2.SwipeDeleteCallback;
import de.calteto.android.appbase.ui.fragment.EpisodePlaylistFullListFragment;

/**
 * Type 0 enters playlist edit mode; any other type leaves it.
 */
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
                MediaListAdapter adapter = fragment.playlistAdapter;
                SwipeHelper swipeHelper = fragment.swipeHelper;
                SwipeHelper.attach(fragment, fragment, adapter);
                fragment.playlistAdapter.setEditMode(true);
                // Rebinds every row so all items show the edit mode state.
                fragment.playlistAdapter.notifyDataSetChanged();
                SwipeDeleteCallback callback = swipeHelper.callback;
                // Drag and swipe are enabled only after the adapter is in edit mode.
                callback.dragEnabled = true;
                callback.swipeEnabled = true;
                return;
            }
            default: {
                int screenId = EpisodePlaylistFullListFragment.SCREEN_ID;
                // Edit mode ends before the views are updated so they reflect the normal state.
                fragment.finishEditMode();
                fragment.updateViews();
                return;
            }
        }
    }

}
