/*
 * Shows a paged list of episodes and turns the row actions of that list into view-model calls,
 * feedback and playback. readArguments supplies the title and playable identifier. onViewCreated
 * shows the title and observes player position updates, while onResourceChanged feeds the adapter
 * a loading list, the loaded paged list or the not-found placeholder. A swiped download removal
 * stays pending behind a snackbar in pendingEpisode until deleteEpisode runs for it. The adapter
 * and binding live only from view creation to onDestroyView.
 */
package app.ui.fragments;

import app.di.Preconditions;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;

import callbacks.EpisodeActions;
import app.data.FetchStatus;
import app.data.Resource;
import app.databinding.FragmentBinding;
import app.episodelist.DismissCallback;
import app.feedback2.FeedbackUtils;
import androidx.paging.PagedList;
import toolbar.ToolbarBinding;
import app.list.ActionClickListener;
import app.list.PlayableListAdapter;
import app.tracking.events.AnalyticsTracker;
import app.ui2.PagedListFactory;
import app.ui.fragments2.PlaybackQueueHelper;
import app.viewmodel.EpisodeViewModel;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.getpodcast.R;

public abstract class EpisodeListFragment2 extends BaseListFragment3 implements EpisodeActions, player.PlayerHolder,
        callbacks.PlayerResetListener {
    public static final int DEFAULT_FLAGS2 = 0;
    /**
     * View model that the row actions call to change the playlist, start downloads and remove
     * them.
     */
    public EpisodeViewModel episodeController;
    /**
     * Built in createAdapter and set to null in onDestroyView, which is why refreshAdapter and
     * playMedia check it for null.
     */
    public PlayableListAdapter episodeAdapter;
    /**
     * Episode whose download removal waits behind the delete snackbar; onDownloadStateChanged sets
     * it and deleteEpisode clears it.
     */
    public Episode pendingEpisode;
    /**
     * Read from the arguments in readArguments; it stays as it was when the bundle is null.
     */
    public PlayableIdentifier playableIdentifier;
    /**
     * Last successful resource, kept so the next onResourceChanged can test the new status against
     * it with Preconditions.matches.
     */
    public Resource resource;
    /** The title the list's view showed first; the edit mode shows its count of picked rows there until it closes. */
    public String listTitle;

    public androidx.lifecycle.LiveData viewModelFactory;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Dropped with the view so neither outlives it; later calls reach the adapter only through
        // the null checks in refreshAdapter and playMedia.
        episodeAdapter = null;
        binding = null;
    }

    @Override
    public final View getContentView2() {
        // Like the toolbar and the title view below, this is read from the binding, so it is only
        // there while the view exists.
        return binding.content.appBarLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The list, its layout manager and the adapter (createAdapter) are set up by BaseListFragment3.
        super.onViewCreated(view, savedInstanceState);

        // title was set by readArguments; listTitle keeps it so onEditModeClosed can restore it
        // after the edit mode has written its count in the toolbar.
        listTitle = title;
        setToolbarTitle(title);

        // Observing with the view's lifecycle owner ties the position updates to the view's
        // lifetime rather than the fragment's.
        playerViewModel.getPositionUpdates().observe(getViewLifecycleOwner(), new PlayerStateObserver(this, 1));
    }

    /**
     * The paged episode adapter; a list that can be edited (a SelectionHost and StationTheme) gets its rows' pick
     * boxes and swipes.
     */
    @Override
    public final RecyclerView.Adapter createAdapter() {
        episodeAdapter = new PlayableListAdapter(requireContext(), preferences,
                this instanceof callbacks.StationTheme ? (callbacks.StationTheme) this : null,
                this instanceof SelectionHost ? (SelectionHost) this : null, null, this, null, this, true);
        return episodeAdapter;
    }

    /** The adapter goes with the view (onDestroyView). */
    @Override
    public final void releaseBinding() {
    }

    @Override
    public final Toolbar createToolbar() {
        return binding.content.toolbar;
    }

    @Override
    public final androidx.lifecycle.Observer createPrimaryObserver() {
        return new PlayerStateObserver(this, 0);
    }

    /**
     * Statuses that match none of the three branches change nothing. Every view change first
     * checks getView(), since the binding it uses exists only while the view does.
     */
    public final void onResourceChanged(Resource resource) {
        if (Preconditions.matches(resource.status, this.resource)) {
            if (getView() != null) {
                binding.placeholderContainer.setVisibility(View.GONE);
            }

            if (getView() != null) {
                getView().setVisibility(View.VISIBLE);
                // The loading list has as many rows as the number_of_placeholders_in_full_list
                // resource gives, drawn as DisplayType.LOADING_LIST rows.
                episodeAdapter.submitList(PagedListFactory.loadingPagedList(getResources().getInteger(R.integer.number_of_placeholders_in_full_list), DisplayType.LOADING_LIST));
                setToolbarTitle(title);
            }
        } else if (Preconditions.isSuccessful(resource)) {
            // Kept before the list is submitted, so the next change is compared against this
            // result.
            this.resource = resource;

            if (getView() != null) {
                binding.placeholderContainer.setVisibility(View.GONE);
            }

            //noinspection unchecked
            episodeAdapter.submitList((PagedList) resource.data);
        } else if (resource.status == FetchStatus.NOT_FOUND) {
            if (getView() != null) {
                // Only the placeholder changes; the adapter keeps whatever list it showed before.
                binding.placeholderContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onShare(LottieAnimationView episodeShareButton, Episode episode) {
        // The button animation starts before the context, the share-SEO preference and the episode
        // are handed on.
        episodeShareButton.playAnimation();
        com.google.android.play.core.appupdate.b_2.B(requireContext(), preferences.isShareSeo(), episode);
    }

    @Override
    public final void onPlaylistToggled(Episode episode, boolean isFavorite) {
        // The view model takes the episode id and the new state and returns the usage that decides
        // which feedback appears.
        final Feature.Usage usage = episodeController.setPlaylistValue(episode.getId(), isFavorite);

        // Feedback needs the content view, so it is skipped once the view is gone; the tracking
        // call below still runs.
        if (getView() != null) {
            app.feedback2.FeedbackUtils.showPlaylistFeedback(usage, this.getChildFragmentManager(), getContentView(), mainActivityListener);
        }

        // The player listener's isPlayable() result is sent as the offline flag of the tracking
        // event.
        final boolean offline = playerListener.isPlayable();

        app.tracking.events.AnalyticsTracker.trackEpisodePlaylist(
                episode.getId(),
                getContext(),
                offline,
                isFavorite
        );
    }

    @Override
    public final void deleteEpisode(Episode episode) {
        // Ending the pending state here means a later swipe finds no earlier removal left to carry
        // out.
        episodeController.removeEpisodeDownload(episode);
        pendingEpisode = null;
    }

    /**
     * Told by PlaybackQueueHelper when the playback it asked for did not start: the rows are drawn again from the
     * current playback state.
     */
    @Override
    public final void resetPlayer() {
        refreshAdapter();
    }

    /**
     * Redraws every row so each shows the current playback state; does nothing while no adapter
     * exists.
     */
    public final void refreshAdapter() {
        if (episodeAdapter != null) {
            episodeAdapter.notifyDataSetChanged();
        }
    }

    public final void onRefreshStateChanged(boolean isRefreshing) {
        // ignore here
    }

    @Override
    public final void playMedia(MediaIdentifier mediaIdentifier) {
        // Without an adapter or an identifier the call is ignored. The adapter keeps the
        // identifier, and its Episode rows become the queue handed to PlaybackQueueHelper, which
        // calls back through resetPlayer when playback does not start.
        if (episodeAdapter != null && mediaIdentifier != null) {
            episodeAdapter.mediaIdentifier = mediaIdentifier;

            PlaybackQueueHelper.playEpisodeFromList(getActivity(), episodeAdapter.getItemsOfType(Episode.class), mediaIdentifier, "#EpisodeList#", this, playerListener);
        }
    }

    @Override
    public final void onDownloadStateChanged(DismissCallback cancelCallback, Episode episode, boolean isDownloadPending, ActionClickListener clickListener) {
        if (getView() == null) {
            return;
        }

        // At most one removal is pending: swiping episode A and then episode B removes A's
        // download at once and leaves B waiting behind the new snackbar.
        if (pendingEpisode != null) {
            deleteEpisode(pendingEpisode);
        }

        pendingEpisode = episode;

        app.feedback2.FeedbackUtils.showDeleteSnackbar(getContentView(), cancelCallback, clickListener);
    }

    @Override
    public final void onDownloadStarted(Episode episode) {
        final Feature.Usage usage = episodeController.downloadEpisode(requireContext(), episode);

        // Download feedback appears only when the player listener's applyOption for full_list
        // returns true.
        if (playerListener.applyOption("full_list", true)) {
            FeedbackUtils.showUsageFeedback(usage, getChildFragmentManager(), getContentView(), mainActivityListener);
        }
    }

    @Override
    public final void readArguments(Bundle bundle) {
        super.readArguments(bundle);

        if (bundle != null) {
            title = bundle.getString("BUNDLE_KEY_TITLE");
            playableIdentifier = (PlayableIdentifier) bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER");
            bundle.getInt("BUNDLE_KEY_LIST_SCROLL_POSITION", -1);
        }
    }

    /** The edit mode of an editable list (its DownloadListener) closed: the toolbar shows the list's title again. */
    public final void onEditModeClosed() {
        setToolbarTitle(listTitle);
    }

    @Override
    public final TextView createTitleView() {
        return binding.content.titleView;
    }
}
