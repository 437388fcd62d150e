/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: no cast device can be had here, so CastContext.getSharedInstance fails as it does without Google Play services and no session ever starts; the types carry the members the app calls. */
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
