/*
 * Abstract base for the playback service. onCreate wires an ExoPlayer-backed wrapper and a
 * QueueSessionCallback into the inherited media session, and connects LiveData from that callback
 * back into the session through two MediaSessionUpdater instances. Session changes flow back
 * through ControllerCallback into the repository and the notification. The injected dependencies
 * must be set before onCreate, because onCreate and the getters throw on a null one. startService2
 * starts AppPlaybackService with the media as an intent extra, and onStartCommand reads that extra
 * back to build a media-style notification and enter the foreground. onDestroy undoes the
 * registrations and releases the local player, and onNetworkChanged restarts a playing remote item
 * when connectivity returns.
 */
package app.playback.session;

import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.media.session.MediaButtonReceiver;

import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerAdState;
import app.data.PlayerStateRepository;
import app.di.Preconditions;
import app.media.PlaybackStateFactory;
import app.notification.MediaNotificationHelper;
import app.notification.NotificationChannelType;
import app.notification.PlaybackNotificationManager;
import app.radio.ui.MainActivity;
import app.ui.fragments.FragmentObserver;
import app.ui.fragments.GlideLoadListener;

import billing.BillingState;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.gms.internal.ads.n00;

import consent.ConsentController;

import de.calteto.android.appbase.player.AppPlaybackService;
import de.calteto.android.player.playback.CastPlayer;
import de.calteto.android.player.playback.ExoPlayerWrapper;
import de.calteto.android.player.playback.PlaybackController;
import de.calteto.android.player.playback.PlaybackListener;
import de.calteto.android.player.playback.QueueSessionCallback;
import de.calteto.getpodcast.R;

import iol.session.AlarmPermissionConstants;

import launcher.PlaybackStarter;

import logging.Logger2;
import logging.Logging;

