/*
 * Supplies ExoPlayer's IMA ads loader held on the host. It builds the loader on the first request
 * made after the host has a player and reuses it afterwards. The builder wires the event and error
 * listeners, one companion slot per size in COMPANION_SIZES, SDK settings and load timeouts, then
 * binds the built loader to the host's player. Until a player exists, the method returns whatever
 * host.imaAdsLoader holds, which may be null.
 */
package ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.CompanionAdSlot;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ads.AdsLoader;

import de.calteto.getpodcast.R;

import java.util.Objects;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import common.ValuePair;
import consent.ConsentUtils;
import logging.Logging;

public final class ImaAdsProvider implements AdsLoader.Provider {

    public final ImaAdHandler adHost;


    public ImaAdsProvider(ImaAdHandler adHost) {
        this.adHost = adHost;
    }

    @Override
    public final AdsLoader getAdsLoader(MediaItem.AdsConfiguration adsConfiguration) {
        final ImaAdHandler host = this.adHost;
        Logging.log.info("getImaAdsLoader with: adsConfiguration = [%s]", adsConfiguration);
        // create the loader once, as soon as a player is available
        if (host.imaAdsLoader == null && host.player != null) {
            final Reference<Context> contextRef = host.contextRef;
            final ImaAdsLoader.Builder builder = new ImaAdsLoader.Builder(contextRef.get());
            builder.setAdEventListener(new ImaAdEventListener(host))
                    .setAdErrorListener(new ImaAdErrorListener(0));

            final View container = host.container;
            final List<CompanionAdSlot> companionSlots;
            if (container == null) {
                // Without a container, no companion slots are requested.
                companionSlots = Collections.emptyList();
            }
            else {
                final ImaSdkFactory sdkFactory = ImaSdkFactory.getInstance();
                Objects.requireNonNull(container);
                final ViewGroup companionContainer =
                        (ViewGroup) container.findViewById(R.id.container_companion_ad);
                final ArrayList<CompanionAdSlot> slots = new ArrayList<>();
                for (ValuePair size : ImaAdHandler.COMPANION_SIZES) {
                    final CompanionAdSlot slot = sdkFactory.createCompanionAdSlot();
                    slot.setContainer(companionContainer);
                    // Each pair is read as width then height.
                    slot.setSize((Integer) size.first, (Integer) size.second);
                    slot.addClickListener(new CompanionClickListener(host));
                    slots.add(slot);
                }
                companionSlots = slots;
            }
            builder.setCompanionAdSlots(companionSlots);

            final ImaSdkSettings settings = ImaSdkFactory.getInstance().createImaSdkSettings();
            // Ad breaks are not played automatically, the SDK is limited to the custom player, and
            // the ad language follows the device locale.
            settings.setAutoPlayAdBreaks(false);
            settings.setLanguage(Locale.getDefault().getLanguage());
            settings.setRestrictToCustomPlayer(true);
            settings.setMaxRedirects(7);
            // The PPID uses the same user id that the banner requests send.
            settings.setPpid(ConsentUtils.getUserId(contextRef.get()));
            builder.setImaSdkSettings(settings).setDebugModeEnabled(false);

            final int timeoutMs = ImaAdHandler.AD_LOAD_TIMEOUT_MS;
            // One AD_LOAD_TIMEOUT_MS value limits both the VAST fetch and the media load.
            builder.setVastLoadTimeoutMs(timeoutMs).setMediaLoadTimeoutMs(timeoutMs);

            host.imaAdsLoader = builder.build();
            // The loader is built only once, so it stays bound to the player present at that time.
            host.imaAdsLoader.setPlayer(host.player);
        }
        return host.imaAdsLoader;
    }
}
