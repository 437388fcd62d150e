/*
 * Carries a stream's URI, a playback position and a prime-only flag. The URI and the flag are
 * fixed at construction. Only the playback position can change later, through setPlaybackPosition,
 * so every holder of the same instance sees each update.
 */
package de.calteto.android.domain.models;

import android.net.Uri;

public class StreamData
{
    private final Uri mUri;
    private long mPlaybackPosition;
    private final boolean primeOnly;

    public StreamData(Uri uri, long playbackPosition, boolean primeOnlyStream) {
        mUri = uri;
        mPlaybackPosition = playbackPosition;
        primeOnly = primeOnlyStream;
    }

    public long getPlaybackPosition() {
        return mPlaybackPosition;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isPrimeOnly() {
        return primeOnly;
    }

    public void setPlaybackPosition(long playbackPosition) {
        mPlaybackPosition = playbackPosition;
    }

    @Override
    public String toString() {
        return "StreamData{" +
                "mUri=" + mUri +
                ", mPlaybackPosition=" + mPlaybackPosition +
                ", primeOnly=" + primeOnly +
                '}';
    }
}
