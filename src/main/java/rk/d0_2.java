package rk;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.core.os.BundleCompat;
import androidx.viewbinding.ViewBindings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A shrunk name that holds unrelated static helpers: the child view lookup of the bindings, list
 * builders, the comma list of a collection and the typed parcelable read from a Bundle.
 */
public final class d0_2 {

    private d0_2() {
    }

    /** The view with the given id in root or below it, else null. */
    public static View K(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** The items joined by ",", or null for a null collection. */
    public static String P(Iterable<?> items) {
        if (items == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }

    /** A fixed-size list of the given elements. */
    @SafeVarargs
    public static <T> List<T> C0(T... elements) {
        return Arrays.asList(elements);
    }

    /** A list holding only element. */
    public static <T> List<T> w0(T element) {
        return Collections.singletonList(element);
    }

    /** The parcelable stored under key, read as type, or null. */
    public static <T extends Parcelable> T e0(Bundle bundle, String key, Class<T> type) {
        return bundle == null ? null : BundleCompat.getParcelable(bundle, key, type);
    }
}
