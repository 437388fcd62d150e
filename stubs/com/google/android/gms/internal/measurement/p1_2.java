/* Stand-in for Google Analytics for Firebase (firebase-analytics / play-services-measurement), which the registry does not serve: events, user properties, consent and collection state are kept in memory and written to the log; nothing is sent. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** The call that logs an event. */
public final class p1_2 implements Runnable {
    private final c1_2 client;
    private final String name;
    private final Bundle params;

    public p1_2(c1_2 client, String origin, String name, Bundle params, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        client.logEvent(name, params);
    }
}
