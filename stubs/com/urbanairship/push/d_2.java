// Stand-in for Airship's notification listener (Airship is not served by the registry), under the
// shrunk name the app's code uses; written from the callers.
package com.urbanairship.push;

import androidx.annotation.NonNull;

public interface d_2 {

    void onNotificationPosted(@NonNull NotificationInfo notificationInfo);

    boolean onNotificationOpened(@NonNull NotificationInfo notificationInfo);

    boolean onNotificationForegroundAction(@NonNull NotificationInfo notificationInfo,
                                           @NonNull NotificationActionButtonInfo actionButtonInfo);

    void onNotificationBackgroundAction(@NonNull NotificationInfo notificationInfo,
                                        @NonNull NotificationActionButtonInfo actionButtonInfo);

    void onNotificationDismissed(@NonNull NotificationInfo notificationInfo);
}
