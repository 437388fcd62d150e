/*
 * Rebuilds SongEntity for schema 80 by creating a temp table with the new foreign key to
 * PlayableEntity, copying all rows, dropping the old table and renaming the temp one into its
 * place.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_79_80 extends Migration {
    public Migration_79_80() {
        super(79, 80);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("BEGIN TRANSACTION");
        database.execSQL("CREATE TABLE IF NOT EXISTS `SongEntityTemp` "
                + "(`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, "
                + "PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE NO ACTION "
                + "ON DELETE NO ACTION )");
        // SELECT * copies by position, so this relies on the old SongEntity having the same
        // columns in the same order as SongEntityTemp.
        database.execSQL("INSERT INTO SongEntityTemp SELECT * FROM SongEntity");
        database.execSQL("DROP TABLE IF EXISTS SongEntity");
        database.execSQL("ALTER TABLE SongEntityTemp RENAME TO SongEntity");
        // The old index went away with the DROP, so it is recreated on the renamed table over the
        // foreign-key columns.
        database.execSQL("CREATE  INDEX `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)");
        database.execSQL("COMMIT");
    }
}
