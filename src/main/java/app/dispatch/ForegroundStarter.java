/*
 * Runnable that promotes a SystemForegroundService to the foreground with a notification id and
 * Notification, supplying the service type only on API 29 and later. The constructor arguments are
 * stored in loosely typed fields and cast back in run().
 */
package app.dispatch;

import android.app.Notification;
import android.os.Build;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

public final class ForegroundStarter implements Runnable {
  public final Object mParam0;
  public final int mParam1;
  public final Parcelable mParam2;
  public final int mParam3;

  public ForegroundStarter(SystemForegroundService service, int notificationId, Notification notification, int serviceType) {
    mParam0 = service;
    this.mParam1 = notificationId;
    mParam2 = notification;
    mParam3 = serviceType;
  }

  @Override
  public final void run() {
    // The three-argument startForeground that takes a service type exists from API 29. Earlier
    // releases get the two-argument call, and mParam3 is ignored there.
    if (Build.VERSION.SDK_INT >= 29) {
      ((SystemForegroundService)mParam0).startForeground(mParam1, (Notification)mParam2, mParam3);
    } else {
      ((SystemForegroundService)mParam0).startForeground(mParam1, (Notification)mParam2);
    }
  }
}
