package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_82_83 extends Migration {
    public Migration_82_83() {
        super(82, 83);
    }

    // cascades on delete
    private void migrateRelation(SupportSQLiteDatabase database) {
        // Create the new table with the new layout
        database.execSQL("BEGIN TRANSACTION");
        // SQLite's ALTER TABLE cannot change foreign key actions, so the table is rebuilt, copied,
        // dropped and renamed. SELECT * copies by position, so the old column order must match
        // this one. Rows with a NULL playableId or playableType fail NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `PlayableListRelationTemp` (`playableListId` INTEGER NOT NULL, "
                + "`playableId` TEXT NOT NULL, `playableType` TEXT NOT NULL, `insertIndex` INTEGER, "
                + "PRIMARY KEY(`playableListId`, `playableId`, `playableType`), "
                + "FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE, "
                + "FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE "
                + "ON DELETE CASCADE )");
        // Copy the data
        database.execSQL("INSERT INTO PlayableListRelationTemp SELECT * FROM PlayableListRelation");
        // Remove the old table
        database.execSQL("DROP TABLE IF EXISTS PlayableListRelation");
        // Rename the new table to take over as the old one
        database.execSQL("ALTER TABLE PlayableListRelationTemp RENAME TO PlayableListRelation");
        // add the index
        database.execSQL("CREATE INDEX `index_PlayableListRelation_playableId_playableType` ON `PlayableListRelation` "
                + "(`playableId`, `playableType`)");
        database.execSQL("COMMIT");
    }

    // cascades on delete
    private void migrateSongs(SupportSQLiteDatabase database) {
        // Create the new table with the new layout
        database.execSQL("BEGIN TRANSACTION");
        // This is the same rebuild as migrateRelation, now cascading from PlayableEntity. The
        // positional copy again depends on SongEntity's column order.
        database.execSQL("CREATE TABLE IF NOT EXISTS `SongEntityTemp` (`playableType` TEXT, `playableId` TEXT, `artist` TEXT, "
                + "`title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, PRIMARY KEY(`rawInfo`), "
                + "FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE "
                + "ON DELETE CASCADE)");
        // Copy the data
        database.execSQL("INSERT INTO SongEntityTemp SELECT * FROM SongEntity");
        // Remove the old table
        database.execSQL("DROP TABLE IF EXISTS SongEntity");
        // Rename the new table to take over as the old one
        database.execSQL("ALTER TABLE SongEntityTemp RENAME TO SongEntity");
        // add the index
        database.execSQL("CREATE INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
        database.execSQL("COMMIT");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // This column is added before the rebuilds, and each helper commits its own transaction.
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `aliases` TEXT");
        migrateRelation(database);
        migrateSongs(database);
    }
}
