/*
 * Handles queue requests for a media service that it holds only weakly, so each step that touches
 * the service first resolves the reference and does nothing if the service is gone.
 * onEmptyPlayRequested merges two repository sources into one live result and watches it with a
 * ResourceObserver that receives the caller's callback. The sources are last played items, then
 * top items, taken as episodes or stations depending on the app flavor. onPrepareFromMediaId runs
 * the base preparation and then, when the extras carry a queue title, pauses the active player,
 * empties the queue and sets the session's queue title. onStop also stops the service.
 */
package de.calteto.android.player.playback;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import app.network.ConnectivityHelper;

import app.browse.DefaultListObserver;
import app.browse.MediaBrowseConstants;
import app.browse.MediaBrowseLoader;

import iol.session.AlarmPermissionConstants;

import app.data.AppSettings;
import app.data.EpisodeRepository2;
import app.data.PlayerStateRepository;
import app.data.StationRepository;

import de.calteto.getpodcast.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import logging.LogTree;
import logging.Logging;

import media.support.ResourceObserver;

import app.playback.session.MediaPlaybackService;
import app.playback.session.PlaybackMediaService;

public final class QueueSessionCallback extends PlaybackSessionCallback {

    /**
     * Weak, so this callback does not keep the service alive; get() may return null at any later
     * call.
     */
    public final WeakReference playerRef;

    public QueueSessionCallback(PlaybackMediaService player,
                                PlayerStateRepository playerStateRepository,
                                AppSettings preferences,
                                ExoPlayerWrapper playerHolder,
                                ConnectivityHelper analyticsTracker) {
        super(player, playerStateRepository, preferences, playerHolder, analyticsTracker);
        // The same service is handed to the superclass strongly; this field is the copy the
        // overrides here read.
        this.playerRef = new WeakReference<>(player);
    }

    @Override
    public final void onEmptyPlayRequested(final LayerOwner callback) {
        LogTree log = Logging.tree;
        log.tag("q");
        log.debug("onEmptyPlayRequested called");

        // Cast to MediaPlaybackService to reach its nodeFetcher, whose repositories supply both
        // sources below.
        final MediaPlaybackService player = (MediaPlaybackService) playerRef.get();

        if (null != player) {
            MediaBrowseLoader loader = player.nodeFetcher;
            // The mediator combines both repository results; each source gets its own
            // DefaultListObserver, tagged 0 and 1 respectively.
            MediatorLiveData result = new MediatorLiveData();
            // True picks episode queries, false picks station queries, both sized by
            // pageSizeLarge.
            boolean podcastFlavor = AlarmPermissionConstants.isPodcastApp();
            EpisodeRepository2 episodeRepository = loader.repositoryC;
            StationRepository stationRepository = loader.repositoryA;

            // Last played items first, then the top items
            result.addSource(podcastFlavor
                            ? episodeRepository.fetchLastPlayedEpisodes(MediaBrowseConstants.pageSizeLarge)
                            : stationRepository.fetchLastPlayedStations(Integer.valueOf(MediaBrowseConstants.pageSizeLarge)),
                    new DefaultListObserver(loader, result, 0));
            // The flavor is read again for the second source, with the same episode or station
            // choice as above.
            result.addSource(AlarmPermissionConstants.isPodcastApp()
                            ? episodeRepository.fetchEpisodesOfTopPodcast()
                            : stationRepository.fetchTopStations(Integer.valueOf(MediaBrowseConstants.pageSizeLarge)),
                    new DefaultListObserver(loader, result, 1));
            // observeForever has no lifecycle owner, so the ResourceObserver stays attached until
            // something removes it.
            result.observeForever(new ResourceObserver(player, result, callback, 10));
        }
    }

    /**
     * Calls list.size() for logging before any session check, so the list must be non-null
     * whenever the service is still alive.
     */
    public final void setSessionQueue(final ArrayList list) {
        final MediaPlaybackService player = (PlaybackMediaService) playerRef.get();

        if (null != player) {

            Logging.tree.debug("setSessionQueue to size: [%d]", list.size());

            // With no session, or an inactive one, the list is silently dropped.
            if (null != player.mediaSession && player.mediaSession.isActive()) {
                player.mediaSession.setQueue(list);
            }
        }
    }

    @Override
    public final void onPrepareFromMediaId(String mediaId, Bundle extras) {
        super.onPrepareFromMediaId(mediaId, extras);

        // A missing bundle, missing key or empty title leaves the prepared item and queue
        // untouched.
        if (null != extras) {
            final String value = extras.getString("de.calteto.android.QUEUE_TITLE");
            if (!TextUtils.isEmpty(value)) {
                onSetupQueue(value);
            }
        }
    }

    /**
     * The order matters: playback is paused before the queue is cleared, so the paused state still
     * refers to the old item.
     */
    private void onSetupQueue(final String inTitle) {
        LogTree log = Logging.tree;
        log.tag("c");
        log.debug("onSetupQueue called with queueTitle = [%s]", inTitle);

        PlaybackController engine = this.playbackEngine;

        // Stop current playback immediately, while the player still holds its item: the paused
        // state the player reports at once carries that item's position
        if (engine.playerType == 1) {
            // Local playback path: pauses the wrapped player directly.
            ExoPlayerWrapper holder = engine.localPlayer;
            log.tag("o");
            log.debug("pause called");
            holder.player.pause();
        } else {
            // Any other player type is treated as the cast player.
            CastPlayer remotePlayer = engine.castPlayer;
            remotePlayer.pause();
        }
        // Detaches the engine callback, then empties the queue; -1 marks that no queue item is
        // current, since 0 is a valid index.
        engine.callback = null;
        PlaybackQueue playbackQueue = queue;
        playbackQueue.queue.clear();
        playbackQueue.currentIndex = -1;

        PlaybackMediaService player = (PlaybackMediaService) playerRef.get();
        if (null != player) {
            log.debug("setSessionQueueTitle to: [%s]", inTitle);
            if (null != player.mediaSession && player.mediaSession.isActive()) {
                // Falls back to the now_playing string resource when the title is empty; the title
                // is only set on an active session.
                player.mediaSession.setQueueTitle(TextUtils.isEmpty(inTitle) ? player.getResources().getString(R.string.now_playing) : inTitle);
            }
        }
    }

    @Override
    public final void onStop() {
        // Base stop handling runs first, then the service itself is stopped if it still exists.
        super.onStop();

        PlaybackMediaService player = (PlaybackMediaService) playerRef.get();
        if (null != player) {
            player.stopService();
        }
    }
}
