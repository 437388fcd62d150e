/*
 * Builds the repository key for the tag set of one playable type. The enum constant's name serves
 * as the string key, and equality and hashing use only that type. Whether to prefetch is handed to
 * CachePolicy.shouldRefresh for this key. Repeated requests are held back by a seven-day
 * threshold.
 */
package de.calteto.android.data.datasources.packets;

import app.data.cache.CachePolicy;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

/**
 * Repository key for the tags of one playable type
 */
public class TagTypeKey implements RepoKey
{
    private final PlayableType mPlayableType;

    public TagTypeKey( PlayableType playableType )
    {
        mPlayableType = playableType;
    }

    @Override
    public String asStringKey()
    {
        return mPlayableType.name();
    }

    @Override
    public final boolean doesPrefetching()
    {
        // The result depends on CachePolicy's view of this key. It is final, so subclasses can't
        // override the prefetch decision.
        return CachePolicy.shouldRefresh( this );
    }

    @Override
    public long requestThresholdMillis()
    {
        // Seven days, which is 7 × 24 × 60 × 60 × 1000 = 604800000 ms.
        return TimeUnit.DAYS.toMillis( 7 );
    }

    @Override
    public boolean hasApiInterest()
    {
        return true;
    }


    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        TagTypeKey tagType = (TagTypeKey) o;
        // Enum constants are singletons, so reference comparison is enough. Two keys with a null
        // type are also equal.
        return mPlayableType == tagType.mPlayableType;
    }

    public PlayableType getPlayableType()
    {
        return mPlayableType;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( mPlayableType );
    }

    @Override
    public String toString()
    {
        return "TagTypeKey{" +
                "mPlayableType=" + mPlayableType +
                '}';
    }
}
