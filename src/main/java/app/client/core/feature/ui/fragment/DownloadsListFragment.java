package app.client.core.feature.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.navigation.Navigation;

import app.tracking2.TrackableModule;
import app.ui.fragments.EpisodeListFragment;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.getpodcast.R;
import logging.Logging;

/**
 * The home module of the downloaded episodes: the newest few of them, with "show all" opening
 * the full downloads list. It hides itself while nothing is downloaded.
 */
public class DownloadsListFragment extends EpisodeListFragment {

    public LiveData downloadsLiveData;

    @Override
    public final TrackableModule getStateStore() {
        return Module.DOWNLOADS_EPISODES;
    }

    @Override
    public final void observeEpisodes() {
        Logging.logger.tag("DownloadsListFragment");
        Logging.logger.verbose("observeEpisodes with: limit = [%d]", mLimit);
        // Observers of an earlier view are removed first, so observing again does not stack
        // registrations.
        if (downloadsLiveData != null) {
            downloadsLiveData.removeObservers(getViewLifecycleOwner());
        } else {
            downloadsLiveData = mEpisodeViewModel.episodeRepository.fetchDownloadedEpisodes(DisplayType.DOWNLOAD_LIST);
        }
        downloadsLiveData.observe(getViewLifecycleOwner(), value -> handlePagedResource((app.data.Resource) value));
    }

    @Override
    public final void showAllContent() {
        // don't navigate before UI is here
        if (getView() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_TITLE", getString(R.string.your_downloads));
        // The full list always opens scrolled to the top.
        args.putInt("BUNDLE_KEY_LIST_SCROLL_POSITION", 0);
        Navigation.findNavController(getView()).navigate(R.id.nav_fragment_episode_downloads_full, args,
                com.google.android.gms.internal.measurement.m4_2.d);
    }

    @Override
    public void onDestroyView() {
        if (downloadsLiveData != null && getView() != null) {
            downloadsLiveData.removeObservers(getViewLifecycleOwner());
        }
        super.onDestroyView();
    }
}
