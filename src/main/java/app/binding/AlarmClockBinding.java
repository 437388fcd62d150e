package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the alarm clock screen (layout fragment_alarm_clock): the on/off switch, time,
 * day picker and playable rows, the texts of the chosen days and time, the content scroll view, the
 * toolbar include and the alarm volume controls.
 */
public final class AlarmClockBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final Object alarmActive;
    public final Object alarmClockTime;
    public final Object alarmDayPicker;
    public final Object alarmPlayableName;
    public final Object alarmSelectedDays;
    public final Object alarmSelectedTime;
    public final Object contentContainer;
    public final Object includeToolbar;
    public final Object volumeDown;
    public final Object volumeProgress;
    public final Object volumeUp;
    public final int kind;

    public AlarmClockBinding(CoordinatorLayout root, Object alarmActive, Object alarmClockTime, Object alarmDayPicker,
                             Object alarmPlayableName, Object alarmSelectedDays, Object alarmSelectedTime,
                             Object contentContainer, Object includeToolbar, Object volumeDown, Object volumeProgress,
                             Object volumeUp, int kind) {
        this.root = root;
        this.alarmActive = alarmActive;
        this.alarmClockTime = alarmClockTime;
        this.alarmDayPicker = alarmDayPicker;
        this.alarmPlayableName = alarmPlayableName;
        this.alarmSelectedDays = alarmSelectedDays;
        this.alarmSelectedTime = alarmSelectedTime;
        this.contentContainer = contentContainer;
        this.includeToolbar = includeToolbar;
        this.volumeDown = volumeDown;
        this.volumeProgress = volumeProgress;
        this.volumeUp = volumeUp;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
