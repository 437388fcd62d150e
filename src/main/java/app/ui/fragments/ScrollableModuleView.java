/*
 * Screen callbacks extended with refresh and reset operations for modules.
 */
package app.ui.fragments;

public interface ScrollableModuleView extends ScreenCallbacks {
    void refresh();

    void reset();
}
