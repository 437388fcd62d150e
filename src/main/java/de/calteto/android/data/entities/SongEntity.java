/*
 * Holds one song entry parsed by Gson and cleans lists of such entries before they are used. The
 * list-level validate walks the list with an iterator and calls the per-song validate. That call
 * decides whether a song is kept and also replaces its null text fields with empty strings, so
 * kept songs never carry a null artist, title or rawInfo. equals and hashCode rest on artist and
 * title alone, while deepEquals also compares type and rawInfo for a full content check.
 */
package de.calteto.android.data.entities;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.Iterator;
import java.util.List;

import logging.Logger2;
import logging.Logging;

import com.google.gson.annotations.SerializedName;

public class SongEntity implements DataEntity
{

    private static final String TAG = SongEntity.class.getSimpleName();

    private String playableId;
    private PlayableType playableType;

    @SerializedName("artist")
    private String artist;
    @SerializedName("title")
    private String title;
    @SerializedName("type")
    private String type;
    /**
     * Gson fills this one field from whichever of the keys rawInfo, rawData or streamInfo the JSON
     * carries.
     */
    @SerializedName(value = "rawInfo", alternate = {"rawData", "streamInfo"})
    private String rawInfo;

    /**
     * Filters the list in place and returns whether anything is left. The list must support
     * Iterator.remove, so an immutable list fails at the first rejected song. Example: of three
     * songs, one has artist, title and rawInfo all null; the list shrinks to two and the method
     * returns true. A null list throws NullPointerException from requireNonNull.
     */
    public static boolean validate( List<SongEntity> songs )
    {
        Objects.requireNonNull(songs);

        // An empty input is logged as invalid API data and rejected before any iteration. A list
        // that only becomes empty through filtering returns false without a log line.
        if ( songs.isEmpty() )
        {
            Logger2 logger = Logging.tree;
            logger.tag(TAG);
            logger.log("API Data invalid, expected non-empty list");
            return false;
        }

        Iterator<SongEntity> iterator = songs.iterator();
        while ( iterator.hasNext() )
        {
            SongEntity song = iterator.next();
            // Besides testing the song, this call sets the kept song's null fields to empty
            // strings, so the caller's objects are changed.
            if ( !validate(song) )
            {
                iterator.remove();
            }
        }

        return !songs.isEmpty();
    }

    /**
     * Rejects a song only when artist, title and rawInfo are all null; any one of them being
     * present keeps it. Example: artist null, title "X", rawInfo null returns true and leaves
     * artist and rawInfo as "". type is neither checked nor defaulted.
     */
    public static boolean validate( SongEntity song )
    {
        Objects.requireNonNull(song);

        String artist = song.artist;
        String title = song.title;
        String rawInfo = song.rawInfo;

        if ( artist == null && title == null && rawInfo == null )
        {
            return false;
        }
        else
        {
            if ( artist == null )
            {
                song.artist = "";
            }

            if ( title == null )
            {
                song.title = "";
            }

            if ( rawInfo == null )
            {
                song.rawInfo = "";
            }
            return true;
        }
    }

    @Override
    public boolean deepEquals( DataEntity o )
    {
        // equals has already checked the exact class, so the cast below cannot fail.
        if ( !this.equals(o) )
        {
            return false;
        }
        SongEntity that = (SongEntity) o;
        return Objects
                .equals(this.artist, that.artist) && Objects
                .equals(this.title, that.title) && Objects
                .equals(this.type, that.type) && Objects
                .equals(this.rawInfo, that.rawInfo);
    }

    /**
     * Two songs are equal when artist and title match, with null matching null. type, rawInfo,
     * playableId and playableType are ignored, which keeps this consistent with hashCode.
     */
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
        SongEntity that = ( SongEntity ) o;
        return Objects.equals(this.artist, that.artist) && Objects
                .equals(this.title, that.title);
    }

    public String getArtist()
    {
        return this.artist;
    }

    public String getPlayableId()
    {
        return this.playableId;
    }

    public PlayableType getPlayableType()
    {
        return this.playableType;
    }

    public String getRawInfo()
    {
        return this.rawInfo;
    }

    public String getTitle()
    {
        return this.title;
    }

    public String getType()
    {
        return this.type;
    }

    @Override
    public int hashCode()
    {
        return java.util.Objects.hash(this.artist, this.title);
    }

    public void setArtist( String artist )
    {
        this.artist = artist;
    }

    public void setPlayableId( String playableId )
    {
        this.playableId = playableId;
    }

    public void setPlayableType( PlayableType playableType )
    {
        this.playableType = playableType;
    }

    public void setRawInfo( String rawInfo )
    {
        this.rawInfo = rawInfo;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    public void setType( String type )
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("SongEntity").append("{");
        sb.append("playableId='").append(playableId).append('\'');
        sb.append(", playableType=").append(playableType);
        sb.append(", artist='").append(artist).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", type='").append(type).append('\'');
        sb.append(", rawInfo='").append(rawInfo).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
