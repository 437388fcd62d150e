/*
 * Shows a short list of stations similar to the one named in the fragment arguments, and links to
 * the full list. readArguments must supply the PlayableIdentifier before onViewCreated runs;
 * onViewCreated fetches the similar stations by slug with this.limit and observes them with a
 * kind-2 FragmentObserver. The LiveData and the observer are kept in fields so that onDestroyView
 * can detach exactly that observer.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.tracking2.TrackableModule;
import app.viewmodel.DetailViewModel;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;

public class SimilarStationsFragment2 extends ObservedListFragment {
    public PlayableIdentifier playableIdentifier;

    @Override
    public final TrackableModule getStateStore() {
        return Module.STATIONS_SIMILAR;
    }

    @Override
    public final void onDestroyView() {
        // Detaches before the base teardown, and is skipped when no fetch was started.
        LiveData liveData = this.observedData;
        if (liveData != null) {
            Observer observer = this.dataObserver;
            if (observer != null) {
                liveData.removeObserver(observer);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        DetailViewModel detailViewModel = this.contentRepository;
        // A null identifier fails here, so the arguments must carry one.
        String slug = this.playableIdentifier.getSlug();
        int limit = this.limit;
        logging.LogTree logger = logging.Logging.logger;
        logger.tag("m");
        logger.debug("getSimilarStationsList called with: playableId = [%s], limit = [%d]", slug, limit);
        Integer limitValue = limit;
        // The middle argument is passed as null, and the limit is boxed to Integer.
        LiveData fetchSimilarStations = detailViewModel.contentRepository.fetchSimilarStations(slug, null, limitValue);
        this.observedData = fetchSimilarStations;
        this.dataObserver = new FragmentObserver(this, 2);
        fetchSimilarStations.observe(getViewLifecycleOwner(), this.dataObserver);
        updateTitle(getString(R.string.list_title_default_stations_similar));
    }

    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            // A null bundle leaves any earlier identifier in place.
            this.playableIdentifier = (PlayableIdentifier) bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }
    }

    @Override
    public final void showAllContent() {
        if (getView() != null) {
            // The arguments carry the system name and title, then the identifier, so the full
            // list opens for the same station.
            Bundle arguments = com.google.android.gms.internal.measurement.m4_2.c(this.systemName, false, this.title);
            arguments.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", this.playableIdentifier);
            androidx.navigation.Navigation.findNavController(getView()).navigate(R.id.nav_fragment_station_similar_full, arguments, com.google.android.gms.internal.measurement.m4_2.d);
        }
    }
}
