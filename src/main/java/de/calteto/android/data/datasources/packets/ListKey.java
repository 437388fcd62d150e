/*
 * Key for a list identified by a ListSystemName. The string key and API interest both come from
 * the list itself, while cache duration is left to CachePolicy.
 */
package de.calteto.android.data.datasources.packets;

import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;

import app.data.cache.CachePolicy;

public class ListKey implements RepoKey
{
    private final ListSystemName mList;

    public ListKey( ListSystemName list )
    {
        mList = list;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return mList.hasApiInterest( );
    }

    @Override
    public String asStringKey( )
    {
        return mList.getIdentifier( );
    }

    @Override
    public boolean doesPrefetching( )
    {
        // This is a reference comparison: prefetching is on only for the PODCAST_PLAYLIST constant
        // of StaticPodcastListSystemName and off for every other list.
        return mList == StaticPodcastListSystemName.PODCAST_PLAYLIST;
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
        return "ListKey{" +
                "mList=" + mList +
                '}';
    }
}
