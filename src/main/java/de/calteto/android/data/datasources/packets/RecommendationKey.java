/*
 * Key for the recommendations of one PlayableType. The enum constant's name serves as the string
 * key, API interest is always reported, prefetching comes from CachePolicy, and the request
 * threshold is fixed.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableType;

import java.util.concurrent.TimeUnit;

import app.data.cache.CachePolicy;

public class RecommendationKey implements RepoKey
{
    private final PlayableType mType;

    public RecommendationKey( PlayableType type )
    {
        mType = type;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public String asStringKey( )
    {
        return mType.name( );
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    @Override
    public long requestThresholdMillis( )
    {
        // Three hours, that is 10800000 ms, whatever the type.
        return TimeUnit.HOURS.toMillis( 3 );
    }

    @Override
    public String toString( )
    {
        return "RecommendationKey{" +
                "mType=" + mType +
                '}';
    }
}
