package app.notification;

/**
 * A status value that may be absent: of(value) holds one, empty() holds none.
 */
public final class NotificationStatus {
    private static final NotificationStatus EMPTY = new NotificationStatus(null);

    public final Object value;

    private NotificationStatus(Object value) {
        this.value = value;
    }

    public static NotificationStatus of(Object value) {
        return value == null ? EMPTY : new NotificationStatus(value);
    }

    public static NotificationStatus empty() {
        return EMPTY;
    }
}
