/*
 * Waits for an episode lookup to settle during a background job and then decides whether that
 * episode should be auto-downloaded. Each Resource delivered to onChanged is routed by its status
 * ordinal. Ordinals 1 and 2 detach the monitor's stored observer for this episode and, if data
 * arrived, run the auto-download check on a worker thread. Ordinal 3 only detaches and ends the
 * job, and any other ordinal leaves observation running. Every path that ends the job passes
 * params to monitor.jobFinished with false.
 */
package app.download;

import android.app.job.JobParameters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.Resource;

import de.calteto.android.domain.models.Episode;
import de.calteto.android.download.DownloaderMonitorBackground;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger;
import logging.Logging;

import com.urbanairship.android.layout.view.ViewActionRunnable;

public final class BackgroundEpisodeObserver implements Observer {

    public final DownloaderMonitorBackground monitor;
    public final JobParameters params;
    /**
     * Key used for both monitor.liveDatas and monitor.observers when detaching.
     */
    public final String episodeId;
    public final String downloadId;

    public BackgroundEpisodeObserver(DownloaderMonitorBackground downloaderMonitorBackground,
                                     JobParameters params, String episodeId,
                                     String downloadId) {
        monitor = downloaderMonitorBackground;
        this.params = params;
        this.episodeId = episodeId;
        this.downloadId = downloadId;
    }

    @Override
    public void onChanged(Object value) {
        Resource episodeResource = (Resource) value;
        DownloaderMonitorBackground monitor = this.monitor;
        JobParameters params = this.params;
        String episodeId = this.episodeId;
        String downloadId = this.downloadId;
        Logger logger = Logging.LOGGER;
        logger.tag("DownloaderMonitorBackground");
        logger.info("fetchEpisode observe -> [%s]", episodeResource);
        int ordinal = episodeResource.status.ordinal();
        if (ordinal == 1 || ordinal == 2) {
            // Both the LiveData and its observer are looked up by episodeId in the monitor's maps,
            // and removal happens only when both exist, so a missing entry just skips detaching.
            LiveData episodeObservable = (LiveData) monitor.liveDatas.get(episodeId);
            Observer episodeObserver = (Observer) monitor.observers.get(episodeId);
            if (episodeObservable != null && episodeObserver != null) {
                episodeObservable.removeObserver(episodeObserver);
            }
            // Null data cannot be checked, so the job ends here before any executor is created.
            if (episodeResource.data == null) {
                logger.tag("DownloaderMonitorBackground");
                logger.error("Erroneous update from data layer, cannot continue");
                monitor.jobFinished(params, false);
                return;
            }
            // LiveData delivers onChanged on the main thread, so the follow-up work runs on a
            // separate single-thread executor.
            // The auto-download check reads the database, so it runs off the main thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The lambda captures episodeResource, so the episode read on the worker thread is the
            // value from this delivery.
            executor.execute(() -> {
                Episode episode = (Episode) episodeResource.data;
                // Asks for auto-download candidates limited to the one podcast given by the
                // episode's parent id; the result is then tested only for this episode's id.
                List list = monitor.episodeRepository.fetchEpisodesForPodcastsForAutoDownload(
                        Collections.singleton(episode.getParentId()));
                Logger checkLogger = Logging.LOGGER;
                checkLogger.tag("DownloaderMonitorBackground");
                checkLogger.debug("Episode [%s] checked, resulting auto-download requests: [%s]", episode.getId(), list);
                // Posts the download to the main handler only when the check returned this
                // episode's id.
                if (list.contains(episode.getId())) {
                    monitor.handler.post(new ViewActionRunnable(9, monitor, episode));
                }
                // Runs whether or not a download was posted; the post only queues the runnable on
                // monitor.handler, so the job can end before that runnable runs.
                monitor.jobFinished(params, false);
            });
            // shutdown accepts no new tasks but lets the queued check finish, after which the
            // pool's single thread exits; a new executor is made for every qualifying change.
            executor.shutdown();
        } else if (ordinal == 3) {
            LiveData episodeObservable = (LiveData) monitor.liveDatas.get(episodeId);
            Observer episodeObserver = (Observer) monitor.observers.get(episodeId);
            if (episodeObservable != null && episodeObserver != null) {
                episodeObservable.removeObserver(episodeObserver);
            }
            // Ordinal 3 carries no episode to check, so the job ends right after detaching.
            monitor.jobFinished(params, false);
        }
    }

}
