/*
 * Holds a MediaBrowserCompat aimed at the given service component, with the connection and
 * subscription callbacks wired to this handler. connect starts the asynchronous connection, and
 * the connection callback delivers the result to the listener.
 */
package de.calteto.android.player.playback;

import android.content.ComponentName;
import android.content.Context;
import android.support.v4.media.MediaBrowserCompat;

import logging.Logging;

/**
 * Connects a {@link MediaBrowserCompat} to the playback service and hands the resulting
 * media controller to a {@link PlaybackControllerListener}.
 */
public final class PlaybackHandler {

    public static final int INITIAL_VALUE = 0;

    public final MediaBrowserCompat mediaBrowser;
    public final Context context;
    public final ChildrenSubscriptionCallback subscriptionCallback;
    public final PlaybackControllerListener controllerListener;

    public PlaybackHandler(Context context,
                    ComponentName serviceComponent,
                    PlaybackControllerListener controllerListener) {
        // The callback is given this before context and controllerListener are assigned; it reads
        // them only in connection events, which arrive after connect.
        MediaBrowserConnectionCallback connectionCallback = new MediaBrowserConnectionCallback(this);
        this.subscriptionCallback = new ChildrenSubscriptionCallback();
        Logging.logger.debug("PlaybackHandler::init");

        mediaBrowser = new MediaBrowserCompat(
                context, /*A Context*/
                serviceComponent,
                connectionCallback,
                null/*(Optional) Bundle of service specific options*/);

        this.context = context;
        this.controllerListener = controllerListener;
    }

    public final void connect() {
        MediaBrowserCompat mediaBrowser = this.mediaBrowser;
        // isConnected is also false while a connection is still in progress, so a second connect
        // then throws IllegalStateException, which is only logged.
        if (!mediaBrowser.isConnected()) {
            try {
                mediaBrowser.connect();
            } catch (IllegalStateException e) {
                Logging.logger.tag("g");
                Logging.logger.warn("MediaBrowser [%s] already connected", mediaBrowser);
            }
        }
    }
}
