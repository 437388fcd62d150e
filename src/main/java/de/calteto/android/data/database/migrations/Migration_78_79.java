/*
 * Adds isSubscribed to PlayableEntity for schema 79; DEFAULT 0 means every existing row reads 0
 * rather than NULL.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_78_79 extends Migration {
    public Migration_78_79() {
        super(78, 79);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN `isSubscribed` INTEGER DEFAULT 0");
    }
}
