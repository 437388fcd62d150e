package inapp;

import com.urbanairship.analytics.Analytics;

/**
 * Stand-in for the in-app messaging SDK's legacy in-app message handler (not served): its owner's analytics receives the
 * resolution report.
 */
public class LegacyInAppHandler {
    public final Owner owner;

    public LegacyInAppHandler(Owner owner) {
        this.owner = owner;
    }

    /** The SDK instance parts the handler reads. */
    public static class Owner {
        public final Analytics analytics;

        public Owner(Analytics analytics) {
            this.analytics = analytics;
        }
    }
}
