/*
 * Holds the title currently playing on a station, deserialized from the "title" and "stationId"
 * keys. equals and hashCode are inherited, so only deepEquals compares content.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

public class NowPlayingEntity implements DataEntity
{

    @SerializedName( "title" )
    private String mTitle;

    @SerializedName( "stationId" )
    private String mStationId;


    @Override
    public boolean deepEquals( DataEntity o )
    {
        // Compares the station id and the title. It expects a NowPlayingEntity whose
        // station id is set.
        NowPlayingEntity entity = (NowPlayingEntity) o;
        // Passing any other DataEntity type throws ClassCastException. compareTo returning 0
        // matches String.equals, and two null titles count as equal.
        return entity.mStationId.compareTo( mStationId ) == 0
                && ( mTitle == null ? entity.mTitle == null : mTitle.equals( entity.mTitle ) );
    }

    public String getStationId()
    {
        return mStationId;
    }

    public String getTitle()
    {
        return mTitle;
    }

    @Override
    public String toString()
    {
        return "NowPlayingEntity{" +
                "mTitle='" + mTitle + '\'' +
                ", mStationId='" + mStationId + '\'' +
                '}';
    }
}
