package com.google.android.gms.internal.ads;

import android.util.Log;

/** Error lines of the library code, under their tag. */
public final class mj0 {

    private mj0() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
