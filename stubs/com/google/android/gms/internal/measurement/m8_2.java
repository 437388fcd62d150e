/* Stand-in for Google Analytics for Firebase (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package com.google.android.gms.internal.measurement;

/** A set of measurement flags. */
public final class m8_2 {
}
