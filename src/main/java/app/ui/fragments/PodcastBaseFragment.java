/*
 * Shared behaviour for podcast and podcast-playlist detail screens: the header play button, a
 * bottom sheet of actions, sharing and auto-download. When play is requested without a specific
 * item, onPlayRequested looks up the episode list shown by the parent detail fragment and plays
 * its first episode. setPlayable stores the playable, sets the assist URL and, when a view exists,
 * refreshes the favourite and play buttons. The share action and the bottom-sheet actions read
 * that same playable, so they rely on it having been set. isPlaylist decides the share wording,
 * the analytics type and whether auto-download is offered.
 */
package app.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import de.calteto.android.appbase.adapter.actions.BottomSheetActionItem;
import de.calteto.android.appbase.adapter.delegates.bottomsheet.ActionListItem;
import de.calteto.android.appbase.ui.fragment.PodcastDetailFragment;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import de.calteto.getpodcast.R;

import app.analytics.Analytics;
import app.download.DownloadController;
import logging.LogTree;
import logging.Logger;
import app.review.LiveDataDispatcher;
import app.sheet.ItemListBottomSheet;
import app.tracking.events.AnalyticsTracker;
import iol.session.CollectionUtils;
import app.viewmodel.PlayableViewModel;
import app.playback.PlayerState;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class PodcastBaseFragment extends FavoriteAwareFragment {

    public static final int DEFAULT_STATE;

    /**
     * Filled by the last onPlayRequested call that had no identifier. It is empty when no episode
     * list fragment was found, and otherwise holds whatever episodes the list adapter had.
     */
    public List<Episode> episodes;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public final void playMedia(@NonNull MediaIdentifier mediaIdentifier) {
        super.playMedia(mediaIdentifier);
        // Only a paused button is put into buffering here; any other state is left as it is.
        if (getPlayPauseButton().getState() == PlayerState.PAUSED) {
            getPlayPauseButton().setBuffering();
        }

        final PlayPauseButton button = getPlayPauseButton();
        // The button keeps the identifier and this fragment as its listener; onDestroyView clears
        // both, so the button holds no reference to this fragment once the view is gone.
        button.mediaIdentifier = mediaIdentifier;
        button.playPauseListener = this;
        final LogTree tree = Logger.tree;
        tree.tag("w2");
        tree.debug("onPlayStart set up play button to [%s]", mediaIdentifier);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        final PlayPauseButton button = getPlayPauseButton();
        button.mediaIdentifier = null;
        button.playPauseListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header play button is made visible only when the feature flag is on; otherwise it
        // keeps the visibility the layout gives it.
        if (preferences.getFeaturePodcastHeaderPlay()) {
            getPlayPauseButton().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onPlayRequested(@Nullable MediaIdentifier mediaIdentifier) {
        // With a null identifier, the first episode of an EpisodeListFragment held by the parent's
        // body fragment is used instead. If the parent is missing, the identifier stays null.
        if (mediaIdentifier == null) {
            final PodcastDetailFragment parent = (PodcastDetailFragment) getParentFragment();
            if (parent != null) {
                final Fragment hostFragment = parent.getBodyFragment();
                // Throws NullPointerException when the parent detail fragment has no body
                // fragment.
                Objects.requireNonNull(hostFragment);
                final List<EpisodeListFragment> fragments = new ArrayList<>();
                for (final Fragment fragment : hostFragment.getChildFragmentManager().getFragments()) {
                    if (EpisodeListFragment.class.isInstance(fragment)) {
                        final EpisodeListFragment mine = EpisodeListFragment.class.cast(fragment);
                        fragments.add(mine);
                    }
                }
                // Reset first, so a request that finds no list leaves no episodes from an earlier
                // request.
                this.episodes = Collections.emptyList();
                if (!fragments.isEmpty()) {
                    // Only the first EpisodeListFragment found is used; any others are ignored.
                    final EpisodeListFragment fragment = fragments.get(0);
                    final List<Episode> items =
                            fragment.mAdapter.getItemsOfType(Episode.class);
                    this.episodes = items;
                    if (!CollectionUtils.isNullOrEmpty(items)) {
                        // Marks the adapter's first episode as the current item; it is the same
                        // episode chosen below.
                        fragment.mAdapter.mediaIdentifier = items.get(0).getMediaIdentifier();
                    }
                }
                if (!this.episodes.isEmpty()) {
                    mediaIdentifier = this.episodes.get(0).getMediaIdentifier();
                }
            }
        }
        final LogTree tree = Logger.tree;
        tree.tag("w2");
        tree.info("onPlayRequest result: [%s]", mediaIdentifier);
        // When nothing was found, the null result is still logged, but nothing plays.
        if (mediaIdentifier != null) {
            playMedia(mediaIdentifier);
        }
    }

    public final boolean isPlaylist() {
        // Requires playableIdentifier to be set before any caller reaches this.
        return playableIdentifier.getType() == PlayableType.PODCAST_PLAYLIST;
    }

    @Override
    public final ItemListBottomSheet getPlayableViewModel() {
        ArrayList<ActionListItem> bottomSheetActions = new ArrayList<>();

        // Auto-download is offered only for a plain podcast whose playable is loaded. Its label
        // names the action a tap would take: disable when auto-download is on, enable when it is
        // off.
        if (!isPlaylist()) {
            if (this.playable != null) {
                bottomSheetActions.add(
                        new ActionListItem(
                                BottomSheetActionItem.AUTO_DOWNLOAD,
                                getString(
                                        playable.isAutoDownload() ? R.string.bottomsheet_auto_download_disable :
                                                R.string.bottomsheet_auto_download_enable)));
            }
        }
        // Sleep timer and share are always added, so the sheet has two or three entries.
        bottomSheetActions.add(new ActionListItem(BottomSheetActionItem.SLEEPTIMER, getString(R.string.bottomsheet_sleeptimer)));
        bottomSheetActions.add(new ActionListItem(BottomSheetActionItem.SHARE, getString(isPlaylist() ? R.string.bottomsheet_share_playlist : R.string.bottomsheet_share_podcast)));

        return ItemListBottomSheet.Companion.newInstance(bottomSheetActions);
    }

    @Override
    public final Observer getSecondaryObserver() {
        return new LiveDataDispatcher(this, 13);
    }

    public final void onSettingChanged(boolean isSeoUrlEnabled) {
    }

    @Override
    public final void onPlayableAction() {
        final Context context = requireContext();
        final boolean shareSeo = preferences.isShareSeo();
        final boolean playlist = isPlaylist();
        final String title = playable.getTitle();
        final String id = playable.getId();
        Logger.tree.debug("sharePodcast with: seoOptimized = [%s], isPlaylist = [%s], name = [%s], identifier = [%s]",
                shareSeo, playlist, title, id);
        final Resources resources = context.getResources();
        // The share text gets the title, or an empty string when the title is null. It also gets a
        // value computed from the id, the context, the SEO setting and the playlist flag;
        // setPlayable computes the same value for the assist URL.
        final String text = resources.getString(playlist ? R.string.sharing_text_podcast_playlist
                        : R.string.sharing_text_podcast, title == null ? "" : title,
                com.google.android.play.core.appupdate.b_2.r(id, context, shareSeo, playlist));
        final String chooserTitle = resources.getString(R.string.sharing_title);
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, chooserTitle);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser with the sharing title is shown, so the user picks the target app each time.
        context.startActivity(Intent.createChooser(intent, chooserTitle));
        final PlayableType type;
        if (playlist) {
            type = PlayableType.PODCAST_PLAYLIST;
        } else {
            type = PlayableType.PODCAST;
        }
        // The share is tracked under the same playlist or podcast type that chose the share text.
        AnalyticsTracker.trackEvent("trackShare", type, id);
        Analytics.logShare(context, type, id);
    }

    @Override
    @CallSuper
    public final void onBottomSheetAction(@NonNull BottomSheetActionItem item) {
        if (item == BottomSheetActionItem.AUTO_DOWNLOAD) {
            if (playable != null) {
                // checked is the new auto-download value, the opposite of the current one.
                final boolean checked = !playable.isAutoDownload();
                // Turning auto-download on also clicks the favourite button when it is not
                // selected; turning it off leaves the favourite state alone.
                if (checked && !getFavoriteButton().isSelected()) {
                    getFavoriteButton().performClick();
                }
                final PlayableViewModel viewModel =
                        this.viewModel3;
                final PlayableIdentifier identifier = playable.getIdentifier();
                final LogTree tree = Logger.tree;
                tree.tag("g");
                tree.debug("setAutoDownloadValue with: identifier = [%s], shouldDownload = [%s]", identifier, checked);
                viewModel.podcastRepository.setAutoDownloadValue(identifier, checked);
                if (checked) {
                    final DownloadController downloader = ((app.di.ApplicationBase) requireActivity().getApplication()).component.playlistController.get();
                    // Only enabling queues a download right away, for the identifier's slug and
                    // type, through the application component's controller.
                    downloader.enqueue(2, identifier.getSlug(), identifier.getType());
                }
                // The handled auto-download action closes the sheet and returns without passing
                // the item to the superclass.
                actionSheet.dismiss();
                return;
            }
        }
        // Every other action reaches the superclass handler, and so does auto-download when no
        // playable is loaded.
        super.onBottomSheetAction(item);
    }

    @Override
    public final void setPlayable(@NonNull Playable playable) {
        this.playable = playable;
        screenListener.setAssistUrl(com.google.android.play.core.appupdate.b_2.r(playable.getId(),
                requireContext(), preferences.isShareSeo(), isPlaylist()));
        // The buttons belong to the view, so they are refreshed only when it exists.
        if (getView() != null) {
            updatePlayUi();
        }
    }

    @CallSuper
    public void updatePlayUi() {
        // playable must be non-null here. Overrides must call through, as CallSuper requires, or
        // both buttons stop following the playable.
        getFavoriteButton().setFavoriteState(playable.isFavorite(), true, true);
        getPlayPauseButton().setUpPlayButton(this);
    }

}
