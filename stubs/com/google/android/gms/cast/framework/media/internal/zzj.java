/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: no cast device can be had here, so CastContext.getSharedInstance fails as it does without Google Play services and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework.media.internal;

/** A progress listener of a remote media client (Cast SDK internal): position and duration. */
public abstract class zzj {
    public void zzb(long position, long duration) {
    }
}
