/*
 * Wraps a local ExoPlayer that plays a media URI and, unless ads are disabled, can play an IMA
 * preroll before it. The constructor plugs an ImaAdHandler into the media source factory as both
 * ads loader and ad view provider, then hands it the built player and attaches that player to the
 * handler's PlayerView. prepare does nothing when the same URI is already buffering or ready.
 * Otherwise it picks music or speech audio attributes, builds a MediaItem, and, when ads are
 * allowed, attaches an ads configuration whose tag URL combines resources, the media identifier,
 * the app version and the consent state. It then fills the companion overlay and prepares the
 * player.
 */
package de.calteto.android.player.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import de.calteto.android.data.inject.CoreApplication;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.getpodcast.R;

import ads.ImaAdHandler;
import ads.ImaAdsProvider;
import consent.ConsentController;
import iol.session.AlarmPermissionConstants;
import device.DeviceUtils;
import app.ui.fragments.ImageLoader;
import logging.Logger2;
import logging.Logging;
import app.data.AppSettings;
import app.data.PlayerStateRepository;
import app.di.Preconditions;

import java.util.Objects;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class ExoPlayerWrapper {

    public final ExoPlayer player;
    /**
     * Supplies the ad-testing, multi-size and CMP-on-device flags read on each prepare that
     * requests ads.
     */
    public final AppSettings adConfig;
    /**
     * Provides googleConsentGiven, which together with the CMP flag selects the privacy values in
     * the ad tag.
     */
    public final ConsentController config;

    /**
     * Built once and reused; prepare passes one of these two instances depending on whether the
     * description is music.
     */
    public final AudioAttributes musicAttributes = new AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_MUSIC)
            .build();
    public final AudioAttributes speechAttributes = new AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.CONTENT_TYPE_SPEECH)
            .build();

    /**
     * In this class it is used only to report an IllegalStateException thrown while setting or
     * preparing a media item.
     */
    public PlaybackListener playerListener;
    /**
     * Null until the first prepare; since a non-null URI never equals null, the first call always
     * loads.
     */
    public Uri mediaUri;

    /**
     * Stays null when ads were disabled at construction; prepare reaches it only after checking
     * the same flag again.
     */
    public ImaAdHandler adsLoader;

    public ExoPlayerWrapper(Context context,
                            DataSource.Factory dataSrcFactory,
                            ConsentController config,
                            AppSettings adConfig,
                            PlayerStateRepository playerState) {
        Logger2 logger = Logging.logger;
        logger.tag("o");
        logger.verbose("RadioNetExoPlayer:init");
        this.config = config;
        this.adConfig = adConfig;

        DefaultMediaSourceFactory mediaSrcFactory;
        if (ImageLoader.isAdsDisabled()) {
            // Without ads, the factory gets no ads loader or ad view provider.
            mediaSrcFactory = new DefaultMediaSourceFactory(dataSrcFactory);
        }
        else {
            adsLoader = new ImaAdHandler(new WeakReference<>(context), this, playerState);
            logger.verbose("init called with: factory = [%s]", dataSrcFactory);
            mediaSrcFactory = new DefaultMediaSourceFactory(dataSrcFactory)
                    .setAdsLoaderProvider(new ImaAdsProvider(adsLoader))
                    .setAdViewProvider(adsLoader.playerView);
        }

        // Built after the factory is fully configured, because the ads loader provider has to be
        // in place when the player is created.
        player = new ExoPlayer.Builder(context, mediaSrcFactory).build();

        if (!ImageLoader.isAdsDisabled()) {
            // hand the player to the ad handler and its view
            logger.verbose("setPlayer called with: player = [%s]", player);
            // The handler only gets the player here, after build, because the player needs the
            // factory that already holds the handler.
            adsLoader.player = player;
            PlayerView playerView = adsLoader.playerView;
            if (playerView != null) {
                playerView.setPlayer(player);
            }
        }
    }

    public final void prepare(Uri mediaUri, MediaDescriptionCompat mediaDescription) {
        Logger2 logger = Logging.logger;
        logger.tag("o");
        logger.verbose("prepare called with: mediaUri = [%s], media = [%s]", mediaUri, mediaDescription);

        // Loads again unless the same URI is buffering or ready. For example, the same URI after
        // STATE_ENDED or STATE_IDLE loads again, and any different URI always loads.
        if ((player.getPlaybackState() != Player.STATE_BUFFERING
                && player.getPlaybackState() != Player.STATE_READY)
                || !mediaUri.equals(this.mediaUri)) {
            this.mediaUri = mediaUri;

            // switch content type
            AudioAttributes attributes;
            if (Preconditions.isMusic(mediaDescription)) {
                attributes = musicAttributes;
            }
            else {
                attributes = speechAttributes;
            }
            // The second argument makes the player handle audio focus for these attributes.
            player.setAudioAttributes(attributes, true);

            MediaItem.Builder builder = new MediaItem.Builder().setUri(this.mediaUri);
            // A URI with format=m3u8 anywhere in it is marked as HLS, whatever its path looks
            // like.
            if (this.mediaUri.toString().contains("format=m3u8")) {
                builder = builder.setMimeType(MimeTypes.APPLICATION_M3U8);
            }
            MediaItem mediaItem = builder.build();
            boolean adsEnabledPerDevice = false;
            // Ads are considered only when they are enabled, the device type is not automotive,
            // the device is not restricted, extras exist and the media is music. A missing
            // adAllowed key counts as allowed.
            if (!ImageLoader.isAdsDisabled()
                    && !AlarmPermissionConstants.DEVICE_TYPE.contains("automotive")
                    && !DeviceUtils.isRestrictedDevice()
                    && mediaDescription.getExtras() != null
                    && Preconditions.isMusic(mediaDescription)) {
                Bundle extras = mediaDescription.getExtras();
                Preconditions.prepareExtras(extras);
                adsEnabledPerDevice = extras.getBoolean("adAllowed", true);
            }

            if (adsEnabledPerDevice) {
                boolean adTesting = adConfig.isAdTesting();
                boolean adMultiSize = adConfig.isAdMultiSize();
                boolean cmpEnabledOnDevice = adConfig.isCmpEnabledOnDevice();
                boolean consentGiven = config.googleConsentGiven;
                logger.warn("prepareForAds with: mediaDescription = [%s], mediaItem = [%s]", mediaDescription, mediaItem);
                View adView = adsLoader.adView;
                // Both views are required; without them the item plays without an ads
                // configuration.
                if (adView != null && adsLoader.playerView != null) {
                    Reference contextReference = adsLoader.contextRef;
                    Context context = (Context) contextReference.get();
                    Objects.requireNonNull(mediaDescription.getExtras());
                    String adParams = mediaDescription.getExtras().getString("adParams", "");
                    MediaIdentifier identifier = Preconditions.getMediaIdentifier(mediaDescription);
                    String adTagUrl;
                    // When the context has been collected or the identifier is missing, the tag
                    // URL stays empty, but an ads configuration is still attached.
                    if (context != null && identifier != null) {
                        String adsBaseUrl = context.getString(R.string.ads_base_url);
                        boolean episode = identifier.getType() == MediaType.EPISODE;
                        String slug = identifier.getSlug();
                        String contentUrl = Uri.encode(String.format("https://%s/%s/%s", adsBaseUrl,
                                episode ? "p" : "s", slug));
                        String versionName = ((CoreApplication) context.getApplicationContext()).getVersionName();
                        String extraParams = TextUtils.isEmpty(adParams) ? "" : adParams + "&";
                        String appParams = String.format("%s=%s&%s=%s", "podcast", Boolean.valueOf(episode),
                                "app_version", versionName);
                        // For example, adParams a=1 with an episode and app version x gives a=1&
                        // followed by podcast=true&app_version=x. Each part is encoded separately
                        // and then concatenated.
                        String customParams = Uri.encode(extraParams) + Uri.encode(appParams);
                        int templateRes = adMultiSize ? R.string.preroll_ad_url_template_multisize
                                : R.string.preroll_ad_url_template;
                        String prerollTag = adTesting ? context.getString(R.string.preroll_tag_test)
                                : context.getString(R.string.preroll_tag);
                        // privacy string and restricted data processing flag follow the consent state
                        String privacyParams = String.format("us_privacy=%s&rdp=%s",
                                cmpEnabledOnDevice ? consentGiven ? "1YNN" : "1YYN" : "1---",
                                cmpEnabledOnDevice && consentGiven ? 0 : 1);
                        // Fills the chosen template with the tag, content URL, custom parameters
                        // and privacy parameters, in that order.
                        adTagUrl = context.getString(templateRes, prerollTag, contentUrl, customParams, privacyParams);
                        logger.debug("Final adTagUrl: [%s]", adTagUrl);
                    }
                    else {
                        adTagUrl = "";
                    }
                    // The current time serves as the ads ID, so each prepare gets a fresh ID and
                    // does not reuse ad state from an earlier item.
                    MediaItem.AdsConfiguration adsConfiguration = new MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl))
                            .setAdsId(System.currentTimeMillis())
                            .build();
                    // buildUpon keeps the URI and MIME type already set and adds only the ads
                    // configuration.
                    mediaItem = mediaItem.buildUpon().setAdsConfiguration(adsConfiguration).build();

                    // fill the companion overlay with the media's title and logo
                    Objects.requireNonNull(adView);
                    ((ViewGroup) adView.findViewById(R.id.container_companion_ad)).removeAllViews();
                    // Companion views left from the previous ad are removed first, then the title
                    // and logo are filled in for the new media.
                    ImageView logoView = (ImageView) adView.findViewById(R.id.ima_media_logo);
                    ((TextView) adView.findViewById(R.id.ima_media_title)).setText(mediaDescription.getTitle());
                    if (context != null) {
                        // The logo is loaded only while the context is still available; otherwise
                        // the view keeps whatever it showed before.
                        Glide.with(context)
                                .load(mediaDescription.getIconUri())
                                .placeholder(R.drawable.ic_station_default)
                                .transform(new CenterCrop(),
                                        new RoundedCorners(context.getResources()
                                                .getDimensionPixelSize(R.dimen.list_item_logo_round_corner_radius)))
                                .into(logoView);
                    }
                    logger.tag("o");
                    logger.verbose("onAdPrepared called");
                }
            }

            try {
                // Replaces whatever item the player held, then prepare starts loading it and any
                // preroll.
                player.setMediaItem(mediaItem);

                logger.tag("o");
                logger.debug("mPlayer.prepare(%s)", mediaItem);
                player.prepare();

            }
            catch (IllegalStateException e) {
                // Without a listener, an illegal-state failure is swallowed and the player keeps
                // its previous state.
                if (playerListener != null) {
                    final PlaybackException exception = new PlaybackException("Player in illegal state while preparing mediaUri: [%s]",
                            e, 4005);
                    playerListener.onPlayerError(exception);
                }
            }
        }
    }

    // Seeks to new position.
    public final void seekTo(long position) {
        Logger2 logger = Logging.logger;
        logger.tag("o");
        logger.verbose("seekTo with: position = [%d]", position);
        // Negative positions are clamped, so -500 seeks to 0.
        if (position < 0L) {
            position = 0L;
        }
        player.seekTo(position);
    }

}
