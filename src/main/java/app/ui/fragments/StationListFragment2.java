/*
 * Shows a short station list fetched by system name, and opens the matching full list when
 * show-all is chosen. The LiveData for each system name is cached in the repository's item cache,
 * so fragments with the same name share one source. This fragment observes that source for as long
 * as its view lives.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;

import logging.Logger;
import androidx.navigation.Navigation;
import app.review.LiveDataDispatcher;
import app.viewmodel.BaseFavoritesViewModel;
import com.google.android.gms.internal.measurement.m4_2;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.getpodcast.R;

import java.util.HashMap;

public class StationListFragment2 extends ObservedListFragment {

    public static final int INITIAL_INDEX = 0;

    @Override
    public final void onViewCreated(final View view, final Bundle savedState) {
        super.onViewCreated(view, savedState);

        if (systemName != null) {
            final DisplayType type = displayType;
            Logger.ROOT.tag("m");
            Logger.ROOT.verbose("getShortStationsList called with: systemName = [%s], limit = [%d]", systemName, limit);
            // one cached list per system name
            final HashMap cache = contentRepository.itemCache;
            // Only the first fragment for a name fetches, so its display type, sort order and
            // limit apply to every later fragment with that name.
            if (!cache.containsKey(systemName)) {
                cache.put(systemName, contentRepository.contentRepository.fetchStationListByName(
                        systemName, type, BaseFavoritesViewModel.getSortBy(systemName), limit, true));
            }
            this.observedData = (LiveData) cache.get(systemName);
            this.dataObserver = new LiveDataDispatcher(this, 24);
            // Observed with the view lifecycle owner, so the observer stops when the view is
            // destroyed.
            observedData.observe(getViewLifecycleOwner(), dataObserver);

            observePlayableList();
        }
        else if (listData == null) {
            hideContent();
        }
    }

    @Override
    public final void showAllContent() {
        if (getView() != null) {
            // This is an identity comparison with the constant. The recents list opens with its
            // localized title and the flag true; every other name uses the fragment's own title
            // and false.
            if (systemName == StaticStationListSystemName.LAST_LISTENED_STATIONS) {
                final String screenTitle = getString(R.string.list_title_default_stations_recents);
                final Bundle args = m4_2.c(
                        systemName, true, screenTitle
                );
                Navigation.findNavController(getView()).navigate(
                        R.id.nav_fragment_station_recents_full, args, m4_2.d
                );
            }
            else {
                final Bundle args = m4_2.c(
                        systemName, false, title
                );
                Navigation.findNavController(getView()).navigate(
                        R.id.nav_fragment_station_default_full, args, m4_2.d
                );
            }
        }
    }
}
