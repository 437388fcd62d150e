/* Stand-in for Firebase Performance Monitoring's trace protobuf messages (firebase-perf internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package perfdata;

/** One performance session a trace ran in. */
public class SessionRecord {
    public final String sessionId;

    public SessionRecord(String sessionId) {
        this.sessionId = sessionId;
    }
}
