/*
 * Holds a titled list of podcast playlists read from JSON, identified by its system name. validate
 * requires a title and at least one element. PlayableListEntity offers a constructor that turns
 * one of these into a podcast playlist list.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;


public final class PodcastPlaylistListEntity implements DataListEntity<PlayableEntity>
{
    private static final String TAG = PodcastPlaylistListEntity.class.getSimpleName();

    @SerializedName( "systemName" )
    private String systemName;
    @SerializedName("title")
    private String title;
    /**
     * Read from "playables" or, alternatively, from "podcastPlaylists".
     */
    @SerializedName(value = "playables", alternate = "podcastPlaylists")
    private List<PlayableEntity> elements;

    public static boolean validate( final PodcastPlaylistListEntity entity ) {
        Objects.requireNonNull(entity);
        // A missing title throws NullPointerException rather than returning false.
        Objects.requireNonNull(entity.title);
        // Because getElements substitutes an empty list for null, the result is true only when at
        // least one element is present.
        return entity.getElements() != null && !entity.getElements().isEmpty();
    }

    @Override
    public boolean deepEquals( final DataEntity o ) {
        if ( equals(o) ) {
            final PodcastPlaylistListEntity that = (PodcastPlaylistListEntity) o;
            // Unlike PlayableListEntity, the elements are compared here, in order, through
            // PlayableEntity.equals, which looks at id and type.
            return  Objects.equals( systemName, that.systemName )
                    && Objects.equals( title, that.title )
                    && Objects.equals( elements, that.elements );
        }
        return false;
    }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        final PodcastPlaylistListEntity entity = (PodcastPlaylistListEntity) o;
        // Plain, case-sensitive string equality, where a null systemName matches only null. hashCode
        // uses the same field.
        return Objects.equals( systemName, entity.systemName );
    }

    @Override
    public List<PlayableEntity> getElements() {
        // The stored empty list is immutable, so adding to it throws
        // UnsupportedOperationException.
        if ( elements == null ) {
            elements = Collections.emptyList();
        }
        return elements;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(systemName);
    }

    public void setElements( final List<PlayableEntity> elements ) {
        this.elements = elements;
    }

    public void setSystemName( final String playlistId ) {
        this.systemName = playlistId;
    }

    public void setTitle( final String title ) {
        this.title = title;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PodcastPlaylistListEntity{");
        sb.append("systemName='").append(systemName).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", elements=");
        return sb.append(elements).append('}').toString();
    }
}
