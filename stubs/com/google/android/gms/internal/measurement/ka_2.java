/* Stand-in for Google Analytics for Firebase (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package com.google.android.gms.internal.measurement;

/** A feature-flag check of the measurement service; nothing to do in this stand-in. */
public final class ka_2 {
    public static void a() {}
}
