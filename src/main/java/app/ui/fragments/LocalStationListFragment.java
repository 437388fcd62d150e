/*
 * Supplies the location-based list with local stations: for each location passed to createLiveData
 * it logs the call and returns the repository's local-station LiveData in list display type.
 */
package app.ui.fragments;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import logging.Logger;
import logging.Logging;
import app.viewmodel.StationListViewModel;
import de.calteto.android.domain.consts.DisplayType;

public class LocalStationListFragment extends LocationListFragment
{

    @NonNull
    @Override
    public final LiveData createLiveData( Location location )
    {
        StationListViewModel viewModel = this.viewModel;
        Logger logger = Logging.logger;
        logger.tag( "f" );
        logger.debug( "getLocalStationFullList called with: location = [%s]", location );
        return viewModel.stationListRepository.fetchLocalStations( location, DisplayType.LIST );
    }
}
