package player;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * Told when the user presses a play/pause button: play the given media, or pause.
 */
public interface PlayerHolder {
    void onPlayRequested(MediaIdentifier mediaIdentifier);

    void onPauseRequested();
}
