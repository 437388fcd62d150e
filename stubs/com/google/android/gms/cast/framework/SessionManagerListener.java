/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

public interface SessionManagerListener<T extends Session> {
    void onSessionStarting(T session);
    void onSessionStarted(T session, String sessionId);
    void onSessionStartFailed(T session, int error);
    void onSessionEnding(T session);
    void onSessionEnded(T session, int error);
    void onSessionResuming(T session, String sessionId);
    void onSessionResumed(T session, boolean wasSuspended);
    void onSessionResumeFailed(T session, int error);
    void onSessionSuspended(T session, int reason);
}
