package audience;

import app.sync.StateHolder;
import channel.ListenerEntry;

/** Listener that records sent tag groups in the history holder (target); kind 0 registrar, 1 profile. */
public final class TagUpdate implements ListenerEntry {
    public final StateHolder target;
    public final int kind;

    public TagUpdate(StateHolder target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
