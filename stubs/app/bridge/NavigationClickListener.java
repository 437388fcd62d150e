/* Stand-in for the measurement SDK's event interception internals (play-services-measurement, not served), as app/bridge/Adapter's logEvent uses them; only the called members. */
package app.bridge;

import android.os.Handler;
import android.os.Looper;

/** The measurement service the interceptor posts to: its component and scheduler. */
public class NavigationClickListener {
    public AppComponent component;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler scheduler() {
        return handler;
    }
}
