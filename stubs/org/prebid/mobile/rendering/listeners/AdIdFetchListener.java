/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.rendering.listeners;

/** Told when fetching the advertising id finished or failed. */
public interface AdIdFetchListener {

    void adIdFetchCompletion();

    void adIdFetchFailure();
}
