/*
 * A static facade with no state. Most methods forward straight to PlaybackTask, several under more
 * than one name: playMedia, playFromDescription and resumeQueue all call PlaybackTask.playMedia. A
 * few add logic of their own. isControllerConnected and stopPlayback check the activity's
 * controller and its transport controls before use, isQueueTitle screens out a null title, and
 * setQueue turns a mixed list into media descriptions before setting the queue. Boolean results
 * come back from PlaybackTask unchanged.
 */
package de.calteto.android.player.playback;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import app.playback.session.PlaybackListener;

import de.calteto.android.domain.models.Playable;

import logging.LogTree;
import logging.Logging;

/**
 * The names the screens use to control playback through the activity's
 * {@link MediaControllerCompat}. The work is done by {@link PlaybackTask}.
 */
public final class MediaControllerHelper
{
    /**
     * Same value as PlaybackTask.DEFAULT_FLAGS, so the two stay in step.
     */
    public static final int DEFAULT_FLAGS = PlaybackTask.DEFAULT_FLAGS;

    /**
     * Private, so the class is never instantiated and is used only through its static methods.
     */
    private MediaControllerHelper()
    {
    }

    public static boolean isActivityPlaying(@NonNull Activity activity)
    {
        return PlaybackTask.isActivityPlaying(activity);
    }

    /**
     * Playing or about to play, by the activity's controller.
     */
    public static boolean isPlaying(@NonNull Activity activity)
    {
        // isActive receives the controller as it is, which is null when the activity has none set.
        return PlaybackTask.isActive(MediaControllerCompat.getMediaController(activity));
    }

    public static boolean isControllerConnected(@NonNull Activity activity)
    {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // A command needs both the controller and its transport controls; stopPlayback checks the
        // same pair.
        return controller != null && controller.getTransportControls() != null;
    }

    public static void pause(@NonNull Activity activity)
    {
        // pause and pause2 both call PlaybackTask.pause2, so they behave the same.
        PlaybackTask.pause2(activity);
    }

    public static void pause2(@NonNull Activity activity)
    {
        PlaybackTask.pause2(activity);
    }

    /**
     * Stops playback; the session callback then stops the playback service.
     */
    public static void stopPlayback(@NonNull Activity activity)
    {
        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        // Without a controller or transport controls, the stop request is logged and dropped, not
        // retried. A stop sent before the controller connects therefore has no effect.
        if (controller == null || controller.getTransportControls() == null)
        {
            LogTree log = Logging.tree;
            log.tag("i");
            log.warn("Trying to stop playback but controller was not ready: [%s]", controller);
            return;
        }
        controller.getTransportControls().stop();
    }

    public static void stopPlaybackService(@NonNull Activity activity)
    {
        // Goes through stopPlayback, so it has the same readiness check and sends only the stop
        // command.
        stopPlayback(activity);
    }

    @Nullable
    public static MediaDescriptionCompat getCurrentMedia(@Nullable MediaControllerCompat controller)
    {
        return PlaybackTask.getCurrentMedia(controller);
    }

    @Nullable
    public static MediaDescriptionCompat getMediaDescription(@Nullable MediaControllerCompat controller)
    {
        // Same call as getCurrentMedia; both accept a null controller and pass it on.
        return PlaybackTask.getCurrentMedia(controller);
    }

    public static boolean playMedia(@NonNull FragmentActivity activity,
            @NonNull MediaDescriptionCompat media, @NonNull PlaybackListener playbackListener)
    {
        return PlaybackTask.playMedia(activity, media, playbackListener);
    }

    public static boolean playFromDescription(@NonNull FragmentActivity activity,
            @NonNull MediaDescriptionCompat media, @NonNull PlaybackListener playbackListener)
    {
        return PlaybackTask.playMedia(activity, media, playbackListener);
    }

    /**
     * Plays the given media of the queue already set up.
     */
    public static boolean resumeQueue(@NonNull FragmentActivity activity,
            @NonNull MediaDescriptionCompat media, @NonNull PlaybackListener playbackListener)
    {
        // Same call as playMedia and playFromDescription; nothing here checks that a queue exists.
        return PlaybackTask.playMedia(activity, media, playbackListener);
    }

    public static void seekTo2(@NonNull FragmentActivity activity, long position)
    {
        PlaybackTask.seekTo2(activity, position);
    }

