/*
 * An ExoPlayer DownloadService that runs episode downloads in the foreground and builds their
 * progress notification. onCreate fetches the DownloadManager from the app component in
 * DownloadRegistry before calling super.onCreate, so getDownloadManager can return it when the
 * base class asks. getForegroundNotification decodes each download's request data into
 * DownloadData, writes one "title: percent%" line per download, and attaches a content
 * PendingIntent built from the first download with progress above zero. That PendingIntent is
 * created once per class name and kept in contentIntents. Scheduling goes through
 * PlatformScheduler, and removing the app's task stops the service.
 */
package de.calteto.android.download;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import app.di.AppComponentImpl;
import app.download.DownloadController;
import app.download2.DownloadRegistry;
import app.download3.DownloadData;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;

import de.calteto.getpodcast.R;

import diagnostics.BundleFactory;

import iol.session.AlarmPermissionConstants;

import java.util.Objects;

import java.util.HashMap;
import java.util.List;

import logging.Logging;

public final class EpisodeDownloadService extends DownloadService {

    /**
     * Maps a content intent class name to its PendingIntent, so a PendingIntent that was built
     * successfully is reused for the rest of the service's life.
     */
    public final HashMap contentIntents = new HashMap();
    public DownloadManager downloadManager;

    public EpisodeDownloadService() {
        // Arguments in order: foreground notification id 1, a notification update interval of 1000
        // ms, the channel id that the notification builder below also uses, the channel name
        // string resource, and that same string again as the channel description.
        super(
                1,
                1000,
                "download_channel",
                R.string.exo_download_notification_channel_name,
                R.string.exo_download_notification_channel_name);
        Logging.logger.tag("EpisodeDownloadService");
        Logging.logger.debug("EpisodeDownloadService created");
    }

    @Override
    public final DownloadManager getDownloadManager() {
        return this.downloadManager;
    }

