/*
 * Room migration from schema version 70 to 71 that adds parentId to TagEntity and then rebuilds
 * PlayableListRelation with a three-column primary key. The rebuild's statements go to oe0.v. The
 * index on (playableId, playableType) is recreated afterwards, because dropping the old table
 * removed its indexes.
 */
package de.calteto.android.data.database.migrations;

import com.google.android.gms.internal.ads.oe0;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_70_71 extends Migration
{

    public Migration_70_71()
    {
        super(70, 71);
    }

    /*
     * PlayableListRelation:
     * Primary Key includes playableType
     */
    private void migratePlayableListRelation(SupportSQLiteDatabase database)
    {
        // SELECT * maps columns by position, so the old PlayableListRelation must have exactly
        // these four columns in this order. Old rows that match on all three key columns would
        // make the copy fail.
        oe0.v(database,
                "CREATE TABLE `PlayableListRelationTemp` " +
                "(`playableListId` INTEGER NOT NULL," +
                "`playableId` TEXT NOT NULL," +
                "`playableType` TEXT NOT NULL," +
                "`insertIndex` INTEGER," +
                "PRIMARY KEY(`playableListId`, `playableId`, `playableType`)," +
                "FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`)" +
                "ON UPDATE NO ACTION ON DELETE NO ACTION " +
                ", FOREIGN KEY(`playableId`, `playableType`) " +
                "REFERENCES `PlayableEntity`(`id`, `type`) " +
                "ON UPDATE NO ACTION ON DELETE NO ACTION )",
                "INSERT INTO PlayableListRelationTemp SELECT * FROM PlayableListRelation",
                "DROP TABLE PlayableListRelation",
                "ALTER TABLE PlayableListRelationTemp RENAME TO PlayableListRelation");
        // Recreating index
        database.execSQL(
                "CREATE INDEX `index_PlayableListRelation_playableId_playableType` ON `PlayableListRelation` " +
                "(`playableId`, `playableType`)");
    }

    /*
     * TagEntity:
     * Added new column parentId
     */
    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // Existing tags get an empty string as parentId from the default, not NULL.
        database.execSQL("ALTER TABLE TagEntity ADD COLUMN parentId TEXT DEFAULT ''");
        migratePlayableListRelation(database);
    }

}
