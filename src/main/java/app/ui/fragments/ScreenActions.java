/*
 * Adds an ad state refresh to the screen callbacks contract.
 */
package app.ui.fragments;

public interface ScreenActions extends ScreenCallbacks {

    void refreshAdState();
}
