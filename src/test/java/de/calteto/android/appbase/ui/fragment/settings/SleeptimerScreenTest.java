package de.calteto.android.appbase.ui.fragment.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

import app.data.AppSettings;
import app.host.AppHost;
import app.host.AppHostRunner;
import app.viewmodel.PlayerViewModel;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.getpodcast.R;
import de.calteto.getpodcast.ui.GetPodcastActivity;

/** Job 19's screen states: the seek bar's 5-minute steps, a running timer's ticks and its end. */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public final class SleeptimerScreenTest {

    private static SleeptimerFragment openScreen() {
        GetPodcastActivity activity = AppHost.launch();
        activity.navigateToHostWithBundle(R.id.nav_fragment_sleeptimer, null);
        FragmentManager pages = activity.getSupportFragmentManager();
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
        assertEquals((settings.getSleeptimerMaximum() - min) / 5, bar.getMax());
        assertEquals((settings.getSleeptimerMinutes() - min) / 5, bar.getProgress());

        ((SettingsItemTextSwitch) screen.requireView().findViewById(R.id.itemTimerActive)).switchView.performClick();
        AppHost.idle();
        screen.seekBarListener.onStartTrackingTouch(bar);
        bar.setProgress(2);
        screen.seekBarListener.onProgressChanged(bar, 2, true);
        TextView time = screen.requireView().findViewById(R.id.sleeptimer_time);
        String dragged = time.getText().toString();
        assertTrue(dragged, dragged.contains(String.valueOf(min + 10)));
        // A tick while the user drags does not move the shown time.
        player.remainingTime.setValue(TimeUnit.MINUTES.toMillis(1));
        AppHost.idle();
        assertEquals(dragged, time.getText().toString());
        screen.seekBarListener.onStopTrackingTouch(bar);
        AppHost.idle();

        assertEquals(min + 10, settings.getSleeptimerMinutes());
        assertTrue(player.sleepTimerActive);
        assertEquals(Long.valueOf(TimeUnit.MINUTES.toMillis(min + 10)), player.remainingTime.getValue());
    }

    @Test
    public void ticksShowTheRemainingTimeAndZeroSwitchesTheTimerOff() {
        SleeptimerFragment screen = openScreen();
        PlayerViewModel player = (PlayerViewModel) AppHost.graph().playerController.get();
        SettingsItemTextSwitch active = screen.requireView().findViewById(R.id.itemTimerActive);
        active.switchView.performClick();
        AppHost.idle();

        player.remainingTime.setValue(61_000L);
        AppHost.idle();
        assertEquals(1, screen.currentMinutes);
        assertEquals(1, screen.currentSeconds);
        String shown = ((TextView) screen.requireView().findViewById(R.id.sleeptimer_time)).getText().toString();
        assertTrue(shown, shown.contains("1"));

        player.remainingTime.setValue(0L);
        AppHost.idle();
        assertFalse(player.sleepTimerActive);
        assertFalse(active.switchView.isChecked());
    }
}