import app.network.ConnectivityHelper;
import app.network.NetworkChangeListener;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.IntentCompat;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public abstract class PlaybackMediaService extends MediaPlaybackService implements NetworkChangeListener {
    public static final int CLINIT_MARKER;
    static final String TAG = "PlaybackMediaService";
    public AppSettings appSettings;
    /**
     * Created in the constructor, registered on the session controller in onCreate, used to replay
     * the final state and then unregistered in onDestroy.
     */
    public final ControllerCallback controllerCallback;
    public ConsentController consentController;
    public ConnectivityHelper connectivityHelper;
    public DataSource.Factory dataSourceFactory;
    /**
     * Built with kind 1, so it pushes playback state rather than metadata. Because it is observed
     * with observeForever, onDestroy must remove it explicitly.
     */
    public final MediaSessionUpdater metadataUpdater;
    /**
     * Stays null until onCreate assigns it. onDestroy and onTaskRemoved check for null, while
     * onNetworkChanged asserts it is present.
     */
    public QueueSessionCallback mediaSessionCallback;
    /**
     * onDestroy unregisters it and tolerates the case where it was never registered.
     */
    public final NoisyAudioReceiver noisyReceiver;
    public PlaybackNotificationManager notificationManager;
    public PlayerStateRepository playlistRepo;
    /**
     * Receives the updates ControllerCallback derives from the session; playlistRepo instead feeds
     * the player wrapper and the session callback and holds the ad state.
     */
    public MediaSessionState playerRepo;

    static {
        CLINIT_MARKER = 0;
    }

    public PlaybackMediaService() {
        ControllerCallback controllerCallback = new ControllerCallback(this);
        this.controllerCallback = controllerCallback;
        NoisyAudioReceiver receiver = new NoisyAudioReceiver(this, 16);
        this.noisyReceiver = receiver;
        // Kind 1 routes each value into MediaSessionCompat.setPlaybackState.
        this.metadataUpdater = new MediaSessionUpdater(this, 1);
    }

    /**
     * Turns a refused foreground start into a visible error. The error state is recorded in the
     * repository first, then shown in the notification for the media that failed, and the
     * exception is passed on to n00.f.
     */
    public final void handleStartError(MediaDescriptionCompat mediaDescriptionCompat, ForegroundServiceStartNotAllowedException foregroundServiceStartNotAllowedException) {
        PlaybackStateCompat playbackErrorState = PlaybackStateFactory.toErrorState("Unable to start media service");
        Preconditions.checkExpressionValueIsNotNull(playbackErrorState, "toPlaybackErrorState(...)");
        getPlayerRepo().setPlaybackStateUpdate(playbackErrorState);
        showNotification(playbackErrorState, mediaDescriptionCompat);
        n00.f(foregroundServiceStartNotAllowedException);
    }

    @Override
    public void onCreate() {
        // The session is read only after super.onCreate. If it is still null, neither the
        // controller callback nor the session callback gets attached.
        super.onCreate();
        MediaSessionCompat mediaSessionCompat = this.mediaSession;
        if (mediaSessionCompat != null) {
            mediaSessionCompat.getController().registerCallback(this.controllerCallback);
        }
        DataSource.Factory factory = this.dataSourceFactory;
        // Each injected field is checked before use, and a null one ends onCreate with an
        // exception that names the field.
        if (factory == null) {
            Preconditions.throwUninitializedProperty("mFactory");
            throw null;
        }
        ConsentController consentController = this.consentController;
        if (consentController == null) {
            Preconditions.throwUninitializedProperty("mConsentController");
            throw null;
        }
        AppSettings appSettings = this.appSettings;
        if (appSettings == null) {
            Preconditions.throwUninitializedProperty("mPreferences");
            throw null;
        }
        PlayerStateRepository playerStateRepository = this.playlistRepo;
        if (playerStateRepository == null) {
            Preconditions.throwUninitializedProperty("mPlaylistRepo");
            throw null;
        }
        // The local player is built from the data source factory, the consent controller, the
        // settings and the playlist repository.
        ExoPlayerWrapper exoPlayerWrapper = new ExoPlayerWrapper(this, factory, consentController, appSettings, playerStateRepository);
        ConnectivityHelper analyticsTracker = this.connectivityHelper;
        if (analyticsTracker == null) {
            Preconditions.throwUninitializedProperty("mConnectivityHelper");
            throw null;
        }
        // The service listens for network changes from here on; onDestroy removes the listener so
        // that no change reaches a destroyed service.
        analyticsTracker.addListener(this);
        PlayerStateRepository playerStateRepository2 = this.playlistRepo;
        if (playerStateRepository2 == null) {
            Preconditions.throwUninitializedProperty("mPlaylistRepo");
            throw null;
        }
        AppSettings appSettings2 = this.appSettings;
        if (appSettings2 == null) {
            Preconditions.throwUninitializedProperty("mPreferences");
            throw null;
        }
        ConnectivityHelper analyticsTracker2 = this.connectivityHelper;
        if (analyticsTracker2 == null) {
            Preconditions.throwUninitializedProperty("mConnectivityHelper");
            throw null;
        }
        QueueSessionCallback queueSessionCallback = new QueueSessionCallback(this, playerStateRepository2, appSettings2, exoPlayerWrapper, analyticsTracker2);
        // Observing with this service as lifecycle owner lets LiveData drop the metadata observer
        // when the service's lifecycle is destroyed.
        queueSessionCallback.metadata.observe(this, new MediaSessionUpdater(this, 0));
        // Playback state is observed forever, independent of the lifecycle, which is why onDestroy
        // removes metadataUpdater by hand.
        queueSessionCallback.playbackState.observeForever(this.metadataUpdater);
        this.mediaSessionCallback = queueSessionCallback;
        MediaSessionCompat mediaSessionCompat2 = this.mediaSession;
        if (mediaSessionCompat2 != null) {
            // From here on, transport commands sent to the session reach the QueueSessionCallback.
            mediaSessionCompat2.setCallback(queueSessionCallback);
        }
        // Purchase-state changes are observed for as long as this service's lifecycle is active.
        BillingState.purchaseState.observe(this, new FragmentObserver(this, 12));
    }

    @Override
    public final void onDestroy() {
        Logger2 logger2 = Logging.logger;
        logger2.tag(TAG);
        logger2.debug("onDestroy called", new Object[0]);
        // Every notification this manager posted is cancelled before anything else is torn down.
        getNotificationManager().getNotificationManager().cancelAll();
        QueueSessionCallback queueSessionCallback = this.mediaSessionCallback;
        if (queueSessionCallback != null) {
            LiveData stateData = queueSessionCallback.playbackState;
            if (stateData != null) {
                // Without this removal, the forever observer would keep the updater and, through
                // it, the service reachable from the LiveData.
                stateData.removeObserver(this.metadataUpdater);
            }
        }
        ConnectivityHelper analyticsTracker = this.connectivityHelper;
        if (analyticsTracker == null) {
            Preconditions.throwUninitializedProperty("mConnectivityHelper");
            throw null;
        }
        analyticsTracker.removeListener(this);
        QueueSessionCallback queueSessionCallback2 = this.mediaSessionCallback;
        if (queueSessionCallback2 != null) {
            // The local player is released only when both the ExoPlayer and its listener exist.
            // The listener is detached both as a player listener and as an analytics listener
            // before release.
            PlaybackController controller = queueSessionCallback2.playbackEngine;
            ExoPlayerWrapper playerWrapper = controller.localPlayer;
            ExoPlayer exoPlayer = playerWrapper.player;
            if (exoPlayer != null) {
                PlaybackListener playerListener = playerWrapper.playerListener;
                if (playerListener != null) {
                    exoPlayer.removeListener(playerListener);
                    exoPlayer.removeAnalyticsListener(playerWrapper.playerListener);
                    exoPlayer.release();
                }
            }
            CastPlayer castPlayer = controller.castPlayer;
            if (castPlayer != null) {
                // Clears the cast player's listener so that it no longer points into the session
                // callback.
                castPlayer.playerListener = null;
            }
        }
        MediaSessionCompat mediaSessionCompat = this.mediaSession;
        if (mediaSessionCompat != null) {
            // The session callback is detached after the players have been torn down.
            mediaSessionCompat.setCallback(null);
        }
        MediaSessionCompat mediaSessionCompat2 = this.mediaSession;
        // Reads the session's current state, or null when there is no session or controller.
        PlaybackStateCompat playbackStateCompat = (mediaSessionCompat2 == null || mediaSessionCompat2.getController() == null) ? null : this.mediaSession.getController().getPlaybackState();
        ControllerCallback controllerCallback = this.controllerCallback;
        // Replays that state through ControllerCallback before it is unregistered, so the
        // repository and notification see it one last time. A null state is only logged.
        controllerCallback.onPlaybackStateChanged(playbackStateCompat);
        MediaSessionCompat mediaSessionCompat3 = this.mediaSession;
        if (mediaSessionCompat3 != null) {
            mediaSessionCompat3.getController().unregisterCallback(controllerCallback);
        }
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, and this catch turns that case into a log line.
            unregisterReceiver(this.noisyReceiver);
        } catch (IllegalArgumentException unused) {
            Logger2 logger = Logging.logger;
            logger.tag(TAG);
            logger.debug("Ignored IllegalArgumentException, receiver must have already been unregistered");
        }
        // super.onDestroy runs last, after everything that still uses the session and the
        // lifecycle.
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        MediaDescriptionCompat media;
        boolean endless;
        if (intent != null) {
            // Both branches read the MediaDescriptionCompat stored under the media key; the typed
            // IntentCompat read is used when hasTypedParcelableExtras is true.
            if (Preconditions.hasTypedParcelableExtras()) {
                media = IntentCompat.getParcelableExtra(intent, "de.calteto.android.BUNDLE_KEY_MEDIA", MediaDescriptionCompat.class);
            } else {
                MediaDescriptionCompat extra;
                if (Preconditions.hasTypedParcelableExtras()) {
                    extra = IntentCompat.getParcelableExtra(intent, "de.calteto.android.BUNDLE_KEY_MEDIA", MediaDescriptionCompat.class);
                } else {
                    extra = (MediaDescriptionCompat) intent.getParcelableExtra("de.calteto.android.BUNDLE_KEY_MEDIA");
                }
                media = extra;
            }
            // A null intent, or one without the media extra, skips the notification and goes
            // straight to super.onStartCommand.
            if (media != null) {
                PlaybackNotificationManager notificationManager = getNotificationManager();
                MediaSessionCompat.Token token = getSessionToken();
                int atLeastQ = 0;
                PendingIntent sessionActivity = (this.mediaSession == null || this.mediaSession.getController() == null) ? null : this.mediaSession.getController().getSessionActivity();
                // The session's own activity is preferred as the content intent; the fallback
                // opens MainActivity.
                if (sessionActivity == null) {
                    Logger2 logger2 = Logging.logger;
                    logger2.tag(TAG);
                    logger2.info("There was no pending intent in the session, creating new one");
                    // Without a session activity, the content intent falls back to MainActivity.
                    sessionActivity = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
                }
                notificationManager.getNotificationManager();
                // "endless" defaults to true when extras exist but lack the key, and to false when
                // there are no extras. For example, empty extras give true, {endless: false} gives
                // false, and no extras give false. The result shapes the notification actions.
                if (media.getExtras() != null) {
                    BaseBundle extras = media.getExtras();
                    Preconditions.checkNotNull(extras);
                    endless = extras.getBoolean("endless", true);
                } else {
                    endless = false;
                }
                CharSequence title = media.getTitle();
                CharSequence subtitle = media.getSubtitle();
                int zeroFlag = MediaNotificationHelper.ZERO_FLAG;
                Context context = notificationManager.context;
                // A fresh builder on the "playback" channel, which replaces any earlier one in the
                // static map below.
                NotificationCompat.Builder mediaNotification = new NotificationCompat.Builder(context, "playback");
                MediaNotificationHelper.updateNotificationActions(context, mediaNotification, true, endless);
                mediaNotification.setContentIntent(sessionActivity);
                mediaNotification.setDeleteIntent(MediaButtonReceiver.buildMediaButtonPendingIntent(context, 1L));
                mediaNotification.setVisibility(1);
                mediaNotification.setShowWhen(false);
                mediaNotification.setOngoing(true);
                androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle();
                mediaStyle.setMediaSession(token);
                // The compact view shows the actions at indices 0, 1 and 2 of those added by
                // updateNotificationActions.
                mediaStyle.setShowActionsInCompactView(0, 1, 2);
                MediaButtonReceiver.buildMediaButtonPendingIntent(context, 1L);
                mediaNotification.setStyle(mediaStyle);
                mediaNotification.setContentTitle(title);
                mediaNotification.setContentText(subtitle);
                mediaNotification.setSmallIcon(AlarmPermissionConstants.isPodcastApp() ? R.drawable.ic_podcast_white_48 : R.drawable.ic_radionet_white);
                mediaNotification.setColor(ContextCompat.getColor(context, R.color.color_grey_600));
                // Caching the builder lets ControllerCallback.onMetadataChanged update its text
                // and repost it later; until this runs, that update is skipped.
                PlaybackNotificationManager.notifications.put(NotificationChannelType.PLAYBACK, mediaNotification);
                // A missing icon URI is passed to Glide as an empty string.
                String iconUri = "";
                if (media.getIconUri() != null) {
                    iconUri = String.valueOf(media.getIconUri());
                }
                // Load the station logo asynchronously into the notification
                RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().listener(new GlideLoadListener(notificationManager)).load(iconUri);
                // Requests a 100 by 100 bitmap asynchronously; the returned future is not waited
                // on, so the result reaches GlideLoadListener after startForeground.
                request.submit(100, 100);
                Notification notification = mediaNotification.build();
                Preconditions.checkExpressionValueIsNotNull(notification, "build(...)");
                Logging.logger.debug("startForeground with: media = [%s], notification = [%s]", media, notification);
                // On this path, startForeground can throw
                // ForegroundServiceStartNotAllowedException, which becomes an error state and
                // notification through handleStartError instead of crashing the start.
                if (Preconditions.restrictsForegroundStarts()) {
                    try {
                        startForeground(412, notification, 2);
                    } catch (ForegroundServiceStartNotAllowedException e) {
                        handleStartError(media, e);
                    }
                } else {
                    // The three-argument startForeground with a service type exists only from API
                    // 29; older releases use the two-argument form. Both use notification id 412.
                    if (Build.VERSION.SDK_INT >= 29) {
                        atLeastQ = 1;
                    }
                    if (atLeastQ != 0) {
                        startForeground(412, notification, 2);
                    } else {
                        startForeground(412, notification);
                    }
                }
            }
        }
        // super.onStartCommand runs for every intent, with or without media, and supplies the
        // return value.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        Preconditions.checkParameterIsNotNull(intent, "rootIntent");
        // On task removal, playback is stopped through the session callback, the ad state is reset
        // to NONE, and the player view container is cleared, in that order.
        super.onTaskRemoved(intent);
        Logger2 logger2 = Logging.logger;
        logger2.tag(TAG);
        logger2.debug("onTaskRemoved with: rootIntent = [%s]", intent);
        QueueSessionCallback queueSessionCallback = this.mediaSessionCallback;
        if (queueSessionCallback != null) {
            queueSessionCallback.onStop();
        }
        PlayerStateRepository playerStateRepository = this.playlistRepo;
        if (playerStateRepository == null) {
            Preconditions.throwUninitializedProperty("mPlaylistRepo");
            throw null;
        }
        playerStateRepository.setPlayerAdState(PlayerAdState.NONE);
        PlayerStateRepository playerStateRepository2 = this.playlistRepo;
        if (playerStateRepository2 != null) {
            playerStateRepository2.setPlayerViewContainer(null);
        } else {
            Preconditions.throwUninitializedProperty("mPlaylistRepo");
            throw null;
        }
    }

    /**
     * Implemented by subclasses; called by ControllerCallback when the item or state changes, and
     * by handleStartError with an error state.
     */
    public abstract void showNotification(PlaybackStateCompat playbackStateCompat, MediaDescriptionCompat mediaDescriptionCompat);

    /**
     * Starts AppPlaybackService with the media under the key that onStartCommand reads, and logs
     * the lifecycle state at the time of the call.
     */
    public final void startService2(MediaDescriptionCompat mediaDescriptionCompat) {
        boolean atLeastO;
        Logger2 logger2 = Logging.logger;
        logger2.tag(TAG);
        logger2.verbose("doStartService called in state = [%s], with [%s]", this.dispatcher.lifecycleRegistry.getCurrentState(), Preconditions.getIdentifier(mediaDescriptionCompat));
        Intent intent = new Intent(this, (Class<?>) AppPlaybackService.class);
        intent.putExtra("de.calteto.android.BUNDLE_KEY_MEDIA", mediaDescriptionCompat);
        ComponentName componentName = null;
        // A refused foreground start leaves componentName null, records the error through
        // handleStartError, and is logged below as a null component.
        if (Preconditions.restrictsForegroundStarts()) {
            try {
                componentName = startForegroundService(intent);
            } catch (ForegroundServiceStartNotAllowedException e) {
                handleStartError(mediaDescriptionCompat, e);
            }
        } else {
            // startForegroundService exists only from API 26, so older releases fall back to
            // startService.
            if (Build.VERSION.SDK_INT >= 26) {
                atLeastO = true;
            } else {
                atLeastO = false;
            }
            if (atLeastO) {
                componentName = startForegroundService(intent);
            } else {
                componentName = startService(intent);
            }
        }
        Logger2 logger = Logging.logger;
        logger.tag(TAG);
        logger.debug("doStartService: [%s] started", componentName);
    }

    /**
     * stopForeground(true) always runs and removes the notification. ON_STOP and stopSelf follow
     * only when the lifecycle is at least STARTED, so in the CREATED state the service loses its
     * foreground status but is not stopped.
     */
    public final void stopService() {
        Logger2 logger2 = Logging.logger;
        logger2.tag(TAG);
        LifecycleDispatcher lifecycleHelper = this.dispatcher;
        logger2.verbose("doStopService called in state = [%s], with [%s]", lifecycleHelper.lifecycleRegistry.getCurrentState(), Boolean.TRUE);
        stopForeground(true);
        if (lifecycleHelper.lifecycleRegistry.getCurrentState().compareTo(Lifecycle.State.STARTED) >= 0) {
            logger2.tag("a");
            logger2.debug("stopService called on [%s]", this);
            lifecycleHelper.dispatchState(Lifecycle.Event.ON_STOP);
            stopSelf();
            logger2.tag(TAG);
            logger2.debug("doStopService: stopped", new Object[0]);
        }
    }

    /**
     * Throws through throwUninitializedProperty when the manager was never injected;
     * ControllerCallback and onDestroy depend on this getter.
     */
    public final PlaybackNotificationManager getNotificationManager() {
        PlaybackNotificationManager playbackNotificationManager = this.notificationManager;
        if (playbackNotificationManager != null) {
            return playbackNotificationManager;
        }
        Preconditions.throwUninitializedProperty("mNotificationManager");
        throw null;
    }

    /**
     * Same check for the session-state repository, which ControllerCallback writes into on every
     * forwarded update.
     */
    public final MediaSessionState getPlayerRepo() {
        MediaSessionState mediaSessionState = this.playerRepo;
        if (mediaSessionState != null) {
            return mediaSessionState;
        }
        Preconditions.throwUninitializedProperty("mPlayerRepo");
        throw null;
    }

    @Override
    public final void onNetworkChanged(boolean connected, boolean connectionChanged, boolean typeChanged) {
        MediaDescriptionCompat description;
        PlaybackStateCompat playbackState;
        MediaSessionCompat.QueueItem activeItem = getPlayerRepo().getActiveItem();
        Logger2 logger2 = Logging.logger;
        logger2.tag(TAG);
        logger2.debug("onNetworkChanged with: connected = [%s], currentItem = [%s]", Boolean.valueOf(connected), activeItem);
        if (connected && activeItem != null) {
            ConnectivityHelper analyticsTracker = this.connectivityHelper;
            if (analyticsTracker == null) {
                Preconditions.throwUninitializedProperty("mConnectivityHelper");
                throw null;
            }
            if (!analyticsTracker.isRestricted() && (description = activeItem.getDescription()) != null && !Preconditions.isLocalMedia(description)) {
                QueueSessionCallback queueSessionCallback = this.mediaSessionCallback;
                // Assumes onCreate has already created the session callback.
                Preconditions.checkNotNull(queueSessionCallback);
                if (queueSessionCallback.playbackEngine.isPlaying2()) {
                    QueueSessionCallback queueSessionCallback2 = this.mediaSessionCallback;
                    Preconditions.checkNotNull(queueSessionCallback2);
                    queueSessionCallback2.onPause();
                    MediaSessionCompat mediaSessionCompat = this.mediaSession;
                    if (mediaSessionCompat != null && mediaSessionCompat.getController() != null) {
                        playbackState = this.mediaSession.getController().getPlaybackState();
                    } else {
                        playbackState = null;
                    }
                    // Restart the current item at its last position once the network is back
                    PlaybackStarter.start(this, Preconditions.getIdentifier(description), description.getMediaUri(), true, Preconditions.getMediaType(description), playbackState != null ? playbackState.getPosition() : 0L);
                }
            }
        }
    }
}
