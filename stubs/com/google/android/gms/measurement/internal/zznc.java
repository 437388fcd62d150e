/* Stand-in for a Google Analytics for Firebase parcel (play-services-measurement internals, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the constructor it calls. */
package com.google.android.gms.measurement.internal;

/** A user property: its name, time, one of the typed values and its origin. */
public final class zznc {
    public final int version;
    public final String name;
    public final long time;
    public final Long longValue;
    public final Float floatValue;
    public final String stringValue;
    public final String origin;
    public final Double doubleValue;

    public zznc(int version, String name, long time, Long longValue, Float floatValue, String stringValue, String origin, Double doubleValue) {
        this.version = version;
        this.name = name;
        this.time = time;
        this.longValue = longValue;
        this.floatValue = floatValue;
        this.stringValue = stringValue;
        this.origin = origin;
        this.doubleValue = doubleValue;
    }
}
