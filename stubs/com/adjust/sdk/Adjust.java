// Stand-in for the Adjust attribution SDK (not served by the registry): keeps the config and the
// consent and lifecycle state in memory; nothing is sent anywhere. No advertising id is known.
package com.adjust.sdk;

import android.content.Context;

public final class Adjust {

    private static AdjustConfig config;
    private static boolean measurementConsent;
    private static boolean resumed;
    private static String pushToken;
    private static AdjustThirdPartySharing thirdPartySharing;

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

    /** Keeps the user's third-party sharing choice. */
    public static void trackThirdPartySharing(AdjustThirdPartySharing sharing) {
        thirdPartySharing = sharing;
    }

    /** The last third-party sharing choice, or null. */
    public static AdjustThirdPartySharing getThirdPartySharing() {
        return thirdPartySharing;
    }

    /** The last push token handed over, or null. */
    public static String getPushToken() {
        return pushToken;
    }

    /** The Adjust device id; none without the service. */
    public static String getAdid() {
        return null;
    }

    public static boolean isEnabled() {
        return config != null;
    }
}
