/* Stand-in for the measurement SDK's event interception internals (play-services-measurement, not served), as app/bridge/Adapter's logEvent uses them; only the called members. */
package app.bridge;

import android.util.Log;

/** The measurement's diagnostic log with its error channel. */
public class DiagnosticLog {
    public final Channel errors = new Channel();

    public static class Channel {
        public void log(Object value, String message) {
            Log.e("FA", message + ": " + value);
        }
    }
}
