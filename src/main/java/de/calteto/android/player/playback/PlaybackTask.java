package de.calteto.android.player.playback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.oe0;

import app.di.Preconditions;

import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import logging.LogTree;
import logging.Logging;

import app.playback.session.PlaybackListener;

import iol.session.CollectionUtils;

/**
 * Static helpers for controlling playback through the activity's {@link MediaControllerCompat}.
 */
public abstract class PlaybackTask
{
    public static final int DEFAULT_FLAGS = 0;

    /**
     * Skips to the queue item of the given media
     *
     * @param identifier The media identifier
     * @return true if the playback request was sent to the controller
     */
    public static boolean play(@NonNull MediaIdentifier identifier, @Nullable MediaControllerCompat controller)
    {
        // A null controller or null transport controls means nothing can be sent, so the call ends
        // with false and a warning and the queue is left as it is.
        if (controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to play media but controller was not ready: [%s]", controller);
            return false;
        }

        LogTree log = Logging.tree;
        log.tag("i");
        log.debug("doPlay with queue = [%s]", controller.getQueue());
        //skip to the item with a matching id and start playing
        controller.getTransportControls().skipToQueueItem(identifier.hashCode());
        return true;
    }

    public static boolean isActivityPlaying(@NonNull Activity activity)
    {
        // Only activities implementing PlaybackListener (the playback host) are asked; any other
        // activity counts as not playing without its controller being looked up.
        if (!(activity instanceof PlaybackListener))
        {
            // Either not ready or not implemented
            return false;
        }

        return isActive(MediaControllerCompat.getMediaController(activity));
    }

    public static boolean isActive(@Nullable MediaControllerCompat controller)
    {
        if (controller == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.verbose("Checking isActive resulted in [false] because controller was null");
            return false;
        }

        boolean isBuffering, isPlaying;
        // Active means playing or about to play: buffering, connecting, seeking and skipping
        // states count, while paused, stopped, error and none do not. A null playback state counts
        // as inactive.
        if (controller.getPlaybackState() != null)
        {
            PlaybackStateCompat state = controller.getPlaybackState();
            isBuffering = state.getState() == PlaybackStateCompat.STATE_BUFFERING;
            isPlaying = state.getState() == PlaybackStateCompat.STATE_PLAYING || state
                    .getState() == PlaybackStateCompat.STATE_FAST_FORWARDING || state
                    .getState() == PlaybackStateCompat.STATE_REWINDING || state
                    .getState() == PlaybackStateCompat.STATE_SKIPPING_TO_NEXT || state
                    .getState() == PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS || state
                    .getState() == PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM || state
                    .getState() == PlaybackStateCompat.STATE_CONNECTING || isBuffering;
        }
        else
        {
            isPlaying = false;
        }

        LogTree log = Logging.tree;
        log.tag("i");
        log.info("Checking isActive resulted in: [%s] because of playbackState [%s]", isPlaying, controller.getPlaybackState());
        return isPlaying;
    }

    public static void pause2(@NonNull final Activity activity)
    {
        LogTree log = Logging.tree;
        log.tag("i");
        log.info("pause() called with: activity = [%s]", activity);
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // Pausing without a ready controller is only logged; the caller gets no signal.
        if (controller == null || controller.getTransportControls() == null)
        {
            log.tag("i");
            log.warn("Trying to pause media but controller was not ready: [%s]", controller);
            return;
        }
        controller.getTransportControls().pause();
    }

    /**
     * Plays the given media if the playback listener allows it
     *
     * @param activity The client activity
     * @param media The media to play
     * @return true if the playback request was sent to the controller
     */
    public static boolean playMedia(@NonNull FragmentActivity activity,
            @NonNull MediaDescriptionCompat media, @NonNull PlaybackListener playbackListener)
    {
        LogTree log = Logging.tree;
        log.tag("i");
        log.info("play called with: media = [%s]", media);

        // The listener can veto playback; a veto returns false and sends nothing to the
        // controller.
        if (playbackListener.canPlay(media))
        {
            return play(Preconditions.getIdentifier(media), MediaControllerCompat.getMediaController(activity));
        }
        return false;
    }

    public static void seekTo2(@NonNull FragmentActivity activity, long position)
    {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to seek to position [%d] for activity [%s] but controller was not ready: [%s]", position, activity, controller);
            return;
        }

