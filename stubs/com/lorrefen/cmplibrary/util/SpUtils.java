// Stand-in for the consent platform library (only part of it is in the repo; the registry does not
// serve it), written from the app's callers. clearAllData removes what the library stored on the device
// (its own data and the IAB TCF keys it writes).
package com.lorrefen.cmplibrary.util;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

public final class SpUtils {

    /** The preferences the library keeps its data in. */
    public static final String PREFERENCES_NAME = "cmp_library_data";

    private SpUtils() {
    }

    public static void clearAllData(@NonNull Context context) {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove("IABTCF_gdprApplies")
                .remove("IABTCF_PurposeConsents").remove("IABTCF_VendorConsents").apply();
    }
}
