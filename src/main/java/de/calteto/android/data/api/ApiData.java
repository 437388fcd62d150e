/*
 * Wraps a repo data item with the count and offset of one page of an API request. Instances come
 * only from make, since the constructor is private. The constructor copies key, limit and
 * dependency from the given RepoData into the superclass, and equals, hashCode and toString
 * combine those superclass values with count and offset.
 */
package de.calteto.android.data.api;

import de.calteto.android.data.datasources.packets.RepoData;
import de.calteto.android.data.datasources.packets.RepoKey;

import java.util.Objects;

/**
 * Data needed to contact the API: the key, limit and dependency of the given repo data
 * together with the count and offset of the requested page.
 */
@SuppressWarnings({"ConstantConditions", "unused"})
public final class ApiData<K extends RepoKey> extends RepoData<K>
{
    private final int mCount;
    private final int mOffset;

    // Only key, limit and dependency are taken from repoData, so repoData must be non-null or the
    // getKey call throws a NullPointerException.
    private ApiData( RepoData<K> repoData, int count, int offset )
    {
        super( repoData.getKey(), repoData.getLimit(), repoData.getDependency() );

        mCount  = count;
        mOffset = offset;
    }

    public static <K extends RepoKey> ApiData<K> make( RepoData<K> data, int count, int offset )
    {
        return new ApiData<>( data, count, offset );
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        // Comparing getClass rather than using instanceof means an ApiData never equals an object
        // of another class, even a plain RepoData with the same key.
        if ( o == null || getClass() != o.getClass() ) return false;
        if ( !super.equals( o ) ) return false;
        ApiData<?> apiData = ( ApiData<?> ) o;
        return  mCount == apiData.mCount
                && mOffset == apiData.mOffset;
    }

    public int getCount()
    {
        return mCount;
    }

    public int getOffset()
    {
        return mOffset;
    }

    @Override
    public int hashCode()
    {
        // Includes count and offset so that two requests differing only in page, for example
        // offset 0 and offset 20, are unequal and normally hash differently.
        return Objects.hash( super.hashCode(), mCount, mOffset );
    }

    @Override
    public String toString()
    {
        return "ApiData{" +
                super.toString() +
                "mCount="  + mCount +
                ", mOffset=" + mOffset +
                '}';
    }
}
