/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.util;

public final class Timer {
    private final long micros;

    public Timer() {
        this.micros = System.nanoTime() / 1000L;
    }

    public long getMicros() {
        return micros;
    }

    public long getDurationMicros(Timer end) {
        return end == null ? 0L : end.micros - micros;
    }
}
