/*
 * Holds a named list of playables read from JSON, together with paging and display metadata. The
 * static validate overloads stamp the system name and inner type, then prune the elements that
 * PlayableEntity.validate rejects. This mutates the list in place and gives each surviving
 * playable the same type. Identity is the numeric id alone; deepEquals adds the metadata fields
 * but not the elements. A second constructor derives a podcast playlist list from a
 * PodcastPlaylistListEntity.
 */
package de.calteto.android.data.entities;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.google.gson.annotations.SerializedName;


public final class PlayableListEntity implements DataListEntity<PlayableEntity>
{
    private long   id;
    @SerializedName("systemName")
    private String systemName;
    /**
     * Type handed to every element during validation; it carries no JSON key annotation.
     */
    private PlayableType mInnerType;
    @SerializedName("title")
    private String title;
    private String dependency;
    @SerializedName("lastModified")
    private long   lastModified;
    private Long   lastLocalModified;
    /**
     * Excluded from equals, deepEquals and toString.
     */
    private int    mLastRequestedPage;
    @SerializedName("totalCount")
    private Integer totalCount;
    @SerializedName("displayType")
    private DisplayType displayType;

    /**
     * Accepts any of four keys for the element array. When none is present, the field stays null
     * until getElements replaces it.
     */
    @SerializedName(value = "playables", alternate = { "elements", "playableElements", "Playables" })
    private List<PlayableEntity> elements;

    /**
     * The system name is assigned before delegating. The delegate returns true unless it throws,
     * so this overload either returns true or throws NullPointerException.
     */
    public static boolean validate( final PlayableListEntity entity, final String systemName, final PlayableType type ) {
        Objects.requireNonNull(entity);
        Objects.requireNonNull(systemName);
        entity.setSystemName(systemName);
        return validate(entity, type);
    }

    public PlayableListEntity() {}

    public PlayableListEntity( final String systemName,
                               final List<PlayableEntity> elements,
                               final PlayableType type ) {
        this.systemName = systemName;
        this.elements = elements;
        this.mInnerType = type;
    }

    /**
     * Copies the name and title from the source list and fixes the inner type to PODCAST_PLAYLIST;
     * the source's own elements are not used. totalCount is the size of the given elements (three
     * playables give 3), so elements must not be null.
     */
    public PlayableListEntity( final PodcastPlaylistListEntity entity,
                               final List<PlayableEntity> elements,
                               final DisplayType displayType ) {
        this.systemName = entity.getSystemName();
        this.title = entity.getTitle();
        this.totalCount = elements.size();
        this.displayType = displayType;
        this.mInnerType = PlayableType.PODCAST_PLAYLIST;
        this.elements = elements;
    }

    /**
     * The inner type is assigned before validatePlayables checks it, so a null type leaves
     * mInnerType null and then throws. getElements turns a missing list into an empty one, which
     * passes with nothing removed.
     */
    public static boolean validate( final PlayableListEntity entity, final PlayableType type ) {
        entity.setInnerType(type);
        return validatePlayables(entity.getElements(), type);
    }

    // Removes invalid playables from the list in place
    public static boolean validatePlayables( final List<PlayableEntity> elements, final PlayableType type) {
        Objects.requireNonNull(elements);
        Objects.requireNonNull(type);
        // Iterator.remove drops entries during the loop, so the list must support removal whenever
        // an element is invalid. Example: elements with ids "a", "" and "b" leave "a" and "b",
        // both now carrying the given type.
        final Iterator<PlayableEntity> iterator = elements.iterator();
        while ( iterator.hasNext() ) {
            if ( !PlayableEntity.validate(iterator.next(), type) ) {
                iterator.remove();
            }
        }
        // Returns true however many entries were removed, even if the list ends up empty.
        return true;
    }

    @Override
    public boolean deepEquals( final DataEntity o ) {
        // equals(null) is false, so a null argument yields false before the cast.
        if ( equals(o) ) {
            final PlayableListEntity entity = (PlayableListEntity) o;
            return Objects.equals(systemName, entity.systemName)
                    && Objects.equals(title, entity.title)
                    && lastModified == entity.getLastModified()
                    && Objects.equals(totalCount, entity.totalCount)
                    && Objects.equals(displayType, entity.displayType)
                    && Objects.equals(dependency, entity.dependency)
                    && Objects.equals(mInnerType, entity.mInnerType)
                    && Objects.equals(lastLocalModified, entity.lastLocalModified);
        }
        return false;
    }

    @Override
    public boolean equals( final Object o ) {
        if ( this == o ) { return true; }
        if ( o == null || getClass() != o.getClass() ) { return false; }
        final PlayableListEntity that = (PlayableListEntity) o;
        // Example: two lists whose id was never set both hold 0 and are equal, whatever their
        // names or elements.
        return id == that.id;
    }

    public String getDependency() {
        return dependency;
    }

    public DisplayType getDisplayType() {
        return displayType;
    }

    @Override
    public List<PlayableEntity> getElements() {
        // The substituted empty list is immutable. It is stored, so later calls return the same
        // instance, and adding to it throws UnsupportedOperationException until setElements
        // replaces it.
        if ( elements == null ) {
            elements = Collections.emptyList();
        }
        return elements;
    }

    public long getId() {
        return id;
    }

    public PlayableType getInnerType() {
        return mInnerType;
    }

    public Long getLastLocalModified() {
        return lastLocalModified;
    }

    public long getLastModified() {
        return lastModified;
    }

    public int getLastRequestedPage() {
        return mLastRequestedPage;
    }

    public String getSystemName() {
        return systemName;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    @Override
    public int hashCode() {
        return Objects.hash( id );
    }

    public void setDependency( final String dependency ) {
        this.dependency = dependency;
    }

    public void setDisplayType( final DisplayType displayType ) {
        this.displayType = displayType;
    }

    public void setElements( final List<PlayableEntity> elements ) {
        this.elements = elements;
    }

    public void setId( final long id ) {
        this.id = id;
    }

    public void setInnerType( final PlayableType mInnerType ) {
        this.mInnerType = mInnerType;
    }

    public void setLastLocalModified( final Long lastLocalModified ) {
        this.lastLocalModified = lastLocalModified;
    }

    public void setLastModified( final long lastModified ) {
        this.lastModified = lastModified;
    }

    public void setLastRequestedPage( final int mLastRequestedPage ) {
        this.mLastRequestedPage = mLastRequestedPage;
    }

    public void setSystemName( final String systemName ) {
        this.systemName = systemName;
    }

    public void setTitle( final String title ) {
        this.title = title;
    }

    public void setTotalCount( final Integer totalCount ) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("PlayableListEntity{");
        sb.append("id=").append(id);
        sb.append(", systemName='").append(systemName).append('\'');
        sb.append(", innerType='").append(mInnerType).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", dependency='").append(dependency).append('\'');
        sb.append(", lastModified=").append(lastModified);
        sb.append(", lastLocalModified=").append(lastLocalModified);
        sb.append(", totalCount=").append(totalCount);
        sb.append(", displayType='").append(displayType).append('\'');
        sb.append(", elements=");
        return sb.append(elements).append('}').toString();
    }
}
