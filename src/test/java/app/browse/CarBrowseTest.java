/*
 * Connects a MediaBrowserCompat to AppPlaybackService in the started app and walks the tree: the
 * root, the top podcasts, and one podcast's episodes. It then plays an episode through a
 * MediaControllerCompat on the service's session token. children() subscribes and waits until the
 * callback has stored the list in loaded under its parent id; openedUntilFilled() repeats that
 * while the answer is empty.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;

import de.calteto.android.appbase.player.AppPlaybackService;

import app.host.AppHost;
import app.host.AppHostRunner;
import app.playback.link.SessionLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Job 9: a car's media browser connects to the started app's playback service and walks the tree:
 * the root folders, the top podcasts from the API stand-in, and a podcast's playable episodes, one
 * of which it plays.
 */
@RunWith(AppHostRunner.class)
@Config(shadows = {SessionLink.Session.class, SessionLink.Controller.class, SessionLink.Controls.class, SessionLink.Track.class})
public final class CarBrowseTest {

    // Holds the lists last delivered to onChildrenLoaded, by parent id. children() waits on a key
    // being present, so an old entry must be removed before subscribing again, or the wait ends at
    // once on the old list.
    private final Map<String, List<MediaBrowserCompat.MediaItem>> loaded = new ConcurrentHashMap<>();

    private List<MediaBrowserCompat.MediaItem> children(MediaBrowserCompat browser, String parentId) {
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(@NonNull String id, @NonNull List<MediaBrowserCompat.MediaItem> items) {
                // The delivered items are copied into a new list before they are stored.
                loaded.put(id, new ArrayList<>(items));
            }
        });
        // Fails with the parent id as message when no list arrives within 5 seconds.
        assertTrue(parentId, AppHost.idleUntil(() -> loaded.containsKey(parentId), 5000));
        return loaded.get(parentId);
    }

    /** A car opens a folder again while the app has not stored its list yet (the first answer may come empty). */
    private List<MediaBrowserCompat.MediaItem> openedUntilFilled(MediaBrowserCompat browser, String parentId) {
        List<MediaBrowserCompat.MediaItem> items = children(browser, parentId);
        // Up to 20 retries after the first try. Each retry unsubscribes, drops the old entry,
        // idles half a second and subscribes again, so at most 21 subscriptions are made. The last
        // list is returned even if it is still empty; the callers assert that it is not.
        for (int tries = 0; items.isEmpty() && tries < 20; tries++) {
            browser.unsubscribe(parentId);
            loaded.remove(parentId);
            // A condition that never holds makes idleUntil just run the app for the full 500 ms.
            AppHost.idleUntil(() -> false, 500);
            items = children(browser, parentId);
        }
        return items;
    }

    @Test
    public void carWalksFromTheRootToAPodcastsEpisodes() {
        AppHost.bindPlaybackService();
        MediaBrowserCompat browser = new MediaBrowserCompat(AppHost.app(),
                new ComponentName(AppHost.app(), AppPlaybackService.class), new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        assertTrue(AppHost.idleUntil(browser::isConnected, 5000));

        List<String> root = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : children(browser, browser.getRoot())) {
            root.add(item.getMediaId());
        }
        // The root lists exactly these three folders, in this order.
        assertEquals(List.of(StaticNode.PODCAST.getNodeId(), StaticNode.RECENTS.getNodeId(), StaticNode.DOWNLOADS.getNodeId()), root);

        List<MediaBrowserCompat.MediaItem> top = openedUntilFilled(browser, StaticNode.PODCAST_TOP.getNodeId());
        assertFalse(top.isEmpty());
        MediaBrowserCompat.MediaItem podcast = top.get(0);
        // A podcast is a browsable folder, and its episodes below are playable items.
        assertTrue(podcast.isBrowsable());

        List<MediaBrowserCompat.MediaItem> episodes = openedUntilFilled(browser, podcast.getMediaId());
        assertFalse(episodes.isEmpty());
        assertTrue(episodes.get(0).isPlayable());

        // the car plays a listed episode by its media id through the service's session
        MediaControllerCompat controller = new MediaControllerCompat(AppHost.app(), browser.getSessionToken());
        String episode = episodes.get(0).getMediaId();
        // The car asks for the episode only by the media id the tree listed.
        controller.getTransportControls().playFromMediaId(episode, null);
        // Within 30 seconds deliverStarts must return non-null, the session must report playing,
        // and its metadata must carry the requested episode's media id.
        assertTrue(SessionLink.runUntil(() -> SessionLink.deliverStarts(AppHost.playbackService) != null
                && controller.getPlaybackState() != null && controller.getPlaybackState().getState() == PlaybackStateCompat.STATE_PLAYING
                && episode.equals(controller.getMetadata().getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)), 30000));
    }
}
