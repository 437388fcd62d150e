// Stand-in for Airship's com.urbanairship.push.NotificationActionButtonInfo (Airship is not served
// by the registry); written from the app's callers: the action button a notification was opened by.
package com.urbanairship.push;

import androidx.annotation.NonNull;

public class NotificationActionButtonInfo {

    private final String buttonId;
    private final boolean isForeground;

    public NotificationActionButtonInfo(@NonNull String buttonId, boolean isForeground) {
        this.buttonId = buttonId;
        this.isForeground = isForeground;
    }

    @NonNull
    public String getButtonId() {
        return buttonId;
    }

    public boolean isForeground() {
        return isForeground;
    }

    @NonNull
    @Override
    public String toString() {
        return "NotificationActionButtonInfo{buttonId='" + buttonId + "', isForeground=" + isForeground + "}";
    }
}
