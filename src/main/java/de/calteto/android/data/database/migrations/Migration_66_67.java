/*
 * Room migration from schema version 66 to 67 that rebuilds SongEntity and then EpisodeEntity.
 * Each rebuild creates a Temp table, copies the rows into it, drops the old table and renames the
 * Temp table, because SQLite cannot change column constraints in place. The four statements for
 * each rebuild are handed to oe0.v. SongEntity's index is then recreated with a separate execSQL,
 * because dropping the old table also removed its indexes.
 */
package de.calteto.android.data.database.migrations;

import com.google.android.gms.internal.ads.oe0;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_66_67 extends Migration
{

    public Migration_66_67()
    {
        super(66, 67);
    }

    /*
     *   EpisodeEntity
     *   - not copied, take their defaults: adParams, isPlayable
     */
    private void migrateEpisodeEntity(SupportSQLiteDatabase database)
    {
        // The INSERT column list and the SELECT list are paired by position, not by name, so a new
        // column must be added at the same place in both. size is NOT NULL in the Temp table, so
        // any old row with a NULL size makes the copy fail.
        oe0.v(database,
           "CREATE TABLE `EpisodeEntityTemp` (" +
           "`id` TEXT NOT NULL, " +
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
           "`adParams` TEXT DEFAULT NULL, " +
           "`isPlayable` INTEGER NOT NULL DEFAULT 1, " +
           "`stateId` INTEGER, " +
           "`done` INTEGER, " +
           "`playbackProgress` INTEGER, " +
           "`downloadProgress` INTEGER, " +
           "`detailSeen` INTEGER, " +
           "`startedTime` INTEGER, " +
           "`downloadRequested` INTEGER, " +
           "`downloadRank` INTEGER, " +
           "`downloadStartedTime` INTEGER, " +
           "PRIMARY KEY(`id`))",
           "INSERT INTO EpisodeEntityTemp (" +
           "id, title, description, parentId, parentTitle, parentLogo, publishDate, duration, " +
           "size, url, logo100x100, contentFormat, stateId, done, playbackProgress, " +
           "downloadProgress, detailSeen, startedTime, downloadRequested, downloadRank, " +
           "downloadStartedTime) " +
           "SELECT " +
           "id, title, description, parentId, parentTitle, parentLogo, publishDate, duration, " +
           "size, url, logo100x100, contentFormat, stateId, done, playbackProgress, " +
           "downloadProgress, detailSeen, startedTime, downloadRequested, downloadRank, " +
           "downloadStartedTime " +
           "FROM EpisodeEntity ", // This SQL String has an empty space after EpisodeEntity !!!
           "DROP TABLE EpisodeEntity",
           "ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
    }

    /*
     *  SongEntity
     *   + nullable: everything but rawInfo
    */
    private void migrateSongEntity(SupportSQLiteDatabase database)
    {
        // SELECT * maps columns by position, so this copy only works while the old SongEntity has
        // exactly these six columns in this order. rawInfo is the NOT NULL primary key, so an old
        // row with a NULL rawInfo, or two rows sharing one, makes the copy fail.
        oe0.v(database,
                "CREATE TABLE `SongEntityTemp` (" +
                "`playableId` TEXT, " +
                "`playableType` TEXT, " +
                "`artist` TEXT, " +
                "`title` TEXT, " +
                "`type` TEXT, " +
                "`rawInfo` TEXT NOT NULL, " +
                "PRIMARY KEY(`rawInfo`), " +
                "FOREIGN KEY(`playableId`, `playableType`) " +
                "REFERENCES `PlayableEntity`(`id`, `type`) " +
                "ON UPDATE NO ACTION ON DELETE CASCADE)",
                "INSERT INTO SongEntityTemp SELECT * FROM SongEntity",
                "DROP TABLE SongEntity",
                "ALTER TABLE SongEntityTemp RENAME TO SongEntity");
        // recreate index
        database.execSQL(
           "CREATE  INDEX `index_SongEntity_playableId_playableType`" +
           " ON `SongEntity` (`playableId`, `playableType`)");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // Each rebuild uses its own Temp table name, so running SongEntity before EpisodeEntity
        // does not change the data either one copies.
        migrateSongEntity(database);
        migrateEpisodeEntity(database);
    }

}
