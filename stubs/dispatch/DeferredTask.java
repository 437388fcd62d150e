/* Stand-in for the measurement SDK's deferred log-event call (play-services-measurement internals, not served), posted by app/bridge/Adapter's logEvent: runs the event logging later on the measurement's scheduler; the stand-in only writes it to the log. */
package dispatch;

import android.os.Bundle;
import android.util.Log;

public class DeferredTask implements Runnable {
    private final Object owner;
    private final String appId;
    private final String name;
    private final Bundle params;
    private final int kind;

    public DeferredTask(Object owner, String appId, String name, Bundle params, int kind) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.v("FA", "event " + name + " for " + appId + ": " + params);
    }
}
