package app.snapshot;

/**
 * Stand-in for the UI toolkit's snapshot defaults (not served); LayoutNode reads the id of the global snapshot.
 */
public final class SnapshotDefaults {
    public static final int DEFAULT_ID = 0;

    private SnapshotDefaults() {
    }
}
