package rk;

import android.os.Bundle;

import java.util.TreeSet;

/**
 * Text of a Bundle for the logs: its keys and values in key order, or "null".
 */
public final class BundleUtils {

    private BundleUtils() {
    }

    public static String describe(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder text = new StringBuilder("Bundle{");
        String separator = "";
        for (String key : new TreeSet<>(bundle.keySet())) {
            text.append(separator).append(key).append('=').append(bundle.get(key));
            separator = ", ";
        }
        return text.append('}').toString();
    }
}
