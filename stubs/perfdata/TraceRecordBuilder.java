/* Stand-in for Firebase Performance Monitoring's trace protobuf messages (firebase-perf internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package perfdata;

/** Builds a TraceRecord; instance is the record being built (copied on each change once built). */
public class TraceRecordBuilder {
    public Object instance = new TraceRecord();
    private boolean built;

    public void copyOnWrite() {
        if (built) {
            TraceRecord old = (TraceRecord) instance;
            TraceRecord copy = new TraceRecord();
            copy.name = old.name;
            copy.startTimeUs = old.startTimeUs;
            copy.durationUs = old.durationUs;
            copy.counters.putAll(old.counters);
            copy.subtraces.addAll(old.subtraces);
            copy.attributes.putAll(old.attributes);
            copy.sessions.addAll(old.sessions);
            instance = copy;
            built = false;
        }
    }

    public TraceRecordBuilder setName(String name) { copyOnWrite(); ((TraceRecord) instance).name = name; return this; }
    public TraceRecordBuilder setStartTime(long micros) { copyOnWrite(); ((TraceRecord) instance).startTimeUs = micros; return this; }
    public TraceRecordBuilder setDuration(long micros) { copyOnWrite(); ((TraceRecord) instance).durationUs = micros; return this; }
    public TraceRecordBuilder putCounter(long count, String name) { copyOnWrite(); ((TraceRecord) instance).counters.put(name, count); return this; }
    public TraceRecordBuilder addSubtrace(TraceRecord subtrace) { copyOnWrite(); ((TraceRecord) instance).subtraces.add(subtrace); return this; }

    public Object build() {
        built = true;
        return instance;
    }
}
