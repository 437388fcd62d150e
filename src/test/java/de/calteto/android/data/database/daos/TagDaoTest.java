/*
 * Exercises three DAOs of AppDatabase against a fresh in-memory Room database that is built before
 * each test and closed after it: tag lookups by type and by name, the search-term history, and the
 * single alarm-clock setting. Each test writes through one DAO and reads back through that same
 * DAO, and no rows carry over from one test to the next.
 */
package de.calteto.android.data.database.daos;

import static org.junit.Assert.assertEquals;

import androidx.room.Room;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.entities.AlarmClockSettingEntity;
import de.calteto.android.data.entities.SearchTermEntity;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.TagType;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** TagDao_Impl, SearchTermsDao_Impl and AlarmClockDao_Impl on AppDatabase_Impl (Room, in memory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class TagDaoTest {
    private AppDatabase db;

    @Before
    public void open() {
        // allowMainThreadQueries lets the DAO calls below run synchronously on the test thread.
        // Room otherwise rejects queries on the main thread, and Robolectric runs the test there.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void close() {
        // An in-memory database lives only while it is open, so closing it discards every row the
        // test wrote.
        db.close();
    }

    @Test
    public void tagsAreReadByType() {
        TagEntity rock = new TagEntity();
        rock.setId("rock");
        rock.setName("Rock");
        rock.setTagType(TagType.STATION_GENRE);
        TagEntity german = new TagEntity();
        german.setId("de");
        german.setName("German");
        german.setTagType(TagType.STATION_LANGUAGE);
        db.getTagDao().insertTags(Arrays.asList(rock, german));
        // Of the two tags only rock is STATION_GENRE, so the type filter must return exactly one
        // row.
        assertEquals(1, db.getTagDao().fetchTagsOfTypes(Collections.singletonList(TagType.STATION_GENRE)).size());
        // The lookup matches the name "German" within STATION_LANGUAGE and returns ids, so it
        // yields ["de"] rather than the name.
        assertEquals(Collections.singletonList("de"),
                db.getTagDao().fetchTagIdsForValues(Collections.singletonList("German"), TagType.STATION_LANGUAGE));
    }

    @Test
    public void searchTermGoesIntoTheHistory() {
        db.getSearchTermsDao().insertSearchTerm(new SearchTermEntity("jazz"));
        // With one term stored and a limit of 5, the history holds a single entry, at index 0.
        assertEquals("jazz", db.getSearchTermsDao().fetchHistoryOfSearchTerms(5).get(0).getSearchTerm());
    }

    @Test
    public void alarmTimeAndDaysAreStored() {
        // updateAlarmTime and updateAlarmDays take no key, so this default insert supplies the row
        // that fetchAlarmImmediate reads back.
        db.getAlarmClockDao().insertAlarmOrIgnore(new AlarmClockSettingEntity());
        db.getAlarmClockDao().updateAlarmTime(7, 30);
        // The days go in as the text "[1, 2]", and the test expects getDays to return them as the
        // list [1, 2].
        db.getAlarmClockDao().updateAlarmDays("[1, 2]");
        AlarmClockSettingEntity stored = db.getAlarmClockDao().fetchAlarmImmediate();
        assertEquals(7, stored.getHour());
        assertEquals(Arrays.asList(1, 2), stored.getDays());
    }
}
