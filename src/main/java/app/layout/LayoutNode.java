/*
 * Holds a layout node's children in a tracked vector, along with its outer wrapper, a fixed
 * z-index, a state holder and a node chain. The constructor counts every new node in
 * SnapshotStats. It also passes this node to the child callback, the state holder and the chain.
 * toString reads the children through getChildren and reports the child count next to the outer
 * wrapper.
 */
package app.layout;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

import com.google.android.gms.internal.cast.l0_2;

import java.util.Arrays;

import app.collections.NodeArray;
import app.collections.NodeArrayList;
import app.collections.TrackedVector;
import app.sync.StateHolder;
import app.snapshot.SnapshotDefaults;
import app.snapshot.StatePolicy;
import app.stats.SnapshotStats;
import app.units.Density;

public final class LayoutNode{
    /**
     * One instance is shared by every node as its outerWrapper, so toString prints the same
     * wrapper for all nodes.
     */
    public static final NodeWrapperBase DefaultNodeWrapper = new NodeWrapperBase();

    public final TrackedVector _foldedChildren;

    public final NodeWrapperBase outerWrapper;

    public final int zIndex;

    public final StateHolder layoutDelegate;

    public final NodeChain nodeChain;

    static {
        new l0_2();
        new SortComparator(0);
    }

    public LayoutNode() {
        // The shared counter rises once per construction and is never lowered here.
        SnapshotStats.createdNodes.addAndGet(1);
        // The child array starts with 16 slots, and getChildren reads it back through field vector.
        this._foldedChildren = new TrackedVector(new NodeArray(new LayoutNode[16]), new NodeCallback(this, 0));
        this.outerWrapper = LayoutNode.DefaultNodeWrapper;
        StatePolicy policy = StatePolicy.INSTANCE;
        int defaultId = SnapshotDefaults.DEFAULT_ID;
        new ParcelableSnapshotMutableState<>(null, policy);
        new Density(1.0f, 1.0f);
        // Every node gets Integer.MAX_VALUE, so SortComparator kind 0 finds any two nodes equal.
        this.zIndex = Integer.MAX_VALUE;
        this.layoutDelegate = new StateHolder(this);
        this.nodeChain = new NodeChain(this);
    }

    public final NodeArray getChildren() {
        return _foldedChildren.vector;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        String className = LayoutNode.class.isAnonymousClass() ? LayoutNode.class.getName() : LayoutNode.class.getSimpleName();
        // The identity hash is printed as lowercase hex padded to at least seven digits, so 0x1a2b
        // becomes "0001a2b".
        String hash = String.format("%07x",
                Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(this))}, 1));
        StringBuilder childrenPart = builder.append(className + "@" + hash).append(" children: ");
        NodeArray children = getChildren();
        // The list view of the children is created on first use
        NodeArrayList childList = children.listView;
        if (childList == null) {
            childList = new NodeArrayList(children);
            children.listView = childList;
        }
        // The count is the size of the vector behind the list view, which is the same vector
        // getChildren returns.
        return childrenPart.append(childList.vector.size).append(" measurePolicy: ").append(this.outerWrapper).toString();
    }
}