    @Override
    public final Notification getForegroundNotification(List downloads,
                                                        int notMetRequirements) {
        StringBuilder appender = new StringBuilder();
        String prefix = "";

        float percentDownloaded = 0;
        for (Object item : downloads) {
            Download download = (Download) item;
            Logging.logger.tag("EpisodeDownloadService");
            Logging.logger.debug("buildMessage for download: [%s]", BundleFactory.describeDownload(
                    download));

            DownloadData data =
                    DownloadController.decode(download.request.data);
            // A request whose data cannot be decoded adds no line and no percentage, but it still
            // counts in downloads.size() for the average below.
            if (data == null) {
                Logging.logger.tag("EpisodeDownloadService");
                Logging.logger.warn("Broken download data found in [%s]",
                        download.request);
                continue;
            }

            // Negative percentages are summed as well; the check below only keeps them out of the
            // text.
            percentDownloaded += download.getPercentDownloaded();

            String title = data.title;  // this could be null or empty
            if (TextUtils.isEmpty(title)) {
                title = getString(R.string.download_unknown_title);
            }
            // prefix is empty for the first line and a newline afterwards, so lines are separated
            // without a trailing newline; for example, two downloads give "A: 40%\nB: 10%".
            appender.append(prefix);
            appender.append(title);
            appender.append(": ");
            // The percentage is truncated to an int, so 42.7 shows as 42%. A negative value prints
            // only the title and the colon.
            if (download.getPercentDownloaded() >= 0) {
                appender.append((int) download.getPercentDownloaded());
                appender.append('%');
            }
            prefix = "\n";
        }

        if (downloads.size() > 1) {
            // The cast binds tighter than the division, so the float sum is truncated first and
            // then divided as an integer. For example, 40.5 + 10.0 over 2 downloads gives 50 / 2 =
            // 25. The result is only logged, clamped at 0.
            int averageDownload =
                    (int) percentDownloaded / downloads.size();
            Logging.logger.tag("EpisodeDownloadService");
            Logging.logger.verbose("Download average: %d", Math.max(averageDownload, 0));
        }

        String message = appender.toString();
        Logging.logger.tag("EpisodeDownloadService");
        Logging.logger.debug("Exiting buildMessage() with: [%s]", message);

        PendingIntent pendingIntent = null;
        // find the first download that has progress
        for (Object item : downloads) {
            Download download = (Download) item;
            // Only the first download with progress above zero decides the intent. When there is
            // none, pendingIntent stays null and the notification is not clickable.
            if (download.getPercentDownloaded() > 0) {

                // get the download data
                DownloadData downloadData =
                        DownloadController.decode(download.request.data);
                if (downloadData == null) {
                    Logging.logger.tag("EpisodeDownloadService");
                    Logging.logger.warn("Broken download data found in [%s]", BundleFactory.describeRequest(download.request));
                    // Moves on to the next download that has progress instead of giving up.
                    continue; // without intent
                }

                // The class name comes from a shared constant and not from the download, so every
                // download maps to the same cache entry.
                String intentName = AlarmPermissionConstants.contentIntentClassName;

                // check for content intent to make the notification interactive
                if (contentIntents.get(intentName) == null) {
                    Logging.logger.tag("EpisodeDownloadService");
                    Logging.logger.debug("createContentIntent with: name = [%s]", intentName);

                    if (TextUtils.isEmpty(intentName)) {
                        Logging.logger.tag("EpisodeDownloadService");
                        Logging.logger.info("Invalid name [%s], notification will not be clickable",
                                intentName);
                    } else {
                        Class clazz = null;
                        try {
                            clazz = Class.forName(intentName);
                        } catch (ClassNotFoundException e) {
                            Logging.logger.tag("EpisodeDownloadService");
                            Logging.logger.info(
                                    "Content intent class [%s] not found, notification will not be clickable",
                                    intentName);
                        }

                        if (clazz != null) {
                            Intent intent = new Intent(getApplicationContext(), clazz);
                            intent.setAction("de.calteto.android.ACTION_GO_TO_EPISODE_DOWNLOADS");
                            // Request code 0 with FLAG_UPDATE_CURRENT refreshes an existing
                            // matching PendingIntent, and FLAG_IMMUTABLE stops holders of the
                            // PendingIntent from changing the intent.
                            contentIntents.put(intentName, PendingIntent.getActivity(
                                    this.getApplicationContext(),
                                    0,
                                    intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                        }
                    }
                }

                // get the currently available (or just created) intent from map
                pendingIntent = (PendingIntent) this.contentIntents.get(intentName);
                // Stops after the first download with progress, whatever the map lookup returned.
                break;
            }
        }

        // Uses the same channel id as the constructor. The built message replaces the helper's
        // default text, and the helper takes its progress bar from the downloads list.
        return (new DownloadNotificationHelper(this, "download_channel"))
                .buildProgressNotification(
                        this,
                        android.R.drawable.stat_sys_download,
                        pendingIntent,
                        message,
                        downloads,
                        notMetRequirements);
    }

    @Override
    public final Scheduler getScheduler() {
        // Schedules through the platform JobScheduler, with 1 as the id of the scheduled job.
        return new PlatformScheduler(this, 1);
    }

    @Override
    public final void onCreate() {
        // The manager is read before super.onCreate because the base DownloadService asks for
        // getDownloadManager during its own onCreate.
        DownloadRegistry registry = DownloadRegistry.INSTANCE;
        Objects.requireNonNull(registry.listener,
                "Component not set, no injections can be done on this Injector");
        downloadManager = (DownloadManager) ((AppComponentImpl) registry.listener)
                .mediaSourceFactory.get();
        Logging.logger.tag("EpisodeDownloadService");
        Logging.logger.debug("onCreate called");
        super.onCreate();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Logging.logger.tag("EpisodeDownloadService");
        Logging.logger.debug("onStartCommand called with: intent = [%s], flags = [%d], startId = [%d]", intent, flags, startId);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logging.logger.tag("EpisodeDownloadService");
        Logging.logger.debug("onTaskRemoved() with: rootIntent = [%s]", rootIntent);
        // Ends the service once the app's task is removed, for example when it is swiped away from
        // recents.
        stopSelf();
    }
}
