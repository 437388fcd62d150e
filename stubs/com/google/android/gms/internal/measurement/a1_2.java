/* Stand-in for Google Analytics for Firebase (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package com.google.android.gms.internal.measurement;

import measurementevents.MeasurementEventListener;

/** The wrapper that carries an event listener to the measurement service. */
public final class a1_2 {
    public final MeasurementEventListener listener;

    public a1_2(MeasurementEventListener listener) {
        this.listener = listener;
    }
}
