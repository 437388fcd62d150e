package app.layout;

import app.di.Preconditions;

import checks.ObjectChecks;

import drawing.DrawDefaults;
import drawing.DrawStyle;

import kotlin.jvm.functions.Function1;

import nodes.NodeMasks;

/**
 * Draw node whose invoke always ends in an exception.
 */
public abstract class NodeDrawer extends BaseModifierNode implements Function1 {
    // Touches the drawing classes so they are initialised together with this class.
    static {
        new DrawStyle();
        int defaultMode = DrawDefaults.DEFAULT_MODE;
    }

    /**
     * Only validates the layout node. Nothing is stored.
     */
    public NodeDrawer(LayoutNode layoutNode) {
        Preconditions.checkParameterIsNotNull(layoutNode, "layoutNode");
        int drawMask = NodeMasks.DRAW;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is verified before the failing canvas check.
        ObjectChecks.verify(obj);
        // Always fails: the checked value is null.
        Preconditions.checkParameterIsNotNull(null, "canvas");
        throw null;
    }
}
