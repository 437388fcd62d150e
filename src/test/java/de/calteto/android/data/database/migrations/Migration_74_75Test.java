/*
 * Checks Migration_74_75 on a version-74 schema built by hand in an in-memory SQLite database,
 * whose open callback creates EpisodeEntity and the DownloadStateEntity view over it. One episode
 * row is inserted and the migration runs directly on the open database. The test then reads the
 * row back, expecting its old values kept and the parentLogo300x300 column present but null. It
 * also reads the view, expecting it to still return the row.
 */
package de.calteto.android.data.database.migrations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Migration_74_75Test {

    /**
     * Built with the SQLite open helper rather than Room, so no Room schema or migration chain
     * runs and only the SQL in onCreate defines the starting state.
     */
    private static SupportSQLiteDatabase openDb() {
        // name(null) opens an unnamed, in-memory database, so each call starts with an empty
        // schema.
        SupportSQLiteOpenHelper.Configuration cfg = SupportSQLiteOpenHelper.Configuration
                .builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(new SupportSQLiteOpenHelper.Callback(74) {
                    @Override public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE EpisodeEntity (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT,"
                                + " `parentId` TEXT, `parentTitle` TEXT, `parentLogo` TEXT, `publishDate` INTEGER,"
                                + " `duration` INTEGER, `size` INTEGER NOT NULL, `url` TEXT, `logo100x100` TEXT,"
                                + " `contentFormat` TEXT, `adParams` TEXT, `isPlayable` INTEGER NOT NULL,"
                                + " `playbackDone` INTEGER, `playbackDoneTime` INTEGER, `playbackProgress` INTEGER,"
                                + " `downloadProgress` INTEGER, `downloadDone` INTEGER, `downloadVisible` INTEGER,"
                                + " `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` INTEGER,"
                                + " `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`))");
                        // The view selects from EpisodeEntity by name. The test's second query
                        // shows that it still reads the row after the migration changes that
                        // table.
                        db.execSQL("CREATE VIEW `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested,"
                                + " downloadDone, title FROM EpisodeEntity");
                    }

                    // Left empty because the version never changes within the test.
                    @Override public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                })
                .build();
        return new FrameworkSQLiteOpenHelperFactory().create(cfg).getWritableDatabase();
    }

    @Test
    public void episodeRowsSurviveAndViewReadsTheNewTable() {
        SupportSQLiteDatabase db = openDb();
        // Only the NOT NULL columns (id, size, isPlayable) and the values the assertions read are
        // set, so every other column starts as null.
        db.execSQL("INSERT INTO EpisodeEntity (id, title, parentLogo, size, isPlayable, downloadRequested, downloadDone)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?)", new Object[] {"e1", "Episode one", "logo.png", 10, 1, 1, 0});

        new Migration_74_75().migrate(db);

        try (Cursor c = db.query("SELECT title, parentLogo300x300, size FROM EpisodeEntity WHERE id = ?", new Object[] {"e1"})) {
            assertTrue(c.moveToFirst());
            assertEquals("Episode one", c.getString(0));
            // The row held "logo.png" in parentLogo, yet the new column is expected to be null, so
            // the migration must not carry that value over.
            assertTrue(c.isNull(1));
            assertEquals(10, c.getInt(2));
        }
        try (Cursor c = db.query("SELECT episodeId, downloadRequested, title FROM DownloadStateEntity")) {
            assertTrue(c.moveToFirst());
            // episodeId is the view's alias for id, so "e1" here shows the view reads the migrated
            // row.
            assertEquals("e1", c.getString(0));
            assertEquals(1, c.getInt(1));
            assertEquals("Episode one", c.getString(2));
        }
    }
}
