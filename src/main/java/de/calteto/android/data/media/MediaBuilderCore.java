/*
 * Converts between domain playables (episodes and stations), MediaData holders and the media
 * session's MediaMetadataCompat, MediaDescriptionCompat and QueueItem types. Every conversion into
 * media goes through the long toMedia, which writes each value twice: into the metadata keys, and
 * as typed values into the extras bundle of the generated description. fromMedia reads that extras
 * bundle and the description back into a MediaData. toData and fromData apply the two directions
 * to whole queues while keeping each queue id, so a description is only readable by fromMedia if
 * toMedia built it.
 */
package de.calteto.android.data.media;

import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_ART_URI;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_DURATION;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_ID;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_MEDIA_URI;
import static android.support.v4.media.MediaMetadataCompat.METADATA_KEY_TITLE;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;

import iol.session.CollectionUtils;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging.Logging;

public final class MediaBuilderCore
{
    private static final String TAG = MediaBuilderCore.class.getSimpleName();

    /**
     * Throws even when reached through reflection, so the class only offers its static
     * conversions.
     */
    private MediaBuilderCore() {
        throw new AssertionError("Static util class, do not instantiate");
    }

    /**
     * Art, when given, fills the art, album art and display icon URIs alike; isFavorite goes only
     * into the description extras, not into any metadata key.
     */
    public static MediaMetadataCompat toMedia(@NonNull final MediaIdentifier mediaId,
                                              @Nullable final String mediaUrl,
                                              @Nullable final String title,
                                              @Nullable final String subtitle,
                                              @Nullable final String description,
                                              @Nullable final String siblingId,
                                              @Nullable final Uri art,
                                              @Nullable final String adParams,
                                              boolean isDownloaded,
                                              boolean isEnabled,
                                              boolean isFavorite,
                                              int durationSeconds,
                                              boolean adAllowed) {
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.debug("toMedia for id = [%s] with sibling = [%s]", mediaId.toFullUniqueId(), siblingId);

        final MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();
        // The full unique id is the string fromMedia later parses back with
        // MediaIdentifier.fromUniqueId.
        metadataBuilder.putString(METADATA_KEY_MEDIA_ID, mediaId.toFullUniqueId());
        metadataBuilder.putString(METADATA_KEY_MEDIA_URI, mediaUrl);
        metadataBuilder.putString(METADATA_KEY_TITLE, title);
        metadataBuilder.putString(METADATA_KEY_DISPLAY_TITLE, title);
        metadataBuilder.putString(METADATA_KEY_DISPLAY_SUBTITLE, subtitle);
        metadataBuilder.putString(METADATA_KEY_DISPLAY_DESCRIPTION, description);
        // Seconds become milliseconds, e.g. 90 gives 90000; any negative count is stored as -1,
        // while 0 stays 0.
        metadataBuilder.putLong(METADATA_KEY_DURATION,
                durationSeconds < 0 ? -1 : TimeUnit.SECONDS.toMillis(durationSeconds));

        // extras
        metadataBuilder.putString("siblingId", siblingId);
        metadataBuilder.putString("adParams", adParams);
        // In the metadata, booleans are stored as the strings "true" or "false"; only station
        // identifiers are marked endless.
        metadataBuilder.putString("endless", String.valueOf(mediaId.getType() == MediaType.STATION));
        metadataBuilder.putString("enabled", String.valueOf(isEnabled));
        metadataBuilder.putString("adAllowed", String.valueOf(adAllowed));
        metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                isDownloaded ? MediaDescriptionCompat.STATUS_DOWNLOADED : MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);

        if (art != null) {
            metadataBuilder.putString(METADATA_KEY_ART_URI, art.toString());
            metadataBuilder.putString(METADATA_KEY_ALBUM_ART_URI, art.toString());
            metadataBuilder.putString(METADATA_KEY_DISPLAY_ICON_URI, art.toString());
        }

        MediaMetadataCompat metadata = metadataBuilder.build();

