package ui.state;

import ui.listeners.StateListener;

/**
 * A Stateful component that reports its loading state to the StateListener it is given.
 */
public interface StatefulView extends Stateful {
    void render(StateListener listener);
}
