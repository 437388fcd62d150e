package app.tracking.events;

/** Who started a playback that is traced (Tracker.trackPlayStart). */
public enum TrackingOrigin {
    USER
}
