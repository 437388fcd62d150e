/*
 * Key for the favorites of one PlayableType. The enum constant's name serves as the string key,
 * API interest is never reported, and refresh and cache duration come from CachePolicy.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.PlayableType;

import app.data.cache.CachePolicy;

public class FavoriteKey implements RepoKey
{
    private final PlayableType mType;

    public FavoriteKey( PlayableType type )
    {
        mType = type;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return false;
    }

    @Override
    public String asStringKey( )
    {
        // A null type throws NullPointerException here, because name() is called on it.
        return mType.name( );
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    public PlayableType getType( )
    {
        return mType;
    }

    @Override
    public final long requestThresholdMillis( )
    {
        return CachePolicy.getCacheDuration( this );
    }

    @Override
    public String toString( )
    {
        return "FavoriteKey{" +
                "mType=" + mType +
                '}';
    }
}
