/*
 * Room migration from schema version 67 to 68. It drops the EpisodeUserStateEntity and
 * PlayableUserStateEntity tables if present, rebuilds EpisodeEntity with a new doneTime column,
 * rebuilds PlayableEntity with unchanged columns, and then adds isAutoDownload to PlayableEntity.
 * The EpisodeEntity rebuild calls execSQL one statement at a time, so a failing copy can be caught
 * and does not abort the migration. The PlayableEntity rebuild passes its statements to oe0.v and
 * catches nothing. addAutoDownload has to come last, because the rebuilt PlayableEntity is created
 * without that column.
 */
package de.calteto.android.data.database.migrations;

import android.database.sqlite.SQLiteException;

import com.google.android.gms.internal.ads.oe0;

import logging.LogTree;
import logging.Logging;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_67_68 extends Migration
{
    /**
     * Set as the logger tag just before the fallback warning in migrateEpisodeUserState, so the
     * message is reported under this migration.
     */
    private static final String TAG = "Migration_67_68";

    public Migration_67_68()
    {
        super(67, 68);
    }

    /*
     * PlayableEntity: added isAutoDownload
     */
    private void addAutoDownload(SupportSQLiteDatabase database)
    {
        // Uses ADD COLUMN instead of a rebuild, so every existing playable keeps its row and reads
        // 0 from the default. The column stays nullable.
        database.execSQL(
            "ALTER TABLE PlayableEntity ADD COLUMN isAutoDownload INTEGER DEFAULT 0"
        );
    }

    /*
     * EpisodeEntity: recreates the table with the same content plus an added doneTime column
     */
    private void migrateEpisodeUserState(SupportSQLiteDatabase database)
    {
        // With IF NOT EXISTS, an EpisodeEntityTemp that already exists is left as it is, and the
        // copy below goes into that table, so its columns must match this layout.
        database.execSQL (
                "CREATE TABLE IF NOT EXISTS `EpisodeEntityTemp` " +
                        "(`id` TEXT NOT NULL, " +
                        "`title` TEXT, " +
                        "`description` TEXT, " +
                        "`parentId` TEXT, " +
                        "`parentTitle` TEXT, " +
                        "`parentLogo` TEXT, " +
                        "`publishDate` INTEGER, " +
                        "`duration` INTEGER, " +
                        "`size` INTEGER NOT NULL, " +
                        "`url` TEXT, " +
                        "`logo100x100` TEXT, " +
                        "`contentFormat` TEXT, " +
                        "`adParams` TEXT, " +
                        "`isPlayable` INTEGER NOT NULL, " +
                        "`done` INTEGER , " +
                        // new column
                        "`doneTime` INTEGER DEFAULT 0, " +
                        "`playbackProgress` INTEGER, " +
                        "`downloadProgress` INTEGER, " +
                        "`detailSeen` INTEGER, " +
                        "`startedTime` INTEGER, " +
                        "`downloadRequested` INTEGER, " +
                        "`downloadRank` INTEGER, " +
                        "`downloadStartedTime` INTEGER, " +
                        "PRIMARY KEY(`id`))");

        try
        {
            // doneTime is left out of both lists, so each copied row takes its default of 0. A
            // NULL size or isPlayable in an old row breaks a NOT NULL constraint, and so does a
            // missing source column such as adParams. Either one raises an SQLiteException that
            // lands in the catch.
            database.execSQL ("INSERT INTO EpisodeEntityTemp (" +
               "id, title, description, parentId, parentTitle, parentLogo, publishDate, " +
               "duration, size, url, logo100x100, contentFormat, adParams, isPlayable, done, playbackProgress, " +
               "downloadProgress, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime) " +
               "SELECT " +
               "id, title, description, parentId, parentTitle, parentLogo, publishDate, duration, " +
               "size, url, logo100x100, contentFormat, adParams, isPlayable, done, playbackProgress, " +
               "downloadProgress, detailSeen, startedTime, downloadRequested, downloadRank, " +
               "downloadStartedTime " +
               "FROM EpisodeEntity "); // This SQL String has an empty space after EpisodeEntity !!!
        }
        catch (SQLiteException e)
        {
            // Logs and continues with an empty table; the old table is dropped below
            LogTree logger = Logging.logger;
            // The tag is set on the shared Logging.logger right before the warning, so the line
            // that follows is reported under TAG.
            logger.tag(TAG);
            logger.warn("EpisodeEntity migration 67 -> 68 failed, falling back to destructive migration");
        }

        // This DROP must come before the rename, because ALTER TABLE RENAME fails while a table
        // named EpisodeEntity still exists.
        database.execSQL("DROP TABLE EpisodeEntity");
        database.execSQL ("ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
    }

    /*
    * PlayableEntity: recreates the table with the same columns and content
    */
    private void migratePlayableUserState(SupportSQLiteDatabase database)
    {
      // The CREATE, INSERT and SELECT lists carry the same columns in the same order, with (id,
      // type) as the primary key. Duplicate (id, type) pairs, or a NULL in lastModified,
      // isPlayable or hasFetchedFull, would stop the copy. Unlike the episode copy, no exception
      // is caught here.
      oe0.v(database,
            "CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` " +
               "(`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, " +
               "`logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `city` TEXT, " +
               "`country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, " +
               "`description` TEXT, `homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, `logo175x175` " +
               "TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, `continent` TEXT, `languages` TEXT, " +
               "`families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, `isFavourite` INTEGER, " +
               "`favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, " +
               "`startedTime` INTEGER, `downloadRequested` INTEGER, " +
               "`downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, `type`))",
            "INSERT INTO PlayableEntityTemp " +
               "(id, type, name, lastModified, logo100x100, isPlayable, playableInfo, city, country, " +
               "topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, " +
               "logo175x175, logo44x44, hideReferer, continent, languages, families, region, " +
               "hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, " +
               "downloadRequested, downloadRank, downloadStartedTime) " +
               "SELECT " +
               "id, type, name, lastModified, logo100x100, isPlayable, playableInfo, city, country, " +
               "topics, genres, categories, streams, description, homepageUrl, adParams, logo300x300, " +
               "logo175x175, logo44x44, hideReferer, continent, languages, families, region, " +
               "hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, downloadRequested, " +
               "downloadRank, downloadStartedTime " +
               "FROM PlayableEntity ",
            "DROP TABLE PlayableEntity",
            "ALTER TABLE PlayableEntityTemp RENAME TO PlayableEntity");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // Both tables are dropped with IF EXISTS, so a database that lacks either one still
        // migrates without error.
        database.execSQL("DROP TABLE IF EXISTS EpisodeUserStateEntity");
        database.execSQL("DROP TABLE IF EXISTS PlayableUserStateEntity");

        migrateEpisodeUserState(database);
        migratePlayableUserState(database);

        // This runs after migratePlayableUserState, because adding the column earlier would lose
        // it when that rebuild replaces the table.
        addAutoDownload(database);
    }

}
