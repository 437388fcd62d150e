package de.calteto.android.player.playback;

/**
 * What a play request asks for once its item is queued: play the item itself, or move on to the
 * next or previous item from it.
 */
public enum LayerOwner
{
    NONE,
    NEXT,
    PREVIOUS
}
