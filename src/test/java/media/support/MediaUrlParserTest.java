package media.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import de.calteto.android.domain.consts.MediaItemType;
import media.IdNamePair;

/**
 * Job 8, a station's stream: the playlist text a station's stream URL answers with (m3u/pls body)
 * is read for its first media URL, typed so the player knows whether to fetch a playlist again,
 * try HLS or play the stream.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class MediaUrlParserTest {

    @Test
    public void firstUrlOfAPlaylistBodyIsTheStream() {
        String pls = "[playlist]\nNumberOfEntries=2\nFile1=http://localhost:8080/stream/one.mp3\n"
                + "File2=http://localhost:8080/stream/two.mp3\n";
        // "File1=" is not part of the match: the URL starts at the scheme
        IdNamePair result = MediaUrlParser.getMediaUrl2(pls);
        assertEquals(Uri.parse("http://localhost:8080/stream/one.mp3"), result.first);
        assertEquals(MediaItemType.STREAM, result.second);
    }

    @Test
    public void urlEndingsPickTheType() {
        assertEquals(MediaItemType.HLS_CANDIDATE, MediaUrlParser.getMediaUrl2("#EXTM3U\nhttps://localhost/live/index.m3u8\n").second);
        assertEquals(MediaItemType.PLAYLIST, MediaUrlParser.getMediaUrl2("http://localhost/station.pls").second);
        assertEquals(MediaItemType.PLAYLIST, MediaUrlParser.getMediaUrl2("http://localhost/station.m3u").second);
        // an unknown ending is still tried as a stream
        assertEquals(MediaItemType.STREAM, MediaUrlParser.getMediaUrl2("http://localhost/live").second);
    }

    @Test
    public void blankOrUrlFreeTextGivesNothing() {
        assertNull(MediaUrlParser.getMediaUrl2(null));
        assertNull(MediaUrlParser.getMediaUrl2(" \n\t"));
        assertNull(MediaUrlParser.getMediaUrl2("#EXTM3U\n#EXTINF:-1,No stream here\n"));
    }
}
