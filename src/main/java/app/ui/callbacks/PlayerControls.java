package app.ui.callbacks;

/**
 * A player screen that can show that an ad before the stream is loading.
 */
public interface PlayerControls {
    void showAdLoading(boolean loading);
}
