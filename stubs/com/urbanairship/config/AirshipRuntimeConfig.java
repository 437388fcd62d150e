// Stand-in for Airship's runtime config (Airship is not served by the registry); written from the
// app's callers: the options Airship took off with.
package com.urbanairship.config;

import androidx.annotation.NonNull;

import com.urbanairship.AirshipConfigOptions;

public class AirshipRuntimeConfig {

    public final AirshipConfigOptions configOptions;

    public AirshipRuntimeConfig(@NonNull AirshipConfigOptions configOptions) {
        this.configOptions = configOptions;
    }

    @NonNull
    public AirshipConfigOptions getConfigOptions() {
        return configOptions;
    }

    /** The platform the channel registers for: 1 is Amazon, 2 Android; the stand-in runs on Android. */
    public int getPlatform() {
        return 2;
    }

    /** The URLs of the Airship APIs, from the options. */
    @NonNull
    public AirshipUrlConfig getUrls() {
        return new AirshipUrlConfig(configOptions.deviceUrl);
    }
}
