/*
 * Contract for a screen to report its type and handle refresh and playback requests.
 */
package app.ui.fragments;

import app.tracking3.Screen;

public interface ScreenCallbacks {

    Screen getScreenType();

    void onStationsRefreshed();

    void onPlaybackRequested();
}
