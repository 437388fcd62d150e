package apiserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The API stand-in answers from its data file, computing each answer from the request.
 */
public class ApiServerTest {

    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(0, new File(ApiServer.DEFAULT_DATA_FILE));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private HttpURLConnection open(String pathAndQuery) throws IOException {
        return (HttpURLConnection) new URL("http://localhost:" + server.getPort() + pathAndQuery).openConnection();
    }

    private String get(String pathAndQuery) throws IOException {
        HttpURLConnection connection = open(pathAndQuery);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void searchPagesThroughMatchingStations() throws IOException {
        JsonObject first = JsonParser.parseString(get("/stations/search?query=rock&count=1&offset=0")).getAsJsonObject();
        JsonObject second = JsonParser.parseString(get("/stations/search?query=rock&count=1&offset=1")).getAsJsonObject();
        assertEquals(2, first.get("totalCount").getAsInt());
        assertEquals(1, first.getAsJsonArray("playables").size());
        String a = first.getAsJsonArray("playables").get(0).getAsJsonObject().get("id").getAsString();
        String b = second.getAsJsonArray("playables").get(0).getAsJsonObject().get("id").getAsString();
        assertTrue(!a.equals(b));
        assertEquals("STATION", first.getAsJsonArray("playables").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void episodesOfAPodcastComeNewestFirstWithMediaOnThisServer() throws IOException {
        JsonObject list = JsonParser.parseString(get("/podcasts/episodes/by-podcast-ids?podcastIds=history-bites&count=10&offset=0")).getAsJsonObject();
        JsonArray episodes = list.getAsJsonArray("episodes");
        assertEquals(3, episodes.size());
        long newest = episodes.get(0).getAsJsonObject().get("publishDate").getAsLong();
        long oldest = episodes.get(2).getAsJsonObject().get("publishDate").getAsLong();
        assertTrue(newest > oldest);
        String url = episodes.get(0).getAsJsonObject().get("url").getAsString();
        assertTrue(url.startsWith("http://localhost:" + server.getPort() + "/media/"));
        HttpURLConnection media = (HttpURLConnection) new URL(url + "?seconds=1").openConnection();
        assertEquals(200, media.getResponseCode());
        assertEquals("audio/wav", media.getContentType());
    }

    @Test
    public void unknownPathIsNotFound() throws IOException {
        assertEquals(404, open("/stations/unknown-endpoint").getResponseCode());
    }
}
