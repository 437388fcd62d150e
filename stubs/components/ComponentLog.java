/* Stand-in for Airship's component registry internals (urbanairship-core, not served), as app/bridge/Adapter's module lookup uses them; only the called members. */
package components;

import android.util.Log;

public final class ComponentLog {
    private ComponentLog() {}

    public static void warn(String format, Object... args) {
        Log.w("UALib", String.format(format, args));
    }
}
