/*
 * Maps song entities field for field into Song models. mapSortTrim maps a list, drops null entries
 * and passes the result to CollectionUtils.trim with the given max; it does no sorting.
 */
package de.calteto.android.data.mappers;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.domain.models.Song;

import iol.session.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediaItemMapper
{
    public MediaItemMapper()
    {
    }

    @Nullable
    public Song map(@Nullable final SongEntity entity)
    {
        if (entity == null)
        {
            return null;
        }

        return new Song(entity.getArtist(), entity.getTitle(), entity.getType(), entity.getRawInfo());
    }

    @NonNull
    public List<Song> mapSortTrim(@Nullable final List<SongEntity> entities, @Nullable final Integer max)
    {
        // A null list returns an immutable empty list; an empty list goes through the loop and
        // then trim.
        if (entities == null)
        {
            return Collections.emptyList();
        }

        final List<Song> result = new ArrayList<>();
        for (SongEntity entity : entities)
        {
            Song config = map(entity);
            if (config != null)
            {
                result.add(config);
            }
        }

        return CollectionUtils.trim(result, max, 0);
    }
}
