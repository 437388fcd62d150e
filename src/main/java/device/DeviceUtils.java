package device;

import android.content.res.Resources;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

import org.json.JSONArray;
import org.json.JSONObject;

import app.prime.PrimeState;
import billing.BillingState;

/**
 * What the app knows about the device and the user's plan: prime (bought through billing; no ads
 * then), tablet layout, WebView storage; and small helpers of the measurement queue and the logs.
 */
public abstract class DeviceUtils {

    private static final String TAG = "DeviceUtils";

    /** The user holds prime, as billing last reported it. */
    public static boolean isPrimeUser() {
        return BillingState.purchaseState.getValue() == PrimeState.YES;
    }

    public static boolean hasPrime() {
        return isPrimeUser();
    }

    /** Prime users get no ads. */
    public static boolean isAdFree() {
        return isPrimeUser();
    }

    /** Screens of at least 600dp on their shorter side get the tablet layouts. */
    public static boolean isTablet() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Pull to refresh is available on every device. */
    public static boolean isRefreshDisabled() {
        return false;
    }

    /** No device is known to need the restricted playback path. */
    public static boolean isRestrictedDevice() {
        return false;
    }

    /** WebView DOM storage is available on every supported Android version. */
    public static boolean supportsDomStorage() {
        return true;
    }

    public static void printStackTrace(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }

    /** Logs a billing result with its response code and debug message. */
    public static void logBillingResult(String method, BillingResult result) {
        Log.i(TAG, method + ": responseCode = " + result.getResponseCode() + ", debugMessage = " + result.getDebugMessage());
    }

    /** The events of events that are at most cacheSeconds old (by their "timestamp", in seconds). */
    public static JSONArray limitEvents(JSONArray events, int cacheSeconds) {
        JSONArray kept = new JSONArray();
        long oldest = System.currentTimeMillis() / 1000L - cacheSeconds;
        for (int i = 0; i < events.length(); i++) {
            JSONObject event = events.optJSONObject(i);
            if (event != null && event.optLong("timestamp", 0L) >= oldest) {
                kept.put(event);
            }
        }
        return kept;
    }

    /** The events of first followed by those of second. */
    public static JSONArray mergeEvents(JSONArray first, JSONArray second) {
        JSONArray merged = new JSONArray();
        if (first != null) {
            for (int i = 0; i < first.length(); i++) {
                merged.put(first.opt(i));
            }
        }
        if (second != null) {
            for (int i = 0; i < second.length(); i++) {
                merged.put(second.opt(i));
            }
        }
        return merged;
    }
}
