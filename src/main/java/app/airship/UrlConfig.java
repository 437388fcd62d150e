/*
 * Immutable snapshot of the app key, production and development keys and three URLs, copied from a
 * FragmentBinding builder. Its equals and hashCode cover the same six fields, which lets
 * ConfigManager tell whether an update really changed anything.
 */
package app.airship;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.wrap.MultiDelegate;

import common.FragmentBinding;

import media.Objects;

/**
 自定义 Airship 设置
 */
public final class UrlConfig {

    @Nullable public final String appKey;
    @Nullable public final String productionKey;
    @Nullable public final String developmentKey;
    @Nullable public final String deviceUrl;
    @Nullable public final String contentUrl;
    @Nullable public final String analyticsUrl;

    public UrlConfig(@NonNull FragmentBinding builder) {
        // The casts fail with ClassCastException if a builder field holds something other than a
        // String.
        this.appKey = (String) builder.appKey;
        this.productionKey = (String) builder.productionKey;
        this.developmentKey = (String) builder.developmentKey;
        this.deviceUrl = (String) builder.deviceUrl;
        this.contentUrl = (String) builder.contentUrl;
        this.analyticsUrl = (String) builder.analyticsUrl;
    }

    /**
     * Only appKey goes into the MultiDelegate; the other keys and the URLs are left out.
     */
    public final MultiDelegate toCredentials() {
        return new MultiDelegate(appKey);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check makes equality exact-type only, so equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        UrlConfig that = (UrlConfig) o;
        return Objects.equals(productionKey, that.productionKey) &&
                Objects.equals(appKey, that.appKey) &&
                Objects.equals(deviceUrl, that.deviceUrl) &&
                Objects.equals(developmentKey, that.developmentKey) &&
                Objects.equals(contentUrl, that.contentUrl) &&
                Objects.equals(analyticsUrl, that.analyticsUrl);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(productionKey, appKey, deviceUrl, developmentKey, contentUrl, analyticsUrl);
    }
}
