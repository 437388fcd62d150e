/*
 * Declares the reads and writes on the stored alarm clock setting: an observable fetch, a blocking
 * fetch, field-by-field updates, and an insert that leaves an existing setting untouched.
 */
package de.calteto.android.data.database.daos;

import androidx.lifecycle.LiveData;

import de.calteto.android.data.entities.AlarmClockSettingEntity;

public interface AlarmClockDao {

    LiveData<AlarmClockSettingEntity> fetchAlarm();

    AlarmClockSettingEntity fetchAlarmImmediate();

    void updateAlarmTime(int hour, int minute);

    void updateAlarmDays(String days);

    void updateAlarmEnabled(boolean value);

    void updateAlarmPlayable(String playableId, String playableTitle, String playableLogo);

    void insertAlarmOrIgnore(AlarmClockSettingEntity alarmClockSettingEntity);
}
