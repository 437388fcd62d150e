package app.data;

import android.location.Location;

import androidx.lifecycle.r0_2;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;

import java.util.Map;
import java.util.Set;

public interface PlayableRepository2 {

    r0_2 hasFavorites(PlayableType playableType);

    r0_2 fetchUnPagedFavorites(PlayableType type,
                               DisplayType displayType);

    r0_2 fetchFullPlayable(PlayableIdentifier identifier);

    r0_2 fetchFullPlayables(Set<String> ids,
                            PlayableType contentType);

    /**
     * Returns the Playable directly instead of an r0_2.
     */
    Playable fetchPlayableImmediate(String id, PlayableType contentType);

    r0_2 fetchPlayableListData(ListSystemName systemName);

    void setFavoriteValue(MediaIdentifier mediaIdentifier, boolean addToFavorites);

    /**
     * Overload of the MediaIdentifier version that takes a PlayableIdentifier.
     */
    void setFavoriteValue(PlayableIdentifier mediaIdentifier, boolean addToFavorites);

    /**
     * Maps each id to its favorite flag. Every entry uses the one playableType passed.
     */
    void setFavoriteValues(Map<String, Boolean> list, PlayableType playableType);

    void setSubscribedValue(PlayableIdentifier mediaIdentifier, boolean subscribed);

    void setSubscribedValues(Map<String, Boolean> values);

    r0_2 fetchPodcastsOfLocalStations(Location location, DisplayType displayType);

    /**
     * Same query as the overload above, plus a nullable Integer limit.
     */
    r0_2 fetchPodcastsOfLocalStations(Location location,
                                      DisplayType displayType,
                                      Integer limit);

    void refreshPlayableFull(PlayableIdentifier identifier);
}
