package app.data;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Tag;

import java.util.List;
import java.util.Set;

public interface TagRepository2 {

    r0_2 getTagOfType( String id, TagType podcastType );


    r0_2 getTagsOfType( TagType stationType );

    void preloadPlayablesByTags(Set ids );

    r0_2 getPlayablesByTag( Tag tag, DisplayType stationId, Integer limit );


    r0_2 getTagShortlistByConfig( int i, TagType podcastType );


    /**
     * Returns a plain List; PlayableExtrasBuilder skips the analytics key when
     * CollectionUtils.isEmpty reports this result empty.
     */
    List fetchTagKeysByValues(List ids, TagType podcastType );
}
