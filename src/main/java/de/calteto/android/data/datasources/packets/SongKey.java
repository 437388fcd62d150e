/*
 * Key for the song data of one station. The station id serves as the string key, API interest is
 * always reported, refresh is delegated to CachePolicy, and the threshold is a fixed three
 * minutes.
 */
package de.calteto.android.data.datasources.packets;

import java.util.concurrent.TimeUnit;

import app.data.cache.CachePolicy;

public class SongKey implements RepoKey
{
    private final String mStationId;

    public SongKey( String stationId )
    {
        mStationId = stationId;
    }

    @Override
    public boolean hasApiInterest( )
    {
        return true;
    }

    @Override
    public String asStringKey( )
    {
        return mStationId;
    }

    @Override
    public final boolean doesPrefetching( )
    {
        return CachePolicy.shouldRefresh( this );
    }

    @Override
    public long requestThresholdMillis( )
    {
        // Three minutes, that is 180000 ms.
        return TimeUnit.MINUTES.toMillis( 3 );
    }

    @Override
    public String toString( )
    {
        return "SongKey{" +
                "mStationId='" + mStationId + '\'' +
                '}';
    }
}
