/*
 * Owns the single ModifierCoordinator made for a layout node's chain.
 */
package app.layout;

public final class NodeChain {
    public final ModifierCoordinator coordinator;

    public NodeChain(LayoutNode layoutNode) {
        this.coordinator = new ModifierCoordinator(this);
    }
}
