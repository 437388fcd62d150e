/*
 * Runs play and pause clicks from a widget without an activity by connecting to AppPlaybackService
 * for each start intent that carries an action. onStartCommand builds a PlaybackHandler whose
 * listener hands the resulting media controller, the intent and its action to executeCommand. For
 * a play click, an episode is fetched from the episode repository and observed until loading ends,
 * while a station is built straight from the intent's slug, title and logo extras; both paths end
 * in playMediaId. A pause click only calls pause on the controller's transport controls.
 */
package de.calteto.android.appbase.widget

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.Observer
import app.data.EpisodeRepository2
import app.data.FetchStatus
import app.data.Resource
import app.di.AppComponentImpl
import app.di.ApplicationBase
import de.calteto.android.appbase.player.AppPlaybackService
import de.calteto.android.data.media.MediaBuilderCore
import de.calteto.android.domain.consts.MediaIdentifier
import de.calteto.android.domain.consts.MediaType
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.domain.consts.PlayableType
import de.calteto.android.domain.models.Episode
import de.calteto.android.domain.models.Playable
import de.calteto.android.player.playback.PlaybackControllerListener
import de.calteto.android.player.playback.PlaybackHandler
import java.util.Objects
import logging.Logging

/*
 * Activity-less remote triggered service
 */
class WidgetService : LifecycleService() {

    /**
     * Set in onCreate from the application, which must be an ApplicationBase or the cast throws;
     * executeCommand reads it to reach the episode repository, and onCreate always runs before any
     * start command.
     */
    lateinit var appComponent: AppComponentImpl

    override fun onCreate() {
        super.onCreate()

        appComponent = (this.application as ApplicationBase).component
    }

    override fun onDestroy() {
        super.onDestroy()
        Logging.logger.debug("onDestroy called")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // An intent without an action, including a null intent, connects nothing and only logs a
        // warning.
        if (intent != null && intent.action != null) {
            val action = intent.action

            Logging.logger.debug("onStartCommand with: action = [%s], flags = [%s], startId = [%s]", action, flags, startId)

            val applicationContext = applicationContext
            // Each start command builds and connects a new PlaybackHandler to AppPlaybackService;
            // its listener runs the intent's action once the controller is there.
            PlaybackHandler(
                applicationContext,
                ComponentName(applicationContext, AppPlaybackService::class.java),
                PlaybackControllerListener { controller -> executeCommand(controller, intent, action) }
            ).connect()

        } else {
            Logging.logger.warn("Started with no action - doing nothing")
        }
        // Both branches return START_NOT_STICKY, so a service killed by the system is not
        // recreated just to receive a null intent.
        return START_NOT_STICKY
    }

    /**
     * Runs the widget's click once the service's controller is there. A null controller means the
     * connection failed, so nothing is played or paused.
     */
    fun executeCommand(controller: MediaControllerCompat?, intent: Intent, action: String?) {
        if (controller == null) {
            Logging.logger.warn("Connection to service failed")
            return
        }
        if (action == "WIDGET_CLICK_PLAY") {
            val mediaIdentifier = IntentCompat.getParcelableExtra(
                intent, "BUNDLE_KEY_MEDIA_IDENTIFIER", MediaIdentifier::class.java
            )
            val title = intent.getStringExtra("BUNDLE_KEY_PLAYABLE_TITLE")
            val logo = intent.getStringExtra("BUNDLE_KEY_PLAYABLE_LOGO")
            Logging.logger.info("executePlay with: mediaId = [%s], mediaTitle = [%s], mediaLogo = [%s]", mediaIdentifier, title, logo)
            // A missing media identifier extra throws a NullPointerException here, before the slug
            // is read; that one slug later serves as both station identifiers and as the queue
            // item key.
            Objects.requireNonNull(mediaIdentifier)
            val slug = mediaIdentifier!!.slug
            if (mediaIdentifier.type == MediaType.EPISODE) {
                // Episodes are fetched first; playback waits for the episode, observed with this
                // service as lifecycle owner, and the observer goes once the fetch has ended.
                val episodeRepository = appComponent.podcastEpisodeRepository.get() as EpisodeRepository2
                val episodeData = episodeRepository.fetchEpisode(slug)
                episodeData.observe(this, object : Observer<Any?> {
                    override fun onChanged(value: Any?) {
                        val resource = value as Resource<*>
                        // LOADING emissions keep the observer attached; the first value with any
                        // other status detaches it, so each fetch leads to playback at most once.
                        if (resource.status == FetchStatus.LOADING) {
                            return
                        }
                        episodeData.removeObserver(this)
                        // A finished fetch that carries no episode ends here without playing
                        // anything.
                        val episode = resource.data as Episode? ?: return
                        val description = MediaBuilderCore.toEpisodeDescription(episode, true).description
                        playMediaId(controller, slug, description)
                    }
                })
            } else {
                // Stations need the title extra, and a missing title throws here; the logo extra
                // may be null and goes in as the icon URL.
                Objects.requireNonNull(title)
                val playable = Playable(
                    PlayableIdentifier(slug, PlayableType.STATION), MediaIdentifier(slug, MediaType.STATION), title,
                    iconUrl = logo
                )
                val description = MediaBuilderCore.toStationDescription(playable, false).description
                Objects.requireNonNull(description)
                playMediaId(controller, slug, description)
            }
        } else if (action == "WIDGET_CLICK_PAUSE") {
            Logging.logger.debug("executePause()")
            controller.transportControls.pause()
        } else {
            // Any other action only logs, and the controller connected in onStartCommand goes
            // unused.
            Logging.logger.warn("This action [%s] isn't supported by this service", action)
        }
    }

    companion object {

        const val NO_FLAGS = 0

        /**
         * JvmStatic also exposes this to Java callers as a static method. The steps run in a fixed
         * order: prepare with the media ID "Widget" and no extras, add the description to the
         * queue, skip to it, then play.
         */
        @JvmStatic
        fun playMediaId(mediaController: MediaControllerCompat, mediaId: String, description: MediaDescriptionCompat) {
            Logging.logger.verbose("play called with: mediaId = [%s]", mediaId)

            mediaController.transportControls.prepareFromMediaId("Widget", null)
            mediaController.addQueueItem(description)
            // The queue ID comes from the slug, not from the added item: slug "ab" gives 97 * 31 +
            // 98 = 3105 as its String.hashCode(), so the skip targets 3105L.
            mediaController.transportControls.skipToQueueItem(mediaId.hashCode().toLong())
            mediaController.transportControls.play()
        }
    }
}
