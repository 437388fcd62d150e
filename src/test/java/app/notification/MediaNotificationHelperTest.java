/*
 * Checks how MediaNotificationHelper.updateNotificationActions fills a NotificationCompat
 * builder's action list. The call takes a playing flag and an endless flag: endless gets
 * previous/next and finite gets rewind/fast-forward, with pause or play in the middle. The
 * builder's mActions list is read directly, and repeated calls show when the actions are kept and
 * when they are replaced.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import de.calteto.getpodcast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Job 8, the playback notification's media actions: skip buttons for endless streams, seek buttons
 * for finite episodes, pause while playing and play otherwise, rebuilt only when something changed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class MediaNotificationHelperTest {

    /**
     * Every test starts from a fresh builder on the "playback" channel, so mActions begins empty
     * and each call's result is counted from zero.
     */
    private static NotificationCompat.Builder builder(Context context) {
        return new NotificationCompat.Builder(context, "playback");
    }

    @Test
    public void playingStationHasPreviousPauseNext() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationCompat.Builder builder = builder(context);
        // The third argument is the playing flag and the fourth the endless flag; the third test
        // tells them apart, because (false, true) gives play.
        MediaNotificationHelper.updateNotificationActions(context, builder, true, true);
        assertEquals(3, builder.mActions.size());
        assertEquals(context.getString(R.string.notification_action_previous), builder.mActions.get(0).title);
        assertEquals(context.getString(R.string.notification_action_pause), builder.mActions.get(1).title);
        assertEquals(context.getString(R.string.notification_action_next), builder.mActions.get(2).title);
        // Besides the actions, both flags are stored as booleans in the builder's extras.
        assertTrue(builder.getExtras().getBoolean("NOTIFICATION_STATE_PLAYING"));
        assertTrue(builder.getExtras().getBoolean("NOTIFICATION_STATE_ENDLESS"));
    }

    @Test
    public void pausedEpisodeHasRewindPlayFastForward() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationCompat.Builder builder = builder(context);
        // Not playing and not endless gives the finite-episode layout: rewind, play, fast-forward.
        MediaNotificationHelper.updateNotificationActions(context, builder, false, false);
        assertEquals(3, builder.mActions.size());
        assertEquals(context.getString(R.string.notification_action_fast_backward), builder.mActions.get(0).title);
        assertEquals(context.getString(R.string.notification_action_play), builder.mActions.get(1).title);
        assertEquals(context.getString(R.string.notification_action_fast_forward), builder.mActions.get(2).title);
    }

    @Test
    public void sameStateKeepsTheActionsAndAChangeRebuildsThem() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationCompat.Builder builder = builder(context);
        MediaNotificationHelper.updateNotificationActions(context, builder, true, true);
        // The pause action object is kept so that identity, not just title, can show whether the
        // list was rebuilt.
        NotificationCompat.Action pause = builder.mActions.get(1);
        MediaNotificationHelper.updateNotificationActions(context, builder, true, true);
        // The same flags a second time leave the very same action object in place, so the list was
        // not rebuilt.
        assertSame(pause, builder.mActions.get(1));
        // Flipping playing to false replaces the middle action with play while the count stays at
        // three, so the old actions are not kept alongside.
        MediaNotificationHelper.updateNotificationActions(context, builder, false, true);
        assertEquals(3, builder.mActions.size());
        assertEquals(context.getString(R.string.notification_action_play), builder.mActions.get(1).title);
    }
}
