/*
 * Turns ExoPlayer player and analytics callbacks into updates on the playback session reached
 * through a PlaybackSessionCallback. Only onPlayerStateChanged, onPlayerError and onMetadata
 * change anything; the other handlers either log or do nothing. When a ready player should play,
 * the handler stops the Tracker's startup, playback and buffering traces and writes a
 * player-reported duration into the current queue item. It then republishes the session queue and
 * metadata before posting a playing state, while an ended item has its position reset and may
 * trigger a skip to the next one. Errors stop the service and set an error state, incoming stream
 * metadata is merged with the current queue item and posted, and each handler that logs first sets
 * the shared logger's tag.
 */
package de.calteto.android.player.playback;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.framework.CastSession;
import com.google.firebase.perf.metrics.Trace;

import de.calteto.android.domain.models.StreamData;

import queue.QueueItem;
import app.media.MetadataConverter;
import app.media.PlaybackStateFactory;
import app.media.PlaybackStateNames;
import logging.Logging;
import app.tracking.events.Tracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PlayerEventListener implements PlaybackListener
{
    /**
     * Tag passed to Logging.logger.setTag before this class's log calls; because the tag is set
     * through a separate call rather than per message, each handler sets it again right before it
     * logs.
     */
    private static final String TAG = "c";

    /**
     * The session callback every reacting handler works through. Its queue gives the current item,
     * playbackEngine the active player, playbackSettings the autoplay choice, and metadata and
     * playbackState receive what is posted or set.
     */
    public final PlaybackSessionCallback service;

    /**
     * Only stores the callback; nothing is read from it until a player event arrives.
     */
    public PlayerEventListener( @NonNull PlaybackSessionCallback callback )
    {
        service = callback;
    }

    /**
     * Maps an ExoPlayer state plus playWhenReady to session states. READY with playWhenReady posts
     * STATE_PLAYING after the trace and duration work below, and READY without it posts
     * STATE_PAUSED. BUFFERING always posts STATE_BUFFERING, and ENDED with playWhenReady posts 101
     * for a current item and may skip. ENDED without playWhenReady and IDLE post nothing. For
     * example, (true, STATE_READY) with a placeholder as current item skips the duration sync and
     * goes straight to STATE_PLAYING.
     */
    @Override
    public void onPlayerStateChanged( boolean playWhenReady, int playbackState )
    {
        // The tag goes on a shared logger that this method itself switches to "n" or "a" further
        // down, so each log site sets its own tag first.
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onPlayerStateChanged called with: playWhenReady = [%s], playerState = [%d]",
                playWhenReady,
                playbackState );

        switch ( playbackState )
        {
            case Player.STATE_READY:

                if ( playWhenReady )
                {
                    // Runs on every READY event with playWhenReady, not only the first; each Trace
                    // field on the Tracker singleton is null-checked because it may be unset, and
                    // a null trace is simply skipped.
                    final Tracker tracker = Tracker.INSTANCE;
                    final Trace playbackTrace = tracker.playbackTrace;
                    if ( playbackTrace != null )
                    {
                        playbackTrace.stop();
                    }
                    final Trace bufferingTrace = tracker.bufferingTrace;
                    if ( bufferingTrace != null )
                    {
                        bufferingTrace.stop();
                    }
                    final Trace appStartupTrace = tracker.appStartupTrace;
                    if ( appStartupTrace != null )
                    {
                        appStartupTrace.stop();
                    }

                    // Duration sync needs a real item: a null current item or a placeholder skips
                    // straight to posting STATE_PLAYING.
                    final QueueItem current = service.queue.getCurrentItem();
                    if ( current != null && !current.isPlaceholder() )
                    {
                        long durationMillis;
                        // player type 1 is the local player, anything else is cast
                        if ( service.playbackEngine.playerType == 1 )
                        {
                            // Local duration comes from the ExoPlayer content duration; while
                            // ExoPlayer does not know it, this returns C.TIME_UNSET, a negative
                            // value that the durationMillis > 0 check below rejects.
                            durationMillis = service.playbackEngine.localPlayer.player.getContentDuration();
                        }
                        else
                        {
                            // For cast, the duration is read from the remote media client's
                            // MediaInfo, and each link of session, client and media info is
                            // checked because any of them can be absent.
                            final CastSession castSession = service.playbackEngine.castPlayer.castSession;
                            if ( castSession != null && castSession.getRemoteMediaClient() != null
                                    && castSession.getRemoteMediaClient().getMediaInfo() != null )
                            {
                                durationMillis = castSession.getRemoteMediaClient().getMediaInfo().getStreamDuration();
                            }
                            else
                            {
                                Logging.logger.setTag( "n" );
                                Logging.logger.logWarning( "No Session or RemoteClient found, remote media cannot determine duration" );
                                // Zero stands for an unknown duration here, so the > 0 check below
                                // skips the update while the warning records why.
                                durationMillis = 0L;
                            }
                        }

                        // Only a positive duration is written; zero or negative values leave the
                        // queue item, session queue and metadata as they were.
                        if ( durationMillis > 0 )
                        {
                            MediaSessionCompat.QueueItem queueItem = current.queueItem;
                            // The stored duration reads as -1 when the description has no extras
                            // and as 0 when extras lack the key, since Bundle.getLong defaults to
                            // 0; either way a positive player duration differs and triggers the
                            // update. For example a stored 180000 with a reported 180000 does
                            // nothing, while a reported 181234 is written.
                            long oldDuration = queueItem.getDescription().getExtras() == null ? -1 : queueItem.getDescription().getExtras().getLong( MediaMetadataCompat.METADATA_KEY_DURATION );
                            if ( oldDuration != durationMillis )
                            {
                                Logging.logger.setTag( "a" );
                                Logging.logger.logInfo( "updateWithPlayerDuration [%s] with: durationMillis = [%d]", queueItem.getDescription().getMediaId(), durationMillis );

                                // The new duration and the "updatedByPlayer" flag go into the
                                // description's extras; with null extras nothing is stored, yet
                                // the queue and metadata below are still republished.
                                if ( queueItem.getDescription().getExtras() != null )
                                {
                                    queueItem.getDescription().getExtras().putLong( MediaMetadataCompat.METADATA_KEY_DURATION, durationMillis );
                                    queueItem.getDescription().getExtras().putBoolean( "updatedByPlayer", true );
                                }

                                // The whole queue is pushed to the session again after the change.
                                // Metadata is then rebuilt from the current item with null stream
                                // metadata, unlike onMetadata, which passes what the player
                                // delivered.
                                ArrayList< MediaSessionCompat.QueueItem > updatedQueue = service.queue.getQueueItems();
                                service.setSessionQueue( updatedQueue );

                                service.metadata.postValue( MetadataConverter.toMediaMetadata2( null, current ) );
                            }
                        }
                    }

                    // Posted after the duration sync, so the playing state follows any queue and
                    // metadata update made above.
                    service.postStateForCurrent( PlaybackStateCompat.STATE_PLAYING, false );
                }
                else
                {
                    service.postStateForCurrent( PlaybackStateCompat.STATE_PAUSED, false );
                }
                break;
            case Player.STATE_BUFFERING:

                // Buffering is posted whatever playWhenReady is, so a paused player that rebuffers
                // also reports STATE_BUFFERING.
                service.postStateForCurrent( PlaybackStateCompat.STATE_BUFFERING, false );
                break;
            case Player.STATE_ENDED:

                // An end reached while playWhenReady is false posts no state and does not skip.
                if ( playWhenReady )
                {
                    // The current item ended: reset its playback position and skip to the next one if autoplay is allowed
                    final QueueItem currentItem = service.queue.getCurrentItem();
                    if ( currentItem != null )
                    {
                        final StreamData streamData = currentItem.streamData;
                        if ( streamData != null )
                        {
                            streamData.setPlaybackPosition( 0 );
                        }

                        // The 101 state is posted before onSkipToNext, so it precedes whatever the
                        // next item reports; with autoplay not allowed only this state is posted,
                        // and with no current item neither happens.
                        service.postStateForCurrent( 101, false );
                        if ( service.playbackSettings.isAutoplayAllowed() )
                        {
                            service.onSkipToNext();
                        }
                    }
                }

                break;
            // IDLE posts nothing; failures reach the session through onPlayerError instead.
            case Player.STATE_IDLE:

                break;
            default:
                // Unrecognised state values are only logged; the session keeps the state last
                // posted.
                Logging.logger.setTag( TAG );
                Logging.logger.logWarning( "unknown playerState = [%d]", playbackState );
                break;
        }
    }

    /**
     * Handles a playback failure in a fixed order: log, call service.onStop, then read the current
     * item and build the error state. Position and speed are read from the engine after onStop has
     * run, and the queue size comes from service.queue.queue. Both the item and the cause may be
     * null, and the state is written with setValue rather than the postValue used for metadata.
     */
    @Override
    public void onPlayerError( @NonNull PlaybackException e )
    {
        Logging.logger.setTag( TAG );
        Logging.logger.logError( e, "onPlayerError: [%s]", e.toString() );

        service.onStop();

        final QueueItem item = service.queue.getCurrentItem();
        // The error state is built from the cause of the PlaybackException rather than the
        // exception itself; a PlaybackException without a cause passes null.
        final Throwable cause = e.getCause();

        // For a null item the log shows the word null instead of calling describe, which would
        // throw on null.
        Logging.logger.logDebug( "postExternalErrorState called with item = {%s}", item == null ? "null" : item.describe() );
        service.playbackState.setValue( PlaybackStateFactory.toPlaybackErrorState2(
                service.playbackEngine.getCurrentPosition(),
                service.playbackEngine.getPlaybackSpeed(),
                service.queue.queue.size(),
                item,
                cause ) );
    }

    @Override
    public void onEvents( Player player, Player.Events events )
    {

    }

    /**
     * A media item change is only logged, with the item's name from PlaybackStateNames.nameOf and
     * the raw reason; the queue's current item is not moved here.
     */
    @Override
    public void onMediaItemTransition( @Nullable MediaItem mediaItem, int reason )
    {
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onMediaItemTransition called with: mediaItem = [%s], reason = [%s]",
                PlaybackStateNames.nameOf( mediaItem ),
                reason );
    }

    /**
     * Turns the change reason into readable text for the log. Only playlist changes and source
     * updates are named, every other reason gets the same generic text, and the timeline itself is
     * only printed, not inspected.
     */
    @Override
    public void onTimelineChanged( @NonNull Timeline timeline, int reason )
    {
        String reasonStr;
        switch ( reason )
        {
            case Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED:
                reasonStr = "Timeline changed as a result of a change of the playlist items or the order of the items";
                break;
            case Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE:
                reasonStr = "Timeline changed as a result of a dynamic update introduced by the played media";
                break;

            default:
                reasonStr = "Unknown Timeline Change reason (reason)";
                break;
        }

        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onTimelineChanged with: timeline = [%s], reason = [%s]", timeline, reasonStr );
    }

    /**
     * Builds a log string of every track format, nested as TrackGroupArray{[TrackGroup{[...]}...]}
     * with formats and groups appended without separators; null tracks log as "null". For example,
     * two groups with one and two formats give
     * TrackGroupArray{[TrackGroup{[f0]}TrackGroup{[f0f1]}]}.
     */
    @Override
    public void onTracksChanged( Tracks trackGroups )
    {
        Logging.logger.setTag( TAG );

        String tracksInfo = "null";
        if ( trackGroups != null )
        {
            StringBuilder builder = new StringBuilder( "TrackGroupArray{[" );
            for ( Tracks.Group group : trackGroups.getGroups() )
            {
                String groupInfo;
                // A null group is written as "null" in its slot so the number of groups still
                // shows in the log.
                if ( group == null )
                {
                    groupInfo = "null";
                }
                else
                {
                    StringBuilder groupBuilder = new StringBuilder( "TrackGroup{[" );
                    for ( int i = 0; i < group.length; i++ )
                    {
                        groupBuilder.append( group.getTrackFormat( i ) );
                    }
                    groupInfo = groupBuilder.append( "]}" ).toString();
                }
                builder.append( groupInfo );
            }
            tracksInfo = builder.append( "]}" ).toString();
        }

        Logging.logger.logInfo( "onTracksChanged with: tracksInfo = [%s]", tracksInfo );
    }

    @Override
    public void onPlaybackParametersChanged( PlaybackParameters playbackParameters )
    {
        // Logs speed and pitch only; a null argument prints "null" instead of being dereferenced.
        String pp = playbackParameters == null ? "null"
                : "PlaybackParameters{speed='" + playbackParameters.speed + "', pitch='" + playbackParameters.pitch + "'}";
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onPlaybackParametersChanged called with: playbackParameters = [%s]", pp );
    }

    @Override
    public void onPlayWhenReadyChanged( boolean playWhenReady, int reason )
    {
        // Only logged; session states are driven from onPlayerStateChanged, which receives
        // playWhenReady as well.
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onPlayWhenReadyChanged called with: " +
                        "playWhenReady = [%s], reason = [%d]", playWhenReady, reason );

    }

    @Override
    public void onPlaybackSuppressionReasonChanged( int playbackSuppressionReason )
    {

    }

    @Override
    public void onIsPlayingChanged( boolean isPlaying )
    {

    }

    /**
     * Names each ExoPlayer discontinuity reason with its meaning for the log, while an unknown
     * reason keeps its number in the text. Both positions are logged through their toString, and
     * no session state changes.
     */
    @Override
    public void onPositionDiscontinuity( @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition, int reason )
    {
        String discontinuityReason;
        switch ( reason )
        {
            case Player.DISCONTINUITY_REASON_AUTO_TRANSITION:
                discontinuityReason = "DISCONTINUITY_REASON_AUTO_TRANSITION (" +
                        "Automatic playback transition from one period in the timeline to the next without explicit interaction by this player. " +
                        "The period index may be the same as it was before the discontinuity in case the current period is repeated. " +
                        "This reason also indicates an automatic transition from the content period to an inserted ad period or vice versa." +
                        ")";
                break;
            case Player.DISCONTINUITY_REASON_INTERNAL:
                discontinuityReason = "DISCONTINUITY_REASON_INTERNAL (Discontinuity introduced internally by the source)";
                break;
            case Player.DISCONTINUITY_REASON_REMOVE:
                discontinuityReason = "DISCONTINUITY_REASON_REMOVE (Discontinuity caused by the removal of the current period from the Timeline)";
                break;
            case Player.DISCONTINUITY_REASON_SEEK:
                discontinuityReason = "DISCONTINUITY_REASON_SEEK (Seek within the current period or to another period)";
                break;
            case Player.DISCONTINUITY_REASON_SEEK_ADJUSTMENT:
                discontinuityReason = "DISCONTINUITY_REASON_SEEK_ADJUSTMENT (" +
                        "Seek adjustment due to being unable to seek to the requested position or because the seek was permitted to be inexact" +
                        ")";
                break;
            case Player.DISCONTINUITY_REASON_SKIP:
                discontinuityReason = "DISCONTINUITY_REASON_SKIP (Discontinuity introduced by a skipped period (for instance a skipped ad))";
                break;
            default:
                discontinuityReason = "Unknown Discontinuity reason (" + reason + ")";
        }

        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onPositionDiscontinuity with: oldPosition = [%s], newPosition = [%s], reason = [%s]", oldPosition, newPosition, discontinuityReason );

    }

    /**
     * Left empty; session states come from the two-argument onPlayerStateChanged above, which also
     * sees playWhenReady.
     */
    @Override
    public void onPlaybackStateChanged( int playbackState )
    {

    }

    @Override
    public void onRepeatModeChanged( int repeatMode )
    {

    }

    @Override
    public void onShuffleModeEnabledChanged( boolean shuffleModeEnabled )
    {

    }

    @Override
    public void onPlayerErrorChanged( @Nullable PlaybackException error )
    {

    }

    @Override
    public void onSeekBackIncrementChanged( long seekBackIncrementMs )
    {

    }

    @Override
    public void onSeekForwardIncrementChanged( long seekForwardIncrementMs )
    {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged( long maxSeekToPreviousPositionMs )
    {

    }

    @Override
    public void onAudioSessionIdChanged( int audioSessionId )
    {

    }

    /**
     * Audio attribute changes are only logged; nothing about audio focus or routing is changed
     * here.
     */
    @Override
    public void onAudioAttributesChanged( AudioAttributes audioAttributes )
    {
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onAudioAttributesChanged called with: audioAttributes = [%s]", audioAttributes );
    }

    @Override
    public void onVolumeChanged( float volume )
    {

    }

    @Override
    public void onSkipSilenceEnabledChanged( boolean skipSilenceEnabled )
    {

    }

    @Override
    public void onDeviceVolumeChanged( int volume, boolean muted )
    {

    }

    @Override
    public void onDeviceInfoChanged( @NonNull DeviceInfo deviceInfo )
    {

    }

    @Override
    public void onAvailableCommandsChanged( @NonNull Player.Commands commands )
    {

    }

    @Override
    public void onIsLoadingChanged( boolean isLoading )
    {

    }

    @Override
    public void onSurfaceSizeChanged( int width, int height )
    {

    }

    @Override
    public void onRenderedFirstFrame()
    {

    }

    @Override
    public void onAudioPositionAdvancing( @NonNull AnalyticsListener.EventTime eventTime, long playoutStartSystemTimeMs )
    {

    }

    /**
     * Underruns are logged at debug level with the buffer size, its length in milliseconds and the
     * time since the last feed; playback state is not touched.
     */
    @Override
    public void onAudioUnderrun( @NonNull AnalyticsListener.EventTime eventTime, int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs )
    {
        Logging.logger.setTag( TAG );
        Logging.logger.logDebug( "onAudioUnderrun(): [%s], [%d], [%d], [%d]", eventTime, bufferSize, bufferSizeMs, elapsedSinceLastFeedMs );

    }

    @Override
    public void onDroppedVideoFrames( @NonNull AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs )
    {

    }

    @Override
    public void onAudioSinkError( @NonNull AnalyticsListener.EventTime eventTime, Exception e )
    {

    }

    @Override
    public void onAudioCodecError( @NonNull EventTime eventTime, Exception e )
    {

    }

    @Override
    public void onLoadCompleted( @NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData )
    {

    }

    @Override
    public void onLoadCanceled( @NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData )
    {

    }

    @Override
    public void onLoadError( @NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData, @NonNull IOException error, boolean wasCanceled )
    {

    }

    @Override
    public void onDrmSessionAcquired( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onDrmKeysLoaded( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onDrmSessionManagerError( @NonNull EventTime eventTime, Exception e )
    {

    }

    @Override
    public void onDrmKeysRestored( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onDrmKeysRemoved( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onDrmSessionReleased( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onEvents( @NonNull Player player, @NonNull AnalyticsListener.Events events )
    {

    }

    @Override
    public void onPlayerReleased( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onSeekBackIncrementChanged( @NonNull AnalyticsListener.EventTime eventTime, long seekBackIncrementMs )
    {

    }

    @Override
    public void onSeekForwardIncrementChanged( @NonNull AnalyticsListener.EventTime eventTime, long seekForwardIncrementMs )
    {

    }

    @Override
    public void onMaxSeekToPreviousPositionChanged( @NonNull AnalyticsListener.EventTime eventTime, long maxSeekToPreviousPositionMs )
    {

    }

    @Override
    public void onDownstreamFormatChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaLoadData mediaLoadData )
    {

    }

    @Override
    public void onUpstreamDiscarded( @NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaLoadData mediaLoadData )
    {

    }

    @Override
    public void onBandwidthEstimate( @NonNull AnalyticsListener.EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate )
    {

    }

    @Override
    public void onAudioEnabled( @NonNull EventTime eventTime, DecoderCounters decoderCounters )
    {

    }

    @Override
    public void onAudioSessionIdChanged( @NonNull AnalyticsListener.EventTime eventTime, int audioSessionId )
    {

    }

    @Override
    public void onAudioInputFormatChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Format format )
    {

    }

    @Override
    public void onAudioDisabled( @NonNull EventTime eventTime, DecoderCounters decoderCounters )
    {

    }

    @Override
    public void onVideoEnabled( @NonNull EventTime eventTime, DecoderCounters decoderCounters )
    {

    }

    @Override
    public void onVideoDecoderInitialized( @NonNull EventTime eventTime, String s, long l, long l1 )
    {

    }

    @Override
    public void onVideoInputFormatChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Format format )
    {

    }

    @Override
    public void onVideoDecoderReleased( @NonNull AnalyticsListener.EventTime eventTime, String s )
    {

    }

    @Override
    public void onVideoDisabled( @NonNull EventTime eventTime, DecoderCounters decoderCounters )
    {

    }

    @Override
    public void onVideoFrameProcessingOffset( @NonNull AnalyticsListener.EventTime eventTime, long totalProcessingOffsetUs, int frameCount )
    {

    }

    @Override
    public void onVideoSizeChanged( @NonNull AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio )
    {

    }

    @Override
    public void onRenderedFirstFrame( @NonNull EventTime eventTime, Object o, long l )
    {

    }

    @Override
    public void onAudioDecoderReleased( @NonNull AnalyticsListener.EventTime eventTime, String s )
    {

    }

    @Override
    public void onVideoCodecError( @NonNull AnalyticsListener.EventTime eventTime, Exception error )
    {

    }

    @Override
    public void onAudioDecoderInitialized( @NonNull EventTime eventTime, String s, long l )
    {

    }

    @Override
    public void onCues( @NonNull AnalyticsListener.EventTime eventTime, @NonNull List< Cue > cues )
    {

    }

    @Override
    public void onMetadata( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Metadata metadata )
    {

    }

    @Override
    public void onIsLoadingChanged( @NonNull AnalyticsListener.EventTime eventTime, boolean isLoading )
    {

    }

    /**
     * Left empty; the Player overload of onPlayerStateChanged already reacts to the same state
     * change.
     */
    @Override
    public void onPlayerStateChanged( @NonNull AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState )
    {

    }

    @Override
    public void onIsPlayingChanged( @NonNull EventTime eventTime, boolean isPlaying )
    {

    }

    @Override
    public void onTimelineChanged( @NonNull AnalyticsListener.EventTime eventTime,
                                   int reason )
    {

    }

    /**
     * The analytics counterpart of onMediaItemTransition logs the same item name plus the event
     * time and changes nothing.
     */
    @Override
    public void onMediaItemTransition( @NonNull AnalyticsListener.EventTime eventTime, @Nullable MediaItem mediaItem, int reason )
    {
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onMediaItemTransition called with: eventTime = [%s], mediaItem = [%s], reason = [%s]", eventTime, PlaybackStateNames.nameOf( mediaItem ), reason );
    }

    @Override
    public void onPositionDiscontinuity( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Player.PositionInfo oldPosition, @NonNull Player.PositionInfo newPosition,
                                         int reason )
    {

    }

    @Override
    public void onPlaybackParametersChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull PlaybackParameters playbackParameters )
    {

    }

    @Override
    public void onSeekStarted( @NonNull AnalyticsListener.EventTime eventTime )
    {

    }

    @Override
    public void onPlaybackStateChanged( @NonNull AnalyticsListener.EventTime eventTime, int state )
    {

    }

    @Override
    public void onRepeatModeChanged( @NonNull AnalyticsListener.EventTime eventTime, int repeatMode )
    {

    }

    @Override
    public void onShuffleModeChanged( @NonNull AnalyticsListener.EventTime eventTime, boolean shuffleModeEnabled )
    {

    }

    /**
     * Left empty; failures are handled once, in onPlayerError(PlaybackException).
     */
    @Override
    public void onPlayerError( @NonNull AnalyticsListener.EventTime eventTime, @NonNull PlaybackException error )
    {

    }

    @Override
    public void onLoadStarted( @NonNull AnalyticsListener.EventTime eventTime, @NonNull LoadEventInfo loadEventInfo, @NonNull MediaLoadData mediaLoadData )
    {

    }

    @Override
    public void onLoadingChanged( @NonNull EventTime eventTime, boolean isLoading )
    {

    }

    @Override
    public void onLoadingChanged( boolean isLoading )
    {

    }

    @Deprecated
    @Override
    public void onPositionDiscontinuity( int reason )
    {

    }

    @Override
    public void onPlaylistMetadataChanged( @NonNull MediaMetadata mediaMetadata )
    {

    }

    @Override
    public void onMediaMetadataChanged( @NonNull MediaMetadata mediaMetadata )
    {

    }

    @Deprecated
    @Override
    public void onCues( @NonNull List< Cue > cues )
    {

    }

    @Override
    public void onVideoSizeChanged( @NonNull VideoSize videoSize )
    {

    }

    @Override
    public void onMediaMetadataChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaMetadata mediaMetadata )
    {

    }

    @Override
    public void onPlaylistMetadataChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull MediaMetadata mediaMetadata )
    {

    }

    @Deprecated
    @Override
    public void onPositionDiscontinuity( @NonNull AnalyticsListener.EventTime eventTime, int reason )
    {

    }

    @Override
    public void onCues( @NonNull CueGroup cueGroup )
    {

    }

    @Override
    public void onVideoSizeChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull VideoSize videoSize )
    {

    }

    @Override
    public void onVolumeChanged( @NonNull AnalyticsListener.EventTime eventTime, float volume )
    {

    }

    @Override
    public void onTracksChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Tracks tracks )
    {

    }

    @Override
    public void onAudioAttributesChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull AudioAttributes audioAttributes )
    {

    }

    @Override
    public void onAudioDecoderInitialized( @NonNull AnalyticsListener.EventTime eventTime, @NonNull String decoderName, long initializedTimestampMs, long initializationDurationMs )
    {

    }

    @Override
    public void onAudioInputFormatChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation )
    {

    }

    @Override
    public void onVideoInputFormatChanged( @NonNull AnalyticsListener.EventTime eventTime, @NonNull Format format, @Nullable DecoderReuseEvaluation decoderReuseEvaluation )
    {

    }

    /**
     * Merges ExoPlayer stream metadata with the current queue item and posts the result; without a
     * current item the metadata is logged but nothing is posted.
     */
    @Override
    public void onMetadata( @NonNull Metadata metadata )
    {
        Logging.logger.setTag( TAG );
        Logging.logger.logInfo( "onMetadata with: metadata = [%s]", metadata );

        QueueItem queueItem = service.queue.getCurrentItem();
        if ( queueItem != null )
        {
            service.metadata.postValue( MetadataConverter.toMediaMetadata2( metadata, queueItem ) );
        }
    }
}
