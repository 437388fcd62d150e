package de.calteto.android.player.playback;

import android.support.v4.media.MediaBrowserCompat;

import java.util.List;

import logging.Logging;

/**
 * Subscription callback for the children of the media browser root; it only logs them.
 */
public final class ChildrenSubscriptionCallback extends MediaBrowserCompat.SubscriptionCallback {
    @Override
    public final void onChildrenLoaded(String parentId, List children) {
        int initialValue = PlaybackHandler.INITIAL_VALUE;
        Logging.logger.tag("g");
        Logging.logger.warn("onChildrenLoaded: [%s]", children);
    }
}
