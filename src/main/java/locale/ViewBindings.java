package locale;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

/**
 * Locale helpers: the language the app's resources are shown in.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** The first locale of the context's configuration, or the default locale. */
    @NonNull
    public static Locale getCurrentLanguage(@NonNull Context context) {
        Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return locale == null ? Locale.getDefault() : locale;
    }
}
