// Stand-in for Airship's in-app message listener (Airship is not served by the registry), under the
// name the app's code uses; written from the callers.
package de;

import androidx.annotation.NonNull;

import com.urbanairship.iam.InAppMessage;

public interface InAppMessageListener {

    void onMessageDisplayed(@NonNull String scheduleId, @NonNull InAppMessage message);

    void onMessageFinished(@NonNull String scheduleId, @NonNull InAppMessage message,
                           @NonNull ResolutionInfo resolutionInfo);
}
