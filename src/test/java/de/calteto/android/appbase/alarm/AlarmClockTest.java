/*
 * Runs the alarm flow from scheduling to wake-up under Robolectric. The goOff helper schedules a
 * station alarm through AlarmScheduler, fires the pending alarm by hand and builds the
 * AlarmService that the fired broadcast asks to start. The screen test ticks weekdays in the
 * picker, switches the alarm on and off, and reads the result back from the AlarmManager shadow
 * and the snackbar. The online test waits for a PlaybackHandler's controller to report the station
 * playing. The offline tests follow the alarm notification with id 415 until the stop broadcast
 * removes it. The SessionLink shadows in the class's Config run the media session side.
 */
package de.calteto.android.appbase.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import androidx.core.util.Pair;
import android.view.View;
import android.widget.TextView;

import alarm.AlarmScheduler;
import time.Durations;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;
import app.ui.fragments.ScreensTest;

import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.appbase.ui.views.DayPicker;
import de.calteto.android.appbase.ui.views.settings.SettingsItemTextSwitch;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AlarmClockSetting;
import de.calteto.android.player.playback.PlaybackHandler;
import de.calteto.getpodcast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 18: the alarm screen schedules the chosen weekdays; the scheduled alarm goes off, AlarmReceiver
 * starts AlarmService, and the app wakes the user with the chosen station; without a connection it
 * rings the offline alarm, which the notification's acknowledge action stops.
 */
