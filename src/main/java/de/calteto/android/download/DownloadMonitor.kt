/*
 * Runs as a lifecycle-bound Android service that keeps downloaded episodes in line with the user's
 * download choices. onCreate takes a DownloadController and an EpisodeRepository2 from the
 * application component. The first onStartCommand subscribes to the repository's download-state
 * and auto-download-state LiveData, each through its own MonitorObserver bound to this service.
 * handleDownloadChanges sorts download states into downloads to start, downloads to remove and
 * undecided episodes. handleAutoDownloadChanges collects podcasts with auto-download on for the
 * repository to check.
 */
package de.calteto.android.download

import android.content.Intent
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.offline.DownloadService
import app.download.DownloadController
import app.download.MonitorObserver
import app.data.Resource
import de.calteto.android.domain.models.AutoDownloadState
import de.calteto.android.domain.models.DownloadState
import de.calteto.android.domain.models.Downloadable
import app.di.AppComponentImpl
import app.data.EpisodeRepository2
import app.download2.DownloadRegistry
import java.util.Objects
import logging.Logging
import app.tracking.events.AnalyticsTracker

class DownloadMonitor : LifecycleService() {

    @JvmField var downloadStateMap: MutableMap<String, DownloadState>? = null
    @JvmField var autoDownloadStateMap: MutableMap<String, AutoDownloadState>? = null

    var pendingDownloads: LiveData<Resource<Map<String, DownloadState>>>? = null
    var pendingAutoDownloads: LiveData<Resource<Map<String, AutoDownloadState>>>? = null

    /**
     * Both dependencies are set in onCreate and read by the handlers and onStartCommand, so those
     * rely on onCreate having run first.
     */
    lateinit var episodeDomain: EpisodeRepository2

    lateinit var downloadController: DownloadController

    override fun onCreate() {
        super.onCreate()

        Logging.logger.tag("DownloadMonitor")
        Logging.logger.debug("onCreate called")

        // Pull the dependencies from the application component
        val injector = DownloadRegistry.INSTANCE
        // Throws NullPointerException with this message if no component is registered; the cast
        // below throws ClassCastException if the listener is not an AppComponentImpl.
        Objects.requireNonNull(injector.listener, "Component not set, no injections can be done on this Injector")
        val component = injector.listener as AppComponentImpl
        downloadController = component.playlistController.get() as DownloadController
        episodeDomain = component.podcastEpisodeRepository.get() as EpisodeRepository2
    }

    override fun onDestroy() {
        Logging.logger.tag("DownloadMonitor")
        Logging.logger.debug("onDestroy called")
        if (pendingDownloads != null) {
            pendingDownloads!!.removeObservers(this)
            pendingDownloads = null
        }
        if (pendingAutoDownloads != null) {
            pendingAutoDownloads!!.removeObservers(this)
            pendingAutoDownloads = null
        }

        super.onDestroy()
    }

    /**
     * Each state lands in at most one bucket, and the sets drop duplicates. The method makes one
     * auto-download check for any number of undecided states, one startDownload per missing
     * download and one removal request per unwanted one.
     */
    fun handleDownloadChanges(downloadables: Collection<DownloadState?>) {
        val toDownload: MutableSet<Downloadable> = HashSet()
        val toClean: MutableSet<Downloadable> = HashSet()
        val autoCandidates = HashSet<String>()

        // Sort the states into missing, unwanted and undecided downloads
        for (state in downloadables) {
            // A null entry throws here, before anything is started or removed.
            state!!
            if (state.downloadRequested != null && state.downloadRequested && !state.isDownloadDone) {
                toDownload.add(state)
            } else if (state.downloadRequested != null && !state.downloadRequested && state.isDownloadDone) {
                toClean.add(state)
            } else if (state.downloadRequested == null) {
                autoCandidates.add(state.id)
            }
        }

        Logging.logger.tag("DownloadMonitor")
        Logging.logger.info(
            "Exiting handleDownloadChanges() with: missing %s + unwanted %s + autoCandidates %s",
            toDownload.size, toClean.size, autoCandidates.size
        )

        // Only whether any undecided state exists matters here; the collected ids are not passed
        // on.
        if (autoCandidates.isNotEmpty()) {
            episodeDomain.checkEpisodesForAutoDownload()
        }
        if (toDownload.isNotEmpty()) {
            Logging.logger.tag("DownloadMonitor")
            Logging.logger.info("Found [%d] missing downloads", toDownload.size)
            val controller = downloadController as DownloadController
            for (downloadable in toDownload) {
                controller.startDownload(downloadable)
            }
        }
        if (toClean.isNotEmpty()) {
            Logging.logger.tag("DownloadMonitor")
            Logging.logger.info("Found [%d] unwanted downloads", toClean.size)
            val controller = downloadController as DownloadController
            for (downloadable in toClean) {
                val id = downloadable.id
                Logging.logger.tag("a")
                Logging.logger.verbose("removeDownload with: mediaId = {%s}", id)
                val context = controller.context
                AnalyticsTracker.trackDownloadRemoved(context, id, false)
                // Asks EpisodeDownloadService, an ExoPlayer DownloadService, to remove the
                // download with this id without starting in the foreground.
                DownloadService.sendRemoveDownload(context, EpisodeDownloadService::class.java, id, false)
            }
        }
    }

    /**
     * A podcast that appears in several auto-download states is collected once, and the repository
     * is not called when none has auto-download on.
     */
    fun handleAutoDownloadChanges(autoDownloadStates: Collection<AutoDownloadState?>) {
        val podcastsToUpdate = HashSet<String>()

        for (it in autoDownloadStates) {
            if (it!!.isAutoDownload) {
                podcastsToUpdate.add(it.podcastId)
            }
        }

        Logging.logger.tag("DownloadMonitor")
        Logging.logger.info("Exiting handleAutoDownloadChanges with: [%s]", podcastsToUpdate)

        if (podcastsToUpdate.isNotEmpty()) {
            episodeDomain.checkPodcastsForAutoDownload(podcastsToUpdate)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        Logging.logger.tag("DownloadMonitor")
        Logging.logger.debug("onStartCommand with: intent = [%s], flags = [%d], startId = [%d]", intent, flags, startId)

        // onStartCommand runs for every start request, so this check subscribes only once per
        // instance; both LiveData are set together, so testing one covers both.
        if (pendingDownloads == null) {
            pendingDownloads = episodeDomain.fetchDownloadStates() as LiveData<Resource<Map<String, DownloadState>>>
            pendingDownloads!!.observe(this, MonitorObserver(this, 0)::invoke)

            pendingAutoDownloads = episodeDomain.fetchAutoDownloadStates() as LiveData<Resource<Map<String, AutoDownloadState>>>
            pendingAutoDownloads!!.observe(this, MonitorObserver(this, 1)::invoke)
        }

        // After a kill, Android restarts the service and redelivers the last intent, so a new
        // instance subscribes again.
        return START_REDELIVER_INTENT
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        super.onTaskRemoved(rootIntent)

        Logging.logger.tag("DownloadMonitor")
        Logging.logger.debug("onTaskRemoved() with: rootIntent = [%s]", rootIntent)

        // Stopping leads to onDestroy, which removes both subscriptions.
        stopSelf()
    }
}
