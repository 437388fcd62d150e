/*
 * Room migration from schema version 74 to 75 that rebuilds EpisodeEntity with size-specific
 * parent logo columns. DownloadStateEntity is a view over EpisodeEntity, so migrateEpisodeEntity
 * drops that view after dropping the old table and before the rename, then recreates it over the
 * renamed table. The AutoDownloadStateEntity view over PlayableEntity is left untouched.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_74_75 extends Migration
{

    public Migration_74_75()
    {
        super(74, 75);
    }

    /*
     * EpisodeEntity: Replaces parentLogo with parentLogo44x44, parentLogo100x100,
     * parentLogo175x175 and parentLogo300x300 by recreating the table.
     */
    private void migrateEpisodeEntity(SupportSQLiteDatabase database)
    {
        // With IF NOT EXISTS, an EpisodeEntityTemp already present is kept and filled instead of
        // being recreated.
        database.execSQL("CREATE TABLE IF NOT EXISTS 'EpisodeEntityTemp' (" +
                "`id` TEXT NOT NULL, " +
                "`title` TEXT, " +
                "`description` TEXT, " +
                "`parentId` TEXT, " +
                "`parentTitle` TEXT, " +
                "`parentLogo44x44` TEXT, " +
                "`parentLogo100x100` TEXT, " +
                "`parentLogo175x175` TEXT, " +
                "`parentLogo300x300` TEXT, " +
                "`publishDate` INTEGER, " +
                "`duration` INTEGER, " +
                "`size` INTEGER NOT NULL, " +
                "`url` TEXT, " +
                "`logo100x100` TEXT, " +
                "`contentFormat` TEXT, " +
                "`adParams` TEXT, " +
                "`isPlayable` INTEGER NOT NULL, " +
                "`playbackDone` INTEGER, " +
                "`playbackDoneTime` INTEGER, " +
                "`playbackProgress` INTEGER, " +
                "`downloadProgress` INTEGER, " +
                "`downloadDone` INTEGER, " +
                "`downloadVisible` INTEGER, " +
                "`detailSeen` INTEGER, " +
                "`startedTime` INTEGER, " +
                "`downloadRequested` INTEGER, " +
                "`downloadRank` INTEGER, " +
                "`downloadStartedTime` INTEGER, " +
                "PRIMARY KEY(`id`))");

        // The old parentLogo appears in neither list, so its values are discarded and all four new
        // parent logo columns start as NULL in every copied row. The INSERT and SELECT lists must
        // keep the same order, because they pair by position.
        database.execSQL("INSERT INTO EpisodeEntityTemp " +
                "(id, title, description, parentId, parentTitle, " +
                "publishDate, duration, size, url, logo100x100, " +
                "contentFormat, adParams, isPlayable, playbackDone, playbackDoneTime, " +
                "playbackProgress, downloadProgress, downloadDone, downloadVisible, " +
                "detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime) " +
                "SELECT " +
                "id, title, description, parentId, parentTitle, " +
                "publishDate, duration, size, url, logo100x100, " +
                "contentFormat, adParams, isPlayable, playbackDone, playbackDoneTime, " +
                "playbackProgress, downloadProgress, downloadDone, downloadVisible, " +
                "detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime " +
                "FROM EpisodeEntity "); // This SQL String has an empty space after EpisodeEntity !!!
        // IF EXISTS lets this step run even if EpisodeEntity is already gone.
        database.execSQL("DROP TABLE IF EXISTS EpisodeEntity");
        // drop views so we can alter the table
        removeViews(database);
        database.execSQL("ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
        // The view is recreated only after the rename, so it is defined over the new table, which
        // still has the downloadRequested, downloadDone and title columns it selects.
        addViews(database);
    }

    /*
     * Adds a view:
     *
     * - DownloadStateEntity: download state of episodes
     * (whether they were requested and if they have finished downloading).
     */
    private void addViews(SupportSQLiteDatabase database)
    {
        // removeViews has just dropped this view, so IF NOT EXISTS does not keep an older
        // definition here.
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, title FROM EpisodeEntity"
        );
    }

    /*
     * Drop views in order to alter base tables
     */
    private void removeViews(SupportSQLiteDatabase database)
    {
        // IF EXISTS lets this run when the view is absent.
        database.execSQL(
                "DROP VIEW IF EXISTS `DownloadStateEntity`"
        );
    }


    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        migrateEpisodeEntity(database);
    }

}
