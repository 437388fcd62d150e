package androidx.compose.runtime;

import app.snapshot.StatePolicy;

/**
 * Stand-in for the UI toolkit runtime's mutable state (not served): app.layout.LayoutNode creates one with a
 * null value and the structural policy.
 */
public final class ParcelableSnapshotMutableState<T> {
    private T value;

    public final StatePolicy policy;

    public ParcelableSnapshotMutableState(T value, StatePolicy policy) {
        this.value = value;
        this.policy = policy;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
