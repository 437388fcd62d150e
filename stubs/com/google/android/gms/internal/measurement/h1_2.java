/* Stand-in for Google Analytics for Firebase (firebase-analytics / play-services-measurement), which the registry does not serve: events, user properties, consent and collection state are kept in memory and written to the log; nothing is sent. */
package com.google.android.gms.internal.measurement;

/** The call that turns collection on or off, or registers an event listener's wrapper (kept in client.e already). */
public final class h1_2 implements Runnable {
    private final c1_2 client;
    private final Boolean enabled;
    private final a1_2 wrapper;

    public h1_2(c1_2 client, Boolean enabled, int kind) {
        this.client = client;
        this.enabled = enabled;
        this.wrapper = null;
    }

    public h1_2(c1_2 client, a1_2 wrapper, int kind) {
        this.client = client;
        this.enabled = null;
        this.wrapper = wrapper;
    }

    @Override
    public void run() {
        if (wrapper == null) {
            client.collectionEnabled = enabled;
        }
    }
}
