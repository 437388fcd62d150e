package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.core.os.BundleCompat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small view and value helpers shared by screens.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /** The view with the id inside root (root itself included), or null. */
    public static View findChildViewById(int id, View root) {
        return androidx.viewbinding.ViewBindings.findChildViewById(root, id);
    }

    public static Context contextOf(Activity activity) {
        return activity;
    }

    /** The values sorted and joined with commas, e.g. the language filters of a search; "" for none. */
    public static String join(Collection<?> values) {
        if (values == null || values.isEmpty()) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        for (Object value : values) {
            parts.add(String.valueOf(value));
        }
        Collections.sort(parts);
        return String.join(",", parts);
    }

    public static <T extends Parcelable> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz) {
        return BundleCompat.getParcelable(bundle, key, clazz);
    }

    /** A byte count for logs, e.g. 1536 gives "1.5 KB". */
    public static String formatByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int unit = (int) (Math.log(bytes) / Math.log(1024));
        unit = Math.min(unit, 4);
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, unit), "KMGT".charAt(unit - 1));
    }
}
