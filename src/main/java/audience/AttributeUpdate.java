package audience;

import app.sync.StateHolder;
import channel.AttributeObserver;

/** Observer that records sent attribute updates in the history holder (target); kind 0 registrar, 1 profile. */
public final class AttributeUpdate implements AttributeObserver {
    public final StateHolder target;
    public final int kind;

    public AttributeUpdate(StateHolder target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
