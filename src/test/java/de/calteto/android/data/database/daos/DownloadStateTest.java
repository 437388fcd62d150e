/*
 * Before each test, opens a fresh in-memory AppDatabase and merges a list of three episodes, e1 to
 * e3, under parent "p"; the database is closed afterwards. Every test therefore starts from the
 * same rows. The tests drive EpisodeDao's download and playlist updates and read the results back
 * through its fetch methods. The ids helper reduces fetched entities to their ids, so ordered
 * lists can be compared with equals.
 */
package de.calteto.android.data.database.daos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.database.views.DownloadStateEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Downloads state and the episode playlist (job 13) in EpisodeDao_Impl on AppDatabase_Impl (Room, in memory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class DownloadStateTest {
    private AppDatabase db;

    private static EpisodeEntity episode(String id) {
        // Each episode gets the title "title " plus its id and the parent "p", which the state
        // view check and the parent lookups rely on.
        EpisodeEntity e = new EpisodeEntity();
        e.setId(id);
        e.setTitle("title " + id);
        e.setParentId("p");
        e.setDescription("d");
        return e;
    }

    private static List<String> ids(List<EpisodeEntity> episodes) {
        List<String> ids = new ArrayList<>();
        for (EpisodeEntity e : episodes) {
            ids.add(e.getId());
        }
        return ids;
    }

    @Before
    public void open() {
        // allowMainThreadQueries lets the tests call DAO methods directly on the test thread,
        // which Room otherwise rejects.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        EpisodeListEntity list = new EpisodeListEntity();
        list.setId(3);
        list.setTitle("list");
        list.setElements(Arrays.asList(episode("e1"), episode("e2"), episode("e3")));
        // Merged before every test, so the updates below find e1, e2 and e3 already stored.
        db.getEpisodeDao().mergeEpisodeList(list, true, 0);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void requestedDownloadIsMissingUntilUnrequested() {
        EpisodeDao dao = db.getEpisodeDao();
        // Requesting e1 and e3 without any download having happened makes both count as missing,
        // and the lookup by parent already lists both.
        dao.setDownloadRequested(Arrays.asList("e1", "e3"), 1000L);
        assertEquals(Arrays.asList("e1", "e3"), ids(dao.fetchDownloadMissing()));
        assertEquals(Arrays.asList("e1", "e3"), dao.fetchDownloadedEpisodeIdsImmediate("p"));

        // Unrequesting e1 leaves only e3 missing, and with nothing downloaded no episode counts as
        // unwanted.
        dao.setDownloadUnrequested(Collections.singletonList("e1"));
        assertEquals(Collections.singletonList("e3"), ids(dao.fetchDownloadMissing()));
        assertTrue(dao.fetchDownloadUnwanted().isEmpty());
    }

    @Test
    public void downloadStateViewReadsTheEpisodeRows() {
        db.getEpisodeDao().setDownloadRequested(Collections.singletonList("e2"), 1000L);
        int requested = 0;
        for (DownloadStateEntity state : db.getEpisodeDao().fetchAllDownloadStatesImmediate()) {
            // Boolean.TRUE.equals treats a null flag as not requested instead of failing on
            // unboxing.
            if (Boolean.TRUE.equals(state.getDownloadRequested())) {
                requested++;
                assertEquals("e2", state.getEpisodeId());
                assertEquals("title e2", state.getTitle());
            }
        }
        // Only e2 was requested, so exactly one row may be counted.
        assertEquals(1, requested);
    }

    @Test
    public void playlistKeepsItsRankOrder() {
        EpisodeDao dao = db.getEpisodeDao();
        // The third argument orders the playlist: e3 at 0 comes before e1 at 1, so the read
        // returns e3 then e1.
        dao.updatePlaylistEpisode("e3", true, 0);
        dao.updatePlaylistEpisode("e1", true, 1);
        assertEquals(Arrays.asList("e3", "e1"), dao.fetchEpisodePlaylistIdsImmediate());

        // Passing false takes e3 out, leaving e1 alone in the playlist.
        dao.updatePlaylistEpisode("e3", false, 0);
        assertEquals(Collections.singletonList("e1"), dao.fetchEpisodePlaylistIdsImmediate());
    }
}
