package utils;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Small Android helpers of the onboarding screens.
 */
public final class AndroidUtils {
    private AndroidUtils() {
    }

    /**
     * The view with this id inside root (not root itself), or null.
     */
    public static <T extends View> T findChildViewById(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * Reads a parcelable of the given class, with the typed API where the platform has it.
     */
    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> T getParcelableCompat(Bundle bundle, String key, Class<T> type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, type);
        }
        Parcelable value = bundle.getParcelable(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
