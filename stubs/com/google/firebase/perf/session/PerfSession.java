/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.session;

import java.util.List;
import java.util.UUID;

import perfdata.SessionRecord;

public final class PerfSession {
    private final String sessionId = UUID.randomUUID().toString().replace("-", "");

    public String sessionId() {
        return sessionId;
    }

    /** One record per session, in the list's order; null for no sessions. */
    public static SessionRecord[] buildAndSort(List<PerfSession> sessions) {
        if (sessions.isEmpty()) {
            return null;
        }
        SessionRecord[] records = new SessionRecord[sessions.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = new SessionRecord(sessions.get(i).sessionId());
        }
        return records;
    }
}
