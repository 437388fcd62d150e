// Stand-in for the Crashlytics instance (Crashlytics is not served by the registry), under the name
// the app's code uses: its core holds the custom keys and whether the last session crashed.
package crashreport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;

import crashkeys.CustomKeyStore;

public class CrashlyticsHolder {

    /** The Crashlytics core. */
    public static final class Core {
        @NonNull
        public final CustomKeyStore keyStore;
        public boolean crashedLastSession;

        public Core(@NonNull CustomKeyStore keyStore) {
            this.keyStore = keyStore;
        }
    }

    @NonNull
    public final Core core;

    public CrashlyticsHolder(@Nullable Context context) {
        this.core = new Core(new CustomKeyStore(context));
    }
}
