/*
 * Shows the most recently played episode as one card with a name, an info text, a progress bar and
 * a play/pause button. Once the view exists it observes the last-played LiveData and the player's
 * position updates through PlayerObserver instances of kinds 2 and 1. The episode field is cleared
 * on each view creation and gates updateProgress, updatePlaybackState and playMedia. A
 * GlobalLayoutHandler measures the card once, stores its height in layoutMode and collapses it.
 * showContent and hideContent then expand or collapse by that height, or fall back to fade-in and
 * GONE while it is zero.
 */
package app.ui.fragments;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.banner.BannerPrimeBinding;
import app.data.AppSettings;
import app.di.AppComponentImpl;
import app.di.Preconditions;
import mediastate.PlaybackIdentifiers;
import app.tracking2.TrackableModule;
import app.ui2.ViewUtils;
import app.viewmodel.EpisodeViewModel;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.data.screen.Module;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;
import ui.state.LoadingState;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class ContinueEpisodeFragment extends ContentVisibilityFragment {
    /** Read by PlayerObserver (touches the class only). */
    public static final int defaultFlag = 0;
    /**
     * Null until an episode is set; while it is null, updateProgress and playMedia do nothing and
     * updatePlaybackState shows paused.
     */
    public Episode episode;
    /**
     * Set by any progress update for a non-null episode; this class never clears it.
     */
    public boolean hasProgress = false;
    public BannerPrimeBinding binding;
    /**
     * Fetched once and kept across view recreations; onViewCreated re-observes it rather than
     * fetching again.
     */
    public LiveData lastPlayedLiveData;
    public EpisodeViewModel lastPlayedRepository;
    /**
     * Measured card height in pixels, 0 until GlobalLayoutHandler kind 0 stores it; zero selects
     * the GONE and fade-in paths, and any other value the collapse and expand paths.
     */
    public int layoutMode = 0;
    /**
     * Divisor for the remaining time in updateProgressText; at 2.0 a 60,000 ms remainder counts as
     * 30,000 ms.
     */
    public float playbackSpeed = 1.0f;

    @Override
    public final void injectDependencies(AppComponentImpl appComponentImpl) {
        // Must run before onViewCreated, which reads lastPlayedRepository and playerViewModel.
        this.preferences = appComponentImpl.settingsProvider.get();
        this.playerViewModel = appComponentImpl.playerViewModelProvider.get();
        this.viewModelFactory = (androidx.lifecycle.ViewModelProvider.Factory) appComponentImpl.viewModelFactoryProvider.get();
        this.lastPlayedRepository = appComponentImpl.episodeViewModelProvider.get();
    }

    @Override
    public final TrackableModule getStateStore() {
        return Module.CONTINUE_EPISODE;
    }

    @Override
    public final Observer getSecondaryObserver() {
        // Kind 0, distinct from the kinds 1 and 2 registered in onViewCreated.
        return new PlayerObserver(this, 0);
    }

    @Override
    public final void playMedia(MediaIdentifier mediaIdentifier) {
        // Nothing can be played before the last-played episode is known.
        if (this.episode == null) {
            return;
        }
        super.playMedia(mediaIdentifier);
        // An empty parent title falls back to a fixed queue title, so episodes without a parent
        // share one queue name.
        String parentTitle = TextUtils.isEmpty(this.episode.getParentTitle()) ? "#EpisodeList#" : this.episode.getParentTitle();
        // The queue is replaced only when a different queue title is active; the new queue holds
        // just this one episode before playback starts.
        if (!MediaControllerHelper.isQueueTitleActive(requireActivity(), parentTitle)) {
            FragmentActivity activity = getActivity();
            Episode episode2 = this.episode;
            if (activity != null) {
                ArrayList list = new ArrayList<>();
                list.add(MediaBuilderCore.toEpisodeDescription(episode2, true).getDescription());
                MediaControllerHelper.setQueue(activity, parentTitle, list);
            }
        }
        // Plays the same description that was built for the queue, and reports back through
        // playerListener.
        MediaControllerHelper.playMedia(requireActivity(), MediaBuilderCore.toEpisodeDescription(this.episode, true).getDescription(), this.playerListener);
    }

    @Override
    public final void hideContent() {
        if (getView() != null) {
            // With a measured height the card is shrunk rather than removed, so
            // ViewUtils.expandView can grow it back to layoutMode; only the GONE branch reports
            // HIDDEN.
            if (this.layoutMode != 0) {
                // Collapse to zero height while keeping the view in the layout
                View view = getView();
                view.getLayoutParams().height = 0;
                // Margins are zeroed, and requestLayout is called, only when the params carry
                // margins.
                if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(0, 0, 0, 0);
                    view.requestLayout();
                }
                view.setVisibility(View.INVISIBLE);
            } else {
                getView().setVisibility(View.GONE);
                notifyStateChanged(LoadingState.HIDDEN);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_continue_episode, viewGroup, false);
        // Each lookup first stores its ID in i, so the exception at the end names the first
        // required child that is missing.
        int i = R.id.episodeInfo;
        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.episodeInfo);
        if (textView != null) {
            i = R.id.episodeLogo;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.episodeLogo);
            if (imageView != null) {
                i = R.id.episodeName;
                TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.episodeName);
                if (textView2 != null) {
                    i = R.id.module_continue_play;
                    PlayPauseButton playPauseButton = (PlayPauseButton) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.module_continue_play);
                    if (playPauseButton != null) {
                        i = R.id.module_title;
                        TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.module_title);
                        if (textView3 != null) {
                            i = R.id.progress_bar;
                            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.progress_bar);
                            if (progressBar != null) {
                                LinearLayout linearLayout = (LinearLayout) inflate;
                                // The root LinearLayout is passed both as the root and as the
                                // container that onViewCreated attaches the click listener to.
                                this.binding = new BannerPrimeBinding(linearLayout, linearLayout, textView, imageView, textView2, playPauseButton, textView3, progressBar, 11);
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        logging.LogTree logger = logging.Logging.logger;
        logger.tag("q");
        logger.verbose("onDestroy called");
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The binding is valid only between onCreateView and this point.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Container clicks go to a listener built with this fragment and 14.
        this.binding.container.setOnClickListener(new com.google.android.material.datepicker.v_2(this, 14));
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // The handler removes itself after the first layout, so the height is measured once per
        // view.
        if (viewTreeObserver.isAlive()) {
            viewTreeObserver.addOnGlobalLayoutListener(new GlobalLayoutHandler(this, view, 0));
        }
        if (getContext() != null && getView() != null) {
            // A new view starts without an episode, so updates are ignored until the episode is
            // set again.
            this.episode = null;
            LiveData liveData = this.lastPlayedLiveData;
            // Observers tied to this view owner are cleared before observing again, so only one
            // kind-2 observer is attached.
            if (liveData != null) {
                liveData.removeObservers(getViewLifecycleOwner());
            } else {
                this.lastPlayedLiveData = this.lastPlayedRepository.episodeRepository.fetchLastPlayedEpisode();
            }
            this.lastPlayedLiveData.observe(getViewLifecycleOwner(), new PlayerObserver(this, 2));
            // Position updates use kind 1; both observers stop with the view lifecycle.
            this.playerViewModel.getPositionUpdates().observe(getViewLifecycleOwner(), new PlayerObserver(this, 1));
        }
    }

    @Override
    public final void showAdLoading(boolean z) {
        if (getView() != null) {
            // Dims the play button while an ad loads, and undims it when z is false.
            this.binding.playButton.setDimmed(z);
        }
    }

    @Override
    public final void showContent() {
        if (getView() != null) {
            // Acts only on a change to visible, so repeated calls neither report CONTENT again nor
            // restart the animation.
            if (getView().getVisibility() != View.VISIBLE) {
                getView().setVisibility(View.VISIBLE);
                notifyStateChanged(LoadingState.CONTENT);
                int i = this.layoutMode;
                // A measured height expands the card to that height; otherwise the card fades in.
                if (i != 0) {
                    ViewUtils.expandView(i, getView());
                } else {
                    ViewUtils.fadeInView(getView());
                }
            }
        }
    }

    public final void updatePlaybackState(PlaybackStateCompat playbackStateCompat) {
        if (playbackStateCompat != null) {
            Episode episode2 = this.episode;
            // The button follows the session only while it is playing this episode; a null state
            // or any other media shows paused.
            if (episode2 != null && episode2.getMediaIdentifier().equals(PlaybackIdentifiers.getMediaIdentifier(playbackStateCompat))) {
                this.binding.playButton.onPlaybackStateChanged(playbackStateCompat.getState());
                return;
            }
        }
        this.binding.playButton.setPaused();
    }

    public final void updateProgress(long j) {
        Episode episode2 = this.episode;
        if (episode2 != null) {
            hasProgress = true;
            // The duration is in seconds and the position in milliseconds: position 1,800,000 with
            // duration 3600 gives 3,600,000 ms and progress 50.
            long millis = TimeUnit.SECONDS.toMillis(episode2.getDuration());
            this.binding.progressBar.setProgress((int) (((double) j) / ((double) millis) * 100.0d));
            updateProgressText(j, millis);
        }
    }

    public final void updateProgressText(long j, long j2) {
        logging.LogTree logger = logging.Logging.logger;
        logger.tag("q");
        logger.verbose("updateProgress, positionMillis: [%s] ", Long.valueOf(j));
        logger.tag("q");
        logger.verbose("updateProgress, durationMillis: [%s] ", Long.valueOf(j2));
        // The episode counts as finished when the position has reached the duration or less than
        // one second remains at the current speed: 500 ms left at 1.0 is finished, while 60,000 ms
        // left at 1.5 becomes 40,000 ms and shows the remaining-time text.
        if (j >= j2 || ((long) Math.max(0.0f, ((float) (j2 - j)) / this.playbackSpeed)) < 1000) {
            this.binding.infoText.setText(getResources().getString(R.string.continue_episode_finished, new Object[]{com.bumptech.glide.f_2.F(requireContext(), this.episode.getPublishDate())}));
        } else {
            // Preconditions.formatRemainingTime takes the duration, the position and the speed, in
            // that order.
            this.binding.infoText.setText(getResources().getString(R.string.continue_episode_info, new Object[]{com.bumptech.glide.f_2.F(requireContext(), this.episode.getPublishDate()), Preconditions.formatRemainingTime(j2, j, this.playbackSpeed)}));
        }
        logger.tag("q");
        logger.verbose("updateProgress, episode text: [%s] ", this.binding.infoText.getText());
    }
}
