package app.stats;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the UI toolkit's node counter (not served): every LayoutNode adds one on creation.
 */
public final class SnapshotStats {
    public static final AtomicInteger createdNodes = new AtomicInteger();

    private SnapshotStats() {
    }
}
