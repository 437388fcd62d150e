/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.rendering.sdk;

import java.util.concurrent.Callable;

/** Asks the Prebid server for its status; with no server to ask, there is no warning to report. */
public class StatusRequester implements Callable<String> {

    @Override
    public String call() {
        return "";
    }
}
