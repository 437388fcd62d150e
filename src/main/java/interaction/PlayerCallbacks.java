package interaction;

import app.ui.widget.AnimatedToggle;

/**
 * What a detail header with a favourite toggle and a player hears: the toggle's changes (it is the toggle's
 * interaction listener) and the start, resume and clearing of playback.
 */
public interface PlayerCallbacks extends AnimatedToggle.InteractionListener {

    void onPlaybackStarted();

    void onPlaybackResumed();

    void onPlaybackCleared();
}
