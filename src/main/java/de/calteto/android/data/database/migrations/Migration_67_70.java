/*
 * Room migration that covers schema versions 67 to 70 in one step. It drops the
 * EpisodeUserStateEntity and PlayableUserStateEntity tables if present, then rebuilds
 * EpisodeEntity so done becomes playbackDone and new playbackDoneTime and downloadDone columns
 * appear. It also rebuilds PlayableEntity with unchanged columns, adds isAutoDownload, and finally
 * creates the DownloadStateEntity and AutoDownloadStateEntity views. The order matters:
 * isAutoDownload must follow the PlayableEntity rebuild, which does not carry it. The views come
 * last, so they are defined over the final tables, including downloadDone and isAutoDownload.
 */
package de.calteto.android.data.database.migrations;

import com.google.android.gms.internal.ads.oe0;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_67_70 extends Migration
{
    private static final String TAG = "Migration_67_70";

    public Migration_67_70()
    {
        super(67, 70);
    }

    /*
     * PlayableEntity: added isAutoDownload
     */
    private void addAutoDownload(SupportSQLiteDatabase database)
    {
        // The column is nullable with a default of 0, so every existing playable reads 0. It must
        // run after migratePlayableUserState, whose rebuilt table lacks this column.
        database.execSQL(
                "ALTER TABLE PlayableEntity ADD COLUMN isAutoDownload INTEGER DEFAULT 0"
        );
    }


    /*
     * EpisodeEntity: added playbackDoneTime; done is copied to playbackDone
     * and downloadDone is derived from downloadProgress
     */
    private void migrateEpisodeUserState(SupportSQLiteDatabase database)
    {
        // SQLite accepts the single-quoted name as an identifier here. There is no IF NOT EXISTS,
        // so a leftover EpisodeEntityTemp makes this fail. Columns pair by position, so the old
        // done value lands in playbackDone. (downloadProgress = 100) gives 1 for exactly 100, 0
        // for any other number (for example 99 gives 0) and NULL for NULL. playbackDoneTime is not
        // copied, so every row gets 0.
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
                "`playbackDoneTime` INTEGER DEFAULT 0, " +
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
                "size, url, logo100x100, contentFormat, adParams, isPlayable, playbackDone, playbackProgress, " +
                "downloadProgress, downloadDone, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime) " +
                "SELECT " +
                "id, title, description, parentId, parentTitle, parentLogo, publishDate, duration, " +
                "size, url, logo100x100, contentFormat, adParams, isPlayable, done, playbackProgress, " +
                "downloadProgress, (downloadProgress = 100), detailSeen, startedTime, downloadRequested, downloadRank, " +
                "downloadStartedTime " +
                "FROM EpisodeEntity ", // This SQL String has an empty space after EpisodeEntity !!!
                "DROP TABLE EpisodeEntity",
                "ALTER TABLE EpisodeEntityTemp RENAME TO EpisodeEntity");
    }

    /*
     * PlayableEntity: recreates the table with the same columns and content
     */
    private void migratePlayableUserState(SupportSQLiteDatabase database)
    {
        // The CREATE, INSERT and SELECT lists carry the same columns in the same order, without
        // isAutoDownload, which addAutoDownload appends afterwards. Duplicate (id, type) pairs, or
        // a NULL in a NOT NULL column such as lastModified, would make the copy fail.
        oe0.v(database,
                "CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` " +
                "(`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, " +
                "`logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `city` TEXT, " +
                "`country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, " +
                "`description` TEXT, `homepageUrl` TEXT, `adParams` TEXT, `logo300x300` TEXT, `logo175x175` " +
                "TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, `continent` TEXT, `languages` TEXT, " +
                "`families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, `isFavourite` INTEGER, " +
                "`favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` INTEGER, " +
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

    /*
     * Adds two views:
     *
     * - DownloadStateEntity: download state of episodes
     * (whether they were requested and if they have finished downloading).
     *
     * - AutoDownloadStateEntity: podcasts and whether new episodes are downloaded automatically
     */
    private void addViews(SupportSQLiteDatabase database)
    {
        // The view renames id to episodeId and reads downloadDone, so it only works once
        // migrateEpisodeUserState has rebuilt EpisodeEntity. IF NOT EXISTS keeps any view already
        // bearing this name unchanged.
        database.execSQL(
          "CREATE VIEW IF NOT EXISTS `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, title FROM EpisodeEntity"
        );

        // The view has no WHERE clause, so every PlayableEntity row of every type appears, with id
        // exposed as podcastId.
        database.execSQL(
          "CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity"
        );
    }


    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // IF EXISTS keeps a database without these tables from failing the migration.
        database.execSQL("DROP TABLE IF EXISTS EpisodeUserStateEntity");
        database.execSQL("DROP TABLE IF EXISTS PlayableUserStateEntity");

        migrateEpisodeUserState(database);
        migratePlayableUserState(database);

        addAutoDownload(database);
        // The views are created only after addAutoDownload, so AutoDownloadStateEntity finds
        // isAutoDownload in PlayableEntity.
        addViews(database);
    }

}
