package ui.listeners;

import app.tracking2.TrackableModule;
import de.calteto.android.data.screen.Module;
import ui.state.LoadingState;

/**
 * The screen that follows the loading state of its modules: a module reports its state by the
 * module it is, or by its state store.
 */
public interface StateListener {

    void updateState(Module module, LoadingState state);

    void onStateChanged(TrackableModule stateStore, LoadingState state);
}
