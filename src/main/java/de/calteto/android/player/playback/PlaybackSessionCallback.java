package de.calteto.android.player.playback;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import alarm.ObserverDispatcher;

import app.cache.CachedItem;
import app.data.AppSettings;
import app.data.PlayerStateRepository;
import app.di.Preconditions;
import app.media.MediaItemFactory;
import app.media.MetadataConverter;
import app.media.PlaybackStateFactory;
import app.network.ConnectivityHelper;
import app.playback.session.CustomActionType;
import app.playback.session.PlaybackMediaService;

import de.calteto.android.domain.consts.MediaIdentifier;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import kotlin.Unit;

import logging.LogTree;
import logging.Logging;

import media.IdNamePair;

import queue.QueueItem;

/**
 * The media session's callback: keeps the playback queue, plays its items on the local or the
 * cast player ({@link PlaybackController}) and publishes playback state and metadata as
 * LiveData for the service to hand to the session.
 */
public abstract class PlaybackSessionCallback extends MediaSessionCompat.Callback implements QueueListener
{
    public static final int NO_FLAGS = 0;

    private static final String TAG = "c";

    public final Context context;
    public final PlayerStateRepository preferences;
    public final AppSettings playbackSettings;
    public final ConnectivityHelper connectivityHelper;
    public final PlaybackController playbackEngine;
    public final PlaybackQueue queue;
    public final PlaybackListener playbackListener;

    /**
     * The session's playback state, error states included.
     */
    public final MutableLiveData<PlaybackStateCompat> playbackState = new MutableLiveData<>();

    /**
     * The session's metadata for the current item.
     */
    public final MutableLiveData<MediaMetadataCompat> metadata = new MutableLiveData<>();

    private final WeakReference<PlaybackMediaService> serviceRef;

    /**
     * The last fetch of a stream to play; a pause, stop or other pick before it arrives keeps it from starting.
     */
    @Nullable
    private PlaylistFetchObserver pendingFetch;

    public PlaybackSessionCallback(@NonNull PlaybackMediaService service,
                                   @NonNull PlayerStateRepository playerStateRepository,
                                   @NonNull AppSettings preferences,
                                   @NonNull ExoPlayerWrapper playerHolder,
                                   @NonNull ConnectivityHelper connectivityHelper)
    {
        this.context = service.getApplicationContext();
        this.serviceRef = new WeakReference<>(service);
        this.preferences = playerStateRepository;
        this.playbackSettings = preferences;
        this.connectivityHelper = connectivityHelper;
        this.queue = new PlaybackQueue(this);
        this.playbackEngine = new PlaybackController(new WeakReference<>(this.context), preferences, playerHolder);
        this.playbackEngine.setSkipSilenceEnabled(preferences.isPlaybackSkipSilence());

        // One listener receives the events of both players.
        PlayerEventListener listener = new PlayerEventListener(this);
        this.playbackListener = listener;
        playerHolder.playerListener = listener;
        playerHolder.player.addListener(listener);
        playerHolder.player.addAnalyticsListener(listener);
        this.playbackEngine.castPlayer.playerListener = listener;
    }

    /**
     * Called when play is requested while the queue is empty.
     */
    public abstract void onEmptyPlayRequested(LayerOwner request);

    /**
     * Publishes the queue to the session.
     */
    public abstract void setSessionQueue(ArrayList list);

    // ---- state -------------------------------------------------------------------------------

