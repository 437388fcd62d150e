/*
 * Handles both buttons of the dialog shown before streaming over a metered connection. The
 * positive listener, id 0, records the tracking setting, stores that metered streaming is allowed,
 * and then plays the media the dialog was given. Any other id cancels the dialog.
 */
package app.feedback;

import android.content.DialogInterface;
import android.support.v4.media.MediaDescriptionCompat;

import app.radio.ui.MainActivity;

import de.calteto.android.player.playback.MediaControllerHelper;

import logging.LogTree;
import logging.Logger;

import app.tracking3.TrackingSetting;

import app.tracking.events.AnalyticsTracker;

public final class WifiStreamClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final WifiSwitchStreamDialog dialog;

    public WifiStreamClickListener(WifiSwitchStreamDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (id) {
            case 0: {
                // The dialog's eventListener must be a MainActivity, or the cast throws.
                MainActivity activity = (MainActivity) dialog.eventListener;
                MediaDescriptionCompat mediaData = dialog.mediaData;
                LogTree logTree = Logger.tree;
                logTree.tag("MainActivity");
                logTree.debug("allowPlayback with: mediaData = [%s]", mediaData);
                AnalyticsTracker.trackSettingAndProperty(activity, TrackingSetting.WIFI_STREAMING_ONLY, false);
                activity.getPreferences().setMeteredStreamAllowed(true);
                // Without media data the permission is still saved, but nothing starts playing.
                if (mediaData != null) {
                    MediaControllerHelper.playMedia(activity, mediaData, activity);
                }
                break;
            }
            default:
                dialog.onCancel(dialogInterface);
        }
    }
}
