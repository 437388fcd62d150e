/* Stand-in for Google Analytics for Firebase (firebase-analytics / play-services-measurement), which the registry does not serve: events, user properties, consent and collection state are kept in memory and written to the log; nothing is sent. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The measurement client: runs each call (f) in order and keeps its effect. */
public final class c1_2 {

    public static final String TAG = "FA";

    /** The measurement service the client talks to; none is bound here. */
    public interface Service {
        void registerOnMeasurementEventListener(a1_2 wrapper) throws RemoteException;
    }

    /** The log tag. */
    public final String a = TAG;
    /** The registered event listeners, each with its wrapper. */
    public final List<Pair> e = new ArrayList<>();
    /** The bound measurement service (null: calls are queued through f). */
    public volatile Service i;

    /** The events logged, as name and parameters. */
    public final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, Object> userProperties = Collections.synchronizedMap(new HashMap<>());
    public volatile Boolean collectionEnabled;
    public volatile Bundle consent;

    /** Runs a call of the client. */
    public void f(Runnable call) {
        call.run();
    }

    void logEvent(String name, Bundle params) {
        if (Boolean.FALSE.equals(collectionEnabled)) {
            return;
        }
        events.add(new Object[]{name, params == null ? null : new Bundle(params)});
        Log.d(TAG, "Logging event: " + name + ", params: " + params);
    }

    void setUserProperty(String name, Object value) {
        userProperties.put(name, value);
        Log.d(TAG, "Setting user property: " + name + " = " + value);
    }
}
