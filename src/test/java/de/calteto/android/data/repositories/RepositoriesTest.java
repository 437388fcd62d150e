/*
 * Builds each repository by hand from the base class's in-memory Room database, network source,
 * memory cache, preferences and timeout rules, then uses await to wait for its LiveData to reach a
 * loaded value. Besides plain loading of stations, episodes, tags, search results and playlists,
 * several tests recreate timing races. They use either an OkHttp interceptor that delays each
 * response or a task executor that delays posts from worker threads to the main thread. They check
 * that a list is neither reported NOT_FOUND too early nor left without its final UPDATED result.
 * Tests that replace the executor restore it in a finally block.
 */
package de.calteto.android.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.preference.PreferenceManager;
import androidx.room.Room;

import app.data.FetchStatus;
import app.data.Resource;
import app.state.StateHolder;

import de.calteto.android.data.api.ExternalApi;
import de.calteto.android.data.api.RadioNetApi;
import de.calteto.android.data.datasources.ExternalNetworkDataSource;
import de.calteto.android.data.datasources.RadioNetworkDataSource;
import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.data.rulesets.UserStateRules;
import de.calteto.android.domain.consts.MediaIdentifier;
import de.calteto.android.domain.consts.MediaType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SearchType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.StreamData;
import de.calteto.android.domain.models.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The repositories as the DI graph joins them: Room in memory, the API stand-in, results through LiveData. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoriesTest extends RepositoryTestBase {
    /** Posts from the repository's worker threads reach the main thread late, as on a busy device; setDelegate(null) ends it. */
    private static void slowWorkerPosts() {
        // Replaces, for the whole process, the executor that LiveData.postValue uses to reach the
        // main thread, which is why callers reset it with setDelegate(null).
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void postToMainThread(Runnable runnable) {
                // Only threads named "pool-…", the default naming of threads from Executors'
                // default factory, are slowed, so posts from any other thread pass through at
                // once.
                if (Thread.currentThread().getName().startsWith("pool-")) {
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag so that callers can still see it; the post
                        // then goes ahead without the delay.
                        Thread.currentThread().interrupt();
                    }
                }
                super.postToMainThread(runnable);
            }
        });
    }

    /**
     * A non-Resource value counts as loaded when it is not null. A Resource counts only when it is
     * UPDATED or CACHED with data that is not an empty collection, so CACHED with an empty list is
     * not loaded.
     */
    private static boolean loaded(Object value) {
        if (!(value instanceof Resource)) {
            return value != null;
        }
        Resource resource = (Resource) value;
        return (resource.status == FetchStatus.UPDATED || resource.status == FetchStatus.CACHED) && resource.data != null
                && !(resource.data instanceof Collection && ((Collection<?>) resource.data).isEmpty());
    }

    /** Interests stored without a sub-categories field (Gson leaves null fields out) read back with none. */
    @Test
    public void interestsStoredWithoutSubcategoriesReadBack() {
        // commit writes synchronously, so the stored JSON is in place before getUserInterests
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(PreferenceRepository.KEY_USER_INTERESTS,
                        "[{\"systemName\":\"STATION_GENRE_ROCK\",\"type\":\"STATION_GENRE\",\"name\":\"Rock\",\"slug\":\"rock\"}]")
                .commit();
        // The stored JSON has no subCategories key, and the test expects getSubCategories to give
        // an empty list, not null, for the tag read from it.
        Set<Tag> interests = preferences.getUserInterests();
        assertEquals(1, interests.size());
        assertEquals(Collections.emptyList(), interests.iterator().next().getSubCategories());
    }

    @Test
    public void topStationsLoadFromTheApiThroughTheDatabase() throws Exception {
        StationRepository repository = new StationRepository(database, network, memory, new PlayableMapper(), timeout);
        // loaded demands a non-empty list, so at least one of the up to 5 requested stations must
        // have come back through the database.
        assertTrue(loaded(await(repository.fetchTopStations(5), RepositoriesTest::loaded)));
    }

    @Test
    public void episodesOfAPodcastLoad() throws Exception {
        EpisodeRepository repository = new EpisodeRepository(database, network, memory,
                new EpisodeMapper(new UserStateRules(preferences)), timeout, preferences);
        // Any non-empty episode list for the podcast, whether CACHED or UPDATED, passes.
        assertTrue(loaded(await(repository.fetchEpisodes(new PlayableIdentifier("history-bites", PlayableType.PODCAST), 10, true),
                RepositoriesTest::loaded)));
    }

    @Test
    public void tagsOfATypeLoadWithTheirSubcategories() throws Exception {
        TagRepository repository = new TagRepository(database, network, new TagMapper(), new PlayableMapper(), timeout);
        Object tags = await(repository.getTagsOfType(TagType.STATION_GENRE), RepositoriesTest::loaded);
        assertTrue(loaded(tags));
        // get throws if no tag has the system name "Rock", failing the test. Otherwise the tag's
        // first sub-category must be "Metal", so sub-categories have to arrive nested in their
        // tag.
        Tag rock = ((Collection<?>) ((Resource) tags).data).stream().map(Tag.class::cast)
                .filter(tag -> tag.getSystemName().equals("Rock")).findFirst().get();
        assertEquals("Metal", rock.getSubCategories().get(0).getSystemName());
    }

    /** A tag repository whose stand-in answers each request after the given delay, as a slow network does. */
    private TagRepository slowTagRepository(long delayMillis) {
        // Forces the in-memory database to be created now, before any delayed request starts.
        db.getOpenHelper().getWritableDatabase();
        OkHttpClient slow = new OkHttpClient.Builder().addInterceptor(chain -> {
            try {
                // Sleeping inside the interceptor delays each response by delayMillis. An
                // interrupt becomes an IOException, the checked exception an interceptor may
                // throw.
                Thread.sleep(delayMillis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        }).build();
        // A separate StateHolder and the slow client give this repository its own network source,
        // so only its requests are delayed.
        return new TagRepository(database, new RadioNetworkDataSource(api(RadioNetApi.class, slow),
                new StateHolder(preferences)), new TagMapper(), new PlayableMapper(), timeout);
    }

    @Test
    public void aTagWithoutPlayablesEndsNotFound() throws Exception {
        // The stand-in answers after the empty local list has loaded, as a slow network does.
        TagRepository repository = slowTagRepository(1500);
        LiveData<?> list = repository.getPlayablesByTag(
                new Tag("Polka", TagType.STATION_GENRE, "Polka", "polka", null, Collections.emptyList()), null, null);
        // The 100 ms sleep followed by idling the main looper delivers the empty local list well
        // before the 1500 ms response arrives.
        Thread.sleep(100);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // await skips LOADING values, and the first other status must be NOT_FOUND for a tag that
        // has no playables.
        Object last = await(list, value -> ((Resource) value).status != FetchStatus.LOADING);
        assertEquals(FetchStatus.NOT_FOUND, ((Resource) last).status);

        // asked again within the safety timeout, no request is made and the empty list still ends NOT_FOUND
        list = repository.getPlayablesByTag(new Tag("Polka", TagType.STATION_GENRE, "Polka", "polka", null, Collections.emptyList()), null, null);
        // The repeated request must also end NOT_FOUND rather than stay LOADING or turn up some
        // other status.
        assertEquals(FetchStatus.NOT_FOUND, ((Resource) await(list, value -> ((Resource) value).status != FetchStatus.LOADING)).status);
    }

    @Test
    public void aTagWhoseFetchEndsBeforeItsEmptyFirstPageIsNotNotFound() throws Exception {
        // The empty first local page loads while the slow fetch runs; the busy main thread takes the fetch's end
        // before that page's zero-items callback, which must not report the tag that the fetch found as not found.
        TagRepository repository = slowTagRepository(1000);
        LiveData<?> list = repository.getPlayablesByTag(
                new Tag("History", TagType.PODCAST_CATEGORY, "History", "history", null, Collections.emptyList()), null, null);
        Thread.sleep(100);
        // seen records every status in the order delivered, so a NOT_FOUND that a later value
        // replaces is still caught.
        List<FetchStatus> seen = new ArrayList<>();
        list.observeForever(value -> seen.add(((Resource) value).status));
        // 2.5 s is well past the 1 s delay, so the fetch has had time to end before the statuses
        // are checked.
        Thread.sleep(2500);
        assertTrue(loaded(await(list, RepositoriesTest::loaded)));
        // The recorded sequence is the failure message, which shows every status if NOT_FOUND
        // appears.
        assertFalse(seen.toString(), seen.contains(FetchStatus.NOT_FOUND));
    }

    @Test
    public void searchFindsStationsAndPodcasts() throws Exception {
        SearchRepository repository = new SearchRepository(database, network, new PlayableMapper(),
                new EpisodeMapper(new UserStateRules(preferences)), RuntimeEnvironment.getApplication().getResources(), timeout);
        // "nord" is expected to match at least one station and "history" at least one podcast.
        assertTrue(loaded(await(repository.searchStations("nord", 10), RepositoriesTest::loaded)));
        assertTrue(loaded(await(repository.searchPodcasts("history", null, 0L, 10), RepositoriesTest::loaded)));
    }

    @Test
    public void searchIsNotNotFoundBeforeItsFetchReportsLoading() throws Exception {
        // The empty first local page comes before the worker's LOADING: the search waits for its fetch.
        db.getOpenHelper().getWritableDatabase();
        // With worker posts held back 300 ms, the empty local page reaches the main thread before
        // the fetch's LOADING does.
        slowWorkerPosts();
        try {
            SearchRepository repository = new SearchRepository(database, network, new PlayableMapper(),
                    new EpisodeMapper(new UserStateRules(preferences)), RuntimeEnvironment.getApplication().getResources(), timeout);
            // await returns the first value that is not LOADING, and loaded fails if that value is
            // an empty or NOT_FOUND result.
            assertTrue(loaded(await(repository.searchStations("nord", 1), value -> ((Resource) value).status != FetchStatus.LOADING)));
        } finally {
            // Resetting the delegate in finally keeps the slowed executor from reaching later
            // tests, even when the assertion fails.
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    @Test
    public void searchAskedAgainWithinTheTimeoutEndsWithItsStoredList() throws Exception {
        // Asked again, the stored episodes come while the skipped fetch's end is still on its way (sent as CACHED):
        // that end sends them again as UPDATED, which the episodes tab shows.
        SearchRepository repository = new SearchRepository(database, network, new PlayableMapper(),
                new EpisodeMapper(new UserStateRules(preferences)), RuntimeEnvironment.getApplication().getResources(), timeout);
        // This first search runs without delayed posts, ends UPDATED, and stores the episodes that
        // the second search finds.
        assertTrue(loaded(await(repository.searchEpisodes("history", null, 0L), value -> ((Resource) value).status == FetchStatus.UPDATED)));
        slowWorkerPosts();
        try {
            // await waits for an UPDATED value, so an earlier CACHED value alone cannot end the
            // wait, and the UPDATED one must still hold the list.
            Object last = await(repository.searchEpisodes("history", null, 0L), value -> ((Resource) value).status == FetchStatus.UPDATED);
            assertEquals(FetchStatus.UPDATED, ((Resource) last).status);
            assertTrue(loaded(last));
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    @Test
    public void searchHeaderDoesNotHoldTheFoundPodcastsRequest() throws Exception {
        // Posts from the repository's worker threads are slowed, so the header resource, asked for first as the
        // All tab does, is still inside its refresh when the podcasts module starts its own.
        slowWorkerPosts();
        try {
            SearchRepository repository = new SearchRepository(database, network, new PlayableMapper(),
                    new EpisodeMapper(new UserStateRules(preferences)), RuntimeEnvironment.getApplication().getResources(), timeout);
            // The header result is never observed; only the refresh it starts matters here.
            repository.fetchSearchHeaderData("history", SearchType.SEARCH_PODCASTS, null, 0L);
            // The 100 ms pause lets the header's refresh begin before the podcast search is made.
            Thread.sleep(100);
            // A non-empty podcast list here shows that the podcast search finished even while the
            // header's refresh was still running.
            assertTrue(loaded(await(repository.searchPodcasts("history", null, 0L, 2), RepositoriesTest::loaded)));
        } finally {
            ArchTaskExecutor.getInstance().setDelegate(null);
        }
    }

    @Test
    public void stationStreamResolvesThroughItsPlaylist() throws Exception {
        PlayableRepository playables = new PlayableRepository(database, network, memory, new PlayableMapper(), timeout);
        // The station is loaded first so that its details are in the shared database when
        // PlaylistRepository is asked for it.
        await(playables.fetchFullPlayable(new PlayableIdentifier("harbour-classic", PlayableType.STATION)), RepositoriesTest::loaded);
        PlaylistRepository repository = new PlaylistRepository(new ExternalNetworkDataSource(api(ExternalApi.class)), database,
                timeout, preferences);
        // Any non-null value ends the wait, and loaded then checks that it holds stream data.
        assertTrue(loaded(await(repository.fetchPlaylistById(new MediaIdentifier("harbour-classic", MediaType.STATION)),
                value -> value != null)));
    }

    @Test
    public void aDebugStreamThatIsAPlaylistResolvesThroughIt() throws Exception {
        PlayableRepository playables = new PlayableRepository(database, network, memory, new PlayableMapper(), timeout);
        await(playables.fetchFullPlayable(new PlayableIdentifier("harbour-classic", PlayableType.STATION)), RepositoriesTest::loaded);
        PlaylistRepository repository = new PlaylistRepository(new ExternalNetworkDataSource(api(ExternalApi.class)), database,
                timeout, preferences);
        MediaIdentifier station = new MediaIdentifier("harbour-classic", MediaType.STATION);
        // The stream URI first resolved for the station, used below both to build the forced
        // stream and as the expected result.
        String stream = ((StreamData) ((Resource) await(repository.fetchPlaylistById(station), value -> value != null)).data)
                .getUri().toString();

        // the developer setting forces the station's playlist file as the stream
        preferences.setDebugStream(stream.replace(".wav", ".m3u"));
        Object forced = await(repository.fetchPlaylistById(station), value -> value != null);
        // The message includes the resolved value, so a failure shows what came back.
        assertTrue("forced playlist not resolved: " + forced, loaded(forced));
        assertEquals(stream, ((StreamData) ((Resource) forced).data).getUri().toString());
    }
}
