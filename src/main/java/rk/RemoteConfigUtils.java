package rk;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * Helpers around the remote configuration: the locale whose country the campaign parameters name.
 */
public final class RemoteConfigUtils {

    private RemoteConfigUtils() {
    }

    /** The device's current locale. */
    @NonNull
    public static Locale getLocale() {
        return Locale.getDefault();
    }
}
