/*
 * Handles both buttons of the dialog shown before downloading over a metered connection. The
 * positive listener, id 0, records the tracking setting, stores that metered downloads are
 * allowed, and sends the episode download service a set-requirements intent so that queued
 * downloads follow the new network rule. Any other id cancels the dialog. The button argument is
 * not used, so the id alone decides the action.
 */
package app.feedback;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.download.DownloadController;
import app.radio.ui.MainActivity;

import com.google.android.exoplayer2.scheduler.Requirements;

import de.calteto.android.download.EpisodeDownloadService;

import logging.LogTree;
import logging.Logger;

import app.tracking3.TrackingSetting;

import app.tracking.events.AnalyticsTracker;

public final class WifiDownloadClickListener implements DialogInterface.OnClickListener {

    public final int id;
    public final WifiSwitchDownloadDialog dialog;

    public WifiDownloadClickListener(WifiSwitchDownloadDialog dialog, int id) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int button) {
        switch (id) {
            case 0: {
                // The dialog's eventListener must be a MainActivity, or the cast throws.
                MainActivity activity = (MainActivity) dialog.eventListener;
                AnalyticsTracker.trackSettingAndProperty(activity, TrackingSetting.WIFI_DOWNLOADS_ONLY, false);
                activity.getPreferences().setMeteredDownloadAllowed(true);

                // Reload the download requirements of the download service
                DownloadController downloadController = activity.mDownloadController;
                Context context = downloadController.context;
                Intent intent = new Intent(context, EpisodeDownloadService.class);
                // The action and the "foreground" and "requirements" extras are the keys that
                // ExoPlayer's DownloadService reads to replace its download requirements.
                intent.setAction("com.google.android.exoplayer.downloadService.action.SET_REQUIREMENTS");
                intent.putExtra("foreground", true);
                Requirements requirements;
                // The requirement follows the download store's flag: when metered downloads are
                // allowed, any network is enough (NETWORK); otherwise an unmetered network is
                // required (NETWORK_UNMETERED).
                if (downloadController.downloadStore.isMeteredDownloadAllowed()) {
                    requirements = new Requirements(Requirements.NETWORK);
                } else {
                    requirements = new Requirements(Requirements.NETWORK_UNMETERED);
                }
                intent.putExtra("requirements", requirements);
                // Started as a plain service; the "foreground" extra tells the download service to
                // move itself into the foreground.
                context.startService(intent);
                LogTree logTree = Logger.tree;
                logTree.tag("a");
                logTree.debug("Exiting reloadDownloadRequirements() with: {%s}", requirements);
                break;
            }
            default:
                dialog.onCancel(dialogInterface);
        }
    }
}
