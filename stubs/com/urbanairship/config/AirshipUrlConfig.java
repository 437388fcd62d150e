// Stand-in for Airship's URL config (Airship is not served by the registry); written from the
// app's callers (StateHolder.updateSubscriptionLists): the device API URL as a builder.
package com.urbanairship.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import urls.UrlBuilder;

public class AirshipUrlConfig {

    @Nullable
    private final String deviceUrl;

    public AirshipUrlConfig(@Nullable String deviceUrl) {
        this.deviceUrl = deviceUrl;
    }

    /** A builder on the device API URL the options name (empty when they name none). */
    @NonNull
    public UrlBuilder deviceUrl() {
        return new UrlBuilder(deviceUrl == null ? "" : deviceUrl);
    }
}
