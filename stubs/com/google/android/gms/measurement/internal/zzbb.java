/* Stand-in for a Google Analytics for Firebase parcel (play-services-measurement internals, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the constructor it calls. */
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** The parameters of a measurement event, kept in a bundle. */
public final class zzbb implements Parcelable {
    public final Bundle params;

    public zzbb(Bundle params) {
        this.params = params;
    }

    public static final Creator<zzbb> CREATOR = new Creator<zzbb>() {
        @Override
        public zzbb createFromParcel(Parcel parcel) {
            return new zzbb(parcel.readBundle(zzbb.class.getClassLoader()));
        }

        @Override
        public zzbb[] newArray(int size) {
            return new zzbb[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(params);
    }
}
