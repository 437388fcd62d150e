package de.calteto.android.data.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import de.calteto.android.data.screen.PodcastDiscoverState;
import de.calteto.android.data.screen.PodcastMineState;
import de.calteto.android.data.screen.StationDiscoverState;
import de.calteto.android.data.screen.StationMineState;

import app.data.ScreenStateProvider;

import logging.Logging;

/**
 * Repository holding the states of the discover and mine screens for stations and podcasts.
 */
public class ScreenStateRepository extends Repository implements ScreenStateProvider {

    private static final String TAG = ScreenStateRepository.class.getSimpleName();

    /**
     * One LiveData per screen, kept for the repository's lifetime so every caller observes the
     * same instance.
     */
    private final MutableLiveData mMyPodcastsStateData;
    private final MutableLiveData mMyStationStateData;
    private final MutableLiveData mDiscoverStationState;
    private final MutableLiveData mDiscoverPodcastState;

    public ScreenStateRepository() {

        Logging.logger.tag(TAG);
        Logging.logger.debug("ScreenStateRepository:init");

        mMyPodcastsStateData = new MutableLiveData();
        mMyStationStateData = new MutableLiveData();
        mDiscoverStationState = new MutableLiveData();
        mDiscoverPodcastState = new MutableLiveData();
    }

    /**
     * Returns the state of the my stations screen
     */
    @Override
    public LiveData getMyStationsScreenState() {
        // Each call replaces the state with a fresh instance, which resets it for all current
        // observers. setValue requires the main thread.
        StationMineState state = new StationMineState();
        mMyStationStateData.setValue(state);
        return mMyStationStateData;
    }

    /**
     * Returns the state of the my podcasts screen
     */
    @Override
    public LiveData getMyPodcastsScreenState() {
        PodcastMineState state = new PodcastMineState();
        mMyPodcastsStateData.setValue(state);
        return mMyPodcastsStateData;
    }

    /**
     * Returns the state of the discover station screen
     */
    @Override
    public LiveData getDiscoverStationScreenState() {
        StationDiscoverState state = new StationDiscoverState();
        mDiscoverStationState.setValue(state);
        return mDiscoverStationState;
    }

    /**
     * Returns the state of the discover podcast screen
     */
    @Override
    public LiveData getDiscoverPodcastScreenState() {
        PodcastDiscoverState state = new PodcastDiscoverState();
        mDiscoverPodcastState.setValue(state);
        return mDiscoverPodcastState;
    }
}
