/*
 * Key for one podcast playlist, whose id string serves directly as the string key. No API interest
 * is reported, and CachePolicy decides whether to prefetch and how long to cache.
 */
package de.calteto.android.data.datasources.packets;

import app.data.cache.CachePolicy;

public class PodcastPlaylistKey implements RepoKey
{
    private final String mPodcastPlaylistId;

    public PodcastPlaylistKey( String podcastPlaylistId )
    {
        mPodcastPlaylistId = podcastPlaylistId;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return false;
    }

    @Override
    public String asStringKey( )
    {
        // The id is returned as given, so a null id yields a null string key.
        return mPodcastPlaylistId;
    }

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
    public String toString( )
    {
        return "PodcastPlaylistKey{" +
                "mPodcastPlaylistId='" + mPodcastPlaylistId + '\'' +
                '}';
    }
}
