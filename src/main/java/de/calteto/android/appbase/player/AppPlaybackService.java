package de.calteto.android.appbase.player;

import android.content.IntentFilter;
import android.media.AudioManager;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.content.ContextCompat;

import com.google.android.exoplayer2.upstream.DataSource;

import app.browse.MediaBrowseLoader;
import app.data.AppSettings;
import app.data.MediaSessionState;
import app.data.PlayerStateRepository;
import app.di.AppComponentImpl;
import app.di.ApplicationBase;
import app.di.Preconditions;
import app.network.ConnectivityHelper;
import app.notification.PlaybackNotificationManager;
import app.playback.session.PlaybackMediaService;

import consent.ConsentController;

import de.calteto.android.domain.consts.MediaIdentifier;

import logging.Logger2;
import logging.Logging;

/**
 * The app's playback service: takes its parts from the application's component, then runs the
 * media session of {@link PlaybackMediaService}. The notification and the noisy-audio receiver follow
 * the session's state.
 */
public final class AppPlaybackService extends PlaybackMediaService {

    /**
     * The noisy receiver listens only while playing, so unplugging headphones pauses playback.
     */
    private boolean noisyReceiverRegistered;

    /**
     * The component's parts are assigned before super.onCreate(), which checks them.
     */
    @Override
    public void onCreate() {
        AppComponentImpl component = ((ApplicationBase) getApplication()).component;
        Preconditions.checkNotNull(component, "Component not set, no injections can be done on this Injector");
        this.appSettings = component.preferences.get();
        this.dataSourceFactory = (DataSource.Factory) component.cacheDataSourceFactory.get();
        this.consentController = component.consentController.get();
        this.connectivityHelper = component.connectivityHelper.get();
        this.playlistRepo = (PlayerStateRepository) component.playlistDomain.get();
        this.playerRepo = (MediaSessionState) component.playerRepository.get();
        this.notificationManager = new PlaybackNotificationManager(this, this.appSettings);
        this.nodeFetcher = (MediaBrowseLoader) component.libraryRepository.get();
        super.onCreate();
    }

    /**
     * Active states keep the notification with a pause action, paused, ended and error states leave the
     * foreground but keep the notification with a play action, and a stop ends the service.
     */
    @Override
    public void showNotification(PlaybackStateCompat playbackStateCompat, MediaDescriptionCompat mediaDescriptionCompat) {
        Logger2 logger = Logging.logger;
        logger.tag("AppPlaybackService");
        logger.debug("showNotification with: state = [%s], media = [%s]", playbackStateCompat, mediaDescriptionCompat);
        MediaIdentifier identifier = Preconditions.getIdentifier(mediaDescriptionCompat);
        switch (playbackStateCompat.getState()) {
            case PlaybackStateCompat.STATE_PLAYING:
            case PlaybackStateCompat.STATE_BUFFERING:
            case PlaybackStateCompat.STATE_CONNECTING:
                if (identifier != null) {
                    getNotificationManager().updatePlaybackNotification(identifier, true);
                }
                if (!noisyReceiverRegistered) {
                    ContextCompat.registerReceiver(this, noisyReceiver,
                            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY), ContextCompat.RECEIVER_NOT_EXPORTED);
                    noisyReceiverRegistered = true;
                }
                break;
            case PlaybackStateCompat.STATE_PAUSED:
            case 101: // the end of an episode, which stays on it where autoplay is off
            case PlaybackStateCompat.STATE_ERROR:
                if (identifier != null) {
                    getNotificationManager().updatePlaybackNotification(identifier, false);
                }
                stopForeground(false);
                unregisterNoisyReceiver();
                break;
            case PlaybackStateCompat.STATE_STOPPED:
                unregisterNoisyReceiver();
                stopService();
                break;
            default:
                break;
        }
    }

    private void unregisterNoisyReceiver() {
        if (noisyReceiverRegistered) {
            unregisterReceiver(noisyReceiver);
            noisyReceiverRegistered = false;
        }
    }
}
