/* Stand-in for the Google Mobile Ads SDK (play-services-ads), which the registry does not serve: requests are built as the app builds them, and every load answers "no fill" (no ad service can be had here), so the app runs its no-ad path. */
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

public final class AdManagerAdRequest extends AdRequest {
    private final Map<String, String> customTargeting;
    private final String publisherProvidedId;

    AdManagerAdRequest(Builder builder) {
        super(builder.networkExtras, builder.contentUrl);
        this.customTargeting = builder.customTargeting;
        this.publisherProvidedId = builder.publisherProvidedId;
    }

    public Bundle getCustomTargeting() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : customTargeting.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public static final class Builder extends AdRequest.Builder {
        final Map<String, String> customTargeting = new HashMap<>();
        String publisherProvidedId;

        @Override
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            super.addNetworkExtrasBundle(adapterClass, extras);
            return this;
        }

        @Override
        public Builder setContentUrl(String contentUrl) {
            super.setContentUrl(contentUrl);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder setPublisherProvidedId(String id) {
            this.publisherProvidedId = id;
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
