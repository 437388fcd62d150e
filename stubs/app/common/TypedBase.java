package app.common;

/**
 * Stand-in for the UI toolkit's measure-policy base (not served); app.layout.NodeWrapperBase extends it
 * with kind 0.
 */
public abstract class TypedBase {
    public final int kind;

    protected TypedBase(int kind) {
        this.kind = kind;
    }
}
