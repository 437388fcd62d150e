/*
 * Supplies a version string for a Context, which TraceableComponent kind 0 pairs with a library
 * name.
 */
package app.version;

import android.content.Context;

public interface VersionProvider {
    String getVersion(Context context);
}
