package app.notification;

/**
 * Each type posts under one fixed notification id, so posting again replaces that type's current
 * notification.
 */
public enum NotificationChannelType {

    PLAYBACK(412, "playback"),

    EPISODES(414, "episodes"),

    ALARM(415, "alarm");

    public final int notificationId;

    // Only the notification id is kept, the channel id is not stored
    NotificationChannelType(int id, String channelId) {
        this.notificationId = id;
    }

}