@RunWith(AppHostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class AlarmClockTest {

    /** Schedules the alarm for the station as the alarm screen does, lets it go off and starts the service it asks for. */
    private static AlarmService goOff() throws PendingIntent.CanceledException {
        // The setting carries the station's identifier and display name, with an empty set as its
        // third argument; the scheduler must register at least one alarm, or getNextScheduledAlarm
        // below returns null.
        new AlarmScheduler(AppHost.app()).schedule(new AlarmClockSetting(7, 0, Collections.emptySet(), true,
                new PlayableIdentifier("nordwind-fm", PlayableType.STATION), "Nordwind FM", ""));
        AlarmManager alarms = (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
        // The earliest scheduled alarm's PendingIntent is sent directly instead of moving the
        // clock forward, so its broadcast goes out at once; a cancelled intent throws the
        // CanceledException this method declares.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        // Runs the queued broadcast so the receiver gets to ask for its service.
        AppHost.idle();
        // Robolectric records a requested service start instead of running it; this takes the next
        // recorded intent, and the component check after it makes sure the receiver asked for
        // AlarmService.
        Intent start = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), start.getComponent().getClassName());
        // create() and then startCommand(0, 1) repeat the calls the system makes, so
        // onStartCommand sees the receiver's intent; the built instance is returned.
        return Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1).get();
    }

    /**
     * The station page's action sheet opens the alarm screen; the weekdays picked there are scheduled while the alarm
     * is on, and switching it on says when it rings.
     */
    @Test
    public void alarmScreenSchedulesThePickedWeekdays() {
        // Notifications are allowed before the screen opens.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // the user allows notifications
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationPolicyAccessGranted(true); // and the alarm through do-not-disturb
        // The screen is reached the way a user gets there, from a station page.
        View screen = ScreensTest.openAlarmFromStationPage().requireView();
        DayPicker picker = screen.findViewById(R.id.alarm_day_picker);
        TextView days = screen.findViewById(R.id.alarm_selected_days);
        // Pairs of a Calendar day constant and its display name; the loop takes the pair at index
        // i to match the picker's child at index i, so both must be in the same order.
        List<Pair<Integer, String>> weekdays = Durations.getWeekdays();
        for (int i = 0; i < weekdays.size(); i++) {
            Pair<Integer, String> day = weekdays.get(i);
            // each day's circle shows whole
            assertTrue(picker.dayContainer.getChildAt(i).getWidth() >= picker.dayContainer.getChildAt(i).getBackground().getIntrinsicWidth());
            // Only Monday and Wednesday are clicked; the other days are just checked for size.
            if (day.first == Calendar.MONDAY || day.first == Calendar.WEDNESDAY) {
                assertTrue(picker.dayContainer.getChildAt(i).isShown());
                picker.dayContainer.getChildAt(i).performClick();
                // Each click must show up in the label within 5000 ms before the next day is
                // handled.
                assertTrue(AppHost.idleUntil(() -> days.getText().toString().contains(day.second), 5000));
            }
        }
        // The label lists the picked names in week order, joined by a comma and a space.
        assertEquals("Monday, Wednesday", days.getText().toString());
        SettingsItemTextSwitch active = screen.findViewById(R.id.alarm_active);
        // Switching the alarm on is what schedules the picked days.
        active.switchView.performClick();

        // each picked weekday at 00:00, for the next three weeks
        AlarmManager alarms = (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
        // Two picked days times three weeks gives the six alarms waited for.
        assertTrue(AppHost.idleUntil(() -> shadowOf(alarms).getScheduledAlarms().size() == 6, 5000));
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Each trigger time is turned back into a Calendar in the default time zone to read
            // its weekday and hour.
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            assertTrue(at.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY);
            assertEquals(0, at.get(Calendar.HOUR_OF_DAY));
        }
        View window = screen.getRootView();
        // The snackbar is searched in the root view because it is not attached inside the screen's
        // own view.
        assertTrue(AppHost.idleUntil(() -> window.findViewById(com.google.android.material.R.id.snackbar_text) != null, 5000));
        String said = ((TextView) window.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
        // The hours part is optional, so both "Alarm rings in 3 h 12 min" and "Alarm rings in 45
        // min" match; the text is passed as the failure message.
        assertTrue(said, said.matches("Alarm rings in (\\d+ h )?\\d+ min"));
        // above the mini player, once it has slid in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // getLocationInWindow fills each array with x at index 0 and y at index 1.
        int[] bar = new int[2];
        int[] player = new int[2];
        View text = window.findViewById(com.google.android.material.R.id.snackbar_text);
        text.getLocationInWindow(bar);
        window.findViewById(R.id.sticky_player_fragment).getLocationInWindow(player);
        // Window y grows downward, so the snackbar text's bottom edge, y plus height, has to be at
        // or above the mini player's top edge.
        assertTrue(bar[1] + text.getHeight() <= player[1]);

        // once the bar's time is up, switching the alarm off shows nothing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        active.switchView.performClick();
        // Switching off must cancel all six alarms.
        assertTrue(AppHost.idleUntil(() -> shadowOf(alarms).getScheduledAlarms().isEmpty(), 5000));
        // No snackbar view is left, and switching off has not posted a new one.
        assertNull(window.findViewById(com.google.android.material.R.id.snackbar_text));
    }

    @Test
    public void alarmWakesTheUserWithTheStation() throws Exception {
        // the phone is online
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Capabilities carrying INTERNET are given to the active network so the app sees itself as
        // online when the alarm goes off.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // The playback service is bound before the alarm fires so there is a service to receive
        // the start requests.
        AppPlaybackService service = AppHost.bindPlaybackService();
        goOff();
        AtomicReference<MediaControllerCompat> controller = new AtomicReference<>();
        // The controller arrives through the callback, so it stays null until the connection is
        // made.
        new PlaybackHandler(AppHost.app(), new ComponentName(AppHost.app(), AppPlaybackService.class), controller::set).connect();

        // Each round hands pending start requests to the bound service and then reads the state;
        // the loop gives up after 10000 ms.
        assertTrue(SessionLink.runUntil(() -> {
            SessionLink.deliverStarts(service);
            PlaybackStateCompat state = controller.get() == null ? null : controller.get().getPlaybackState();
            return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        }, 10000));
        // The media id is the station's identifier followed by "#STATION".
        assertEquals("nordwind-fm#STATION", controller.get().getMetadata().getDescription().getMediaId());
    }

    @Test
    public void withoutAConnectionTheOfflineAlarmRingsUntilAcknowledged() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no default network and no active network info, the app finds itself offline and
        // rings the offline alarm.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        goOff();

        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Id 415 on the "alarm" channel is the notification the offline alarm posts.
        assertNotNull(shadowOf(notifications).getNotification(415));
        assertEquals("alarm", shadowOf(notifications).getNotification(415).getChannelId());

        // The broadcast carries the receiver's stop action and names AlarmReceiver as its class,
        // as the notification's acknowledge action does.
        AppHost.app().sendBroadcast(new Intent(AlarmReceiver.ACTION_STOP_ALARM).setClass(AppHost.app(), AlarmReceiver.class));
        AppHost.idle();
        // Acknowledging removes the notification.
        assertNull(shadowOf(notifications).getNotification(415));
    }

    /** An offline alarm acknowledged and another one going off five minutes later: the second rings past the first one's ten minutes. */
    @Test
    public void aSecondOfflineAlarmRingsItsOwnTenMinutes() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        goOff();
        AppHost.app().sendBroadcast(new Intent(AlarmReceiver.ACTION_STOP_ALARM).setClass(AppHost.app(), AlarmReceiver.class));
        AppHost.idle();
        // The first alarm is acknowledged before the clock moves on.
        assertNull(shadowOf(notifications).getNotification(415));

        // Five minutes pass before the second alarm goes off.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        goOff();
        // Six more minutes put the clock eleven minutes after the first alarm, past its ten, but
        // only six after the second, which must still be ringing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        assertNotNull(shadowOf(notifications).getNotification(415));
    }
}
