/*
 * Adds three playable-only values to the shared user state. Equality first defers to the
 * superclass, then compares the favourite fields and the three added ones. The hash mixes the
 * superclass hash with the same fields, so equal objects keep equal hashes.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

/**
 * The user's state of a station or podcast, stored in the PlayableEntity row: favourite,
 * subscription and auto-download flags, and the playback speed chosen for its episodes.
 */
public class PlayableUserStateEntity extends UserStateEntity
{
    private boolean isSubscribed;
    private boolean isAutoDownload;
    /**
     * Boxed, so it may be null; equals compares it with Objects.equals, where two nulls count as
     * equal and null against any number does not.
     */
    private Float speed;

    public boolean isSubscribed()
    {
        return isSubscribed;
    }

    public void setSubscribed( boolean subscribed )
    {
        isSubscribed = subscribed;
    }

    public boolean isAutoDownload()
    {
        return isAutoDownload;
    }

    public void setAutoDownload( boolean autoDownload )
    {
        isAutoDownload = autoDownload;
    }

    public Float getSpeed()
    {
        return speed;
    }

    public void setSpeed( Float speed )
    {
        this.speed = speed;
    }

    @Override
    public boolean equals( Object o )
    {
        // Only an object that super.equals accepts reaches the cast below, so that check has to
        // rule out null and other classes, or the cast throws ClassCastException.
        if ( !super.equals( o ) )
        {
            return false;
        }
        PlayableUserStateEntity that = (PlayableUserStateEntity) o;
        return isFavourite == that.isFavourite && favouriteRank == that.favouriteRank
                && isSubscribed == that.isSubscribed && isAutoDownload == that.isAutoDownload
                && Objects.equals( speed, that.speed );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( super.hashCode(), isFavourite, favouriteRank, isSubscribed, isAutoDownload, speed );
    }

    @Override
    public String toString()
    {
        return "PlayableUserStateEntity{" +
                "isFavourite=" + isFavourite +
                ", favouriteRank=" + favouriteRank +
                ", isSubscribed=" + isSubscribed +
                ", isAutoDownload=" + isAutoDownload +
                ", speed=" + speed +
                '}';
    }
}
