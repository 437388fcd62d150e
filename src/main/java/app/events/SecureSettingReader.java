package app.events;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.android.gms.internal.ads.jm_2;

import app.di.Preconditions;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Reads a value from the secure system settings; yields null when the lookup fails.
 */
public final class SecureSettingReader extends Lambda implements Function1 {
    /**
     * Cast to ProofToken on every call. Another type fails inside the try, gets logged, and
     * yields null.
     */
    public final Object store;

    public SecureSettingReader(Object store) {
        super(1);
        this.store = store;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        // A null key is rejected outside the try, so it throws instead of returning null.
        Preconditions.requireParameter(str, "key");
        try {
            ContentResolver contentResolver = ((ProofToken) this.store).context.getContentResolver();
            Preconditions.requireValue(contentResolver, "context.contentResolver");
            // Also returns null when the setting does not exist.
            return Settings.Secure.getString(contentResolver, str);
        } catch (Exception e) {
            jm_2.c(Logger2.tagsOf("ProofToken"), e, "Failed to get " + str + " from secure settings.");
            return null;
        }
    }
}
