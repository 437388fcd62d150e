/*
 * Handles IMA ad events for the host ImaAdHandler by switching on the event type's ordinal. A
 * loaded ad updates the player session's ad state and, until an AdsManager exists, registers
 * listeners on the underlying IMA loader. A started ad becomes the host's current ad; its
 * container is shown with a progress timer, and a preroll play is tracked. End and skip events
 * call host.onAdStopped and clicks call host.onAdClicked. Quartile and all other events are only
 * logged.
 */
package ads;

import android.content.Context;
import android.view.View;

import com.google.ads.interactivemedia.v3.api.Ad;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;

import de.calteto.android.domain.consts.InterruptReason;
import de.calteto.android.player.playback.ExoPlayerWrapper;
import de.calteto.android.player.playback.PlaybackListener;
import de.calteto.android.player.playback.PlaybackSessionCallback;
import de.calteto.android.player.playback.PlayerEventListener;

import java.lang.ref.Reference;
import java.util.concurrent.TimeUnit;

import app.analytics.Analytics;
import logging.Logging;
import app.data.PlayerAdState;
import app.tracking.events.AnalyticsTracker;

public final class ImaAdEventListener implements AdEvent.AdEventListener {

    public final ImaAdHandler host;

    public ImaAdEventListener(ImaAdHandler host) {
        this.host = host;
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        final Reference<Context> contextRef = host.contextRef;
        final ExoPlayerWrapper handler = host.handler;

        // cases are ordinals of the event type
        switch (adEvent.getType().ordinal()) {

            // The case values depend on the order of the SDK's event type enum; if that order
            // changes, events reach different cases.
            case 20: {
                Logging.log.debug("handleAdEvent: AdLoaded");
                Logging.log.tag("o");
                Logging.log.verbose("onAdLoaded");
                final PlaybackListener eventListener =
                        handler.playerListener;
                if (eventListener != null) {
                    final PlaybackSessionCallback session = ((PlayerEventListener) eventListener).service;
                    // The playback state and LOADED state are set only when no ad is running, so a
                    // load event cannot overwrite the state of a running ad.
                    if (!session.preferences.isPlayerAdRunning()) {
                        session.updatePlaybackState(102, false);
                        session.preferences.setPlayerAdState(PlayerAdState.LOADED);
                    }
                }
                final ImaAdsLoader imaAdsLoader = host.imaAdsLoader;
                if (imaAdsLoader != null) {
                    final AdsLoader adsLoader = imaAdsLoader.getAdsLoader();
                    // Listeners are added only while host.adsManager is null. Once
                    // AdsManagerLoadedListener stores a manager, later load events add none, but
                    // each load event before that adds another pair.
                    if (adsLoader != null && host.adsManager == null) {
                        adsLoader.addAdErrorListener(new ImaAdErrorListener(1));
                        adsLoader.addAdsLoadedListener(new AdsManagerLoadedListener(host));
                    }
                }
                break;
            }

            case 21:
                break;

            case 15: {
                Logging.log.debug("handleAdEvent: AdStarted");
                final Ad currentAd = adEvent.getAd();
                host.currentAd = currentAd;

                final View container = host.container;
                // A container that is already visible is left as is and no new timer is started.
                if (container != null && container.getVisibility() != View.VISIBLE) {
                    Logging.log.info("Making ad [%s] visible in container: [%s]",
                            currentAd, container);

                    container.setVisibility(View.VISIBLE);

                    // start the progress timer for ads with a known duration
                    if (currentAd != null && currentAd.getDuration() > 0.0) {
                        final long totalDuration =
                                TimeUnit.SECONDS.toMillis((long) currentAd.getDuration());
                        // Ticks every AD_MIN_DELAY_MS, and host.onAdStopped runs when the
                        // countdown ends.
                        host.timer = new AdCountdownTimer(host, totalDuration,
                                ImaAdHandler.AD_MIN_DELAY_MS, totalDuration).start();
                    }
                }
                Logging.log.tag("o");
                Logging.log.verbose("onAdStarted");
                final PlaybackListener eventListener =
                        handler.playerListener;
                if (eventListener != null) {
                    ((PlayerEventListener) eventListener).service.preferences
                            .setPlayerAdState(PlayerAdState.STARTED);
                }
                Context context = contextRef.get();
                AnalyticsTracker.logCall("trackPrerollPlay");
                Analytics.logEvent(context, "preroll_play", null);
                break;
            }

            // These three event types end the ad with host.onAdStopped, like a skip but without
            // recording an interrupt.
            case 0:
            case 3:
            case 6:
                Logging.log.debug("handleAdEvent: AdEnd, cause: [%s]", adEvent.getType());
                host.onAdStopped();
                break;

            case 2:
            case 16:
                Logging.log.info("handleAdEvent: clicked, cause: [%s]", adEvent.getType());
                host.onAdClicked(adEvent.getAd());
                break;

            // A skip records a SKIP_CLICKED preroll interrupt before the same stop as the end
            // events.
            case 14:
                AnalyticsTracker.trackPrerollInterrupt(contextRef.get(), InterruptReason.SKIP_CLICKED);
                Logging.log.debug("handleAdEvent: Skipped");
                host.onAdStopped();
                break;

            case 7:
            case 10:
            case 19:
                Logging.log.debug("handleAdEvent: quartile [%s] reached", adEvent.getType());
                break;

            // Any other event type is only logged at verbose level with its ad data and ad.
            default:
                Logging.log.verbose("Unhandled AdEvent [%s]",
                        "AdEvent{type='" + adEvent.getType() + "', adData='" + adEvent.getAdData()
                                + "', ad='" + adEvent.getAd() + "'}");
                break;
        }
    }
}
