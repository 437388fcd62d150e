/*
 * Room migration from schema version 65 to 66 that runs no SQL, so every existing table passes
 * through unchanged.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_65_66 extends Migration
{

    public Migration_65_66()
    {
        super(65, 66);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // No changes are made
    }
}
