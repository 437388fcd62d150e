/*
 * Runs the alarm clock queries through Room against one row of AlarmClockSettingEntity, the row
 * with id 0. Each write binds the caller's values to a compiled statement and executes it inside
 * its own transaction. The four updates reuse shared statements built once in the constructor, and
 * the insert uses an insertion adapter. The updates only change an existing row, so
 * insertAlarmOrIgnore must have stored the row with id 0 before they have any effect. Both fetches
 * map the same eight columns onto a new entity, turning active back into a boolean and days back
 * into a list of integers.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.database.converters.ListConverter;
import de.calteto.android.data.entities.AlarmClockSettingEntity;

import java.util.List;
import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AlarmClockDao_Impl implements AlarmClockDao {
  /**
   * Every statement, transaction and invalidation observer in this class runs on this database.
   */
  private final RoomDatabase __db;

  /**
   * Binds an entity's eight fields to the INSERT OR IGNORE placeholders in column order.
   */
  private final EntityInsertionAdapter<AlarmClockSettingEntity> __insertionAdapterOfAlarmClockSettingEntity;

  /**
   * Each update query has its own shared statement. acquire hands out the compiled statement and
   * release returns it for the next call, so the SQL is compiled once rather than on every update.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAlarmTime;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlarmDays;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlarmEnabled;

  private final SharedSQLiteStatement __preparedStmtOfUpdateAlarmPlayable;

  public AlarmClockDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlarmClockSettingEntity = new EntityInsertionAdapter<AlarmClockSettingEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes SQLite skip the row when it breaks a constraint on the table, leaving
        // the stored setting as it was instead of throwing. Calling this on every start therefore
        // keeps user changes made through the updates.
        return "INSERT OR IGNORE INTO `AlarmClockSettingEntity` (`id`,`hour`,`minute`,`active`,`playableId`,`playableTitle`,`playableLogo`,`days`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlarmClockSettingEntity value) {
        // Indexes 1 to 8 follow the column list in createQuery; reordering one side without the
        // other would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHour());
        stmt.bindLong(3, value.getMinute());
        final int _tmp;
        // The boolean is stored as 1 or 0. The fetches treat any non-zero value as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // Nullable strings are routed to bindNull so bindString is never given null.
        if (value.getPlayableId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPlayableId());
        }
        if (value.getPlayableTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPlayableTitle());
        }
        if (value.getPlayableLogo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlayableLogo());
        }
        // The day list is stored as JSON text through ListConverter, so a list of 1, 3 and 5
        // becomes "[1,3,5]". A null list gives a null string, which is bound as SQL NULL.
        final String _tmp_1 = ListConverter.fromIntegerList(value.getDays());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfUpdateAlarmTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Like the other updates, this touches only the row with id 0. When that row is missing,
        // the statement changes nothing and reports no error.
        final String _query = "UPDATE AlarmClockSettingEntity SET hour = ?, minute = ? WHERE id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlarmDays = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AlarmClockSettingEntity SET days = ? WHERE id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlarmEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AlarmClockSettingEntity SET active = ? WHERE id = 0";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAlarmPlayable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE AlarmClockSettingEntity SET playableId = ?, playableTitle = ?, playableLogo = ? WHERE id = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertAlarmOrIgnore(final AlarmClockSettingEntity alarmClockSettingEntity) {
    // Room's guard against running this blocking call inside a suspending transaction. The
    // transaction ends in finally: without setTransactionSuccessful, for example when the insert
    // throws, endTransaction rolls the work back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlarmClockSettingEntity.insert(alarmClockSettingEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAlarmTime(final int hour, final int minute) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and released in finally, after the transaction
    // ends, so a failed update still returns it for reuse.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmTime.acquire();
    // Placeholders are bound in query order: hour to the first and minute to the second.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hour);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, minute);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlarmTime.release(_stmt);
    }
  }

  @Override
  public void updateAlarmDays(final String days) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmDays.acquire();
    int _argIndex = 1;
    // The text is written to the column as it stands, with no conversion. It must be in the JSON
    // form that ListConverter.toIntegerList parses when the fetches read it back, for example
    // "[1,2]".
    if (days == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, days);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlarmDays.release(_stmt);
    }
  }

  @Override
  public void updateAlarmEnabled(final boolean value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmEnabled.acquire();
    int _argIndex = 1;
    final int _tmp;
    // Stored as 1 or 0, matching the encoding used by the insertion adapter.
    _tmp = value ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlarmEnabled.release(_stmt);
    }
  }

  @Override
  public void updateAlarmPlayable(final String playableId, final String playableTitle,
      final String playableLogo) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAlarmPlayable.acquire();
    // The id, title and logo are bound to the three placeholders in order, and any null becomes
    // SQL NULL.
    int _argIndex = 1;
    if (playableId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, playableId);
    }
    _argIndex = 2;
    if (playableTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, playableTitle);
    }
    _argIndex = 3;
    if (playableLogo == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, playableLogo);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAlarmPlayable.release(_stmt);
    }
  }

  @Override
  public LiveData<AlarmClockSettingEntity> fetchAlarm() {
    // Both fetches read only the row with id 0; SELECT * means the mapping depends on the table's
    // column names, not their order.
    final String _sql = "SELECT * FROM AlarmClockSettingEntity WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData is tied to the AlarmClockSettingEntity table, so the callable runs again and a
    // new value is emitted whenever Room sees that table change.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AlarmClockSettingEntity"}, new Callable<AlarmClockSettingEntity>() {
      @Override
      public AlarmClockSettingEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Columns are looked up by name once per run; a missing column throws instead of reading
          // the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
          final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "playableId");
          final int _cursorIndexOfPlayableTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "playableTitle");
          final int _cursorIndexOfPlayableLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "playableLogo");
          final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
          final AlarmClockSettingEntity _result;
          // moveToFirst is false when no row with id 0 exists, and then the result is null.
          // Otherwise only that first row is read.
          if(_cursor.moveToFirst()) {
            _result = new AlarmClockSettingEntity();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpHour;
            _tmpHour = _cursor.getInt(_cursorIndexOfHour);
            _result.setHour(_tmpHour);
            final int _tmpMinute;
            _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
            _result.setMinute(_tmpMinute);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any non-zero value counts as active, not just 1.
            _tmpActive = _tmp != 0;
            _result.setActive(_tmpActive);
            final String _tmpPlayableId;
            _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
            _result.setPlayableId(_tmpPlayableId);
            final String _tmpPlayableTitle;
            _tmpPlayableTitle = _cursor.getString(_cursorIndexOfPlayableTitle);
            _result.setPlayableTitle(_tmpPlayableTitle);
            final String _tmpPlayableLogo;
            _tmpPlayableLogo = _cursor.getString(_cursorIndexOfPlayableLogo);
            _result.setPlayableLogo(_tmpPlayableLogo);
            final List<Integer> _tmpDays;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDays);
            // The JSON text goes back through ListConverter, which returns null for a null string,
            // so a NULL days column yields null rather than an empty list.
            _tmpDays = ListConverter.toIntegerList(_tmp_1);
            _result.setDays(_tmpDays);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The same pooled query serves every run of the callable, so it cannot be released after
      // each call. It is released only when the callable itself is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public AlarmClockSettingEntity fetchAlarmImmediate() {
    final String _sql = "SELECT * FROM AlarmClockSettingEntity WHERE id = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
      final int _cursorIndexOfMinute = CursorUtil.getColumnIndexOrThrow(_cursor, "minute");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfPlayableId = CursorUtil.getColumnIndexOrThrow(_cursor, "playableId");
      final int _cursorIndexOfPlayableTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "playableTitle");
      final int _cursorIndexOfPlayableLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "playableLogo");
      final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
      final AlarmClockSettingEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new AlarmClockSettingEntity();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpHour;
        _tmpHour = _cursor.getInt(_cursorIndexOfHour);
        _result.setHour(_tmpHour);
        final int _tmpMinute;
        _tmpMinute = _cursor.getInt(_cursorIndexOfMinute);
        _result.setMinute(_tmpMinute);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final String _tmpPlayableId;
        _tmpPlayableId = _cursor.getString(_cursorIndexOfPlayableId);
        _result.setPlayableId(_tmpPlayableId);
        final String _tmpPlayableTitle;
        _tmpPlayableTitle = _cursor.getString(_cursorIndexOfPlayableTitle);
        _result.setPlayableTitle(_tmpPlayableTitle);
        final String _tmpPlayableLogo;
        _tmpPlayableLogo = _cursor.getString(_cursorIndexOfPlayableLogo);
        _result.setPlayableLogo(_tmpPlayableLogo);
        final List<Integer> _tmpDays;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfDays);
        _tmpDays = ListConverter.toIntegerList(_tmp_1);
        _result.setDays(_tmpDays);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
