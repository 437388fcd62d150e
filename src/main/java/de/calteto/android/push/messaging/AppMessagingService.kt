/*
 * Hands each new Firebase Cloud Messaging token to the Adjust SDK, logging only that a token
 * arrived.
 */
package de.calteto.android.push.messaging

import com.adjust.sdk.Adjust
import com.google.firebase.messaging.FirebaseMessagingService
import logging.Logging

class AppMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Logging.logger.verbose("FCM onNewToken")
        Adjust.setPushToken(token, this)
    }
}
