package ui.state;

import app.tracking2.TrackableModule;

/**
 * Implemented by components that expose a TrackableModule as their state store.
 */
public interface Stateful {
    TrackableModule getStateStore();
}
