/*
 * Playback service layer that owns a MediaSessionCompat and starts playback from search text or
 * cached items. onCreate builds and activates the session and hands its token to the browser
 * service. onDestroy deactivates and releases the session and clears the field, after which
 * playQueueItem returns without doing anything. fetchAndPlay picks a station or episode search and
 * watches the resulting LiveData, playItem hands a chosen item to a DescriptionSenderTask, and
 * playQueueItem fills the session queue with an item and its cached siblings before moving
 * playback to it.
 */
package app.playback.session;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import app.browse.MediaBrowseLoader;
import app.browse.MediaBrowserTreeService;
import app.browse.DescriptionSenderTask;
import app.info.ViewAttributeHandler;
import app.media.MediaItemFactory;
import app.media.PlaybackStateFactory;

import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.models.UiListItem;
import de.calteto.android.player.playback.LayerOwner;

import app.cache.CachedItem;

import logging.Logging;

import alarm.ObserverDispatcher;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

public abstract class MediaPlaybackService extends MediaBrowserTreeService
{
    public static final int FLAG_NONE;
    /**
     * Null before onCreate and after onDestroy; playQueueItem checks it before touching the
     * session.
     */
    public MediaSessionCompat mediaSession;

    static {
        FLAG_NONE = 0;
    }

    /**
     * Runs a DescriptionSenderTask on the given item, passing the item both as the task's input
     * and inside the ViewAttributeHandler together with the service.
     */
    public static void playItem(final MediaPlaybackService mediaPlaybackService, final UiListItem uiListItem) {
        new DescriptionSenderTask(mediaPlaybackService, null, new ViewAttributeHandler(9, (Object)mediaPlaybackService, uiListItem)).execute(new UiListItem[] { uiListItem });
    }

    /**
     * The query text goes to the search exactly as given; only the type guess reads a lowercased
     * copy.
     */
    public final void fetchAndPlay(String lowerCase, MediaType type) {
        Logging.logger.debug("fetchAndPlaySearch called with [%s]", lowerCase);
        MediaBrowseLoader mediaBrowseLoader = this.nodeFetcher;
        // getClass() throws NullPointerException when nodeFetcher is null, so the call fails
        // before any search starts.
        mediaBrowseLoader.getClass();
        if (type == null) {
            // Guess the media type from the query text
            final String normalized = lowerCase.toLowerCase(Locale.ROOT);
            // Example: "Jazz Podcast" lowercases to "jazz podcast", contains "podcast" and becomes
            // EPISODE, while "jazz radio" has neither word and becomes STATION. Locale.ROOT keeps
            // the match independent of the device language.
            if (!normalized.contains("podcast") && !normalized.contains("episode")) {
                type = MediaType.STATION;
            }
            else {
                type = MediaType.EPISODE;
            }
        }
        LiveData liveData;
        // An explicit type skips the guess; PlayRequestObserver passes one when it calls back
        // here.
        if (type == MediaType.EPISODE) {
            liveData = mediaBrowseLoader.repositoryD.searchEpisodes(lowerCase, 1, null, 0L);
        }
        else {
            liveData = mediaBrowseLoader.repositoryD.searchStations(lowerCase, 1);
        }
        // observeForever ties the observer to no lifecycle, so it keeps receiving updates until
        // removeObserver is called on this LiveData. The LiveData is handed to the observer along
        // with the service.
        liveData.observeForever(new ObserverDispatcher(3, (Object)this, liveData));
    }

