/*
 * Observes player LiveData for a fullscreen player fragment, and the mode decides how each value
 * is read. Mode 0 takes a PlaybackStateCompat and stores it on the fragment when its media
 * identifier has the fragment's media type. It then either refreshes the play controls or reloads
 * the current queue item. Every other mode takes an IdNamePair and updates the now-playing text
 * when the pair's id matches the fragment's current media identifier.
 */
package app.ui.fragments;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;

import de.calteto.android.domain.consts.MediaIdentifier;

import java.util.List;

import app.di.Preconditions;
import logging.LogTree;
import logging.Logger;
import media.IdNamePair;
import mediastate.PlaybackIdentifiers;

public final class PlayerObserver2 implements Observer {
    public final int mode;
    public final AbstractFullscreenPlayerFragment target;

    public PlayerObserver2(AbstractFullscreenPlayerFragment target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                final AbstractFullscreenPlayerFragment store = this.target;
                final PlaybackStateCompat state = (PlaybackStateCompat) value;
                final int defaultState = AbstractFullscreenPlayerFragment.DEFAULT_STATE;
                final LogTree tree = Logger.tree;
                tree.debug("onPlaybackStateUpdate with: update = [%s]", state);
                final MediaIdentifier identifier = PlaybackIdentifiers.getMediaIdentifier(state);
                // States with no identifier, or with another media type, are dropped before
                // anything is stored.
                if (identifier == null || identifier.getType() != store.getMediaType()) {
                    return;
                }
                // The state is kept even when the view is gone or inactive, so the fragment still
                // has the latest state while it does not redraw.
                store.playbackState = state;
                if (store.getView() == null || !store.isActive) {
                    return;
                }
                // PlaybackStateCompat uses 9, 10 and 11 for skipping to previous, to next and to a
                // queue item. For those states the queue item is reloaded from the current queue;
                // any other state only refreshes the play elements.
                if (state.getState() != 10 && state.getState() != 9 && state.getState() != 11) {
                    tree.debug("onPlaybackStateChanged called, mLastPlaybackStateUpdate = [%s]", store.playbackState);
                    store.updatePlayElements();
                    return;
                }
                store.onPlaybackItemChanged((List) store.playerViewModel.getQueueUpdates().getValue(), true);
                return;
            default:
                final AbstractFullscreenPlayerFragment store2 = this.target;
                final IdNamePair pair = (IdNamePair) value;
                final int defaultState2 = AbstractFullscreenPlayerFragment.DEFAULT_STATE;
                Logger.tree.debug("onStreamMetadataUpdate with: metadata = [%s]", pair);
                final MediaIdentifier currentMediaIdentifier = store2.getCurrentMediaIdentifier();
                final Object identifier2 = pair.id;
                // The cast to MediaIdentifier runs only after equality holds, because of
                // short-circuiting. The name reaches the now-playing text only when the id matches
                // and also has the fragment's media type.
                if (!Preconditions.areEqual(currentMediaIdentifier, identifier2)
                        || store2.getMediaType() != ((MediaIdentifier) identifier2).getType()) {
                    return;
                }
                store2.updateNowPlaying((String) pair.name);
        }
    }
}
