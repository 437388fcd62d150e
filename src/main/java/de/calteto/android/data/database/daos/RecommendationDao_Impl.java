/*
 * Implements the recommendation store on a Room database. The constructor builds a reusable insert
 * adapter, save writes one entity in its own transaction, and fetch returns a LiveData that reruns
 * a lookup by type whenever the RecommendationEntity table changes. The type and the name list are
 * turned into strings by the converters on write and back on read, so both paths depend on the
 * same converters.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.database.converters.ListConverter;
import de.calteto.android.data.database.converters.PlayableConverter;
import de.calteto.android.data.entities.RecommendationEntity;
import de.calteto.android.domain.consts.PlayableType;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RecommendationDao_Impl implements RecommendationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RecommendationEntity> __insertionAdapterOfRecommendationEntity;

  public RecommendationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecommendationEntity = new EntityInsertionAdapter<RecommendationEntity>(__db) {
      @Override
      public String createQuery() {
        // Columns are listed in the order bind fills them. A row that clashes on a key or unique
        // constraint is replaced instead of failing, so saving again for the same key overwrites
        // the stored row.
        return "INSERT OR REPLACE INTO `RecommendationEntity` (`type`,`recommendationNames`,`expirationDate`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecommendationEntity value) {
        final String _tmp;
        _tmp = PlayableConverter.fromPlayableType(value.getType());
        // A converter result of null is stored as SQL NULL rather than passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = ListConverter.fromStringList(value.getRecommendationNames());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        stmt.bindLong(3, value.getExpirationDate());
      }
    };
  }

  @Override
  public void save(RecommendationEntity recommendationEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
      // block rolls the write back.
      __insertionAdapterOfRecommendationEntity.insert(recommendationEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<RecommendationEntity> fetch(final PlayableType type) {
    final String _sql = "SELECT * FROM RecommendationEntity WHERE type = ?";
    // Borrows a pooled query with one argument slot; it stays bound for the life of the LiveData
    // and is returned only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = PlayableConverter.fromPlayableType(type);
    // If the type converts to null the query becomes type = NULL, which SQL never treats as true,
    // so the LiveData yields null.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The callable runs when the LiveData is observed and again after each change to the
    // RecommendationEntity table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"RecommendationEntity"}, new Callable<RecommendationEntity>() {
      @Override
      public RecommendationEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRecommendationNames = CursorUtil.getColumnIndexOrThrow(_cursor, "recommendationNames");
          final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final RecommendationEntity _result;
          // Only the first matching row is mapped; with no match the result is null, so observers
          // must handle a null value.
          if(_cursor.moveToFirst()) {
            _result = new RecommendationEntity();
            final PlayableType _tmpType;
            _tmpType = PlayableConverter.toPlayableType(_cursor.getString(_cursorIndexOfType));
            _result.setType(_tmpType);
            final List<String> _tmpRecommendationNames;
            _tmpRecommendationNames = ListConverter.toStringList(_cursor.getString(_cursorIndexOfRecommendationNames));
            _result.setRecommendationNames(_tmpRecommendationNames);
            final long _tmpExpirationDate;
            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
            _result.setExpirationDate(_tmpExpirationDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Runs when the callable is garbage collected, returning the query to the Room pool.
        _statement.release();
      }
    });
  }
}