    /**
     * Queues the item first, then each cached item that shares its non-empty siblingId extra. It
     * then skips to the queue entry whose id is the identifier's hashCode, and LayerOwner NEXT or
     * PREVIOUS moves one entry further from there.
     */
    public final void playQueueItem(final MediaIdentifier mediaIdentifier, final CachedItem cachedItem, final LayerOwner layerOwner) {
        if (this.mediaSession == null) {
            return;
        }
        this.mediaSession.getController().addQueueItem(cachedItem.createItem().getDescription());
        if (this.mediaSession != null) {
            final String string = cachedItem.extras.getString("siblingId");
            Collection emptySet;
            // TextUtils.isEmpty is true for both null and "", so an item without a siblingId
            // queues no siblings.
            if (TextUtils.isEmpty((CharSequence)string)) {
                emptySet = Collections.emptySet();
            }
            else {
                emptySet = new HashSet();
                // Scans the whole cache linearly. Siblings are gathered into a HashSet, so they
                // are queued in its iteration order, not the cache's.
                for (final CachedItem next : MediaItemFactory.cache.values()) {
                    if (string.equals(next.extras.getString("siblingId"))) {
                        ((Set<CachedItem>) emptySet).add(next);
                    }
                }
            }
            Logging.logger.debug("addSiblingQueueItems with item = [%s], siblings = [%s]", cachedItem, emptySet);
            final Iterator<CachedItem> iterator2 = emptySet.iterator();
            while (iterator2.hasNext()) {
                this.mediaSession.getController().addQueueItem(iterator2.next().createItem().getDescription());
            }
        }
        // The identifier's int hashCode is widened to long, keeping its sign, and used as the
        // target queue id.
        this.mediaSession.getController().getTransportControls().skipToQueueItem((long)mediaIdentifier.hashCode());
        if (layerOwner == LayerOwner.NEXT) {
            this.mediaSession.getController().getTransportControls().skipToNext();
        }
        else if (layerOwner == LayerOwner.PREVIOUS) {
            this.mediaSession.getController().getTransportControls().skipToPrevious();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mediaSession = new MediaSessionCompat(this, "c");
        final String packageName = this.getPackageName();
        final Intent launchIntentForPackage = this.getPackageManager().getLaunchIntentForPackage(packageName);
        Logging.logger.debug("createSessionIntent for package [%s] -> [%s]", packageName, launchIntentForPackage);
        PendingIntent activity;
        // getLaunchIntentForPackage returns null when the package has no launcher activity; in
        // that case no session activity is set.
        if (launchIntentForPackage == null) {
            activity = null;
        }
        else {
            // FLAG_IMMUTABLE keeps receivers of the PendingIntent from changing the launch intent;
            // the request code 0 comes from FLAG_NONE.
            activity = PendingIntent.getActivity(this, FLAG_NONE, launchIntentForPackage, PendingIntent.FLAG_IMMUTABLE);
        }
        if (activity != null) {
            this.mediaSession.setSessionActivity(activity);
        }
        this.mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);
        this.mediaSession.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
        final PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        // Touches PlaybackStateFactory so that it is initialized
        final PlaybackStateCompat.Builder defaultBuilder = PlaybackStateFactory.stateBuilder;
        // A fresh builder carrying only the action bitmask gives the initial state;
        // PlaybackStateFactory's builder is not used for it.
        this.mediaSession.setPlaybackState(builder.setActions(89092L).build());
        final MediaSessionCompat.Token sessionToken = this.mediaSession.getSessionToken();
        if (sessionToken != null) {
            // The token may be set only once and never to null. Either violation aborts onCreate
            // with the exception below.
            if (getSessionToken() == null) {
                setSessionToken(sessionToken);
                // In this method the session becomes active only after its token has been handed
                // to the browser service.
                this.mediaSession.setActive(true);
                final MediaSessionCompat mediaSession = this.mediaSession;
                final Bundle bundle = new Bundle();
                // Both reserve-space extras are false, so hosts that read these keys are not asked
                // to keep skip slots open.
                bundle.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_NEXT", false);
                bundle.putBoolean("com.google.android.gms.car.media.ALWAYS_RESERVE_SPACE_FOR.ACTION_SKIP_TO_PREVIOUS", false);
                mediaSession.setExtras(bundle);
                Logging.logger.verbose("MediaSession with token [%s] created and set active", this.mediaSession.getSessionToken());
                return;
            }
            throw new IllegalStateException("The session token has already been set");
        }
        else {
            throw new IllegalArgumentException("Session token may not be null");
        }
    }

    @Override
    public void onDestroy() {
        Logging.logger.info("releaseMediaSession called. MediaSession will be set inactive and released", new Object[0]);
        // Deactivates before releasing and skips all of it when the session is already null, so an
        // early or repeated onDestroy does not throw here.
        if (this.mediaSession != null) {
            if (this.mediaSession.isActive()) {
                this.mediaSession.setActive(false);
            }
            this.mediaSession.release();
        }
        // Cleared before super.onDestroy, so later calls such as playQueueItem see null and
        // return.
        this.mediaSession = null;
        super.onDestroy();
    }
}
