/*
 * Key for the now-playing data of a numeric list id. API interest is always reported, and refresh
 * and cache duration come from CachePolicy.
 */
package de.calteto.android.data.datasources.packets;

import app.data.cache.CachePolicy;

public class NowPlayingKey implements RepoKey
{
    private final long mListId;

    public NowPlayingKey( long listId )
    {
        mListId = listId;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public String asStringKey( )
    {
        // The long is rendered in decimal, so 42 becomes "42" and a negative id keeps its minus
        // sign.
        return String.valueOf( mListId );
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
        return "NowPlayingKey{" +
                "mListId=" + mListId +
                '}';
    }
}
