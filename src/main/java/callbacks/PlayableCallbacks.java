package callbacks;

import de.calteto.android.domain.consts.MediaIdentifier;

/**
 * A screen that starts the playback of a playable it shows when its play button is tapped.
 */
public interface PlayableCallbacks {

    void onPlayClicked(MediaIdentifier id);
}
