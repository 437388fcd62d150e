package de.calteto.android.data.datasources.packets;

import app.data.cache.CachePolicy;

/**
 * The key of a repository request: names the data in the caches and says whether the API is
 * asked for it.
 */
public interface RepoKey
{
    String asStringKey();

    boolean hasApiInterest();

    /**
     * Whether the next page is loaded before it is asked for.
     */
    default boolean doesPrefetching()
    {
        return false;
    }

    /**
     * How long a stored answer counts as fresh before the API is asked again.
     */
    default long requestThresholdMillis()
    {
        return CachePolicy.getCacheDuration( this );
    }
}
