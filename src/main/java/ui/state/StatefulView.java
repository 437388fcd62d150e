package ui.state;

import viewstate.ViewState;

/**
 * A Stateful component that can redraw itself from a given ViewState.
 */
public interface StatefulView extends Stateful {
    void render(ViewState state);
}
