/*
 * Room migration from schema version 68 to 69 that rebuilds EpisodeEntity with new column names
 * and a derived downloadDone column, then creates the DownloadStateEntity and
 * AutoDownloadStateEntity views. The rebuild's four statements go to oe0.v. addViews runs
 * afterwards, because DownloadStateEntity selects downloadDone, which exists only once the rebuild
 * is done.
 */
package de.calteto.android.data.database.migrations;

import com.google.android.gms.internal.ads.oe0;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_68_69 extends Migration
{

    public Migration_68_69()
    {
        super(68, 69);
    }

    /*
     *   EpisodeEntity
     *   - renamed: done > playbackDone, doneTime > playbackDoneTime
     *   - added: downloadDone, derived from downloadProgress
     */
    private void migrateEpisode(SupportSQLiteDatabase database)
    {
        // The renaming happens by position: done and doneTime in the SELECT list sit where the
        // INSERT list has playbackDone and playbackDoneTime. downloadDone is (downloadProgress =
        // 100), so progress 100 gives 1, 40 gives 0 and NULL stays NULL. No exception is caught,
        // so a failing row stops the migration.
        oe0.v(database,
                "CREATE TABLE 'EpisodeEntityTemp' (" +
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
                        "`adParams` TEXT, " +
                        "`isPlayable` INTEGER NOT NULL, " +
                        "`playbackDone` INTEGER, " +
                        "`playbackDoneTime` INTEGER, " +
                        "`playbackProgress` INTEGER, " +
                        "`downloadProgress` INTEGER, " +
                        "`downloadDone` INTEGER, " +
                        "`detailSeen` INTEGER, " +
                        "`startedTime` INTEGER, " +
                        "`downloadRequested` INTEGER, " +
                        "`downloadRank` INTEGER, " +
                        "`downloadStartedTime` INTEGER, " +
                        "PRIMARY KEY(`id`))",
                "INSERT INTO EpisodeEntityTemp (" +
                        "id, title, description, parentId, parentTitle, parentLogo, publishDate, duration, " +
                        "size, url, logo100x100, contentFormat, adParams, isPlayable, playbackDone, playbackDoneTime, playbackProgress, " +
                        "downloadProgress, downloadDone, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime) " +
                        "SELECT " +
                        "id, title, description, parentId, parentTitle, parentLogo, publishDate, duration, " +
                        "size, url, logo100x100, contentFormat, adParams, isPlayable, done, doneTime, playbackProgress, " +
                        "downloadProgress, (downloadProgress = 100), detailSeen, startedTime, downloadRequested, downloadRank, " +
                        "downloadStartedTime " +
                        "FROM EpisodeEntity ", // This SQL String has an empty space after EpisodeEntity !!!
                "DROP TABLE EpisodeEntity",
                "ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
    }

    /*
     * Adds two views:
     * - DownloadStateEntity
     * - AutoDownloadStateEntity
     */
    private void addViews(SupportSQLiteDatabase database)
    {
        // The view selects downloadDone, so it is created only after migrateEpisode has rebuilt
        // EpisodeEntity with that column.
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, title FROM EpisodeEntity"
        );

        // The view reads isAutoDownload from PlayableEntity, a column that Migration_67_68 adds in
        // its addAutoDownload step.
        database.execSQL(
                "CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity"
        );
    }


    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        migrateEpisode(database);
        addViews(database);
    }

}
