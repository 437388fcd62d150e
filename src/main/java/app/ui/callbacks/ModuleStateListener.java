package app.ui.callbacks;

import de.calteto.android.data.screen.Module;

import ui.state.LoadingState;

/**
 * Told when a module of a screen changes its loading state (loading, content, empty, error).
 */
public interface ModuleStateListener {
    void onModuleStateChanged(Module module, LoadingState loadingState);
}
