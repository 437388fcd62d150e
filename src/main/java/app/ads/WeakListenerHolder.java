package app.ads;

import app.ui.MultiHandler;

import java.lang.ref.WeakReference;

/**
 * The listener is held only weakly and may be collected, so users must handle a cleared reference.
 */
public abstract class WeakListenerHolder {

    public final WeakReference listenerRef;
    public final MultiHandler callback;

    /**
     * Construct {@link WeakListenerHolder} with a listener
     *
     * @param listenerRef {@link WeakReference} to the listener
     * @param callback    {@link MultiHandler} callback
     */
    public WeakListenerHolder(WeakReference listenerRef,
                              MultiHandler callback) {
        this.listenerRef = listenerRef;
        this.callback = callback;
    }
}
