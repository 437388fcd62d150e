package de.calteto.android.appbase.widget

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.lifecycle.LifecycleService
import app.di.AppComponentImpl
import app.di.ApplicationBase
import de.calteto.android.appbase.player.AppPlaybackService
import de.calteto.android.player.playback.PlaybackHandler
import logging.Logging
import app.transport.EventStoreTask

/*
 * Activity-less remote triggered service
 */
class WidgetService : LifecycleService() {

    lateinit var appComponent: AppComponentImpl

    /**
     * Runs before onStartCommand, so appComponent is assigned by the time any command is handled.
     */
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

        if (intent != null && intent.action != null) {
            val action = intent.action

            Logging.logger.debug("onStartCommand with: action = [%s], flags = [%s], startId = [%s]", action, flags, startId)

            val applicationContext = applicationContext
            // Each start command builds and connects a new PlaybackHandler to AppPlaybackService,
            // carrying the intent and its action in the task.
            PlaybackHandler(
                applicationContext,
                ComponentName(applicationContext, AppPlaybackService::class.java),
                EventStoreTask(this, intent, action, 9)
            ).connect()

        } else {
            Logging.logger.warn("Started with no action - doing nothing")
        }
        // A killed process does not restart this service; a null intent still lands in the else
        // branch.
        return START_NOT_STICKY
    }

    companion object {

        const val NO_FLAGS = 0

        @JvmStatic
        fun playMediaId(mediaController: MediaControllerCompat, mediaId: String, description: MediaDescriptionCompat) {
            Logging.logger.verbose("play called with: mediaId = [%s]", mediaId)

            // Prepares first, then adds the item, selects it and plays, in that order.
            mediaController.transportControls.prepareFromMediaId("Widget", null)
            mediaController.addQueueItem(description)
            // The queue item is chosen by mediaId.hashCode(), so ids with equal hash codes cannot
            // be told apart here.
            mediaController.transportControls.skipToQueueItem(mediaId.hashCode().toLong())
            mediaController.transportControls.play()
        }
    }
}
