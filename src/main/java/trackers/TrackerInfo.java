package trackers;

/** The info a measurement tracker reports once it runs (app.events.TrackingConsumer kind 5 null-checks it). */
public final class TrackerInfo {
}
