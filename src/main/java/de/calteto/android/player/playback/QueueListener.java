/*
 * Marker interface with no members, used as PlaybackQueue's listener type.
 */
package de.calteto.android.player.playback;

public interface QueueListener
{
}
