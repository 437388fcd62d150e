/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: no cast device can be had here, so CastContext.getSharedInstance fails as it does without Google Play services and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework;

public abstract class Session {
    public boolean isConnected() { return false; }
    public boolean isConnecting() { return false; }
    public String getSessionId() { return null; }
}
