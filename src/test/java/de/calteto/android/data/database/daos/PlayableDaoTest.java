/*
 * Before each test, a fresh in-memory database receives list 42, "STATIONS_TOP", holding station b
 * "Bravo" followed by station a "Alpha". The tests merge further data through PlayableDao and read
 * back single playables, list contents, favourites, paged sources and genre lists. The paged
 * queries return DataSource factories; the tests cast each created source to Room's
 * LimitOffsetDataSource so they can call countItems and loadRange synchronously.
 */
package de.calteto.android.data.database.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.room.paging.LimitOffsetDataSource;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;
import de.calteto.android.domain.consts.SortBy;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** PlayableDao_Impl on the version-88 schema of AppDatabase_Impl (Room, in memory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class PlayableDaoTest {
    private AppDatabase db;
    private PlayableDao dao;

    private static PlayableEntity station(String id, String name) {
        // Every station gets last-modified 5 and the single family "fam", so each station belongs
        // to the family of every other one.
        PlayableEntity e = new PlayableEntity();
        e.setId(id);
        e.setType(PlayableType.STATION);
        e.setName(name);
        e.setLastModified(5);
        e.setFamilies(Collections.singletonList("fam"));
        return e;
    }

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        dao = db.getPlayableDao();
        PlayableListEntity list = new PlayableListEntity();
        list.setId(42);
        list.setSystemName("STATIONS_TOP");
        list.setInnerType(PlayableType.STATION);
        list.setElements(Arrays.asList(station("b", "Bravo"), station("a", "Alpha")));
        // Merged with both flags set; b comes first in the elements, and the first test expects it
        // first on read-back.
        dao.mergePlayableList(list, true, true, 0);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void mergedListReadsBackInListOrder() {
        // b was given first, so the list order wins over name order here.
        assertEquals("b", dao.fetchPlayablesForListImmediate(42).get(0).getId());
        assertEquals(2, dao.getPlayableCountInList(42));
    }

    /** A tag's list saved again for another tag's playables, without positions, keeps the positions the API gave. */
    @Test
    public void aRelationWithoutPositionKeepsTheStoredOne() {
        PlayableListEntity again = new PlayableListEntity();
        again.setId(42);
        again.setSystemName("STATIONS_TOP");
        again.setInnerType(PlayableType.STATION);
        again.setElements(Collections.singletonList(station("a", "Alpha")));
        // Only a is passed, with both flags false; b must still read first, so this merge does not
        // move a to the front.
        dao.mergePlayableList(again, false, false, 0);
        assertEquals("b", dao.fetchPlayablesForListImmediate(42).get(0).getId());
    }

    @Test
    public void favouriteSurvivesAMergeOfNewerData() {
        // Marking a as favourite first means the later merge of fresh data must keep the user
        // state while replacing the name.
        dao.updateFavoritePlayable(new PlayableIdentifier("a", PlayableType.STATION), true, 1);
        dao.mergePlayable(station("a", "Alpha 2"));
        PlayableEntity a = dao.fetchPlayableImmediate("a", PlayableType.STATION);
        assertEquals("Alpha 2", a.getName());
        assertTrue(a.getUserState().isFavourite());
        // Only a was marked, so b must not appear among the station favourites.
        assertEquals(Collections.singletonList("a"), dao.fetchStationFavoriteIdsImmediate());
    }

    @Test
    public void pagedListSortsByName() {
        LimitOffsetDataSource<PlayableEntity> source = (LimitOffsetDataSource<PlayableEntity>)
                dao.fetchPlayablesForList(42, SortBy.ALPHABETICAL_NAME, null, true).create();
        assertEquals(2, source.countItems());
        // loadRange(0, 1) loads a single item from the start, which must be a.
        assertEquals("a", source.loadRange(0, 1).get(0).getId());
    }

    @Test
    public void familyLeavesOutThePlayableItself() {
        LimitOffsetDataSource<PlayableEntity> family = (LimitOffsetDataSource<PlayableEntity>)
                dao.fetchAllInFamily("a", PlayableType.STATION, 10).create();
        // Both stations share "fam", yet only b is counted, because a itself is left out.
        assertEquals(1, family.countItems());
        assertEquals("b", family.loadRange(0, 10).get(0).getId());
    }

    /** A playable stored with an empty genre list reads back with an empty one. */
    @Test
    public void anEmptyListReadsBackEmpty() {
        PlayableEntity c = station("c", "Charlie");
        // An empty list, not null, must come back equal to Collections.emptyList().
        c.setGenres(Collections.emptyList());
        dao.mergePlayable(c);
        assertEquals(Collections.emptyList(), dao.fetchPlayableImmediate("c", PlayableType.STATION).getGenres());
    }

    /** A genre whose name holds a comma reads back as one genre. */
    @Test
    public void aGenreWithACommaReadsBackWhole() {
        PlayableEntity c = station("c", "Charlie");
        // Were the genres split on commas, "Folk, Country" would come back as two entries; the
        // check expects exactly the two genres stored.
        c.setGenres(Arrays.asList("Folk, Country", "Pop"));
        dao.mergePlayable(c);
        assertEquals(Arrays.asList("Folk, Country", "Pop"), dao.fetchPlayableImmediate("c", PlayableType.STATION).getGenres());
    }
}
