/*
 * Implements the abstract StateDao on top of one Room database, covering two tables.
 * PlayerStateEntity holds the player state, and the update and queue-read methods address it as
 * the row with mId = 1. EpisodeEntity holds the per-episode playback and download columns. Writes
 * reuse statements whose SQL is fixed in the constructor: each one acquires a statement, binds it,
 * executes it inside its own transaction and then releases it. Reads acquire a pooled
 * RoomSQLiteQuery, map the cursor by column name into entities or scalars, and close the cursor
 * and release the query in finally. The three auto-download queries share one row mapping,
 * including a nested user state that is built only when its columns are not all NULL. The three
 * merge methods run superclass logic inside a single transaction.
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
import androidx.room.util.StringUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeUserStateEntity;
import de.calteto.android.data.entities.PlayerStateEntity;


import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every statement and adapter built here is bound to the database passed to the constructor, so an
 * instance must only be used with that database.
 */
public final class StateDao_Impl extends StateDao {
  /**
   * Owns transactions, query execution and the invalidation tracker; every method in this class
   * goes through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole PlayerStateEntity with INSERT OR IGNORE, binding its eight columns in the order
   * listed in the SQL.
   */
  private final EntityInsertionAdapter<PlayerStateEntity> __insertionAdapterOfPlayerStateEntity;

  /**
   * Each SharedSQLiteStatement keeps its compiled statement for reuse; a method must call acquire
   * before binding and release when done, or later callers cannot share it.
   */
  private final SharedSQLiteStatement __preparedStmtOfSaveEpisodeDone;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayerQueue;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayerQueueTitle;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayerState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadProgress;

