package queue;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Preconditions;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.StreamData;

/**
 * One entry of the playback queue: the session's queue item for a media description, and the
 * stream data once it was fetched.
 */
public final class QueueItem
{
    /**
     * The media id the queue is started with before any real media is added.
     */
    public static final String PLACEHOLDER_ID = "-";

    public final MediaDescriptionCompat description;
    public final MediaSessionCompat.QueueItem queueItem;
    @Nullable
    public StreamData streamData;

    public QueueItem(@NonNull MediaDescriptionCompat description, long queueId)
    {
        this.description = description;
        this.queueItem = new MediaSessionCompat.QueueItem(description, queueId);
    }

    @NonNull
    public MediaDescriptionCompat getMediaDescription()
    {
        return description;
    }

    public long getQueueId()
    {
        return queueItem.getQueueId();
    }

    @Nullable
    public MediaIdentifier getIdentifier()
    {
        return Preconditions.getIdentifier(description);
    }

    @Nullable
    public MediaIdentifier getMediaId()
    {
        return getIdentifier();
    }

    public boolean isStation()
    {
        MediaIdentifier identifier = getIdentifier();
        return identifier != null && identifier.getType() == MediaType.STATION;
    }

    /**
     * An item that stands for no real media yet.
     */
    public boolean isPlaceholder()
    {
        return description.getMediaId() == null || PLACEHOLDER_ID.equals(description.getMediaId());
    }

    @NonNull
    public String describe()
    {
        return "QueueItem{id=" + getQueueId() + ", media=" + description.getMediaId() + ", title=" + description.getTitle()
                + ", streamData=" + (streamData != null) + "}";
    }

    @NonNull
    @Override
    public String toString()
    {
        return describe();
    }
}
