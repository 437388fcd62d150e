/*
 * Links one episode to one list at one position, as a value row; equality and hashing use all
 * three fields, so two rows match only when list, episode and position all agree.
 */
package de.calteto.android.data.entities;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * One row of EpisodeListRelation: the episode stands in the episode list at insertIndex.
 */
public class EpisodeListRelation
{
    public long episodeListId;
    @NonNull
    public String episodeId;
    public int insertIndex;

    public EpisodeListRelation( long episodeListId, @NonNull String episodeId, int insertIndex )
    {
        this.episodeListId = episodeListId;
        this.episodeId = episodeId;
        this.insertIndex = insertIndex;
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        EpisodeListRelation that = (EpisodeListRelation) o;
        // The same episode at two positions of one list gives two unequal rows, because
        // insertIndex takes part in equality.
        return episodeListId == that.episodeListId && insertIndex == that.insertIndex
                && episodeId.equals( that.episodeId );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( episodeListId, episodeId, insertIndex );
    }
}
