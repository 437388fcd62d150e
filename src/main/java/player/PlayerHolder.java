package player;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * Told when the user presses a play/pause button. The screens that host a PlayPauseButton play the
 * media through their playMedia; the button pauses the controller itself, so a pause needs nothing
 * more from the screen unless it overrides onPauseRequested.
 */
public interface PlayerHolder {
    void playMedia(MediaIdentifier mediaIdentifier);

    default void onPlayRequested(MediaIdentifier mediaIdentifier) {
        playMedia(mediaIdentifier);
    }

    default void onPauseRequested() {
    }
}
