package de.calteto.android.data.database.migrations;

import com.google.android.gms.internal.ads.oe0;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_71_72 extends Migration
{

    public Migration_71_72()
    {
        super(71, 72);
    }

    /*
     * Playables:
     * Added new column subTitle
     * Added new column updates
     * Added new column episodes
     * Added new column podcasts
     * Added new column descriptionHeadline
     * Added new column isPlaylist
     */
    private void migratePlayableTableAddColumns(SupportSQLiteDatabase database)
    {
        // These four columns are nullable with no default, so existing rows read NULL.
        oe0.v(database,
                "ALTER TABLE PlayableEntity ADD COLUMN subTitle TEXT",
                "ALTER TABLE PlayableEntity ADD COLUMN updates TEXT",
                "ALTER TABLE PlayableEntity ADD COLUMN episodes TEXT",
                "ALTER TABLE PlayableEntity ADD COLUMN podcasts TEXT"
        );

        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN descriptionHeadline TEXT");
        // SQLite allows adding a NOT NULL column only with a non-null default. Existing rows read
        // isPlaylist as 0.
        database.execSQL("ALTER TABLE PlayableEntity ADD COLUMN isPlaylist INTEGER NOT NULL DEFAULT 0");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database)
    {
        migratePlayableTableAddColumns(database);
    }

}