        // mirror the values into the extras bundle of the generated description
        MediaDescriptionCompat description1 = metadata.getDescription();
        // Extras are only filled when the built description carries a bundle; fromMedia rejects a
        // description whose extras are null.
        if (description1.getExtras() != null) {
            description1.getExtras().putBoolean("adAllowed", adAllowed);
            description1.getExtras().putString("adParams", adParams);
            description1.getExtras().putBoolean("favorite", isFavorite);
            description1.getExtras().putBoolean("endless", mediaId.getType() == MediaType.STATION);
            description1.getExtras().putBoolean("enabled", isEnabled);
            // Here a zero duration is also stored as -1, so a 0-second input comes back from
            // fromMedia as -1.
            description1.getExtras().putLong(METADATA_KEY_DURATION,
                    durationSeconds <= 0 ? -1 : TimeUnit.SECONDS.toMillis(durationSeconds));
            description1.getExtras().putString("siblingId", siblingId);
            description1.getExtras().putLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS,
                    isDownloaded ? MediaDescriptionCompat.STATUS_DOWNLOADED :
                            MediaDescriptionCompat.STATUS_NOT_DOWNLOADED);
        }

        return metadata;
    }

    /**
     * The parent title becomes the title and the episode's own title the subtitle; episodes have
     * no sibling, are never marked favorite, and a blank icon URL yields no art.
     */
    public static MediaMetadataCompat toEpisodeDescription(@NonNull final Episode episode,
                                                           boolean ad) {
        return toMedia(
                episode.getMediaIdentifier(),
                episode.getUrl(),
                episode.getParentTitle(),
                episode.getTitle(),
                episode.getDescription(),
                null,
                TextUtils.isEmpty(episode.getIconUrl()) ? null : Uri.parse(episode.getIconUrl()),
                episode.getAdParams(),
                episode.isFullyDownloaded(),
                episode.isEnabled(),
                false,
                episode.getDuration(),
                ad
        );
    }

    /**
     * Builds full metadata but returns only its description, the form that queue items carry and
     * fromMedia reads.
     */
    public static MediaDescriptionCompat toMedia(@NonNull final MediaData mediaData) {
        return toMedia(mediaData.getMediaId(),
                mediaData.getMediaUrl(),
                mediaData.getTitle(),
                mediaData.getSubtitle(),
                mediaData.getDescription(),
                mediaData.getSiblingId(),
                mediaData.getIconUri(),
                mediaData.getAdParams(),
                mediaData.isDownloaded(),
                mediaData.isEnabled(),
                mediaData.isFavorite(),
                mediaData.getDurationSeconds(),
                mediaData.isAdAllowed()).getDescription();
    }

    /**
     * Same as the two-argument form with ad set to true.
     */
    @NonNull
    public static MediaMetadataCompat toStationDescription(@NonNull Playable station) {
        return toStationDescription(station, true);
    }

    public static MediaMetadataCompat toStationDescription(@NonNull Playable station,
                                                           boolean ad) {

        // Only station playables are accepted; anything else fails before any conversion.
        if (station.getType() != PlayableType.STATION) {
            throw new IllegalArgumentException(
                    "Wrong playable type. This method converts stations only");
        }
        // The first stream's URL becomes the media URL; with no streams the URL is null.
        final String url = CollectionUtils.isEmpty(station.getStreams()) ?
                null :
                station.getStreams().get(0).getUrl();

        // The playable info serves as both subtitle and description; stations pass 0 as duration,
        // which the extras store as -1, and are never marked downloaded.
        return toMedia(
                station.getMediaIdentifier(),
                url,
                station.getTitle(),
                station.getPlayableInfo(),
                station.getPlayableInfo(),
                null,
                TextUtils.isEmpty(station.getIconUrl()) ? null : Uri.parse(station.getIconUrl()),
                station.getAdParams(),
                false,
                station.isEnabled(),
                station.isFavorite(),
                0,
                ad
        );
    }

    /**
     * Keeps list order and queue ids; each description is parsed by fromMedia, so an item without
     * extras or a media id throws NullPointerException.
     */
    public static List<QueueData> toData(List<MediaSessionCompat.QueueItem> queueItems) {
        List<QueueData> dataList = new ArrayList<>();

        for (final QueueItem item : queueItems) {
            final QueueData data = new QueueData(
                    fromMedia(item.getDescription()),
                    item.getQueueId()
            );
            dataList.add(data);
        }

        return dataList;
    }

    /**
     * Inverse of toData: each MediaData is rebuilt into a description through toMedia and paired
     * with its stored queue id.
     */
    public static List<QueueItem> fromData(List<QueueData> queueDataList) {
        List<QueueItem> queueItems = new ArrayList<>();

        for (final QueueData data : queueDataList) {
            final QueueItem item = new QueueItem(
                    toMedia(data.getMediaData()),
                    data.getQueueId()
            );
            queueItems.add(item);
        }

        return queueItems;
    }

    public static MediaData fromMedia(MediaDescriptionCompat mediaDescription) {
        // Both the extras bundle and the media id are required; missing either throws
        // NullPointerException.
        final Bundle extras = Objects.requireNonNull(mediaDescription.getExtras());
        final String id =
                Objects.requireNonNull(mediaDescription.getMediaId());
        final MediaIdentifier mediaId = MediaIdentifier.fromUniqueId(id);

        final String mediaUrl = mediaDescription.getMediaUri() == null ?
                null :
                mediaDescription.getMediaUri().toString();
        // CharSequence values become Strings, and absent ones stay null instead of becoming the
        // text "null".
        final String title = Objects.toString(mediaDescription.getTitle(), null);
        final String subtitle = Objects.toString(mediaDescription.getSubtitle(), null);
        final String description = Objects.toString(mediaDescription.getDescription(), null);

        final String sibling = extras.getString("siblingId");
        final Uri iconUri = mediaDescription.getIconUri();
        final String adParams = extras.getString("adParams");
        // Compares the stored status against 2; any other value, including the 0 that a missing
        // key reads as, gives false.
        final boolean isDownloaded = extras.getLong(
                MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS) == 2;
        // Missing boolean keys read as false.
        final boolean isEnabled = extras.getBoolean("enabled");
        final boolean isFavorite = extras.getBoolean("favorite");
        // NOTE duration is saved in millis, but exposed in seconds
        final int duration = extras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) <= 0
                ? -1
                : (int) TimeUnit.MILLISECONDS.toSeconds(
                        extras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        final boolean adAllowed = extras.getBoolean("adAllowed");
        return new MediaData(
                mediaId,
                mediaUrl,
                title,
                subtitle,
                description,
                sibling,
                iconUri,
                adParams,
                isDownloaded,
                isEnabled,
                isFavorite,
                duration,
                adAllowed);
    }
}
