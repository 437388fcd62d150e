package app.tracking3;

/**
 * The analytics user properties that mirror a setting: the property name sent, the preference
 * the value is read from and its default. The Wi-Fi-only properties are stored as "metered
 * allowed", so their stored value is the inverse of the property.
 */
public enum UserProperty {
    IS_AUTO_DELETE_ENABLED("is_auto_delete_enabled", "KEY_AUTO_DELETE", true),
    IS_AUTO_PLAY_ENABLED("is_auto_play_enabled", "KEY_PLAYER_AUTO_PLAY", true),
    IS_WIFI_DOWNLOAD_ONLY("is_wifi_download_only", "KEY_METERED_DOWNLOAD_ALLOWED", true),
    IS_WIFI_STREAMING_ONLY("is_wifi_streaming_only", "KEY_METERED_STREAM_ALLOWED", true),
    IS_WIDGET_ENABLED("is_widget_enabled", "KEY_USER_WIDGET", false);

    public final String propertyName;
    public final String preferenceKey;
    public final boolean defaultValue;

    UserProperty(String propertyName, String preferenceKey, boolean defaultValue) {
        this.propertyName = propertyName;
        this.preferenceKey = preferenceKey;
        this.defaultValue = defaultValue;
    }
}
