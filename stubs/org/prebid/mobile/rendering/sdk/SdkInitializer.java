/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.rendering.sdk;

public class SdkInitializer {

    /** Reads the stored user consent for bid requests; no bid request leaves this stand-in, so there is nothing to read. */
    public static class UserConsentFetcherTask implements Runnable {

        @Override
        public void run() {
        }
    }
}
