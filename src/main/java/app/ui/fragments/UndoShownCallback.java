package app.ui.fragments;

import app.listeners.UndoCallback;
import com.google.android.material.snackbar.Snackbar;

/**
 * Only records that the undo prompt was shown (updates paused). Dismissal is not overridden here.
 */
public final class UndoShownCallback extends UndoCallback {
    public final PlayableListFragment owner;

    public UndoShownCallback(PlayableListFragment playableListFragment) {
        this.owner = playableListFragment;
    }

    @Override
    public final void onShown() {
        // List updates wait while the undo prompt is up (DismissCallback posts the delayed update).
        this.owner.updatePending = true;
    }

    @Override
    public final void dispatchShown(Object obj) {
        Snackbar undoEvent = (Snackbar) obj;
        onShown();
    }
}