  /**
   * The constructor only fixes the SQL text and bind logic; no query runs here.
   */
  public StateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayerStateEntity = new EntityInsertionAdapter<PlayerStateEntity>(__db) {
      @Override
      public String createQuery() {
        // If the row would break a uniqueness constraint, the insert is silently skipped, so an
        // existing player state row is never overwritten by this statement.
        return "INSERT OR IGNORE INTO `PlayerStateEntity` (`mId`,`mState`,`mActiveQueueItemId`,`mPosition`,`mMediaId`,`mPlaybackSpeed`,`mQueue`,`mQueueTitle`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PlayerStateEntity value) {
        // Bind indexes 1 to 8 must match the column list above one for one; reordering either side
        // writes values into the wrong columns. mId is read from the field directly, the rest
        // through getters.
        stmt.bindLong(1, value.mId);
        stmt.bindLong(2, value.getState());
        stmt.bindLong(3, value.getActiveQueueItemId());
        stmt.bindLong(4, value.getPosition());
        // bindString does not accept null, so each nullable string column binds SQL NULL
        // explicitly instead.
        if (value.getMediaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaId());
        }
        // The float playback speed is widened to double because the statement only binds doubles;
        // for example, 1.25f becomes exactly 1.25.
        stmt.bindDouble(6, value.getPlaybackSpeed());
        if (value.getQueue() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQueue());
        }
        if (value.getQueueTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getQueueTitle());
        }
      }
    };
    this.__preparedStmtOfSaveEpisodeDone = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Whatever done flag is written, playbackProgress is reset to 0 in the same statement, so
        // marking an episode either way clears its saved position.
        final String _query = "UPDATE EpisodeEntity SET playbackDone = ?, playbackProgress = 0, playbackDoneTime = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayerQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the row with mId = 1 is touched; if that row does not exist, the update changes
        // nothing and reports no error.
        final String _query = "UPDATE PlayerStateEntity SET mQueue = ? WHERE mId = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayerQueueTitle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PlayerStateEntity SET mQueueTitle = ? WHERE mId = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePlayerState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Writes five playback columns of row 1 and leaves mQueue and mQueueTitle as they were;
        // those two have their own statements.
        final String _query = "UPDATE PlayerStateEntity SET mState = ?, mActiveQueueItemId = ?, mPosition = ?, mMediaId = ?, mPlaybackSpeed = ? WHERE mId = 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadProgress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The progress value is bound twice: once as the stored value and once inside the
        // comparison that derives downloadDone. For example, 100 stores downloadDone = 1, while 99
        // stores 0.
        final String _query = "UPDATE EpisodeEntity SET downloadProgress  = ?, downloadDone = (? = 100) WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOrIgnore(final PlayerStateEntity state) {
    // Room's check that a blocking call is not made from inside a suspending transaction; it runs
    // before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A skipped insert raises no exception, so the transaction is still marked successful and
      // the caller cannot tell whether a row was added.
      __insertionAdapterOfPlayerStateEntity.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached; if the insert throws,
      // the work is rolled back and the exception propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void saveEpisodeDone(final String id, final int yesNo, final long time) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired and bound before the transaction begins; only its execution runs
    // inside the transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSaveEpisodeDone.acquire();
    int _argIndex = 1;
    // Bind order follows the placeholders: 1 is playbackDone, 2 is playbackDoneTime and 3 is the
    // id in the WHERE clause.
    _stmt.bindLong(_argIndex, yesNo);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 3;
    // A null id binds NULL, and `id = NULL` is never true in SQL, so no row is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of changed rows, but that count is discarded here,
      // so a missing episode goes unnoticed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release sits in finally after endTransaction, so the shared statement is returned for
      // reuse even when execution throws.
      __preparedStmtOfSaveEpisodeDone.release(_stmt);
    }
  }

  @Override
  public void updatePlayerQueue(final String items) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayerQueue.acquire();
    int _argIndex = 1;
    // A null queue is stored as SQL NULL in mQueue; fetchQueueImmediate later reads that back as
    // null.
    if (items == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, items);
    }
    __db.beginTransaction();
    try {
      // Affects at most row 1; with no player state row yet, this is a no-op that still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayerQueue.release(_stmt);
    }
  }

  @Override
  public void updatePlayerQueueTitle(final String queueTitle) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayerQueueTitle.acquire();
    int _argIndex = 1;
    // As with the queue, a null title clears mQueueTitle to NULL rather than leaving the old
    // value.
    if (queueTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, queueTitle);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayerQueueTitle.release(_stmt);
    }
  }

  @Override
  public void updatePlayerState(final int state, final long activeQueueItemId, final long pos,
      final String mediaId, final float playbackSpeed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayerState.acquire();
    int _argIndex = 1;
    // The int state is bound through bindLong; bind indexes 1 to 5 follow the SET order state,
    // active item, position, media id, speed.
    _stmt.bindLong(_argIndex, state);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, activeQueueItemId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, pos);
    _argIndex = 4;
    // A null mediaId stores NULL; fetchPlayerStateImmediate then hands it back as null through
    // getString.
    if (mediaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, mediaId);
    }
    _argIndex = 5;
    // The speed is widened from float to double for binding, in the same way the insertion adapter
    // does it.
    _stmt.bindDouble(_argIndex, playbackSpeed);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePlayerState.release(_stmt);
    }
  }

  @Override
  public void updateDownloadProgress(final String id, final int progress) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadProgress.acquire();
    int _argIndex = 1;
    // Index 1 feeds downloadProgress and index 2 feeds the `? = 100` test, so both must carry the
    // same value for downloadDone to agree with the stored progress.
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, progress);
    _argIndex = 3;
    // A null id matches no row, so neither the progress nor the done flag changes.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // Both columns change in one statement, so a reader never sees the new progress with the old
      // done flag.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownloadProgress.release(_stmt);
    }
  }

  @Override
  public LiveData<Long> fetchEpisodeProgress(final String id) {
    // Reads a single scalar column for one episode; the pooled query holds one bind argument.
    final String _sql = "SELECT playbackProgress FROM EpisodeEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The LiveData is tied to the EpisodeEntity table, so any committed write to it (including
    // saveEpisodeDone and updateDownloadProgress) makes Room rerun the Callable and emit a fresh
    // value while the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // The same bound query is executed again on each refresh; the cursor is opened and closed
        // on every run, but the query object is kept for the next one.
        Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          Long _result;
          // An empty result (no episode with this id) and a NULL playbackProgress both yield null,
          // so observers cannot tell the two apart.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public PlayerStateEntity fetchPlayerStateImmediate() {
    // There is no WHERE clause, so this reads whatever row the table returns first. With one row
    // that is the player state; with several, SQL does not fix which one comes first.
    final String _sql = "SELECT * FROM PlayerStateEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike the LiveData query, this runs synchronously on the calling thread, so it is subject
    // to the suspending-transaction check.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name once per call, and a missing column throws, so the mapping
      // depends on the table still having these exact column names.
      final int _cursorIndexOfMId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
      final int _cursorIndexOfMState = CursorUtil.getColumnIndexOrThrow(_cursor, "mState");
      final int _cursorIndexOfMActiveQueueItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "mActiveQueueItemId");
      final int _cursorIndexOfMPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "mPosition");
      final int _cursorIndexOfMMediaId = CursorUtil.getColumnIndexOrThrow(_cursor, "mMediaId");
      final int _cursorIndexOfMPlaybackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaybackSpeed");
      final int _cursorIndexOfMQueue = CursorUtil.getColumnIndexOrThrow(_cursor, "mQueue");
      final int _cursorIndexOfMQueueTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "mQueueTitle");
      final PlayerStateEntity _result;
      // An empty table gives null instead of a default entity, so callers must handle a missing
      // player state.
      if(_cursor.moveToFirst()) {
        _result = new PlayerStateEntity();
        // mId is assigned directly while the other values go through setters, mirroring how the
        // insertion adapter reads them.
        _result.mId = _cursor.getLong(_cursorIndexOfMId);
        _result.setState(_cursor.getInt(_cursorIndexOfMState));
        _result.setActiveQueueItemId(_cursor.getLong(_cursorIndexOfMActiveQueueItemId));
        _result.setPosition(_cursor.getLong(_cursorIndexOfMPosition));
        // The string columns pass through getString, which returns null for SQL NULL, so nullable
        // values such as mMediaId survive the round trip.
        _result.setMediaId(_cursor.getString(_cursorIndexOfMMediaId));
        _result.setPlaybackSpeed(_cursor.getFloat(_cursorIndexOfMPlaybackSpeed));
        _result.setQueue(_cursor.getString(_cursorIndexOfMQueue));
        _result.setQueueTitle(_cursor.getString(_cursorIndexOfMQueueTitle));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long selectEpisodeProgressImmediate(final String id) {
    // Same SQL as fetchEpisodeProgress but executed once; the caller gets a snapshot rather than
    // an observed value.
    final String _sql = "SELECT playbackProgress FROM EpisodeEntity WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final Long _result;
      // As in the LiveData version, a missing episode and a NULL progress both return null.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released right after the single read, because nothing can rerun it.
      _statement.release();
    }
  }

  @Override
  public String fetchQueueImmediate() {
    // Reads only mQueue of row 1. The result is null either when that row is missing or when its
    // mQueue is NULL, because getString maps NULL to null.
    final String _sql = "SELECT mQueue FROM PlayerStateEntity WHERE mId = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeEntity> selectAutoDownloadCandidatesImmediate() {
    // Only episode columns are selected, so the joined PlayableEntity row acts purely as a filter:
    // its isFavourite and isAutoDownload must both be truthy. Newest publishDate comes first, and
    // SQLite places NULL dates last in DESC order.
    final String _sql = "SELECT e.* FROM EpisodeEntity e JOIN PlayableEntity p ON p.id = e.parentId WHERE p.isFavourite AND p.isAutoDownload ORDER BY e.publishDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are resolved by name from e.*, so adding or reordering EpisodeEntity
      // columns does not break the mapping, but renaming one makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTitle");
      final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo44x44");
      final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo100x100");
      final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo175x175");
      final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo300x300");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo100x100");
      final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFormat");
      final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(_cursor, "adParams");
      final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayable");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteRank");
      final int _cursorIndexOfPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
      final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
      final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
      final int _cursorIndexOfDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
      final int _cursorIndexOfDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
      final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
      final int _cursorIndexOfDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
      final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
      final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
      // getCount is only used to size the list up front; the loop below decides what is actually
      // added.
      final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
      // moveToNext from the initial position visits every row, so an empty result simply returns
      // an empty list.
      while(_cursor.moveToNext()) {
        final EpisodeEntity _item = new EpisodeEntity();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
        _item.setParentTitle(_cursor.getString(_cursorIndexOfParentTitle));
        _item.setParentLogo44x44(_cursor.getString(_cursorIndexOfParentLogo44x44));
        _item.setParentLogo100x100(_cursor.getString(_cursorIndexOfParentLogo100x100));
        _item.setParentLogo175x175(_cursor.getString(_cursorIndexOfParentLogo175x175));
        _item.setParentLogo300x300(_cursor.getString(_cursorIndexOfParentLogo300x300));
        final Long _tmpPublishDate;
        // publishDate and duration are boxed types, so SQL NULL is kept as null instead of
        // becoming 0.
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
        }
        _item.setPublishDate(_tmpPublishDate);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        // size, url and the other plain columns are read directly; size is a primitive long, so
        // NULL arrives as whatever the cursor returns for NULL (0 on Android's SQLite cursor).
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setLogo100x100(_cursor.getString(_cursorIndexOfLogo100x100));
        _item.setContentFormat(_cursor.getString(_cursorIndexOfContentFormat));
        _item.setAdParams(_cursor.getString(_cursorIndexOfAdParams));
        final boolean _tmpIsPlayable;
        // SQLite has no boolean type; any nonzero integer maps to true, and 0 or NULL maps to
        // false.
        _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
        _item.setPlayable(_tmpIsPlayable);
        final EpisodeUserStateEntity _tmpUserState;
        // The nested user state is created only if at least one of its thirteen columns is
        // non-NULL. If all thirteen are NULL, the episode gets a null userState instead of an
        // object full of zeros and false values.
        if (!(_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfDownloadDone) && _cursor.isNull(_cursorIndexOfDownloadVisible) && _cursor.isNull(_cursorIndexOfDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime))) {
          _tmpUserState = new EpisodeUserStateEntity();
          final boolean _tmpIsFavourite;
          // Inside this branch, individual NULL columns are still read with primitive getters, so
          // they show up as 0 or false rather than as missing.
          _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
          _tmpUserState.setFavourite(_tmpIsFavourite);
          _tmpUserState.setFavouriteRank(_cursor.getInt(_cursorIndexOfFavouriteRank));
          final boolean _tmpPlaybackDone;
          _tmpPlaybackDone = _cursor.getInt(_cursorIndexOfPlaybackDone) != 0;
          _tmpUserState.setPlaybackDone(_tmpPlaybackDone);
          // Times, progress and rank values are copied as-is, with no unit conversion.
          _tmpUserState.setPlaybackDoneTime(_cursor.getLong(_cursorIndexOfPlaybackDoneTime));
          _tmpUserState.setPlaybackProgress(_cursor.getLong(_cursorIndexOfPlaybackProgress));
          _tmpUserState.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
          final boolean _tmpDownloadDone;
          _tmpDownloadDone = _cursor.getInt(_cursorIndexOfDownloadDone) != 0;
          _tmpUserState.setDownloadDone(_tmpDownloadDone);
          final boolean _tmpDownloadVisible;
          _tmpDownloadVisible = _cursor.getInt(_cursorIndexOfDownloadVisible) != 0;
          _tmpUserState.setDownloadVisible(_tmpDownloadVisible);
          final boolean _tmpDetailSeen;
          _tmpDetailSeen = _cursor.getInt(_cursorIndexOfDetailSeen) != 0;
          _tmpUserState.setDetailSeen(_tmpDetailSeen);
          _tmpUserState.setStartedTime(_cursor.getLong(_cursorIndexOfStartedTime));
          final Boolean _tmpDownloadRequested;
          final Integer _tmp;
          // downloadRequested is the one nullable Boolean here: NULL stays null, 0 becomes false
          // and any other number becomes true, so its three states are kept apart.
          if (_cursor.isNull(_cursorIndexOfDownloadRequested)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDownloadRequested);
          }
          _tmpDownloadRequested = _tmp == null ? null : _tmp != 0;
          _tmpUserState.setDownloadRequested(_tmpDownloadRequested);
          _tmpUserState.setDownloadRank(_cursor.getInt(_cursorIndexOfDownloadRank));
          _tmpUserState.setDownloadStartedTime(_cursor.getLong(_cursorIndexOfDownloadStartedTime));
        } else {
          _tmpUserState = null;
        }
        // The user state may be null, as decided above, so readers of the entity must check it.
        _item.setUserState(_tmpUserState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query both happen in finally, so neither leaks
      // when the mapping throws, for example on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeEntity> selectAutoDownloadCandidatesImmediate(
      final Collection<String> favIds) {
    // The IN list depends on how many ids are passed, so this SQL is assembled per call rather
    // than fixed.
    StringBuilder _stringBuilder = new StringBuilder("SELECT e.* FROM EpisodeEntity e JOIN PlayableEntity p ON p.id = e.parentId WHERE p.id IN (");
    // A null collection throws a NullPointerException here, before anything is built.
    final int _inputSize = favIds.size();
    // Appends one comma-separated placeholder per id; for example, three ids give `IN (?,?,?)`.
    // With zero ids nothing is appended, giving `IN ()`, which SQLite accepts and treats as
    // matching no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND p.isFavourite AND p.isAutoDownload ORDER BY e.publishDate DESC");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids because the rest of the SQL has no placeholders;
    // three ids need three bind slots.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in the collection's iteration order to indexes 1, 2, 3 and so on; the order
    // only decides slot positions, not the result order, which the ORDER BY clause sets. A null
    // element binds NULL, which matches no id.
    for (String _item : favIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // The resulting rows pass both the id filter and the favourite and auto-download flags, so an
    // id whose PlayableEntity lacks either flag is still excluded.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // From here on, the row mapping is the same as in the overload without arguments: name-based
      // column lookup, boxed date and duration, and an optional nested user state.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTitle");
      final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo44x44");
      final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo100x100");
      final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo175x175");
      final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo300x300");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo100x100");
      final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFormat");
      final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(_cursor, "adParams");
      final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayable");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteRank");
      final int _cursorIndexOfPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
      final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
      final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
      final int _cursorIndexOfDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
      final int _cursorIndexOfDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
      final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
      final int _cursorIndexOfDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
      final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
      final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
      final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeEntity _item_1 = new EpisodeEntity();
        _item_1.setId(_cursor.getString(_cursorIndexOfId));
        _item_1.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item_1.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item_1.setParentId(_cursor.getString(_cursorIndexOfParentId));
        _item_1.setParentTitle(_cursor.getString(_cursorIndexOfParentTitle));
        _item_1.setParentLogo44x44(_cursor.getString(_cursorIndexOfParentLogo44x44));
        _item_1.setParentLogo100x100(_cursor.getString(_cursorIndexOfParentLogo100x100));
        _item_1.setParentLogo175x175(_cursor.getString(_cursorIndexOfParentLogo175x175));
        _item_1.setParentLogo300x300(_cursor.getString(_cursorIndexOfParentLogo300x300));
        final Long _tmpPublishDate_1;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate_1 = null;
        } else {
          _tmpPublishDate_1 = _cursor.getLong(_cursorIndexOfPublishDate);
        }
        _item_1.setPublishDate(_tmpPublishDate_1);
        final Integer _tmpDuration_1;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration_1 = null;
        } else {
          _tmpDuration_1 = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item_1.setDuration(_tmpDuration_1);
        _item_1.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item_1.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item_1.setLogo100x100(_cursor.getString(_cursorIndexOfLogo100x100));
        _item_1.setContentFormat(_cursor.getString(_cursorIndexOfContentFormat));
        _item_1.setAdParams(_cursor.getString(_cursorIndexOfAdParams));
        final boolean _tmpIsPlayable_1;
        _tmpIsPlayable_1 = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
        _item_1.setPlayable(_tmpIsPlayable_1);
        final EpisodeUserStateEntity _tmpUserState_1;
        // As in the first overload, a row whose thirteen user-state columns are all NULL gets a
        // null userState.
        if (!(_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfDownloadDone) && _cursor.isNull(_cursorIndexOfDownloadVisible) && _cursor.isNull(_cursorIndexOfDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime))) {
          _tmpUserState_1 = new EpisodeUserStateEntity();
          final boolean _tmpIsFavourite_1;
          _tmpIsFavourite_1 = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
          _tmpUserState_1.setFavourite(_tmpIsFavourite_1);
          _tmpUserState_1.setFavouriteRank(_cursor.getInt(_cursorIndexOfFavouriteRank));
          final boolean _tmpPlaybackDone_1;
          _tmpPlaybackDone_1 = _cursor.getInt(_cursorIndexOfPlaybackDone) != 0;
          _tmpUserState_1.setPlaybackDone(_tmpPlaybackDone_1);
          _tmpUserState_1.setPlaybackDoneTime(_cursor.getLong(_cursorIndexOfPlaybackDoneTime));
          _tmpUserState_1.setPlaybackProgress(_cursor.getLong(_cursorIndexOfPlaybackProgress));
          _tmpUserState_1.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
          final boolean _tmpDownloadDone_1;
          _tmpDownloadDone_1 = _cursor.getInt(_cursorIndexOfDownloadDone) != 0;
          _tmpUserState_1.setDownloadDone(_tmpDownloadDone_1);
          final boolean _tmpDownloadVisible_1;
          _tmpDownloadVisible_1 = _cursor.getInt(_cursorIndexOfDownloadVisible) != 0;
          _tmpUserState_1.setDownloadVisible(_tmpDownloadVisible_1);
          final boolean _tmpDetailSeen_1;
          _tmpDetailSeen_1 = _cursor.getInt(_cursorIndexOfDetailSeen) != 0;
          _tmpUserState_1.setDetailSeen(_tmpDetailSeen_1);
          _tmpUserState_1.setStartedTime(_cursor.getLong(_cursorIndexOfStartedTime));
          final Boolean _tmpDownloadRequested_1;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfDownloadRequested)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadRequested);
          }
          // NULL, 0 and nonzero keep downloadRequested as null, false or true respectively.
          _tmpDownloadRequested_1 = _tmp_1 == null ? null : _tmp_1 != 0;
          _tmpUserState_1.setDownloadRequested(_tmpDownloadRequested_1);
          _tmpUserState_1.setDownloadRank(_cursor.getInt(_cursorIndexOfDownloadRank));
          _tmpUserState_1.setDownloadStartedTime(_cursor.getLong(_cursorIndexOfDownloadStartedTime));
        } else {
          _tmpUserState_1 = null;
        }
        _item_1.setUserState(_tmpUserState_1);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EpisodeEntity> selectAutoDownloadCandidatesImmediate(final String parentId,
      final int dlCap) {
    // Restricts the candidates to a single parent and keeps only the newest dlCap episodes by
    // publishDate.
    final String _sql = "SELECT e.* FROM EpisodeEntity e JOIN PlayableEntity p ON p.id = e.parentId WHERE p.id = ? AND p.isFavourite AND p.isAutoDownload ORDER BY e.publishDate DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null parentId binds NULL, so `p.id = ?` matches nothing and the list comes back empty.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    _argIndex = 2;
    // dlCap is bound as the LIMIT. 0 returns no rows, 5 returns at most the five newest, and in
    // SQLite a negative value removes the limit.
    _statement.bindLong(_argIndex, dlCap);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // The mapping matches the other two overloads, so an entity built here looks the same as one
      // from them.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "parentTitle");
      final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo44x44");
      final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo100x100");
      final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo175x175");
      final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(_cursor, "parentLogo300x300");
      final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "publishDate");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(_cursor, "logo100x100");
      final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "contentFormat");
      final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(_cursor, "adParams");
      final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(_cursor, "isPlayable");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(_cursor, "favouriteRank");
      final int _cursorIndexOfPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
      final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
      final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
      final int _cursorIndexOfDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
      final int _cursorIndexOfDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
      final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
      final int _cursorIndexOfDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
      final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
      final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
      final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EpisodeEntity _item = new EpisodeEntity();
        _item.setId(_cursor.getString(_cursorIndexOfId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _item.setParentId(_cursor.getString(_cursorIndexOfParentId));
        _item.setParentTitle(_cursor.getString(_cursorIndexOfParentTitle));
        _item.setParentLogo44x44(_cursor.getString(_cursorIndexOfParentLogo44x44));
        _item.setParentLogo100x100(_cursor.getString(_cursorIndexOfParentLogo100x100));
        _item.setParentLogo175x175(_cursor.getString(_cursorIndexOfParentLogo175x175));
        _item.setParentLogo300x300(_cursor.getString(_cursorIndexOfParentLogo300x300));
        final Long _tmpPublishDate;
        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
          _tmpPublishDate = null;
        } else {
          _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
        }
        _item.setPublishDate(_tmpPublishDate);
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        _item.setDuration(_tmpDuration);
        _item.setSize(_cursor.getLong(_cursorIndexOfSize));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setLogo100x100(_cursor.getString(_cursorIndexOfLogo100x100));
        _item.setContentFormat(_cursor.getString(_cursorIndexOfContentFormat));
        _item.setAdParams(_cursor.getString(_cursorIndexOfAdParams));
        final boolean _tmpIsPlayable;
        _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
        _item.setPlayable(_tmpIsPlayable);
        final EpisodeUserStateEntity _tmpUserState;
        // The nested user state again exists only when at least one of its columns is non-NULL.
        if (!(_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfDownloadDone) && _cursor.isNull(_cursorIndexOfDownloadVisible) && _cursor.isNull(_cursorIndexOfDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime))) {
          _tmpUserState = new EpisodeUserStateEntity();
          final boolean _tmpIsFavourite;
          _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
          _tmpUserState.setFavourite(_tmpIsFavourite);
          _tmpUserState.setFavouriteRank(_cursor.getInt(_cursorIndexOfFavouriteRank));
          final boolean _tmpPlaybackDone;
          _tmpPlaybackDone = _cursor.getInt(_cursorIndexOfPlaybackDone) != 0;
          _tmpUserState.setPlaybackDone(_tmpPlaybackDone);
          _tmpUserState.setPlaybackDoneTime(_cursor.getLong(_cursorIndexOfPlaybackDoneTime));
          _tmpUserState.setPlaybackProgress(_cursor.getLong(_cursorIndexOfPlaybackProgress));
          _tmpUserState.setDownloadProgress(_cursor.getInt(_cursorIndexOfDownloadProgress));
          final boolean _tmpDownloadDone;
          _tmpDownloadDone = _cursor.getInt(_cursorIndexOfDownloadDone) != 0;
          _tmpUserState.setDownloadDone(_tmpDownloadDone);
          final boolean _tmpDownloadVisible;
          _tmpDownloadVisible = _cursor.getInt(_cursorIndexOfDownloadVisible) != 0;
          _tmpUserState.setDownloadVisible(_tmpDownloadVisible);
          final boolean _tmpDetailSeen;
          _tmpDetailSeen = _cursor.getInt(_cursorIndexOfDetailSeen) != 0;
          _tmpUserState.setDetailSeen(_tmpDetailSeen);
          _tmpUserState.setStartedTime(_cursor.getLong(_cursorIndexOfStartedTime));
          final Boolean _tmpDownloadRequested;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfDownloadRequested)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfDownloadRequested);
          }
          _tmpDownloadRequested = _tmp == null ? null : _tmp != 0;
          _tmpUserState.setDownloadRequested(_tmpDownloadRequested);
          _tmpUserState.setDownloadRank(_cursor.getInt(_cursorIndexOfDownloadRank));
          _tmpUserState.setDownloadStartedTime(_cursor.getLong(_cursorIndexOfDownloadStartedTime));
        } else {
          _tmpUserState = null;
        }
        _item.setUserState(_tmpUserState);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> selectOutdatedImmediate(final long boundary) {
    // Selects ids of episodes that were requested for download, fully played (playbackDone = 1,
    // with progress reset to 0) and finished strictly before the boundary. Rows with a
    // playbackDoneTime of 0 or less are excluded by the `> 0` test.
    final String _sql = "SELECT id FROM EpisodeEntity WHERE downloadRequested = 1 AND playbackProgress = 0 AND playbackDone = 1 AND playbackDoneTime > 0 AND playbackDoneTime < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The comparison is strict: with a boundary of 1000, a done time of 999 is returned and a done
    // time of 1000 is not.
    _statement.bindLong(_argIndex, boundary);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Only the id column is read, by position 0, because the SELECT list has exactly that one
      // column.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void merge(final PlayerStateEntity state) {
    // Whatever the superclass merge does runs inside this one transaction, so all its writes
    // commit together, or all roll back if it throws before setTransactionSuccessful.
    __db.beginTransaction();
    try {
      // Any DAO calls made by the superclass that open their own transactions nest inside this
      // one, and in Android's SQLite a nested transaction that is not marked successful makes the
      // outer one roll back too.
      super.merge(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void mergePlayerQueue(final String items) {
    __db.beginTransaction();
    try {
      // Same pattern as merge: the superclass logic for the queue string runs atomically in a
      // single transaction.
      super.mergePlayerQueue(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void mergePlayerQueueTitle(final String queueTitle) {
    __db.beginTransaction();
    try {
      // The title merge is wrapped the same way, and the transaction is always closed in finally
      // whether or not the superclass call succeeds.
      super.mergePlayerQueueTitle(queueTitle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
