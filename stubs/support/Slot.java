package support;

/**
 * Stand-in for a small holder of outside code (not served): app.holder.StateHolder kind 6 creates Slot(9).
 */
public final class Slot {
    public final int kind;

    public Object value;

    public Slot(int kind) {
        this.kind = kind;
    }
}
