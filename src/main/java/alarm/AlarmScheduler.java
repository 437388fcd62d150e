/*
 * Computes the next times an alarm clock setting should fire and registers them with the system
 * AlarmManager as broadcasts to AlarmReceiver. schedule picks the mode: with no repeat days it
 * fires once at the next matching hour and minute; otherwise each weekday gets three weekly
 * alarms. Both modes funnel into scheduleAt. scheduleAt derives a request code from the alarm's
 * week and weekday, builds the PendingIntent and chooses exact or inexact scheduling. Each
 * scheduled PendingIntent is kept in pendingIntents.
 */
package alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.di.Preconditions;

import androidx.core.content.ContextCompat;

import de.calteto.android.appbase.alarm.AlarmReceiver;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.models.AlarmClockSetting;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

import logging.Logger;
import logging.Logging;

public final class AlarmScheduler {
    /**
     * Builds today's date at the setting's hour and minute with seconds zeroed, and moves it to
     * tomorrow if that moment has passed. For example, at 08:30 a 07:00 setting yields 07:00
     * tomorrow, while a 09:00 setting yields 09:00 today.
     */
    @NonNull
    public static Calendar toCalendar(@NonNull AlarmClockSetting alarmClockSetting) {
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, alarmClockSetting.getHour());
        calendar.set(Calendar.MINUTE, alarmClockSetting.getMinute());
        calendar.set(Calendar.SECOND, 0);
        if(calendar.before(Calendar.getInstance())) {
            calendar.add(Calendar.DATE, 1);
        }
        return calendar;
    }

    /**
     * Returns the first entry of days at or after today's DAY_OF_WEEK, which runs from 1 to 7,
     * wrapping to the start of the week. For example, on day 5 with days {2, 3}, the first loop
     * finds nothing up to 7 and the second loop returns 2.
     */
    public static int nextWeekday(@NonNull Set<Integer> days) {
        final int currentDay = Calendar.getInstance(Locale.getDefault()).get(Calendar.DAY_OF_WEEK);
        for(int day = currentDay; day <= 7; day++) {
            if(days.contains(day)) {
                return day;
            }
        }
        for(int day = 0; day < currentDay; day++) {
            if(days.contains(day)) {
                return day;
            }
        }
        // An empty set, or one with no value the loops reach, ends here rather than returning a
        // default day.
        throw new IllegalArgumentException("Days did not contain any weekday: " + days);
    }

    public final Context context;
    public final AlarmManager alarmManager;
    /**
     * Grows by one entry for every scheduleAt call; the class itself never removes anything from
     * it.
     */
    public final ArrayList<PendingIntent> pendingIntents;

    public AlarmScheduler(@NonNull Context context) {
        this.pendingIntents = new ArrayList<>();

        this.context = context;
        this.alarmManager = ((AlarmManager)context.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * A null or empty day set means a one-time alarm. Otherwise each weekday in the set is
     * scheduled three times, one week apart.
     */
    public final void schedule(@NonNull AlarmClockSetting setting) {
        final Set<Integer> days = setting.getDays();
        if(days == null || days.isEmpty()) {
            final Logger logger = Logging.tree;
            logger.tag("h");
            logger.info("Calculating Schedule once");
            this.scheduleAt(setting, toCalendar(setting));
        }
        else {
            // Schedule this weekday for the next three weeks
            for(final int next : days) {
                final Logger logger = Logging.tree;
                logger.tag("h");
                logger.debug("Calculating schedule for day: %s", next);
                final Calendar nextOccurrence = nextOccurrenceOn(setting, next);
                this.scheduleAt(setting, nextOccurrence);
                // The same Calendar is advanced and reused. This works because scheduleAt reads
                // the calendar's fields and millis at once and does not keep the object.
                nextOccurrence.add(Calendar.WEEK_OF_YEAR, 1);
                this.scheduleAt(setting, nextOccurrence);
                nextOccurrence.add(Calendar.WEEK_OF_YEAR, 1);
                this.scheduleAt(setting, nextOccurrence);
            }
        }
    }

    /** The first of the three weekly alarms on the weekday, at the setting's hour and minute. */
    @NonNull
    public static Calendar nextOccurrenceOn(@NonNull AlarmClockSetting setting, int weekday) {
        final Calendar nextOccurrence = Calendar.getInstance();
        // Setting the weekday stays within the current week, so the result can lie in the
        // past. In that case it is pushed one week forward.
        nextOccurrence.set(Calendar.DAY_OF_WEEK, weekday);
        nextOccurrence.set(Calendar.HOUR_OF_DAY, setting.getHour());
        nextOccurrence.set(Calendar.MINUTE, setting.getMinute());
        nextOccurrence.set(Calendar.SECOND, 0);
        // Example: on Wednesday at 10:00, asking for Monday first yields this week's Monday, which
        // is past, so one week is added to give next Monday.
        if(nextOccurrence.before(Calendar.getInstance())) {
            nextOccurrence.add(Calendar.WEEK_OF_YEAR, 1);
        }
        return nextOccurrence;
    }

    public final void scheduleAt(@NonNull AlarmClockSetting setting, @NonNull Calendar calendar) {
        final int day = calendar.get(Calendar.DAY_OF_WEEK);
        final int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // Combines week and weekday into one number, e.g. week 12, day 3 gives 123. Two alarms in
        // the same week and on the same weekday share this id.
        final int trackingId = (week * 10) + day;
        final long alarmTimeInMillis = calendar.getTimeInMillis();

        final PlayableIdentifier identifier = setting.getPlayableId();
        final Logger logger = Logging.tree;
        logger.tag("h");
        logger.info("Scheduling alarm: identifier = [%s], atDate = [%s], trackingId = [%s]", identifier, calendar.getTime(), trackingId);

        PendingIntent pendingIntent = null;
        if (this.context != null) {
            final Intent alarmIntent = new Intent(this.context, AlarmReceiver.class);
            alarmIntent.setAction("de.calteto.android.ACTION_PLAY_ALARM");
            final Bundle bundle = new Bundle();
            if(identifier != null)
                bundle.putParcelable("de.calteto.android.BUNDLE_KEY_PLAYABLE_IDENTIFIER", identifier);
            alarmIntent.putExtra("de.calteto.android.AlarmBundle", bundle);
            // The request code is trackingId plus 10000, e.g. 10123. A later call for the same
            // slot matches the existing PendingIntent, and FLAG_UPDATE_CURRENT replaces its
            // extras. Passing that PendingIntent to AlarmManager again replaces the earlier alarm
            // instead of adding a second one.
            pendingIntent = PendingIntent.getBroadcast(this.context, trackingId + 10000, alarmIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // When Preconditions.isAtLeastS() holds, an exact alarm is used only if
        // SCHEDULE_EXACT_ALARM is granted. Otherwise AlarmManager.set is used, which lets the
        // system defer delivery.
        if(Preconditions.isAtLeastS()) {
            if (ContextCompat.checkSelfPermission(this.context, "android.permission.SCHEDULE_EXACT_ALARM") ==
                    PackageManager.PERMISSION_GRANTED) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeInMillis, pendingIntent);
            }else{
                alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTimeInMillis, pendingIntent);

            }
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeInMillis, pendingIntent);
        }

        this.pendingIntents.add(pendingIntent);
    }
}
