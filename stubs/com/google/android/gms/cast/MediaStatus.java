/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast;

public final class MediaStatus {
    public static final int PLAYER_STATE_UNKNOWN = 0;
    public static final int PLAYER_STATE_IDLE = 1;
    public static final int PLAYER_STATE_PLAYING = 2;
    public static final int PLAYER_STATE_PAUSED = 3;
    public static final int PLAYER_STATE_BUFFERING = 4;
    public static final int PLAYER_STATE_LOADING = 5;
    public static final int IDLE_REASON_NONE = 0;
    public static final int IDLE_REASON_FINISHED = 1;
    public static final int IDLE_REASON_CANCELED = 2;
    public static final int IDLE_REASON_INTERRUPTED = 3;
    public static final int IDLE_REASON_ERROR = 4;

    private MediaStatus() {
    }
}
