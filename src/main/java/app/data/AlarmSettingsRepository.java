/*
 * Declares alarm settings access: one raw LiveData read, plus separate void writes for the active
 * state, the time, the selected days and the playable.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.Set;

public interface AlarmSettingsRepository {

    LiveData getAlarmSetting();

    void saveActiveState(boolean isActive);

    void saveInactiveIfNotRepeating();

    void saveAlarmTime(int hour, int minute);

    void updateSelectedDays(Set<String> selectedDays);

    void savePlayable(String playableId, String playableType, String name);

}
