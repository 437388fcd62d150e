/*
 * Links one playable of a given type to a list, with an optional position, as a value row; equals,
 * hashCode and toString each cover all four fields.
 */
package de.calteto.android.data.entities;

import androidx.annotation.NonNull;

import de.calteto.android.domain.consts.PlayableType;

import java.util.Objects;

/**
 * One row of PlayableListRelation: the playable (id, type) stands in the list at insertIndex, or
 * unordered where insertIndex is null.
 */
public class PlayableListRelation
{
    public long playableListId;
    @NonNull
    public String playableId;
    @NonNull
    public PlayableType playableType;
    /**
     * Boxed so the position can be null, which marks an unordered entry; it has to be compared
     * with Objects.equals, not ==.
     */
    public Integer insertIndex;

    public PlayableListRelation( long playableListId, @NonNull String playableId, @NonNull PlayableType playableType,
                                 Integer insertIndex )
    {
        this.playableListId = playableListId;
        this.playableId = playableId;
        this.playableType = playableType;
        this.insertIndex = insertIndex;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        PlayableListRelation that = (PlayableListRelation) o;
        // playableType is an enum, so == compares it, while insertIndex goes through
        // Objects.equals, where two nulls are equal and null against 0 is not; for example (1,
        // "a", STATION, null) and (1, "a", STATION, 0) are different rows.
        return playableListId == that.playableListId && playableId.equals( that.playableId )
                && playableType == that.playableType && Objects.equals( insertIndex, that.insertIndex );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( playableListId, playableId, playableType, insertIndex );
    }

    @Override
    public String toString()
    {
        return "PlayableListRelation{" +
                "playableListId=" + playableListId +
                ", playableId='" + playableId + '\'' +
                ", playableType=" + playableType +
                ", insertIndex=" + insertIndex +
                '}';
    }
}
