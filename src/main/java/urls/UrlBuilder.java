/*
 * Wraps one mutable Uri.Builder seeded from the base URL; each append changes it and returns this
 * for chaining.
 */
package urls;

import android.net.Uri;

/** Builds an API URL from a base URL and path segments. */
public final class UrlBuilder {
    private final Uri.Builder builder;

    public UrlBuilder(String baseUrl) {
        builder = Uri.parse(baseUrl).buildUpon();
    }

    public UrlBuilder appendPath(String segment) {
        builder.appendPath(segment);
        return this;
    }

    /**
     * appendPath encodes its segment, while this method takes path text that is already encoded.
     */
    public UrlBuilder appendEncodedPath(String path) {
        builder.appendEncodedPath(path);
        return this;
    }

    public UrlBuilder appendQueryParameter(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public Uri build() {
        return builder.build();
    }
}
