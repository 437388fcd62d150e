/*
 * Checks how MediaItemFactory builds CachedItem objects for the media browser: static folders from
 * StaticNode values (a browsable item with a resource title and a local drawable icon), dynamic
 * items with their sibling list, and bare metadata when there is no icon. The factory keeps its
 * items in a static cache that outlives a single test, so clearItemCache empties it before each
 * test and no test depends on another's order.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.browse.DynamicNode;
import app.browse.NodeType;
import app.browse.StaticNode;
import app.cache.CachedItem;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;

/**
 * Job 9, the car browser's static folders: each static node becomes a browsable item whose media id
 * is the node id, with its title from the resources and a local icon; built once, then cached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class MediaItemFactoryTest {

    /**
     * The package name that the factory writes into its android.resource icon URIs; the expected
     * URIs are built from it, so it must match what the test passes to the factory.
     */
    private static final String PACKAGE = "de.calteto.getpodcast";

    @Before
    public void clearItemCache() {
        // the item cache is static and lives as long as the process: each test starts without it
        MediaItemFactory.cache.clear();
    }

    @Test
    public void topStationsFolderIsABrowsableItemWithCountLocationAndIcon() {
        Application app = RuntimeEnvironment.getApplication();

        // The last argument is the location, which the factory formats into the folder's title.
        CachedItem cached = MediaItemFactory.createStaticItem(StaticNode.STATION_TOP, app, PACKAGE, "Germany");

        MediaBrowserCompat.MediaItem item = cached.toMediaItem();
        assertEquals("STATICNODE_STATION_TOP", item.getMediaId());
        // The expected title is the resource string formatted with the count 10 and the location,
        // so a top-stations folder for "Germany" is titled with both 10 and "Germany".
        assertEquals(app.getString(de.calteto.getpodcast.R.string.list_title_default_stations_top, 10, "Germany"),
                String.valueOf(item.getDescription().getTitle()));
        assertTrue(item.isBrowsable());
        assertFalse(item.isPlayable());
        // The icon is a local drawable, not a remote image, and the same URI must appear both as
        // the metadata's art URI and as the description's icon URI.
        assertEquals("android.resource://" + PACKAGE + "/drawable/ic_radio_grey",
                cached.metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
        assertEquals(Uri.parse("android.resource://" + PACKAGE + "/drawable/ic_radio_grey"),
                item.getDescription().getIconUri());
    }

    @Test
    public void aStaticFolderIsBuiltOnceAndKeepsItsFirstLocation() {
        Application app = RuntimeEnvironment.getApplication();

        CachedItem first = MediaItemFactory.createStaticItem(StaticNode.PODCAST_TOP, app, PACKAGE, "Austria");
        // A second request for the same node with another location returns the first, cached item,
        // so the cache is keyed by the node alone.
        CachedItem second = MediaItemFactory.createStaticItem(StaticNode.PODCAST_TOP, app, PACKAGE, "Switzerland");

        assertSame(first, second);
        // The title still holds the first location, "Austria", because the cached item is not
        // rebuilt for "Switzerland".
        assertTrue(String.valueOf(second.metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE)).contains("Austria"));
        assertEquals("android.resource://" + PACKAGE + "/drawable/ic_podcast_grey",
                second.metadata.getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI));
    }

    @Test
    public void anItemListedAgainInAnotherListTakesThatListAsItsSiblings() {
        DynamicNode node = new DynamicNode("episode-1", NodeType.EPISODE);
        MediaIdentifier id = new MediaIdentifier("episode-1", MediaType.EPISODE);
        // The first listing puts the episode under "Favourites"; the second call below passes the
        // same node and id but "Downloads" as the list.
        MediaItemFactory.toMediaItem(node, id, "https://host/episode-1.mp3", "Podcast", "Episode 1", "About it",
                "Favourites", null, "", false, true, false, 60);

        CachedItem again = MediaItemFactory.toMediaItem(node, id, "https://host/episode-1.mp3", "Podcast", "Episode 1",
                "About it", "Downloads", null, "", false, true, false, 60);

        // playing it queues the items of the list it was played from
        assertEquals("Downloads", again.extras.getString("siblingId"));
    }

    /**
     * A recommendation node is a StaticNode for which createStaticItem throws
     * IllegalArgumentException instead of building a folder.
     */
    @Test(expected = IllegalArgumentException.class)
    public void recommendationNodesHaveNoStaticItem() {
        MediaItemFactory.createStaticItem(StaticNode.PODCAST_RECOMMENDATION_1, RuntimeEnvironment.getApplication(),
                PACKAGE, "Germany");
    }

    @Test
    public void metadataWithoutIconHasNoArtAndIsNotDownloaded() {
        // With a null icon the metadata carries only the media id and title, with no art URI and a
        // download status of not downloaded.
        MediaMetadataCompat metadata = MediaItemFactory.buildMetadata(null, "station-1#STATION", "Station");

        assertEquals("station-1#STATION", metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID));
        assertEquals("Station", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals(MediaDescriptionCompat.STATUS_NOT_DOWNLOADED,
                metadata.getLong(MediaMetadataCompat.METADATA_KEY_DOWNLOAD_STATUS));
        assertNull(metadata.getString(MediaMetadataCompat.METADATA_KEY_ART_URI));
    }
}
