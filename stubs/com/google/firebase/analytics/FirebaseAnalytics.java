/* Stand-in for Google Analytics for Firebase (firebase-analytics / play-services-measurement), which the registry does not serve: events, user properties, consent and collection state are kept in memory and written to the log; nothing is sent. */
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.c1_2;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    /** The measurement client that runs the calls. */
    public final c1_2 a;

    private FirebaseAnalytics(c1_2 client) {
        this.a = client;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics(new c1_2());
        }
        return instance;
    }
}
