/*
 * Produces PlaybackStateCompat values and the action bitmask that goes with them. getActions
 * derives the allowed actions from the state, the queue length and the current item.
 * toPlaybackErrorState2 uses it to build an error state tied to a queue item. toErrorState builds
 * a bare error state with a fixed set of actions. Both error methods reuse one static builder, so
 * any field a call does not set keeps its last value.
 */
package app.media;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import logging.Logger;
import queue.QueueItem;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.Objects;

import media.IdNamePair;

public abstract class PlaybackStateFactory {
    public static final PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder();
    /**
     * toErrorState sets neither a queue item id nor extras. A build after toPlaybackErrorState2
     * therefore keeps those values.
     */
    public static final PlaybackStateCompat.Builder errorStateBuilder = new PlaybackStateCompat.Builder();

    /**
     * Starts from ACTION_PLAY and replaces it with stop and pause for active states. It then adds
     * the play-from and prepare actions that are always present. Queues longer than one item get
     * skip next and previous, and item-specific bits come last. For example, PAUSED with queueSize
     * 3 and a station item gives PLAY, the five common actions, both skips and SET_RATING.
     */
    public static long getActions(final int state, final int queueSize, final QueueItem queueItem) {

        long actions = PlaybackStateCompat.ACTION_PLAY;
        // custom state 102 only allows play, without any further actions
        if (state == 102) {
            return PlaybackStateCompat.ACTION_PLAY;
        }
        // State 101 skips the switch and keeps the base ACTION_PLAY.
        if (state != 101) {
            switch (state) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                case PlaybackStateCompat.STATE_ERROR:
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                case PlaybackStateCompat.STATE_FAST_FORWARDING:
                case PlaybackStateCompat.STATE_REWINDING:
                case PlaybackStateCompat.STATE_BUFFERING:
                case PlaybackStateCompat.STATE_CONNECTING:
                case PlaybackStateCompat.STATE_SKIPPING_TO_PREVIOUS:
                case PlaybackStateCompat.STATE_SKIPPING_TO_NEXT:
                case PlaybackStateCompat.STATE_SKIPPING_TO_QUEUE_ITEM:
                    // Active states lose ACTION_PLAY, because this assignment replaces the base
                    // value instead of adding to it.
                    actions = PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PAUSE;
                    break;
                // Any state value not listed, other than 101 and 102, throws an exception named
                // through PlaybackStateNames.toName.
                default:
                    throw new IllegalArgumentException(
                            String.format("Illegal state [%s], cannot provide action",
                                    PlaybackStateNames.toName(state)));
            }
        }

        actions |= PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
                | PlaybackStateCompat.ACTION_PREPARE
                | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH;

        // A queue of 0 or 1 items gets no skip actions.
        if (queueSize > 1) {
            actions |= PlaybackStateCompat.ACTION_SKIP_TO_NEXT |
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS;
        }

        if (queueItem != null && !queueItem.isStation()) {
            // seek, rewind and fast forward, together with the sign-extended high bits
            actions |= -1073741368L;
        }
        else if (queueItem != null){
            actions |= PlaybackStateCompat.ACTION_SET_RATING;
        }

        return actions;
    }

    /**
     * Logs the throwable, then fills the shared error builder. A null item gives UNKNOWN_ID and a
     * null media id in the extras, and a null throwable is accepted.
     */
    public static PlaybackStateCompat toPlaybackErrorState2(final long position,
                                                     final float speed,
                                                     final int queueSize,
                                                     final QueueItem item,
                                                     final Throwable e) {
        Logger.ROOT.tag("c");
        Logger.ROOT.error(e, "toPlaybackErrorState() with: item = [%s]", item);

        final long uniqueId = item == null ?
                MediaSessionCompat.QueueItem.UNKNOWN_ID : item.getQueueId();
        final Bundle extras = new Bundle();
        final String mediaIdExt = item == null ? null :
                item.getIdentifier().toFullUniqueId();

        extras.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaIdExt);

        final IdNamePair<Integer, String> error;

        // HTTP response-code failures map to ERROR_CODE_UNKNOWN_ERROR with no message. Every other
        // case, including null, maps to ERROR_CODE_APP_ERROR with e.toString() or "Unspecified
        // error".
        if (e instanceof HttpDataSource.InvalidResponseCodeException) {
            error = new IdNamePair<>(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, null);
        }
        else {
            error = new IdNamePair<>(PlaybackStateCompat.ERROR_CODE_APP_ERROR, e == null ? "Unspecified error" :
                    e.toString());
        }

        // Actions come from getActions with STATE_ERROR and a null item: PLAY, the common actions,
        // and the skips when queueSize is above 1, but never rating or seek.
        errorStateBuilder.setState(PlaybackStateCompat.STATE_ERROR, position, speed)
                .setActions(getActions(PlaybackStateCompat.STATE_ERROR, queueSize, null))
                .setActiveQueueItemId(uniqueId)
                .setErrorMessage(Objects.requireNonNull(error.first), error.second)
                .setExtras(extras);

        return errorStateBuilder.build();
    }

    /**
     * Position is unknown and speed is 1.0. The actions are the common set from getActions,
     * without ACTION_PLAY or the skips.
     */
    public static PlaybackStateCompat toErrorState(final String errorMessage) {
        errorStateBuilder.setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN,
                1.0f)
                .setActions(PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM
                        | PlaybackStateCompat.ACTION_PREPARE
                        | PlaybackStateCompat.ACTION_PREPARE_FROM_SEARCH)
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_APP_ERROR,
                        errorMessage);
        return errorStateBuilder.build();
    }
}
