/*
 * Holds two lists of strings, categories and languages, which Gson maps from keys of the same
 * names, and compares them as a value. equals checks both lists and hashCode hashes the same two,
 * so deepEquals adds nothing beyond equals.
 */
package de.calteto.android.data.entities.firebase;

import de.calteto.android.data.entities.DataEntity;

import java.util.Objects;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RemotePodcastTagShortList implements DataEntity
{

    @SerializedName (value = "categories")
    private List< String > categories;

    @SerializedName (value = "languages")
    private List< String > languages;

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
        final RemotePodcastTagShortList that = ( RemotePodcastTagShortList ) o;
        // Lists are compared element by element and in order, so the same entries in another order
        // make the objects unequal. A null list equals only a null list.
        return Objects.equals( categories, that.categories ) &&
                Objects.equals( languages, that.languages );
    }

    public List< String > getCategories()
    {
        return categories;
    }

    public List< String > getLanguages()
    {
        return languages;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(categories, languages);
    }

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder( "RemotePodcastTagShortList{" );
        sb.append( "categories=" ).append( categories );
        sb.append( ", languages=" ).append( languages );
        sb.append( '}' );
        return sb.toString();
    }
}
