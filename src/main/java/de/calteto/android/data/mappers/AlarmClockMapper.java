package de.calteto.android.data.mappers;

import androidx.annotation.Nullable;

import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.AlarmClockSetting;

import java.util.HashSet;
import java.util.Set;

/**
 * Maps the stored alarm clock row to the alarm clock setting. The alarm wakes to a station, so the
 * stored playable id is a station's; with none chosen yet the setting has no playable.
 */
public class AlarmClockMapper implements EntityMapper<AlarmClockSetting, AlarmClockSettingEntity>
{
    @Nullable
    @Override
    public AlarmClockSetting map( @Nullable AlarmClockSettingEntity entity )
    {
        if ( entity == null )
        {
            return null;
        }
        final Set<Integer> days = entity.getDays() == null ? new HashSet<>() : new HashSet<>( entity.getDays() );
        final PlayableIdentifier playable = entity.getPlayableId() == null ? null
                : new PlayableIdentifier( entity.getPlayableId(), PlayableType.STATION );
        return new AlarmClockSetting( entity.getHour(),
                                      entity.getMinute(),
                                      days,
                                      entity.isActive(),
                                      playable,
                                      entity.getPlayableTitle() == null ? "" : entity.getPlayableTitle(),
                                      entity.getPlayableLogo() == null ? "" : entity.getPlayableLogo() );
    }
}
