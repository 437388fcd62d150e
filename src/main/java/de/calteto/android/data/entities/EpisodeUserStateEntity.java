/*
 * Extends the shared user state with per-episode playback and download progress. Unlike the
 * entities, equality here compares values: equals first requires the superclass part to match,
 * then compares all six own fields. hashCode mixes super.hashCode with the same six. As a result,
 * EpisodeEntity.deepEquals notices a change to any of them.
 */
package de.calteto.android.data.entities;

import java.util.Objects;

public class EpisodeUserStateEntity extends UserStateEntity
{

    private boolean playbackDone;

    private long playbackDoneTime;

    private long playbackProgress;

    private int downloadProgress;

    private boolean downloadDone;

    private boolean downloadVisible;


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
        // Runs after the exact class check, so the superclass comparison only ever sees another
        // EpisodeUserStateEntity.
        if ( !super.equals( o ) )
        {
            return false;
        }
        EpisodeUserStateEntity state = (EpisodeUserStateEntity) o;
        return playbackDone == state.playbackDone
                && playbackDoneTime == state.playbackDoneTime
                && playbackProgress == state.playbackProgress
                && downloadProgress == state.downloadProgress
                && downloadDone == state.downloadDone
                && downloadVisible == state.downloadVisible;
    }

    public int getDownloadProgress()
    {
        return downloadProgress;
    }

    public long getPlaybackDoneTime()
    {
        return playbackDoneTime;
    }

    public long getPlaybackProgress()
    {
        return playbackProgress;
    }

    @Override
    public int hashCode()
    {
        // Built from exactly the fields equals compares, which keeps equal states in the same hash
        // bucket. A change to any field alters the hash, so avoid mutating a state while it is
        // used as a key.
        return Objects.hash( super.hashCode(), playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible );
    }

    public boolean isDownloadDone()
    {
        return downloadDone;
    }

    public boolean isDownloadVisible()
    {
        return downloadVisible;
    }

    public boolean isPlaybackDone()
    {
        return playbackDone;
    }

    public void setDownloadDone( boolean downloadDone )
    {
        this.downloadDone = downloadDone;
    }

    public void setDownloadProgress( int downloadProgress )
    {
        this.downloadProgress = downloadProgress;
    }

    public void setDownloadVisible( boolean downloadVisible )
    {
        this.downloadVisible = downloadVisible;
    }

    public void setPlaybackDone( boolean playbackDone )
    {
        this.playbackDone = playbackDone;
    }

    public void setPlaybackDoneTime( long playbackDoneTime )
    {
        this.playbackDoneTime = playbackDoneTime;
    }

    public void setPlaybackProgress( long playbackProgress )
    {
        this.playbackProgress = playbackProgress;
    }

    @Override
    public String toString()
    {
        return "EpisodeUserStateEntity{" +
                super.toString() +
                ", playbackDone=" + playbackDone +
                ", playbackProgress=" + playbackProgress +
                ", downloadProgress=" + downloadProgress +
                ", downloadDone=" + downloadDone +
                ", downloadVisible=" + downloadVisible +
                '}';
    }

}
