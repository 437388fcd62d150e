/* Stand-in for Google Analytics for Firebase's session handling (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package analytics;

/** The measurement service the session logic runs in: its preferences, flags, storage, clock, log and event sink. */
public class SessionService {
    public AnalyticsHost host = new AnalyticsHost();
    private final AnalyticsPrefs prefs = new AnalyticsPrefs();
    private final AnalyticsFlags config = new AnalyticsFlags();
    private final Storage storage = new Storage();
    private final AnalyticsLog log = new AnalyticsLog();
    private final Events events = new Events();
    private final Object clock = com.google.android.gms.common.util.DefaultClock.getInstance();

    public void checkOnWorkerThread() {}
    public void checkInitialized() {}
    public AnalyticsPrefs prefs() { return prefs; }
    public AnalyticsFlags config() { return config; }
    public Storage storage() { return storage; }
    public Object clock() { return clock; }
    public AnalyticsLog log() { return log; }
    public Events events() { return events; }

    /** The local store of the measurement data. */
    public static class Storage {
        public void resetSession() {}
    }

    /** Where events and user properties go; this stand-in writes them to the log. */
    public static class Events {
        public void setUserProperty(String origin, String name, Object value, long time) {
            android.util.Log.v("FA", "user property " + origin + "/" + name + " = " + value);
        }
        public void logEvent(long time, android.os.Bundle params, String origin, String name) {
            android.util.Log.v("FA", "event " + origin + "/" + name + " " + params);
        }
    }
}
