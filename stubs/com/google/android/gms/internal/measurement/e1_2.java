/* Stand-in for Google Analytics for Firebase (firebase-analytics / play-services-measurement), which the registry does not serve: events, user properties, consent and collection state are kept in memory and written to the log; nothing is sent. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/** The call that sets the consent state. */
public final class e1_2 implements Runnable {
    private final c1_2 client;
    private final Bundle consent;

    public e1_2(c1_2 client, Bundle consent, int kind) {
        this.client = client;
        this.consent = consent;
    }

    @Override
    public void run() {
        client.consent = consent;
    }
}
