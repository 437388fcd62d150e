/*
 * Opens the sleep timer screen in two ways, by navigation and from a station page's action sheet,
 * and checks it against AppSettings and PlayerViewModel taken from the app graph. The first test
 * checks that the seek bar counts 5-minute steps above the minimum. It then drives the bar's
 * listener by hand and checks that a drag writes the new length and restarts the running timer.
 * The second test moves the main looper's clock through a whole timer while a station plays. Only
 * the second test installs the media session shadows.
 */
package de.calteto.android.appbase.ui.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.data.AppSettings;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.sheet.ItemListBottomSheet;
import app.ui.fragments.FullScreenPlayerTest;
import app.ui.fragments.Screens;
import app.ui.fragments.StationDetailFragment;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/** Job 19's screen: the seek bar's 5-minute steps; a running timer's ticks and its end, which stops what plays. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class SleeptimerScreenTest {

    /**
     * Navigates to the timer and waits up to 20000 ms for it to appear.
     */
    private static SleeptimerFragment openScreen() {
        GetPodcastActivity activity = AppHost.launch();
        activity.navigateToHostWithBundle(R.id.nav_fragment_sleeptimer, null);
        FragmentManager pages = activity.getSupportFragmentManager();
        // The activity's primary navigation fragment is a host; the visible screen is the primary
        // navigation fragment of that host's child manager.
        AppHost.idleUntil(() -> pages.getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment()
                instanceof SleeptimerFragment, 20000);
        return (SleeptimerFragment) pages.getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void seekBarStepsAreFiveMinutesAndTheChosenLengthRestartsARunningTimer() {
        SleeptimerFragment screen = openScreen();
        AppSettings settings = AppHost.graph().preferences.get();
        PlayerViewModel player = (PlayerViewModel) AppHost.graph().playerController.get();
        SeekBar bar = screen.requireView().findViewById(R.id.minutesProgress);
        int min = settings.getSleeptimerMinimum();
        // Each bar step is five minutes above the minimum, so with a minimum of 5 and a maximum of
        // 120 the bar would have 23 steps.
        assertEquals((settings.getSleeptimerMaximum() - min) / 5, bar.getMax());
        assertEquals((settings.getSleeptimerMinutes() - min) / 5, bar.getProgress());

        ((SettingsItemTextSwitch) screen.requireView().findViewById(R.id.itemTimerActive)).switchView.performClick();
        AppHost.idle();
        // The listener's methods are called directly to act out a user's drag: start, change with
        // fromUser true, stop.
        screen.seekBarListener.onStartTrackingTouch(bar);
        // Step 2 means min + 2 × 5, that is min + 10 minutes.
        bar.setProgress(2);
        screen.seekBarListener.onProgressChanged(bar, 2, true);
        TextView time = screen.requireView().findViewById(R.id.sleeptimer_time);
        String dragged = time.getText().toString();
        assertTrue(dragged, dragged.contains(String.valueOf(min + 10)));
        // A tick while the user drags does not move the shown time.
        player.remainingTime.setValue(TimeUnit.MINUTES.toMillis(1));
        AppHost.idle();
        assertEquals(dragged, time.getText().toString());
        // Ending the drag commits the length.
        screen.seekBarListener.onStopTrackingTouch(bar);
        AppHost.idle();

        assertEquals(min + 10, settings.getSleeptimerMinutes());
        assertTrue(player.sleepTimerActive);
        // The running timer restarts at the full new length in milliseconds, not at the one minute
        // of the tick.
        assertEquals(Long.valueOf(TimeUnit.MINUTES.toMillis(min + 10)), player.remainingTime.getValue());
    }

    /**
     * With a station playing, its page's action sheet opens the timer; switched on, the screen counts down, and at the
     * end the timer switches off and the station stops, the screen still shown.
     */
    @Test
    @Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
    public void timersEndStopsThePlayingStationWhileTheScreenShows() {
        // Returns the station's page with the station already playing.
        StationDetailFragment station = FullScreenPlayerTest.playStationFromItsPage();
        GetPodcastActivity activity = (GetPodcastActivity) station.requireActivity();
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // The header's more button opens the action sheet with the sleep timer row.
        station.requireView().findViewById(R.id.detail_header_more).performClick();
        String row = activity.getString(R.string.bottomsheet_sleeptimer);
        // The sheet is awaited until the row's text is present, and then that row is tapped.
        Screens.tap(Screens.await(activity, ItemListBottomSheet.class, f -> Screens.withText(f.requireView(), row) != null)
                .requireView(), row);
        SleeptimerFragment screen = Screens.await(activity, SleeptimerFragment.class, f -> f.isResumed());
        SettingsItemTextSwitch active = screen.requireView().findViewById(R.id.itemTimerActive);
        active.switchView.performClick();
        // The length is read from the settings once the timer is on.
        int minutes = AppHost.graph().preferences.get().getSleeptimerMinutes();

        // a minute on, the screen shows the time left; at the end (its ticks come a little late) the timer switches off
        TextView time = screen.requireView().findViewById(R.id.sleeptimer_time);
        // After 61 seconds, minutes × 60 − 61 seconds are left, so 30 minutes would show as
        // "28:59", which starts with minutes − 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(time.getText().toString(), time.getText().toString().startsWith((minutes - 2) + ":"));
        // This advance brings the total to exactly minutes × 60 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(minutes * 60 - 61));
        // Up to 30000 ms are allowed for the late final tick to switch the timer off.
        assertTrue(SessionLink.runUntil(() -> !active.switchView.isChecked(), 30000));
        // The end of the timer must stop the station the controller plays.
        assertTrue(SessionLink.runUntil(() -> controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_STOPPED, 10000));
    }
}
