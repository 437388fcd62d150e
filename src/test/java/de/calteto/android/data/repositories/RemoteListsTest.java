package de.calteto.android.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import apiserver.ApiServer;

import app.data.FetchStatus;
import app.data.Location2;
import app.data.Resource;
import app.state.StateHolder;

import com.google.gson.Gson;

import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.datasources.RemoteConfigManager;
import de.calteto.android.data.mappers.HighlightsMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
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
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The home modules fed by the remote config (job 3): the podcast teaser carousel and the highlights, whose stations
 * ExternalListRepository loads from the API stand-in into the database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteListsTest {
    private static final String CONFIG = "{"
            + "\"teaser_carousel\": {\"headline\": \"Neu\", \"pagingIntervalSeconds\": 5,"
            + " \"items\": [{\"headline\": \"Geschichte\", \"playableId\": \"history-bites\"}, {\"headline\": \"ohne Ziel\"}],"
            + " \"buttonTargetType\": \"PODCAST\", \"buttonTargetId\": \"history-bites\"},"
            + "\"highlights_home\": ["
            + " {\"name\": \"Sommer\", \"systemName\": \"summer\", \"stations\": [\"nordwind-fm\", \"alpenwelle\"]},"
            + " {\"name\": \"Vorbei\", \"systemName\": \"gone\", \"stations\": [\"city-talk\"], \"expirationDate\": \"2020-01-01T00:00:00Z\"}]"
            + "}";

    private static ApiServer server;
    private File config;
    private AppDatabase db;
    private ExternalListRepository repository;

    @BeforeClass
    public static void start() throws Exception {
        server = ApiServer.start(0, new File(ApiServer.DEFAULT_DATA_FILE));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Before
    public void open() throws Exception {
        config = app.host.AppHost.remoteConfig(CONFIG);

        Application app = RuntimeEnvironment.getApplication();
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build();
        PreferenceRepository preferences = new PreferenceRepository(app, new Gson());
        StateHolder state = new StateHolder(preferences);
        DatabaseDataSource database = new DatabaseDataSource(db.getPlayableDao(), db.getEpisodeDao(), db.getTagDao(),
                db.getRecommendationDao(), db.getStateDao(), state, db.getSongDao(), db.getSearchTermsDao(), db.getAlarmClockDao());
        RadioNetApi api = new Retrofit.Builder().client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl("http://localhost:" + server.getPort() + "/").build().create(RadioNetApi.class);
        RadioNetworkDataSource network = new RadioNetworkDataSource(api, state);
        TimeoutRuleBase timeout = new TimeoutRuleBase(preferences);
        repository = new ExternalListRepository(database, network, new HighlightsMapper(), new PlayableMapper(),
                new TagRepository(database, network, new TagMapper(), new PlayableMapper(), timeout), preferences, timeout);
    }

    @After
    public void close() {
        RemoteConfigManager.INSTANCE.destroy();
        app.host.AppHost.noRemoteConfig(config);
        db.close();
    }

    private static Object await(LiveData<?> live, Predicate<Object> done) throws InterruptedException {
        Object[] last = new Object[1];
        live.observeForever(value -> last[0] = value);
        for (int i = 0; i < 200 && (last[0] == null || !done.test(last[0])); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return last[0];
    }

    private static boolean loaded(Object value) {
        return value instanceof Resource && ((Resource) value).status == FetchStatus.UPDATED && ((Resource) value).data instanceof Collection
                && !((Collection<?>) ((Resource) value).data).isEmpty();
    }

    @Test
    public void teaserCarouselKeepsItemsWithAPlayableAndItsButtonTarget() throws Exception {
        TeaserCarouselConfig teaser = (TeaserCarouselConfig) await(repository.fetchPodcastTeaserCarousel(), value -> true);
        assertEquals("Neu", teaser.getHeadline());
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
        assertEquals(List.of("summer"), names);

        Object stations = await(repository.fetchHighlightList(new FirebaseListSystemName("summer"), 10, DisplayType.LIST),
                value -> value instanceof Resource && ((Resource) value).data instanceof Collection
                        && ((Collection<?>) ((Resource) value).data).size() == 2);
        List<String> ids = new ArrayList<>();
        for (Object item : (Collection<?>) ((Resource) stations).data) {
            ids.add(((Playable) item).getId());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.containsAll(List.of("nordwind-fm", "alpenwelle")));
    }
}
