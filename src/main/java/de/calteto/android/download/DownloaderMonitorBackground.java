/*
 * A JobService that watches one episode per running job: onStartJob looks the episode up in the
 * repository as LiveData and attaches a BackgroundEpisodeObserver to it, and onStopJob detaches
 * that observer again. The two maps, keyed by episode id, keep each LiveData and its observer
 * together so the same pair can be found for removal. An id already present in liveDatas blocks a
 * second job for that episode. onCreate must run first, since it pulls the repository and the
 * controller from the app component held by DownloadRegistry.
 */
package de.calteto.android.download;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.EpisodeRepository2;
import app.di.AppComponentImpl;
import app.download2.DownloadRegistry;
import app.download.BackgroundEpisodeObserver;

import diagnostics.BundleFactory;

import java.util.Objects;

import java.util.HashMap;

import logging.Logging;

import app.download.DownloadController;

/**
 * The JobService implementation.
 */
public class DownloaderMonitorBackground extends JobService {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Both maps share their keys: onStartJob adds an entry to each at once, and onStopJob removes
     * the entry from each at once.
     */
    public final HashMap observers = new HashMap();
    public final HashMap liveDatas = new HashMap();

    // dependencies
    public EpisodeRepository2 episodeRepository;
    public DownloadController episodeSource;

    public Handler handler;

    @Override
    public final void onCreate() {
        super.onCreate();
        DownloadRegistry registry = DownloadRegistry.INSTANCE;
        // Throws NullPointerException when no app component has been registered in
        // DownloadRegistry, before any dependency is read.
        Objects.requireNonNull(registry.listener,
                "Component not set, no injections can be done on this Injector");
        episodeSource = ((AppComponentImpl) registry.listener).playlistController
                .get();
        episodeRepository = (EpisodeRepository2) ((AppComponentImpl) registry.listener)
                .podcastEpisodeRepository.get();
        handler = new Handler(Looper.myLooper());
    }

    @Override
    public final boolean onStartJob(JobParameters params) {
        Logging.logger.tag("DownloaderMonitorBackground");
        Logging.logger.debug("onStartJob with: params = [%s]", BundleFactory.describeJobParameters(params));
        String episodeId = params.getExtras().getString("BUNDLE_KEY_EPISODE_ID");
        String contentIntentName =
                params.getExtras().getString("de.calteto.android.KEY_CONTENT_INTENT_NAME");

        boolean workStarted = false;
        // No work starts when the episode is already observed or when either extra is missing or
        // empty; returning false then tells the system the job is finished.
        if (liveDatas.get(episodeId) == null && !TextUtils.isEmpty(episodeId)
                && !TextUtils.isEmpty(contentIntentName)) {
            workStarted = true;

            LiveData observableEpisode = episodeRepository.fetchEpisode(episodeId);
            BackgroundEpisodeObserver observer =
                    new BackgroundEpisodeObserver(this, params, episodeId, contentIntentName);
            // observeForever is not tied to a lifecycle, so the observer stays attached until
            // onStopJob removes it.
            observableEpisode.observeForever(observer);
            liveDatas.put(episodeId, observableEpisode);
            observers.put(episodeId, observer);
        }

        return workStarted; // true while the episode of this job is being observed
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        Logging.logger.tag("DownloaderMonitorBackground");
        Logging.logger.debug("onStopJob with: params = [%s]", BundleFactory.describeJobParameters(params));
        // the specific LiveData/Observer combo can be found here and then removed
        String episodeId = params.getExtras().getString("BUNDLE_KEY_EPISODE_ID");
        if (episodeId != null) {
            LiveData observableEpisode = (LiveData) liveDatas.get(episodeId);
            Observer observer = (Observer) observers.get(episodeId);
            if (observableEpisode != null && observer != null) {
                observableEpisode.removeObserver(observer);
                liveDatas.remove(episodeId);
                observers.remove(episodeId);
            }
        }
        return true; // returns true if the Job needs to be re-scheduled
    }
}
