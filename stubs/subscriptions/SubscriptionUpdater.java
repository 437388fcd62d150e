// Stand-in for an Airship layout/automation class (Airship is not served by the registry), under the
// name the app's code uses; written from the callers. Hands the updated subscription lists to its listener.
package subscriptions;

import java.util.Set;

public class SubscriptionUpdater {

    /** Told the subscribed lists. */
    public interface Listener {
        void onUpdate(Set<?> subscriptions);
    }

    public final Listener listener;

    public SubscriptionUpdater(Listener listener) {
        this.listener = listener;
    }
}
