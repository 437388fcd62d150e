/* Stand-in for a Google Analytics for Firebase parcel (play-services-measurement internals, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the constructor it calls. */
package com.google.android.gms.measurement.internal;

/** A named measurement value with its time and kind. */
public final class zzmh {
    public final String name;
    public final long time;
    public final int kind;

    public zzmh(String name, long time, int kind) {
        this.name = name;
        this.time = time;
        this.kind = kind;
    }
}
