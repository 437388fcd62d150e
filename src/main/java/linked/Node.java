package linked;

import java.util.concurrent.atomic.AtomicReference;

/** A node of a linked queue: holds its item and refers to the next node. */
public class Node extends AtomicReference<Node> {
    public Object item;

    public Node() {
    }

    public Node(final Object item) {
        this.item = item;
    }
}
