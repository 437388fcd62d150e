package com.google.android.gms.internal.cast;

import app.events.MeasurementCore;

/** Process-wide holders: I is the IOMB library core, O the shared instance. */
public final class k0_2 {

    public static final MeasurementCore I = new MeasurementCore();

    public static final k0_2 O = new k0_2();
}
