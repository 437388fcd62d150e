/*
 * Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2.ext.ima), which the
 * registry does not serve: an ads loader that takes the app's settings and answers every ad tag
 * with an ad playback state without ad groups, so the content plays without a preroll.
 */
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;
import java.util.List;

public final class ImaAdsLoader implements AdsLoader {

    public static final class Builder {
        private final Context context;
        private AdEvent.AdEventListener adEventListener;
        private AdErrorEvent.AdErrorListener adErrorListener;
        private List<CompanionAdSlot> companionAdSlots;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setAdEventListener(AdEvent.AdEventListener listener) {
            this.adEventListener = listener;
            return this;
        }

        public Builder setAdErrorListener(AdErrorEvent.AdErrorListener listener) {
            this.adErrorListener = listener;
            return this;
        }

        public Builder setCompanionAdSlots(List<CompanionAdSlot> slots) {
            this.companionAdSlots = slots;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings settings) {
            this.imaSdkSettings = settings;
            return this;
        }

        /**
         * This and the two timeout setters below ignore their argument, where the library's
         * builder passes them on to the IMA SDK.
         */
        public Builder setDebugModeEnabled(boolean enabled) {
            return this;
        }

        public Builder setVastLoadTimeoutMs(int timeoutMs) {
            return this;
        }

        public Builder setMediaLoadTimeoutMs(int timeoutMs) {
            return this;
        }

        /**
         * The listeners, companion slots and settings kept by the builder are never read after
         * this, where the library hands them to IMA.
         */
        public ImaAdsLoader build() {
            return new ImaAdsLoader(this);
        }
    }

    private final Builder settings;
    private final com.google.ads.interactivemedia.v3.api.AdsLoader adsLoader = new com.google.ads.interactivemedia.v3.api.AdsLoader();
    private Player player;

    private ImaAdsLoader(Builder settings) {
        this.settings = settings;
    }

    /** The IMA loader behind this one. */
    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return adsLoader;
    }

    @Override
    public void setPlayer(Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider,
                      EventListener eventListener) {
        // The ad tag in adTagDataSpec is never fetched, and the state is reported before start
        // returns rather than after an ad request.
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {
    }
}
