/* Stand-in for Firebase Crashlytics' analytics-breadcrumb internals (firebase-crashlytics, not served), as app/bridge/Adapter's merged breadcrumb kinds use them; only the called members. */
package analyticsevents;

import android.os.Bundle;

/** Told of each analytics event. */
public interface AnalyticsEventListener {
    void onEvent(String name, Bundle bundle);
}
