package de.calteto.android.appbase.alarm

import android.content.ComponentName
import android.content.Intent
import androidx.activity.n_2
import androidx.lifecycle.LifecycleService
import alarm.OfflineAlarmController
import app.di.ApplicationBase
import app.info.ViewAttributeHandler
import app.view.ViewBindings
import de.calteto.android.appbase.player.AppPlaybackService
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.player.playback.PlaybackHandler
import app.di.l_2
import jo.d_2

class AlarmService : LifecycleService() {

    /**
     * This is set in onCreate, which runs before onStartCommand, so it is initialised whenever a
     * command is handled.
     */
    lateinit var mAlarmController: OfflineAlarmController

    override fun onCreate() {
        super.onCreate()
        // The cast throws ClassCastException if the provider returns another controller type.
        mAlarmController =
            (this.application as ApplicationBase).component.alarmControllerProvider.get() as OfflineAlarmController
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        var receivedPlayableIdentifier: PlayableIdentifier? = null
        val bundle = intent!!.getBundleExtra("de.calteto.android.AlarmBundle")
        if (bundle != null) {
            // The bundle needs this class loader to unmarshal PlayableIdentifier. The default
            // loader may not find the class.
            bundle.classLoader = PlayableIdentifier::class.java.classLoader
            receivedPlayableIdentifier = ViewBindings.getParcelableCompat(
                bundle,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            ) as PlayableIdentifier?
        } else if (l_2.K0()) {
            receivedPlayableIdentifier = n_2.s(intent) as PlayableIdentifier?
        } else {
            receivedPlayableIdentifier =
                intent.getParcelableExtra("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER")
        }
        // When no identifier was found on any path, the offline alarm plays instead.
        receivedPlayableIdentifier?.let {
            startOnlineAlarm(it.identifierSlug)
        } ?: mAlarmController.startOfflineAlarm()
        // START_NOT_STICKY keeps the system from restarting the service with a null intent.
        return START_NOT_STICKY
    }
    private fun startOnlineAlarm(mediaId: String) {
        val log = d_2.a
        log.s("f")
        log.l("startOnlineAlarm called with: mediaId = [%s]", mediaId)
        // When the helper reports it is unavailable, the offline alarm plays and no playback
        // connection is made.
        if (!mAlarmController.notificationHelper.isAvailable(false)) {
            mAlarmController.startOfflineAlarm()
            return
        }
        // disable the handled alarm unless it is repeating
        log.s("f")
        log.l("disableHandledAlarm called")
        mAlarmController.alarmRepository.alarmSettings.saveInactiveIfNotRepeating()
        val context = mAlarmController.context
        PlaybackHandler(
            context,
            ComponentName(context, AppPlaybackService::class.java),
            ViewAttributeHandler(2, mAlarmController, mediaId)
        ).connect()
    }
}
