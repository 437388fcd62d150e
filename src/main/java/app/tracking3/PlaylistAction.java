/*
 * Defines the two playlist edits, add and remove, each with the name used when the action is
 * reported to tracking.
 */
package app.tracking3;

import app.tracking2.TrackingNamed;

public enum PlaylistAction implements TrackingNamed {
    ADD("add"),
    REMOVE("remove");

    public final String trackingName;

    PlaylistAction(String trackingName) {
        this.trackingName = trackingName;
    }

    @Override
    public final String getTrackingName() {
        return this.trackingName;
    }
}
