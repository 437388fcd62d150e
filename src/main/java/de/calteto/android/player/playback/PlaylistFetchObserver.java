/*
 * A one-shot Observer of a stream-data fetch for a single queue item. On the first value it either
 * reports an error, or stores the stream data in the item and optionally starts playback, and then
 * detaches from resourceSource. A NOT_FOUND status stops the PlaybackSessionCallback and posts an
 * error state. A prime-only stream for a user without prime publishes a premium-account-required
 * error on the callback's playbackState. Otherwise the item gets its stream data, and playItem
 * runs if startPlayback is set.
 */
package de.calteto.android.player.playback;

import android.os.Bundle;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.data.FetchStatus;
import app.data.Resource;
import app.media.PlaybackStateFactory;

import de.calteto.android.domain.models.StreamData;

import queue.QueueItem;

import java.util.Objects;

import logging.Logging;

import device.DeviceUtils;

/**
 * {@link Observer} responsible for pushing fetched stream data to {@link
 * PlaybackSessionCallback}.
 */
public final class PlaylistFetchObserver implements Observer {

    public final PlaybackSessionCallback playbackHandler;
    public final QueueItem mediaItem;
    public boolean startPlayback;
    public final LiveData resourceSource;

    public PlaylistFetchObserver(PlaybackSessionCallback playbackHandler,
                                 QueueItem mediaItem,
                                 boolean startPlayback,
                                 LiveData resourceSource) {
        this.playbackHandler = playbackHandler;
        this.mediaItem = mediaItem;
        this.startPlayback = startPlayback;
        this.resourceSource = resourceSource;
    }

    @Override
    public final void onChanged(Object o) {
        Resource resource = (Resource) o;
        Logging.logger.tag("c");
        Logging.logger.debug("fetchPlaylistById onChanged() with: resource = [%s]", resource);
        if (resource.status == FetchStatus.NOT_FOUND) {
            Logging.logger.tag("c");
            Logging.logger.error("Unable to retrieve URI for media id [%s]", this.mediaItem.getMediaId());
            this.playbackHandler.onStop();
            this.playbackHandler.postErrorState(this.mediaItem);
        } else {
            StreamData streamData = (StreamData) resource.data;
            // Any status other than NOT_FOUND is treated as success, so the data must be present
            // here or this throws.
            Objects.requireNonNull(streamData);

            boolean hasPrime = DeviceUtils.hasPrime();
            Logging.logger.debug("isPrimeOnly = %s, hasPrime = %s", streamData.isPrimeOnly(), hasPrime);

            // when the stream URL is prime only and the current user does *not* have a
            // prime account, then post the corresponding error state
            if (streamData.isPrimeOnly() && !hasPrime) {
                PlaybackSessionCallback callback = this.playbackHandler;
                Logging.logger.warn("postPrimeRequiredState called with item = {%s}",
                        this.mediaItem == null ? "null" : this.mediaItem.getMediaId());
                MutableLiveData playbackState = callback.playbackState;
                float speed = callback.playbackEngine.getPlaybackSpeed();
                int queueSize = callback.queue.queue.size();
                PlaybackStateCompat.Builder stateBuilder = PlaybackStateFactory.stateBuilder;
                Logging.logger.tag("c");
                Logging.logger.debug("toPlaybackErrorState() with: item = [%s], errorCode = {%s}",
                        this.mediaItem, PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED);
                // When mediaItem is null, the active queue item id is set to -1.
                long queueId = this.mediaItem == null ? -1L : this.mediaItem.getQueueId();
                Bundle extras = new Bundle();
                extras.putString("android.media.metadata.MEDIA_ID",
                        this.mediaItem == null ? null : this.mediaItem.getMediaId().toFullUniqueId());
                // Built from errorStateBuilder with position -1 and the current speed. The actions
                // depend on the error state and the queue length, and the item's full unique id
                // goes into the extras under the metadata media-id key.
                playbackState.setValue(PlaybackStateFactory.errorStateBuilder
                        .setState(PlaybackStateCompat.STATE_ERROR, -1L, speed)
                        .setActions(PlaybackStateFactory.getActions(PlaybackStateCompat.STATE_ERROR, queueSize, null))
                        .setActiveQueueItemId(queueId)
                        .setErrorMessage(PlaybackStateCompat.ERROR_CODE_PREMIUM_ACCOUNT_REQUIRED, null)
                        .setExtras(extras)
                        .build());
            } else {
                // The stream data is stored on the item whether or not playback starts now.
                this.mediaItem.streamData = streamData;
                if (this.startPlayback) {
                    this.playbackHandler.playItem(this.mediaItem);
                }
            }
        }

        // The observer is removed after every outcome, so only the first emitted value is handled
        // and later changes of the same LiveData are not seen.
        this.resourceSource.removeObserver(this);
    }
}
