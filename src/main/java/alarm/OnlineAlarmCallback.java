/*
 * Watches the streamed alarm's playback state. The first time playback reaches playing, it records
 * that the alarm started, unregisters itself and logs once for each registered activity. An error
 * before then stops the stream and starts the ringtone fallback.
 */
package alarm;

import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.radio.ui.MainActivity;

import java.util.Iterator;

import logging.LogTree;
import logging.Logging;

public final class OnlineAlarmCallback extends MediaControllerCompat.Callback {
    public boolean alarmStarted;
    public final OfflineAlarmController controller;
    public final MediaControllerCompat mediaController;

    public OnlineAlarmCallback(OfflineAlarmController controller, MediaControllerCompat mediaController) {
        this.controller = controller;
        this.mediaController = mediaController;
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        OfflineAlarmController offlineAlarmController = this.controller;
        MediaControllerCompat mediaControllerCompat = this.mediaController;
        // State 3 is playing. Unregistering here means later state changes no longer reach this
        // callback.
        if (playbackStateCompat.getState() == 3) {
            Logging.logger.debug("Online alarm playback state playing", new Object[0]);
            this.alarmStarted = true;
            mediaControllerCompat.unregisterCallback(this);
            Iterator it = offlineAlarmController.listeners.iterator();
            while (it.hasNext()) {
                MainActivity mainActivity = (MainActivity) it.next();
                mainActivity.getClass();
                LogTree logger = Logging.logger;
                logger.tag("MainActivity");
                logger.debug("onOnlineAlarmStarted called", new Object[0]);
            }
        } else if (!this.alarmStarted && playbackStateCompat.getState() == 7) {
            Logging.logger.warn("Online alarm playback state error -> switching to offline", new Object[0]);
            // The stream is stopped before the ringtone alarm starts, so the two do not play
            // together.
            mediaControllerCompat.getTransportControls().stop();
            offlineAlarmController.startOfflineAlarm();
        }
    }
}
