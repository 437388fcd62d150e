/*
 * Read-only access to a list of playable items and to whether playback is running;
 * PlayableListAdapter implements it.
 */
package app.list;

import java.util.List;

public interface PlaybackListSource {
    List getItems();

    boolean isPlaying();
}
