/* Stand-in for the Prebid Mobile SDK, which the registry does not serve: settings are kept, and every demand request answers "no bids" (no Prebid server can be had here). */
package org.prebid.mobile.addendum;

public final class AdViewUtils {
    private AdViewUtils() {
    }

    /** Hears the size of a Prebid creative found in an ad view (success or failure). */
    public interface PbFindSizeListener {
        default void success(int width, int height) { }

        default void failure(Object error) { }
    }
}
