/*
 * Tests ExternalListRepository against a remote configuration that AppHost.remoteConfig supplies
 * as JSON text before each test and removes after it. The teaser test expects the carousel
 * headline and button target read as configured, and the item without a playableId dropped. The
 * highlights test expects the expired entry left out. It then asks for the remaining highlight's
 * station list and waits until both configured station ids come back as Playables.
 */
package de.calteto.android.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.data.FetchStatus;
import app.data.Location2;
import app.data.Resource;

import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.mappers.HighlightsMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FirebaseListSystemName;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.TeaserCarouselConfig;
import de.calteto.android.domain.models.TeaserCarouselItem;
import de.calteto.android.domain.models.firebase.Highlight;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The home modules fed by the remote config (job 3): the podcast teaser carousel and the highlights, whose stations
 * ExternalListRepository loads from the API stand-in into the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteListsTest extends RepositoryTestBase {
    /**
     * Two carousel items, only the first of which has a playableId, and two highlights, the second
     * of which has an expiration time in the past.
     */
    private static final String CONFIG = "{"
            + "\"teaser_carousel\": {\"headline\": \"Neu\", \"pagingIntervalSeconds\": 5,"
            + " \"items\": [{\"headline\": \"Geschichte\", \"playableId\": \"history-bites\"}, {\"headline\": \"ohne Ziel\"}],"
            + " \"buttonTargetType\": \"PODCAST\", \"buttonTargetId\": \"history-bites\"},"
            + "\"highlights_home\": ["
            + " {\"name\": \"Sommer\", \"systemName\": \"summer\", \"stations\": [\"nordwind-fm\", \"alpenwelle\"]},"
            + " {\"name\": \"Vorbei\", \"systemName\": \"gone\", \"stations\": [\"city-talk\"], \"expirationDate\": \"2020-01-01T00:00:00Z\"}]"
            + "}";

    private File config;
    private ExternalListRepository repository;

    @Before
    public void openRepository() throws Exception {
        // The returned File is kept so that dropConfig can hand it back for removal.
        config = app.host.AppHost.remoteConfig(CONFIG);
        // The TagRepository and this repository share the base class's database, network source,
        // preferences and timeout rules.
        repository = new ExternalListRepository(database, network, new HighlightsMapper(), new PlayableMapper(),
                new TagRepository(database, network, new TagMapper(), new PlayableMapper(), timeout), preferences, timeout);
    }

    @After
    public void dropConfig() {
        // INSTANCE is shared by every test in the JVM, so destroying it here keeps one test's
        // configuration from reaching the next.
        RemoteConfigManager.INSTANCE.destroy();
        app.host.AppHost.noRemoteConfig(config);
    }

    /**
     * Accepts only an UPDATED Resource holding a non-empty collection, so a cached or still-empty
     * value keeps await waiting.
     */
    private static boolean loaded(Object value) {
        return value instanceof Resource && ((Resource) value).status == FetchStatus.UPDATED && ((Resource) value).data instanceof Collection
                && !((Collection<?>) ((Resource) value).data).isEmpty();
    }

    @Test
    public void teaserCarouselKeepsItemsWithAPlayableAndItsButtonTarget() throws Exception {
        // The predicate accepts the first value delivered, whatever it is.
        TeaserCarouselConfig teaser = (TeaserCarouselConfig) await(repository.fetchPodcastTeaserCarousel(), value -> true);
        assertEquals("Neu", teaser.getHeadline());
        // Of the two configured items, only the one that names a playable is expected to remain.
        assertEquals(1, teaser.getCarouselItems().size());
        TeaserCarouselItem item = teaser.getCarouselItems().get(0);
        assertEquals("history-bites", item.getPlayableId());
        assertEquals(PlayableType.PODCAST, teaser.getButtonTargetType());
        assertEquals("history-bites", teaser.getButtonTargetId());
    }

    @Test
    public void highlightsLeaveOutExpiredOnesAndLoadTheirStations() throws Exception {
        Object highlights = await(repository.getHighlightsUpdates(Location2.HOME), RemoteListsTest::loaded);
        assertTrue(loaded(highlights));
        List<String> names = new ArrayList<>();
        for (Object highlight : (Collection<?>) ((Resource) highlights).data) {
            names.add(((Highlight) highlight).getSystemName());
        }
        // "gone" expired in the past, so only "summer" is expected.
        assertEquals(List.of("summer"), names);

        // Waits for exactly two entries, matching the two station ids configured for "summer", so
        // earlier values with fewer entries are passed over.
        Object stations = await(repository.fetchHighlightList(new FirebaseListSystemName("summer"), 10, DisplayType.LIST),
                value -> value instanceof Resource && ((Resource) value).data instanceof Collection
                        && ((Collection<?>) ((Resource) value).data).size() == 2);
        List<String> ids = new ArrayList<>();
        for (Object item : (Collection<?>) ((Resource) stations).data) {
            ids.add(((Playable) item).getId());
        }
        assertEquals(2, ids.size());
        // containsAll is used because the order of the loaded stations is not checked.
        assertTrue(ids.containsAll(List.of("nordwind-fm", "alpenwelle")));
    }
}
