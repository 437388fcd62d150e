/* Stand-in for a Google Analytics for Firebase parcel (play-services-measurement internals, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the constructor it calls. */
package com.google.android.gms.measurement.internal;

/** A measurement event: name, parameters, origin and time. */
public final class zzbg {
    public final String name;
    public final zzbb params;
    public final String origin;
    public final long time;

    public zzbg(String name, zzbb params, String origin, long time) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.time = time;
    }
}
