// Stand-in for the legacy push SDK (ad4screen; the repo holds only some of its files and the
// registry does not serve it), written from the callers in com/ad4screen. The push module that shows local notifications.
package com.ad4screen.sdk.service.modules.push;

import androidx.annotation.Nullable;

public interface PushProvider {

    void handleLocalNotification(@Nullable String alarmId);
}
