/*
 * Declares shared media session state. Setters take session compat objects such as queue items,
 * metadata and playback state; updates are observed through raw LiveData, while the queue title
 * and queue items are read directly.
 */
package app.data;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.LiveData;

import de.calteto.android.domain.consts.MediaIdentifier;

import java.util.List;
import java.util.Set;

public interface MediaSessionState {

    LiveData getPlaybackStateUpdates();

    String getQueueTitle();

    LiveData getDurationUpdates();

    LiveData getInStreamMetadataUpdates();

    LiveData getPositionUpdates();

    MediaSessionCompat.QueueItem getActiveItem();

    MediaSessionCompat.QueueItem getQueueItem(MediaIdentifier identifier);

    LiveData getQueueUpdates();

    void setQueueTitleUpdate(String title);

    void setQueueUpdate(List<MediaSessionCompat.QueueItem> queue);

    void setMetadataUpdate(MediaMetadataCompat metadata);

    /**
     * The result is a Set of PlaybackUpdateType, so each of ITEM, STATE and POSITION appears at
     * most once.
     */
    Set<PlaybackUpdateType> setPlaybackStateUpdate(PlaybackStateCompat playbackState);

    void setPremiumStateHandled();
}
