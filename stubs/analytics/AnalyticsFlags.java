/* Stand-in for Google Analytics for Firebase's session handling (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package analytics;

/** The measurement's feature flags; all off in this stand-in. */
public class AnalyticsFlags {
    public static final String resetOnExpiry = "reset_on_expiry";
    public static final String appInBackgroundParam = "app_in_background_param";
    public static final String sessionReferrerEvent = "session_referrer_event";

    public boolean isFlagEnabled(String appId, String flag) { return false; }
}
