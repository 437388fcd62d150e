/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.session;

import java.util.UUID;

public final class PerfSession {
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public String sessionId() {
        return sessionId;
    }
}
