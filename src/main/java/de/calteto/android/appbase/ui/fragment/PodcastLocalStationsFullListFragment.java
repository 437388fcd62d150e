/*
 * Supplies podcasts of local stations to a location-based list. For each location handed to
 * createLiveData, it logs the location and returns the repository stream of those podcasts as a
 * plain list.
 */
package de.calteto.android.appbase.ui.fragment;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.DisplayType;

import app.ui.fragments.LocationListFragment;

import logging.LogTree;
import logging.Logging;

public class PodcastLocalStationsFullListFragment extends LocationListFragment{

    /* Public Methods */
    @NonNull
    @Override
    public final LiveData createLiveData(@NonNull Location location) {
        LogTree logger = Logging.logger;
        logger.tag("f");
        logger.debug("getPodcastsOfLocalStations called with: location = [%s]", location);
        return viewModel.playableRepository.fetchPodcastsOfLocalStations(location, DisplayType.LIST);
    }
}
