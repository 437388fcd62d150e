package app.ui.screen;

import app.tracking2.TrackableModule;

import ui.state.LoadingState;

/**
 * Told by the modules of a screen when one of them changes its loading state.
 */
public interface ScreenEventListener {
    void onModuleUpdated(TrackableModule moduleType, LoadingState loadingState);
}
