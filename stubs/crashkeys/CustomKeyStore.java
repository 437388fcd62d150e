// Stand-in for Crashlytics' custom key store (Crashlytics is not served by the registry), under the
// name the app's code uses.
package crashkeys;

import android.content.Context;

import androidx.annotation.Nullable;

public final class CustomKeyStore {

    /** The keys and attributes reported with a crash. */
    public static final class Metadata {
        /** The custom attributes map. */
        @Nullable
        public Object attributes;
    }

    @Nullable
    public final Context context;
    public final Metadata metadata = new Metadata();

    public CustomKeyStore(@Nullable Context context) {
        this.context = context;
    }
}
