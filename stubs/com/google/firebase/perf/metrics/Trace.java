/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.metrics;

import android.util.Log;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Trace {
    private final String name;
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
    private final Map<String, Counter> counters = new ConcurrentHashMap<>();
    private final List<Trace> subtraces = new ArrayList<>();
    private final List<PerfSession> sessions = new ArrayList<>();
    private Timer startTime;
    private Timer endTime;

    private Trace(String name) {
        this.name = name;
    }

    /** A trace read back from a parcel (its name). */
    public Trace(android.os.Parcel parcel, boolean isDataOnly, Object unused) {
        this(parcel.readString());
    }

    public static Trace create(String name) {
        return new Trace(name);
    }

    public void start() {
        if (startTime == null) {
            startTime = new Timer();
            sessions.add(SessionManager.getInstance().perfSession());
        }
    }

    public void stop() {
        if (startTime != null && endTime == null) {
            endTime = new Timer();
            Log.d("FirebasePerformance", "Trace " + name + ": " + startTime.getDurationMicros(endTime) + " us, "
                    + attributes + ", " + counters.keySet());
        }
    }

    /**
     * Any key and value are stored here, even after stop(); Firebase Performance validates
     * attribute names, lengths and count and drops attributes that fail.
     */
    public void putAttribute(String key, String value) { attributes.put(key, value); }
    public String getAttribute(String key) { return attributes.get(key); }
    public void removeAttribute(String key) { attributes.remove(key); }
    public Map<String, String> getAttributes() { return Collections.unmodifiableMap(attributes); }

    /**
     * Any metric name is counted here at any time, including after stop(); Firebase Performance
     * ignores increments to a trace that has already stopped.
     */
    public void incrementMetric(String metric, long by) {
        Counter counter = counters.get(metric);
        if (counter == null) {
            counter = new Counter(metric);
            counters.put(metric, counter);
        }
        counter.increment(by);
    }

    public void putMetric(String metric, long value) {
        incrementMetric(metric, 0);
        counters.get(metric).setCount(value);
    }

    public long getLongMetric(String metric) {
        Counter counter = counters.get(metric);
        return counter == null ? 0L : counter.getCount();
    }

    public String getName() { return name; }
    public Timer getStartTime() { return startTime; }
    public Timer getEndTime() { return endTime; }
    public Map<String, Counter> getCounters() { return counters; }
    public List<Trace> getSubtraces() { return subtraces; }
    public List<PerfSession> getSessions() { return sessions; }
}
