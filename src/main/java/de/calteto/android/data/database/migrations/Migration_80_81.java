/*
 * Adds hasValidStreams to PlayableEntity for schema 81; NOT NULL is accepted because DEFAULT 1
 * gives every existing row the value 1.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_80_81 extends Migration {
    public Migration_80_81() {
        super(80, 81);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `hasValidStreams` INTEGER NOT NULL DEFAULT 1");
    }
}
