/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework.media;

public final class MediaQueue {
    public int getItemCount() { return 0; }
    public int[] getItemIds() { return new int[0]; }
}
