/*
 * Tracks the media session's queue, queue title, active queue item and playback state, and
 * publishes the playback state, per-item position, duration and now-playing text through LiveData
 * while writing them to the database on the executor. Session callbacks feed it through
 * setQueueUpdate, setPlaybackStateUpdate and setMetadataUpdate. Each playback state is resolved
 * against the queue by its queue id; if the item is not there yet, the state is held until the
 * next changed queue arrives. Changes are detected against mLastKnownPlaybackState and the stored
 * position, and the kinds of change are returned to the caller. The constructor restores the last
 * saved state in the background and fills in only values no live update has set yet. While an
 * episode plays, a one-second ticker advances its stored position.
 */
package de.calteto.android.data.repositories;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import iol.session.CollectionUtils;

import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.entities.PlayerStateEntity;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.PlayerStateMapper;
import de.calteto.android.data.media.MediaBuilderCore;
import de.calteto.android.data.utils.StringHelperData;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import logging.Logging;

import media.IdNamePair;

import de.calteto.android.domain.models.PlaybackStateCompatExt;

import app.data.MediaSessionState;
import app.data.PlaybackUpdateType;

import app.di.Preconditions;

/**
 * Holds the current playback state, position, metadata and queue of the media session
 * and persists them to the database.
 * <p>
 * Access to the {@link MediaSessionCompat.QueueItem} is gained via the items media id.
 */
public class PlayerRepository extends Repository implements MediaSessionState {
    /**
     * Log tag, set on the shared logger before each log call.
     */
    private static final String TAG = PlayerRepository.class.getSimpleName();

    private final DatabaseDataSource mDatabaseDataSource;
    private final PlayerStateMapper mPlayerStateMapper;
    private final EpisodeMapper mEpisodeMapper;
    private final PlayableMapper mPlayableMapper;

    /**
     * Last duration per episode slug handed to the executor; saveEpisodeDuration checks it so an
     * unchanged duration is not written again.
     */
    private final Map<String, Long> mEpisodeDurationCache = new HashMap<>();

    /**
     * MutableLiveData.setValue must run on the main thread, so the methods below that call it
     * expect main-thread callers; values produced on the executor use postValue instead.
     */
    private final MutableLiveData<PlaybackStateCompat> mPlaybackStateUpdates = new MutableLiveData<>();
    /**
     * Position, duration and now-playing values are paired with the item's identifier so observers
     * can tell which item a value belongs to.
     */
    private final MutableLiveData<IdNamePair<MediaIdentifier, Long>> mPositionUpdates = new MutableLiveData<>();
    private final MutableLiveData<IdNamePair<MediaIdentifier, String>> mInStreamMetadataUpdates = new MutableLiveData<>();
    private final MutableLiveData<IdNamePair<MediaIdentifier, Long>> mDurationUpdates = new MutableLiveData<>();
    private final MutableLiveData<List<MediaSessionCompat.QueueItem>> mQueueUpdates = new MutableLiveData<>();

    /**
     * Null until the first item change or a restored item; getActiveIdentifier dereferences it.
     */
    private MediaSessionCompat.QueueItem mCurrentItem;

    private String mQueueTitle;
    /**
     * Slug of the item last seen entering the playing state; a different slug marks a fresh start
     * in processPlaying.
     */
    private String mLastKnownId;
    /**
     * Starting comparison base: state 0 and the builder's default active item id, so the first
     * update with a different id counts as an item change.
     */
    private PlaybackStateCompat mLastKnownPlaybackState = new PlaybackStateCompat.Builder().setState(
            0, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f).build();


    /**
     * Holds a playback state update whose queue item is not yet known; it is applied on the
     * next queue update.
     */
    private PlaybackStateCompat pendingStateUpdate;

