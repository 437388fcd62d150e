/* Stand-in for the sign-in parcels' own constructors (package-private in the served play-services-base), used by the merged Parcelable creator app/bridge/ParcelableFactory kinds 4, 6 and 7. */
package com.google.android.gms.signin.internal;

import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.zat;
import com.google.android.gms.common.internal.zav;

public final class SignInParcels {
    private SignInParcels() {}

    public static zaa newZaa(int version, int connectionResultCode, Intent resolution) {
        return new zaa(version, connectionResultCode, resolution);
    }

    public static zai newZai(int version, zat request) {
        return new zai(version, request);
    }

    public static zak newZak(int version, ConnectionResult result, zav response) {
        return new zak(version, result, response);
    }
}
