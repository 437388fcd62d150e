/* Stand-in for a Google Analytics for Firebase parcel (play-services-measurement internals, not served), as the merged Parcelable creator app/bridge/ParcelableFactory builds it; only the constructor it calls. */
package com.google.android.gms.measurement.internal;

/** The app metadata the measurement sends with its events, in the parcel's field order. */
public final class zzo {
    public final Object[] values = new Object[30];

    public zzo(String v0, String v1, String v2, String v3, long v4, long v5, String v6, boolean v7, boolean v8, long v9, String v10, long v11, long v12, int v13, boolean v14, boolean v15, String v16, Boolean v17, long v18, java.util.List v19, String v20, String v21, String v22, String v23, boolean v24, long v25, int v26, String v27, int v28, long v29) {
        values[0] = v0;
        values[1] = v1;
        values[2] = v2;
        values[3] = v3;
        values[4] = v4;
        values[5] = v5;
        values[6] = v6;
        values[7] = v7;
        values[8] = v8;
        values[9] = v9;
        values[10] = v10;
        values[11] = v11;
        values[12] = v12;
        values[13] = v13;
        values[14] = v14;
        values[15] = v15;
        values[16] = v16;
        values[17] = v17;
        values[18] = v18;
        values[19] = v19;
        values[20] = v20;
        values[21] = v21;
        values[22] = v22;
        values[23] = v23;
        values[24] = v24;
        values[25] = v25;
        values[26] = v26;
        values[27] = v27;
        values[28] = v28;
        values[29] = v29;
    }
}
