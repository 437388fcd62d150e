/*
 * Points the arch-components executor at one that runs tasks in place on a thread reported as
 * main, then opens an in-memory database. Setup stores the playables that songs refer to and saves
 * four songs: two for station s1, one for station s2 and one for a podcast that also has the id
 * s1. The tests read songs by id through LiveData via the valueOf helper and compare titles in
 * order. The delegate is cleared and the database closed after each test.
 */
package de.calteto.android.data.database.daos;

import static org.junit.Assert.assertEquals;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.Room;

import de.calteto.android.data.database.AppDatabase;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.SongEntity;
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

/** The songs of a station (job 15) in SongDao_Impl on AppDatabase_Impl (Room, in memory). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, sdk = 35)
public class SongDaoTest {
    private AppDatabase db;

    private static SongEntity song(PlayableType type, String playableId, String artist, String title) {
        // The raw info joins artist and title with " - ", for example "A - First"; the type is
        // always "SONG".
        SongEntity s = new SongEntity();
        s.setPlayableType(type);
        s.setPlayableId(playableId);
        s.setArtist(artist);
        s.setTitle(title);
        s.setType("SONG");
        s.setRawInfo(artist + " - " + title);
        return s;
    }

    private static PlayableEntity playable(String id, PlayableType type) {
        // The name repeats the id; these playables only need to exist so the songs referring to
        // them can be stored.
        PlayableEntity e = new PlayableEntity();
        e.setId(id);
        e.setType(type);
        e.setName(id);
        return e;
    }

    /** The value the LiveData holds once Room has run its query (all executors run in place). */
    private static <T> T valueOf(LiveData<T> liveData) {
        // Collects every value the observer receives; with executors running in place, the query
        // runs during observeForever.
        final List<T> values = new ArrayList<>();
        Observer<T> observer = values::add;
        liveData.observeForever(observer);
        // Removing the observer at once keeps the LiveData from staying active after its value is
        // read.
        liveData.removeObserver(observer);
        // Returns the last value delivered, or null if none arrived.
        return values.isEmpty() ? null : values.get(values.size() - 1);
    }

    private static List<String> titles(List<SongEntity> songs) {
        List<String> titles = new ArrayList<>();
        for (SongEntity s : songs) {
            titles.add(s.getTitle());
        }
        return titles;
    }

    @Before
    public void open() {
        // Disk work and main-thread posts run immediately, so a LiveData has its value as soon as
        // it is observed.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        // a song row refers to its playable (foreign key on id and type)
        db.getPlayableDao().savePlayables(Arrays.asList(playable("s1", PlayableType.STATION),
                playable("s2", PlayableType.STATION), playable("s1", PlayableType.PODCAST)));
        // Songs are saved in the order First then Second, which is the order the s1 read expects
        // back.
        db.getSongDao().saveSongList(Arrays.asList(
                song(PlayableType.STATION, "s1", "A", "First"),
                song(PlayableType.STATION, "s1", "B", "Second"),
                song(PlayableType.STATION, "s2", "C", "Elsewhere"),
                song(PlayableType.PODCAST, "s1", "D", "Podcast row")));
    }

    @After
    public void close() {
        db.close();
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    @Test
    public void songsOfAStationAreReadByItsId() {
        // The podcast row with id s1 must not appear, and the station's songs come back in save
        // order.
        assertEquals(Arrays.asList("First", "Second"), titles(valueOf(db.getSongDao().fetchSongList("s1"))));
        assertEquals(Arrays.asList("Elsewhere"), titles(valueOf(db.getSongDao().fetchSongList("s2"))));
    }

    @Test
    public void deleteRemovesOnlyTheStationsSongs() {
        // After deleting the songs of s1, station s2 must still have its one song.
        db.getSongDao().deleteAllSongs("s1");
        assertEquals(0, valueOf(db.getSongDao().fetchSongList("s1")).size());
        assertEquals(1, valueOf(db.getSongDao().fetchSongList("s2")).size());
    }
}
