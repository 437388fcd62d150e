/*
 * Immutable bundle of an ApiCall, an integer request code and a GoogleApi instance.
 */
package gms.api.internal;

public final class RegistrationRequest {
    public final com.google.android.gms.common.api.GoogleApi callback;
    public final ApiCall registration;
    public final int requestCode;

    public RegistrationRequest(ApiCall registration, int requestCode, com.google.android.gms.common.api.GoogleApi callback) {
        this.registration = registration;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
