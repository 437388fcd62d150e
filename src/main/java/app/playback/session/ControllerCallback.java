/*
 * Forwards changes from the service's media session controller into the service. Metadata goes to
 * the player repository and refreshes the text of the cached playback notification. Playback state
 * goes to the repository too, and the notification is redrawn through showNotification when an
 * active item exists and its item or state changed. Queue and queue-title updates reach the
 * repository only when non-empty or non-blank, and the remaining callbacks only log under the
 * service's tag. The service registers this callback on its session controller in onCreate and
 * unregisters it in onDestroy.
 */
package app.playback.session;

import android.os.Bundle;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.data.PlaybackUpdateType;
import app.di.Preconditions;
import app.notification.MediaNotificationHelper;
import app.notification.NotificationChannelType;
import app.notification.PlaybackNotificationManager;

import de.calteto.android.data.utils.StringHelperData;

import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Set;

import logging.Logger2;
import logging.Logging;

import kotlin.text.StringsKt;

import helpers.ViewBindings;

import androidx.core.app.NotificationCompat;

public final class ControllerCallback extends MediaControllerCompat.Callback {
    /**
     * Owning service, which supplies the player repository, the notification manager and
     * showNotification; its getters throw if those were never injected.
     */
    public final PlaybackMediaService service;

    public ControllerCallback(PlaybackMediaService playbackMediaService) {
        this.service = playbackMediaService;
    }

    @Override
    public void onAudioInfoChanged(MediaControllerCompat.PlaybackInfo playbackInfo) {
        Preconditions.checkParameterIsNotNull(playbackInfo, "info");
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        // The description is assembled by hand from the info's getters, so the log shows playback
        // type, volume control, maximum and current volume, and audio attributes.
        logger2.debug("onAudioInfoChanged with: info = [%s]",
                "MediaControllerCompat{mVolumeType='" + playbackInfo.getPlaybackType() + "', mVolumeControl='"
                + playbackInfo.getVolumeControl() + "', mMaxVolume" + playbackInfo.getMaxVolume() + "', mCurrentVolume"
                + playbackInfo.getCurrentVolume() + "', mAudioAttrs" + playbackInfo.getAudioAttributes() + "'}");
    }

    @Override
    public void onExtrasChanged(Bundle bundle) {
        Preconditions.checkParameterIsNotNull(bundle, "extras");
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        logger2.debug("onExtrasChanged in MediaSession: [%s]", ViewBindings.bundleToString(bundle));
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        // Logging happens before the null check, so a null metadata value is still logged.
        logger2.debug("onMetadataChanged (in-stream): [%s] ", StringHelperData.toString(mediaMetadataCompat));
        // Null metadata is ignored, so the repository keeps its last metadata instead of being
        // cleared.
        if (mediaMetadataCompat != null) {
            this.service.getPlayerRepo().setMetadataUpdate(mediaMetadataCompat);
            PlaybackNotificationManager notificationManager = this.service.getNotificationManager();
            // This is a static map shared with onStartCommand, which stores the playback builder
            // under PLAYBACK when the service starts with media.
            EnumMap<NotificationChannelType, NotificationCompat.Builder> enumMap = PlaybackNotificationManager.notifications;
            NotificationChannelType notificationChannelType = NotificationChannelType.PLAYBACK;
            NotificationCompat.Builder mediaNotification = enumMap.get(notificationChannelType);
            // Without a builder from onStartCommand there is nothing to update; the repository has
            // already received the metadata at this point.
            if (mediaNotification == null) {
                logger2.warn("Notification has not been initially created, you cannot just update it");
                return;
            }
            // The display subtitle becomes the content text, and a missing subtitle becomes an
            // empty string, so the old text is cleared rather than kept.
            String string = mediaMetadataCompat.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
            if (string == null) {
                string = "";
            }
            int zeroFlag = MediaNotificationHelper.ZERO_FLAG;
            mediaNotification.setContentText(string);
            notificationManager.postNotification(mediaNotification, notificationChannelType);
            // This stores the same builder object that was fetched above back under the PLAYBACK
            // key.
            enumMap.put(notificationChannelType, mediaNotification);
        }
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        logger2.debug("onPlaybackStateChanged: [%s] ", playbackStateCompat);
        if (playbackStateCompat == null) {
            return;
        }
        // The repository returns the set of aspects that this state update changed, and this set
        // decides whether the notification is redrawn.
        Set<PlaybackUpdateType> playbackStateUpdate = this.service.getPlayerRepo().setPlaybackStateUpdate(playbackStateCompat);
        Preconditions.checkExpressionValueIsNotNull(playbackStateUpdate, "setPlaybackStateUpdate(...)");
        MediaSessionCompat.QueueItem activeItem = this.service.getPlayerRepo().getActiveItem();
        Logger2 logger = Logging.logger;
        logger.tag(PlaybackMediaService.TAG);
        logger.debug("onPlaybackStateChanged: changes = [%s], item = [%s]", playbackStateUpdate, activeItem);
        // Redraw only for an active item whose update touched ITEM or STATE. For example, a change
        // set of {STATE} with an active item redraws, while {ITEM} with no active item returns
        // here.
        if (activeItem == null || !(playbackStateUpdate.contains(PlaybackUpdateType.ITEM) || playbackStateUpdate.contains(PlaybackUpdateType.STATE))) {
            return;
        }
        MediaDescriptionCompat description = activeItem.getDescription();
        Preconditions.checkExpressionValueIsNotNull(description, "getDescription(...)");
        // showNotification is abstract in the service, so the subclass decides how the
        // notification looks for this state and item.
        this.service.showNotification(playbackStateCompat, description);
    }

    @Override
    public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        logger2.debug("onQueueChanged called with: queueSize = [%s]", queue == null ? "null" : Integer.valueOf(queue.size()));
        Collection collection = queue;
        // The expression is 1 for a null or empty queue and 0 otherwise. A three-item queue is
        // forwarded, but an empty one is dropped, so the repository never receives an empty queue
        // from here.
        if ((collection == null || collection.isEmpty() ? 1 : 0) == 0) {
            this.service.getPlayerRepo().setQueueUpdate(queue);
        }
    }

    @Override
    public void onQueueTitleChanged(CharSequence charSequence) {
        Preconditions.checkParameterIsNotNull(charSequence, "title");
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        logger2.debug("onQueueTitleChanged called with: title = [%s]", charSequence);
        // A blank title such as "  " is ignored, and the repository keeps its previous title.
        if (StringsKt.isBlank(charSequence)) {
            return;
        }
        this.service.getPlayerRepo().setQueueTitleUpdate(charSequence.toString());
    }

    @Override
    public void onSessionDestroyed() {
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        // Only logs; the service's onDestroy does its own teardown independently of this callback.
        logger2.debug("onSessionDestroyed called", new Object[0]);
    }

    @Override
    public void onSessionEvent(String str, Bundle bundle) {
        Preconditions.checkParameterIsNotNull(str, "event");
        Preconditions.checkParameterIsNotNull(bundle, "extras");
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        logger2.debug("onSessionEvent with: event = [%s], extras = [%s]", str, ViewBindings.bundleToString(bundle));
    }

    @Override
    public void onSessionReady() {
        Logger2 logger2 = Logging.logger;
        logger2.tag(PlaybackMediaService.TAG);
        logger2.debug("onSessionReady called", new Object[0]);
    }
}
