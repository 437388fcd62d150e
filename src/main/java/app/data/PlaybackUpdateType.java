/*
 * Three update kinds; MediaSessionState.setPlaybackStateUpdate returns a set of them.
 */
package app.data;

public enum PlaybackUpdateType {
    ITEM,
    STATE,
    POSITION,
}
