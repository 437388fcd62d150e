/* Stand-in for the measurement SDK's event interception internals (play-services-measurement, not served), as app/bridge/Adapter's logEvent uses them; only the called members. */
package app.bridge;

import android.os.Bundle;

/** Intercepts events logged for an app id. */
public interface EventInterceptor {
    void logEvent(String appId, String name, Bundle bundle);
}