    private void publishState(PlaybackStateCompat state)
    {
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            playbackState.setValue(state);
        }
        else
        {
            playbackState.postValue(state);
        }
    }

    /**
     * Publishes the given state for the current item. A state equal to the last one published
     * for the same item is dropped unless force is set.
     */
    public final void postStateForCurrent(int state, boolean force)
    {
        // Until playItem prepares the player with the current item, the state names the item the
        // player still holds: the position is that item's, and the player repository saves it for
        // the item the state names. Where the player holds no item of the queue (a rebuilt queue, a
        // removed item), and from an item's end (101), which set it to the start, while the player
        // holds the ended item (autoplay's skip and connect), the position is the named item's own,
        // unknown until its stream data (with its stored position) arrives.
        IdNamePair held = playbackEngine.callback;
        int heldIndex = held == null ? -1 : indexOfQueueId(Preconditions.getIdentifier((MediaDescriptionCompat) held.second).hashCode());
        QueueItem current = heldIndex < 0 ? queue.getCurrentItem() : queue.queue.get(heldIndex);
        long position = heldIndex >= 0 && state != 101 && playbackEngine.localPlayer.player.getPlaybackState() != com.google.android.exoplayer2.Player.STATE_ENDED ? playbackEngine.getCurrentPosition()
                : current == null || current.streamData == null ? PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN : current.streamData.getPlaybackPosition();
        long activeId = current == null ? MediaSessionCompat.QueueItem.UNKNOWN_ID : current.getQueueId();
        PlaybackStateCompat last = playbackState.getValue();
        if (!force && last != null && last.getState() == state && last.getActiveQueueItemId() == activeId
                && state != PlaybackStateCompat.STATE_PLAYING)
        {
            return;
        }

        Bundle extras = new Bundle();
        MediaIdentifier identifier = current == null ? null : current.getIdentifier();
        extras.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, identifier == null ? null : identifier.toFullUniqueId());

        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("postStateForCurrent with: state = [%d], item = [%s]", state, current);

        // A fresh builder, so no error message of an earlier state is carried over.
        PlaybackStateCompat newState = new PlaybackStateCompat.Builder()
                .setState(state, position, playbackEngine.getPlaybackSpeed())
                .setBufferedPosition(playbackEngine.getBufferedPosition())
                .setActions(PlaybackStateFactory.getActions(state, queue.queue.size(), current))
                .setActiveQueueItemId(activeId)
                .setExtras(extras)
                .build();
        publishState(newState);
    }

    public final void updatePlaybackState(int state, boolean force)
    {
        postStateForCurrent(state, force);
    }

    public final void postErrorState(@Nullable QueueItem item)
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("postErrorState called with item = {%s}", item == null ? "null" : item.describe());
        publishState(PlaybackStateFactory.toPlaybackErrorState2(playbackEngine.getCurrentPosition(),
                playbackEngine.getPlaybackSpeed(), queue.queue.size(), item, null));
    }

    // ---- playing items -----------------------------------------------------------------------

    /**
     * Plays the item: a downloaded file from its own uri, anything else from its stream data,
     * which is fetched first when it is missing.
     */
    public final void playItem(@NonNull QueueItem item)
    {
        keepPendingFetchFromStarting();
        MediaDescriptionCompat description = item.description;
        Uri uri;
        if (Preconditions.isLocalMedia(description) && description.getMediaUri() != null)
        {
            uri = description.getMediaUri();
        }
        else if (item.streamData != null && item.streamData.getUri() != null)
        {
            uri = item.streamData.getUri();
        }
        else
        {
            fetchStream(item, true);
            return;
        }

        LogTree log = Logging.tree;
        log.tag(TAG);
        log.info("playItem with: item = [%s], uri = [%s]", item.describe(), uri);

        metadata.setValue(MetadataConverter.toMediaMetadata2(null, item));
        PlaybackMediaService service = serviceRef.get();
        if (service != null)
        {
            service.startService2(description);
        }

        playbackEngine.prepare(uri, description);
        // Each item starts at its own speed: a station at 1.0, an episode at its podcast's saved speed (1.0 where none).
        playbackEngine.setPlaybackSpeed(1.0f);
        if (!item.isStation() && item.getIdentifier() != null)
        {
            LiveData speed = preferences.getPlaybackSpeed(item.getIdentifier());
            speed.observeForever(new ObserverDispatcher(speed, saved -> {
                if (saved != null && queue.getCurrentItem() == item)
                {
                    setSpeed((Float) saved);
                }
                return Unit.INSTANCE;
            }));
        }
        long position = item.streamData == null ? 0L : item.streamData.getPlaybackPosition();
        if (position > 0L && !item.isStation())
        {
            playbackEngine.seekTo(position);
        }
        postStateForCurrent(PlaybackStateCompat.STATE_BUFFERING, false);
        playbackEngine.play();
    }

    private void fetchStream(@NonNull QueueItem item, boolean startPlayback)
    {
        MediaIdentifier identifier = item.getIdentifier();
        if (identifier == null)
        {
            postErrorState(item);
            return;
        }
        postStateForCurrent(PlaybackStateCompat.STATE_CONNECTING, false);
        LiveData source = preferences.fetchPlaylistById(identifier);
        pendingFetch = new PlaylistFetchObserver(this, item, startPlayback, source);
        source.observeForever(pendingFetch);
    }

    /**
     * A fetch still pending stores its stream on its item when it arrives, but no longer starts it.
     */
    private void keepPendingFetchFromStarting()
    {
        if (pendingFetch != null)
        {
            pendingFetch.startPlayback = false;
        }
    }

    /**
     * Keeps the current episode's position on its item, from where it plays on when played again:
     * only while the player holds that item, and not after its end, which set it to the start.
     */
    private void keepPosition()
    {
        QueueItem current = queue.getCurrentItem();
        PlaybackStateCompat last = playbackState.getValue();
        if (current != null && current.streamData != null && !current.isStation() && playbackEngine.callback != null
                && playbackEngine.callback.second == current.description && (last == null || last.getState() != 101))
        {
            current.streamData.setPlaybackPosition(playbackEngine.getCurrentPosition());
        }
    }

    /**
     * Sets the player's speed and publishes it with the current state.
     */
    private void setSpeed(float speed)
    {
        playbackEngine.setPlaybackSpeed(speed);
        PlaybackStateCompat last = playbackState.getValue();
        postStateForCurrent(last == null ? PlaybackStateCompat.STATE_PAUSED : last.getState(), true);
    }

    private void playCurrent(LayerOwner requestIfEmpty)
    {
        QueueItem current = queue.getCurrentItem();
        if (current == null)
        {
            onEmptyPlayRequested(requestIfEmpty);
            return;
        }
        // Playing the item that already plays keeps it playing (its player gives no new state).
        if (playbackEngine.isPlaying2() && playbackEngine.callback != null && playbackEngine.callback.second == current.description)
        {
            return;
        }
        playItem(current);
    }

    private int indexOfQueueId(long queueId)
    {
        for (int i = 0; i < queue.queue.size(); i++)
        {
            if (queue.queue.get(i).getQueueId() == queueId)
            {
                return i;
            }
        }
        return -1;
    }

    // ---- session commands ----------------------------------------------------------------------

    @Override
    public void onPlay()
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onPlay called");
        playCurrent(LayerOwner.NONE);
    }

    @Override
    public void onPause()
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onPause called");
        keepPendingFetchFromStarting();
        playbackEngine.pause();
        keepPosition();
        postStateForCurrent(PlaybackStateCompat.STATE_PAUSED, false);
    }

    @Override
    public void onStop()
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onStop called");
        keepPendingFetchFromStarting();
        keepPosition();
        playbackEngine.stop();
        postStateForCurrent(PlaybackStateCompat.STATE_STOPPED, false);
    }

    @Override
    public void onSeekTo(long position)
    {
        playbackEngine.seekTo(position);
        PlaybackStateCompat last = playbackState.getValue();
        postStateForCurrent(last == null ? PlaybackStateCompat.STATE_PAUSED : last.getState(), true);
    }

    @Override
    public void onFastForward()
    {
        onSeekTo(playbackEngine.getCurrentPosition() + playbackSettings.getSkipSeconds() * 1000L);
    }

    @Override
    public void onRewind()
    {
        onSeekTo(Math.max(0L, playbackEngine.getCurrentPosition() - playbackSettings.getSkipSeconds() * 1000L));
    }

    @Override
    public void onSkipToQueueItem(long queueId)
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onSkipToQueueItem called with: queueId = [%d]", queueId);
        int index = indexOfQueueId(queueId);
        if (index < 0)
        {
            log.warn("No queue item with id [%d] in queue [%s]", queueId, queue.queue);
            return;
        }
        QueueItem current = queue.getCurrentItem();
        // Skipping to the item that already plays keeps it playing.
        if (current != null && current.getQueueId() == queueId && playbackEngine.isPlaying2())
        {
            return;
        }
        keepPosition();
        queue.currentIndex = index;
        playItem(queue.queue.get(index));
    }

    @Override
    public void onSkipToNext()
    {
        if (queue.queue.isEmpty())
        {
            onEmptyPlayRequested(LayerOwner.NEXT);
            return;
        }
        keepPosition();
        queue.currentIndex = (queue.currentIndex + 1) % queue.queue.size();
        postStateForCurrent(PlaybackStateCompat.STATE_SKIPPING_TO_NEXT, false);
        playItem(queue.getCurrentItem());
    }

    @Override
    public void onSkipToPrevious()
    {
        if (queue.queue.isEmpty())
        {
            onEmptyPlayRequested(LayerOwner.PREVIOUS);
            return;
        }
        keepPosition();
        queue.currentIndex = (queue.currentIndex - 1 + queue.queue.size()) % queue.queue.size();
        postStateForCurrent(PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS, false);
        playItem(queue.getCurrentItem());
    }

    @Override
    public void onAddQueueItem(MediaDescriptionCompat description)
    {
        onAddQueueItem(description, queue.queue.size());
    }

    @Override
    public void onAddQueueItem(MediaDescriptionCompat description, int index)
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onAddQueueItem called with: description = [%s], index = [%d]", description, index);
        if (description == null)
        {
            return;
        }
        // An item already queued is not queued twice.
        MediaIdentifier identifier = Preconditions.getIdentifier(description);
        if (identifier != null && indexOfQueueId(identifier.hashCode()) >= 0)
        {
            return;
        }
        if (queue.addQueueItem(description, index) != -1)
        {
            setSessionQueue(queue.getQueueItems());
        }
    }

    @Override
    public void onRemoveQueueItem(MediaDescriptionCompat description)
    {
        MediaIdentifier identifier = description == null ? null : Preconditions.getIdentifier(description);
        int index = identifier == null ? -1 : indexOfQueueId(identifier.hashCode());
        if (index < 0)
        {
            return;
        }
        queue.queue.remove(index);
        if (queue.currentIndex > index || queue.currentIndex >= queue.queue.size())
        {
            queue.currentIndex--;
        }
        setSessionQueue(queue.getQueueItems());
    }

    @Override
    public void onPlayFromMediaId(String mediaId, Bundle extras)
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onPlayFromMediaId called with: mediaId = [%s]", mediaId);
        MediaIdentifier identifier = TextUtils.isEmpty(mediaId) ? null : MediaIdentifier.fromUniqueId(mediaId);
        if (identifier != null && indexOfQueueId(identifier.hashCode()) >= 0)
        {
            onSkipToQueueItem(identifier.hashCode());
            return;
        }
        // An item of the browse tree (as a car lists it) is queued and played from its cached item.
        PlaybackMediaService service = serviceRef.get();
        CachedItem browsed = identifier == null || service == null ? null : findBrowseItem(identifier.toFullUniqueId());
        if (browsed != null)
        {
            service.playQueueItem(identifier, browsed, LayerOwner.NONE);
            return;
        }
        log.warn("Media [%s] is neither queued nor browsed, cannot play it", mediaId);
        // What plays goes on, and the session keeps showing it.
        if (!playbackEngine.isPlaying2())
        {
            postErrorState(queue.getCurrentItem());
        }
    }

    @Nullable
    private static CachedItem findBrowseItem(String mediaId)
    {
        for (CachedItem item : MediaItemFactory.cache.values())
        {
            if ((item.flags & MediaBrowserCompat.MediaItem.FLAG_PLAYABLE) != 0
                    && mediaId.equals(item.metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)))
            {
                return item;
            }
        }
        return null;
    }

    @Override
    public void onPlayFromSearch(String query, Bundle extras)
    {
        PlaybackMediaService service = serviceRef.get();
        if (service == null)
        {
            return;
        }
        if (TextUtils.isEmpty(query))
        {
            playCurrent(LayerOwner.NONE);
            return;
        }
        service.fetchAndPlay(query, null);
    }

    @Override
    public void onCustomAction(String action, Bundle extras)
    {
        LogTree log = Logging.tree;
        log.tag(TAG);
        log.debug("onCustomAction called with: action = [%s], extras = [%s]", action, extras);
        CustomActionType type = (CustomActionType) CustomActionType.BY_NAME.get(action);
        if (type == null)
        {
            log.warn("Unknown custom action [%s]", action);
            return;
        }
        switch (type)
        {
            case SKIP_FORWARD:
                onFastForward();
                break;
            case SKIP_BACKWARD:
                onRewind();
                break;
            case SET_PLAYBACK_SPEED:
                if (extras != null)
                {
                    setSpeed(extras.getFloat("speedMultiplier", 1.0f));
                }
                break;
            case SET_SKIP_SILENCE:
                if (extras != null)
                {
                    playbackEngine.setSkipSilenceEnabled(extras.getBoolean("skipSilence", false));
                }
                break;
            default:
                log.warn("Custom action [%s] is not handled by the player", action);
                break;
        }
    }
}
