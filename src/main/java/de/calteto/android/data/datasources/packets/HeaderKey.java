/*
 * Key for the header of a list identified by a ListSystemName. The list's identifier serves as the
 * string key, no API interest is reported, and caching is left to CachePolicy.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.ListSystemName;

import java.util.Objects;

import app.data.cache.CachePolicy;

public class HeaderKey implements RepoKey
{
    private final ListSystemName mList;

    public HeaderKey( ListSystemName list )
    {
        mList = list;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return false;
    }

    @Override
    public String asStringKey( )
    {
        return mList.getIdentifier( );
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    public ListSystemName getList( )
    {
        return mList;
    }

    @Override
    public final long requestThresholdMillis( )
    {
        return CachePolicy.getCacheDuration( this );
    }

    @Override
    public String toString( )
    {
        return "HeaderKey{" +
                "mList=" + mList +
                '}';
    }

    /**
     * Two HeaderKeys are equal when they wrap equal lists, so separately created keys for the same
     * list match in equality-based collections and in RepoData.equals. hashCode uses the same
     * single field to stay consistent with equals.
     */
    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass( ) != o.getClass( ) ) return false;
        HeaderKey headerKey = ( HeaderKey ) o;
        return Objects.equals( mList, headerKey.mList );
    }

    @Override
    public int hashCode( )
    {
        return Objects.hash( mList );
    }
}
