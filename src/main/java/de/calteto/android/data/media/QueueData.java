package de.calteto.android.data.media;

/**
 * A data holder class that acts as an intermediary between our domain objects and the media session
 * stuff.
 */
public final class QueueData {
    /**
     * Pairs media with the session queue id, which passes through toData and fromData unchanged.
     */
    private final MediaData mMediaData;
    private final long mQueueId;

    public QueueData(final MediaData mediaData, final long queueId) {
        this.mMediaData = mediaData;
        this.mQueueId = queueId;
    }

    public MediaData getMediaData() {
        return mMediaData;
    }

    public long getQueueId() {
        return mQueueId;
    }

}
