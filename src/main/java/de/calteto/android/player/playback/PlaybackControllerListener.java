/*
 * A callback that receives the media controller once a connection attempt ends, or null when none
 * is available.
 */
package de.calteto.android.player.playback;

import android.support.v4.media.session.MediaControllerCompat;

import androidx.annotation.Nullable;

public interface PlaybackControllerListener {
    void onControllerAvailable(@Nullable MediaControllerCompat controller);
}
