/*
 * Adds two nullable logo columns to PlayableEntity for schema 84; the same two statements appear
 * in the 83 to 86 and 85 to 86 steps.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_83_84 extends Migration {

    public Migration_83_84() {
        super(83, 84);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
