/*
 * Implements the search-term history on a Room database with a reusable insert adapter, a reusable
 * delete adapter keyed by searchTerm, and one newest-first query run in two ways. The query runs
 * either once on the calling thread, or inside a LiveData that reruns it when the SearchTermEntity
 * table changes. Each write runs in its own transaction, and the stored lastSearchedTime is what
 * orders the history.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.entities.SearchTermEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchTermsDao_Impl implements SearchTermsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchTermEntity> __insertionAdapterOfSearchTermEntity;

  private final EntityDeletionOrUpdateAdapter<SearchTermEntity> __deletionAdapterOfSearchTermEntity;

  public SearchTermsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchTermEntity = new EntityInsertionAdapter<SearchTermEntity>(__db) {
      @Override
      public String createQuery() {
        // The delete adapter matches rows by searchTerm alone, so re-inserting the same term
        // replaces its row and refreshes lastSearchedTime rather than adding a duplicate.
        return "INSERT OR REPLACE INTO `SearchTermEntity` (`searchTerm`,`lastSearchedTime`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTermEntity value) {
        if (value.getSearchTerm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchTerm());
        }
        stmt.bindLong(2, value.getLastSearchedTime());
      }
    };
    this.__deletionAdapterOfSearchTermEntity = new EntityDeletionOrUpdateAdapter<SearchTermEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose searchTerm is null binds NULL here and deletes nothing, since searchTerm
        // = NULL never matches.
        return "DELETE FROM `SearchTermEntity` WHERE `searchTerm` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTermEntity value) {
        if (value.getSearchTerm() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSearchTerm());
        }
      }
    };
  }

  @Override
  public void insertSearchTerm(SearchTermEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchTermEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSearchTerms(List<SearchTermEntity> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity in the list is deleted by its term inside this one transaction, so either all
      // deletions commit or none do; an empty list deletes nothing.
      __deletionAdapterOfSearchTermEntity.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SearchTermEntity> fetchHistoryOfSearchTerms(int limit) {
    // Newest first, cut at limit: with eight stored terms and limit 5, the five latest are
    // returned. SQLite treats a negative limit as no limit, and 0 yields an empty list.
    final String _sql = "SELECT * FROM SearchTermEntity ORDER BY lastSearchedTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Runs synchronously on the caller's thread, so Room checks that it is not inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerm");
      final int _cursorIndexOfLastSearchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchedTime");
      // Capacity is sized from the row count so the list does not grow while filling.
      final List<SearchTermEntity> _result = new ArrayList<SearchTermEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchTermEntity _item;
        final String _tmpSearchTerm;
        _tmpSearchTerm = _cursor.getString(_cursorIndexOfSearchTerm);
        // The term goes through the constructor while the time is set afterwards by setter.
        _item = new SearchTermEntity(_tmpSearchTerm);
        final long _tmpLastSearchedTime;
        _tmpLastSearchedTime = _cursor.getLong(_cursorIndexOfLastSearchedTime);
        _item.setLastSearchedTime(_tmpLastSearchedTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This one-shot statement is released right after the cursor closes, unlike the LiveData
      // variant, which keeps its statement until finalize.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<SearchTermEntity>> fetchHistoryOfSearchTermsLiveData(int limit) {
    final String _sql = "SELECT * FROM SearchTermEntity ORDER BY lastSearchedTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // The limit is bound once and reused by every rerun after SearchTermEntity changes, so
    // observers see the history refresh after an insert or delete.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchTermEntity"}, new Callable<List<SearchTermEntity>>() {
      @Override
      public List<SearchTermEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfSearchTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "searchTerm");
          final int _cursorIndexOfLastSearchedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSearchedTime");
          final List<SearchTermEntity> _result = new ArrayList<SearchTermEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchTermEntity _item;
            final String _tmpSearchTerm;
            _tmpSearchTerm = _cursor.getString(_cursorIndexOfSearchTerm);
            _item = new SearchTermEntity(_tmpSearchTerm);
            final long _tmpLastSearchedTime;
            _tmpLastSearchedTime = _cursor.getLong(_cursorIndexOfLastSearchedTime);
            _item.setLastSearchedTime(_tmpLastSearchedTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the bound statement must survive for the next rerun.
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
