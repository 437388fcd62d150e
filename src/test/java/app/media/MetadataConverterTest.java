/*
 * Checks MetadataConverter.toMediaMetadata2, which combines a stream's ICY metadata (or null) with
 * the playing queue item into the media session's metadata, and extractIcy, which pulls the ICY
 * headers and info out of an ExoPlayer Metadata. The helpers item and icy build those two inputs
 * with values that tell each field apart. For a station the stream title is joined into the
 * display title and becomes the artist; for an episode the duration comes from the description's
 * extras. One test converts two stations in a row to show that nothing of the first call carries
 * over into the second.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyHeaders;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import media.IdNamePair;
import queue.QueueItem;

/**
 * Job 8, the media session's metadata: what a station's stream titles (ICY) and an episode's
 * duration make of the metadata that the notification, car and lock screen show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class MetadataConverterTest {

    /**
     * Builds a queue item with queue id 1 whose media id is the identifier's full unique id, such
     * as "station-1#STATION", and whose title, subtitle and description each embed the slug so the
     * assertions can tell which field landed where.
     */
    private static QueueItem item(String slug, MediaType type, Bundle extras) {
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(new MediaIdentifier(slug, type).toFullUniqueId())
                .setTitle("Title " + slug)
                .setSubtitle("Subtitle " + slug)
                .setDescription("Description " + slug)
                .setExtras(extras)
                .build();
        return new QueueItem(description, 1);
    }

    /**
     * The Metadata holds two entries, headers first and info second; the extractIcy test relies on
     * that order. The info has empty raw bytes, the given stream title and no URL.
     */
    private static Metadata icy(String streamTitle) {
        return new Metadata(new IcyHeaders(128000, "genre", "name", "url", true, 16000),
                new IcyInfo(new byte[0], streamTitle, null));
    }

    @Test
    public void stationStreamTitleJoinsTheDisplayTitleAndBecomesTheArtist() {
        QueueItem station = item("station-1", MediaType.STATION, new Bundle());

        // Worked example: station title "Title station-1" with stream title "Artist - Song" gives
        // the display title "Title station-1:\nArtist - Song".
        MediaMetadataCompat metadata = MetadataConverter.toMediaMetadata2(icy("Artist - Song"), station);

        assertEquals("station-1#STATION", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertEquals("Title station-1", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals("Title station-1:\nArtist - Song",
                metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        assertEquals("Artist - Song", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        assertEquals("Artist - Song", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        // a live stream has no duration
        assertEquals(-1L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        // the stream title is also kept in the queue item's extras
        assertEquals("Artist - Song", station.getMediaDescription().getExtras()
                .getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
    }

    @Test
    public void blankStationStreamTitleLeavesJustTheStationTitle() {
        QueueItem station = item("station-2", MediaType.STATION, new Bundle());

        // A stream title of only spaces counts as none: the display title is the plain station
        // title and the artist is an empty string, not null.
        MediaMetadataCompat metadata = MetadataConverter.toMediaMetadata2(icy("  "), station);

        assertEquals("Title station-2", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE));
        assertEquals("", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
    }

    @Test
    public void stationWithoutStreamTitleOrLogoKeepsNoneOfThePreviousStation() {
        // The first station has a logo and a stream title; converting it first sets up the state
        // that the next conversion must not inherit.
        QueueItem withLogo = new QueueItem(new MediaDescriptionCompat.Builder()
                .setMediaId(new MediaIdentifier("station-3", MediaType.STATION).toFullUniqueId())
                .setTitle("Title station-3")
                .setIconUri(Uri.parse("http://localhost/media/station-3.png"))
                .setExtras(new Bundle())
                .build(), 1);
        MetadataConverter.toMediaMetadata2(icy("Artist - Song"), withLogo);

        // A different station with no ICY metadata and no icon must come out with a null artist
        // and null art and icon URIs.
        MediaMetadataCompat metadata = MetadataConverter.toMediaMetadata2(null, item("station-4", MediaType.STATION, new Bundle()));

        assertNull(metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        assertNull(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        assertNull(metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
    }

    @Test
    public void episodeTakesItsDurationFromTheExtrasAndKeepsItsSubtitleWithoutStreamTitle() {
        Bundle extras = new Bundle();
        // 1,800,000 ms is a 30-minute episode; the converter takes this value from the extras as
        // the duration.
        extras.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 1_800_000L);
        QueueItem episode = item("episode-1", MediaType.EPISODE, extras);

        MediaMetadataCompat metadata = MetadataConverter.toMediaMetadata2(null, episode);

        assertEquals("episode-1#EPISODE", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertEquals(1_800_000L, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        assertEquals("Subtitle episode-1", metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE));
        assertEquals("Description episode-1",
                metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION));
    }

    /**
     * An episode whose description has no extras bundle is expected to throw a
     * NullPointerException rather than yield metadata.
     */
    @Test(expected = NullPointerException.class)
    public void episodeWithoutExtrasIsRejected() {
        MetadataConverter.toMediaMetadata2(null, item("episode-2", MediaType.EPISODE, null));
    }

    @Test
    public void extractIcyFindsHeadersAndInfoAndGivesTwoNullsForNoMetadata() {
        Metadata metadata = icy("Song");

        // The pair's first field is the IcyHeaders entry and its second the IcyInfo entry, the
        // same objects as in the Metadata.
        IdNamePair pair = MetadataConverter.extractIcy(metadata);

        assertSame(metadata.get(0), pair.first);
        assertSame(metadata.get(1), pair.second);
        // For null metadata extractIcy still returns a pair, with both fields null.
        IdNamePair none = MetadataConverter.extractIcy(null);
        assertNull(none.first);
        assertNull(none.second);
    }
}
