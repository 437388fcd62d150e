/*
 * Starts playback of one chosen item from a list and builds the media session queue around it
 * through MediaControllerHelper. The chosen item is the first whose id equals the identifier's
 * slug. Playback starts with it, then the items after it are appended in order, then the items
 * before it. Example: list A, B, C, D with C chosen queues C, D, A, B. Episodes set up a queue
 * holding only the chosen item before playMedia; stations use one setupStationQueueAndPlay call.
 */
package app.ui.fragments2;

import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaControllerCompat;

import androidx.fragment.app.FragmentActivity;

import app.playback.session.PlaybackListener;
import callbacks.PlayerResetListener;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Identifiable;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.player.playback.MediaControllerHelper;
import logging.Logger2;
import logging.Logging;
import iol.session.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Use this class for making custom queue lists when starting a playback.
 */
public abstract class PlaybackQueueHelper {

    public static final int DEFAULT_POSITION = 0;

    public static void playEpisodeFromList(FragmentActivity activity,
                                           List<Episode> playables,
                                           MediaIdentifier selectedMedia,
                                           String contextTitle,
                                           PlayerResetListener listener,
                                           PlaybackListener playbackListener) {
        // selectedMedia is read without a null check, so callers must pass one; an empty list or a
        // null activity leaves the player untouched.
        if (CollectionUtils.isEmpty(playables) || activity == null) {
            return;
        }

        // find selected item
        final int index = findIndexById(selectedMedia.getSlug(), playables);
        // -1 means no item carries the slug, so nothing is queued or played.
        if (index < 0) {
            return;
        }

        Episode selectedItem = playables.get(index);
        ArrayList<MediaDescriptionCompat> items = new ArrayList<>();

        // set first item which starts playback
        items.add(MediaBuilderCore.toEpisodeDescription(selectedItem, true).getDescription());

        // set up the queue with the start item
        MediaControllerHelper.setupQueue(activity, contextTitle, items);

        // On a false result the listener resets the player, yet the remaining items are still
        // queued below; listener must be non-null for that path.
        if (!MediaControllerHelper.playMedia(activity,
                MediaBuilderCore.toEpisodeDescription(selectedItem, true).getDescription(),
                playbackListener)) {
            listener.resetPlayer();
        }

        // then continue with the following items of the list
        if (playables.size() > index + 1) {
            // the list after the selected item
            List<Episode> otherItems = playables.subList(index + 1, playables.size());
            // Example: index 2 of four items gives subList(3, 4), so only the last item is
            // appended.
            for (int i = 0; i < otherItems.size(); i++) {
                final MediaDescriptionCompat item = MediaBuilderCore.toEpisodeDescription(otherItems.get(i), true).getDescription();
                MediaControllerHelper.addMediaToQueue(MediaControllerCompat.getMediaController(activity), item);
            }
        }

        // ... and add the items before
        List<Episode> prevItems = playables.subList(0, Math.min(index, playables.size()));
        // subList(0, index) holds the items before the selection; at index 0 it is empty and
        // nothing more is queued.
        for (int i = 0; i < prevItems.size(); i++) {
            final MediaDescriptionCompat item = MediaBuilderCore.toEpisodeDescription(prevItems.get(i), true).getDescription();
            MediaControllerHelper.addMediaToQueue(MediaControllerCompat.getMediaController(activity), item);

        }
    }

    /**
     * Shorthand for playPlayableFromListAt with forcePlay set to true.
     */
    public static void playPlayableFromList(FragmentActivity activity,
                                            List<Playable> playables,
                                            MediaIdentifier selectedStation,
                                            String contextTitle,
                                            PlayerResetListener listener,
                                            PlaybackListener playbackListener) {
        playPlayableFromListAt(activity, playables, selectedStation, contextTitle, true, listener, playbackListener);
    }

    public static void playPlayableFromListAt(FragmentActivity activity,
                                              List<Playable> playables,
                                              MediaIdentifier selectedStation,
                                              String contextTitle,
                                              boolean forcePlay,
                                              PlayerResetListener listener,
                                              PlaybackListener playbackListener) {
        // Here a null selectedStation also ends the call before any player work.
        if (CollectionUtils.isEmpty(playables) || activity == null || selectedStation == null) {
            return;
        }

        // find selected item
        final int index = findIndexById(selectedStation.getSlug(), playables);
        if (index < 0) {
            return;
        }

        // The chosen Playable and forcePlay go to setupStationQueueAndPlay; a false result resets
        // the player through the listener, and the other items are still appended.
        if (!MediaControllerHelper.setupStationQueueAndPlay(
                activity,
                contextTitle,
                playables.get(index),
                forcePlay,
                playbackListener)) {
            listener.resetPlayer();
        }

        // then continue with the following items of the list
        int otherStartIndex = index + 1;
        // For the last item this is subList(size, size), which is empty, so no size guard is
        // needed.
        List<Playable> otherItems = playables.subList(otherStartIndex, playables.size());
        for (int i = 0; i < otherItems.size(); i++) {
            // Station items use toStationDescription, which takes no flag, unlike the episode
            // conversion.
            final MediaDescriptionCompat item = MediaBuilderCore.toStationDescription(otherItems.get(i)).getDescription();
            MediaControllerHelper.addMediaToQueue(MediaControllerCompat.getMediaController(activity), item);
        }

        // ... and add the items before
        List<Playable> prevItems = playables.subList(0, Math.min(index, playables.size()));
        for (int i = 0; i < prevItems.size(); i++) {
            final MediaDescriptionCompat item = MediaBuilderCore.toStationDescription(prevItems.get(i)).getDescription();
            MediaControllerHelper.addMediaToQueue(MediaControllerCompat.getMediaController(activity), item);
        }
    }

    /**
     * Linear scan returning the first matching index, so with duplicate ids the earliest wins;
     * each item must be Identifiable with a non-null String id, or the cast or equals call fails.
     */
    public static int findIndexById(String id, List<?> items) {
        for (int i = 0; i < items.size(); i++) {
            final Identifiable itemAtIndex = (Identifiable) items.get(i);
            String itemId = (String) itemAtIndex.getId();
            if (itemId.equals(id)) {
                return i;
            }
        }
        // Logs the id and the whole list at warn level before returning -1.
        Logger2 logger = Logging.logger;
        logger.tag("x");
        logger.warn("Item with id [%s] not found in list [%s]", id, items);
        return -1;
    }
}
