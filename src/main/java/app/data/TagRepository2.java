/*
 * Tag lookups by TagType: single tags, all tags of a type, shortlists and the playables carrying a
 * tag. It also offers a preload step and a synchronous key lookup.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

import java.util.List;
import java.util.Set;

public interface TagRepository2 {

    LiveData getTagOfType( String id, TagType podcastType );


    LiveData getTagsOfType( TagType stationType );

    void preloadPlayablesByTags(Set<Tag> ids );

    LiveData getPlayablesByTag( Tag tag, DisplayType stationId, Integer limit );


    LiveData getTagShortlistByConfig( int i, TagType podcastType );


    /**
     * Returns its keys directly instead of through LiveData; PlayableExtrasBuilder feeds playable
     * genres, topics and categories through it.
     */
    List<String> fetchTagKeysByValues(List<String> ids, TagType podcastType );
}
