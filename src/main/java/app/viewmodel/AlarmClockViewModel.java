/*
 * Exposes the alarm setting held by AlarmSettingsRepository as LiveData and reads the chosen days
 * out of its latest value, falling back to an empty set when the setting has none.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.data.AlarmSettingsRepository;
import app.data.Resource;

import de.calteto.android.domain.models.AlarmClockSetting;

import java.util.Objects;

import java.util.HashSet;
import java.util.Set;

/**
 * ViewModel for the alarm clock setting and its selected days
 */
public final class AlarmClockViewModel extends AndroidViewModel
{
    public final AlarmSettingsRepository domain;
    public final LiveData alarmSetting;

    public AlarmClockViewModel( @NonNull Application application, @NonNull AlarmSettingsRepository alarmSettingsDomain )
    {
        super( application );
        domain = alarmSettingsDomain;
        alarmSetting = alarmSettingsDomain.getAlarmSetting();
    }

    public Set< Integer > getSelectedDays()
    {
        Set< Integer > result;

        // Both requireNonNull calls throw NullPointerException when the LiveData has not delivered
        // a Resource yet or the Resource carries no setting, so call this only after a value has
        // arrived.
        AlarmClockSetting settings = (AlarmClockSetting)Objects.requireNonNull( (Resource)alarmSetting.getValue() ).data;
        Set< Integer > days = Objects.requireNonNull( settings ).getDays();
        if ( days == null )
        {
            result = new HashSet<>();
        }
        else
        {
            result = days;
        }

        return result;
    }
}
