/*
 * Handles four controls on the full-screen episode player, chosen by the action code given at
 * construction: 0 steps the playback speed, 1 starts or removes an episode download, 2
 * fast-forwards and any other value rewinds. Each case reads its state from the shared fragment
 * (current speed, episode, download button, view models and listeners) and acts through that
 * fragment or through the activity's MediaControllerCompat. A speed change is applied to the
 * fragment, saved for the media slug and sent to the playback session as a custom action.
 */
package app.ui.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;
import androidx.fragment.app.FragmentActivity;

import app.callbacks.DownloadProgressCallback;
import app.feedback2.FeedbackUtils;
import app.playback.session.CustomActionType;
import app.playback.session.PlaybackListener;
import app.tracking3.Screen;
import app.viewmodel.EpisodeViewModel;
import de.calteto.android.appbase.ui.views.DownloadButton;
import de.calteto.android.domain.consts.Feature;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.player.playback.MediaControllerHelper;
import de.calteto.getpodcast.R;
import ui.binding.FullscreenPlayerBinding;

public final class PlayerControlClickListener implements View.OnClickListener {

    /**
     * Fixed per instance; each button gets its own listener object carrying its code.
     */
    public final int action;

    public final FullScreenPlayerEpisodeFragment fragment;

    public PlayerControlClickListener(final FullScreenPlayerEpisodeFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        switch (action) {

            // switch playback speed
            case 0: {
                int defaultValue = FullScreenPlayerEpisodeFragment.DEFAULT_VALUE3;
                // Needs an attached activity. Without a current media identifier only
                // openPlayerScreen runs.
                if (fragment.getActivity() != null) {
                    fragment.openPlayerScreen();
                    MediaIdentifier currentMediaIdentifier = fragment.getCurrentMediaIdentifier();
                    if (currentMediaIdentifier != null) {
                        TypedArray obtainTypedArray;
                        // The detailed speed list is used only when the preferences report the
                        // internal app as installed.
                        if (fragment.preferences.isInternalAppInstalled()) {
                            obtainTypedArray = fragment.getResources().obtainTypedArray(R.array.playback_speed_values_detailed);
                        } else {
                            obtainTypedArray = fragment.getResources().obtainTypedArray(R.array.playback_speed_values);
                        }
                        float f = fragment.playbackSpeed;
                        int length = obtainTypedArray.length();
                        int i = 0;
                        // Pick the value following the current speed, wrapping around to the first one
                        while (true) {
                            // If no entry equals the current speed, f keeps its value and that
                            // same speed is applied and sent again.
                            if (i >= length) {
                                logging.LogTree logger3 = logging.Logging.logger;
                                logger3.tag("FullScreenPlayerFragmentEpisode");
                                logger3.warn("No successive speed value found, remaining at current [%s]", f);
                                break;
                            }
                            // Matching is exact through Float.compare, so the current speed must
                            // be one of the array values; 1.0 is the fallback for unreadable
                            // entries. If the array held 1.0, 1.5 and 2.0, a current 1.5 would
                            // become 2.0 and 2.0 would wrap to 1.0.
                            if (Float.compare(obtainTypedArray.getFloat(i, 1.0f), f) != 0) {
                                i++;
                                continue;
                            }
                            if (i < obtainTypedArray.length() - 1) {
                                f = obtainTypedArray.getFloat(i + 1, 1.0f);
                            } else {
                                f = obtainTypedArray.getFloat(0, 1.0f);
                            }
                            break;
                        }
                        logging.LogTree logger4 = logging.Logging.logger;
                        logger4.tag("FullScreenPlayerFragmentEpisode");
                        logger4.verbose("advanceSpeedValue: from [%s] to [%s]", fragment.playbackSpeed, f);
                        // The new speed is applied locally, stored for this media's slug and
                        // passed to the session under the key speedMultiplier.
                        fragment.setPlaybackSpeed(f);
                        fragment.playerViewModel.viewContainerProvider.savePlaybackSpeed(currentMediaIdentifier.getSlug(), f);
                        FragmentActivity requireActivity3 = fragment.requireActivity();
                        int defaultFlags = MediaControllerHelper.DEFAULT_FLAGS;
                        Bundle bundle = new Bundle();
                        bundle.putFloat("speedMultiplier", f);
                        MediaControllerHelper.sendCustomAction(requireActivity3,
                                CustomActionType.SET_PLAYBACK_SPEED.createCustomAction(requireActivity3.getResources()),
                                bundle);
                        // Recycled after its last read; the array is only obtained on this path.
                        obtainTypedArray.recycle();
                        return;
                    }
                }
                return;
            }


            // add to or remove from downloads
            case 1: {
                int defaultValue4 = FullScreenPlayerEpisodeFragment.DEFAULT_VALUE3;
                // Download button states 20 and 11 lead to the removal path below; any other state
                // starts a download.
                fragment.openPlayerScreen();
                FullscreenPlayerBinding fullscreenPlayerBinding = fragment.getBinding();
                if (fullscreenPlayerBinding.downloadButton.getCurrentState() != 20) {
                    FullscreenPlayerBinding fullscreenPlayerBinding2 = fragment.getBinding();
                    if (fullscreenPlayerBinding2.downloadButton.getCurrentState() != 11) {
                        logging.LogTree logger5 = logging.Logging.logger;
                        logger5.tag("FullScreenPlayerFragmentEpisode");
                        logger5.debug("downloadEpisode with mCurrentEpisode = [%s]", fragment.episode);

                        Episode episode = fragment.episode;
                        // Without a current episode the click does nothing further.
                        if (episode == null) {
                            return;
                        }
                        EpisodeViewModel episodesViewModel = fragment.episodesViewModel;
                        // downloadEpisode returns a Feature.Usage that decides which feedback is
                        // shown. The feedback appears only when applyOption with true returns
                        // true.
                        Feature.Usage makeAvailableOffline = episodesViewModel.downloadEpisode(fragment.requireContext(), episode);
                        final PlaybackListener playbackListener = fragment.playerListener;
                        final Screen screen = Screen.HOME;

                        if (playbackListener.applyOption("full_screen_player", true)) {
                            FeedbackUtils.showUsageFeedback(makeAvailableOffline, fragment.getChildFragmentManager(),
                                    fragment.getContentView(), fragment.mainActivityListener);
                        }
                        return;
                    }
                }

                logging.LogTree logger6 = logging.Logging.logger;
                logger6.tag("FullScreenPlayerFragmentEpisode");
                logger6.debug("removeDownloadEpisode with mCurrentEpisode = [%s]", fragment.episode);

                if (fragment.episode != null) {
                    // updatePending is set before the button is reset. The progress is read before
                    // setInitialState so the snackbar callback receives the value from before the
                    // reset.
                    fragment.updatePending = true;
                    FullscreenPlayerBinding fullscreenPlayerBinding3 = fragment.getBinding();
                    final int progress = fullscreenPlayerBinding3.downloadButton.getProgress();
                    FullscreenPlayerBinding fullscreenPlayerBinding4 = fragment.getBinding();
                    fullscreenPlayerBinding4.downloadButton.setInitialState();
                    // The snackbar needs a view to attach to and is skipped when the fragment has
                    // none; the listener option is set to false either way.
                    if (fragment.getView() != null) {
                        FeedbackUtils.showDeleteSnackbar(fragment.getContentView(), new EpisodeSnackbarCallback(fragment), new DownloadProgressCallback(fragment, progress, 3));
                    }
                    fragment.playerListener.applyOption("full_screen_player", false);

                }
                return;
            }


            // fast forward
            case 2: {
                int defaultValue2 = FullScreenPlayerEpisodeFragment.DEFAULT_VALUE3;
                if (fragment.getActivity() != null) {
                    FragmentActivity requireActivity2 = fragment.requireActivity();
                    int defaultFlags2 = MediaControllerHelper.DEFAULT_FLAGS;
                    // getMediaController returns null until a controller is set on the activity;
                    // in that case the command is logged and dropped, not queued.
                    MediaControllerCompat mediaController2 = MediaControllerCompat.getMediaController(requireActivity2);

                    if (mediaController2 == null || mediaController2.getTransportControls() == null) {
                        logging.LogTree logger2 = logging.Logging.logger;
                        logger2.tag("i");
                        logger2.warn(
                                "Trying to fast forward for activity [%s] but controller was not ready: [%s]",
                                requireActivity2,
                                mediaController2
                        );
                    } else {
                        mediaController2.getTransportControls().fastForward();
                    }
                }
                return;
            }


            // fast rewind
            default: {
                int defaultValue3 = FullScreenPlayerEpisodeFragment.DEFAULT_VALUE3;
                if (fragment.getActivity() != null) {
                    FragmentActivity requireActivity = fragment.requireActivity();
                    int defaultFlags3 = MediaControllerHelper.DEFAULT_FLAGS;
                    MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(requireActivity);

                    // Same guard as fast forward: a missing controller or missing transport
                    // controls logs a warning and the rewind is dropped.
                    if (mediaController == null || mediaController.getTransportControls() == null) {
                        logging.LogTree logger = logging.Logging.logger;
                        logger.tag("i");
                        logger.warn(
                                "Trying to rewind for activity [%s] but controller was not ready: [%s]",
                                requireActivity,
                                mediaController
                        );
                    } else {
                        mediaController.getTransportControls().rewind();
                    }
                }
                return;
            }
        }
    }

}
