/*
 * Shows the full list for one list system name, with its header data loaded separately. Without a
 * system name it only shows progress. Otherwise it sets the toolbar title and, when no title was
 * given, requests header data. It then takes the list stream from stationListViewModel.itemCache,
 * creating it through playlistRepository the first time that name is requested, and hands it to
 * setListLiveData and a LiveDataDispatcher.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.di.AppComponentImpl;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.StaticPodcastListSystemName;
import de.calteto.android.domain.consts.StaticStationListSystemName;
import de.calteto.getpodcast.R;

import app.ui.fragments.FavoriteableFragment;
import app.ui.fragments.StateObserver;

import java.util.Objects;

import java.util.HashMap;

import logging.LogTree;
import logging.Logging;

import app.review.LiveDataDispatcher;

import app.viewmodel.BaseFavoritesViewModel;
import app.viewmodel.DetailViewModel;

public class PodcastDefaultFullListFragment extends FavoriteableFragment {

    public static final int VERSION = 0;

    /** The list view model (the DI graph's DetailViewModel): list data, cached lists and the podcast lists by name. */
    public DetailViewModel stationListViewModel;

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerController.get();
        // The value comes from the shuffleController provider and is cast, so that provider must
        // return a DetailViewModel or this throws ClassCastException.
        stationListViewModel = (DetailViewModel) appComponent.shuffleController.get();
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a system name there is nothing to query, so the progress indicator stays visible
        // and no observers are attached.
        if (getListSystemName() == null) {
            showProgress();
            //noinspection UnnecessaryReturnStatement
            return;
        }else{
            // A title passed in by the caller wins. Only without one does the fragment use the
            // generic podcasts title and request the list's header data, whose result reaches this
            // fragment through a StateObserver.
            if(title==null){
                setToolbarTitle(getString(R.string.word_podcasts));
                if (getView() != null) {
                    // do the query to get the item for the header information
                    if (getListSystemName() != null) {
                        stationListViewModel.podcastRepository.fetchPlayableListData(getListSystemName())
                                .observe(getViewLifecycleOwner(), new StateObserver(this, 2));
                    }
                }
            }else{
                setToolbarTitle(title);
            }}

        if (headerItem != null) {
            showHeader();
        } else {
            showLoadingPlaceholders();
        }

        // The station and podcast top lists are capped at 100 entries and shown numbered. Every
        // other name gets a plain list with a null limit.
        DisplayType displayType = DisplayType.LIST;
        Integer limit = null;
        if (getListSystemName() == StaticStationListSystemName.STATIONS_TOP
                || getListSystemName() == StaticPodcastListSystemName.PODCASTS_TOP) {
            limit = 100;
            displayType = DisplayType.NUMBERED_LIST;
        }

        PodcastListSystemName podcastListSystemName = (PodcastListSystemName) getListSystemName();
        LogTree logger = Logging.logger;
        logger.tag("f");
        logger.debug("getPodcastFullList called with: systemName = [%s]", podcastListSystemName);
        // lists are fetched once per system name and cached in the view model
        HashMap cache = stationListViewModel.itemCache;
        // The cache is keyed only by system name. The first visit builds the query from the
        // display type, sort order and limit chosen above, and later visits reuse that same
        // stream.
        if (!cache.containsKey(podcastListSystemName)) {
            cache.put(podcastListSystemName, stationListViewModel.playlistRepository.fetchPodcastListByName(
                    podcastListSystemName, displayType, BaseFavoritesViewModel.getSortBy(podcastListSystemName), limit));
        }
        LiveData liveData = (LiveData) cache.get(podcastListSystemName);
        // The entry can only be null here if the repository returned null, and requireNonNull
        // stops at this point rather than at observe.
        Objects.requireNonNull(liveData);
        setListLiveData(liveData);
        liveData.observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 11));
    }
}
