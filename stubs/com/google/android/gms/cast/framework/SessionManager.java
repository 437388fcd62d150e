/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

public final class SessionManager {
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
    }

    public CastSession getCurrentCastSession() { return null; }

    public Session getCurrentSession() { return null; }

    public void endCurrentSession(boolean stopCasting) {
    }
}
