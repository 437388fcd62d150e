/*
 * Starts a local ApiServer once for the class and builds a Retrofit client with a Gson converter
 * aimed at the port the server reports. RadioNetApi methods are then called synchronously through
 * execute(). Each test reads the decoded body and compares fields with the records in the server's
 * default data file, so the expected ids and counts depend on that file. Both fields are static
 * and shared by all tests; stop shuts the server down after the last test.
 */
package de.calteto.android.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import apiserver.ApiServer;

import com.google.gson.Gson;

import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.PlayableType;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** RadioNetApi through retrofit/gson against the API stand-in on a free local port. */
public class RadioNetApiTest {
    private static ApiServer server;
    private static RadioNetApi api;

    @BeforeClass
    public static void start() throws Exception {
        // Port 0 lets the system choose a free port, so the base URL below has to be built from
        // getPort.
        server = ApiServer.start(0, new File(ApiServer.DEFAULT_DATA_FILE));
        // Retrofit requires the base URL to end in "/", so that relative endpoint paths resolve
        // beneath it.
        api = new Retrofit.Builder().client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .baseUrl("http://localhost:" + server.getPort() + "/").build().create(RadioNetApi.class);
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    @Test
    public void stationDetailsCarryItsStream() throws Exception {
        List<PlayableEntity> stations = api.getStationDetails("nordwind-fm").execute().body();
        assertEquals(PlayableType.STATION, stations.get(0).getType());
        assertTrue(stations.get(0).getStreams().get(0).getUrl().endsWith("/media/nordwind-fm.wav"));
    }

    @Test
    public void listByNameIsPaged() throws Exception {
        // Requests a page of size 3 at offset 0. The expected first element "alpenwelle" ties this
        // check to the order in the data file.
        PlayableListEntity top = api.getStationsByName("STATIONS_TOP", 3, 0, null).execute().body();
        assertEquals(3, top.getElements().size());
        assertEquals("alpenwelle", top.getElements().get(0).getId());
    }

    @Test
    public void podcastSearchFindsByQuery() throws Exception {
        PlayableListEntity found = api.searchPodcasts("history", "English", 10, 0).execute().body();
        assertEquals("history-bites", found.getElements().get(0).getId());
    }

    @Test
    public void episodesOfAPodcastArePagedWithTheirTotal() throws Exception {
        // Asks for 2 episodes but expects a total of 3, so the total counts every episode of the
        // podcast, not just the returned page.
        EpisodeListEntity episodes = api.getEpisodesByPodcastIds("tech-im-alltag", 2, 0).execute().body();
        assertEquals(3, episodes.getTotalCount());
        assertEquals(2, episodes.getElements().size());
    }

    @Test
    public void tagsComeWithTheirSubCategories() throws Exception {
        Map<String, List<TagEntity>> tags = api.getStationTags().execute().body();
        // Gson decodes the map keyed by group name directly; this checks the first sub-category of
        // the second entry in "genres".
        assertEquals("Metal", tags.get("genres").get(1).getSubCategories().get(0).getId());
    }
}
