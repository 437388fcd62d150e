/*
 * Cache and request key for a detail fetch of one or several ids of a given DetailType. The ids
 * string serves as the key, API interest is always reported, and prefetching is left to
 * CachePolicy.
 */
package de.calteto.android.data.datasources.packets;

import java.util.Collection;
import java.util.concurrent.TimeUnit;

import app.data.cache.CachePolicy;

import util.ViewBindings;

public class DetailKey implements RepoKey
{
    private final String mIdString;
    private final DetailType mType;

    public DetailKey( String id, DetailType type )
    {
        mIdString = id;
        mType = type;
    }

    /**
     * Use this constructor when you intend to fetch by multiple ids.
     */
    public DetailKey( Collection<String> ids, DetailType type )
    {
        // ViewBindings.joinIds merges the ids into one string, so the key covers the whole set in
        // the collection's iteration order.
        this( ViewBindings.joinIds( ids ), type );
    }

    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public String asStringKey( )
    {
        return mIdString;
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    public DetailType getType( )
    {
        return mType;
    }

    @Override
    public long requestThresholdMillis( )
    {
        // Five minutes, that is 300000 ms, for every detail key.
        return TimeUnit.MINUTES.toMillis( 5 );
    }

    @Override
    public String toString( )
    {
        return "DetailKey{" +
                "mIdString='" + mIdString + '\'' +
                ", mType=" + mType +
                '}';
    }

    public enum DetailType
    {
        PLAYABLE,
        EPISODE
    }
}
