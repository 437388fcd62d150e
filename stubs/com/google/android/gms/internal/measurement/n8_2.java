/* Stand-in for Google Analytics for Firebase (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/** The supplier of the measurement flags (m8_2). */
public final class n8_2 {
    public static final Supplier<Object> b = m8_2::new;
}
