package app.data;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;

import java.util.List;
import java.util.Set;

public interface HighlightRepository {

    /**
     * Returns a Set, so duplicate ids from the short list collapse into one entry.
     */
    Set<String> mergeUserInterests(List<String> shortListIds,
                                   int minCount,
                                   int maxCount);

    r0_2 fetchAdFreeStations();

    r0_2 fetchHighlightList(ListSystemName systemName, int count, DisplayType displayType);

    r0_2 getHighlightsUpdates(HighlightsRequest request);

    r0_2 fetchPodcastTeaserCarousel();

}
