/*
 * Shows a shortened preview of a podcast list and links to its full version. onViewCreated reuses
 * the list stream for systemName from contentRepository.itemCache, or creates it there. It keeps
 * the stream and its LiveDataDispatcher in observedData and dataObserver, then calls
 * observePlayableList. Without a system name the content is hidden. showAllContent navigates to
 * the full podcast list screen with arguments built from systemName and title.
 */
package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.google.android.gms.internal.measurement.m4_2;

import de.calteto.android.domain.consts.PodcastListSystemName;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.getpodcast.R;

import app.ui.fragments.BaseListFragment2;

import java.util.HashMap;

import logging.LogTree;
import logging.Logging;

import androidx.navigation.Navigation;

import app.review.LiveDataDispatcher;

import app.viewmodel.BaseFavoritesViewModel;

public class PodcastDefaultShortListFragment extends BaseListFragment2 {

    public static final int VERSION = 0;

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (systemName != null) {
            PodcastListSystemName podcastListSystemName = (PodcastListSystemName) systemName;
            LogTree logger = Logging.logger;
            logger.tag("m");
            logger.debug("getShortPodcastsList called with: systemName = [%s], limit = [%d]", podcastListSystemName, limit);
            // lists are fetched once per system name and cached in the view model
            HashMap cache = contentRepository.itemCache;
            // The stream is fetched once per name, with the sort order from getSortBy and the
            // display type and limit from this fragment's fields. A later fragment with a
            // different limit for the same name still gets the first stream.
            if (!cache.containsKey(podcastListSystemName)) {
                SortBy sortBy = BaseFavoritesViewModel.getSortBy(podcastListSystemName);
                Integer fetchLimit = limit;
                cache.put(podcastListSystemName, contentRepository.playlistRepository.fetchPodcastListByName(
                        podcastListSystemName, displayType, sortBy, fetchLimit));
            }
            LiveData podcastsLiveData = (LiveData) cache.get(podcastListSystemName);
            observedData = podcastsLiveData;

            dataObserver = new LiveDataDispatcher(this, 12);

            podcastsLiveData.observe(getViewLifecycleOwner(), dataObserver);

            observePlayableList();
        } else {
            hideContent();
        }
    }

    /* Public Methods */

    @Override
    public final void showAllContent() {
        // Without a view no NavController can be found, so the request is ignored.
        if (getView() != null) {

            Bundle bundle = m4_2.c(systemName, false, title);
            Navigation.findNavController(getView()).navigate(R.id.nav_fragment_podcast_default_full, bundle, m4_2.d);
        }
    }
}
