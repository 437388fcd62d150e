/*
 * Key for one search, identified by search type, term, language filter and time filter. All four
 * fields feed the string key, equals and hashCode. API interest is always reported, and requests
 * count as recent for a fixed ten seconds.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.SearchType;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

import app.data.cache.CachePolicy;

public final class SearchKey implements RepoKey
{
    private final SearchType mSearchType;
    private final String mSearchTerm;
    private final String mFilterLanguage;
    private final long mFilterTime;

    public SearchKey(
            SearchType searchType,
            String searchTerm,
            String filterLanguage,
            long filterTime )
    {
        mSearchType = searchType;
        mSearchTerm = searchTerm;
        mFilterLanguage = filterLanguage;
        mFilterTime = filterTime;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public String asStringKey( )
    {
        // The parts are concatenated with no separator, and a null part appears as "null". For a
        // type named NAME, term "rock", language "en" and time 0, the key is "NAMErocken0".
        return mSearchType.name( ) +
                mSearchTerm +
                mFilterLanguage+
                mFilterTime;
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }

        // Because the class is final, this exact class check accepts the same objects an
        // instanceof check would.
        if ( o == null || SearchKey.class != o.getClass( ) )
        {
            return false;
        }

        SearchKey searchKey = ( SearchKey ) o;

        // Term and language are compared null-safely and the type by reference, so two keys whose
        // types are both null also match.
        return ( mSearchType == searchKey.mSearchType ) &&
                Objects.equals( mSearchTerm, searchKey.mSearchTerm ) &&
                Objects.equals( mFilterLanguage, searchKey.mFilterLanguage ) &&
                ( mFilterTime == searchKey.mFilterTime );
    }

    public String getFilterLanguage( )
    {
        return mFilterLanguage;
    }

    public long getFilterTime( )
    {
        return mFilterTime;
    }

    public String getSearchTerm( )
    {
        return mSearchTerm;
    }

    public SearchType getSearchType( )
    {
        return mSearchType;
    }

    @Override
    public int hashCode( )
    {
        return Objects.hash( mSearchType, mSearchTerm, mFilterLanguage, mFilterTime );
    }

    @Override
    public long requestThresholdMillis( )
    {
        // Ten seconds, that is 10000 ms.
        return TimeUnit.SECONDS.toMillis( 10 );
    }

    @Override
    public String toString( )
    {
        return "SearchKey{" +
                "mSearchType=" + mSearchType +
                ", mSearchTerm='" + mSearchTerm + '\'' +
                ", mFilterLanguage='" + mFilterLanguage + '\'' +
                ", mFilterTime='" + mFilterTime + '\'' +
                '}';
    }
}
