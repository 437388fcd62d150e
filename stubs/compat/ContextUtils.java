package compat;

import android.content.Context;
import android.util.TypedValue;

/**
 * Stand-in for the in-app messaging SDK's theme helper (not served): the colour a theme attribute resolves to (0 when unset).
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static int getColor(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrResId, value, true)) {
            return 0;
        }
        return value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
    }
}
