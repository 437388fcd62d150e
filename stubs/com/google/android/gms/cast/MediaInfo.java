/* Stand-in for the Google Cast SDK (play-services-cast / cast-framework), which the registry does not serve: the phone has the framework (CastContext.getSharedInstance answers), but no cast device can be had here, so the cast button stays hidden and no session ever starts; the types carry the members the app calls. */
package com.google.android.gms.cast;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Holds a cast media item's fields, which its builder fills in; in this stub getStartAbsoluteTime
 * always gives -1 and getMediaTracks always gives an empty list, whereas the Cast SDK returns the
 * values the item carries.
 */
public final class MediaInfo {
    public static final int STREAM_TYPE_NONE = 0;
    public static final int STREAM_TYPE_BUFFERED = 1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;

    private final String contentId;
    private String contentType;
    private String contentUrl;
    private String entity;
    private int streamType = STREAM_TYPE_NONE;
    private MediaMetadata metadata;
    private long streamDuration = UNKNOWN_DURATION;
    private JSONObject customData;

    private MediaInfo(String contentId) {
        this.contentId = contentId;
    }

    public static final class Builder {
        private final MediaInfo info;

        public Builder(String contentId) {
            info = new MediaInfo(contentId);
        }

        public Builder setStreamType(int streamType) {
            info.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            info.contentType = contentType;
            return this;
        }

        public Builder setContentUrl(String contentUrl) {
            info.contentUrl = contentUrl;
            return this;
        }

        public Builder setMetadata(MediaMetadata metadata) {
            info.metadata = metadata;
            return this;
        }

        public Builder setStreamDuration(long duration) {
            info.streamDuration = duration;
            return this;
        }

        public Builder setCustomData(JSONObject customData) {
            info.customData = customData;
            return this;
        }

        public MediaInfo build() {
            return info;
        }
    }

    public String getContentId() { return contentId; }
    public String getContentType() { return contentType; }
    public String getContentUrl() { return contentUrl; }
    public String getEntity() { return entity; }
    public JSONObject getCustomData() { return customData; }
    public MediaMetadata getMetadata() { return metadata; }
    public long getStartAbsoluteTime() { return -1L; }
    public long getStreamDuration() { return streamDuration; }
    public int getStreamType() { return streamType; }
    public List<Object> getMediaTracks() { return Collections.emptyList(); }
}
