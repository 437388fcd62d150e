package app.listeners;

/**
 * Told when a view's visibility changed (View.VISIBLE, INVISIBLE or GONE).
 */
public interface VisibilityCallback {
    void onVisibilityChanged(int visibility);
}
