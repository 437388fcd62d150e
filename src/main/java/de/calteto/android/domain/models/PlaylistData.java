/*
 * Pairs a playlist Uri, fixed at construction, with a playback position that can be changed later
 * through setPlaybackPosition.
 */
package de.calteto.android.domain.models;

import android.net.Uri;

public class PlaylistData {

    private final Uri mUri;
    /**
     * The only mutable field; no range is checked, so any long, negative included, is kept as
     * given.
     */
    private long mPlaybackPosition;

    public PlaylistData(Uri uri, long position) {
        mUri = uri;
        mPlaybackPosition = position;
    }

    public Uri getUri() {
        return mUri;
    }

    public long getPlaybackPosition() {
        return mPlaybackPosition;
    }

    public void setPlaybackPosition(long position) {
        mPlaybackPosition = position;
    }

    @Override
    public String toString() {
        return "PlaylistData{" +
                "mUri=" + mUri +
                ", mPlaybackPosition=" + mPlaybackPosition +
                '}';
    }
}
