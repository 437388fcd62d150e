package de.calteto.android.appbase.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagedList;

import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.models.Episode;
import de.calteto.getpodcast.R;

import app.di.AppComponentImpl;
import app.list.PlayableListAdapter;
import app.ui.fragments.ActionModule;
import app.ui.fragments.ActionModuleFragment;
import app.ui.fragments.EpisodeDownloadsClickListener;
import app.ui.fragments.EpisodeDownloadsObserver;
import app.ui2.PagedListFactory;
import app.viewmodel.EpisodeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Full list of the downloaded episodes, opened from the downloads module's "show all". Deleting
 * from it removes the episode's download once the undo bar is gone.
 */
public class EpisodeDownloadsFullListFragment extends app.ui.fragments.EpisodeSelectionFragment {

    public static final int SCREEN_ID = 0;

    /** The list's adapter (the base's episodeAdapter), set when the view is created. */
    public PlayableListAdapter adapter;
    /** The downloaded episodes last delivered. */
    public PagedList episodes;
    /** A copy of episodes; DismissCallback looks the deleted ids up in it. */
    public List<Episode> items = new ArrayList<>();
    public final DownloadHandler downloadHandler = new DownloadHandler();

    /* Injection Callbacks */

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        preferences = appComponent.preferences.get();
        settings = appComponent.settingsHelper.get();
        playerViewModel = appComponent.playerController.get();
        episodeController = appComponent.playbackViewModel.get();
    }

    /* Lifecycle */

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Opened without a title (e.g. from the download notification), the list keeps its own name.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.your_downloads);
        }
        super.onViewCreated(view, savedInstanceState);
        adapter = episodeAdapter;

        if (viewModelFactory != null) {
            viewModelFactory.removeObservers(getViewLifecycleOwner());
        }
        viewModelFactory = episodeController.episodeRepository.fetchDownloadedEpisodes(DisplayType.DOWNLOAD_LIST);
        viewModelFactory.observe(getViewLifecycleOwner(), new EpisodeDownloadsObserver(this, 0));
    }

    /* EpisodeDownloadsObserver */

    /** Placeholder rows while the downloads load. */
    public final void showLoading() {
        if (getView() != null && adapter != null) {
            binding.placeholderContainer.setVisibility(View.GONE);
            adapter.submitList(PagedListFactory.loadingPagedList(getResources().getInteger(R.integer.number_of_placeholders_in_full_list), DisplayType.LOADING_LIST));
        }
    }

    public final void showContent() {
        if (getView() != null) {
            binding.placeholderContainer.setVisibility(View.GONE);
        }
    }

    /** Nothing is downloaded: the empty screen (createActionModule), without the count header. */
    public final void showEmpty() {
        items = new ArrayList<>();
        // The last rows went (deleted or swiped away): the list holds none.
        if (adapter != null) {
            adapter.submitList(null);
        }
        hideHeader();
        showProgress();
    }

    /** Nothing downloaded: the empty screen says where downloads come from. */
    @Override
    public final ActionModuleFragment createActionModule() {
        ActionModule module = new ActionModule("ActionModuleEpisodeDownloadsFull");
        module.icon = R.drawable.ic_download_single;
        module.text = getString(R.string.your_downloads);
        module.secondaryText = getString(R.string.feature_dialog_episode_download_text);
        return ActionModuleFragment.newInstance(module.toBundle());
    }

    /** The downloads of the given episodes are removed (swiped away or deleted in edit mode). */
    public final void deleteDownloads(List<String> ids) {
        for (Episode episode : items) {
            if (ids.contains(episode.getId())) {
                downloadHandler.remove(episode);
            }
        }
    }

    /** The removed episodes leave the shown copy; the list itself follows the stored downloads. */
    public final void removeEpisodes(List<String> ids) {
        items.removeIf(episode -> ids.contains(episode.getId()));
        updateItemCount(items.size());
    }

    /** Called after a new list was submitted. */
    public final void refreshViews() {
        // Rows not loaded yet (null placeholders) are left out.
        List<Episode> loaded = new ArrayList<>();
        if (episodes != null) {
            for (Object episode : episodes) {
                if (episode != null) {
                    loaded.add((Episode) episode);
                }
            }
        }
        items = loaded;
        setToolbarTitle(title);
        onListPositionChanged(items.size());
    }

    /** A list with rows shows the header, whose tap opens the edit mode. */
    @Override
    public final void onListPositionChanged(int count) {
        if (getView() != null && count > 0) {
            showHeader(getResources().getQuantityString(R.plurals.quantity_episodes_numbered, count, count));
            binding.headerContainer.headerLayout.setOnClickListener(new EpisodeDownloadsClickListener(this, 1));
        }
    }

    public final void updateItemCount(int count) {
        if (count == 0) {
            showEmpty();
        } else {
            showContent();
        }
    }

    /** Removes an episode's download (the dismissed delete bar of the list). */
    public final class DownloadHandler {
        public final void remove(Episode episode) {
            episodeController.removeEpisodeDownload(episode);
        }
    }
}
