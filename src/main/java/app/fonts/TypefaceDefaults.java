/*
 * Creates two static instances on first class load, one a TypefaceCache.
 */
package app.fonts;

import com.google.android.gms.internal.measurement.l4_2;

public abstract class TypefaceDefaults {
    public static final l4_2 sharedCache = new l4_2(5, null);
    public static final TypefaceCache typefaceCache = new TypefaceCache();
}
