/*
 * Checks repository fetches end to end. Each test builds one repository from the data sources that
 * the base class opens fresh for every test. It then waits with await on the LiveData the
 * repository returns and asserts on the Resource it settles on. The loaded predicate does two
 * jobs: it is await's stop condition and the assertion that a result arrived. playableIds reduces
 * a loaded list to its playable ids for comparison. The not-found test uses its own predicate,
 * because a NOT_FOUND result carries no data and loaded would never pass.
 */
package de.calteto.android.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import app.data.FetchStatus;
import app.data.Resource;

import de.calteto.android.data.mappers.EpisodeMapper;
import de.calteto.android.data.mappers.PlayableMapper;
import de.calteto.android.data.mappers.TagMapper;
import de.calteto.android.data.rulesets.UserStateRules;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.TagType;
import de.calteto.android.domain.models.Episode;
import de.calteto.android.domain.models.Playable;
import de.calteto.android.domain.models.Song;
import de.calteto.android.domain.models.Tag;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Favourites, similar stations, a family's podcasts, songs, a genre's stations and an episode's detail through the repositories as the DI graph
 * joins them (Room in memory, the API stand-in); RepositoriesTest covers the lists, tags, search and streams.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryJobsTest extends RepositoryTestBase {
    /**
     * A value counts as loaded only if it is a Resource with status UPDATED or CACHED and non-null
     * data, and it is not an empty collection. A null or non-Resource value fails the instanceof
     * check. Because an empty list fails, await keeps polling while a list result is still empty.
     */
    private static boolean loaded(Object value) {
        if (!(value instanceof Resource)) {
            return false;
        }
        Resource resource = (Resource) value;
        return (resource.status == FetchStatus.UPDATED || resource.status == FetchStatus.CACHED) && resource.data != null
                && !(resource.data instanceof Collection && ((Collection<?>) resource.data).isEmpty());
    }

    /**
     * The value must be a Resource whose data is a Collection, or the casts throw
     * ClassCastException. Items that are not Playable are skipped rather than failing, and ids
     * keep the collection's iteration order.
     */
    private static List<String> playableIds(Object value) {
        List<String> ids = new ArrayList<>();
        for (Object item : (Collection<?>) ((Resource) value).data) {
            if (item instanceof Playable) {
                ids.add(((Playable) item).getId());
            }
        }
        return ids;
    }

    @Test
    public void aFavouriteStationIsListedWithTheFavourites() throws Exception {
        PlayableRepository playables = new PlayableRepository(database, network, memory, new PlayableMapper(), timeout);
        PlayableIdentifier station = new PlayableIdentifier("nordwind-jazz", PlayableType.STATION);
        // The full fetch must load, as asserted here, before the favourite flag is set for the
        // same identifier, so the flag goes on a station the repositories have already fetched.
        assertTrue(loaded(await(playables.fetchFullPlayable(station), RepositoryJobsTest::loaded)));
        playables.setFavoriteValue(station, true);
        // A second repository is built on the same database, network and memory sources, so the
        // favourite has to be visible through those shared sources.
        StationRepository stations = new StationRepository(database, network, memory, new PlayableMapper(), timeout);
        Object favourites = await(stations.fetchStationFavorites(DisplayType.LIST, 10), RepositoryJobsTest::loaded);
        assertTrue(loaded(favourites));
        // Exactly one id is expected, so any other station among the favourites fails this
        // equality.
        assertEquals(List.of("nordwind-jazz"), playableIds(favourites));
    }

    @Test
    public void similarStationsLeaveOutTheStationItself() throws Exception {
        StationRepository stations = new StationRepository(database, network, memory, new PlayableMapper(), timeout);
        Object similar = await(stations.fetchSimilarStations("nordwind-fm", DisplayType.LIST, 5), RepositoryJobsTest::loaded);
        assertTrue(loaded(similar));
        // loaded already rejects an empty list, but playableIds drops non-Playable items, so
        // emptiness is checked again on the ids themselves.
        assertFalse(playableIds(similar).isEmpty());
        assertFalse(playableIds(similar).contains("nordwind-fm"));
    }

    @Test
    public void podcastsOfAStationsFamilyLoad() throws Exception {
        PodcastRepository podcasts = new PodcastRepository(database, network, memory, new PlayableMapper(), timeout);
        Object family = await(podcasts.fetchPodcastsOfFamilies(Set.of("nordwind"), DisplayType.LIST, 5),
                RepositoryJobsTest::loaded);
        assertTrue(loaded(family));
        // The single family given must yield exactly this one podcast id.
        assertEquals(List.of("tech-im-alltag"), playableIds(family));
    }

    @Test
    public void songsOfAStationAreTheStationsOwn() throws Exception {
        MediaItemRepository songs = new MediaItemRepository(database, network, timeout);
        Object value = await(songs.fetchSongs("nordwind-fm", 5), RepositoryJobsTest::loaded);
        assertTrue(loaded(value));
        List<String> artists = new ArrayList<>();
        // Each item is cast to Song, so a non-Song item throws here instead of being skipped as
        // playableIds would skip it.
        for (Object song : (Collection<?>) ((Resource) value).data) {
            artists.add(((Song) song).getArtist());
        }
        // One artist expected present and one expected absent show that the result is limited to
        // the requested station's songs.
        assertTrue(artists.contains("The Lighthouses"));
        assertFalse(artists.contains("Iron Ferry"));
    }

    @Test
    public void episodeDetailLoadsById() throws Exception {
        EpisodeRepository episodes = new EpisodeRepository(database, network, memory,
                new EpisodeMapper(new UserStateRules(preferences)), timeout, preferences);
        Object value = await(episodes.fetchEpisode("history-bites-2"), RepositoryJobsTest::loaded);
        assertTrue(loaded(value));
        // data is cast straight to Episode because this result holds one episode, not a list, so
        // loaded's empty-collection check plays no part here.
        Episode episode = (Episode) ((Resource) value).data;
        assertEquals("history-bites-2", episode.getId());
        assertEquals("history-bites", episode.getParentId());
    }

    @Test
    public void anUnknownEpisodeEndsNotFound() throws Exception {
        EpisodeRepository episodes = new EpisodeRepository(database, network, memory,
                new EpisodeMapper(new UserStateRules(preferences)), timeout, preferences);
        Object value = await(episodes.fetchEpisode("no-such-episode"),
                v -> v instanceof Resource && ((Resource) v).status == FetchStatus.NOT_FOUND);
        assertEquals(FetchStatus.NOT_FOUND, ((Resource) value).status);
        // A not-found result must carry null data.
        assertEquals(null, ((Resource) value).data);
    }

    @Test
    public void aGenresStationsAreTheOnesOfThatGenre() throws Exception {
        TagRepository tags = new TagRepository(database, network, new TagMapper(), new PlayableMapper(), timeout);
        Object stations = await(tags.getPlayablesByTag(new Tag("Rock", TagType.STATION_GENRE, "Rock"), DisplayType.LIST, 10),
                RepositoryJobsTest::loaded);
        assertTrue(loaded(stations));
        List<String> ids = playableIds(stations);
        // A size of 2 together with containsAll of two ids means the list holds exactly these two
        // stations, in any order.
        assertEquals(2, ids.size());
        assertTrue(ids.containsAll(List.of("nordwind-fm", "riverside-rock")));
    }
}
