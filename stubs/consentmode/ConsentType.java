// Stand-in for Firebase Analytics' consent types (Firebase Analytics is not served by the registry),
// under the name the app's code uses; written from the callers.
package consentmode;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE,
    AD_USER_DATA,
    AD_PERSONALIZATION
}
