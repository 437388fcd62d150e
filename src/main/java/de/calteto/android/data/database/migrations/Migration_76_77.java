/*
 * Adds the nullable mQueueTitle column to PlayerStateEntity for schema 77; existing rows read NULL
 * because no default is given.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_76_77 extends Migration {
    public Migration_76_77() {
        super(76, 77);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE PlayerStateEntity ADD COLUMN `mQueueTitle` TEXT");
    }
}
