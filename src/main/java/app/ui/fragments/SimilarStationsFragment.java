/*
 * List of stations similar to the playable passed in the arguments. readArguments reads that
 * identifier. onViewCreated shows the header or loading placeholders, then observes the similar
 * stations fetched by the identifier's slug through a kind 1 FragmentObserver. Selecting a station
 * starts playback of the header item's playables with the chosen one.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.feedback2.ConfigHolder;
import app.list.PlayableListAdapter;
import app.ui.fragments2.PlaybackQueueHelper;
import app.ui2.PagedListFactory;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.StationListViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.getpodcast.R;
import logging.Logger2;
import logging.Logging;

public class SimilarStationsFragment extends FavoriteableFragment {
    public static final int DEFAULT_CODE_SIMILAR = 0;
    public PlayableIdentifier playableIdentifier;

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        this.preferences = appComponentImpl.preferencesProvider.get();
        this.settings = appComponentImpl.settingsHelper.get();
        this.playerViewModel = appComponentImpl.playerController.get();
        // The view model comes from the playback media controller provider and is cast to
        // StationListViewModel.
        this.viewModel = (StationListViewModel) appComponentImpl.playbackMediaController.get();
    }

    @Override
    public final void onMediaSelected(MediaIdentifier mediaIdentifier) {
        String listTitle;
        // Nothing happens without a header item or an identifier. Otherwise the adapter, if
        // present, is told the selected identifier before playback starts.
        if (this.headerItem != null && mediaIdentifier != null) {
            PlayableListAdapter playableListAdapter = this.adapter;
            if (playableListAdapter != null) {
                playableListAdapter.mediaIdentifier = mediaIdentifier;
            }
            // An empty or null title falls back to the default similar stations title string.
            if (TextUtils.isEmpty(this.title)) {
                listTitle = getString(R.string.list_title_default_stations_similar);
            } else {
                listTitle = this.title;
            }
            // Playback gets only the playables filtered out of headerItem, together with the
            // identifier, the title, this fragment and its player listener.
            PlaybackQueueHelper.playPlayableFromList(getActivity(), PagedListFactory.filterPlayables(this.headerItem), mediaIdentifier, listTitle, this, this.playerListener);
        }
    }

    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);
        if (bundle != null) {
            this.playableIdentifier = (PlayableIdentifier) bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        if (this.headerItem != null) {
            showHeader();
        } else {
            showLoadingPlaceholders();
        }
        StationListViewModel stationListViewModel2 = this.viewModel;
        // readArguments must have set playableIdentifier, since its slug is read here without a
        // null check.
        String slug = this.playableIdentifier.getSlug();
        DisplayType displayType = DisplayType.LIST;
        Logger2 logger2 = Logging.logger;
        logger2.setTag("f");
        logger2.log("getSimilarStationsFullList called with: playableId = [%s]", slug);
        setListLiveData(stationListViewModel2.stationListRepository.fetchSimilarStations(slug, displayType, null));
        // The observer is registered through setListObserver and then observed on the view's
        // lifecycle, so updates stop with the view.
        FragmentObserver fragmentObserver = new FragmentObserver(this, 1);
        setListObserver(fragmentObserver);
        getListLiveData().observe(getViewLifecycleOwner(), fragmentObserver);
    }
}
