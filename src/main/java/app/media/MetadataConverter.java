/*
 * Turns a queue item plus the player's timed metadata into MediaMetadataCompat for the media
 * session. extractIcy scans the metadata entries for ICY stream headers and info. toMediaMetadata2
 * then fills one of two shared static builders, one for stations and one for other items, from the
 * item's MediaDescription and the ICY title. Each builder is reused across calls, so every key it
 * sets is written again on each call, with explicit nulls where a value is absent. This overwrites
 * the previous item's values.
 */
package app.media;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import logging.Logger;
import queue.QueueItem;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import de.calteto.android.data.utils.StringHelperData;

import java.util.Objects;

import media.IdNamePair;

public abstract class MetadataConverter {

    /**
     * Used only by the station branch of toMediaMetadata2; its keys persist from one build to the
     * next.
     */
    public static final MediaMetadataCompat.Builder metadataBuilder =
            new MediaMetadataCompat.Builder();

    /**
     * Used only by the non-station branch; like metadataBuilder, it keeps its keys between builds.
     */
    public static final MediaMetadataCompat.Builder basicBuilder =
            new MediaMetadataCompat.Builder();

    /**
     * Returns a raw pair of (IcyHeaders, IcyInfo) in which either side is null when absent, and
     * null metadata gives two nulls. If several entries of one kind appear, the last one wins;
     * entries of any other kind are only logged.
     */
    public static IdNamePair extractIcy(Metadata trackMetadata) {

        if (trackMetadata == null) {
            return new IdNamePair<>(null, null);
        }

        IcyHeaders headers = null;
        IcyInfo info = null;

        for (int i = 0; i < trackMetadata.length(); i++) {
            if (trackMetadata.get(i) instanceof IcyHeaders) {
                headers = (IcyHeaders) trackMetadata.get(i);
                Logger.ROOT.tag("b");
                Logger.ROOT.debug("Found IcyHeaders: [%s]", headers);
            }
            else if (trackMetadata.get(i) instanceof IcyInfo) {
                info = (IcyInfo) trackMetadata.get(i);
                Logger.ROOT.tag("b");
                Logger.ROOT.debug("Found IcyInfo: [%s]", info);
            }
            else {
                Logger.ROOT.tag("b");
                Logger.ROOT.debug("Found Metadata Entry: [%s]", trackMetadata.get(i));
            }
        }

        return new IdNamePair<>(headers, info);
    }

    /**
     * The branch is chosen by queueItem.isStation(), so queueItem must be non-null. meta may be
     * null because extractIcy handles it.
     */
    public static MediaMetadataCompat toMediaMetadata2(Metadata meta, QueueItem queueItem) {

        if (queueItem.isStation()) {
            final IdNamePair<IcyHeaders, IcyInfo> icy = extractIcy(meta);

            final String mediaId = queueItem.getIdentifier().toFullUniqueId();
            // Sets the base values first. TITLE is null for a null title, and the duration is -1.
            // DISPLAY_TITLE joins title and subtitle with a colon and a line break, so "Station A"
            // and "News" give "Station A:\nNews".
            metadataBuilder
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                            Objects.toString(queueItem.getMediaDescription().getTitle(), null))
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                            queueItem.getMediaDescription().getTitle() + ":\n" + queueItem.getMediaDescription().getSubtitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                            (String) queueItem.getMediaDescription().getSubtitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                            (String) queueItem.getMediaDescription().getDescription())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, -1);

            // ICY info replaces the subtitle part. Title "Station A" with ICY title "Song B" gives
            // display title "Station A:\nSong B", and "Song B" as both subtitle and artist. A null
            // or blank ICY title gives "Station A" alone, with an empty subtitle and artist.
            if (icy.second != null) {
                String ext = icy.second.title != null && !icy.second.title.isBlank() ? icy.second.title : "";
                metadataBuilder
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                                queueItem.getMediaDescription().getTitle() + (ext.isBlank() ? "" : ":\n" + ext))
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                ext)
                        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST,
                                ext);
                // Also writes the ICY title into the queue item's own description extras, changing
                // that bundle in place. The call expects getExtras() to be non-null.
                queueItem.getMediaDescription().getExtras()
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, ext);
            }
            else {
                // Without ICY info, the artist left by a previous station is cleared.
                metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, null);
            }

            // The same icon URI string goes into the art, album art and display icon keys; the
            // else branch clears all three.
            if (queueItem.getMediaDescription().getIconUri() != null) {
                metadataBuilder
                        .putString(MediaMetadataCompat.METADATA_KEY_ART_URI,
                                queueItem.getMediaDescription().getIconUri().toString())
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                queueItem.getMediaDescription().getIconUri().toString())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                queueItem.getMediaDescription().getIconUri().toString());
            }
            else {
                metadataBuilder
                        .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, null)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, null);
            }

            // Art bitmaps are taken from the description and cleared when it has none.
            if (queueItem.getMediaDescription().getIconBitmap() != null) {
                metadataBuilder
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART,
                                queueItem.getMediaDescription().getIconBitmap())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                queueItem.getMediaDescription().getIconBitmap());
            }
            else {
                metadataBuilder
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, null)
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null);
            }

            MediaMetadataCompat md = metadataBuilder.build();
            Logger.ROOT.tag("b");
            Logger.ROOT.verbose("Exiting toMediaMetadata() with: [%s]", StringHelperData.toString(md));

            return md;
        }
        else {
            final IdNamePair<IcyHeaders, IcyInfo> icy = extractIcy(meta);

            // Non-station items must carry extras. requireNonNull throws NullPointerException
            // before the builder is touched.
            final Bundle extras = queueItem.getMediaDescription().getExtras();
            Objects.requireNonNull(extras);
            final String mediaId = queueItem.getIdentifier().toFullUniqueId();
            // Duration comes from the extras under METADATA_KEY_DURATION. Bundle.getLong returns 0
            // when the key is absent.
            basicBuilder
                    .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE,
                            Objects.toString(queueItem.getMediaDescription().getTitle(), null))
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE,
                            queueItem.getMediaDescription().getTitle() + ":\n" + queueItem.getMediaDescription().getSubtitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                            (String) queueItem.getMediaDescription().getSubtitle())
                    .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                            (String) queueItem.getMediaDescription().getDescription())
                    .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                            extras.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));

            // An ICY info entry overrides the display subtitle with its title, even a null one.
            // The display title keeps the plain title and subtitle.
            if (icy.second != null) {
                basicBuilder
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE,
                                icy.second.title);
            }

            // Bitmaps are set here together with the URIs, so a missing icon URI clears the bitmaps
            // as well.
            if (queueItem.getMediaDescription().getIconUri() != null) {
                basicBuilder
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART,
                                queueItem.getMediaDescription().getIconBitmap())
                        .putString(MediaMetadataCompat.METADATA_KEY_ART_URI,
                                queueItem.getMediaDescription().getIconUri().toString())
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                                queueItem.getMediaDescription().getIconUri().toString())
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART,
                                queueItem.getMediaDescription().getIconBitmap())
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI,
                                queueItem.getMediaDescription().getIconUri().toString());
            }
            else {
                basicBuilder
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, null)
                        .putString(MediaMetadataCompat.METADATA_KEY_ART_URI, null)
                        .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, null)
                        .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, null)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, null);
            }

            MediaMetadataCompat md = basicBuilder.build();

            Logger.ROOT.tag("b");
            Logger.ROOT.verbose("Exiting toMediaMetadata() with: [%s]", StringHelperData.toString(md));

            return md;
        }
    }
}
