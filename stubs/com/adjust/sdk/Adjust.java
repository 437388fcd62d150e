// Stand-in for the Adjust attribution SDK (not served by the registry): keeps the config and the
// consent and lifecycle state in memory; nothing is sent anywhere. No advertising id is known.
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {

    private static AdjustConfig config;
    private static boolean measurementConsent;
    private static boolean resumed;
    private static String pushToken;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
        resumed = true;
        if (config != null && config.onSessionTrackingSucceededListener != null) {
            config.onSessionTrackingSucceededListener.onFinishedSessionTrackingSucceeded(new AdjustSessionSuccess());
        }
    }

    public static void onPause() {
        resumed = false;
    }

    public static void trackMeasurementConsent(boolean consent) {
        measurementConsent = consent;
    }

    public static void setPushToken(String token, Context context) {
        pushToken = token;
    }

    /** The Adjust device id; none without the service. */
    public static String getAdid() {
        return null;
    }

    public static boolean isEnabled() {
        return config != null;
    }
}
