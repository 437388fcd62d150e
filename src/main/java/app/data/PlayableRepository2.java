/*
 * Declares playable reads and writes that repository subtypes such as PodcastRepository2 inherit.
 * Reads return raw LiveData except fetchPlayableImmediate. Favorite and subscription state is
 * written either one item at a time or as a map in a single call.
 */
package app.data;

import android.location.Location;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;

import java.util.Map;
import java.util.Set;

public interface PlayableRepository2 {

    LiveData hasFavorites(PlayableType playableType);

    LiveData fetchUnPagedFavorites(PlayableType type,
                               DisplayType displayType);

    LiveData fetchFullPlayable(PlayableIdentifier identifier);

    /**
     * Ids come as a Set, so a duplicate id is asked for only once.
     */
    LiveData fetchFullPlayables(Set<String> ids,
                            PlayableType contentType);

    /**
     * Returns the Playable directly instead of an LiveData.
     */
    Playable fetchPlayableImmediate(String id, PlayableType contentType);

    LiveData fetchPlayableListData(ListSystemName systemName);

    /**
     * Overloaded on identifier type, so each call site picks the MediaIdentifier or
     * PlayableIdentifier form at compile time.
     */
    void setFavoriteValue(MediaIdentifier mediaIdentifier, boolean addToFavorites);

    void setFavoriteValue(PlayableIdentifier mediaIdentifier, boolean addToFavorites);

    /**
     * One PlayableType applies to every id-to-flag entry in the map.
     */
    void setFavoriteValues(Map<String, Boolean> list, PlayableType playableType);

    void setSubscribedValue(PlayableIdentifier mediaIdentifier, boolean subscribed);

    void setSubscribedValues(Map<String, Boolean> values);

    LiveData fetchPodcastsOfLocalStations(Location location, DisplayType displayType);

    /**
     * Adds a boxed Integer limit, which admits null, to the two-argument form.
     */
    LiveData fetchPodcastsOfLocalStations(Location location,
                                      DisplayType displayType,
                                      Integer limit);

    void refreshPlayableFull(PlayableIdentifier identifier);
}
