/* Stand-in for Google Analytics for Firebase's session handling (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package analytics;

/** The measurement's session preferences, kept in memory. */
public class AnalyticsPrefs {
    /** A session expires after 30 minutes without activity. */
    public static final long SESSION_TIMEOUT_MS = 30L * 60L * 1000L;

    public final BooleanPref startNewSession = new BooleanPref();
    public final LongPref lastActiveTime = new LongPref();
    public final LongPref sessionId = new LongPref();
    public final StringPref sessionReferrer = new StringPref();

    public boolean isSessionExpired(long time) {
        return time - lastActiveTime.get() > SESSION_TIMEOUT_MS;
    }

    public static class BooleanPref {
        private boolean value;
        public void set(boolean value) { this.value = value; }
        public boolean get() { return value; }
    }

    public static class LongPref {
        private long value;
        public void set(long value) { this.value = value; }
        public long get() { return value; }
    }

    public static class StringPref {
        private String value;
        public void set(String value) { this.value = value; }
        public String get() { return value; }
    }
}
