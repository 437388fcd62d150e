package helpers;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Readable text of framework values for logging.
 */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * The bundle's entries as {key=value, ...}, or "null".
     */
    public static String bundleToString(@Nullable Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        for (String key : bundle.keySet()) {
            if (builder.length() > 1) {
                builder.append(", ");
            }
            builder.append(key).append('=').append(bundle.get(key));
        }
        return builder.append('}').toString();
    }

    /**
     * The value's text, or "null".
     */
    public static String describe(@Nullable Object value) {
        return value instanceof Bundle ? bundleToString((Bundle) value) : String.valueOf(value);
    }
}
