/* Stand-in for Google Analytics for Firebase's session handling (play-services-measurement internals), which the registry does not serve; only the members app/wrap/MultiDelegate calls. */
package analytics;

/** The measurement host; collection is on unless turned off. */
public class AnalyticsHost {
    public boolean enabled = true;
    public boolean isEnabled() { return enabled; }
}
