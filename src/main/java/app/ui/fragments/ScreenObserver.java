/*
 * Observer whose kind is chosen at construction, holding a fragment and an argument. Kinds 0 and 1
 * are registered by PlayableFragment.loadMedia with a MediaIdentifier. On the first UPDATED
 * resource they detach all observers of that data for the view lifecycle, then play an episode
 * directly or validate a station first. A failed validation leads to the prime layer or an
 * invalid-station sheet. Any other kind handles player ad states for a BannerPromoFragment, using
 * a PromoBanner argument.
 */
package app.ui.fragments;

import androidx.lifecycle.Observer;

import app.data.PlayerAdState;
import app.data.Resource;
import app.deeplink.NavigationTarget;
import app.di.Preconditions;
import app.feedback.PromoBanner;
import app.sheet.InvalidStationSheet;
import banner.BannerPromoFragment;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.Playable;
import streamerror.StreamErrorConfig;
import logging.Logger2;
import logging.Logging;
import app.tracking.events.PrimeHelper;
import device.DeviceUtils;
import validation.ValidationResult;

public final class ScreenObserver implements Observer {
    public final int type;
    public final ModuleFragment2 fragment;
    public final Object argument;

    public ScreenObserver(ModuleFragment2 fragment, Object argument, int type) {
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final void onChanged(Object x) {
        switch (this.type) {
            case 0: {
                PlayableFragment playableFragment = (PlayableFragment) this.fragment;
                MediaIdentifier identifier = (MediaIdentifier) this.argument;
                Resource resource = (Resource) x;
                int screenId = PlayableFragment.SCREEN_ID;
                // Non-updated resources are ignored. Removing the observers makes this one-shot,
                // because otherwise every later episode update would start playback again.
                if (Preconditions.isUpdated(resource)) {
                    playableFragment.viewModel.episodeData.removeObservers(playableFragment.getViewLifecycleOwner());
                    playableFragment.playMedia(identifier);
                }
                return;
            }
            case 1: {
                PlayableFragment playableFragment = (PlayableFragment) this.fragment;
                MediaIdentifier identifier = (MediaIdentifier) this.argument;
                Resource resource = (Resource) x;
                int screenId = PlayableFragment.SCREEN_ID;
                if (Preconditions.isUpdated(resource)) {
                    playableFragment.viewModel.stationData.removeObservers(playableFragment.getViewLifecycleOwner());
                    Playable playable = (Playable) resource.data;
                    // A missing playable or identifier resets the player instead of playing.
                    if (playable != null && identifier != null) {
                        // validate the playable before starting playback
                        boolean debugMode = playableFragment.preferences.isDebugMode();
                        Logging.LOGGER.v("validate called with: toValidate = [%s]", playable);
                        ValidationResult result;
                        // The checks run in order and the first match wins, so a prime-only
                        // station without valid streams gives INVALID_STREAMS, not a subscription
                        // result.
                        if (debugMode && playable.isBlocked()) {
                            result = ValidationResult.BLOCKED_BY_COUNTRY;
                        } else if (!playable.getHasValidStreams()) {
                            result = ValidationResult.INVALID_STREAMS;
                        } else if (playable.isPrimeOnly() && !DeviceUtils.isPrimeUser()) {
                            result = ValidationResult.SUBSCRIPTION_NOT_SUFFICIENT;
                        } else {
                            result = ValidationResult.VALID;
                        }
                        if (result == ValidationResult.VALID) {
                            playableFragment.playMedia(identifier);
                        } else if (result == ValidationResult.SUBSCRIPTION_NOT_SUFFICIENT) {
                            PrimeHelper.showPrimeHint(playableFragment.getContext(), false);
                            playableFragment.navigationListener.openList(NavigationTarget.PRIME_LAYER, true);
                            playableFragment.playerViewModel.playbackSession.setPremiumStateHandled();
                        } else {
                            playableFragment.resetPlayer();
                            int ordinal = result.ordinal();
                            StreamErrorConfig action;
                            // Ordinal 1 maps to StreamErrorConfig(0), ordinal 2 to
                            // StreamErrorConfig(1), and any other ordinal throws.
                            if (ordinal != 1) {
                                if (ordinal != 2) {
                                    throw new IllegalArgumentException("A valid result cannot have a handler");
                                }
                                action = new StreamErrorConfig(1);
                            } else {
                                action = new StreamErrorConfig(0);
                            }
                            PlayableIdentifier playableIdentifier = playable.getIdentifier();
                            // The sheet is shown in the child fragment manager, tagged with its
                            // simple class name.
                            new InvalidStationSheet(action, playableIdentifier)
                                    .show(playableFragment.getChildFragmentManager(), InvalidStationSheet.class.getSimpleName());
                        }
                    } else {
                        playableFragment.resetPlayer();
                    }
                }
                return;
            }
            default: {
                BannerPromoFragment bannerPromoFragment = (BannerPromoFragment) this.fragment;
                final PromoBanner banner = (PromoBanner) this.argument;
                final PlayerAdState state = (PlayerAdState) x;
                int screenId = BannerPromoFragment.DEFAULT_VALUE;
                Logger2 logger = Logging.LOGGER;
                logger.tag("g");
                logger.d("getAdStateUpdates change -> [%s]", state);
                int ordinal = state.ordinal();
                // Ordinal 0 shows the banner, ordinal 1 shows the loading module, and all other ad
                // states are ignored.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        banner.showLoadingModule();
                        logger.info("showLoadingModule called");
                    }
                } else {
                    bannerPromoFragment.showBanner();
                }
                return;
            }
        }
    }

}
