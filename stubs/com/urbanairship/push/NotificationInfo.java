// Stand-in for Airship's com.urbanairship.push.NotificationInfo (Airship is not served by the
// registry); written from the app's callers: a posted notification and the push it shows.
package com.urbanairship.push;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NotificationInfo {

    private final PushMessage message;
    private final int notificationId;
    @Nullable
    private final String notificationTag;

    public NotificationInfo(@NonNull PushMessage message, int notificationId, @Nullable String notificationTag) {
        this.message = message;
        this.notificationId = notificationId;
        this.notificationTag = notificationTag;
    }

    @NonNull
    public PushMessage getMessage() {
        return message;
    }

    public int getNotificationId() {
        return notificationId;
    }

    @Nullable
    public String getNotificationTag() {
        return notificationTag;
    }

    @NonNull
    @Override
    public String toString() {
        return "NotificationInfo{alert=" + message.getExtra("com.urbanairship.push.ALERT")
                + ", notificationId=" + notificationId + ", notificationTag='" + notificationTag + "'}";
    }
}
