/*
 * Declares highlight reads, each returned as raw LiveData, plus one direct call that merges
 * selected onboarding tags into a set of Tag, given minimum station and podcast list counts.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.models.Tag;
import de.calteto.android.domain.models.firebase.OnboardingTag;

import java.util.List;
import java.util.Set;

public interface HighlightRepository {

    /**
     * Returns a Set, so duplicate tags from the selected interests collapse into one entry.
     */
    Set<Tag> mergeUserInterests(List<OnboardingTag> selectedTags,
                                int minStationLists,
                                int minPodcastLists);

    LiveData fetchAdFreeStations();

    LiveData fetchHighlightList(ListSystemName systemName, int count, DisplayType displayType);

    /**
     * Takes Location2 from this package, not android.location.Location.
     */
    LiveData getHighlightsUpdates(Location2 location);

    LiveData fetchPodcastTeaserCarousel();

}
