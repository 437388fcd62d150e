package app.data;

import androidx.lifecycle.LiveData;

/**
 * One accessor per screen, each taking no arguments and returning an LiveData.
 */
public interface ScreenStateProvider {

    LiveData getMyStationsScreenState();
    LiveData getMyPodcastsScreenState();
    LiveData getDiscoverStationScreenState();
    LiveData getDiscoverPodcastScreenState();
}
