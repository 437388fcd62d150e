/*
 * Lists stations near the device, using the last known coarse location when that permission is
 * already granted. onViewCreated either asks the fused location client for the last location,
 * registering LastLocationListener for success, cancellation and failure, or loads stations at
 * once without a location. In either case it also starts observing the playable list.
 * loadLocalStations fetches the stations for the given location, display type and limit, and
 * observes the result for the life of the view.
 */
package app.ui.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;
import logging.LogTree;
import logging.Logger;
import androidx.navigation.Navigation;
import app.review.LiveDataDispatcher;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import app.tracking2.TrackableModule;

import de.calteto.android.data.screen.Module;
import de.calteto.getpodcast.R;

/**
 * Displays a list of local stations.
 */
public class LocalStationsFragment extends ObservedListFragment
{

    public LocalStationsFragment()
    {
    }

    @Override
    public final @NonNull TrackableModule getStateStore()
    {
        return Module.STATIONS_LOCAL;
    }

    @Override
    public final void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // Without a context the location step is skipped entirely, but the playable list below is
        // still observed.
        if ( getContext() != null )
        {
            boolean alreadyGranted =
                    ContextCompat.checkSelfPermission( requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION )
                            == PackageManager.PERMISSION_GRANTED;

            // The permission is only checked here, never requested. Without it, stations are
            // fetched with a null location.
            if ( alreadyGranted )
            {
                Task lastLocationTask = LocationServices.getFusedLocationProviderClient( requireContext() ).getLastLocation();
                // Each listener is bound to the activity, so Play services removes it when the
                // activity stops.
                lastLocationTask.addOnSuccessListener( requireActivity(), new LastLocationListener( this ) );
                lastLocationTask.addOnCanceledListener( requireActivity(), new LastLocationListener( this ) );
                lastLocationTask.addOnFailureListener( requireActivity(), new LastLocationListener( this ) );
            }
            else
            {
                loadLocalStations( null );
            }
        }

        observePlayableList();
    }

    public final void loadLocalStations( @Nullable Location location )
    {
        // The location callback can arrive after the view is gone. getViewLifecycleOwner would
        // throw without a view, so the load is skipped instead.
        if ( getView() == null )
        {
            return;
        }

        // The returned LiveData is kept in observedData so its observers can be detached later.
        LogTree log = Logger.TREE;
        log.tag( "m" );
        log.verbose( "getLocalStationsList called with: location = [%s], limit = [%d], overrideTo = [%s]", location, limit, displayType );
        ( observedData = contentRepository.contentRepository.fetchLocalStations( location, displayType, limit ) )
                         .observe( getViewLifecycleOwner(), new LiveDataDispatcher( this, 8 ) );
    }

    @Override
    public final void showAllContent()
    {
        if ( getView() != null )
        {
            // The bundle is built from systemName, false and the title, and is passed to the
            // separate full-list destination.
            Bundle args = com.google.android.gms.internal.measurement.m4_2.c( systemName, false, title );
            Navigation.findNavController( getView() ).navigate( R.id.nav_fragment_station_local_full, args, com.google.android.gms.internal.measurement.m4_2.d );
        }
    }
}
