/*
 * Moves to schema 88 inside one explicit transaction, adding two PlayableEntity columns and
 * removing PlaylistEntity.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_87_88 extends Migration {

    public Migration_87_88() {
        super(87, 88);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("BEGIN TRANSACTION");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logoBackground` TEXT");
        // ADD COLUMN accepts NOT NULL only with a default, so existing rows get primeOnly 0.
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `primeOnly` INTEGER NOT NULL DEFAULT 0");
        // Without IF EXISTS this statement fails when PlaylistEntity does not exist.
        database.execSQL("DROP TABLE PlaylistEntity");
        database.execSQL("COMMIT");
    }
}
