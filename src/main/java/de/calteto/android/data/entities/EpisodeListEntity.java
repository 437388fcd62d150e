/*
 * Holds a list of episodes from the API, with an id, title, server modification time, total count
 * and a locally kept modification time. Gson fills the episodes from either an "episodes" or an
 * "elements" key. validate fails a list that has no episodes; otherwise it removes, in place, each
 * episode that EpisodeEntity.validate rejects. Identity is the numeric id, and deepEquals compares
 * only the metadata, not the episodes.
 */
package de.calteto.android.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import logging.Logger;
import logging.Logging;

public class EpisodeListEntity implements DataListEntity<EpisodeEntity>
{
    private static final String TAG = "EpisodeListEntity";

    @SerializedName( "id" )
    private long id;

    @SerializedName( "title" )
    private String title;

    @SerializedName( "lastModified" )
    private long lastModified;

    @SerializedName( "totalCount" )
    private int totalCount;

    /**
     * alternate lets both JSON shapes deserialize into this one field. If both keys appear, Gson
     * keeps whichever it reads last.
     */
    @SerializedName( value = "episodes", alternate = "elements" )
    private List<EpisodeEntity> elements;

    private long lastLocalModified;

    /**
     * Example: three episodes, one with an empty id. The result is true and two episodes remain.
     * If every episode is invalid, it still returns true, leaving an empty list. Removal goes
     * through the iterator, so the deserialized list must be mutable.
     */
    public static boolean validate( EpisodeListEntity list )
    {
        Objects.requireNonNull( list );
        boolean ok = true;

        // getElements turns a missing list into an empty one, so an absent key also fails here.
        // The immutable empty list is never iterated for removal.
        if ( list.getElements().isEmpty()  )
        {
            ok = false;
            Logger logger = Logging.LOGGER;
            logger.tag( TAG );
            logger.error( "API Data invalid, expected non-empty result, but found [%s]", list.getElements() );
        }
        else
        {
            // Drop invalid episodes, keep the rest
            Iterator<EpisodeEntity> iter = list.getElements().iterator();
            while ( iter.hasNext() )
            {
                EpisodeEntity entity = iter.next();
                if ( !EpisodeEntity.validate( entity ) )
                {
                    iter.remove();
                }
            }
        }

        return ok;
    }

    @Override
    public boolean deepEquals( DataEntity o )
    {
        if ( equals( o ) )
        {
            EpisodeListEntity list = (EpisodeListEntity) o;
            // Elements are left out, so two lists that differ only in their episodes count as
            // deep-equal.
            return Objects.equals( title, list.getTitle() )
                    && lastModified == list.getLastModified()
                    && totalCount == list.totalCount
                    && lastLocalModified == list.lastLocalModified;
        }
        else
        {
            return false;
        }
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
        EpisodeListEntity list = (EpisodeListEntity) o;
        return id == list.id;
    }

    @Override
    public List<EpisodeEntity> getElements()
    {
        // The shared immutable empty list is stored into the field, so adding to the returned list
        // throws until setElements replaces it.
        if ( elements == null )
        {
            elements = Collections.emptyList();
        }
        return elements;
    }

    public long getId()
    {
        return id;
    }

    public long getLastLocalModified()
    {
        return lastLocalModified;
    }

    public long getLastModified()
    {
        return lastModified;
    }

    public String getTitle()
    {
        return title;
    }

    public int getTotalCount()
    {
        return totalCount;
    }

    @Override
    public int hashCode()
    {
        // Hashes only id, which keeps it consistent with equals.
        return Objects.hash( id );
    }

    public void setElements( List<EpisodeEntity> elements )
    {
        this.elements = elements;
    }

    public void setId( long id )
    {
        this.id = id;
    }

    public void setLastLocalModified( long lastLocalModified )
    {
        this.lastLocalModified = lastLocalModified;
    }

    public void setLastModified( long lastModified )
    {
        this.lastModified = lastModified;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public void setTotalCount( int totalCount )
    {
        this.totalCount = totalCount;
    }

    @Override
    public String toString()
    {
        return "EpisodeListEntity{" +
                "id=" + id +
                ", title='" + title +
                "', lastModified=" + lastModified +
                ", totalCount=" + totalCount +
                ", lastLocalModified=" + lastLocalModified +
                ", elements=" + elements +
                '}';
    }
}
