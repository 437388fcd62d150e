/*
 * Implements song storage for stations on a Room database. A reusable insert adapter writes whole
 * lists, a shared prepared statement deletes the songs of a station, and fetchSongList returns a
 * LiveData that reruns its select when the SongEntity table changes. Delete and select both
 * restrict to rows whose playableType column holds the literal STATION, so the stored playable
 * type must convert to that exact string for a song to be found or removed.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.database.converters.PlayableConverter;
import de.calteto.android.data.entities.SongEntity;
import de.calteto.android.domain.consts.PlayableType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SongDao_Impl implements SongDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SongEntity> __insertionAdapterOfSongEntity;

  // Compiled once and shared by all calls to deleteAllSongs; each use is bracketed by acquire and
  // release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSongs;

  public SongDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSongEntity = new EntityInsertionAdapter<SongEntity>(__db) {
      @Override
      public String createQuery() {
        // Six placeholders are filled by bind in this column order; a row clashing on a key or
        // unique constraint is replaced.
        return "INSERT OR REPLACE INTO `SongEntity` (`playableType`,`playableId`,`artist`,`title`,`type`,`rawInfo`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SongEntity value) {
        final String _tmp;
        // The enum goes through the same converter used on read, and a null result becomes SQL
        // NULL.
        _tmp = PlayableConverter.fromPlayableType(value.getPlayableType());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getPlayableId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlayableId());
        }
        if (value.getArtist() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getArtist());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getRawInfo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRawInfo());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSongs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SongEntity WHERE playableId = ? AND playableType = 'STATION'";
        return _query;
      }
    };
  }

  @Override
  public void saveSongList(List<SongEntity> songList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All songs in the list are inserted in this one transaction, so a failure on any element
      // rolls back the whole list; an empty list writes nothing.
      __insertionAdapterOfSongEntity.insert(songList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSongs(String stationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSongs.acquire();
    int _argIndex = 1;
    // A null station id binds NULL, and playableId = NULL matches no row, so nothing is deleted.
    if (stationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stationId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows returned by executeUpdateDelete is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is freed even when the delete throws.
      __preparedStmtOfDeleteAllSongs.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SongEntity>> fetchSongList(String stationId) {
    // Uses the same filter as deleteAllSongs, so after a delete for a station, the next rerun of
    // the observer returns an empty list.
    final String _sql = "SELECT * FROM SongEntity WHERE playableId = ? AND playableType = 'STATION'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (stationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, stationId);
    }
    // Registered on SongEntity only, so any insert or delete in that table, for any station,
    // reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SongEntity"}, new Callable<List<SongEntity>>() {
      @Override
      public List<SongEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfPlayableType = CursorUtil.getColumnIndexOrThrow(_cursor, "playableType");
          final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "playableId");
          final int _cursorIndexOfArtist = CursorUtil.getColumnIndexOrThrow(_cursor, "artist");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRawInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "rawInfo");
          final List<SongEntity> _result = new ArrayList<SongEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SongEntity _item;
            // Built with a no-argument constructor and filled column by column through setters;
            // playableType is decoded back through the converter.
            _item = new SongEntity();
            final PlayableType _tmpPlayableType;
            _tmpPlayableType = PlayableConverter.toPlayableType(_cursor.getString(_cursorIndexOfPlayableType));
            _item.setPlayableType(_tmpPlayableType);
            final String _tmpPlayableId;
            _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
            _item.setPlayableId(_tmpPlayableId);
            final String _tmpArtist;
            _tmpArtist = _cursor.getString(_cursorIndexOfArtist);
            _item.setArtist(_tmpArtist);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpRawInfo;
            _tmpRawInfo = _cursor.getString(_cursorIndexOfRawInfo);
            _item.setRawInfo(_tmpRawInfo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, while the statement is released only in finalize,
          // when the callable is garbage collected.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
