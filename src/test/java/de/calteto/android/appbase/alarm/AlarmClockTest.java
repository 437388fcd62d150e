package de.calteto.android.appbase.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import alarm.AlarmScheduler;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AlarmClockSetting;
import de.calteto.android.player.playback.PlaybackHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Job 18: the scheduled alarm goes off, AlarmReceiver starts AlarmService, and the app wakes the
 * user with the chosen station; without a connection it rings the offline alarm, which the
 * notification's acknowledge action stops.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class})
public final class AlarmClockTest {

    /** Schedules the alarm for the station as the alarm screen does, lets it go off and starts the service it asks for. */
    private static AlarmService goOff() throws PendingIntent.CanceledException {
        new AlarmScheduler(AppHost.app()).schedule(new AlarmClockSetting(7, 0, Collections.emptySet(), true,
                new PlayableIdentifier("nordwind-fm", PlayableType.STATION), "Nordwind FM", ""));
        AlarmManager alarms = (AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE);
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        AppHost.idle();
        Intent start = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(AlarmService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(AlarmService.class, start).create().startCommand(0, 1).get();
    }

    @Test
    public void alarmWakesTheUserWithTheStation() throws Exception {
        // the phone is online
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        AppPlaybackService service = AppHost.bindPlaybackService();
        goOff();
        AtomicReference<MediaControllerCompat> controller = new AtomicReference<>();
        new PlaybackHandler(AppHost.app(), new ComponentName(AppHost.app(), AppPlaybackService.class), controller::set).connect();

        assertTrue(SessionLink.runUntil(() -> {
            SessionLink.deliverStarts(service);
            PlaybackStateCompat state = controller.get() == null ? null : controller.get().getPlaybackState();
            return state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        }, 10000));
        assertEquals("nordwind-fm#STATION", controller.get().getMetadata().getDescription().getMediaId());
    }

    @Test
    public void withoutAConnectionTheOfflineAlarmRingsUntilAcknowledged() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) AppHost.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        goOff();

        NotificationManager notifications = (NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(415));
        assertEquals("alarm", shadowOf(notifications).getNotification(415).getChannelId());

        AppHost.app().sendBroadcast(new Intent(AlarmReceiver.ACTION_STOP_ALARM).setClass(AppHost.app(), AlarmReceiver.class));
        AppHost.idle();
        assertNull(shadowOf(notifications).getNotification(415));
    }
}
