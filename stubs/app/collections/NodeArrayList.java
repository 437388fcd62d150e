package app.collections;

/**
 * Stand-in for the list view of the UI toolkit's node vector (not served); LayoutNode.toString reads
 * vector.size.
 */
public final class NodeArrayList {
    public final NodeArray vector;

    public NodeArrayList(NodeArray vector) {
        this.vector = vector;
    }
}
