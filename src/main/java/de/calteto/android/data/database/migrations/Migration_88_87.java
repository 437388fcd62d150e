/*
 * Downgrades the database from schema 88 back to 87, undoing the 87 to 88 step. migrate wraps
 * everything in one transaction: migratePlayableEntity rebuilds PlayableEntity without
 * logoBackground and primeOnly, the two large logo columns are added again, and PlaylistEntity is
 * recreated. The logo columns must be added after the rebuild because its column list leaves them
 * out too.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_88_87 extends Migration {

    public Migration_88_87() {
        super(88, 87);
    }

    /**
     * Recreates the view over whatever table is named PlayableEntity at the time, mapping id to
     * podcastId next to isAutoDownload.
     */
    private void addViews(SupportSQLiteDatabase database) {
        database.execSQL("CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
    }

    /**
     * Removes columns by rebuilding the table: only the columns named in the copy reach the new
     * table, so logoBackground, primeOnly and both large logo values are discarded.
     */
    private void migratePlayableEntity(SupportSQLiteDatabase database) {
        // This layout matches the table built in Migration_84_85 column for column, with the same
        // NOT NULL columns and DEFAULT 1 on hasValidStreams.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, "
                + "`logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `updates` TEXT, `isSubscribed` INTEGER, `episodes` TEXT, `isPlaylist` INTEGER NOT NULL, "
                + "`podcasts` TEXT, `descriptionHeadline` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isAutoDownload` INTEGER, `blockingInformation` TEXT, `city` TEXT, "
                + "`country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, `description` TEXT, `homepageUrl` TEXT, "
                + "`adParams` TEXT, `logo300x300` TEXT, `aliases` TEXT, `logo175x175` TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, "
                + "`subTitle` TEXT, `continent` TEXT, `languages` TEXT, `families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, "
                + "`isFavourite` INTEGER, `favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, "
                + "`downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, "
                + "PRIMARY KEY(`id`, `type`))");
        database.execSQL("INSERT INTO PlayableEntityTemp (id, type, name, lastModified, logo100x100, isPlayable, playableInfo, "
                + "aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams, "
                + "isAutoDownload, blockingInformation, city, country, topics, "
                + "genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, "
                + "continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, "
                + "downloadRequested, downloadRank, downloadStartedTime) " +
                "SELECT id, type, name, lastModified, logo100x100, isPlayable, playableInfo, "
                + "aliases, updates, isSubscribed, episodes, isPlaylist, podcasts, descriptionHeadline, subtitle, hasValidStreams, "
                + "isAutoDownload, blockingInformation, city, country, topics, "
                + "genres, categories, streams, description, homepageUrl, adParams, logo300x300, logo175x175, logo44x44, hideReferer, "
                + "continent, languages, families, region, hasFetchedFull, isFavourite, favouriteRank, speed, detailSeen, startedTime, "
                + "downloadRequested, downloadRank, downloadStartedTime " +
                "FROM PlayableEntity");
        database.execSQL("DROP TABLE PlayableEntity");
        // The view is dropped here and recreated by addViews after the rename, so it ends up
        // selecting from the rebuilt table.
        removeViews(database);
        database.execSQL("ALTER TABLE PlayableEntityTemp RENAME TO PlayableEntity");
        addViews(database);
    }

    private void removeViews(SupportSQLiteDatabase database) {
        database.execSQL("DROP VIEW IF EXISTS `AutoDownloadStateEntity`");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // migratePlayableEntity opens no transaction of its own, so the rebuild, the logo columns
        // and PlaylistEntity all commit together here.
        database.execSQL("BEGIN TRANSACTION");
        migratePlayableEntity(database);
        // Version 87 has the two large logos but not logoBackground or primeOnly: the logos are
        // re-added after the rebuild, so they come back NULL for every row.
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");

        // PlaylistEntity comes back empty with only its two columns; rows removed by the 87 to 88
        // drop are not restored.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PlaylistEntity` (`mId` TEXT NOT NULL, `mUri` TEXT, PRIMARY KEY(`mId`))");
        database.execSQL("COMMIT");
    }
}
