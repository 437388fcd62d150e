/*
 * Feeds highlight resources to a HighlightsChangeObserver bound to a loader, a mediator list and
 * its source, then checks the mediator's list and the loader's per-category completion map. Before
 * each test the list holds one browsable static node, so appended containers must come after it. A
 * delivered list or a not-found result marks MediaCategory.HIGHLIGHTS in loader.loaders, while a
 * LOADING result leaves the category unmarked and the list unchanged.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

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
import de.calteto.android.domain.models.firebase.Highlight;

/**
 * Job 9, the car browser's station root: the remote highlights become browsable containers
 * ("HIGHLIGHT_CONTAINER#id", grouped under the highlights title) after the items already listed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class HighlightsChangeObserverTest {

    private final MediaBrowseLoader loader = new MediaBrowseLoader(RuntimeEnvironment.getApplication(),
            "de.calteto.getpodcast", "Germany", null, null, null, null, null, new HashMap<>(), new HashMap<>());
    private final MediatorLiveData<List<MediaBrowserCompat.MediaItem>> list = new MediatorLiveData<>();
    private final MutableLiveData<Resource<List<Highlight>>> source = new MutableLiveData<>();

    @Before
    public void setUp() {
        // the item cache is static and lives as long as the process: each test starts without it
        MediaItemFactory.cache.clear();
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        items.add(new MediaBrowserCompat.MediaItem(
                new MediaDescriptionCompat.Builder().setMediaId("STATICNODE_FAVORITE_STATIONS").build(),
                MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
        list.setValue(items);
        // The source is attached to the mediator with a callback that does nothing, so only the
        // observer under test acts on the values.
        list.addSource(source, value -> { });
    }

    @Test
    public void highlightsAreAppendedAsGroupedContainers() {
        // The highlight with an empty id is dropped: three highlights go in and two containers
        // come out, so the list grows from one item to three.
        List<Highlight> highlights = List.of(new Highlight("rock", "Rock"), new Highlight("", "No id"),
                new Highlight("news", "News"));

        new HighlightsChangeObserver(loader, list, source, 1)
                .onChanged(new Resource<>(FetchStatus.UPDATED, highlights));

        List<MediaBrowserCompat.MediaItem> items = list.getValue();
        assertEquals(3, items.size());
        assertEquals("STATICNODE_FAVORITE_STATIONS", items.get(0).getMediaId());
        assertEquals("HIGHLIGHT_CONTAINER#rock", items.get(1).getMediaId());
        assertEquals("Rock", String.valueOf(items.get(1).getDescription().getTitle()));
        assertEquals("HIGHLIGHT_CONTAINER#news", items.get(2).getMediaId());
        // Containers are flagged browsable and not playable, so a browser can open them but not
        // play them.
        assertTrue(items.get(2).isBrowsable());
        assertFalse(items.get(2).isPlayable());
        // The expected group title is read from the app's resources rather than written out, so it
        // matches whatever string the build carries.
        String groupTitle = RuntimeEnvironment.getApplication().getString(de.calteto.getpodcast.R.string.group_name_highlights);
        assertEquals(groupTitle, items.get(1).getDescription().getExtras()
                .getString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT"));
        // assertSame holds because boxing true yields the cached Boolean.TRUE instance; a null
        // entry means the category has not finished, as the loading test shows.
        assertSame(Boolean.TRUE, loader.loaders.get(MediaCategory.HIGHLIGHTS));
    }

    @Test
    public void noHighlightsFinishesTheCategoryWithTheListUnchanged() {
        // Not found still counts as finished: nothing is appended, yet the category is marked.
        new HighlightsChangeObserver(loader, list, source, 1).onChanged(Resource.notFound());

        assertEquals(1, list.getValue().size());
        assertSame(Boolean.TRUE, loader.loaders.get(MediaCategory.HIGHLIGHTS));
    }

    @Test
    public void loadingHighlightsKeepWaiting() {
        new HighlightsChangeObserver(loader, list, source, 1).onChanged(new Resource<>(FetchStatus.LOADING, null));

        assertEquals(1, list.getValue().size());
        assertEquals(null, loader.loaders.get(MediaCategory.HIGHLIGHTS));
    }
}
