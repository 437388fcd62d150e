package de.calteto.android.appbase.widget

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.lifecycle.LifecycleService
import de.calteto.android.appbase.inject.AppBaseApplication
import de.calteto.android.appbase.player.AppPlaybackService
import de.calteto.android.player.playback.PlaybackHandler
import jo.d_2
import app.data.ApplicationComponent
import app.transport.EventStoreTask

/*
 * Activity-less remote triggered service
 */
class WidgetService : LifecycleService() {

    lateinit var appComponent: ApplicationComponent

    /**
     * Runs before onStartCommand, so appComponent is assigned by the time any command is handled.
     */
    override fun onCreate() {
        super.onCreate()

        appComponent = (this.application as AppBaseApplication).component.applicationComponentProvider.get()
    }

    override fun onDestroy() {
        super.onDestroy()
        d_2.a.l("onDestroy called")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent != null && intent.action != null) {
            val action = intent.action

            d_2.a.l("onStartCommand with: action = [%s], flags = [%s], startId = [%s]", action, flags, startId)

            val applicationContext = applicationContext
            // Each start command builds and connects a new PlaybackHandler to AppPlaybackService,
            // carrying the intent and its action in the task.
            PlaybackHandler(
                applicationContext,
                ComponentName(applicationContext, AppPlaybackService::class.java),
                EventStoreTask(this, intent, action, 9)
            ).connect()

        } else {
            d_2.a.n("Started with no action - doing nothing")
        }
        // A killed process does not restart this service; a null intent still lands in the else
        // branch.
        return START_NOT_STICKY
    }

    companion object {

        const val NO_FLAGS = 0

        @JvmStatic
        fun playMediaId(mediaController: MediaControllerCompat, mediaId: String, description: MediaDescriptionCompat) {
            d_2.a.b("play called with: mediaId = [%s]", mediaId)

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
