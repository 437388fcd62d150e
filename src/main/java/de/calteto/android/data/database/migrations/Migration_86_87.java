/*
 * Adds a nullable slug text column to TagEntity for schema 87; rows that already exist get NULL.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_86_87 extends Migration {

    public Migration_86_87() {
        super(86, 87);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("ALTER TABLE TagEntity ADD COLUMN `slug` TEXT");
    }
}
