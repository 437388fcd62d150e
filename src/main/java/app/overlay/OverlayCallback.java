/*
 * Declares callbacks for overlay visibility changes and integer result codes.
 */
package app.overlay;

public interface OverlayCallback {
    void onVisibilityChanged(boolean isVisible);

    void onResultCode(int code);
}
