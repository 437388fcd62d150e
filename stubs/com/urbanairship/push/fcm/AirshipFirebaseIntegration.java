// Stand-in for Airship's Firebase integration (Airship is not served by the registry); written from
// the app's callers: a Firebase message becomes an Airship push and goes to the push manager's
// listeners, as Airship does once it has taken off.
package com.urbanairship.push.fcm;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushMessage;

import java.util.Map;

public final class AirshipFirebaseIntegration {

    private static volatile boolean tokenRefreshed;

    private AirshipFirebaseIntegration() {
    }

    /** Delivers the message's data to Airship's push listeners; ignored before take-off. */
    public static void processMessageSync(@NonNull Context context, @NonNull RemoteMessage message) {
        if (!UAirship.w) {
            return;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : message.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        UAirship.h().i.deliverPush(new PushMessage(bundle), 0);
    }

    /** Notes that the token changed; the channel registration is not run here. */
    public static void processNewToken(@NonNull Context context) {
        tokenRefreshed = true;
    }

    public static boolean isTokenRefreshed() {
        return tokenRefreshed;
    }
}
