/*
 * Checks which transport-action bits PlaybackStateFactory.getActions sets for a playback state, a
 * queue size and the current queue item. The bits are read back with the has mask test. Playing
 * and paused states get different sets, stations and episodes differ in skip versus seek, a custom
 * state gets play alone, and an unknown state is rejected.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import queue.QueueItem;

/**
 * Job 8, the media session's playback state: which transport actions a state offers (what car and
 * notification controls show).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class PlaybackStateFactoryTest {

    /**
     * Builds a queue item whose media id comes from MediaIdentifier.toFullUniqueId for the slug
     * and type, so getActions can tell a station from an episode.
     */
    private static QueueItem item(String slug, MediaType type, long queueId) {
        String mediaId = new MediaIdentifier(slug, type).toFullUniqueId();
        return new QueueItem(new MediaDescriptionCompat.Builder().setMediaId(mediaId).setTitle(slug).build(), queueId);
    }

    /**
     * True only when every bit of action is set, so an OR of flags asserts all of them at once;
     * for example PAUSE|STOP fails if either bit is missing.
     */
    private static boolean has(long actions, long action) {
        return (actions & action) == action;
    }

    @Test
    public void playingStationCanPauseStopSkipAndRateButNotPlayOrSeek() {
        long actions = PlaybackStateFactory.getActions(PlaybackStateCompat.STATE_PLAYING, 2, item("station-1", MediaType.STATION, 1));
        // while playing, pause and stop take the place of play
        assertTrue(has(actions, PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP));
        assertEquals(0, actions & PlaybackStateCompat.ACTION_PLAY);
        assertTrue(has(actions, PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS));
        assertTrue(has(actions, PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH));
        assertTrue(has(actions, PlaybackStateCompat.ACTION_SET_RATING));
        // A station has no seekable position, so SEEK_TO stays off even while it is playing.
        assertEquals(0, actions & PlaybackStateCompat.ACTION_SEEK_TO);
    }

    @Test
    public void pausedEpisodeAloneCanSeekButNotSkipOrPause() {
        // A queue size of 1 with an episode is the case without skip buttons; rewind, fast-forward
        // and seek take their place.
        long actions = PlaybackStateFactory.getActions(PlaybackStateCompat.STATE_PAUSED, 1, item("episode-1", MediaType.EPISODE, 1));
        assertTrue(has(actions, PlaybackStateCompat.ACTION_PLAY));
        assertTrue(has(actions, PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_REWIND | PlaybackStateCompat.ACTION_FAST_FORWARD));
        assertEquals(0, actions & PlaybackStateCompat.ACTION_PAUSE);
        assertEquals(0, actions & PlaybackStateCompat.ACTION_SKIP_TO_NEXT);
    }

    @Test
    public void customStateOnlyPlays() {
        // State 102 is not one of PlaybackStateCompat's constants. It yields exactly ACTION_PLAY,
        // whatever the queue size (5 here) or the item.
        assertEquals(PlaybackStateCompat.ACTION_PLAY, PlaybackStateFactory.getActions(102, 5, item("episode-1", MediaType.EPISODE, 1)));
    }

    @Test
    public void unknownStateIsRejected() {
        try {
            // 42 is not a known state either, and the call throws IllegalArgumentException instead
            // of returning a mask, even with a null item.
            PlaybackStateFactory.getActions(42, 1, null);
            fail("state 42 gave actions");
        } catch (IllegalArgumentException expected) {
            // rejected
        }
    }
}
