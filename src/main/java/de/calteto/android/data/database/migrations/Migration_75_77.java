/*
 * Jumps from schema 75 straight to 77 in one step, building PlayerStateEntity with both mQueue and
 * mQueueTitle, so the result matches the 75 to 76 step followed by the 76 to 77 step.
 */
package de.calteto.android.data.database.migrations;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class Migration_75_77 extends Migration {
    public Migration_75_77() {
        super(75, 77);
    }

    /**
     * Follows the same create, copy, drop order as the single-step path; mQueue and mQueueTitle
     * are left out of the INSERT and start NULL for each copied row.
     */
    private void migratePlayerState(SupportSQLiteDatabase database) {
        // Create the new table
        database.execSQL("CREATE TABLE IF NOT EXISTS 'PlayerStateEntity' "
                + "(`mId` INTEGER NOT NULL, `mState` INTEGER NOT NULL, `mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` REAL NOT NULL, "
                + "`mQueue` TEXT, `mQueueTitle` TEXT,PRIMARY KEY(`mId`))");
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
