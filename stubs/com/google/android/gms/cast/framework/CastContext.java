/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private final SessionManager sessionManager = new SessionManager();

    private static CastContext sharedInstance;

    private CastContext() {
    }

    /** The app's one cast context, made on the first call. */
    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() { return sessionManager; }

    public int getCastState() { return CastState.NO_DEVICES_AVAILABLE; }
}
