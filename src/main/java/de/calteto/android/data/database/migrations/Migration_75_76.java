/*
 * Moves player state out of the PlaybackStateEntity table into a new PlayerStateEntity table when
 * Room upgrades the database from schema 75 to 76.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_75_76 extends Migration {
    public Migration_75_76() {
        super(75, 76);
    }

    /**
     * Creates the table, copies the six columns both tables share, then drops the old table; the
     * drop has to come last or the rows are gone before the copy. mQueue is not in the copy, so it
     * is NULL for every migrated row.
     */
    private void migratePlayerState(SupportSQLiteDatabase database) {
        // Create the new table
        database.execSQL("CREATE TABLE IF NOT EXISTS 'PlayerStateEntity' "
                + "(`mId` INTEGER NOT NULL, `mState` INTEGER NOT NULL, `mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` REAL NOT NULL, "
                + "`mQueue` TEXT,PRIMARY KEY(`mId`))");
        // Copy the data
        database.execSQL("INSERT INTO PlayerStateEntity (mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed) "
                + "SELECT mId, mState, mActiveQueueItemId, mPosition, mMediaId, mPlaybackSpeed FROM PlaybackStateEntity ");
        // Remove the old table
        database.execSQL("DROP TABLE IF EXISTS PlaybackStateEntity");
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        migratePlayerState(database);
    }
}
