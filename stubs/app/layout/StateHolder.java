package app.layout;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

/**
 * Stand-in for the UI toolkit's layout-state holder (not served): app.layout.SuspendTask kind 0 requires its state's
 * value to be set.
 */
public class StateHolder {
    public final ParcelableSnapshotMutableState<Object> state = new ParcelableSnapshotMutableState<>(null, app.snapshot.StatePolicy.INSTANCE);
}
