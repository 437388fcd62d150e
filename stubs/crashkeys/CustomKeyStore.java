// Stand-in for Crashlytics' custom key store (Crashlytics is not served by the registry), under the
// name the app's code uses.
package crashkeys;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public final class CustomKeyStore {

    /** The custom attributes reported with a crash. */
    public static final class Attributes {
        public final Map<String, String> values = new HashMap<>();

        /** Sets the attribute key to value; a null key is refused. */
        public synchronized void h(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            values.put(key.trim(), value == null ? "" : value.trim());
        }
    }

    /** The keys and attributes reported with a crash. */
    public static final class Metadata {
        /** The custom attributes map. */
        @Nullable
        public Object attributes = new Attributes();
    }

    @Nullable
    public final Context context;
    public final Metadata metadata = new Metadata();

    public CustomKeyStore(@Nullable Context context) {
        this.context = context;
    }
}
