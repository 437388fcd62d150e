package app.data;

import androidx.lifecycle.r0_2;

/**
 * One accessor per screen, each taking no arguments and returning an r0_2.
 */
public interface ScreenStateProvider {

    r0_2 getMyStationsScreenState();
    r0_2 getMyPodcastsScreenState();
    r0_2 getDiscoverStationScreenState();
    r0_2 getDiscoverPodcastScreenState();
}
