/*
 * Value stored in ClientEntry.listeners for each registered key: the register side, the unregister
 * side and a Runnable. ListenerTask casts the first two to RegisterSpec and UnregisterSpec.
 */
package gms.api.internal;

public final class RegistrationRecord {
    public final ListenerSpec listenerSpec;
    public final ListenerRegistration listenerRegistration;
    public final Runnable runnable;

    public RegistrationRecord(ListenerSpec listenerSpec, ListenerRegistration listenerRegistration, Runnable runnable) {
        this.listenerSpec = listenerSpec;
        this.listenerRegistration = listenerRegistration;
        this.runnable = runnable;
    }
}
