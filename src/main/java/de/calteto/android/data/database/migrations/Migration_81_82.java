/*
 * Adds the nullable blockingInformation text column to PlayableEntity for schema 82; existing rows
 * get NULL.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_81_82 extends Migration {
    public Migration_81_82() {
        super(81, 82);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `blockingInformation` TEXT");
    }
}
