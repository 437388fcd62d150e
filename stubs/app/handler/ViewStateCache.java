package app.handler;

import java.util.WeakHashMap;

/**
 * Stand-in for a view helper's static per-view cache of the support library (private there); read by
 * app.view.AttachStateListener and not used further.
 */
public final class ViewStateCache {
    public static final WeakHashMap cache = new WeakHashMap();

    private ViewStateCache() {
    }
}