    public static boolean sendCustomAction(@NonNull FragmentActivity activity,
            @NonNull PlaybackStateCompat.CustomAction action, @NonNull Bundle extras)
    {
        return PlaybackTask.sendCustomAction2(activity, action, extras);
    }

    public static void setupQueue(@NonNull FragmentActivity activity, @NonNull String queueTitle,
            @NonNull ArrayList<MediaDescriptionCompat> mediaDescrList)
    {
        PlaybackTask.setupQueue(activity, queueTitle, mediaDescrList);
    }

    public static void setupQueueIfNotEmpty(@NonNull FragmentActivity activity, @NonNull String queueTitle,
            @Nullable List<MediaSessionCompat.QueueItem> queueItems)
    {
        PlaybackTask.setupQueueIfNotEmpty(activity, queueTitle, queueItems);
    }

    /**
     * Starts a queue under the title and adds the items, which are queue items or media
     * descriptions. A null or empty list leaves the current queue alone.
     */
    public static void setQueue(@NonNull FragmentActivity activity, @NonNull String queueTitle, @Nullable List<?> items)
    {
        // The early return keeps a null or empty list from replacing the queue, whereas setupQueue
        // passes on whatever list it gets.
        if (items == null || items.isEmpty())
        {
            return;
        }
        ArrayList<MediaDescriptionCompat> descriptions = new ArrayList<>();
        for (Object item : items)
        {
            // Queue items are unwrapped to their descriptions, and anything else is cast to
            // MediaDescriptionCompat, so an item of another type throws ClassCastException. For
            // example, two queue items and one description give three descriptions in the same
            // order.
            descriptions.add(item instanceof MediaSessionCompat.QueueItem
                    ? ((MediaSessionCompat.QueueItem) item).getDescription()
                    : (MediaDescriptionCompat) item);
        }
        PlaybackTask.setupQueue(activity, queueTitle, descriptions);
    }

    public static boolean addMediaToQueue(@Nullable MediaControllerCompat controller, @NonNull MediaDescriptionCompat description)
    {
        return PlaybackTask.addMediaToQueue(controller, description);
    }

    public static boolean isQueueTitleActive(@NonNull FragmentActivity activity, @NonNull String queueTitle)
    {
        return PlaybackTask.isQueueTitleActive(activity, queueTitle);
    }

    public static boolean isQueueTitle(@NonNull FragmentActivity activity, @Nullable String queueTitle)
    {
        // A null title gives false without calling PlaybackTask, which takes only a non-null
        // title.
        return queueTitle != null && PlaybackTask.isQueueTitleActive(activity, queueTitle);
    }

    public static boolean playDescription(@Nullable MediaControllerCompat controller, @NonNull String queueTitle,
            @NonNull MediaDescriptionCompat media, @NonNull PlaybackListener playbackListener)
    {
        // Takes a controller, not an activity, and hands it to setupSingleQueueAndPlay2 as given,
        // null included.
        return PlaybackTask.setupSingleQueueAndPlay2(controller, queueTitle, media, playbackListener);
    }

    public static boolean setupStationQueueAndPlay(@NonNull FragmentActivity activity, @NonNull String queueTitle,
            @NonNull Playable station, boolean isAlarmPlayable, @NonNull PlaybackListener playbackListener)
    {
        // setupStationQueueAndPlay, playPlayable and startPlayback all forward the same arguments
        // to PlaybackTask.setupStationQueueAndPlay.
        return PlaybackTask.setupStationQueueAndPlay(activity, queueTitle, station, isAlarmPlayable, playbackListener);
    }

    public static boolean playPlayable(@NonNull FragmentActivity activity, @NonNull String queueTitle,
            @NonNull Playable station, boolean isAlarmPlayable, @NonNull PlaybackListener playbackListener)
    {
        return PlaybackTask.setupStationQueueAndPlay(activity, queueTitle, station, isAlarmPlayable, playbackListener);
    }

    public static boolean startPlayback(@NonNull FragmentActivity activity, @NonNull String queueTitle,
            @NonNull Playable station, boolean isAlarmPlayable, @NonNull PlaybackListener playbackListener)
    {
        return PlaybackTask.setupStationQueueAndPlay(activity, queueTitle, station, isAlarmPlayable, playbackListener);
    }
}
