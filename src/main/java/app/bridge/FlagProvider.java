/*
 * Shared singleton Supplier. read fetches va_2.b, casts it through ua_2 to xa_2, then unboxes the
 * Boolean from xa_2.b.a() and returns it autoboxed as an Object.
 */
package app.bridge;

import com.google.android.gms.internal.measurement.ua_2;
import com.google.android.gms.internal.measurement.va_2;
import com.google.android.gms.internal.measurement.xa_2;

import java.util.List;

public final class FlagProvider implements Supplier {
    public static final FlagProvider INSTANCE = new FlagProvider();

    @Override
    public final Object read() {
        List list = PlaybackRequest.defaults;
        ((xa_2) ((ua_2) va_2.b.get())).getClass();
        return ((Boolean) xa_2.b.a()).booleanValue();
    }
}
