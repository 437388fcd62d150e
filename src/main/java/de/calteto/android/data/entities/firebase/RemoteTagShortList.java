/*
 * Top-level short list that pairs podcast lists, read from the JSON key podcast, with station
 * lists, read from the key radio. Its equals defers to the nested types' equals, which compare
 * every list they hold, so one call compares the whole tree. That is why deepEquals can reuse
 * equals.
 */
package de.calteto.android.data.entities.firebase;

import de.calteto.android.data.entities.DataEntity;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class RemoteTagShortList implements DataEntity
{

    @SerializedName (value = "podcast")
    private RemotePodcastTagShortList podcastLists;

    @SerializedName (value = "radio")
    private RemoteStationTagShortList stationLists;

    @Override
    public boolean deepEquals( DataEntity o )
    {
        // equals already compares all fields
        return equals( o );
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
        final RemoteTagShortList that = ( RemoteTagShortList ) o;
        // Either part may be null when its key is missing from the JSON. Objects.equals then
        // treats two nulls as equal, and a null against a value as unequal.
        return Objects.equals( podcastLists, that.podcastLists ) &&
                Objects.equals( stationLists, that.stationLists );
    }

    public RemotePodcastTagShortList getPodcastLists()
    {
        return podcastLists;
    }

    public RemoteStationTagShortList getStationLists()
    {
        return stationLists;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( podcastLists, stationLists );
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "RemoteTagShortList{" );
        sb.append( "podcastLists='" ).append( podcastLists ).append( '\'' );
        sb.append( ", stationLists='" ).append( stationLists ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
