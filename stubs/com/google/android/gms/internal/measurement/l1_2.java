/* Stand-in for Google Analytics for Firebase (firebase-analytics / play-services-measurement), which the registry does not serve: events, user properties, consent and collection state are kept in memory and written to the log; nothing is sent. */
package com.google.android.gms.internal.measurement;

/** The call that sets a user property. */
public final class l1_2 implements Runnable {
    private final c1_2 client;
    private final String name;
    private final Object value;

    public l1_2(c1_2 client, String origin, String name, Object value, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        client.setUserProperty(name, value);
    }
}
