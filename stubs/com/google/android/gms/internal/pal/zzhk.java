/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

import android.os.Parcel;
import android.os.Parcelable;

/** The ad signals reply: the encoded signal; zza reads it. */
public final class zzhk implements Parcelable {

    public static final Parcelable.Creator<zzhk> CREATOR = new Parcelable.Creator<zzhk>() {
        @Override
        public zzhk createFromParcel(Parcel source) {
            return new zzhk(source.createByteArray());
        }

        @Override
        public zzhk[] newArray(int size) {
            return new zzhk[size];
        }
    };

    public final byte[] signal;

    public zzhk(byte[] signal) {
        this.signal = signal;
    }

    /** The signal of the reply. */
    public m1_2 zza() {
        return new m1_2(signal == null ? new byte[0] : signal, 0L);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(signal);
    }
}
