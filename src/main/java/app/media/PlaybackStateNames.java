/*
 * Maps session playback state codes and player media items to strings for log lines; none of the
 * methods change state.
 */
package app.media;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.MediaItem;

/**
 * Readable names of session playback states and player media items, for logging.
 */
public abstract class PlaybackStateNames {

    /**
     * The name of a session state; 101 (ended) and 102 (ad loaded) are the app's own states.
     */
    public static String toName(int state) {
        // Covers the PlaybackStateCompat constants first, then the app's own codes.
        switch (state) {
            case PlaybackStateCompat.STATE_NONE:
                return "STATE_NONE";
            case PlaybackStateCompat.STATE_STOPPED:
                return "STATE_STOPPED";
            case PlaybackStateCompat.STATE_PAUSED:
                return "STATE_PAUSED";
            case PlaybackStateCompat.STATE_PLAYING:
                return "STATE_PLAYING";
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
                return "STATE_FAST_FORWARDING";
            case PlaybackStateCompat.STATE_REWINDING:
                return "STATE_REWINDING";
            case PlaybackStateCompat.STATE_BUFFERING:
                return "STATE_BUFFERING";
            case PlaybackStateCompat.STATE_ERROR:
                return "STATE_ERROR";
            case PlaybackStateCompat.STATE_CONNECTING:
                return "STATE_CONNECTING";
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                return "STATE_SKIPPING_TO_PREVIOUS";
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                return "STATE_SKIPPING_TO_NEXT";
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                return "STATE_SKIPPING_TO_QUEUE_ITEM";
            case 101:
                return "STATE_ENDED";
            case 102:
                return "STATE_AD_LOADED";
            // Unknown codes keep their number, so toName(42) returns "UNKNOWN_STATE (42)".
            default:
                return "UNKNOWN_STATE (" + state + ")";
        }
    }

    /**
     * Same result as toName for every input.
     */
    public static String getName(int state) {
        return toName(state);
    }

    public static String nameOf(@Nullable MediaItem mediaItem) {
        // A null item yields the text "null" instead of throwing.
        if (mediaItem == null) {
            return "null";
        }
        // An item without local configuration prints its uri as null, so an item with mediaId "a"
        // and no configuration gives MediaItem{mediaId='a', uri='null'}.
        return "MediaItem{mediaId='" + mediaItem.mediaId + "', uri='"
                + (mediaItem.localConfiguration == null ? null : mediaItem.localConfiguration.uri) + "'}";
    }
}
