package app.data;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.Playable;

import java.util.Set;

/**
 * Extends PlayableRepository2, so podcast queries sit beside the generic playable ones.
 */
public interface PodcastRepository2 extends PlayableRepository2 {

    r0_2 fetchPodcastListByName(PodcastListSystemName systemName,
                                DisplayType displayType,
                                SortBy sortBy,
                                Integer limit);

    r0_2 fetchRecommendations();

    /**
     * limit is an int here, unlike the nullable Integer in fetchPodcastListByName.
     */
    r0_2 fetchPodcastFavorites(DisplayType displayType,
                               int limit);

    Playable fetchLastFavoritePodcast();

    /**
     * No-argument overload beside the inherited hasFavorites(PlayableType).
     */
    r0_2 hasFavorites();

    r0_2 fetchAllPodcastFavorites(DisplayType displayType);

    void setAutoDownloadValue(PlayableIdentifier mediaIdentifier, boolean newValue);

    r0_2 fetchPodcastsOfFamilies(Set<String> parentIds,
                                 DisplayType displayType,
                                 int limit);

    r0_2 fetchSimilarPodcasts(String id, DisplayType displayType);
}
