package callback;

import android.app.PendingIntent;

import alarm.AlarmScheduler;
import app.data.Resource;
import de.calteto.android.appbase.ui.fragment.settings.AlarmClockFragment;
import de.calteto.android.domain.models.AlarmClockSetting;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Called with each new value a screen observes; kind 19: the alarm clock setting changed, so the
 * alarm clock screen shows it again and its alarms are scheduled anew.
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
        }
        return Unit.INSTANCE;
    }
}
