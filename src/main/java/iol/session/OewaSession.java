/*
 * The session of the OEWA type: one shared instance, created lazily, that reports OEWA as its type
 * and starts by initializing with the given context under that type.
 */
package iol.session;

import android.content.Context;

public final class OewaSession extends IolSession {

    public static OewaSession instance;

    /**
     * Created on first call; later calls return the same instance.
     */
    public static OewaSession getInstance() {
        if (instance == null) {
            instance = new OewaSession();
        }
        return instance;
    }

    @Override
    public final SessionType getSessionType() {
        return SessionType.OEWA;
    }

    @Override
    public final void start(Context param) {
        this.initialize(param, SessionType.OEWA);
    }
}
