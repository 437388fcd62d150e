package app.collections;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the UI toolkit's vector that reports its mutations (not served): app.layout.LayoutNode's folded
 * children; vector is the node array, onMutated runs after each change.
 */
public final class TrackedVector {
    public final NodeArray vector;

    public final Function0 onMutated;

    public TrackedVector(NodeArray vector, Function0 onMutated) {
        this.vector = vector;
        this.onMutated = onMutated;
    }
}
