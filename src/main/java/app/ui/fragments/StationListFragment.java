/*
 * Shows the full station list for the list system name given to the fragment, and shows progress
 * instead when there is none. The list LiveData comes from the station list view model and is
 * observed for the view's lifetime. Selecting an item marks it in the adapter and starts playback
 * from the playable items of the loaded list.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.android.domain.consts.StationListSystemName;
import de.calteto.getpodcast.R;

import app.feedback2.ConfigHolder;
import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.review.LiveDataDispatcher;
import app.ui.fragments2.PlaybackQueueHelper;
import app.ui2.PagedListFactory;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.StationListViewModel;

/**
 * A list of Stations.
 */
public class StationListFragment extends FavoriteableFragment {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final String getFragmentTitle() {
        // A null or empty title falls back to the generic radio stations string.
        return TextUtils.isEmpty(title) ? getString(R.string.word_radio_stations) : title;
    }

    @Override
    public final void injectDependencies(@NonNull AppComponentImpl injector) {
        preferences = injector.preferencesProvider.get();
        settings = injector.settingsHelper.get();
        playerViewModel = injector.playerViewModelProvider.get();
        viewModel = (StationListViewModel) injector.stationListViewModelProvider.get();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getListSystemName() != null) {
            // A header that is already loaded is shown at once; otherwise loading placeholders are
            // shown.
            if (headerItem != null) {
                showHeader();
            } else {
                showLoadingPlaceholders();
            }
            final ListSystemName name = getListSystemName();
            final StaticStationListSystemName stationsTop = StaticStationListSystemName.STATIONS_TOP;
            // The two top lists, stations or podcasts, get a numbered display and a cap of 100.
            // For example, STATIONS_TOP gives (100, NUMBERED_LIST), while any other name gives
            // null for both.
            final DisplayType displayType = name != stationsTop && name != StaticPodcastListSystemName.PODCASTS_TOP
                    ? null : DisplayType.NUMBERED_LIST;
            final Integer numberOfItems = name == stationsTop || name == StaticPodcastListSystemName.PODCASTS_TOP
                    ? Integer.valueOf(100) : null;
            setListLiveData(viewModel.getStationFullList((StationListSystemName) getListSystemName(), numberOfItems, displayType));
            setListObserver(new LiveDataDispatcher(this, 23));
            // Observing with the view lifecycle owner ends the observation when the view is
            // destroyed.
            getListLiveData().observe(getViewLifecycleOwner(), getListObserver());
        } else {
            showProgress();
        }
    }

    @Override
    public final void onMediaSelected(@Nullable MediaIdentifier mediaIdentifier) {
        if (mediaIdentifier == null) {
            return;
        }

        // The adapter may not exist yet; when it does, it gets the selected identifier.
        if (this.adapter != null) {
            adapter.mediaIdentifier = mediaIdentifier;
        }

        // Playback gets only the playable entries filtered from headerItem, together with the
        // chosen identifier and the fragment title.
        PlaybackQueueHelper.playPlayableFromList(this.getActivity(), PagedListFactory.filterPlayables(headerItem),
                mediaIdentifier, getFragmentTitle(), this, playerListener);
    }

}
