/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: no cast device can be had here, so CastContext.getSharedInstance fails as it does without Google Play services and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

import android.content.Context;

public final class CastContext {
    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    /** Fails: there is no cast framework on this device. */
    public static CastContext getSharedInstance(Context context) {
        throw new IllegalStateException("The Cast framework is not available");
    }

    public SessionManager getSessionManager() { return sessionManager; }

    public int getCastState() { return CastState.NO_DEVICES_AVAILABLE; }
}
