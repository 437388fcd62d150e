package app.tracking.events;

import com.google.firebase.perf.metrics.Trace;

/**
 * The performance traces that end when audio starts playing: playback start, buffering and app
 * start-up; and the search traces, one per result type, that end at the first settled result.
 * Each is null until a trace of its kind is started.
 */
public final class Tracker {

    public static final Tracker INSTANCE = new Tracker();

    public Trace playbackTrace;
    public Trace bufferingTrace;
    public Trace appStartupTrace;
    public Trace stationTrace;
    public Trace podcastTrace;
    public Trace episodeTrace;

    private Tracker() {
    }

    /**
     * Starts the playback trace of a play request (a new request replaces the running trace); it
     * ends when the audio plays (PlayerEventListener).
     */
    public void trackPlayStart(String mediaId, TrackingOrigin origin) {
        Trace trace = Trace.create("playback_start");
        trace.putAttribute("origin", origin.name());
        trace.start();
        playbackTrace = trace;
        MethodTracer.trace("trackPlayStart " + mediaId + " " + origin);
    }
}
