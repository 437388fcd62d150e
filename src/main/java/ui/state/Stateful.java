package ui.state;

import app.tracking2.TrackableModule;

/**
 * Implemented by components that expose a TrackableModule as their state store.
 */
public interface Stateful {
    TrackableModule getStateStore();

    /**
     * Called when the component is shown or hidden; does nothing unless overridden.
     */
    default void onVisibilityChanged(boolean visible) {
    }
}
