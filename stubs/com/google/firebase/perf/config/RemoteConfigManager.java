/* Stand-in for Firebase Performance Monitoring, which the registry does not serve: traces keep their times, counters and attributes in memory and are written to the log when stopped; nothing is sent. */
package com.google.firebase.perf.config;

public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }
}
