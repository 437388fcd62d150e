/*
 * Contract for registering, setting up with the Application, and unregistering.
 */
package iol.session;

import android.app.Application;
import android.content.Context;

public interface SessionLifecycle {
    void register(Context param);

    void setup(Application param);

    void unregister(Context param);
}
