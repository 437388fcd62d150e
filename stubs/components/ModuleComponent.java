/* Stand-in for Airship's component registry internals (urbanairship-core, not served), as app/bridge/Adapter's module lookup uses them; only the called members. */
package components;

import java.util.HashMap;
import java.util.Map;

/** An Airship component of one module type that can be turned on and off. */
public abstract class ModuleComponent {
    public final Store dataStore = new Store();
    public String enableKey = "enabled";

    public abstract int moduleType();

    public boolean isEnabled() {
        return dataStore.getBoolean(enableKey, true);
    }

    /** The component's preference store. */
    public static class Store {
        private final Map<String, Boolean> values = new HashMap<>();

        public void put(String key, boolean value) {
            values.put(key, value);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Boolean value = values.get(key);
            return value == null ? defaultValue : value;
        }
    }
}
