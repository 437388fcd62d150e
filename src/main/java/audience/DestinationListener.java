package audience;

import app.sync.StateHolder;

/** Listener on the profile's subscription destinations, bound to the history holder (target). */
public final class DestinationListener {
    public final StateHolder target;

    public DestinationListener(StateHolder target) {
        this.target = target;
    }
}
