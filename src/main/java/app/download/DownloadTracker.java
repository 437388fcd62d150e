/*
 * Mirrors ExoPlayer download state changes into a DownloadStatusWriter. While a download is in the
 * downloading state, a ProgressUpdater is posted on the shared static handler and tracked in
 * progressTasks under the request id, and the updater reposts itself to write progress every
 * second. Stopping, failing, removing or completing a download cancels that id's updater and then
 * unsets or completes the download in the store. onIdle cancels everything at once.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

import app.data.DownloadStatusWriter;

import diagnostics.BundleFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import logging.Logger;
import logging.Logging;

public final class DownloadTracker implements DownloadManager.Listener {

    /**
     * Bound to the looper of the thread that first initializes this class and shared with
     * ProgressUpdater, which removes and reposts itself on it, so every updater runs on that
     * thread.
     */
    public static final Handler handler = new Handler(Looper.myLooper());

    public final DownloadStatusWriter store;
    /**
     * Maps request id to the updater last posted for it, so later state changes can cancel it.
     */
    public final HashMap<String, ProgressUpdater> progressTasks = new HashMap<>();

    public DownloadTracker(DownloadStatusWriter store) {
        Logger logger = Logging.LOGGER;
        logger.tag("d");
        logger.info("DownloadTracker:init");
        this.store = store;
    }

    @Override
    public void onDownloadChanged(DownloadManager downloadManager, Download download, Exception error) {
        Logger logger = Logging.LOGGER;
        logger.tag("d");
        logger.warn("onDownloadChanged called with: downloadManager = [%s], download = [%s]",
                BundleFactory.describeManager(downloadManager), BundleFactory.describeDownload(download));
        if (download != null) {
            logger.tag("d");
            logger.info("handleDownloadStateChange with state = %s", download.state);
            switch (download.state) {
                // In ExoPlayer's Download states, 1, 4 and 5 are stopped, failed and removing;
                // each cancels the pending updater before the store entry is cleared.
                case 1:
                case 4:
                case 5:
                    ProgressUpdater existing = progressTasks.get(download.request.id);
                    if (existing != null) {
                        handler.removeCallbacks(existing);
                    }
                    // An empty id has no store entry to clear, so only the cancel happens.
                    if (!TextUtils.isEmpty(download.request.id)) {
                        store.unsetDownload(download.request.id);
                        return;
                    }
                    return;
                // State 2 is downloading.
                case 2:
                    // Every change reported in this state posts a fresh updater and replaces the
                    // map entry for that id, cancelling the updater it held.
                    ProgressUpdater existing2 = new ProgressUpdater(downloadManager,
                            download, new WeakReference<>(store));
                    ProgressUpdater previous = progressTasks.put(download.request.id, existing2);
                    if (previous != null) {
                        handler.removeCallbacks(previous);
                    }
                    // Posting runs the first progress write as soon as the handler is free; the
                    // updater schedules the later ones, holding the store only through a
                    // WeakReference.
                    handler.post(existing2);
                    return;
                // State 3 is completed: the updater is cancelled first, so no pending progress
                // write lands after the completion record with the final byte count.
                case 3:
                    ProgressUpdater existing3 = progressTasks.get(download.request.id);
                    if (existing3 != null) {
                        handler.removeCallbacks(existing3);
                    }
                    store.setDownloadComplete(download.request.id, download.getBytesDownloaded());
            }
        }
    }

    @Override
    public void onDownloadRemoved(DownloadManager manager, Download download) {
        // This and the remaining pass-through overrides only forward to the interface defaults.
        DownloadManager.Listener.super.onDownloadRemoved(manager, download);
    }

    @Override
    public void onDownloadsPausedChanged(DownloadManager manager, boolean downloadsPaused) {
        DownloadManager.Listener.super.onDownloadsPausedChanged(manager, downloadsPaused);
    }

    @Override
    public void onIdle(DownloadManager manager) {
        Logger logger = Logging.LOGGER;
        logger.tag("d");
        logger.info("onIdle called with: downloadManager = [%s]", BundleFactory.describeManager(manager));
        // Passing null removes every callback and message on the shared handler, not only one id's
        // updater, and the map is emptied to match.
        handler.removeCallbacksAndMessages(null);
        progressTasks.clear();
    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
        Logger logger = Logging.LOGGER;
        logger.tag("d");
        logger.info("onInitialized called with: downloadManager = [%s]", BundleFactory.describeManager(downloadManager));
    }

    @Override
    public void onRequirementsStateChanged(DownloadManager manager, Requirements reqs, int state) {
        DownloadManager.Listener.super.onRequirementsStateChanged(manager, reqs, state);
    }

    @Override
    public void onWaitingForRequirementsChanged(DownloadManager manager, boolean waiting) {
        DownloadManager.Listener.super.onWaitingForRequirementsChanged(manager, waiting);
    }
}
