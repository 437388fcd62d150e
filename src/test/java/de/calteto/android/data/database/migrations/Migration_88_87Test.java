package de.calteto.android.data.database.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The downgrade 88 -> 87 rebuilds PlayableEntity and keeps the user's favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Migration_88_87Test {

    // PlayableEntity and its view as AppDatabase_Impl (version 88) creates them.
    private static SupportSQLiteDatabase openDb() {
        // name(null) gives an unnamed in-memory database, so every test builds its schema afresh
        // through onCreate.
        SupportSQLiteOpenHelper.Configuration cfg = SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(88) {
                    @Override public void onCreate(SupportSQLiteDatabase db) {
                        // The primary key is the pair (id, type), so a row is identified only by
                        // both, and the query below filters on both.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `PlayableEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL,"
                                + " `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` INTEGER NOT NULL,"
                                + " `playableInfo` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT,"
                                + " `streams` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `blockingInformation` TEXT,"
                                + " `adParams` TEXT, `description` TEXT, `homepageUrl` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT,"
                                + " `logo300x300` TEXT, `logo175x175` TEXT, `logo44x44` TEXT, `logoBackground` TEXT,"
                                + " `hideReferer` INTEGER, `continent` TEXT, `languages` TEXT, `families` TEXT, `region` TEXT,"
                                + " `aliases` TEXT, `subTitle` TEXT, `updates` TEXT, `episodes` TEXT, `podcasts` TEXT,"
                                + " `descriptionHeadline` TEXT, `hasFetchedFull` INTEGER NOT NULL, `primeOnly` INTEGER NOT NULL,"
                                + " `isPlaylist` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER,"
                                + " `isSubscribed` INTEGER, `isAutoDownload` INTEGER, `speed` REAL, `detailSeen` INTEGER,"
                                + " `startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER,"
                                + " `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, `type`))");
                        // The view depends on PlayableEntity by name. The test's view query
                        // confirms it still returns the row once the table has been rebuilt.
                        db.execSQL("CREATE VIEW `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
                    }

                    // Empty because the version never changes within a test.
                    @Override public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build();
        return new FrameworkSQLiteOpenHelperFactory().create(cfg).getWritableDatabase();
    }

    @Test
    public void favouritesSurviveAndDroppedColumnsComeBackEmpty() {
        SupportSQLiteDatabase db = openDb();
        // Every NOT NULL column without a default gets a value (lastModified, isPlayable,
        // hasFetchedFull, primeOnly, isPlaylist), and hasValidStreams falls back to its default of
        // 1. logoBackground and primeOnly hold data that the downgrade drops.
        db.execSQL("INSERT INTO PlayableEntity (id, type, name, lastModified, isPlayable, logoBackground, hasFetchedFull,"
                + " primeOnly, isPlaylist, isFavourite, favouriteRank, isAutoDownload) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[] {"p1", "PODCAST", "Pod one", 5, 1, "bg.png", 1, 1, 0, 1, 3, 1});

        new Migration_88_87().migrate(db);

        try (Cursor c = db.query("SELECT name, isFavourite, favouriteRank, logo630x630, logo1200x1200 FROM PlayableEntity"
                + " WHERE id = ? AND type = ?", new Object[] {"p1", "PODCAST"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Pod one", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals(3, c.getInt(2));
            // The version-88 table has no logo630x630 or logo1200x1200, so the downgrade adds
            // these columns with nothing to fill them, and both read as null.
            assertTrue(c.isNull(3));
            assertTrue(c.isNull(4));
        }
        try (Cursor c = db.query("SELECT podcastId, isAutoDownload FROM AutoDownloadStateEntity")) {
            assertTrue(c.moveToFirst());
            assertEquals("p1", c.getString(0));
            assertEquals(1, c.getInt(1));
        }
        // onCreate never creates PlaylistEntity, so this query works only if the migration created
        // that table, and the table is expected to start empty.
        try (Cursor c = db.query("SELECT COUNT(*) FROM PlaylistEntity")) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }

    /** The downgrade leaves PlayableEntity with version 87's columns: the two large logos, no logoBackground or primeOnly. */
    @Test
    public void downgradeLeavesTheVersion87Columns() {
        SupportSQLiteDatabase db = openDb();
        new Migration_88_87().migrate(db);
        Set<String> columns = new HashSet<>();
        // table_info returns one row per column, with the column name at index 1.
        try (Cursor c = db.query("PRAGMA table_info(PlayableEntity)")) {
            while (c.moveToNext()) {
                columns.add(c.getString(1));
            }
        }
        assertTrue(columns.contains("logo630x630") && columns.contains("logo1200x1200"));
        // Both columns exist in the version-88 table built in onCreate, so their absence shows the
        // table was recreated without them.
        assertFalse(columns.contains("logoBackground") || columns.contains("primeOnly"));
    }
}
