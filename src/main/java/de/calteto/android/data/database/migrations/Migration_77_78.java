/*
 * Adds favourite tracking to EpisodeEntity for schema 78 with two new columns.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_77_78 extends Migration {
    public Migration_77_78() {
        super(77, 78);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // DEFAULT 0 makes each existing episode read as not favourite, while favouriteRank below
        // has no default and stays NULL until set.
        database.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN `isFavourite` INTEGER DEFAULT 0");
        database.execSQL("ALTER TABLE EpisodeEntity ADD COLUMN `favouriteRank` INTEGER");
    }
}
