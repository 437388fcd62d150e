/*
 * Supplies one boolean flag as an Object through a shared INSTANCE; the getClass call throws
 * NullPointerException if the holder it reads is null.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.b9_2;
import com.google.android.gms.internal.measurement.y8_2;
import com.google.android.gms.internal.measurement.z8_2;

import java.util.List;

public final class BooleanFlagSupplier implements ValueSupplier {
    public static final BooleanFlagSupplier INSTANCE = new BooleanFlagSupplier();

    @Override
    public final Object supply() {
        List definitions = FlagDefinitions.ALL;
        ((b9_2) (y8_2) z8_2.b.get()).getClass();
        // Because the value is unboxed and then reboxed, a null stored value throws
        // NullPointerException instead of being returned.
        return ((Boolean) b9_2.a.a()).booleanValue();
    }
}
