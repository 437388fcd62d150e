/*
 * Stores and looks up playlist rows in a Room database through the one RoomDatabase given to the
 * constructor. save writes a PlaylistEntity through an insertion adapter inside a transaction.
 * getPlaylistUrlImmediate reads back the mUri column for a given mId on the calling thread. The
 * adapter's INSERT OR REPLACE replaces any row the new one conflicts with, so saving a conflicting
 * entity overwrites rather than fails.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.calteto.android.data.entities.PlaylistEntity;

public final class PlaylistDao_Impl implements PlaylistDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  public PlaylistDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlaylistEntity` (`mId`,`mUri`) VALUES (?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlaylistEntity entity) {
        // Null fields are bound as SQL NULL because bindString cannot take null; positions 1 and 2
        // match the column order in the query.
        if (entity.mId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.mId);
        }
        if (entity.mUri == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.mUri);
        }
      }
    };
  }

  @Override
  public void save(final PlaylistEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPlaylistEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran first; if insert throws, the
      // write is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public String getPlaylistUrlImmediate(final String uuid) {
    final String _sql = "SELECT mUri FROM PlaylistEntity WHERE mId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, and "mId = NULL" matches no row in SQL, so the method then returns
    // null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      // Only the first matching row is read, and no match gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object is released even when reading fails.
      _cursor.close();
      _statement.release();
    }
  }
}
