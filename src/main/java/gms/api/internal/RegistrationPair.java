/*
 * Pairs a register spec with its unregister spec and stores them under their base types
 * ListenerSpec and ListenerRegistration.
 */
package gms.api.internal;

public final class RegistrationPair {
    public final ListenerSpec register;
    public final ListenerRegistration unregister;

    public RegistrationPair(RegisterSpec registerSpec, UnregisterSpec unregisterSpec) {
        this.register = registerSpec;
        this.unregister = unregisterSpec;
    }
}
