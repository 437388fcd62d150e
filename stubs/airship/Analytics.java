// Stand-in for Airship's channel (Airship is not served by the registry), under the name the app's
// code uses; written from the callers: it holds the channel attributes that an attribute editor
// applies.
package airship;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

public class Analytics {

    /** The attributes set on the channel. */
    public final Map<String, Object> attributeStore = new HashMap<>();

    @NonNull
    public synchronized Map<String, Object> getAttributes() {
        return new HashMap<>(attributeStore);
    }

    synchronized void apply(Map<String, Object> changes) {
        for (Map.Entry<String, Object> change : changes.entrySet()) {
            if (change.getValue() == null) {
                attributeStore.remove(change.getKey());
            } else {
                attributeStore.put(change.getKey(), change.getValue());
            }
        }
    }
}
