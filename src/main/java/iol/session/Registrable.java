/*
 * Contract for objects that attach to and detach from a Context.
 */
package iol.session;

import android.content.Context;

public interface Registrable {
    void register(Context context);

    void unregister(Context context);
}
