package de.calteto.android.player.playback;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.di.Preconditions;

import de.calteto.android.domain.consts.MediaIdentifier;

import java.util.ArrayList;

import logging.LogTree;
import logging.Logging;

import queue.QueueItem;

/**
 * Custom queue implementation
 */
public final class PlaybackQueue
{

    /**
     * The {@link ArrayList} of {@link MediaDescriptionCompat} queue items
     */
    public final ArrayList<QueueItem> queue;
    public final Handler handler;
    public final QueueListener listener;


    public static final int DEFAULT_INDEX = 0;

    /**
     * Index of the current queue item, -1 while none is set
     */
    public int currentIndex;

    public PlaybackQueue(@NonNull QueueListener listener)
    {
        this.listener = listener;
        queue = new ArrayList<>();
        currentIndex = -1;
        // The handler is bound to the constructing thread's looper, so the queue must be created
        // on a thread that has one; Handler fails with a null looper.
        handler = new Handler(Looper.myLooper());
    }

    @NonNull
    public ArrayList<MediaDescriptionCompat> getDescriptions()
    {
        ArrayList<MediaDescriptionCompat> output = new ArrayList<>();
        for (QueueItem item : queue)
        {
            output.add(item.description);
        }
        return output;
    }

    /**
     * The queue as the session shows it.
     */
    @NonNull
    public ArrayList<MediaSessionCompat.QueueItem> getQueueItems()
    {
        ArrayList<MediaSessionCompat.QueueItem> output = new ArrayList<>();
        for (QueueItem item : queue)
        {
            output.add(item.queueItem);
        }
        return output;
    }

    @Nullable
    public QueueItem getCurrentItem()
    {
        if (queue.isEmpty())
        {
            return null;
        }

        // An out-of-range index is clamped and written back, e.g. index 5 in a 3-item queue
        // becomes 2, and -1 becomes 0.
        if (currentIndex >= queue.size())
        {
            LogTree log = Logging.tree;
            log.tag("k");
            log.warn("current queue index [%d] was too high, setting to %d. Queue management problem?", currentIndex, queue.size() - 1);
            // That is not a valid position, take the last one
            currentIndex = queue.size() - 1;
        }
        else if (currentIndex < 0)
        {
            LogTree log = Logging.tree;
            log.tag("k");
            log.warn("current queue index [%d] was too low, setting to 0. Queue management problem?", currentIndex);
            // That is not a valid position, take the first one
            currentIndex = 0;
        }

        return queue.get(currentIndex);
    }

    /**
     * Call to add a queue item to the given position
     *
     * @param description The complete {@link MediaDescriptionCompat}
     * @param position The intended position of the item
     * @return the queue ID
     */
    public long addQueueItem(@NonNull MediaDescriptionCompat description, int position)
    {
        MediaIdentifier mediaIdentifier = Preconditions.getIdentifier(description);
        // Valid positions run from 0 to size inclusive, size meaning append; anything else, or a
        // description without identifier, returns -1 and changes nothing.
        if (mediaIdentifier == null || position < 0 || position > queue.size())
        {
            LogTree log = Logging.tree;
            log.tag("k");
            log.error("Faulty media description [%s] or index [%d], unable to proceed", description, position);
            return -1;
        }

        // Clear any pending messages
        handler.removeCallbacksAndMessages(null);


        // Equal identifiers give equal queue ids; duplicates are not rejected.
        long queueId = mediaIdentifier.hashCode();

        // actually add item
        QueueItem item = new QueueItem(description, queueId);
        queue.add(position, item);

        // update current index
        // if not yet set to any other track, sync them
        if (currentIndex == -1 || currentIndex >= position)
        {
            // Keeps the index on the same item when inserting at or before it, e.g. current 2,
            // insert at 1 gives 3; -1 becomes 0.
            currentIndex++;
        }

        // Each add cancels pending work and reposts 100 ms later, so a burst of adds within 100 ms
        // yields one dispatch.
        handler.postDelayed(() -> ((QueueSessionCallback) listener).setSessionQueue(getQueueItems()), 100);

        LogTree log = Logging.tree;
        log.tag("k");
        log.info("Exiting onAddQueueItem(), mQueue is now: [%s], mCurrentQueueIndex is now: [%d]", queue, currentIndex);
        return queueId;
    }
}
