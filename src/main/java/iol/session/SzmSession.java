/*
 * Lazily created SZM singleton session; start initializes it with the SZM type, the same as
 * calling the inherited initialize with a Context.
 */
package iol.session;

import android.content.Context;

public final class SzmSession extends IolSession {

    public static SzmSession instance;

    public static SzmSession getInstance() {
        if (instance == null) {
            instance = new SzmSession();
        }
        return instance;
    }

    @Override
    public final SessionType getSessionType() {
        return SessionType.SZM;
    }

    @Override
    public final void start(Context param) {
        this.initialize(param, SessionType.SZM);
    }
}
