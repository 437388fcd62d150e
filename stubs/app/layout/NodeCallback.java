package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Stand-in for the UI toolkit's child-mutation callback of a layout node (not served): LayoutNode passes
 * NodeCallback(this, 0) to its folded children; the stand-in node keeps no measure state to invalidate.
 */
public final class NodeCallback implements Function0 {
    public final Object node;

    public final int kind;

    public NodeCallback(Object node, int kind) {
        this.node = node;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
