/*
 * Shows podcasts of local stations as a carousel. On view creation it checks the coarse-location
 * permission, and when it is granted it asks the fused location provider for the last known
 * location. Otherwise it loads with no location. Each path ends in loadLocalPodcasts, which
 * fetches through the view model's podcast repository and observes the result on the view
 * lifecycle. Without a system name nothing loads and the content is hidden, and showAllContent
 * opens the full list for the same system name and title.
 */
package app.ui.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import app.review.LiveDataDispatcher;
import app.tracking2.TrackableModule;
import app.viewmodel.DetailViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.getpodcast.R;
import iol.session.AlarmPermissionConstants;

public class LocalPodcastsFragment extends ObservedListFragment {

    public static final int LOG_TAG_ID;

    static {
        LOG_TAG_ID = 0;
    }

    @Override
    public final TrackableModule getStateStore() {
        return de.calteto.android.data.screen.Module.PODCASTS_OF_LOCAL_STATIONS;
    }

    public final void loadLocalPodcasts(Location location) {
        // Location callbacks can arrive after the view is gone. Returning early avoids
        // getViewLifecycleOwner, which throws when there is no view.
        if (getView() == null) {
            return;
        }
        logging.LogTree tree = logging.Logging.logger;
        tree.tag("c3");
        tree.debug("doLoadLocalData called with: location = [%s]", location);
        DetailViewModel detailViewModel = this.contentRepository;
        int i10 = this.limit;
        tree.tag("m");
        tree.debug("getPodcastsOfLocalStations called with: location = [%s], limit = [%d]", location, i10);
        DisplayType displayType = DisplayType.CAROUSEL;
        // The limit field is boxed for the repository call. The same value is logged just above.
        Integer limit = i10;
        // Each call adds a new observer bound to the view lifecycle, so LiveData removes it when
        // the view is destroyed.
        detailViewModel.podcastRepository.fetchPodcastsOfLocalStations(location, displayType, limit).observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 16));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        updateTitle(this.title);
        // Without a system name no load starts at all; the content stays hidden.
        if (this.systemName == null) {
            hideContent();
        } else if (getContext() != null) {
            Context context = requireContext();
            int permissionCode = AlarmPermissionConstants.PERMISSION_CODE;
            // Without the permission the list still loads, just without a location.
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                Context locationContext = requireContext();
                com.google.android.gms.common.api.Api locationApi = com.google.android.gms.location.LocationServices.API;
                // The task completes asynchronously. The listeners are registered with the
                // activity, so Play services drops them when the activity stops.
                com.google.android.gms.tasks.Task lastLocationTask = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(locationContext).getLastLocation();
                lastLocationTask.addOnSuccessListener(requireActivity(), new LastLocationCallback(this));
                lastLocationTask.addOnCanceledListener(requireActivity(), new LastLocationCallback(this));
                lastLocationTask.addOnFailureListener(requireActivity(), new LastLocationCallback(this));
            } else {
                loadLocalPodcasts(null);
            }
        }
    }

    @Override
    public final void showAllContent() {
        // Finding the NavController needs the view, so without a view the request is ignored.
        if (getView() != null) {
            Bundle bundle = com.google.android.gms.internal.measurement.m4_2.c(this.systemName, false, this.title);
            androidx.navigation.Navigation.findNavController(getView()).navigate(R.id.nav_fragment_podcasts_of_local_full, bundle, com.google.android.gms.internal.measurement.m4_2.d);
        }
    }
}
