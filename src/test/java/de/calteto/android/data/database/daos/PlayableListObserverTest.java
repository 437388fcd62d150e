/*
 * Replaces the arch-components task executor with one that runs every task at once on the calling
 * thread and reports that thread as main. Room's invalidation and LiveData delivery therefore
 * happen inside the merge call itself. The test observes list 9 forever and, on each non-null
 * value, counts the list's playables; after a merge of two stations the recorded counts must be
 * exactly [2]. The delegate is cleared in close.
 */
package de.calteto.android.data.database.daos;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.room.Room;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.domain.consts.PlayableType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A list's observer (job 3: the lists of the home and discover modules read a list row, then its playables)
 * is told of a merged list only once its playables and relations are written: mergePlayableList is one transaction.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class PlayableListObserverTest {
    private AppDatabase db;

    /**
     * Only id, type and name are set, and the name repeats the id.
     */
    private static PlayableEntity station(String id) {
        PlayableEntity e = new PlayableEntity();
        e.setId(id);
        e.setType(PlayableType.STATION);
        e.setName(id);
        return e;
    }

    @Before
    public void open() {
        // Room's queries, invalidations and LiveData updates all run in place, in order
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                // Running disk work in place makes the LiveData query happen during the call that
                // triggered it.
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                // Reporting the main thread lets observeForever and LiveData's value updates
                // proceed from the test thread, since both check it.
                return true;
            }
        });
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
        // Resetting to null restores the default executor for later tests in the same process.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void observerSeesTheListWithItsPlayables() {
        final PlayableDao dao = db.getPlayableDao();
        final List<Integer> sizesSeen = new ArrayList<>();
        // List 9 is not stored yet, so any value delivered before the merge is null and is skipped
        // by the check below.
        LiveData<PlayableListEntity> list = dao.fetchPlayableList(9);
        list.observeForever(entity -> {
            if (entity != null) {
                // Querying inside the callback shows what was written at the moment the list row
                // became visible; a count of 0 would mean the row appeared before its playables.
                sizesSeen.add(dao.fetchPlayablesForListImmediate(entity.getId()).size());
            }
        });

        PlayableListEntity update = new PlayableListEntity();
        update.setId(9);
        update.setSystemName("STATIONS_TOP");
        update.setInnerType(PlayableType.STATION);
        update.setElements(Arrays.asList(station("s1"), station("s2")));
        dao.mergePlayableList(update, true, true, 0);

        // A single entry of 2 means one notification for the whole merge, with both playables
        // already stored.
        assertEquals(Arrays.asList(2), sizesSeen);
    }
}
