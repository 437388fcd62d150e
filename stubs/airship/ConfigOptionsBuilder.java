// Stand-in for Airship's AirshipConfigOptions.Builder (Airship is not served by the registry),
// written from the app's callers: keys and log level per mode, cloud site and enabled features.
package airship;

import com.urbanairship.AirshipConfigOptions;

public final class ConfigOptionsBuilder {

    public boolean inProduction;
    public String productionAppKey;
    public String productionAppSecret;
    public String developmentAppKey;
    public String developmentAppSecret;
    public String site = "US";
    public int developmentLogLevel = 3;
    public int productionLogLevel = 6;
    public FeatureSet enabledFeatures;

    /** The options of the chosen mode: production keys and log level in production, else development. */
    public AirshipConfigOptions build() {
        AirshipConfigOptions options = new AirshipConfigOptions();
        options.inProduction = inProduction;
        options.appKey = inProduction ? productionAppKey : developmentAppKey;
        options.appSecret = inProduction ? productionAppSecret : developmentAppSecret;
        options.logLevel = inProduction ? productionLogLevel : developmentLogLevel;
        options.site = site;
        if (enabledFeatures != null) {
            options.enabledFeatures = enabledFeatures.flags;
        }
        return options;
    }
}
