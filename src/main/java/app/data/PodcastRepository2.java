/*
 * Extends PlayableRepository2 with podcast lists, recommendations, favorites, auto-download and
 * lookups by family or similarity. Only fetchLastFavoritePodcast returns its result directly;
 * every other read here returns raw LiveData.
 */
package app.data;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.Playable;

import java.util.Set;

public interface PodcastRepository2 extends PlayableRepository2 {

    LiveData fetchPodcastListByName(PodcastListSystemName systemName,
                                DisplayType displayType,
                                SortBy sortBy,
                                Integer limit);

    LiveData fetchRecommendations();

    /**
     * limit is a primitive int here, so null is impossible, unlike the boxed limit of
     * fetchPodcastListByName.
     */
    LiveData fetchPodcastFavorites(DisplayType displayType,
                               int limit);

    Playable fetchLastFavoritePodcast();

    /**
     * Overloads the inherited hasFavorites(PlayableType) with a form that takes no type.
     */
    LiveData hasFavorites();

    LiveData fetchAllPodcastFavorites(DisplayType displayType);

    void setAutoDownloadValue(PlayableIdentifier mediaIdentifier, boolean newValue);

    LiveData fetchPodcastsOfFamilies(Set<String> parentIds,
                                 DisplayType displayType,
                                 int limit);

    LiveData fetchSimilarPodcasts(String id, DisplayType displayType);
}
