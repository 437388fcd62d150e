/* Stand-in for Firebase Performance Monitoring's trace protobuf messages (firebase-perf internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package perfdata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One trace as sent: name, start, duration, counters, subtraces, attributes and sessions. */
public class TraceRecord {
    String name;
    long startTimeUs;
    long durationUs;
    final Map<String, Long> counters = new LinkedHashMap<>();
    final List<TraceRecord> subtraces = new ArrayList<>();
    final Map<String, String> attributes = new LinkedHashMap<>();
    final List<SessionRecord> sessions = new ArrayList<>();

    public static TraceRecordBuilder newBuilder() {
        return new TraceRecordBuilder();
    }

    public static Map<String, String> mutableAttributes(TraceRecord record) {
        return record.attributes;
    }

    public static void addSessions(TraceRecord record, List<SessionRecord> sessions) {
        record.sessions.addAll(sessions);
    }

    public String getName() { return name; }
    public long getStartTimeUs() { return startTimeUs; }
    public long getDurationUs() { return durationUs; }
    public Map<String, Long> getCounters() { return counters; }
    public List<TraceRecord> getSubtraces() { return subtraces; }
    public Map<String, String> getAttributes() { return attributes; }
    public List<SessionRecord> getSessions() { return sessions; }
}
