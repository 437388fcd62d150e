/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.session;

public final class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();
    private final PerfSession perfSession = new PerfSession();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public PerfSession perfSession() {
        return perfSession;
    }
}
