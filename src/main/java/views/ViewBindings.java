package views;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Small view and text helpers: the child view with an id, and a byte count as readable size.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The first child of root (root included) with the id, or null.
     */
    @Nullable
    public static View findChildViewById(@IdRes int id, @NonNull View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    /**
     * A byte count as a size with one decimal in the largest fitting unit (1000 based), for
     * example 12345678 as "12.3 MB"; empty for no or a negative count.
     */
    @NonNull
    public static String toSize(@Nullable Long bytes) {
        if (bytes == null || bytes < 0L) {
            return "";
        }
        if (bytes < 1000L) {
            return bytes + " B";
        }
        String[] units = {"kB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1000d && unit < units.length - 1) {
            value /= 1000d;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }
}
