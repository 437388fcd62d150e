/*
 * Exercises two paths of MediaBrowseLoader. buildMediaItems turns a static node into its child
 * items, and observeFavorites reacts to a favourites resource for one category. Children come back
 * in a fixed order, and of the two folders checked, only the podcast folder's children carry the
 * browsable content-style hint. observeFavorites puts the category's favourites folder at the head
 * of the current list when the resource says true and leaves the list alone for false, not found
 * or loading; the tests check that true and not-found results mark the category in loader.loaders.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.media.MediaBrowserCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.data.FetchStatus;
import app.data.Resource;
import app.media.MediaItemFactory;

/**
 * Job 9, the car browser tree: a static folder lists its known children (podcast folders as grid
 * items), and a category's favourites entry leads its list once the user has favourites.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class MediaBrowseLoaderTest {

    @Before
    public void clearItemCache() {
        // the item cache is static and lives as long as the process: each test starts without it
        MediaItemFactory.cache.clear();
    }

    /**
     * A new loader on each call, so its completion map starts empty in every test.
     */
    private static MediaBrowseLoader loader() {
        return new MediaBrowseLoader(RuntimeEnvironment.getApplication(), "de.calteto.getpodcast", "Germany",
                null, null, null, null, null, new HashMap<>(), new HashMap<>());
    }

    /**
     * Builds a mediator that already holds a single playable item with the given media id, so the
     * tests can see whether an item is put before it.
     */
    private static MediatorLiveData<List<MediaBrowserCompat.MediaItem>> listWith(String mediaId) {
        MediatorLiveData<List<MediaBrowserCompat.MediaItem>> list = new MediatorLiveData<>();
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        items.add(new MediaBrowserCompat.MediaItem(
                new android.support.v4.media.MediaDescriptionCompat.Builder().setMediaId(mediaId).build(),
                MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
        list.setValue(items);
        return list;
    }

    @Test
    public void podcastFolderListsItsChildrenInOrderAsGridItems() {
        List<MediaBrowserCompat.MediaItem> items = loader().buildMediaItems(StaticNode.PODCAST);

        // PODCAST has three children, in the order local, trend, top.
        assertEquals(3, items.size());
        assertEquals(StaticNode.PODCAST_LOCAL.getNodeId(), items.get(0).getMediaId());
        assertEquals(StaticNode.PODCAST_TREND.getNodeId(), items.get(1).getMediaId());
        assertEquals(StaticNode.PODCAST_TOP.getNodeId(), items.get(2).getMediaId());
        for (MediaBrowserCompat.MediaItem item : items) {
            assertTrue(item.isBrowsable());
            // Every podcast child carries the browsable content-style hint with the value 2, which
            // the test expects for grid items.
            assertEquals(2, item.getDescription().getExtras().getInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"));
        }
    }

    @Test
    public void stationFolderChildrenCarryNoGridHint() {
        List<MediaBrowserCompat.MediaItem> items = loader().buildMediaItems(StaticNode.STATION);

        // STATION has two children with local first; the test checks that the first child lacks
        // the hint key altogether, not merely that it is zero.
        assertEquals(2, items.size());
        assertEquals(StaticNode.STATION_LOCAL.getNodeId(), items.get(0).getMediaId());
        assertFalse(items.get(0).getDescription().getExtras()
                .containsKey("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT"));
    }

    @Test
    public void existingStationFavoritesPutTheFavoritesFolderFirst() {
        MediaBrowseLoader loader = loader();
        MediatorLiveData<List<MediaBrowserCompat.MediaItem>> list = listWith("station-1#STATION");
        MutableLiveData<Resource<Boolean>> source = new MutableLiveData<>();
        // The source is registered on the mediator with a callback that does nothing, so
        // observeFavorites works with a source that is attached to the list.
        list.addSource(source, value -> { });

        // A true favourites flag puts the station favourites folder at index 0 and shifts the
        // existing item to index 1.
        loader.observeFavorites(list, source, new Resource<>(FetchStatus.UPDATED, true), MediaCategory.FAVORITES_STATION);

        assertEquals(2, list.getValue().size());
        assertEquals(StaticNode.FAVORITE_STATIONS.getNodeId(), list.getValue().get(0).getMediaId());
        assertEquals("station-1#STATION", list.getValue().get(1).getMediaId());
        assertSame(Boolean.TRUE, loader.loaders.get(MediaCategory.FAVORITES_STATION));
    }

    @Test
    public void noFavoritesOrNotFoundLeaveTheListAsItIsButFinishTheCategory() {
        MediaBrowseLoader loader = loader();
        MediatorLiveData<List<MediaBrowserCompat.MediaItem>> list = listWith("episode-1#EPISODE");

        // A cached false means there are no favourites, so the list keeps its single item.
        loader.observeFavorites(list, new MutableLiveData<>(), new Resource<>(FetchStatus.CACHED, false),
                MediaCategory.FAVORITES_STATION);
        assertEquals(1, list.getValue().size());

        // Not found also leaves the list alone, but the podcast favourites category is still
        // marked.
        loader.observeFavorites(list, new MutableLiveData<>(), Resource.notFound(), MediaCategory.FAVORITES_PODCAST);
        assertEquals(1, list.getValue().size());
        assertSame(Boolean.TRUE, loader.loaders.get(MediaCategory.FAVORITES_PODCAST));

        // still loading: nothing is decided yet
        loader.observeFavorites(list, new MutableLiveData<>(), new Resource<>(FetchStatus.LOADING, null),
                MediaCategory.FAVORITES_STATION);
        assertEquals(1, list.getValue().size());
    }
}
