/*
 * Base for the unregister side of a listener registration; it carries the key ListenerTask uses to
 * find the stored record.
 */
package gms.api.internal;

public abstract class ListenerRegistration {
    public final ListenerKey listenerKey;

    public ListenerRegistration(ListenerKey listenerKey) {
        this.listenerKey = listenerKey;
    }
}
