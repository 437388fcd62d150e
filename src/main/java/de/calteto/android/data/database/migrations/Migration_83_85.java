/*
 * Goes from schema 83 to 85 without running any SQL; the 84 to 85 rebuild leaves out both logo
 * columns that 83 to 84 adds.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_83_85 extends Migration {

    public Migration_83_85() {
        super(83, 85);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // no schema changes
    }
}
