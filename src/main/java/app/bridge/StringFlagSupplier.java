/*
 * Supplies one string flag through a shared INSTANCE. The getClass call throws
 * NullPointerException on a null holder, and the cast throws ClassCastException for a stored value
 * that is not a String.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.w7_2;
import com.google.android.gms.internal.measurement.y7_2;
import com.google.android.gms.internal.measurement.z7_2;

import java.util.List;

public final class StringFlagSupplier implements ValueSupplier {
    public static final StringFlagSupplier INSTANCE = new StringFlagSupplier();

    @Override
    public final Object supply() {
        List definitions = FlagDefinitions.ALL;
        ((y7_2) (z7_2) w7_2.b.get()).getClass();
        return (String) y7_2.S.a();
    }
}
