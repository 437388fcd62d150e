package app.data;

import android.view.ViewGroup;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.MediaIdentifier;

public interface PlayerStateRepository {

    void setPlayerViewContainer(ViewGroup container);

    ViewGroup getPlayerViewContainer();

    void setPlayerAdState(PlayerAdState state);

    /**
     * Plain boolean query next to the r0_2 stream of ad state updates.
     */
    boolean isPlayerAdRunning();

    r0_2 getPlayerAdStateUpdates();

    r0_2 fetchEpisodeById(String episodeId);

    r0_2 fetchPlaylistById(MediaIdentifier queueId);

    r0_2 getPlaybackSpeed(MediaIdentifier item);

    /**
     * Speeds are saved by item id string but read back by MediaIdentifier.
     */
    void savePlaybackSpeed(String itemId, float speed);

}
