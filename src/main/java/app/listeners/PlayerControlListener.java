package app.listeners;

/**
 * A player screen told about playback it shows: refresh, stop, and whether the next item is still
 * being fetched.
 */
public interface PlayerControlListener {
    void refreshPlayer();

    default void onPlaybackStopped() {
    }

    default void updateFetchingState(boolean isFetching) {
    }
}
