/*
 * Declares one callback that signals the overlay is ready.
 */
package app.overlay;

public interface OverlayListener {
    void onOverlayReady();
}
