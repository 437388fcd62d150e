// Stand-in for Firebase Performance's config resolver (not served by the registry), under the name
// the app's code uses: the collection-enabled flag kept in shared preferences.
package perfconfig;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PerfConfig {

    /** The preferences the flag is stored in. */
    public static final class Store {
        @NonNull
        public final SharedPreferences preferences;

        Store(@NonNull SharedPreferences preferences) {
            this.preferences = preferences;
        }

        public void setBoolean(@NonNull String key, boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    @NonNull
    public final Store store;

    public PerfConfig(@NonNull Context context) {
        this.store = new Store(context.getSharedPreferences("FirebasePerfSharedPrefs", Context.MODE_PRIVATE));
    }

    public boolean isPermanentlyDisabled() {
        return false;
    }

    @Nullable
    public Boolean getStoredEnabled() {
        return store.preferences.contains("isEnabled") ? store.preferences.getBoolean("isEnabled", true) : null;
    }
}
