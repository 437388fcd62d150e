/* Stand-in for Google Analytics for Firebase's session handling (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package analytics;

/** The measurement's log with its verbose level. */
public class AnalyticsLog {
    public final Level verbose = new Level();

    public static class Level {
        public void log(String message) { android.util.Log.v("FA", message); }
        public void logValue(Object value, String message) { android.util.Log.v("FA", message + ": " + value); }
    }
}
