package app.collections;

/**
 * Stand-in for the UI toolkit's growable node vector (not served): app.layout.LayoutNode keeps its children in
 * one (16 slots at the start) and caches a list view of it in listView.
 */
public final class NodeArray {
    public Object[] content;

    public int size;

    public NodeArrayList listView;

    public NodeArray(Object[] content) {
        this.content = content;
    }
}
