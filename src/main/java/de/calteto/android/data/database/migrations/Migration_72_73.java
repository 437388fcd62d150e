/*
 * Room migration from schema version 72 to 73 that adds a nullable playableLogo text column to
 * AlarmClockSettingEntity; existing rows read NULL because no default is given.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_72_73 extends Migration
{

    public Migration_72_73()
    {
        super(72, 73);
    }

    /*
     * AlarmClockSetting:
     * Added new column playableLogo
     */
    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        database.execSQL("ALTER TABLE AlarmClockSettingEntity ADD COLUMN playableLogo TEXT");
    }

}
