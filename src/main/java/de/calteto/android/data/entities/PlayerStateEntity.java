/*
 * Holds the stored player state in mutable fields with plain getters and setters. Nothing here
 * checks or converts a value. toString leaves out the id and the queue text.
 */
package de.calteto.android.data.entities;

/**
 * The stored player state, one row with mId 1: playback state, active queue item, position, media
 * id and speed, and the queue with its title as text.
 */
public class PlayerStateEntity
{
    /**
     * Defaults to 1 so each new instance addresses the one stored row; it is public and has no
     * setter or getter.
     */
    public long mId = 1;
    private int mState;
    private long mActiveQueueItemId;
    /**
     * No unit or range is enforced here; setPosition takes any long, negatives included.
     */
    private long mPosition;
    private String mMediaId;
    /**
     * Starts at 1f, normal speed, so a state saved without a chosen speed plays at 1x.
     */
    private float mPlaybackSpeed = 1f;
    /**
     * The whole queue is kept as one string; toString leaves it out, so logs show the title but
     * not the queue content.
     */
    private String mQueue;
    private String mQueueTitle;

    public int getState()
    {
        return mState;
    }

    public void setState( int state )
    {
        mState = state;
    }

    public long getActiveQueueItemId()
    {
        return mActiveQueueItemId;
    }

    public void setActiveQueueItemId( long activeQueueItemId )
    {
        mActiveQueueItemId = activeQueueItemId;
    }

    public long getPosition()
    {
        return mPosition;
    }

    public void setPosition( long position )
    {
        mPosition = position;
    }

    public String getMediaId()
    {
        return mMediaId;
    }

    public void setMediaId( String mediaId )
    {
        mMediaId = mediaId;
    }

    public float getPlaybackSpeed()
    {
        return mPlaybackSpeed;
    }

    public void setPlaybackSpeed( float playbackSpeed )
    {
        mPlaybackSpeed = playbackSpeed;
    }

    public String getQueue()
    {
        return mQueue;
    }

    public void setQueue( String queue )
    {
        mQueue = queue;
    }

    public String getQueueTitle()
    {
        return mQueueTitle;
    }

    public void setQueueTitle( String queueTitle )
    {
        mQueueTitle = queueTitle;
    }

    @Override
    public String toString()
    {
        return "PlayerStateEntity{" +
                "mState=" + mState +
                ", mActiveQueueItemId=" + mActiveQueueItemId +
                ", mPosition=" + mPosition +
                ", mMediaId='" + mMediaId + '\'' +
                ", mPlaybackSpeed=" + mPlaybackSpeed +
                ", mQueueTitle='" + mQueueTitle + '\'' +
                '}';
    }
}
