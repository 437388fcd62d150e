package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.room.a0_2;
import androidx.room.d0_2;
import androidx.room.j_2;

import c3.c_2;

import de.calteto.android.data.entities.PlaylistEntity;

import e3.e_2;

public final class PlaylistDao_Impl implements PlaylistDao {
  private final a0_2 __db;

  private final j_2<PlaylistEntity> __insertionAdapterOfPlaylistEntity;

  public PlaylistDao_Impl(final a0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlaylistEntity = new j_2<PlaylistEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a save that clashes with an existing row's unique key overwrite that
        // row instead of failing.
        return "INSERT OR REPLACE INTO `PlaylistEntity` (`mId`,`mUri`) VALUES (?,?)";
      }

      @Override
      public void bind(final e_2 statement, final PlaylistEntity entity) {
        // Null fields take their own branch; columns bind by position, mId first, then mUri.
        if (entity.mId == null) {
          statement.r0(1);
        } else {
          statement.a0(1, entity.mId);
        }
        if (entity.mUri == null) {
          statement.r0(2);
        } else {
          statement.a0(2, entity.mUri);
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
      // Runs even when the insert throws; setTransactionSuccessful is then skipped, so nothing is
      // committed.
      __db.endTransaction();
    }
  }

  @Override
  public String getPlaylistUrlImmediate(final String uuid) {
    final String _sql = "SELECT mUri FROM PlaylistEntity WHERE mId = ?";
    final d0_2 _statement = d0_2.i(1, _sql);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.r0(_argIndex);
    } else {
      _statement.a0(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(__db, _statement, false);
    try {
      final String _result;
      // No matching row yields null; with several matches only the first row's mUri is read.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.k();
    }
  }
}
