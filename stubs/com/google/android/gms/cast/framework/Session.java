/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() { return false; }
    public boolean isConnecting() { return false; }
    public String getSessionId() { return null; }
}
