/*
 * Adds the two nullable logo columns back to PlayableEntity for schema 86, after the 84 to 85
 * rebuild left them out; existing rows get NULL.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_85_86 extends Migration {

    public Migration_85_86() {
        super(85, 86);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo630x630` TEXT");
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `logo1200x1200` TEXT");
    }
}
