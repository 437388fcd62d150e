/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.rendering.sdk;

/** Reads the device's web user agent for bid requests; no bid request leaves this stand-in, so there is nothing to read. */
public class UserAgentFetcherTask implements Runnable {

    @Override
    public void run() {
    }
}
