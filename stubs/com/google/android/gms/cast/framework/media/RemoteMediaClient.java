/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.MediaSeekOptions;
import com.google.android.gms.cast.MediaStatus;

/** The media channel of a cast session; as no session exists, nothing is ever sent. */
public class RemoteMediaClient {

    public abstract static class Callback {
        public void onStatusUpdated() { }
        public void onMetadataUpdated() { }
        public void onQueueStatusUpdated() { }
        public void onPreloadStatusUpdated() { }
        public void onSendingRemoteMediaRequest() { }
        public void onAdBreakStatusUpdated() { }
    }

    public void registerCallback(Callback callback) { }
    public void unregisterCallback(Callback callback) { }
    public MediaInfo getMediaInfo() { return null; }
    public MediaQueue getMediaQueue() { return new MediaQueue(); }
    public MediaStatus getMediaStatus() { return null; }
    public int getPlayerState() { return MediaStatus.PLAYER_STATE_IDLE; }
    public int getIdleReason() { return MediaStatus.IDLE_REASON_NONE; }
    public long getApproximateStreamPosition() { return 0L; }
    public long getStreamDuration() { return MediaInfo.UNKNOWN_DURATION; }
    public boolean isPlaying() { return false; }
    public boolean isBuffering() { return false; }
    public Object load(MediaInfo mediaInfo, MediaLoadOptions options) { return null; }
    public Object play() { return null; }
    public Object pause() { return null; }
    public Object stop() { return null; }
    public Object seek(MediaSeekOptions options) { return null; }
}
