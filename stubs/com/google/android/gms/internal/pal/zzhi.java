/* Stand-in for internals of the ads SDK / Programmatic Access Library (the ad signals service client), which the registry does not serve; written from the app's callers (app/sync/StateHolder). No signals service runs here: the client never connects, so callers get their failure result. */
package com.google.android.gms.internal.pal;

import android.os.Parcel;
import android.os.Parcelable;

/** The ad signals request: the app's package name and version. */
public final class zzhi implements Parcelable {

    public final String packageName;
    public final String version;

    public zzhi(String packageName, String version) {
        this.packageName = packageName;
        this.version = version;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(version);
    }
}
