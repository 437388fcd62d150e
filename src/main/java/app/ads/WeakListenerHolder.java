package app.ads;

import java.lang.ref.WeakReference;

/**
 * The listener is held only weakly and may be collected, so users must handle a cleared reference.
 */
public abstract class WeakListenerHolder {

    public final WeakReference listenerRef;
    public final Object callback;

    /**
     * Construct {@link WeakListenerHolder} with a listener
     *
     * @param listenerRef {@link WeakReference} to the listener
     * @param callback    the player wrapper the holder reports to
     */
    public WeakListenerHolder(WeakReference listenerRef,
                              Object callback) {
        this.listenerRef = listenerRef;
        this.callback = callback;
    }
}
