/* Stand-in for BadgeState.State's own parcel constructor (package-private in the served material 1.12), used by the merged Parcelable creator app/bridge/ParcelableFactory kind 8. */
package com.google.android.material.badge;

import android.os.Parcel;

public final class BadgeStates {
    private BadgeStates() {}

    public static BadgeState.State fromParcel(Parcel parcel) {
        return new BadgeState.State(parcel);
    }
}
