/*
 * Observer for the continue-listening episode card, with the kind fixed at construction. Kind 0
 * forwards the playback state, kind 1 forwards progress when a view exists, kind 2 handles the
 * last listened episode, and any other kind stores the playback speed. The kind 2 branch wires the
 * speed path: for each episode it shows, it observes that episode's speed LiveData with a new kind
 * 3 observer. It keeps that LiveData in its own field so the next shown episode can drop the old
 * observers first.
 */
package app.ui.fragments;

import android.content.Context;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.data.FetchStatus;
import app.data.Resource;
import app.ui2.AppStateHolder;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.appbase.ui.views.play.PlayPauseButton;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import image.blur.BlurTransformation;
import logging.Logger2;
import logging.Logging;
import media.IdNamePair;

import java.util.Objects;

import java.util.concurrent.TimeUnit;

// kind selects playback state, progress, last episode or playback speed handling.
public final class PlayerObserver implements Observer {
    public final int kind;
    public final ContinueEpisodeFragment fragment;
    /** The speed LiveData that a kind 2 observer last observed. */
    private LiveData playbackSpeedData;

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                // Every state, null included, goes to updatePlaybackState.
                ContinueEpisodeFragment continueEpisodeFragment = this.fragment;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) obj;
                int i = ContinueEpisodeFragment.defaultFlag;
                continueEpisodeFragment.updatePlaybackState(playbackStateCompat);
                return;
            case 1:
                ContinueEpisodeFragment continueEpisodeFragment2 = this.fragment;
                IdNamePair idNamePair = (IdNamePair) obj;
                int i2 = ContinueEpisodeFragment.defaultFlag;
                if (continueEpisodeFragment2.getView() != null) {
                    // The progress travels in the pair's name and must be non-null, or
                    // requireNonNull throws. The id half is not read.
                    Long l = (Long) idNamePair.name;
                    Objects.requireNonNull(l);
                    continueEpisodeFragment2.updateProgress(l);
                    return;
                }
                return;
            case 2:
                ContinueEpisodeFragment continueEpisodeFragment3 = this.fragment;
                Resource resource = (Resource) obj;
                int i3 = ContinueEpisodeFragment.defaultFlag;
                if (continueEpisodeFragment3.getContext() != null) {
                    Logger2 logger2 = Logging.logger;
                    logger2.setTag("q");
                    logger2.log("observe getLastListenEpisode -> [%s]", resource);
                    Context applicationContext = continueEpisodeFragment3.getContext().getApplicationContext();
                    FetchStatus fetchStatus = resource.status;
                    FetchStatus fetchStatus2 = FetchStatus.UPDATED;
                    // Only UPDATED and CACHED results can show the card. Any other status, or a
                    // missing application context, hides it.
                    if ((fetchStatus != fetchStatus2 && fetchStatus != FetchStatus.CACHED) || applicationContext == null) {
                        continueEpisodeFragment3.hideContent();
                        return;
                    }
                    Episode episode = (Episode) resource.data;
                    Objects.requireNonNull(episode);
                    Episode episode2 = continueEpisodeFragment3.episode;
                    // A CACHED result for the episode already shown is skipped. A first or
                    // different episode, or any UPDATED result, is rendered again, but only while
                    // the view exists.
                    if ((episode2 == null || !episode2.getId().equals(episode.getId()) || resource.status == fetchStatus2) && continueEpisodeFragment3.getView() != null) {
                        // Progress is compared with the duration in seconds turned into
                        // milliseconds. With 600 s (600000 ms), a progress of 300000 gives 0.5 and
                        // shows the card, while 570000 gives 0.95 and hides it. A zero duration
                        // makes the ratio infinite or NaN, which also hides it.
                        if (((float) episode.getProgress()) / ((float) TimeUnit.SECONDS.toMillis((long) episode.getDuration())) < 0.95f) {
                            continueEpisodeFragment3.showContent();
                            // The episode is stored before the bindings below read it back from
                            // the fragment field.
                            continueEpisodeFragment3.episode = episode;
                            PlayerViewModel playerViewModel = continueEpisodeFragment3.playerViewModel;
                            MediaIdentifier mediaIdentifier = episode.getMediaIdentifier();
                            // Speed changes arrive through this class's default branch, bound to
                            // the view lifecycle. The speed observer of an earlier emission is
                            // replaced; each call returns a new LiveData, so the last one is kept.
                            if (this.playbackSpeedData != null) {
                                this.playbackSpeedData.removeObservers(continueEpisodeFragment3.getViewLifecycleOwner());
                            }
                            this.playbackSpeedData = playerViewModel.viewContainerProvider.getPlaybackSpeed(mediaIdentifier);
                            this.playbackSpeedData.observe(continueEpisodeFragment3.getViewLifecycleOwner(), new PlayerObserver(continueEpisodeFragment3, 3));
                            String iconUrl = continueEpisodeFragment3.episode.getIconUrl();
                            ImageView imageView = (ImageView) continueEpisodeFragment3.binding.contentView;
                            BlurTransformation blurTransformation = AppStateHolder.playerConfig;
                            ImageLoader.loadImage(applicationContext, imageView, iconUrl);
                            ((TextView) continueEpisodeFragment3.binding.titleView).setText(continueEpisodeFragment3.episode.getTitle());
                            continueEpisodeFragment3.updateProgressText(continueEpisodeFragment3.episode.getProgress(), continueEpisodeFragment3.episode.getDuration());
                            // The latest playback state, if there is one, is applied now so the
                            // card matches it at once.
                            PlaybackStateCompat value = (PlaybackStateCompat) continueEpisodeFragment3.playerViewModel.getPlaybackStateUpdates().getValue();
                            if (value != null) {
                                continueEpisodeFragment3.updatePlaybackState(value);
                            }
                            PlayPauseButton playPauseButton = (PlayPauseButton) continueEpisodeFragment3.binding.playPauseButton;
                            playPauseButton.mediaIdentifier = continueEpisodeFragment3.episode.getMediaIdentifier();
                            playPauseButton.playPauseListener = continueEpisodeFragment3;
                            // Stored episode progress is applied only while hasProgress is false,
                            // so an existing progress value is not overwritten by the stored one.
                            if (!continueEpisodeFragment3.hasProgress) {
                                continueEpisodeFragment3.updateProgress(continueEpisodeFragment3.episode.getProgress());
                                return;
                            }
                            return;
                        }
                        continueEpisodeFragment3.hideContent();
                        return;
                    }
                    return;
                }
                return;
            default:
                ContinueEpisodeFragment continueEpisodeFragment4 = this.fragment;
                Float f = (Float) obj;
                int i4 = ContinueEpisodeFragment.defaultFlag;
                // Null, zero and negative speeds are ignored, and the previous playbackSpeed is
                // kept.
                if (f != null && f.floatValue() > 0.0f) {
                    continueEpisodeFragment4.playbackSpeed = f.floatValue();
                    return;
                }
                return;
        }
    }

    public PlayerObserver(ContinueEpisodeFragment continueEpisodeFragment, int i) {
        this.kind = i;
        this.fragment = continueEpisodeFragment;
    }
}
