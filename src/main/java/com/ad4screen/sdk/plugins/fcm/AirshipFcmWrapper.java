/*
 * Passes Firebase messaging events straight to the Airship Firebase integration. Incoming remote
 * messages are handled synchronously, and token refreshes are reported using only the context.
 */
package com.ad4screen.sdk.plugins.fcm;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.push.fcm.AirshipFirebaseIntegration;

public class AirshipFcmWrapper {
    public static void processMessageSync(Context context, RemoteMessage remoteMessage) {
        AirshipFirebaseIntegration.processMessageSync(context, remoteMessage);
    }

    public static void processNewToken(Context context) {
        AirshipFirebaseIntegration.processNewToken(context);
    }
}
