/*
 * Each test gets a fresh in-memory database holding list 7 with episodes e1 and e2 under parent
 * "p", merged during setup. The tests read these back through EpisodeDao or write player state
 * through StateDao. The title of e1 holds both a bold tag and a script element, so the read-back
 * shows which markup the merge keeps.
 */
package de.calteto.android.data.database.daos;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.PlayerStateEntity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** EpisodeDao_Impl and StateDao_Impl on AppDatabase_Impl (Room, in memory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class EpisodeDaoTest {
    private AppDatabase db;

    private static EpisodeEntity episode(String id, String title) {
        EpisodeEntity e = new EpisodeEntity();
        e.setId(id);
        e.setTitle(title);
        e.setParentId("p");
        e.setDescription("d");
        return e;
    }

    @Before
    public void open() {
        // Main-thread queries are allowed because the tests call the DAOs directly, with no
        // executor in between.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        EpisodeListEntity list = new EpisodeListEntity();
        list.setId(7);
        list.setTitle("list");
        // The merge must remove the script element from e1's title but keep the bold tags.
        list.setElements(Arrays.asList(episode("e1", "<b>One</b><script>x</script>"), episode("e2", "Two")));
        db.getEpisodeDao().mergeEpisodeList(list, true, 0);
    }

    @After
    public void close() {
        db.close();
    }

    @Test
    public void mergedEpisodesReadBackByListAndPodcast() {
        assertEquals(2, db.getEpisodeDao().fetchEpisodesForListImmediate(7).size());
        // Ids for parent "p" are expected in merge order, e1 before e2.
        assertEquals(Arrays.asList("e1", "e2"), db.getEpisodeDao().fetchEpisodeIdsImmediate("p"));
    }

    @Test
    public void mergeDropsScriptsFromTitles() {
        assertEquals("<b>One</b>", db.getEpisodeDao().fetchEpisodeImmediate("e1").getTitle());
    }

    @Test
    public void playerStateKeepsPositionSpeedAndQueue() {
        PlayerStateEntity state = new PlayerStateEntity();
        // Of these values, only position and speed are read back below.
        state.setState(3);
        state.setPosition(1234);
        state.setMediaId("e1#EPISODE");
        state.setPlaybackSpeed(1.5f);
        db.getStateDao().merge(state);
        // The queue is written by a separate call after merge, and the single state row fetched
        // next must carry it along with the merged fields.
        db.getStateDao().mergePlayerQueue("[q]");
        PlayerStateEntity stored = db.getStateDao().fetchPlayerStateImmediate();
        assertEquals(1234, stored.getPosition());
        // A tolerance of 0.001 allows for the speed being stored as a float.
        assertEquals(1.5f, stored.getPlaybackSpeed(), 0.001f);
        assertEquals("[q]", stored.getQueue());
    }
}
