/*
 * A Kotlin property reference: variant 1 refers to ErrorLogger's classSimpleName, and every other
 * value refers to PlaybackNotificationManager's notificationManager getter.
 */
package app.notification;

import kotlin.jvm.internal.PropertyReference0Impl;

import util.ErrorLogger;

public final class NotificationManagerFunction extends PropertyReference0Impl {
    public final int variant;

    public NotificationManagerFunction(Object obj, int i) {
        // The last argument is 1 only for the ErrorLogger reference.
        super(obj, i != 1 ? PlaybackNotificationManager.class : ErrorLogger.class, i != 1 ? "notificationManager" : "classSimpleName", i != 1 ? "getNotificationManager()Landroid/app/NotificationManager;" : "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", i != 1 ? 0 : 1);
        variant = i;
    }
}
