/*
 * Checks the static helpers of PlaybackTask against a real MediaSessionCompat and its controller,
 * which are created before each test and released after it. The helper state publishes a
 * PlaybackStateCompat on the session, and the controller then reports it, so each test reaches
 * PlaybackTask only through what the controller reads. The tests cover which playback states count
 * as active, when a current media item can be found, and that the sending helpers return false or
 * only log when they are given a null controller.
 */
package de.calteto.android.player.playback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.playback.link.SessionLink;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

/**
 * Job 8 from the screens' side: what the media controller of the playback session tells about the
 * session (active or not, the current item), and that nothing is sent while no controller is there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class PlaybackTaskTest {

    /**
     * Created and activated in setUp and released in tearDown, so no session or published state
     * carries over from one test to the next; controller is always the one taken from this
     * session.
     */
    private MediaSessionCompat session;
    private MediaControllerCompat controller;

    /**
     * Builds a queue description whose media id is the full unique id of the slug and type, with
     * the slug as its title and an empty extras bundle.
     */
    private static MediaDescriptionCompat media(String slug, MediaType type) {
        return new MediaDescriptionCompat.Builder()
                .setMediaId(new MediaIdentifier(slug, type).toFullUniqueId())
                .setTitle(slug)
                .setExtras(new Bundle())
                .build();
    }

    /**
     * Position 0 and speed 1 are fixed, so only the state code and the active queue item id differ
     * between calls.
     */
    private void state(int state, long activeQueueItemId) {
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(state, 0, 1f)
                .setActiveQueueItemId(activeQueueItemId)
                .build());
    }

    @Before
    public void setUp() {
        session = new MediaSessionCompat(RuntimeEnvironment.getApplication(), "PlaybackTaskTest");
        session.setActive(true);
        controller = session.getController();
    }

    @After
    public void tearDown() {
        session.release();
    }

    @Test
    public void playingBufferingAndConnectingAreActivePausedStoppedAndErrorAreNot() {
        // The first array holds the states isActive must count as active, skipping to next among
        // them; the second array holds those it must not count.
        for (int active : new int[]{PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING,
                PlaybackStateCompat.STATE_CONNECTING, PlaybackStateCompat.STATE_SKIPPING_TO_NEXT}) {
            // UNKNOWN_ID is passed so that only the state code differs between rounds.
            state(active, MediaSessionCompat.QueueItem.UNKNOWN_ID);
            assertTrue("state " + active, PlaybackTask.isActive(controller));
        }
        for (int inactive : new int[]{PlaybackStateCompat.STATE_PAUSED, PlaybackStateCompat.STATE_STOPPED,
                PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.STATE_NONE}) {
            state(inactive, MediaSessionCompat.QueueItem.UNKNOWN_ID);
            assertFalse("state " + inactive, PlaybackTask.isActive(controller));
        }
        assertFalse(PlaybackTask.isActive(null));
    }

    @Test
    public void withoutAQueueThereIsNoCurrentMedia() {
        // An active item id of 7 gives no current media because the session has no queue, and a
        // null controller also gives null.
        state(PlaybackStateCompat.STATE_PLAYING, 7);
        assertNull(PlaybackTask.getCurrentMedia(controller));
        assertNull(PlaybackTask.getCurrentMedia(null));
    }

    /** The session service stand-in hands the session's queue to its controller. */
    @Test
    @Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class})
    public void aQueueWithoutAPlaybackStateHasNoCurrentMedia() {
        // The queue holds one item with id 1, but no playback state has been published, so nothing
        // marks that item as active and getCurrentMedia returns null.
        session.setQueue(Collections.singletonList(new MediaSessionCompat.QueueItem(media("station-1", MediaType.STATION), 1)));
        assertNull(PlaybackTask.getCurrentMedia(controller));
    }

    @Test
    public void nothingIsSentWithoutAController() {
        // Both sending helpers report false when the controller is null instead of throwing.
        assertFalse(PlaybackTask.play(new MediaIdentifier("station-1", MediaType.STATION), null));
        assertFalse(PlaybackTask.addMediaToQueue(null, media("station-1", MediaType.STATION)));
        // an empty queue title starts no queue
        PlaybackTask.startMediaQueue(controller, "");
        // startMediaQueue returns nothing, so with a null controller the only check is that no
        // RuntimeException escapes it.
        try {
            PlaybackTask.startMediaQueue(null, "Stations");
        } catch (RuntimeException e) {
            fail("a missing controller is only logged: " + e);
        }
    }
}
