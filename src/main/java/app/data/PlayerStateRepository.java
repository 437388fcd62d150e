/*
 * Declares player state outside the media session: a ViewGroup container stored and read back, ad
 * state written as PlayerAdState and read either as a boolean or as LiveData updates, and playback
 * speed per item.
 */
package app.data;

import android.view.ViewGroup;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.MediaIdentifier;

public interface PlayerStateRepository {

    void setPlayerViewContainer(ViewGroup container);

    ViewGroup getPlayerViewContainer();

    void setPlayerAdState(PlayerAdState state);

    /**
     * Plain boolean query next to the LiveData stream of ad state updates.
     */
    boolean isPlayerAdRunning();

    LiveData getPlayerAdStateUpdates();

    LiveData fetchEpisodeById(String episodeId);

    LiveData fetchPlaylistById(MediaIdentifier queueId);

    LiveData getPlaybackSpeed(MediaIdentifier item);

    void savePlaybackSpeed(String itemId, float speed);

}
