package app.data;

import androidx.lifecycle.r0_2;

import java.util.Set;

/**
 * Alarm state covers the active flag, hour and minute, selected days and the playable to start.
 */
public interface AlarmSettingsRepository {

    r0_2 getAlarmSetting();

    void saveActiveState(boolean isActive);

    void saveInactiveIfNotRepeating();

    void saveAlarmTime(int hour, int minute);

    void updateSelectedDays(Set<String> selectedDays);

    void savePlayable(String playableId, String playableType, String name);

}