        controller.getTransportControls().seekTo(position);
    }

    public static boolean sendCustomAction2(@NonNull FragmentActivity activity,
            @NonNull PlaybackStateCompat.CustomAction action, @NonNull Bundle extras)
    {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to send action [%s] for activity [%s] but controller was not ready: [%s]", action, activity, controller);
            return false;
        }

        controller.getTransportControls().sendCustomAction(action, extras);
        return true;
    }

    /**
     * Adds one or more mediaDescriptions to a queue for a given title
     *
     * @param activity The hosting activity
     * @param queueTitle The title
     * @param mediaDescrList A list of mediaDescriptionCompat to add queue
     */
    public static void setupQueue(@NonNull final FragmentActivity activity, @NonNull final String queueTitle,
            @NonNull final ArrayList<MediaDescriptionCompat> mediaDescrList)
    {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // Unlike the other calls, this returns without a log when the controller is not ready.
        if (controller == null || controller.getTransportControls() == null)
        {
            return;
        }

        // The titled queue is started before items are added so the items follow it; an empty list
        // still starts an empty queue under this title.
        startMediaQueue(controller, queueTitle);

        for (MediaDescriptionCompat media : mediaDescrList)
        {
            addMediaToQueue(controller, media);
        }
    }

    /**
     * Adds one or more queue items to a queue for a given title
     *
     * @param activity The hosting activity
     * @param queueTitle The title
     * @param mediaDescrList A list of queue items to add queue
     */
    public static void setupQueueIfNotEmpty(@NonNull final FragmentActivity activity, @NonNull final String queueTitle,
            @NonNull final List<MediaSessionCompat.QueueItem> mediaDescrList)
    {
        // A null or empty list returns early, leaving the current queue and its title untouched.
        if (CollectionUtils.isNullOrEmpty(mediaDescrList))
        {
            return;
        }

        // The controller is not checked here; startMediaQueue and addMediaToQueue each log and
        // skip a null controller themselves.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);

        startMediaQueue(controller, queueTitle);

        for (MediaSessionCompat.QueueItem media : mediaDescrList)
        {
            addMediaToQueue(controller, media.getDescription());
        }
    }

    /**
     * Adds the given {@link MediaDescriptionCompat} to a queue for a given title and calls for playback.
     *
     * @param controller The media controller
     * @param queueTitle The title
     * @param mediaDescr The mediaDescriptionCompat to add queue
     */
    public static boolean setupSingleQueueAndPlay2(@NonNull final MediaControllerCompat controller, @NonNull final String queueTitle,
            @NonNull final MediaDescriptionCompat mediaDescr, @NonNull PlaybackListener playbackListener)
    {
        LogTree log = Logging.tree;
        log.tag("i");
        log.info("setupSingleQueueAndPlay with: queueTitle = [%s], media = [%s]", queueTitle, mediaDescr);

        //check for current media
        MediaDescriptionCompat currentComposite = PlaybackTask.getCurrentMedia(controller);

        // Do not reload media again if the media is already in the queue
        boolean isActive = PlaybackTask.isActive(controller);
        // An active session already on the same identifier keeps its queue and reports true
        // without consulting the listener. A paused or stopped session on the same media gets a
        // fresh queue.
        if (isActive)
        {
            if (currentComposite != null && Preconditions.getIdentifier(currentComposite).equals(Preconditions.getIdentifier(mediaDescr)))
            {
                log.tag("i");
                log.debug("Media [%s] is already playing, not making a new queue", Preconditions.getIdentifier(currentComposite));

                return true;
            }
        }


        // Every other case replaces the queue with one holding only this media, before the
        // listener is asked, so a vetoed request still rebuilds the queue.
        List<MediaDescriptionCompat> mediaDescriptionCompatList = Collections.singletonList(mediaDescr);
        setupQueue(queueTitle, controller, mediaDescriptionCompatList);

        boolean isAlarmPlayable = mediaDescr.getExtras().getBoolean("alarm", false);

        if (playbackListener.canPlay(mediaDescr))
        {
            return play(Preconditions.getIdentifier(mediaDescr), controller);
        }

        return false;
    }

    private static void setupQueue(@NonNull String queueTitle, @NonNull MediaControllerCompat controller, @NonNull List<MediaDescriptionCompat> mediaDescriptionCompatList)
    {
        // No controller check here; a null controller is logged and skipped by startMediaQueue and
        // addMediaToQueue.
        startMediaQueue(controller, queueTitle);

        for (MediaDescriptionCompat media : mediaDescriptionCompatList)
        {
            addMediaToQueue(controller, media);
        }
    }


    /**
     * Adds the given {@link Playable} station to a queue for a given title  and calls for playback.
     *
     * @param activity The hosting activity
     * @param queueTitle The title
     * @param station The Playable station to add queue
     */
    public static boolean setupStationQueueAndPlay(@NonNull final FragmentActivity activity,
            @NonNull final String queueTitle, @NonNull final Playable station, boolean isAlarmPlayable,
            @NonNull PlaybackListener playbackListener)
    {
        LogTree log = Logging.tree;
        log.tag("i");
        log.info("setupSingleQueueAndPlay with: queueTitle = [%s], station = [%s]", queueTitle, station);

        // May be null; the called methods then log, queue nothing and the result is false.
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);

        MediaDescriptionCompat mediaDescriptionCompat;
        // Only STATION playables are accepted; any other type throws IllegalArgumentException
        // before anything is queued.
        if (station.getType() == PlayableType.STATION)
        {
            mediaDescriptionCompat = MediaBuilderCore.toStationDescription(station, isAlarmPlayable).getDescription();
            return setupSingleQueueAndPlay2(controller, queueTitle, mediaDescriptionCompat, playbackListener);
        }
        else
        {
            throw new IllegalArgumentException("Only Stations can be played directly. For podcasts call the other 'setupSingleQueueAndPlay()' with an episode param");
        }
    }

    public static void startMediaQueue(@Nullable MediaControllerCompat controller, @NonNull String queueTitle)
    {
        // An empty title also aborts, logged with the same not-ready warning.
        if (TextUtils.isEmpty(queueTitle) || controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to start queue [%s] but controller was not ready: [%s]", queueTitle, controller);
            return;
        }

        Bundle extras = oe0.k("de.calteto.android.QUEUE_TITLE", queueTitle);

        // The media id is always the fixed "-"; no real media is named when the queue starts.
        controller.getTransportControls().prepareFromMediaId("-", extras);

        LogTree log = Logging.tree;
        log.tag("i");
        log.info("startMediaQueue: [%s]", queueTitle);
    }

    public static boolean addMediaToQueue(@Nullable MediaControllerCompat controller, @NonNull MediaDescriptionCompat description)
    {
        // Only a null controller is rejected; unlike the other calls, null transport controls do
        // not stop the add, since adding goes through the controller itself.
        if (controller == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to add media [%s] to queue but controller was null", description);
            return false;
        }

        LogTree log = Logging.tree;
        log.tag("i");
        log.debug("addMediaToQueue [%s]", description.getMediaId());
        // add the item for the given media to the queue
        controller.addQueueItem(description);
        return true;
    }

    /**
     * Use this to check if the given queue is the queue currently active.
     *
     * @param queueTitle The title for which you want to check if it's
     * @return true if a queue is active and has equal title to the given queueTitle
     */
    public static boolean isQueueTitleActive(@NonNull FragmentActivity activity, @NonNull String queueTitle)
    {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        if (controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Checking queue with title [%s] for activity [%s] but controller was not ready: [%s]", queueTitle, activity, controller);
            return false;
        }

        // A matching title on an empty queue does not count; the comparison is exact and
        // case-sensitive.
        return controller.getQueue() != null && !controller.getQueue().isEmpty() && controller.getQueueTitle() != null && controller
                .getQueueTitle().equals(queueTitle);
    }

    @Nullable
    public static MediaDescriptionCompat getCurrentMedia(@Nullable MediaControllerCompat controller)
    {
        if (controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to get current media but controller was not ready: [%s]", controller);
            return null;
        }

        // Null and empty queues return null with a verbose log; a non-empty queue without a
        // matching active item falls through to the warning below.
        if (controller.getQueue() != null && !controller.getQueue().isEmpty())
        {
            MediaSessionCompat.QueueItem queueItem = null;
            PlaybackStateCompat playbackState = controller.getPlaybackState();
            long activeId = playbackState != null ? playbackState.getActiveQueueItemId() : MediaSessionCompat.QueueItem.UNKNOWN_ID;
            // UNKNOWN_ID means no item is active, so the search is skipped and null is returned.
            if (activeId != MediaSessionCompat.QueueItem.UNKNOWN_ID)
            {
                for (MediaSessionCompat.QueueItem tmp : controller.getQueue())
                {
                    // The first item whose queue id equals the active id wins.
                    if (tmp.getQueueId() == activeId)
                    {
                        queueItem = tmp;
                        break;
                    }
                }
            }
            if (queueItem != null)
            {
                return queueItem.getDescription();
            }
        }
        else
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.verbose("Trying to get current media but queue was empty: [%s]", controller);
            return null;
        }

        LogTree log = Logging.tree;
        log.tag("i");
        log.warn("Trying to get current media but no queue item was found: [%s]", controller);
        return null;
    }
}
