/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile;

import android.util.Log;

/** The SDK's log, under the "PrebidMobile" tag prefix. */
public final class LogUtil {

    private LogUtil() {
    }

    public static void debug(String tag, String message) {
        Log.d("PrebidMobile" + tag, message);
    }
}
