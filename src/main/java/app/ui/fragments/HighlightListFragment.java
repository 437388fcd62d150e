/*
 * Shows one highlight list picked by systemName. injectDependencies fills the settings, player,
 * factory and view models from the app component. onViewCreated then takes the LiveData for that
 * list name from the view model's itemCache, fetching it only on a cache miss, and observes it
 * with StationListObserver kind 1, which hands each result to applyListData. The LiveData and
 * observer are kept in observedData and dataObserver so onDestroyView can detach them.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.di.AppComponentImpl;
import app.viewmodel.ExternalListViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.ListSystemName;
import logging.Logger2;
import logging.Logging;

import java.util.HashMap;

public class HighlightListFragment extends ModuleListFragment2 {

    public static final int SCREEN_ID;
    public ExternalListViewModel highlightsViewModel;

    static {
        SCREEN_ID = 0;
    }

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        this.preferences = appComponent.appSettingsProvider.get();
        this.playerViewModel = appComponent.playerViewModelProvider.get();
        this.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponent.viewModelFactoryProvider.get();
        this.contentRepository = (app.viewmodel.DetailViewModel) appComponent.shuffleController.get();
        this.highlightsViewModel = (ExternalListViewModel) appComponent.searchViewModel.get();
    }

    @Override
    public final Observer getPrimaryObserver() {
        // The primary observer is kind 0, which receives IdNamePair events and acts only in list
        // display types.
        return new StationListObserver(this, 0);
    }

    @Override
    public final void onDestroyView() {
        // Both fields stay null when systemName was null at view creation, so the check avoids
        // detaching nothing.
        if (observedData != null && dataObserver != null) {
            observedData.removeObserver(dataObserver);
        }
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hideFooter();
        if (this.systemName != null) {
            Logger2 logger = Logging.LOGGER;
            logger.tag("n1");
            logger.info("loadData called");

            final ExternalListViewModel highlightsViewModel = this.highlightsViewModel;
            final ListSystemName highlightListName = this.systemName;

            final int limit = this.limit;
            final DisplayType displayType = this.displayType;

            logger.info("getHighlights with: highlightListName = [%s], limit = [%d], displayType = [%s]",
                    highlightListName, limit, displayType);
            // one live data per list name is cached in the view model
            final HashMap highlightLists = highlightsViewModel.itemCache;
            // The fetch runs only on a cache miss, so a later view with the same list name reuses
            // the existing LiveData, and its limit and displayType are not applied again.
            if (!highlightLists.containsKey(highlightListName)) {
                highlightLists.put(highlightListName,
                        highlightsViewModel.externalListRepository.fetchHighlightList(highlightListName, limit, displayType));
            }
            final LiveData highlightList = observedData = (LiveData) highlightLists.get(highlightListName);
            // A new observer is created for each view, while the cached LiveData survives across
            // views.
            dataObserver = new StationListObserver(this, 1);
            highlightList.observe(getViewLifecycleOwner(), dataObserver);
            observePlayableList();
        } else {
            // Without a list name nothing is fetched or observed, and the content area is hidden.
            hideContent();
        }
    }

    @Override
    public final void showAllContent() {
    }
}
