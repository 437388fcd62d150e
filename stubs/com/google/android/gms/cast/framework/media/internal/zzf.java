/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework.media.internal;

/** The media notification's progress listener (Cast SDK internal); no session ever reports to it here. */
public class zzf {
    public static void zza(zzf listener, Long[] values) {
    }
}
