/*
 * Goes from schema 83 to 86 in one step; since 83 to 85 runs nothing, this does the same as the 85
 * to 86 step.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_83_86 extends Migration {

    public Migration_83_86() {
        super(83, 86);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
