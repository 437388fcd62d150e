/*
 * Maps each kind of playable content to the name used for it in tracking.
 */
package app.tracking3;

import app.tracking2.TrackingNamed;

public enum ContentType implements TrackingNamed {
    STATION("station"),
    PODCAST("podcast"),
    EPISODE("episode"),
    PODCAST_PLAYLIST("podcast_playlist");

    /**
     * Evaluates to "ContentType". As a static field of the enum it is assigned only after every
     * constant exists.
     */
    public static final String TAG = ContentType.class.getSimpleName();

    public final String trackingName;

    ContentType(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public final String getTrackingName() {
        return this.trackingName;
    }
}
