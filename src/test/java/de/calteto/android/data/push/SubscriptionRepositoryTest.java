/*
 * Tests the delayed sending of subscribed podcasts. The repositories share the base class's
 * database and preferences, and an OkHttp interceptor copies the body of every PUT into sent
 * before letting the request through. The first test loads a podcast so it is stored locally,
 * marks it subscribed, and calls sendSubscriberUpdate twice, three seconds apart. It expects
 * nothing sent until two seconds after the second call, then exactly one body naming the channel
 * and the podcast. The second test clears the channel id and expects no PUT at all.
 */
package de.calteto.android.data.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.data.Resource;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.datasources.MemoryCacheSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.repositories.PlayableRepository;
import de.calteto.android.data.repositories.RepositoryTestBase;
import de.calteto.android.data.rulesets.TimeoutRuleBase;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Subscribed podcasts are sent to the push backend (the API stand-in) for the stored channel, once per burst of
 * sendSubscriberUpdate calls, 5 s after the last one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SubscriptionRepositoryTest extends RepositoryTestBase {
    /**
     * A copy-on-write list, because the interceptor adds to it on OkHttp's thread while the test
     * thread reads it.
     */
    private final List<String> sent = new CopyOnWriteArrayList<>();
    private PlayableRepository playables;
    private SubscriptionRepository repository;

    @Before
    public void openRepository() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the repository is built; the first test expects this id as subscriberID in
        // the sent body.
        preferences.setAirshipChannelId("channel-1");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            // Only PUTs with a body are recorded, so the GET that loads the podcast detail does
            // not count as a send.
            if ("PUT".equals(request.method()) && request.body() != null) {
                // The body is copied into a Buffer and read as UTF-8 text, which the test later
                // parses as JSON.
                Buffer body = new Buffer();
                request.body().writeTo(body);
                sent.add(body.readUtf8());
            }
            return chain.proceed(request);
        }).build();
        RadioNetApi api = api(RadioNetApi.class, client);
        // Both repositories use the same client, so the podcast fetch and the subscriber update
        // pass through the same interceptor.
        playables = new PlayableRepository(database, new RadioNetworkDataSource(api, state), new MemoryCacheSource(state),
                new PlayableMapper(), new TimeoutRuleBase(preferences));
        repository = new SubscriptionRepository(app, database, new RadioNetworkDataSource(api, state), preferences,
                new TimeoutRuleBase(preferences));
    }

    /**
     * Advances the main looper's clock by duration, running delayed tasks that come due. It then
     * gives background threads about one second (40 × 25 ms) to post results, idling the looper
     * after each pause so those posts run.
     */
    private void runFor(Duration duration) throws InterruptedException {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(duration);
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void subscribedPodcastsAreSentOnceAfterTheLastUpdate() throws Exception {
        PlayableIdentifier podcast = new PlayableIdentifier("history-bites", PlayableType.PODCAST);
        LiveData<?> detail = playables.fetchFullPlayable(podcast);
        Object[] last = new Object[1];
        detail.observeForever(value -> last[0] = value);
        // Polls up to 200 times, 25 ms apart (about 5 s), until the detail delivers a Resource
        // with data, so the podcast is stored before it is marked subscribed.
        for (int i = 0; i < 200 && !(last[0] instanceof Resource && ((Resource) last[0]).data != null); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        playables.setSubscribedValue(podcast, true);

        repository.sendSubscriberUpdate();
        // After 3 s the second call restarts the 5 s wait. At 6 s in total, only 3 s have passed
        // since the last call, so nothing may have been sent yet.
        runFor(Duration.ofSeconds(3));
        repository.sendSubscriberUpdate();
        runFor(Duration.ofSeconds(3));
        assertTrue(sent.isEmpty());

        // Two more seconds make 5 s since the last call, so the delayed send comes due, and the
        // loop then waits up to 2 s for it to reach the interceptor.
        runFor(Duration.ofSeconds(2));
        for (int i = 0; i < 80 && sent.isEmpty(); i++) {
            Thread.sleep(25);
        }
        assertEquals(1, sent.size());
        JsonObject body = JsonParser.parseString(sent.get(0)).getAsJsonObject();
        assertEquals("channel-1", body.get("subscriberID").getAsString());
        // toString gives the compact JSON of the array, so this checks that the one subscribed id
        // is the only one sent.
        assertEquals("[\"history-bites\"]", body.get("podcastIDs").toString());
    }

    @Test
    public void nothingIsSentWithoutAChannelId() throws Exception {
        preferences.setAirshipChannelId(null);
        repository.sendSubscriberUpdate();
        // Six seconds is past the 5 s delay, and the extra half second leaves time for a request
        // to arrive, so an empty list shows none was made.
        runFor(Duration.ofSeconds(6));
        Thread.sleep(500);
        assertTrue(sent.isEmpty());
    }
}