    /**
     * Every field is assigned before the restore task is queued, because initPlayerState reads the
     * data source and the state mapper.
     */
    public PlayerRepository(PlayerStateMapper playerStateMapper,
                            DatabaseDataSource databaseDataSource,
                            EpisodeMapper episodeMapper,
                            PlayableMapper playableMapper) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("PlayerRepository:init");
        mEpisodeMapper = episodeMapper;
        mPlayableMapper = playableMapper;
        mDatabaseDataSource = databaseDataSource;
        mPlayerStateMapper = playerStateMapper;
        getExecutor().execute(() -> initPlayerState());
    }

    /**
     * Resolves the restored state's active item: first by queue id in the restored queue, then by
     * rebuilding it from the database. Returns null if the state is null or neither lookup finds
     * it.
     */
    @Nullable
    private MediaSessionCompat.QueueItem findCurrentMedia(@Nullable List<MediaSessionCompat.QueueItem> queue, @Nullable PlaybackStateCompat playbackState) {
        if (playbackState == null) return null;
        MediaSessionCompat.QueueItem item = findItemInQueue(playbackState.getActiveQueueItemId(), queue);
        if (item == null) {
            item = findItemInDatabase(playbackState);
        }
        return item;
    }

    @Nullable
    private MediaSessionCompat.QueueItem findItemInDatabase(PlaybackStateCompat playbackState) {
        // reconstruct
        MediaIdentifier mediaIdentifier = PlaybackStateCompatExt.getMediaIdentifier(playbackState);
        // Stations are loaded as station playables and every other type as an episode; the rebuilt
        // item keeps the state's active queue id so later lookups by id match it. A null
        // identifier or a record that maps to null gives null.
        if (mediaIdentifier == null) {
            return null;
        } else if (mediaIdentifier.getType() == MediaType.STATION) {
            Playable playable = mPlayableMapper.map(
                    mDatabaseDataSource.fetchPlayableImmediate(mediaIdentifier.getSlug(), PlayableType.STATION));
            if (playable != null) {
                return new MediaSessionCompat.QueueItem(
                        MediaBuilderCore.toStationDescription(playable, true).getDescription(),
                        playbackState.getActiveQueueItemId());
            }
        } else {
            Episode episode = mEpisodeMapper.map(mDatabaseDataSource.fetchEpisodeImmediate(mediaIdentifier.getSlug()));
            if (episode != null) {
                return new MediaSessionCompat.QueueItem(
                        MediaBuilderCore.toEpisodeDescription(episode, true).getDescription(),
                        playbackState.getActiveQueueItemId());
            }
        }
        return null;
    }

    @Nullable
    private MediaSessionCompat.QueueItem findItemInQueue(long id, List<MediaSessionCompat.QueueItem> queue) {
        if (queue == null) return null;
        // Linear scan; with duplicate queue ids the first match wins.
        for (MediaSessionCompat.QueueItem item : queue) {
            if (item.getQueueId() == id) {
                return item;
            }
        }
        return null;
    }

    @Override
    public MediaSessionCompat.QueueItem getActiveItem() {
        return mCurrentItem;
    }

    /**
     * Returns the {@link MediaIdentifier} for the currently active queue item.
     */
    private MediaIdentifier getActiveIdentifier() {
        // Precondition: mCurrentItem must be non-null, or this throws NullPointerException.
        return getIdentifier(mCurrentItem.getDescription());
    }

    /**
     * Returns the {@link MediaIdentifier} of a {@link MediaDescriptionCompat}.
     *
     * @param description to fetch the id from
     */
    private static MediaIdentifier getIdentifier(MediaDescriptionCompat description) {
        return Preconditions.extractIdentifier(description);
    }

    @Override
    public LiveData<PlaybackStateCompat> getPlaybackStateUpdates() {
        return mPlaybackStateUpdates;
    }

    @Override
    public LiveData<IdNamePair<MediaIdentifier, Long>> getPositionUpdates() {
        return mPositionUpdates;
    }

    @Override
    public LiveData<IdNamePair<MediaIdentifier, String>> getInStreamMetadataUpdates() {
        return mInStreamMetadataUpdates;
    }

    @Override
    public LiveData<IdNamePair<MediaIdentifier, Long>> getDurationUpdates() {
        return mDurationUpdates;
    }

    @Override
    public LiveData<List<MediaSessionCompat.QueueItem>> getQueueUpdates() {
        return mQueueUpdates;
    }

    @Override
    public String getQueueTitle() {
        return mQueueTitle;
    }

    @Override
    public MediaSessionCompat.QueueItem getQueueItem(MediaIdentifier mediaIdentifier) {
        // Matches by the identifier extracted from each item's description rather than by queue
        // id; an empty queue or no match logs a warning and returns null.
        List<MediaSessionCompat.QueueItem> queue = mQueueUpdates.getValue();
        if (!CollectionUtils.isEmpty(queue)) {
            for (MediaSessionCompat.QueueItem item : queue) {
                MediaIdentifier id = Preconditions.extractIdentifier(item.getDescription());
                if (Objects.equals(id, mediaIdentifier)) {
                    return item;
                }
            }
        }

        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.warning(
                "Requested ID [%s] not found in Queue [%s]. Did you forget to update the queue?",
                mediaIdentifier,
                queue);
        return null;
    }

    @Override
    public void setMetadataUpdate(@Nullable MediaMetadataCompat metadata) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("setMetadataUpdate with: metadata = [%s]", StringHelperData.toString(metadata));
        // Without a media id in the bundle the identifier stays null, and both process methods
        // then ignore the update because it cannot equal the active identifier.
        String mediaId = null;
        if (metadata != null && metadata.getBundle() != null) {
            mediaId = metadata.getBundle().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
        }

        MediaIdentifier mediaIdentifier = mediaId == null ? null : MediaIdentifier.fromUniqueId(mediaId);
        if (metadata == null) return;


        // A missing duration reads as 0, which processDurationUpdate ignores because it requires a
        // positive value.
        long duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
        processDurationUpdate(mediaIdentifier, duration);

        String nowPlaying = metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE);
        processNowPlayingUpdate(mediaIdentifier, nowPlaying);

    }

    @Override
    public Set<PlaybackUpdateType> setPlaybackStateUpdate(@Nullable PlaybackStateCompat newPlaybackState) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("setPlaybackStateUpdate with: playbackState = [%s]", newPlaybackState);
        // processLocalChanges runs first and may hold the state as pending. The database work and
        // the new comparison base are applied only when something changed. For example, the last
        // state is PLAYING on item 3 and the new one is PLAYING on item 3 at a new position: the
        // types are {POSITION}, processPlaying sees the same slug and records nothing, and the new
        // state becomes the base.
        Set<PlaybackUpdateType> types = processLocalChanges(newPlaybackState);
        // we can only process state changes if we already know about the queue
        if (!types.isEmpty() && !CollectionUtils.isEmpty(mQueueUpdates.getValue())) {
            processDatastoreChanges(newPlaybackState);
            mLastKnownPlaybackState = newPlaybackState;
        }
        return types;
    }

    @Override
    public void setQueueUpdate(List<MediaSessionCompat.QueueItem> queue) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("setQueueUpdate with: queue = [%s]", queue);
        // Precondition: queue must be non-null. The queue is compared with List.equals against the
        // current value, so an equal queue triggers no publish, replay or save.
        if (queueChanged(queue)) {
            mQueueUpdates.setValue(queue);
            // The held state is replayed only after the new queue is published, so its queue id
            // can be found. If it is still not found, processLocalChanges holds it again and the
            // next line clears it, so it is retried only once.
            if (pendingStateUpdate != null) {
                Logging.LOGGER.verbose("pending state update set");
                setPlaybackStateUpdate(pendingStateUpdate);
                pendingStateUpdate = null;
            }
            // Saving is done after the replay; saveQueue skips empty queues.
            saveQueue(queue);
        }
    }

    @Override
    public void setQueueTitleUpdate(String queueTitle) {
        // The title is kept in memory even when empty, but only a non-empty title is persisted.
        mQueueTitle = queueTitle;
        saveQueueTitle(queueTitle);
    }

    private boolean queueChanged(List<MediaSessionCompat.QueueItem> queue) {
        return !queue.equals(mQueueUpdates.getValue());
    }

    @Override
    public void setPremiumStateHandled() {
        // Publishes a stopped state straight to observers without changing
        // mLastKnownPlaybackState, mCurrentItem or the database, so the next real update is still
        // compared against the previous state.
        mPlaybackStateUpdates.setValue(
                new PlaybackStateCompat.Builder().setState(
                        PlaybackStateCompat.STATE_STOPPED,
                        PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                        1f
                ).build());
    }

    private boolean playbackItemChanged(PlaybackStateCompat playbackState) {
        // Items are compared only by active queue id, not by identifier.
        return mLastKnownPlaybackState.getActiveQueueItemId() != playbackState.getActiveQueueItemId();
    }

    /**
     * Meant to be called with {@link #mLastKnownPlaybackState} & newState.
     * An error state always counts as a change.
     */
    private boolean playbackStateChanged(PlaybackStateCompat newState) {
        return newState.getState() == PlaybackStateCompat.STATE_ERROR
                || (mLastKnownPlaybackState.getState() != newState.getState());
    }

    private boolean playbackPositionChanged(PlaybackStateCompat newState) {
        // Buffering never counts as a position change. Episode positions are the only ones ever
        // stored in mPositionUpdates; a position of another item than the stored one (a station, or
        // the next episode after one played out) counts as a change, so the ticker follows that item.
        return newState.getState() != PlaybackStateCompat.STATE_BUFFERING &&
                (mPositionUpdates.getValue() == null ||
                        !Objects.equals(mPositionUpdates.getValue().first, PlaybackStateCompatExt.getMediaIdentifier(newState)) ||
                        !Objects.equals(mPositionUpdates.getValue().second, newState.getPosition()));
    }

    /**
     * Checks if there is local data necessary to the Playbackstate or not.
     * Also checks what has changed since last update.
     *
     * @param playbackState new state
     */
    private Set<PlaybackUpdateType> processLocalChanges(PlaybackStateCompat playbackState) {
        // An id that is not in the queue, including any id while the queue is empty, parks the
        // state in pendingStateUpdate and reports no changes.
        MediaSessionCompat.QueueItem currentItem = getQueueItem(playbackState.getActiveQueueItemId());
        if (currentItem == null) {
            Logging.LOGGER.tag(TAG);
            Logging.LOGGER.verbose(
                    "Potentially invalid update, no MediaData found for item [%s] in queue %s",
                    playbackState.getActiveQueueItemId(),
                    mQueueUpdates.getValue());
            pendingStateUpdate = playbackState;
            return Collections.emptySet();
        }

        Set<PlaybackUpdateType> types = EnumSet.noneOf(PlaybackUpdateType.class);
        boolean itemChanged = playbackItemChanged(playbackState);
        boolean stateChanged = playbackStateChanged(playbackState);
        if (itemChanged || stateChanged) {
            // The current item is set before savePlaybackState, because the ticker that
            // savePlaybackState may start reads the active identifier. The new item's position is
            // stored first, so it is in place when the position check below runs.
            if (itemChanged) {
                types.add(PlaybackUpdateType.ITEM);
                setCurrentItem(currentItem);
                savePositionState(playbackState);
            }
            // Runs on an item change as well as a state change, so observers and the database get
            // the state whenever the item switches.
            savePlaybackState(playbackState);
            if (stateChanged) {
                types.add(PlaybackUpdateType.STATE);
            }
        }

        // After an item change to an episode at 5000 ms, savePositionState has already stored
        // (episode, 5000), so this check finds no difference and POSITION is not added. After a
        // change to a station, the stored pair still names the old episode, so POSITION is added.
        if (playbackPositionChanged(playbackState)) {
            savePositionState(playbackState);
            types.add(PlaybackUpdateType.POSITION);
        }
        return types;
    }

    private void setCurrentItem(MediaSessionCompat.QueueItem currentItem) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.debug("CurrentMedia set from [%s] to [%s]", mCurrentItem, currentItem);
        mCurrentItem = currentItem;
    }

    private void savePlaybackState(PlaybackStateCompat playbackState) {
        // postValue hands the state to observers later on the main thread, so it can be called
        // from any thread.
        mPlaybackStateUpdates.postValue(playbackState);
        // Precondition: a playing state must carry an identifier. The ticker runs only for a
        // playing episode; cancelling before starting resets its countdown, and every other state
        // or type stops it.
        if (playbackState.getState() == PlaybackStateCompat.STATE_PLAYING) {
            MediaIdentifier mediaIdentifier = PlaybackStateCompatExt.getMediaIdentifier(playbackState);
            if (mediaIdentifier.getType() == MediaType.EPISODE) {
                mSecondTicker.cancel();
                mSecondTicker.start();
            } else {
                mSecondTicker.cancel();
            }
        } else {
            mSecondTicker.cancel();
        }
        // The database write happens on the executor after the in-memory updates.
        savePlaybackStateToDisk(playbackState);
    }

    private void savePositionState(PlaybackStateCompat playbackState) {
        MediaIdentifier identifier = PlaybackStateCompatExt.getMediaIdentifier(playbackState);
        savePosition(identifier, playbackState.getPosition());
    }

    /**
     * Stores position to memory & disk, but only available for {@link de.calteto.android.domain.models.Episode}s
     *
     * @param mediaIdentifier of the playable we update
     * @param position        position to store. Must be a valid absolute position.
     */
    private void savePosition(MediaIdentifier mediaIdentifier, long position) {
        // Positions are kept only for episodes. Null identifiers, stations and unknown positions (a
        // state of an item whose stream data has not arrived yet) are ignored.
        if (mediaIdentifier == null || position < 0) return;
        // Memory is updated before the asynchronous write, so observers see the position before it
        // reaches the database.
        if (mediaIdentifier.getType() == MediaType.EPISODE) {
            mPositionUpdates.setValue(new IdNamePair<>(mediaIdentifier, position));
            saveEpisodePosition(mediaIdentifier.getSlug(), position);
        }
    }

    // Advances the stored position of the active episode once per second, scaled by the playback speed
    private final CountDownTimer mSecondTicker = new CountDownTimer(Long.MAX_VALUE,
            TimeUnit.SECONDS.toMillis(1)) {
        @Override
        public void onTick(long l) {
            // Adds one second scaled by the last known speed to the stored position, but only
            // while that position belongs to the active item. For example, at speed 1.5 and a
            // stored position of 10000 ms, the tick stores 11500. Because each tick rewrites
            // mPositionUpdates, the increments build up, and each one is also written to the
            // database.
            IdNamePair<MediaIdentifier, Long> posUpdate = mPositionUpdates.getValue();
            if (posUpdate != null && Objects.equals(posUpdate.first, getActiveIdentifier())) {
                savePosition(getActiveIdentifier(),
                        (long) (mLastKnownPlaybackState.getPlaybackSpeed() * TimeUnit.SECONDS.toMillis(1)
                                + posUpdate.second));
            }
        }

        @Override
        public void onFinish() {
            // With a total of Long.MAX_VALUE milliseconds, finishing is not reached in practice;
            // restarting keeps the ticker running until it is cancelled.
            start();
        }
    };

    @SuppressLint("SwitchIntDef")
    private void processDatastoreChanges(PlaybackStateCompat playbackState) {
        Logger2 logger = Logging.LOGGER;
        logger.tag(TAG);
        logger.info("processDatastoreChanges called with: " + "playbackState = [%s]", playbackState);
        // Only the playing state and state 101 change stored data; the other listed states are
        // ignored, and any other value is logged as unknown.
        switch (playbackState.getState()) {
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_ERROR:
            case PlaybackStateCompat.STATE_FAST_FORWARDING:
            case PlaybackStateCompat.STATE_NONE:
            case PlaybackStateCompat.STATE_REWINDING:
            case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
            case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
            case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
            case PlaybackStateCompat.STATE_CONNECTING:
            case PlaybackStateCompat.STATE_PAUSED:
            case 102:
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                processPlaying();
                break;
            // app-specific state marking the end of playback
            case 101:
                processDone();
                break;
            default:
                logger.tag(TAG);
                logger.warning("Unknown PlaybackState update [%s]", playbackState);
        }
    }

    /**
     * Stores the duration only for the active item, only for episodes and only when positive. For
     * example, metadata for the active episode with 3600000 ms publishes that pair and writes it,
     * while the same metadata for a station, or for an item that is not active, does nothing.
     */
    private void processDurationUpdate(@Nullable MediaIdentifier mediaIdentifier, long durationMillis) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.debug("processDurationUpdate called with: durationMillis [%d]", durationMillis);
        if (mCurrentItem != null
                && getActiveIdentifier().equals(mediaIdentifier)
                && mediaIdentifier.getType() == MediaType.EPISODE
                && durationMillis > 0) {
            mDurationUpdates.setValue(new IdNamePair<>(mediaIdentifier, durationMillis));
            saveEpisodeDuration(mediaIdentifier.getSlug(), durationMillis);
        }
    }

    private void processDone() {
        // Marks the active item done only if it is an episode; with no current item nothing
        // happens.
        if (mCurrentItem != null) {
            if (getActiveIdentifier().getType() == MediaType.EPISODE) {
                saveEpisodeDone(getActiveIdentifier().getSlug(), true);
            }
        }
    }

    private void processNowPlayingUpdate(@Nullable MediaIdentifier mediaIdentifier,
                                         @Nullable String nowPlaying) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.debug("processNowPlayingUpdate called with: metadata [%s]", nowPlaying);
        // Now-playing text is kept only for the active station and only when non-empty. The
        // database write and the publish both happen on the executor.
        if (mCurrentItem != null
                && getActiveIdentifier().equals(mediaIdentifier)
                && mediaIdentifier.getType() == MediaType.STATION
                && !TextUtils.isEmpty(nowPlaying)) {

            getExecutor().execute(() -> persistNowPlaying(mediaIdentifier, nowPlaying));
        }
    }

    private void persistNowPlaying(MediaIdentifier mediaIdentifier, String nowPlaying) {
        mDatabaseDataSource.updateNowPlaying(mediaIdentifier, nowPlaying);
        // postValue because this runs on the executor thread.
        mInStreamMetadataUpdates.postValue(new IdNamePair<>(mediaIdentifier, nowPlaying));
    }

    private void processPlaying() {
        MediaIdentifier identifier = getActiveIdentifier();
        // Only the slug is compared. Playing A, pausing and playing A again records nothing new;
        // switching to B records a start time for B.
        if (mLastKnownId == null || !mLastKnownId.equals(identifier.getSlug())) {
            mLastKnownId = identifier.getSlug();
            processFirstPlaying(identifier);
        }
    }

    private void processFirstPlaying(MediaIdentifier identifier) {
        // Records the start time, and for episodes clears the done flag, so replaying a finished
        // episode marks it as not done again.
        if (identifier != null) {
            saveStartedTime(identifier, System.currentTimeMillis());
            if (identifier.getType() == MediaType.EPISODE) {
                saveEpisodeDone(identifier.getSlug(), false);
            }
        }
    }

    private void initPlayerState() {
        // Runs on the executor. Without a saved entity nothing is restored, and the LiveData stay
        // empty until live updates arrive.
        PlayerStateEntity entity = mDatabaseDataSource.fetchPlayerState();
        if (entity == null) {
            return;
        }
        PlaybackStateCompat result = mPlayerStateMapper.map(entity);
        List<MediaSessionCompat.QueueItem> queue = mPlayerStateMapper.mapQueue(entity);
        String queueTitle = entity.getQueueTitle();
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("initPlayerState result: [%s], [%s]", result, queue);

        // The lookup may read the database, so it is done here before switching to the main
        // thread.
        MediaSessionCompat.QueueItem resultMedia = findCurrentMedia(queue, result);
        // Restored values are applied on the main thread and only where no live update has arrived
        // yet, because this runs on the executor after the constructor returns.
        new Handler(Looper.getMainLooper()).post(
                () -> applyRestoredState(result, queue, queueTitle, resultMedia));
    }

    private void applyRestoredState(PlaybackStateCompat result,
                                    List<MediaSessionCompat.QueueItem> queue,
                                    String queueTitle,
                                    MediaSessionCompat.QueueItem resultMedia) {
        // Each restored value is applied only if the matching live value is still unset. A
        // restored current item also guarantees the queue holds at least that item when the
        // restored queue is empty.
        if (resultMedia != null && mCurrentItem == null) {
            setCurrentItem(resultMedia);
            queue = safeQueue(queue, resultMedia);
        }
        if (result != null && mPlaybackStateUpdates.getValue() == null) {
            mPlaybackStateUpdates.setValue(result);
        }
        if (!CollectionUtils.isEmpty(queue) && mQueueUpdates.getValue() == null) {
            mQueueUpdates.setValue(queue);
        }
        if (queueTitle != null && mQueueTitle == null) {
            mQueueTitle = queueTitle;
        }
    }

    private List<MediaSessionCompat.QueueItem> safeQueue(List<MediaSessionCompat.QueueItem> queue, MediaSessionCompat.QueueItem resultMedia) {
        // A non-empty queue is returned unchanged even if it lacks resultMedia; only a null or
        // empty queue gets the item added, and an empty list is changed in place.
        if (queue == null) {
            queue = new ArrayList<>();
        }
        if (queue.isEmpty()) {
            queue.add(resultMedia);
        }
        return queue;
    }

    private void savePlaybackStateToDisk(PlaybackStateCompat playbackState) {
        getExecutor().execute(() -> persistPlaybackState(playbackState));
    }

    private void persistPlaybackState(PlaybackStateCompat playbackState) {
        PlayerStateEntity entity = mPlayerStateMapper.map(playbackState);
        // The mapper may return null for a state, in which case nothing is written.
        if (entity != null) {
            mDatabaseDataSource.savePlayerState(entity);
        }
    }

    private void saveQueue(List<MediaSessionCompat.QueueItem> queue) {
        // Empty or null queues are not persisted, so the saved queue keeps its last non-empty
        // contents.
        if (CollectionUtils.isEmpty(queue)) return;
        getExecutor().execute(() -> persistQueue(queue));
    }

    private void persistQueue(List queue) {
        mDatabaseDataSource.saveQueue(mPlayerStateMapper.mapQueue(queue));
    }

    private void saveQueueTitle(String queueTitle) {
        if (TextUtils.isEmpty(queueTitle)) return;
        getExecutor().execute(() -> persistQueueTitle(queueTitle));
    }

    private void persistQueueTitle(String queueTitle) {
        mDatabaseDataSource.saveQueueTitle(queueTitle);
    }

    public void saveEpisodeDone(String episodeId, boolean done) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("saveEpisodeDone called with: id = [%s]", episodeId);
        getExecutor().execute(() -> persistEpisodeDone(episodeId, done));
    }

    private void persistEpisodeDone(String episodeId, boolean done) {
        mDatabaseDataSource.saveEpisodeDone(episodeId, done);
    }

    public void saveEpisodeDuration(String episodeId, long duration) {
        // Blank ids and non-positive durations are ignored. The unboxed comparison checks values:
        // a cached 90000 ms and a new 90000 ms skip the write, and a new 91000 ms updates the
        // cache and writes.
        if (TextUtils.isEmpty(episodeId) || duration <= 0) return;
        Long oldDuration = mEpisodeDurationCache.get(episodeId);
        if (oldDuration == null || oldDuration != duration) {
            mEpisodeDurationCache.put(episodeId, duration);
            getExecutor().execute(() -> persistEpisodeDuration(episodeId, duration));
        }
    }

    private void persistEpisodeDuration(String episodeId, long duration) {
        // Converts to whole seconds by truncation, so 90500 ms is stored as 90.
        int durationSec = (int) TimeUnit.MILLISECONDS.toSeconds(duration);
        mDatabaseDataSource.saveEpisodeDuration(episodeId, durationSec);
    }

    public void saveEpisodePosition(String episodeId, long position) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("saveEpisodePosition with: id = [%s], position = [%d]", episodeId, position);
        // No deduplication here, so while the ticker runs this logs and writes once per second.
        getExecutor().execute(() -> persistEpisodePosition(episodeId, position));
    }

    private void persistEpisodePosition(String episodeId, long position) {
        mDatabaseDataSource.saveEpisodeProgress(episodeId, position);
    }

    public void saveStartedTime(MediaIdentifier identifier, long startedTime) {
        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.info("saveStartedTime called with: identifier = [%s], timestamp = [%s]", identifier, startedTime);
        getExecutor().execute(() -> persistStartedTime(identifier, startedTime));
    }

    private void persistStartedTime(MediaIdentifier identifier, long startedTime) {
        mDatabaseDataSource.saveStartedTime(identifier, startedTime);
    }

    private MediaSessionCompat.QueueItem getQueueItem(long queueId) {
        // Same lookup as the identifier overload, but by queue id; an empty queue or no match logs
        // a warning and returns null.
        List<MediaSessionCompat.QueueItem> queue = mQueueUpdates.getValue();
        if (!CollectionUtils.isEmpty(queue)) {
            for (MediaSessionCompat.QueueItem item : queue) {
                if (item.getQueueId() == queueId) {
                    return item;
                }
            }
        }

        Logging.LOGGER.tag(TAG);
        Logging.LOGGER.warning(
                "Requested Id [%d] not found in Queue [%s]. Did you forget to update the queue?",
                queueId,
                queue);
        return null;
    }

}
