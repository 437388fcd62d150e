package de.calteto.android.appbase.ui.fragment;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;

import app.ui.fragments.LocationListFragment;

import jo.b_2;
import jo.d_2;

public class PodcastLocalStationsFullListFragment extends LocationListFragment{

    /* Public Methods */
    @NonNull
    @Override
    public final LiveData createLiveData(@NonNull Location location) {
        // Each call starts a new fetch for the given location; nothing is cached here, unlike the
        // list fragments keyed by system name.
        b_2 logger = d_2.a;
        logger.s("f");
        logger.l("getPodcastsOfLocalStations called with: location = [%s]", location);
        return stationListViewModel.podcastRepository.fetchPodcastsOfLocalStations(location, DisplayType.LIST);
    }
}
