package de.calteto.android.domain.consts;

/**
 * What a media url points at: a stream to play, a playlist file to resolve first, or a url that may
 * be an HLS stream.
 */
public enum MediaItemType
{
    STREAM,
    PLAYLIST,
    HLS_CANDIDATE,
    UNSUPPORTED
}
