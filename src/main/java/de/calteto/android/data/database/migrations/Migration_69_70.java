/*
 * Room migration from schema version 69 to 70 whose only work is removing the
 * EpisodeUserStateEntity and PlayableUserStateEntity tables; no other table or column changes in
 * this step.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_69_70 extends Migration
{
    public Migration_69_70()
    {
        super(69, 70);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        // drop and ignore if they don't exist
        database.execSQL("DROP TABLE IF EXISTS EpisodeUserStateEntity");
        database.execSQL("DROP TABLE IF EXISTS PlayableUserStateEntity");
    }

}
