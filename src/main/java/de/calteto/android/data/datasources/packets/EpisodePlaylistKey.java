/*
 * Single-instance key for the episode playlist with a constant string key and no API interest.
 * CachePolicy decides both prefetching and cache duration.
 */
package de.calteto.android.data.datasources.packets;

import app.data.cache.CachePolicy;

public enum EpisodePlaylistKey implements RepoKey
{
    INSTANCE;

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    @Override
    public final long requestThresholdMillis( )
    {
        return CachePolicy.getCacheDuration( this );
    }

    @Override
    public String asStringKey( )
    {
        return "EpisodePlaylist";
    }

    @Override
    public boolean hasApiInterest( )
    {
        return false;
    }
}
