package callback;

import android.app.PendingIntent;

import alarm.AlarmScheduler;
import app.data.Resource;
import com.google.android.material.snackbar.Snackbar;
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.domain.models.AlarmClockSetting;
import de.calteto.getpodcast.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called with each new value a screen observes; kind 19: the alarm clock setting changed, so the
 * alarm clock screen shows it again, its alarms are scheduled anew, and an active alarm says when it rings.
 */
public final class FragmentCallback implements Function1<Object, Unit> {
    public final Object target;
    public final int kind;

    public FragmentCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object value) {
        AlarmClockFragment fragment = (AlarmClockFragment) target;
        fragment.refreshViews();
        AlarmClockSetting setting = value == null ? null : (AlarmClockSetting) ((Resource<?>) value).data;
        if (setting != null) {
            // Cancel previously scheduled alarms, then schedule the changed one if active
            AlarmScheduler alarmScheduler = fragment.alarmScheduler;
            for (PendingIntent intent : alarmScheduler.pendingIntents) {
                alarmScheduler.alarmManager.cancel(intent);
            }
            alarmScheduler.pendingIntents.clear();
            if (setting.isActive()) {
                alarmScheduler.schedule(setting);
            }
            fragment.setCalendar(nextOccurrence(setting));
            // An active alarm says when it rings; a bar of the screen that is still shown or queued is not shown again.
            Snackbar shown = fragment.getSnackbar();
            if (setting.isActive() && fragment.getActivity() != null && fragment.getView() != null
                    && (shown == null || !shown.isShownOrQueued())) {
                fragment.setSnackbar(Snackbar.make(fragment.requireView(), untilAlarm(fragment, fragment.getCalendar()), Snackbar.LENGTH_LONG));
                fragment.getSnackbar().show();
            }
        }
        return Unit.INSTANCE;
    }

    /** The next time the alarm rings: the earliest of its weekdays at its time (as scheduled), or its time once. */
    private static Calendar nextOccurrence(AlarmClockSetting setting) {
        if (setting.getDays() == null || setting.getDays().isEmpty()) {
            return AlarmScheduler.toCalendar(setting);
        }
        Calendar next = null;
        for (int day : setting.getDays()) {
            Calendar at = AlarmScheduler.nextOccurrenceOn(setting, day);
            if (next == null || at.before(next)) {
                next = at;
            }
        }
        return next;
    }

    /** "Alarm rings in 5 h 30 min" (hours only from one on), or that the alarm is set when its time has passed. */
    private static String untilAlarm(AlarmClockFragment fragment, Calendar next) {
        long delta = next.getTimeInMillis() - System.currentTimeMillis();
        if (delta < 0) {
            return fragment.getString(R.string.alarmclock_snackbar_active);
        }
        long seconds = TimeUnit.MILLISECONDS.toSeconds(delta);
        int hours = (int) (seconds / 3600);
        int minutes = (int) (seconds / 60 % 60);
        return hours > 0 ? fragment.getString(R.string.alarmclock_snackbar_active_in_hm, hours, minutes)
                : fragment.getString(R.string.alarmclock_snackbar_active_in_m, minutes);
    }
}
