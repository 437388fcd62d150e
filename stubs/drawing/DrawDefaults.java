package drawing;

/**
 * Stand-in for the UI toolkit's drawing defaults (not served); app.layout.NodeDrawer reads the default blend mode.
 */
public final class DrawDefaults {
    /** Source-over, the toolkit's default blend mode. */
    public static final int DEFAULT_MODE = 3;

    private DrawDefaults() {
    }
}
