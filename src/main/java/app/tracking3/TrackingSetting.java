/*
 * Lists the settings whose changes are reported to analytics, each with the name TrackingNamed
 * exposes and the user property it mirrors.
 */
package app.tracking3;

import app.tracking2.TrackingNamed;

/** The settings whose changes are tracked, each with the user property it sets, if any. */
public enum TrackingSetting implements TrackingNamed {
    AUTO_DELETE("auto_delete", UserProperty.IS_AUTO_DELETE_ENABLED),
    AUTO_PLAY("auto_play", UserProperty.IS_AUTO_PLAY_ENABLED),
    WIFI_DOWNLOADS_ONLY("wifi_downloads_only", UserProperty.IS_WIFI_DOWNLOAD_ONLY),
    WIFI_STREAMING_ONLY("wifi_streaming_only", UserProperty.IS_WIFI_STREAMING_ONLY),
    /**
     * Skip silence sets no user property: userProperty is null here, so code reading it must check
     * for null.
     */
    SKIP_SILENCE("skip_silence", null);

    public final String trackingName;
    public final UserProperty userProperty;

    TrackingSetting(String trackingName, UserProperty userProperty) {
        this.trackingName = trackingName;
        this.userProperty = userProperty;
    }

    @Override
    public final String getTrackingName() {
        return trackingName;
    }
}
