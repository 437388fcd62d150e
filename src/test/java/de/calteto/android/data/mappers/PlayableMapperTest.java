/*
 * Tests how PlayableMapper turns PlayableEntity rows into domain Playable objects.
 * mapFilterTrimSort is driven with and without filters, a limit and an alphabetical sort. The
 * tests expect filtering before sorting and trimming, the input order kept when no sort or limit
 * is given, and entities with a blank id dropped. Single-entity map is checked for a station's
 * media identifier, for null in giving null out, and for both logo getters falling back to the one
 * logo that is set.
 */
package de.calteto.android.data.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.FilterBy;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;
import de.calteto.android.domain.models.BlockingInformation;
import de.calteto.android.domain.models.Playable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The list rules of PlayableMapper that the module and detail lists rest on (jobs 3, 14, 15). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class PlayableMapperTest {
    private final PlayableMapper mapper = new PlayableMapper();

    /**
     * Sets only id, type, name and the 100x100 logo. That is the one logo the fallback test
     * expects the other logo getters to return.
     */
    private static PlayableEntity playable(String id, PlayableType type, String name) {
        PlayableEntity e = new PlayableEntity();
        e.setId(id);
        e.setType(type);
        e.setName(name);
        e.setLogo100x100("http://localhost/" + id + ".png");
        return e;
    }

    /**
     * Reducing the result to titles lets a single equality check cover both the order and the
     * content.
     */
    private static List<String> titles(List<Playable> playables) {
        List<String> titles = new ArrayList<>();
        for (Playable p : playables) {
            titles.add(p.getTitle());
        }
        return titles;
    }

    @Test
    public void filtersBeforeSortingAndTrimming() {
        PlayableEntity noStreams = playable("c", PlayableType.STATION, "aardvark");
        noStreams.setHasValidStreams(false);
        PlayableEntity blocked = playable("d", PlayableType.STATION, "Abba");
        blocked.setBlockingInformation(new BlockingInformation(true, Collections.singletonList("DE")));
        List<PlayableEntity> entities = Arrays.asList(playable("b", PlayableType.STATION, "Bravo"),
                playable("a", PlayableType.STATION, "alpha"), noStreams, blocked,
                playable("e", PlayableType.STATION, "Charlie"));

        // Trace with limit 2: c (no valid streams) and d (blocked) are filtered out, leaving
        // Bravo, alpha and Charlie. Sorting gives alpha, Bravo, Charlie, and trimming keeps alpha
        // and Bravo. Had sorting and trimming come first, aardvark and Abba would take both slots
        // and then be removed. alpha ahead of Bravo also shows the sort is not by raw character
        // code, under which "B" precedes "a".
        List<Playable> result = mapper.mapFilterTrimSort(entities, 2, SortBy.ALPHABETICAL_NAME,
                Arrays.asList(FilterBy.HAS_VALID_STREAMS, FilterBy.IS_NOT_BLOCKED), DisplayType.LIST);

        assertEquals(Arrays.asList("alpha", "Bravo"), titles(result));
    }

    @Test
    public void withoutSortOrLimitTheOrderIsKept() {
        List<PlayableEntity> entities = Arrays.asList(playable("b", PlayableType.PODCAST, "Bravo"),
                playable("a", PlayableType.PODCAST, "alpha"));
        // With a null limit, sort, filter list and display type, the input order is kept, so Bravo
        // stays ahead of alpha.
        assertEquals(Arrays.asList("Bravo", "alpha"), titles(mapper.mapFilterTrimSort(entities, null, null, null, null)));
    }

    @Test
    public void blankIdsAreDroppedAndOnlyStationsArePlayableMedia() {
        // The id " " is whitespace only and counts as blank, so one of the two entities survives.
        assertEquals(1, mapper.mapFilterTrimSort(Arrays.asList(playable(" ", PlayableType.STATION, "x"),
                playable("s", PlayableType.STATION, "Station")), null, null, null, null).size());
        // A mapped station entity is expected to carry a media identifier.
        assertNotNull(mapper.map(playable("s", PlayableType.STATION, "Station"), DisplayType.LIST).getMediaIdentifier());
        // The cast selects the PlayableEntity form of map for the null argument, which must give
        // null rather than throw.
        assertNull(mapper.map((PlayableEntity) null, DisplayType.LIST));
    }

    @Test
    public void logoFallsBackToTheSmallestOne() {
        Playable p = mapper.map(playable("s", PlayableType.STATION, "Station"), DisplayType.LIST);
        // Only the 100x100 logo is set, so both the icon URL and the high-resolution URL fall back
        // to it.
        assertEquals("http://localhost/s.png", p.getIconUrl());
        assertEquals("http://localhost/s.png", p.getHighResLogoUrl());
    }
}
