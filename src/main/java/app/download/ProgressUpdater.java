/*
 * Writes a download's progress to the status writer once per second while the download is in
 * progress. Each run first removes its own pending copy from DownloadTracker's handler and looks
 * for the tracked id among the manager's current downloads. If the id is found with a usable
 * percentage, the run stores the progress and reposts itself with a one-second delay. The loop
 * ends when the id is no longer current, when the percentage is 100 or more or unset, or when the
 * writer has been collected.
 */
package app.download;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;

import app.data.DownloadStatusWriter;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import logging.Logger;
import logging.Logging;

public final class ProgressUpdater implements Runnable {

    public final DownloadManager nManager;
    public final Download update;
    public final WeakReference<DownloadStatusWriter> nRef;

    public ProgressUpdater(DownloadManager manager, Download update, WeakReference<DownloadStatusWriter> store) {
        nManager = manager;
        this.update = update;
        this.nRef = store;
    }

    @Override
    public void run() {
        DownloadTracker.handler.removeCallbacks(this);
        for (Download download : nManager.getCurrentDownloads()) {
            if (download.request.id.equals(update.request.id)) {
                Logger logger = Logging.LOGGER;
                logger.tag("d");
                logger.info("saveProgressAndReschedule with update = %s", update);
                // The percentage is read from the Download this updater was built with, not from
                // the matching entry in the current list; -1 is ExoPlayer's value for an unknown
                // percentage.
                float percentDownloaded = update.getPercentDownloaded();
                if (percentDownloaded >= 100.0f || Float.compare(percentDownloaded, -1.0f) == 0) {
                    logger.tag("d");
                    logger.warn("saveProgressAndReschedule with illegal percentage {%s}", percentDownloaded);
                    return;
                }
                // The cast truncates, so 42.7 percent is stored as 42.
                int progress = (int) percentDownloaded;
                DownloadStatusWriter store = nRef.get();
                if (store != null) {
                    store.setDownloadProgress(update.request.id, progress);
                    // The size is written only once progress exceeds 5, so 5 percent does not
                    // write it and 6 does.
                    if (progress > 5) {
                        store.setDownloadSize(update.request.id, update.getBytesDownloaded());
                    }
                    DownloadTracker.handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
                }
                return;
            }
        }
    }

}
