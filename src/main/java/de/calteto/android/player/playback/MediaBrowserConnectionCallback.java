/*
 * Reacts to the connection state of a PlaybackHandler's MediaBrowserCompat. On connect it builds a
 * MediaControllerCompat from the browser's session token and hands it, or null when that fails, to
 * the handler's listener. It then subscribes to the browser root with the handler's subscription
 * callback. A failed connection hands null to the listener, and a suspended one is only logged.
 */
package de.calteto.android.player.playback;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;

import logging.Logging;

/**
 * Callback for the connection events of the {@link MediaBrowserCompat} of a
 * {@link PlaybackHandler}.
 */
public final class MediaBrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
    public final PlaybackHandler playbackHandler;

    public MediaBrowserConnectionCallback(PlaybackHandler playbackHandler) {
        this.playbackHandler = playbackHandler;
    }

    @Override
    public final void onConnected() {
        int initialValue = PlaybackHandler.INITIAL_VALUE;
        Logging.logger.tag("g");
        Logging.logger.debug("MediaBrowser [%s] connected", this.playbackHandler.mediaBrowser.getSessionToken());
        MediaBrowserCompat browser = this.playbackHandler.mediaBrowser;

        // try to get the playback session
        MediaControllerCompat mediaControllerCompat = null;
        // Any exception leaves the controller null, and the listener is still called, so it learns
        // that playback is not available.
        try {
            mediaControllerCompat = new MediaControllerCompat(this.playbackHandler.context,
                    browser.getSessionToken());
        } catch (Exception e) {
            Logging.logger.tag("g");
            Logging.logger.error("Session not accessible, unable to play any media");
        }
        this.playbackHandler.controllerListener.onControllerAvailable(mediaControllerCompat);

        // subscribe to the root of the media browser
        browser.subscribe(browser.getRoot(), this.playbackHandler.subscriptionCallback);
    }

    @Override
    public final void onConnectionFailed() {
        int initialValue = PlaybackHandler.INITIAL_VALUE;
        Logging.logger.tag("g");
        Logging.logger.error("MediaBrowser connection failed. Check the service! Is onGetRoot null?");
        this.playbackHandler.controllerListener.onControllerAvailable(null);
    }

    @Override
    public final void onConnectionSuspended() {
        int initialValue = PlaybackHandler.INITIAL_VALUE;
        Logging.logger.tag("g");
        Logging.logger.error("Media browser connection crashed. Check the service starting/stopping " +
                "logic");
    }
}
