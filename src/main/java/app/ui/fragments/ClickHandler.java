/*
 * Click listener whose kind, fixed at construction, picks one of two actions on the same list
 * fragment. Kind 0 clears the fragment's pendingDelete flag before applyPendingItems runs. Any
 * other kind switches the list into edit mode and redraws it.
 */
package app.ui.fragments;

import android.view.View;

import app.list.MediaListAdapter;
import app.ui2.SwipeDeleteCallback;

// kind 0 commits pending removals, any other kind opens edit mode.
public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final PlayableListFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PlayableListFragment playableListFragment = this.fragment;
                int i = PlayableListFragment.defaultFlag;
                // Undo: the removal is no longer pending, and the removed rows are put back.
                playableListFragment.pendingDelete = false;
                playableListFragment.applyPendingItems();
                return;
            default:
                PlayableListFragment playableListFragment2 = this.fragment;
                MediaListAdapter mediaListAdapter = playableListFragment2.adapter;
                EditModeController editModeController = playableListFragment2.helper;
                // Edit mode is opened before the adapter is refreshed, so the full rebind from
                // notifyDataSetChanged happens with edit mode already set. The swipe callback's
                // two flags are turned on only after that.
                EditModeController.openEditMode(playableListFragment2, playableListFragment2, mediaListAdapter);
                mediaListAdapter.setRefreshing(true);
                mediaListAdapter.notifyDataSetChanged();
                SwipeDeleteCallback swipeDeleteCallback = editModeController.selectionAdapter;
                swipeDeleteCallback.useColorFilter = true;
                swipeDeleteCallback.iconVisible = true;
                return;
        }
    }

    public ClickHandler(PlayableListFragment playableListFragment, int i) {
        this.kind = i;
        this.fragment = playableListFragment;
    }
}
