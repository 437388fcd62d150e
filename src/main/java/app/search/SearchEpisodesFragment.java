/*
 * Shows the full list of episode search results in a PlayableListAdapter. The search-term observer
 * (kind 2) starts each search and attaches the state and header observers, and a kind-3 observer
 * added in onViewCreated feeds playback positions to the adapter. Episode actions such as
 * download, share, playlist and delete go through the injected view models. Most actions also log
 * a search interaction with the current query. A download delete is deferred: the episode waits in
 * pendingEpisode behind a snackbar.
 */
package app.search;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;

import de.calteto.android.data.search.SearchController;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Favoriteable;

import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.episodelist.DismissCallback;
import app.feedback2.FeedbackUtils;
import app.list.ActionClickListener;
import app.list.PlayableListAdapter;
import app.tracking.events.AnalyticsTracker;
import app.tracking3.Screen;
import app.tracking3.UserAction;
import app.ui.fragments2.PlaybackQueueHelper;
import app.viewmodel.DownloadViewModel;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayableViewModel;
import app.viewmodel.PlayerViewModel;
import app.viewmodel.SearchViewModel;

import callbacks.EpisodeActions;

public class SearchEpisodesFragment extends SearchResultFragment2<Episode> implements SearchScreen, EpisodeActions {
    public static final int viewIndex;
    public EpisodeViewModel episodeViewModel;
    public PlayableViewModel playableViewModel;
    /**
     * The episode whose delete snackbar is showing. It is removed when deleteEpisode runs or when
     * a newer delete request flushes it.
     */
    public Episode pendingEpisode;
    /**
     * Kept as fields so the kind-2 observer can attach the same instances to each new search.
     */
    public final EpisodeSearchObserver stateObserver = new EpisodeSearchObserver(this, 0);
    public final EpisodeSearchObserver headerObserver = new EpisodeSearchObserver(this, 1);
    public final EpisodeSearchObserver searchTermObserver = new EpisodeSearchObserver(this, 2);

    @Override
    public final void deleteEpisode(Episode episode) {
        this.episodeViewModel.removeEpisodeDownload(episode);
        this.pendingEpisode = null;
    }

    @Override
    public final Screen getScreenType() {
        return Screen.SEARCH_EPISODE;
    }

    @Override
    public final void injectDependencies(AppComponentImpl appComponent) {
        this.preferences = appComponent.preferences.get();
        this.playerViewModel = appComponent.playerController.get();
        this.viewModelFactory = (ViewModelProvider.Factory) appComponent.mediaViewModel.get();
        // filterStorage is the SearchViewModel that the kind-2 observer queries for searches and
        // header data.
        this.filterStorage = (SearchViewModel) appComponent.searchResultViewModel.get();
        this.tagShortlist = (DownloadViewModel) appComponent.downloadViewModelProvider.get();
        this.playableViewModel = (PlayableViewModel) appComponent.adsController.get();
        this.searchController = (SearchController) appComponent.searchController.get();
        this.episodeViewModel = appComponent.playbackViewModel.get();
    }

    @Override
    public final void onDownloadStarted(Episode episode) {
        Feature.Usage downloadEpisode = this.episodeViewModel.downloadEpisode(requireContext(), episode);
        // Usage feedback is shown only when applyOption returns true for this class name. Tracking
        // happens either way.
        if (this.dialogListener.applyOption(SearchEpisodesFragment.class.getSimpleName(), true)) {
            FeedbackUtils.showUsageFeedback(downloadEpisode, getChildFragmentManager(), getContentView(), this.mainActivityListener);
        }
        AnalyticsTracker.trackSearchInteraction(getContext(), this.query, UserAction.DOWNLOAD_START);
    }

    @Override
    public final void onShare(LottieAnimationView optionsMenuBinding, Episode episode) {
        optionsMenuBinding.playAnimation();
        com.google.android.play.core.appupdate.b_2.B(requireContext(), this.preferences.isShareSeo(), episode);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.query, UserAction.SHARE);
    }

    /**
     * A true z3 adds the episode to the playlist and is tracked as PLAYLIST_ADD, otherwise as
     * PLAYLIST_REMOVE.
     */
    @Override
    public final void onPlaylistToggled(Episode episode, boolean z3) {
        Feature.Usage playlistValue = this.episodeViewModel.setPlaylistValue(episode.getId(), z3);
        // Feedback needs the content view, so it is skipped without a view. Both tracking calls
        // still run.
        if (getView() != null) {
            FeedbackUtils.showPlaylistFeedback(playlistValue, getChildFragmentManager(), getContentView(), this.mainActivityListener);
        }
        AnalyticsTracker.trackEpisodePlaylist(episode.getId(), getContext(), this.dialogListener.isPlayable(), z3);
        AnalyticsTracker.trackSearchInteraction(getContext(), this.query, z3 ? UserAction.PLAYLIST_ADD : UserAction.PLAYLIST_REMOVE);
    }

    @Override
    public final Observer getPrimaryObserver() {
        // Returns a new kind-4 instance on each call instead of a shared field.
        return new EpisodeSearchObserver(this, 4);
    }

    @Override
    public final Observer createSearchTermObserver() {
        return this.searchTermObserver;
    }

    @Override
    public final void onDownloadStateChanged(DismissCallback dismissCallback, Episode episode, boolean z3, ActionClickListener actionClickListener) {
        // Without a view the request is ignored entirely: no snackbar, no pending episode and no
        // tracking.
        if (getView() != null) {
            // Any earlier pending episode is deleted right away, so at most one delete waits on
            // the snackbar.
            if (this.pendingEpisode != null) {
                deleteEpisode(this.pendingEpisode);
            }
            this.pendingEpisode = episode;
            FeedbackUtils.showDeleteSnackbar(getContentView(), dismissCallback, actionClickListener);
            AnalyticsTracker.trackSearchInteraction(getContext(), this.query, z3 ? UserAction.DOWNLOAD_CANCEL : UserAction.DOWNLOAD_DELETE);
        }
    }

    @Override
    public final void playMedia(MediaIdentifier mediaIdentifier) {
        // Without an adapter the superclass is not called either, so nothing plays.
        if (this.adapter == null) {
            return;
        }
        super.playMedia(mediaIdentifier);
        // The playback queue is built from all Episode items in the adapter, starting at
        // mediaIdentifier and labelled with the search string.
        PlaybackQueueHelper.playEpisodeFromList(getActivity(), this.adapter.getItemsOfType(Episode.class), mediaIdentifier, getString(de.calteto.getpodcast.R.string.word_search_noun), this, this.dialogListener);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new kind-3 observer is bound to each view lifecycle, so positions stop with the view.
        this.playerViewModel.getPositionUpdates().observe(getViewLifecycleOwner(), new EpisodeSearchObserver(this, 3));
    }

    @Override
    public final PlayableListAdapter createAdapter() {
        return new PlayableListAdapter(requireContext(), this.preferences, null, null, null, this, this, this, true);
    }

    static {
        viewIndex = 0;
    }

    @Override
    public final void onFavoriteAdded(Favoriteable favoriteable) {
    }

    @Override
    public final void onFavoriteRemoved(Favoriteable favoriteable) {
    }
}
