package app.snapshot;

/**
 * Stand-in for the UI toolkit's structural-equality mutation policy (not served); LayoutNode hands INSTANCE
 * to its snapshot state.
 */
public final class StatePolicy {
    public static final StatePolicy INSTANCE = new StatePolicy();

    private StatePolicy() {
    }

    public boolean equivalent(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
