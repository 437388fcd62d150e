package listeners;

import state.Snapshot;

/**
 * Stand-in for the in-app messaging SDK's state change listener (not served).
 */
public interface ChangeListener {
    void onChange(Snapshot instance, Snapshot target);
}
