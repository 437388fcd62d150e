/*
 * Schedules alarms through AlarmScheduler against Robolectric's AlarmManager shadow, then checks
 * the trigger times and the intent an alarm fires. scheduled() turns every alarm the shadow holds
 * into a Calendar and sorts them, so the tests can index the list in time order. Both tests take
 * now before scheduling and compare against it, so the expected times follow the wall clock when
 * the test runs.
 */
package alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import de.calteto.android.appbase.alarm.AlarmReceiver;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AlarmClockSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Job 18's schedule rules: a repeating alarm is set on each chosen weekday for the next three weeks,
 * a one-off alarm at the next time of day; each wakes AlarmReceiver with the station to play.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class AlarmSchedulerTest {

    private static final PlayableIdentifier STATION = new PlayableIdentifier("station-1", PlayableType.STATION);

    private static List<Calendar> scheduled(Context context) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        List<Calendar> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            times.add(at);
        }
        // Calendars compare by their instant, so after sorting index 0 is the first alarm to go
        // off; the index checks below rely on this order.
        Collections.sort(times);
        return times;
    }

    @Test
    public void weekdaysAreScheduledForThreeWeeksAtTheTimeOfDay() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        new AlarmScheduler(context).schedule(new AlarmClockSetting(6, 45,
                new HashSet<>(Arrays.asList(Calendar.MONDAY, Calendar.FRIDAY)), true, STATION, "Station", ""));

        List<Calendar> times = scheduled(context);
        // Two weekdays times three weeks gives six alarms.
        assertEquals(6, times.size());
        for (Calendar at : times) {
            assertTrue(at.getTimeInMillis() > now);
            assertTrue(at.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY || at.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY);
            assertEquals(6, at.get(Calendar.HOUR_OF_DAY));
            assertEquals(45, at.get(Calendar.MINUTE));
        }
        // the first of each weekday falls within the coming week, the last in the third
        assertTrue(times.get(1).getTimeInMillis() - now <= 7L * 24 * 3600 * 1000);
        // Index 1 is the later of the first Monday and the first Friday, so at most 7 days ahead
        // puts both first alarms in the coming week. Index 5 is the last of the six; more than 14
        // days (1,209,600,000 ms) ahead puts it in the third week.
        assertTrue(times.get(5).getTimeInMillis() - now > 14L * 24 * 3600 * 1000);

        // The alarm the shadow reports next; its PendingIntent's saved intent shows what the alarm
        // would deliver.
        ShadowAlarmManager.ScheduledAlarm first = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Intent fired = shadowOf(first.operation).getSavedIntent();
        assertEquals(AlarmReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals(AlarmReceiver.ACTION_PLAY_ALARM, fired.getAction());
        Bundle bundle = fired.getBundleExtra("de.calteto.android.AlarmBundle");
        // The bundle is given the class loader of PlayableIdentifier before reading, so it can
        // rebuild that parcelable when it unparcels.
        bundle.setClassLoader(PlayableIdentifier.class.getClassLoader());
        assertEquals(STATION, bundle.getParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER"));
    }

    @Test
    public void withoutWeekdaysOneAlarmIsSetWithinADay() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // An empty weekday set takes the one-off path. 23:59 is later today unless the test runs
        // in that minute, and then it falls tomorrow; either way it is within one day.
        new AlarmScheduler(context).schedule(new AlarmClockSetting(23, 59, new HashSet<>(), true, STATION, "Station", ""));

        List<Calendar> times = scheduled(context);
        assertEquals(1, times.size());
        long in = times.get(0).getTimeInMillis() - now;
        // Strictly after now and at most 24 hours (86,400,000 ms) ahead, which is the next 23:59.
        assertTrue(in > 0 && in <= 24L * 3600 * 1000);
        assertEquals(23, times.get(0).get(Calendar.HOUR_OF_DAY));
    }
}
