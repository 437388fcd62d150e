/*
 * Carries one StoreState as a PlayerHolder, with no other behavior.
 */
package app.core;

public final class StateHolder extends PlayerHolder {
    public final StoreState state;

    public StateHolder(StoreState state) {
        this.state = state;
    }
}
