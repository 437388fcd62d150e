/*
 * Gives each repository test a fresh data layer. One API server is started per test class on a
 * free port. Before each test an in-memory Room database, preferences, a StateHolder, the three
 * data sources and the timeout rule are built, and the database is closed after the test. Retrofit
 * clients point at the server's actual port, so api works only after start has run. await lets a
 * test block on LiveData by idling the Robolectric main looper until a predicate holds.
 */
package de.calteto.android.data.repositories;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import apiserver.ApiServer;

import app.state.StateHolder;

import com.google.gson.Gson;

import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.datasources.DatabaseDataSource;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.rulesets.TimeoutRuleBase;

import java.io.File;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The data layer as the DI graph joins it, for the repository tests: Room in memory and the API stand-in on a port of its own. */
public abstract class RepositoryTestBase {
    /**
     * Static so that one server serves every test of a class; start sets it, and api and stop read
     * it.
     */
    private static ApiServer server;
    protected AppDatabase db;
    protected PreferenceRepository preferences;
    protected StateHolder state;
    protected DatabaseDataSource database;
    protected RadioNetworkDataSource network;
    protected MemoryCacheSource memory;
    protected TimeoutRuleBase timeout;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the server pick a free port, which getPort reads back when clients are
        // built, so no fixed port is needed.
        server = ApiServer.start(0, new File(ApiServer.DEFAULT_DATA_FILE));
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    protected static <T> T api(Class<T> type) {
        return api(type, new OkHttpClient());
    }

    protected static <T> T api(Class<T> type, OkHttpClient client) {
        // The base URL ends in a slash so that Retrofit can resolve relative endpoint paths
        // against it.
        return new Retrofit.Builder().client(client).addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl("http://localhost:" + server.getPort() + "/").build().create(type);
    }

    @Before
    public void open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Being in memory, each test starts with empty tables and nothing outlives close.
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).build();
        preferences = new PreferenceRepository(app, new Gson());
        state = new StateHolder(preferences);
        // The same StateHolder instance is handed to the database, network and memory sources
        // alike.
        database = new DatabaseDataSource(db.getPlayableDao(), db.getEpisodeDao(), db.getTagDao(), db.getRecommendationDao(),
                db.getStateDao(), state, db.getSongDao(), db.getSearchTermsDao(), db.getAlarmClockDao());
        network = new RadioNetworkDataSource(api(RadioNetApi.class), state);
        memory = new MemoryCacheSource(state);
        timeout = new TimeoutRuleBase(preferences);
    }

    @After
    public void close() {
        db.close();
    }

    /** Observes the live data, idling the main looper, until a value passes the test or five seconds are over; returns the last value. */
    protected static Object await(LiveData<?> live, Predicate<Object> done) throws InterruptedException {
        // A one-element array holds the latest value because the lambda cannot assign a local
        // variable.
        Object[] last = new Object[1];
        live.observeForever(value -> last[0] = value);
        // 200 rounds of 25 ms give the five-second limit. A null value never counts as done. If
        // the limit passes, the last value seen, possibly null, is returned for the caller's
        // assertions to reject.
        for (int i = 0; i < 200 && (last[0] == null || !done.test(last[0])); i++) {
            // Idling the main looper lets pending main-thread work run, including LiveData
            // deliveries to the observer.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return last[0];
    }
}
