/* Stand-in for the IAB Open Measurement SDK internals (view tree walking), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package trackinglog;

import android.util.Log;

/** The measurement's error log. */
public final class TrackingLog {
    private TrackingLog() {}

    public static void error(String message, Exception e) {
        Log.e("OMIDLIB", message, e);
    }
}
