// Stand-in for Airship's com.urbanairship.AirshipConfigOptions (Airship is not served by the
// registry); written from the app's callers: the options given to takeOff.
package com.urbanairship;

public class AirshipConfigOptions {

    public String appKey;
    public String appSecret;
    public boolean inProduction;
    public String site = "US";
    public int logLevel = 6;
    /** Enabled feature bits, as FeatureFlags keeps them. */
    public int enabledFeatures = 0xFFFF;
    /** Whether the extended (per-app-version) broadcasts are sent. */
    public boolean h;
    /** Base URL of the device API; none by default (the stand-in talks to no server). */
    public String deviceUrl;

    public AirshipConfigOptions() {
    }

}
