/*
 * Stores tag rows in the `TagEntity` table and reads them back, mapping each row's six columns to
 * and from `TagEntity` objects. Writes go through one insertion adapter inside a transaction.
 * Reads build SQL with one `?` per list element and bind values in the same order as the
 * placeholders, converting each `TagType` to and from its stored string through `TagConverter`.
 * Some reads return `LiveData` that reruns its query whenever `TagEntity` changes, one returns a
 * paging factory, and the rest run at once on the calling thread. All of them share the single
 * `RoomDatabase` passed to the constructor.
 */
package de.calteto.android.data.database.daos;


import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.database.converters.TagConverter;
import de.calteto.android.data.entities.TagEntity;
import de.calteto.android.domain.consts.TagType;


import androidx.paging.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.paging.LimitOffsetDataSource;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class TagDao_Impl implements TagDao {
  /**
   * Every query and transaction runs against this database, and its invalidation tracker tells the
   * `LiveData` and paging results when `TagEntity` has changed.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every `insertTags` call, so the insert SQL is not
   * rebuilt on each write.
   */
  private final EntityInsertionAdapter<TagEntity> __insertionAdapterOfTagEntity;

  public TagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTagEntity = new EntityInsertionAdapter<TagEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts with an existing one on a key or unique constraint replaces that
        // row instead of failing the insert. The column order here must match the bind indices 1
        // to 6 in `bind` below.
        return "INSERT OR REPLACE INTO `TagEntity` (`id`,`name`,`slug`,`logo`,`parentId`,`tagType`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TagEntity value) {
        // Each nullable string is bound as SQL NULL when absent, because the framework statement
        // rejects a null passed to `bindString`. The same pattern repeats for every column below.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSlug() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSlug());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getParentId());
        }
        final String _tmp;
        // The enum is stored as the string `TagConverter` returns for it. When that string is
        // null, the column is written as NULL.
        _tmp = TagConverter.fromTagType(value.getTagType());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
  }

  @Override
  public void insertTags(final List<TagEntity> tags) {
    // Guards against running this blocking write while a suspending transaction is active on the
    // database.
    __db.assertNotSuspendingTransaction();
    // All tags in the list are written in one transaction. If any insert throws,
    // `setTransactionSuccessful` is skipped and `endTransaction` rolls back the whole batch. An
    // empty list commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTagEntity.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TagEntity>> fetchFirstLevelTags(final List<TagType> tagTypes) {
    // One placeholder is added per type. For two types the SQL becomes `SELECT * FROM TagEntity
    // WHERE tagType IN (?,?) AND (parentId IS NULL OR parentId = '')`. An empty list yields `IN
    // ()`, which SQLite treats as matching no rows.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM TagEntity WHERE tagType IN (");
    final int _inputSize = tagTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // A tag counts as first level when its parent is either NULL or the empty string, so both
    // forms of "no parent" are accepted.
    _stringBuilder.append(") AND (parentId IS NULL OR parentId = '')");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the list, so the argument count is just the list size and
    // binding starts at index 1.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Iteration order must match placeholder order. Each type goes through the same converter used
    // for writes, so the stored strings compare equal.
    for (TagType _item : tagTypes) {
      final String _tmp;
      _tmp = TagConverter.fromTagType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The statement is bound once, here, and then reused for every rerun. The callable runs again
    // each time the tracker reports a change to `TagEntity`, so observers receive a fresh list
    // without calling this method again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"TagEntity"}, new Callable<List<TagEntity>>() {
      @Override
      public List<TagEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Column positions are looked up by name, and each lookup throws if the column is
          // missing. A changed schema therefore fails loudly instead of reading values from the
          // wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          // The list is presized from the cursor's row count. A query matching nothing returns an
          // empty list, never null.
          final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TagEntity _item;
            _item = new TagEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _item.setSlug(_tmpSlug);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final TagType _tmpTagType;
            // The stored string is turned back into a `TagType` by the converter, the inverse of
            // the conversion used when binding.
            _tmpTagType = TagConverter.toTagType(_cursor.getString(_cursorIndexOfTagType));
            _item.setTagType(_tmpTagType);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, even when mapping throws. The statement stays
          // open for later reruns.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<TagEntity> fetchTag(final String tagId) {
    // Looks up a single tag by id and observes it for changes.
    final String _sql = "SELECT * FROM TagEntity WHERE id = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id is bound as NULL. `id = NULL` is never true in SQL, so the `LiveData` then only
    // ever emits null.
    if (tagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TagEntity"}, new Callable<TagEntity>() {
      @Override
      public TagEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final TagEntity _result;
          // Only the first row is read, and any further matches are ignored. When no row exists
          // the observers receive null rather than an exception.
          if(_cursor.moveToFirst()) {
            final TagEntity _tmp;
            _tmp = new TagEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _tmp.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmp.setName(_tmpName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _tmp.setSlug(_tmpSlug);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _tmp.setLogo(_tmpLogo);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _tmp.setParentId(_tmpParentId);
            final TagType _tmpTagType;
            _tmpTagType = TagConverter.toTagType(_cursor.getString(_cursorIndexOfTagType));
            _tmp.setTagType(_tmpTagType);
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<TagEntity> fetchTagOfType(final String tagId, final TagType tagType) {
    // Both conditions must hold, so a tag whose id exists but whose type differs yields null.
    final String _sql = "SELECT * FROM TagEntity WHERE id = ? AND tagType = ?";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (tagId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagId);
    }
    _argIndex = 2;
    final String _tmp;
    // The type is converted exactly as in the insert adapter. A null conversion result is bound as
    // NULL, and `tagType = NULL` matches no row.
    _tmp = TagConverter.fromTagType(tagType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"TagEntity"}, new Callable<TagEntity>() {
      @Override
      public TagEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
          final TagEntity _result;
          if(_cursor.moveToFirst()) {
            final TagEntity _tmp_1;
            _tmp_1 = new TagEntity();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _tmp_1.setId(_tmpId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _tmp_1.setName(_tmpName);
            final String _tmpSlug;
            _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            _tmp_1.setSlug(_tmpSlug);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _tmp_1.setLogo(_tmpLogo);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _tmp_1.setParentId(_tmpParentId);
            final TagType _tmpTagType;
            _tmpTagType = TagConverter.toTagType(_cursor.getString(_cursorIndexOfTagType));
            _tmp_1.setTagType(_tmpTagType);
            _result = _tmp_1;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<String> fetchTagIdsForValues(final List<String> values, final TagType tagType) {
    // The type comes first, then the names. For `values` of `["a","b"]` the SQL is `... tagType =
    // ? AND name IN (?,?)` with three arguments: the type at index 1 and the names at indices 2
    // and 3.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT id FROM TagEntity WHERE tagType = ? AND name IN (");
    final int _inputSize = values.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    final String _tmp;
    _tmp = TagConverter.fromTagType(tagType);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Name binding starts right after the single type argument.
    _argIndex = 2;
    for (String _item : values) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // This method runs at once on the calling thread instead of through `LiveData`, so the same
    // blocking-call guard as for writes applies.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Only the id column is selected, so index 0 is read directly. Names with no matching tag
      // simply add nothing, and the result may be shorter than `values`.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item_1;
        _item_1 = _cursor.getString(0);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released immediately here, because no observer keeps it alive, unlike the
      // `LiveData` queries above.
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory fetchTagsPaged(final List<TagType> tagTypes) {
    // Sorting by name gives the pages a fixed order, so consecutive pages line up.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM TagEntity WHERE tagType IN (");
    final int _inputSize = tagTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY name ASC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (TagType _item : tagTypes) {
      final String _tmp;
      _tmp = TagConverter.fromTagType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Each `create()` returns a new data source around the same bound statement. The data source
    // reads the query one page at a time by limit and offset and is invalidated when `TagEntity`
    // changes, after which the pager creates a fresh one.
    return new DataSource.Factory() {
      @Override
      public LimitOffsetDataSource<TagEntity> create() {
        return new LimitOffsetDataSource<TagEntity>(__db, _statement, false, "TagEntity") {
          @Override
          public List<TagEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(cursor, "slug");
            final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(cursor, "logo");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
            final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(cursor, "tagType");
            final List<TagEntity> _result = new ArrayList<TagEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final TagEntity _item_1;
              _item_1 = new TagEntity();
              final String _tmpId;
              _tmpId = cursor.getString(_cursorIndexOfId);
              _item_1.setId(_tmpId);
              final String _tmpName;
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item_1.setName(_tmpName);
              final String _tmpSlug;
              _tmpSlug = cursor.getString(_cursorIndexOfSlug);
              _item_1.setSlug(_tmpSlug);
              final String _tmpLogo;
              _tmpLogo = cursor.getString(_cursorIndexOfLogo);
              _item_1.setLogo(_tmpLogo);
              final String _tmpParentId;
              _tmpParentId = cursor.getString(_cursorIndexOfParentId);
              _item_1.setParentId(_tmpParentId);
              final TagType _tmpTagType;
              _tmpTagType = TagConverter.toTagType(cursor.getString(_cursorIndexOfTagType));
              _item_1.setTagType(_tmpTagType);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<TagEntity> fetchTagsByParentId(final String parentId,
      final List<TagType> tagTypes) {
    // `parentId = ?` never matches NULL, so children of a null parent are never found here, and
    // tags with a NULL parent are not returned. Passing `""` matches only tags whose parent is
    // stored as the empty string.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM TagEntity WHERE parentId = ? AND tagType IN (");
    final int _inputSize = tagTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    // Type placeholders follow the single parent argument. For three types the arguments are the
    // parent at index 1 and the types at indices 2 to 4.
    _argIndex = 2;
    for (TagType _item : tagTypes) {
      final String _tmp;
      _tmp = TagConverter.fromTagType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // Runs synchronously on the caller's thread and returns a snapshot list that does not update
    // later.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
      final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagEntity _item_1;
        _item_1 = new TagEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item_1.setSlug(_tmpSlug);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item_1.setLogo(_tmpLogo);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item_1.setParentId(_tmpParentId);
        final TagType _tmpTagType;
        _tmpTagType = TagConverter.toTagType(_cursor.getString(_cursorIndexOfTagType));
        _item_1.setTagType(_tmpTagType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is freed in the same `finally` as the cursor, since nothing else holds it
      // after this method returns.
      _statement.release();
    }
  }

  @Override
  public List<TagEntity> fetchTagsOfTypes(final List<TagType> tagTypes) {
    // Like `fetchFirstLevelTags` but without the parent filter or any `ORDER BY`, so row order is
    // whatever SQLite returns.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT * FROM TagEntity WHERE tagType IN (");
    final int _inputSize = tagTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (TagType _item : tagTypes) {
      final String _tmp;
      _tmp = TagConverter.fromTagType(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // A blocking one-shot read, guarded the same way as the other synchronous methods.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfTagType = CursorUtil.getColumnIndexOrThrow(_cursor, "tagType");
      final List<TagEntity> _result = new ArrayList<TagEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TagEntity _item_1;
        _item_1 = new TagEntity();
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item_1.setId(_tmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item_1.setName(_tmpName);
        final String _tmpSlug;
        _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
        _item_1.setSlug(_tmpSlug);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item_1.setLogo(_tmpLogo);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item_1.setParentId(_tmpParentId);
        final TagType _tmpTagType;
        _tmpTagType = TagConverter.toTagType(_cursor.getString(_cursorIndexOfTagType));
        _item_1.setTagType(_tmpTagType);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and statement are both released before returning, even if mapping a row throws.
      _statement.release();
    }
  }
}
