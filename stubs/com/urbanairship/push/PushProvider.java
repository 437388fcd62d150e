// Stand-in for Airship's com.urbanairship.push.PushProvider (Airship is not served by the registry);
// written from the app's callers: the service that delivers pushes.
package com.urbanairship.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface PushProvider {

    int getPlatform();

    @NonNull
    String getDeliveryType();

    @Nullable
    String getRegistrationToken(@NonNull Context context) throws Exception;

    boolean isAvailable(@NonNull Context context);

    boolean isSupported(@NonNull Context context);
}
