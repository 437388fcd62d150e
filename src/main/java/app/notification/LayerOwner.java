package app.notification;

/**
 * Gives a status value on request; MultiRoleHandler answers with the app's encoded version code
 * while its flag is on, and an empty status otherwise.
 */
public interface LayerOwner {

    NotificationStatus getNotificationStatus();
}
