/*
 * Holds five lists of strings for stations: cities, countries, languages, topics and genres, each
 * read by Gson from the JSON key of the same name. It is a plain value type: equals, hashCode and
 * toString all cover the same five lists, and deepEquals delegates to equals. RemoteTagShortList
 * nests it under the key radio.
 */
package de.calteto.android.data.entities.firebase;

import de.calteto.android.data.entities.DataEntity;

import java.util.Objects;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RemoteStationTagShortList implements DataEntity
{

    @SerializedName (value = "cities")
    private List< String > cities;

    @SerializedName (value = "countries")
    private List< String > countries;

    @SerializedName (value = "languages")
    private List< String > languages;

    @SerializedName (value = "topics")
    private List< String > topics;

    @SerializedName (value = "genres")
    private List< String > genres;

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
        final RemoteStationTagShortList that = ( RemoteStationTagShortList ) o;
        // Every list must match element by element and in order. A key missing from the JSON
        // leaves its field null, and null equals only null.
        return Objects.equals( cities, that.cities ) &&
                Objects.equals( countries, that.countries ) &&
                Objects.equals( languages, that.languages ) &&
                Objects.equals( topics, that.topics ) &&
                Objects.equals( genres, that.genres );
    }

    public List< String > getCities()
    {
        return cities;
    }

    public List< String > getCountries()
    {
        return countries;
    }

    public List< String > getGenres()
    {
        return genres;
    }

    public List< String > getLanguages()
    {
        return languages;
    }

    public List< String > getTopics()
    {
        return topics;
    }

    @Override
    public int hashCode()
    {
        // Uses the same five lists as equals, so equal objects hash alike. Changing a list after
        // the object has been put into a hash-based collection changes its hash.
        return Objects.hash( cities, countries, languages, topics, genres );
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "RemoteStationTagShortList{" );
        sb.append( "cities=" ).append( cities );
        sb.append( ", countries=" ).append( countries );
        sb.append( ", languages=" ).append( languages );
        sb.append( ", topics=" ).append( topics );
        sb.append( ", genres=" ).append( genres );
        sb.append( '}' );
        return sb.toString();
    }
}
