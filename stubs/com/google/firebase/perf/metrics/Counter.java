/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.metrics;

import java.util.concurrent.atomic.AtomicLong;

public final class Counter {
    private final String name;
    private final AtomicLong count = new AtomicLong();

    public Counter(String name) {
        this.name = name;
    }

    public String getName() { return name; }
    public long getCount() { return count.get(); }
    public void increment(long by) { count.addAndGet(by); }
    public void setCount(long value) { count.set(value); }
}
