/*
 * Lists every podcast favorite and lets the user remove them. onViewCreated fetches all podcast
 * favorites as a plain list through favoritesViewModel and dispatches the updates to this
 * fragment. Each position change refreshes a counted header. Removal goes through removeItems,
 * which handles one id alone or several in one batch, or through unfavoriteSelected with the
 * selection map. createActionModule builds a call-to-action panel with a discover button and a
 * search button.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.getpodcast.R;

import app.ui.fragments.ActionModule;
import app.ui.fragments.ActionModuleFragment;
import app.ui.fragments.PlayableListFragment;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import logging.LogTree;
import logging.Logging;

import app.review.LiveDataDispatcher;

import iol.session.AlarmPermissionConstants;

import text.StringFormatter;

public class PodcastFavoritesFullListFragment extends PlayableListFragment {

    public static final int VERSION = 0;

    /* Public Methods */

    @Override
    public final ActionModuleFragment createActionModule() {
        // Both buttons open their host on an initial tab. Discover always starts on tab 1. Search
        // starts on tab 2 when discover is disabled and on tab 1 otherwise.
        Bundle bundleSearchDefault = StringFormatter.createBundle(
                "BUNDLE_KEY_INITIAL_TAB", 1);
        Bundle bundleSearchToEpisode = new Bundle();
        bundleSearchToEpisode.putInt("BUNDLE_KEY_INITIAL_TAB",
                !AlarmPermissionConstants.isDiscoverEnabled() ? 2 : 1);
        ActionModule module = new ActionModule("ActionModulePodcastFavoriteFull");
        module.icon = R.drawable.ic_heart_thin_green;
        module.text = getString(R.string.podcasts_favourites_action_module_text);
        module.secondaryText = getString(R.string.podcasts_favourites_action_module_info);
        module.button1Text = getString(R.string.word_discover);
        // When discover is off, the first button leads to the podcast host instead, and
        // button1Item changes with it so the destination and the selected host item match.
        module.button1Destination = AlarmPermissionConstants.isDiscoverEnabled() ? R.id.nav_fragment_getpodcast_discover_host : R.id.nav_fragment_podcast_host;
        module.button1Item = AlarmPermissionConstants.isDiscoverEnabled() ? R.id.host_item_discover : R.id.host_item_podcast;
        module.navBundle1 = bundleSearchDefault;
        module.button2Text = getString(R.string.word_search_verb);
        module.navBundle2 = bundleSearchToEpisode;
        module.button2Destination = R.id.nav_fragment_search_host;
        module.button2Item = R.id.host_item_search;

        // The module is handed over as a bundle, so every field must be set before toBundle is
        // called.
        return ActionModuleFragment.newInstance(module.toBundle());
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LogTree logger = Logging.logger;
        logger.tag("f");
        logger.debug("getAllPodcastFavorites called");
        favoritesViewModel.stationRepository.fetchAllPodcastFavorites(DisplayType.LIST)
                .observe(getViewLifecycleOwner(), new LiveDataDispatcher(this, 15));
    }

    /* PlayableListFragment Impl */

    @Override
    public final String getSelectionTitle(@NonNull List<String> selectedIds) {
        // The count is passed twice: once to pick the plural form and once as the format argument.
        // For example, three selected ids pick the plural form and fill in 3.
        return getResources().getQuantityString(
                R.plurals.quantity_podcasts_removed_favorites, selectedIds.size(), selectedIds.size());
    }

    @Override
    public final void onListPositionChanged(int position) {
        super.onListPositionChanged(position);
        // position is shown as the podcast count. For example, 12 selects the plural string and
        // formats it with 12.
        showHeader(getResources().
                getQuantityString(R.plurals.quantity_podcasts_numbered, position, position));
    }

    @Override
    public final void onMediaSelected(MediaIdentifier mediaIdentifier) {
    }

    @Override
    public final void removeItems(@NonNull List<String> selection) {
        // A single id goes through setFavoriteValue with false as the new value. Several ids
        // become an id-to-false map sent in one setFavoriteValues call. An empty selection does
        // nothing.
        if (selection.size() == 1) {
            favoritesViewModel.setFavoriteValue(
                    new PlayableIdentifier(selection.get(0), PlayableType.PODCAST),
                    false,
                    true
            );
        } else if (!selection.isEmpty()) {
            HashMap<String, Boolean> mappedData = new HashMap<>();
            for (String id : selection) {
                mappedData.put(id, false);
            }
            favoritesViewModel.setFavoriteValues(mappedData, PlayableType.PODCAST);
        }
    }

    @Override
    public final void unfavoriteSelected() {
        LinkedHashMap favoriteValues = getSelectedIdMap();
        favoritesViewModel.setFavoriteValues(favoriteValues, PlayableType.PODCAST);
    }
}
