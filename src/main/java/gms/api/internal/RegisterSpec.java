/*
 * ListenerSpec that also holds the RegistrationBuilder whose registerCall ListenerTask runs.
 */
package gms.api.internal;

import com.google.android.gms.common.Feature;

public final class RegisterSpec extends ListenerSpec {
    public final RegistrationBuilder builder;

    public RegisterSpec(RegistrationBuilder registrationBuilder, ListenerHolder listenerHolder, Feature[] featureArr, int i) {
        super(listenerHolder, featureArr, i);
        this.builder = registrationBuilder;
    }
}
