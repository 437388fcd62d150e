/*
 * Drives two default-list observers that share one loader and one mediator, feeding resources
 * straight to onChanged and checking which resource the mediator ends up holding. The observer
 * built with 0 receives recent items and the one built with 1 receives top items. Whichever side
 * reports second settles the list, and the loader's topList and defaultList fields carry what the
 * first side left behind. The tests expect the handoff field in play to be null again once a list
 * is published.
 */
package app.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import app.data.FetchStatus;
import app.data.Resource;

/**
 * Job 9, the car browser's default list: the recently played items when there are any, else the
 * top list, else "not found".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public final class DefaultListObserverTest {

    /**
     * JUnit builds a new test instance for each method, so every test starts with a fresh loader
     * whose handoff fields are empty; only its topList and defaultList fields are read here.
     */
    private final MediaBrowseLoader loader = new MediaBrowseLoader(RuntimeEnvironment.getApplication(),
            "de.calteto.getpodcast", "Germany", null, null, null, null, null, new HashMap<>(), new HashMap<>());
    private final MediatorLiveData<Resource> list = new MediatorLiveData<>();
    private final DefaultListObserver recent = new DefaultListObserver(loader, list, 0);
    private final DefaultListObserver top = new DefaultListObserver(loader, list, 1);

    @Test
    public void recentItemsWinAndResetTheHandoff() {
        Resource<List<String>> recentItems = new Resource<>(FetchStatus.UPDATED, List.of("station-1#STATION"));

        recent.onChanged(recentItems);

        assertSame(recentItems, list.getValue());
        assertNull(loader.topList);
        assertNull(loader.defaultList);
    }

    @Test
    public void withoutRecentItemsTheTopListIsPublished() {
        // An empty recent list that is only cached publishes nothing yet, so the decision is left
        // to the top list.
        recent.onChanged(new Resource<>(FetchStatus.CACHED, Collections.emptyList()));
        assertNull(list.getValue());

        Resource<List<String>> topItems = new Resource<>(FetchStatus.UPDATED, List.of("station-9#STATION"));
        top.onChanged(topItems);

        assertSame(topItems, list.getValue());
        assertNull(loader.topList);
    }

    @Test
    public void topItemsArrivingFirstArePublishedOnceRecentResolvesEmpty() {
        top.onChanged(new Resource<>(FetchStatus.UPDATED, List.of("station-9#STATION")));
        assertNull(list.getValue());

        recent.onChanged(new Resource<>(FetchStatus.CACHED, Collections.emptyList()));

        assertEquals(List.of("station-9#STATION"), list.getValue().data);
        assertNull(loader.defaultList);
    }

    @Test
    public void noRecentAndNoTopItemsIsNotFound() {
        // A not-found top list publishes nothing, but leaves an empty list in defaultList as the
        // state that the recent result is then combined with.
        top.onChanged(Resource.notFound());
        assertNull(list.getValue());
        assertEquals(Collections.emptyList(), loader.defaultList);

        recent.onChanged(Resource.notFound());

        // With both sides empty the mediator gets a NOT_FOUND resource, and the empty-list marker
        // is cleared again.
        assertEquals(FetchStatus.NOT_FOUND, list.getValue().status);
        assertNull(loader.defaultList);
    }

    @Test
    public void loadingChangesNothing() {
        // LOADING from either side is ignored, leaving no value and no handoff state behind.
        recent.onChanged(new Resource<>(FetchStatus.LOADING, null));
        top.onChanged(new Resource<>(FetchStatus.LOADING, null));

        assertNull(list.getValue());
        assertNull(loader.topList);
        assertNull(loader.defaultList);
    }
}
