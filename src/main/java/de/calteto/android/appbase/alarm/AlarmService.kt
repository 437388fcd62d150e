/*
 * Starts an alarm for each start command. onCreate fetches the OfflineAlarmController from the
 * application component, and onStartCommand looks in the intent for a PlayableIdentifier. With an
 * identifier it tries the online alarm, which falls back to the offline alarm when there is no
 * network. Without an identifier the offline alarm plays at once.
 */
package de.calteto.android.appbase.alarm

import android.content.ComponentName
import android.content.Intent
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.lifecycle.LifecycleService
import alarm.OfflineAlarmController
import app.di.ApplicationBase
import app.info.ViewAttributeHandler
import app.network.ConnectivityHelper
import de.calteto.android.appbase.player.AppPlaybackService
import de.calteto.android.domain.consts.PlayableIdentifier
import de.calteto.android.player.playback.PlaybackHandler
import app.di.Preconditions
import logging.Logging

class AlarmService : LifecycleService() {

    /**
     * This is set in onCreate, so it must not be read before the service has been created.
     */
    lateinit var mAlarmController: OfflineAlarmController

    override fun onCreate() {
        super.onCreate()
        mAlarmController =
            (this.application as ApplicationBase).component.alarmControllerProvider.get() as OfflineAlarmController
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        var receivedPlayableIdentifier: PlayableIdentifier? = null
        // The identifier is looked for first inside the alarm bundle. Otherwise it is read
        // straight from the intent extras, using the typed API where Preconditions allows it.
        val bundle = intent!!.getBundleExtra("de.calteto.android.AlarmBundle")
        if (bundle != null) {
            // The bundle needs PlayableIdentifier's class loader to unparcel that type.
            bundle.classLoader = PlayableIdentifier::class.java.classLoader
            receivedPlayableIdentifier = BundleCompat.getParcelable(
                bundle,
                "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER",
                PlayableIdentifier::class.java
            )
        } else if (Preconditions.hasTypedParcelableExtras()) {
            receivedPlayableIdentifier = IntentCompat.getParcelableExtra(
                intent, "de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", PlayableIdentifier::class.java
            )
        } else {
            receivedPlayableIdentifier =
                intent.getParcelableExtra("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER")
        }
        // If none of the three branches finds an identifier, the offline alarm plays.
        receivedPlayableIdentifier?.let {
            startOnlineAlarm(it.identifierSlug)
        } ?: mAlarmController.startOfflineAlarm()
        // If the system kills the service, it does not restart it unless new start requests are
        // pending.
        return START_NOT_STICKY
    }
    private fun startOnlineAlarm(mediaId: String) {
        val log = Logging.logger
        log.tag("f")
        log.debug("startOnlineAlarm called with: mediaId = [%s]", mediaId)
        // Without a network connection the station cannot stream: the offline alarm plays and no
        // playback connection is made.
        val connectivityHelper = (this.application as ApplicationBase).component.connectivityHelper.get() as ConnectivityHelper
        if (!connectivityHelper.isConnected) {
            mAlarmController.startOfflineAlarm()
            return
        }
        // disable the handled alarm unless it is repeating
        log.tag("f")
        log.debug("disableHandledAlarm called")
        mAlarmController.alarmRepository.domain.saveInactiveIfNotRepeating()
        val context = mAlarmController.context
        // The PlaybackHandler gets the controller's context and a ViewAttributeHandler that holds
        // the controller and mediaId. It then connects to AppPlaybackService.
        PlaybackHandler(
            context,
            ComponentName(context, AppPlaybackService::class.java),
            ViewAttributeHandler(2, mAlarmController, mediaId)
        ).connect()
    }
}
