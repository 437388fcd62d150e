package nodes;

/**
 * Stand-in for the UI toolkit's node kind masks (not served); app.layout.NodeDrawer reads the draw mask.
 */
public final class NodeMasks {
    /** The bit of a node that draws. */
    public static final int DRAW = 1 << 2;

    private NodeMasks() {
    }
}
