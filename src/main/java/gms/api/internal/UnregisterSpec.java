/*
 * ListenerRegistration that also holds the RegistrationBuilder whose unregisterCall ListenerTask
 * runs.
 */
package gms.api.internal;

public final class UnregisterSpec extends ListenerRegistration {
    public final RegistrationBuilder builder;

    public UnregisterSpec(RegistrationBuilder registrationBuilder, ListenerKey listenerKey) {
        super(listenerKey);
        this.builder = registrationBuilder;
    }
}
