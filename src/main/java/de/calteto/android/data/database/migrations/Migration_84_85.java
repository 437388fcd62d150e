/*
 * Rebuilds PlayableEntity for schema 85 with a fixed column list and keeps the
 * AutoDownloadStateEntity view in step with it. migrate opens a transaction, creates
 * PlayableEntityTemp, copies the named columns from the old table, drops that table and the view,
 * renames the temp table into place, recreates the view and commits. Old columns not named in the
 * copy, such as logo630x630 and logo1200x1200, do not reach the new table.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_84_85 extends Migration {

    public Migration_84_85() {
        super(84, 85);
    }

    /**
     * Exposes each playable's id as podcastId next to its isAutoDownload flag. It is called only
     * after the rename, so the view selects from the rebuilt table.
     */
    private void addViews(SupportSQLiteDatabase database) {
        database.execSQL("CREATE VIEW IF NOT EXISTS `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
    }

    /**
     * IF EXISTS lets this run even when the view is already absent.
     */
    private void removeViews(SupportSQLiteDatabase database) {
        database.execSQL("DROP VIEW IF EXISTS `AutoDownloadStateEntity`");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Create the new table with the new layout
        database.execSQL("BEGIN TRANSACTION");
        // isPlayable, isPlaylist, lastModified and hasFetchedFull stay NOT NULL, so the INSERT
        // fails if any old row holds NULL in them; hasValidStreams keeps its DEFAULT 1.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PlayableEntityTemp` (`id` TEXT NOT NULL, `type` TEXT NOT NULL,"
                + " `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, "
                + "`playableInfo` TEXT, `updates` TEXT, `isSubscribed` INTEGER, `episodes` TEXT, `isPlaylist` INTEGER NOT NULL, "
                + "`podcasts` TEXT, `descriptionHeadline` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `isAutoDownload` INTEGER, "
                + "`blockingInformation` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, "
                + "`categories` TEXT, `streams` TEXT, `description` TEXT, `homepageUrl` TEXT, "
                + "`adParams` TEXT, `logo300x300` TEXT, `aliases` TEXT, "
                + "`logo175x175` TEXT, `logo44x44` TEXT, `hideReferer` INTEGER, "
                + "`subTitle` TEXT, `continent` TEXT, `languages` TEXT, "
                + "`families` TEXT, `region` TEXT, `hasFetchedFull` INTEGER NOT NULL, "
                + "`isFavourite` INTEGER, `favouriteRank` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, "
                + "`downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, "
                + "PRIMARY KEY(`id`, `type`))");

        // Both sides name their columns, so a different column order in the old table does not
        // matter. subtitle matches the subTitle column because SQLite column names ignore case.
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
        // The view is dropped after the old table and rebuilt by addViews once the rename is done,
        // so it never outlives the swap pointing at the dropped table.
        removeViews(database);
        database.execSQL("ALTER TABLE PlayableEntityTemp RENAME TO PlayableEntity");
        addViews(database);
        database.execSQL("COMMIT");
    }
}
