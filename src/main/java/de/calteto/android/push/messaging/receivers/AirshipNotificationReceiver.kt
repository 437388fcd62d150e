/*
 * Receives Airship push and in-app message callbacks and routes them to the app's push handlers.
 * Posted and opened notifications pass their bundle to PushNotificationReceiver with a displayed
 * or clicked event. Silent pushes that carry silent_push_type go to its silent handler. A finished
 * in-app message is sorted by its MessageAction extra and tracked as a campaign interaction. It is
 * then acted on through PushInAppReceiver only when a button closed it. Action buttons and
 * dismissals are only logged.
 */
package de.calteto.android.push.messaging.receivers

import android.content.Context
import android.text.TextUtils
import com.urbanairship.iam.InAppMessage
import com.urbanairship.json.JsonValue
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.PushMessage
import com.urbanairship.push.d_2
import com.urbanairship.push.g_2
import de.InAppMessageListener
import de.ResolutionInfo
import java.lang.ref.WeakReference
import com.urbanairship.json.JsonMap
import logging.Logging
import model.PushCategory as InAppAction
import model.PushAction as PushEvent
import app.tracking.events.AnalyticsTracker

class AirshipNotificationReceiver(context: Context) : d_2, g_2, InAppMessageListener {

    /**
     * Held weakly, so get() may return null. handlePush receives that null unchanged, while the
     * in-app paths dereference it with !! and throw.
     */
    private val mContext = WeakReference(context)
    private val mPushReceiver = PushNotificationReceiver()
    private val mInAppReceiver = PushInAppReceiver()

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
        Logging.logger.debug("onNotificationPosted: notificationInfo = [%s]", notificationInfo)

        mPushReceiver.handlePush(mContext.get(), notificationInfo.message.pushBundle, PushEvent.PUSH_DISPLAYED)
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean {
        Logging.logger.debug("onNotificationPosted: notificationInfo = [%s]", notificationInfo)

        mPushReceiver.handlePush(mContext.get(), notificationInfo.message.pushBundle, PushEvent.PUSH_CLICKED)

        return true
    }

    override fun onNotificationForegroundAction(notification: NotificationInfo, button: NotificationActionButtonInfo): Boolean {
        Logging.logger.debug("onNotificationForegroundAction called with: notification = [%s], button = [%s]", notification, button)

        return false
    }

    override fun onNotificationBackgroundAction(notification: NotificationInfo, button: NotificationActionButtonInfo) {
        Logging.logger.debug("onNotificationBackgroundAction called with: notification = [%s], button = [%s]", notification, button)
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
        Logging.logger.debug("onNotificationDismissed called with: notificationInfo = [%s]", notificationInfo)
    }

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
        Logging.logger.debug("onPushReceived called with: message = [%s], notificationPosted = [%s]", message, notificationPosted)

        // Pushes that posted a notification are handled in onNotificationPosted. Otherwise a push
        // needs the silent_push_type extra, whose value is passed on as the silent push type.
        if (!notificationPosted && message.containsKey("silent_push_type")) {
            mPushReceiver.handleSilentPush(mContext.get(), message.getExtra("silent_push_type")!!)
        }
    }

    // InAppMessageListener

    override fun onMessageDisplayed(scheduleId: String, message: InAppMessage) {
        Logging.logger.debug("onMessageDisplayed called with: scheduleId = [%s], message = [%s]", scheduleId, message)
    }

    override fun onMessageFinished(scheduleId: String, message: InAppMessage, resolutionInfo: ResolutionInfo) {
        val resolutionType: String = resolutionInfo.type

        Logging.logger.debug("onMessageFinished with: scheduleId = [%s], message = [%s], resolutionInfo = [%s]", scheduleId, message, resolutionType)

        evaluateMessage(message, resolutionType)
    }

    /**
     * An empty type is a page action; a missing or unrecognised type becomes InAppAction.NONE,
     * with a warning for unrecognised ones.
     */
    private fun evaluateMessage(message: InAppMessage, resolutionType: String) {
        val inAppType = getInAppTypeFromExtras(message.extras)
        val action = when (inAppType) {
            "FavoriteRecentPodcast" -> InAppAction.FAVORITE_RECENT_PODCAST
            // getInAppTypeFromExtras returns null for both a missing and an empty MessageAction,
            // so the raw extra is read again. Example: "" gives GO_TO_PAGE, while an absent or
            // non-string value gives NONE.
            null -> if (message.extras.opt("MessageAction")?.string == "") InAppAction.GO_TO_PAGE else InAppAction.NONE
            else -> {
                Logging.logger.warn("ofInAppType: unknown type, cannot process [%s]", inAppType)
                InAppAction.NONE
            }
        }

        // Tracking runs before the resolution check, with PUSH_CLICKED in every case, so dismissed
        // and timed-out messages are recorded too.
        trackInAppMessage(message, action)

        // Only a button click leads to an action; the other known resolutions are only logged.
        when (resolutionType) {
            "button_click" -> onInAppAction(message.extras, action)
            "message_click",
            "user_dismissed",
            "timed_out" -> Logging.logger.verbose("onMessageFinished: In-App [%s] with no further actions required", resolutionType)
            else -> Logging.logger.warn("onMessageFinished: unknown resolution type [%s]", resolutionType)
        }
    }

    private fun onInAppAction(extras: JsonMap, action: InAppAction) {
        when (action) {
            InAppAction.FAVORITE_RECENT_PODCAST -> {
                mInAppReceiver.handleFavoriteRecentPodcast(mContext.get()!!)
            }
            InAppAction.GO_TO_PAGE -> {
                val target1: JsonValue? = extras.opt("target")
                var target: String? = null

                if (target1 != null) {
                    target = target1.string
                }

                // A page action needs a non-empty string target; subtarget is optional and passed
                // as null when absent.
                if (target == null || target.isEmpty()) {
                    Logging.logger.warn("onInAppAction: missing target, cannot process [%s]", target1)
                } else {
                    goToPage(target1!!.string!!, extras.opt("subtarget")?.string)
                }
            }
            else -> Logging.logger.verbose("Ignored onInAppAction category = {%s}", action)
        }
    }

    /**
     * Returns null both when MessageAction is missing and when its string is null or empty,
     * logging a warning in each case.
     */
    private fun getInAppTypeFromExtras(extras: JsonMap): String? {
        val type: JsonValue? = extras.opt("MessageAction")
        if (type == null) {
            Logging.logger.warn("onInAppAction: missing type")
            return null
        }

        val typeStr = type.string
        if (TextUtils.isEmpty(typeStr)) {
            Logging.logger.warn("onInAppAction: empty type, cannot process [%s]", typeStr)
            return null
        }

        return typeStr
    }

    private fun trackInAppMessage(message: InAppMessage, action: InAppAction) {
        // Each utm value is optional and is passed as null when absent or not a string.
        AnalyticsTracker.trackPushCampaignInteraction(
            mContext.get()!!,
            action,
            message.extras.opt("utm_source")?.string,
            message.extras.opt("utm_content")?.string,
            message.extras.opt("utm_campaign")?.string,
            message.extras.opt("utm_medium")?.string,
            PushEvent.PUSH_CLICKED
        )
    }

    private fun goToPage(target: String, subtarget: String?) {
        mInAppReceiver.handleGoToPage(mContext.get()!!, target, subtarget)
    }

    /**
     * Opens the URL through the same page handler as button actions, using "web" as target and the
     * URL as subtarget.
     */
    fun onInAppDeeplink(url: String) {
        goToPage("web", url)
    }
}
