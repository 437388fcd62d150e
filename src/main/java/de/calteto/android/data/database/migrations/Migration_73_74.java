/*
 * Room migration from schema version 73 to 74 that adds mLastRequestedPage to PlayableListEntity,
 * rebuilds TagEntity to rename a column, and adds downloadVisible to EpisodeEntity. Both added
 * columns use ALTER TABLE ADD COLUMN, which keeps every row. Only TagEntity is rebuilt through a
 * Temp table, since the rename needs a new table definition.
 */
package de.calteto.android.data.database.migrations;

import com.google.android.gms.internal.ads.oe0;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_73_74 extends Migration
{

    public Migration_73_74()
    {
        super(73, 74);
    }

    /*
     * EpisodeEntity: Added new column downloadVisible
     */
    private void migrateEpisodeEntity(SupportSQLiteDatabase database)
    {
        // The column is nullable with a default of 1, so every existing episode reads 1.
        database.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN downloadVisible INTEGER DEFAULT 1");
    }

    /*
     * PlayableListEntity: Added new column mLastRequestedPage
     */
    private void migratePlayableListEntity(SupportSQLiteDatabase database)
    {
        // SQLite only allows a NOT NULL added column when a non-null default is given, so the 0 is
        // required, and every existing list starts at page 0.
        database.execSQL("ALTER TABLE PlayableListEntity ADD COLUMN mLastRequestedPage INTEGER NOT NULL DEFAULT 0");
    }

    /*
     * TagEntity:
     * Renamed column category to tagType.
     * The tablename is still TagEntity, though. NOT TagEntityTemp
     */
    private void migrateTagEntity(SupportSQLiteDatabase database)
    {
        // The rename works by position: category in the SELECT fills tagType. name and tagType are
        // NOT NULL, so an old row with a NULL name or category makes the copy fail.
        oe0.v(database,
                "CREATE TABLE IF NOT EXISTS `TagEntityTemp` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, " +
                "`logo` TEXT, `parentId` TEXT, `tagType` TEXT NOT NULL, PRIMARY KEY(`id`))",
                "INSERT INTO TagEntityTemp " +
                "SELECT id, name, logo, parentId, category FROM TagEntity",
                "DROP TABLE TagEntity",
                "ALTER TABLE TagEntityTemp RENAME TO TagEntity");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        migratePlayableListEntity(database);
        migrateTagEntity(database);
        migrateEpisodeEntity(database);
    }

}
