/*
 * Holds one alarm setting as a mutable entity: hour, minute, a weekday list, an active flag and
 * the playable it refers to. Identity (equals and hashCode) rests on id alone. deepEquals also
 * compares every content field, so two snapshots of the same alarm can be told apart after an
 * edit.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

import java.util.List;

public class AlarmClockSettingEntity implements DataEntity
{

    /**
     * This is the only field that equals and hashCode read. Changing it while the object sits in a
     * hash-based collection makes it unfindable there.
     */
    private long id;
    private int hour;
    private int minute;
    private List<Integer> days;
    private boolean active;
    private String playableId;
    private String playableTitle;
    private String playableLogo;

    @Override
    public boolean deepEquals( DataEntity o )
    {
        // equals passes only for the same class and id. That makes the cast below sound, and a
        // null or foreign argument returns false.
        if ( equals( o ) )
        {
            AlarmClockSettingEntity entity = (AlarmClockSettingEntity) o;
            // For standard List implementations, days are compared element by element in order. So
            // the same weekdays in a different order count as a change.
            return hour == entity.hour
                    && minute == entity.minute
                    && active == entity.active
                    && Objects.equals( playableId, entity.playableId )
                    && Objects.equals( playableTitle, entity.playableTitle )
                    && Objects.equals( playableLogo, entity.playableLogo ) &&
                    Objects.equals( days, entity.days );
        }
        return false;
    }


    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
        {
            return true;
        }
        if ( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        AlarmClockSettingEntity that = (AlarmClockSettingEntity) o;
        return id == that.id;
    }

    public List<Integer> getDays()
    {
        return days;
    }

    public int getHour()
    {
        return hour;
    }

    public long getId()
    {
        return id;
    }

    public int getMinute()
    {
        return minute;
    }

    public String getPlayableId()
    {
        return playableId;
    }

    public String getPlayableLogo()
    {
        return playableLogo;
    }

    public String getPlayableTitle()
    {
        return playableTitle;
    }


    @Override
    public int hashCode()
    {
        // Hashes only id, which keeps it consistent with equals.
        return Objects.hash( id );
    }

    public boolean isActive()
    {
        return active;
    }

    public void setActive( boolean active )
    {
        this.active = active;
    }

    public void setDays( List<Integer> days )
    {
        this.days = days;
    }

    public void setHour( int hour )
    {
        this.hour = hour;
    }

    public void setId( long id )
    {
        this.id = id;
    }

    public void setMinute( int minute )
    {
        this.minute = minute;
    }

    public void setPlayableId( String playableId )
    {
        this.playableId = playableId;
    }


    public void setPlayableLogo( String playableLogo )
    {
        this.playableLogo = playableLogo;
    }

    public void setPlayableTitle( String playableTitle )
    {
        this.playableTitle = playableTitle;
    }

    @Override
    public String toString()
    {
        return "AlarmClockSettingEntity{" +
                "id='" + id + '\'' +
                ", hour='" + hour + '\'' +
                ", minute=" + minute +
                ", days='" + days + '\'' +
                ", active='" + active + '\'' +
                ", playableId='" + playableId + '\'' +
                ", playableTitle='" + playableTitle + '\'' +
                ", playableLogo='" + playableLogo + '\'' +
                '}';
    }

}
