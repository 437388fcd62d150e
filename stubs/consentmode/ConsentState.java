// Stand-in for Firebase Analytics' consent status (Firebase Analytics is not served by the
// registry), under the name the app's code uses; written from the callers. Ordinal 0 is granted.
package consentmode;

public enum ConsentState {
    GRANTED,
    DENIED
}
