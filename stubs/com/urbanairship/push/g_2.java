// Stand-in for Airship's push listener (Airship is not served by the registry), under the shrunk
// name the app's code uses; written from the callers.
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface g_2 {

    void onPushReceived(@NonNull PushMessage message, boolean notificationPosted);
}
