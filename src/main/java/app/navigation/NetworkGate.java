package app.navigation;

import android.support.v4.media.session.MediaControllerCompat;

/**
 * The activity side of the connection to the playback service: told once a media controller is
 * ready (or null when the connection failed).
 */
public interface NetworkGate {
    void onConnectionResult(MediaControllerCompat controller);
}
