/*
 * Stores and reads episodes, episode lists and their list membership through Room. The constructor
 * builds three INSERT OR IGNORE adapters and twelve reusable UPDATE or DELETE statements. Write
 * methods bind their arguments and run inside their own transaction; shared statements are handed
 * back afterwards, and methods that take lists compile SQL sized to the list. Reads come in three
 * forms: blocking Immediate queries, LiveData that re-queries when named tables are invalidated,
 * and paging factories over LimitOffsetDataSource. Full-row reads map thirty columns into an
 * EpisodeEntity whose embedded user state is null only when all thirteen of its columns are NULL.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.calteto.android.data.database.views.DownloadStateEntity;
import de.calteto.android.data.entities.EpisodeEntity;
import de.calteto.android.data.entities.EpisodeListEntity;
import de.calteto.android.data.entities.EpisodeListRelation;
import de.calteto.android.data.entities.EpisodeUserStateEntity;

import androidx.room.paging.LimitOffsetDataSource;

import androidx.paging.DataSource;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements the abstract queries of EpisodeDao against one RoomDatabase. The adapter and
 * statement fields are built once and live as long as the DAO. A shared statement is bound,
 * executed and released inside one call. If two threads reach the same statement together,
 * SharedSQLiteStatement hands the second caller a separately compiled copy, so their bindings do
 * not mix. The merge methods and updateDownloadRequested delegate to the superclass inside a
 * transaction. Every other override here builds its SQL and cursor mapping directly.
 */
@SuppressWarnings({"deprecation", "SizeReplaceableByIsEmpty", "SpellCheckingInspection"})
public final class EpisodeDao_Impl extends EpisodeDao {
    // The database behind every statement, query and transaction in this class. It also supplies
    // the invalidation tracker that re-runs the LiveData queries, and LimitOffsetDataSource uses
    // it to watch tables for the paging factories.
    private final RoomDatabase __db;

    // Writes whole EpisodeEntity rows, including the embedded user state, in one INSERT OR IGNORE.
    // If a row with the same key already exists, the whole new row is dropped and the stored
    // values stay unchanged. For an existing episode, the fields-or-ignore update further down is
    // the statement that rewrites its metadata.
    private final EntityInsertionAdapter<de.calteto.android.data.entities.EpisodeEntity> __insertionAdapterOfEpisodeEntity;

    // Inserts an EpisodeListEntity only when its id is not yet present. A list that already exists
    // keeps its title, timestamps and count until updateEpisodeListFieldsOrIgnore or
    // updateListModified change them.
    private final EntityInsertionAdapter<de.calteto.android.data.entities.EpisodeListEntity> __insertionAdapterOfEpisodeListEntity;

    // Adds (list, episode, insertIndex) membership rows with INSERT OR IGNORE. Re-saving a
    // relation that collides with an existing key leaves the old row, including its insertIndex,
    // in place.
    private final EntityInsertionAdapter<EpisodeListRelation> __insertionAdapterOfEpisodeListRelation;

    // Clears every membership row of one list. The episodes themselves and the list entity stay in
    // place.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEpisodeRelations;

    // Marks one episode's detail as seen by writing the constant 1. There is no statement here
    // that sets the flag back to 0.
    private final SharedSQLiteStatement __preparedStmtOfUpdateDetailSeen;

    // Overwrites duration unconditionally. This differs from updateEpisodeFieldsOrIgnore, which
    // only fills a duration that is still NULL.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeDuration;

    // Change-detecting update for episode metadata. Every value is bound twice: once in SET and
    // once in the EXISTS ... EXCEPT comparison, 31 parameters in all.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeFieldsOrIgnore;

    // Change-detecting update for list metadata. It binds seven parameters, three of them repeated
    // for the EXCEPT comparison.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeListFieldsOrIgnore;

    // Writes playbackProgress for one episode by id, replacing whatever value was stored before.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeProgress;

    // Writes the size column for one episode by id.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeSize;

    // Writes startedTime for one episode. The last-played queries sort on this column and skip
    // rows where it is 0.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodeStarted;

    // Sets downloadRequested for every episode of one parent and resets their playbackDoneTime to
    // 0 in the same statement.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEpisodesOfPodcastDownloadRequested;

    // Stamps lastLocalModified on one EpisodeListEntity.
    private final SharedSQLiteStatement __preparedStmtOfUpdateListModified;

    // Raises downloadProgress from exactly 0 to 1 for one episode. Any other progress value is
    // left alone.
    private final SharedSQLiteStatement __preparedStmtOfForceInitProgress;

    // Writes the favourite flag and rank of one episode. The playlist queries read back these two
    // columns.
    private final SharedSQLiteStatement __preparedStmtOfUpdatePlaylistEpisode;

    // All adapters and statements only hold their SQL text here. SharedSQLiteStatement compiles it
    // lazily on the first acquire, so constructing the DAO does not touch the database.
    public EpisodeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binding indices 1 to 30 below must match the column order in createQuery exactly. Adding
        // a column means extending both the column list and the placeholder list and shifting
        // every later index.
        this.__insertionAdapterOfEpisodeEntity = new EntityInsertionAdapter<de.calteto.android.data.entities.EpisodeEntity>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE makes a key conflict a silent no-op. The caller gets no exception and
                // the stored row keeps all its old values, including user state such as favourites
                // and download flags.
                return "INSERT OR IGNORE INTO `EpisodeEntity` (`id`,`title`,`description`,`parentId`,`parentTitle`,`parentLogo44x44`,`parentLogo100x100`,`parentLogo175x175`,`parentLogo300x300`,`publishDate`,`duration`,`size`,`url`,`logo100x100`,`contentFormat`,`adParams`,`isPlayable`,`isFavourite`,`favouriteRank`,`playbackDone`,`playbackDoneTime`,`playbackProgress`,`downloadProgress`,`downloadDone`,`downloadVisible`,`detailSeen`,`startedTime`,`downloadRequested`,`downloadRank`,`downloadStartedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EpisodeEntity entity) {
                // Each nullable text field binds SQL NULL explicitly. Android's bindString rejects
                // a null argument, so passing the value straight through would throw.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDescription());
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getParentId());
                }
                if (entity.getParentTitle() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getParentTitle());
                }
                if (entity.getParentLogo44x44() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getParentLogo44x44());
                }
                if (entity.getParentLogo100x100() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getParentLogo100x100());
                }
                if (entity.getParentLogo175x175() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParentLogo175x175());
                }
                if (entity.getParentLogo300x300() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getParentLogo300x300());
                }
                if (entity.getPublishDate() == null) {
                    statement.bindNull(10);
                } else {
                    // publishDate and duration are boxed, so they are unboxed only after the null
                    // check; a null binds NULL instead of throwing on unboxing.
                    statement.bindLong(10, entity.getPublishDate());
                }
                if (entity.getDuration() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getDuration());
                }
                // size is read as a primitive, so it is always bound as a number. A missing size
                // can therefore only be stored as whatever default the entity holds, never as
                // NULL.
                statement.bindLong(12, entity.getSize());
                if (entity.getUrl() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getUrl());
                }
                if (entity.getLogo100x100() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.getLogo100x100());
                }
                if (entity.getContentFormat() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.getContentFormat());
                }
                if (entity.getAdParams() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, entity.getAdParams());
                }
                // Booleans are stored as integers 1 and 0. The read side turns any non-zero value
                // back into true.
                final int _tmp = entity.isPlayable() ? 1 : 0;
                statement.bindLong(17, _tmp);
                // The embedded user state fills parameters 18 to 30. Its presence decides whether
                // these thirteen columns get real values or NULLs.
                final EpisodeUserStateEntity _tmpUserState = entity.getUserState();
                if (_tmpUserState != null) {
                    final int _tmp_1 = _tmpUserState.isFavourite() ? 1 : 0;
                    statement.bindLong(18, _tmp_1);
                    // favouriteRank is bound as a plain number. fetchEpisodePlaylist and
                    // fetchEpisodePlaylistIdsImmediate sort favourites ascending by it.
                    statement.bindLong(19, _tmpUserState.getFavouriteRank());
                    final int _tmp_2 = _tmpUserState.isPlaybackDone() ? 1 : 0;
                    statement.bindLong(20, _tmp_2);
                    statement.bindLong(21, _tmpUserState.getPlaybackDoneTime());
                    statement.bindLong(22, _tmpUserState.getPlaybackProgress());
                    statement.bindLong(23, _tmpUserState.getDownloadProgress());
                    final int _tmp_3 = _tmpUserState.isDownloadDone() ? 1 : 0;
                    statement.bindLong(24, _tmp_3);
                    final int _tmp_4 = _tmpUserState.isDownloadVisible() ? 1 : 0;
                    statement.bindLong(25, _tmp_4);
                    final int _tmp_5 = _tmpUserState.isDetailSeen() ? 1 : 0;
                    statement.bindLong(26, _tmp_5);
                    statement.bindLong(27, _tmpUserState.getStartedTime());
                    // downloadRequested is a tri-state Boolean and is stored as 1, 0 or NULL. For
                    // example, TRUE binds 1, FALSE binds 0 and null binds NULL. Queries filtering
                    // on downloadRequested = 1 or = 0 both skip the NULL rows.
                    final Integer _tmp_6;
                    if (_tmpUserState.isDownloadRequested() == null) {
                        _tmp_6 = null;
                    } else {
                        _tmp_6 = _tmpUserState.isDownloadRequested() ? 1 : 0;
                    }
                    if (_tmp_6 == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindLong(28, _tmp_6);
                    }
                    statement.bindLong(29, _tmpUserState.getDownloadRank());
                    statement.bindLong(30, _tmpUserState.getDownloadStartedTime());
                } else {
                    // With no user state, all thirteen columns are NULL. The readers below then
                    // see every user-state column NULL and rebuild the episode with a null user
                    // state, so the absence round-trips.
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                    statement.bindNull(28);
                    statement.bindNull(29);
                    statement.bindNull(30);
                }
            }
        };
        // Adapter for list headers; five columns bound by position.
        this.__insertionAdapterOfEpisodeListEntity = new EntityInsertionAdapter<de.calteto.android.data.entities.EpisodeListEntity>(__db) {
            @Override
            public String createQuery() {
                // Duplicate list ids are ignored. The stored title, lastModified, totalCount and
                // lastLocalModified are not refreshed by a second insert.
                return "INSERT OR IGNORE INTO `EpisodeListEntity` (`id`,`title`,`lastModified`,`totalCount`,`lastLocalModified`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EpisodeListEntity entity) {
                // The list id, lastModified, totalCount and lastLocalModified are bound as numbers
                // with no null branch; only the title can be NULL.
                statement.bindLong(1, entity.getId());
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                statement.bindLong(3, entity.getLastModified());
                statement.bindLong(4, entity.getTotalCount());
                statement.bindLong(5, entity.getLastLocalModified());
            }
        };
        // Adapter for list membership, reading the relation's public fields directly rather than
        // through getters.
        this.__insertionAdapterOfEpisodeListRelation = new EntityInsertionAdapter<EpisodeListRelation>(__db) {
            @Override
            public String createQuery() {
                // insertIndex records the position within the list. fetchEpisodesForList and the
                // Immediate list readers order by it.
                return "INSERT OR IGNORE INTO `EpisodeListRelation` (`episodeListId`,`episodeId`,`insertIndex`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EpisodeListRelation entity) {
                statement.bindLong(1, entity.episodeListId);
                // A null episodeId binds NULL. Such a relation cannot join to any EpisodeEntity,
                // because the join uses equality and NULL equals nothing.
                if (entity.episodeId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.episodeId);
                }
                statement.bindLong(3, entity.insertIndex);
            }
        };
        this.__preparedStmtOfUpdateEpisodeSize = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new size and parameter 2 the id, so updateEpisodeSize must
                // bind in that order. With a null or unknown id, the update matches no row and
                // changes nothing.
                final String _query = "UPDATE EpisodeEntity SET size = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEpisodeProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same shape as the size update: value first, id second. Progress is replaced, not
                // accumulated. For example, storing 300 over 900 leaves 300.
                final String _query = "UPDATE EpisodeEntity SET playbackProgress = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEpisodeDuration = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Plain overwrite of duration. For example, stored 1800 and passed 1750 gives
                // 1750, whereas the fields-or-ignore update would keep 1800.
                final String _query = "UPDATE EpisodeEntity SET duration = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEpisodeStarted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets the timestamp that fetchLastPlayedEpisode sorts on. Writing 0 removes the
                // episode from every last-played result, because those queries require startedTime
                // != 0.
                final String _query = "UPDATE EpisodeEntity SET startedTime = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateDetailSeen = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound; the value 1 is part of the SQL.
                final String _query = "UPDATE EpisodeEntity SET detailSeen = 1 WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateListModified = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the time and parameter 2 the list id. This is the reverse of
                // updateListModified's argument order, which binds time before listIs.
                final String _query = "UPDATE EpisodeListEntity SET lastLocalModified = ? WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEpisodesOfPodcastDownloadRequested = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Updates every episode sharing the parent id, not a single episode. Alongside the
                // requested flag it zeroes playbackDoneTime for all of them.
                final String _query = "UPDATE EpisodeEntity SET downloadRequested = ?, playbackDoneTime = 0 WHERE parentId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteEpisodeRelations = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes all relations of the list in one statement. Calling saveEpisodeRelations
                // afterwards rebuilds the membership from scratch.
                final String _query = "DELETE FROM EpisodeListRelation WHERE episodeListId = ?";
                return _query;
            }
        };
        // The EXISTS ... EXCEPT clause limits the update to rows where a value actually changes
        this.__preparedStmtOfUpdateEpisodeListFieldsOrIgnore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IFNULL(?, col) keeps the stored value when the argument is NULL, and MAX never
                // lets lastModified go backwards. For example, stored (title "A", 500, count 10)
                // with arguments (NULL, 400, NULL) yields ("A", 500, 10). That equals the stored
                // tuple, so EXCEPT returns nothing, no row is written and the call returns 0.
                // SQLite's scalar MAX returns NULL if either side is NULL.
                final String _query = "UPDATE EpisodeListEntity SET title = IFNULL(?, title), lastModified = MAX(lastModified, ?),totalCount = IFNULL(?, totalCount) WHERE id = ? AND EXISTS (SELECT EpisodeListEntity.title, EpisodeListEntity.lastModified, EpisodeListEntity.totalCount EXCEPT SELECT IFNULL(?, title), MAX(lastModified, ?), IFNULL(?, totalCount))";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateEpisodeFieldsOrIgnore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Fourteen text and number fields use IFNULL(?, col), so a NULL argument keeps the
                // stored value. duration uses IFNULL(duration, ?) instead: the stored value wins
                // and the argument only fills a NULL. isPlayable is always replaced. The EXCEPT
                // half repeats the same expressions, so a call that would change nothing writes
                // nothing. EXCEPT compares NULLs as equal, so NULL against NULL counts as
                // unchanged.
                final String _query = "UPDATE EpisodeEntity SET title = IFNULL(?, title), description = IFNULL(?, description), parentId = IFNULL(?, parentId), parentTitle = IFNULL(?, parentTitle), parentLogo44x44 = IFNULL(?, parentLogo44x44), parentLogo100x100 = IFNULL(?, parentLogo100x100), parentLogo175x175 = IFNULL(?, parentLogo175x175), parentLogo300x300 = IFNULL(?, parentLogo300x300), publishDate = IFNULL(?, publishDate), duration = IFNULL(duration, ?), url = IFNULL(?, url), logo100x100 = IFNULL(?, logo100x100), contentFormat = IFNULL(?, contentFormat), adParams = IFNULL(?, adParams), isPlayable = ? WHERE id = ? AND EXISTS (SELECT EpisodeEntity.title, EpisodeEntity.description, EpisodeEntity.parentId, EpisodeEntity.parentTitle, EpisodeEntity.parentLogo44x44, EpisodeEntity.parentLogo100x100,EpisodeEntity.parentLogo175x175, EpisodeEntity.parentLogo300x300, EpisodeEntity.publishDate, EpisodeEntity.duration, EpisodeEntity.url, EpisodeEntity.logo100x100, EpisodeEntity.contentFormat, EpisodeEntity.adParams, EpisodeEntity.isPlayable EXCEPT SELECT IFNULL(?, title), IFNULL(?, description), IFNULL(?, parentId), IFNULL(?, parentTitle), IFNULL(?, parentLogo44x44), IFNULL(?, parentLogo100x100), IFNULL(?, parentLogo175x175), IFNULL(?, parentLogo300x300), IFNULL(?, publishDate), IFNULL(duration, ?), IFNULL(?, url), IFNULL(?, logo100x100), IFNULL(?, contentFormat), IFNULL(?, adParams), ?)";
                return _query;
            }
        };
        this.__preparedStmtOfForceInitProgress = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The extra condition downloadProgress = 0 makes the call idempotent. For example,
                // a row at 0 becomes 1, while a row at 1, 40 or 100 is not touched.
                final String _query = "UPDATE EpisodeEntity SET downloadProgress = 1 WHERE id = ? AND downloadProgress = 0";
                return _query;
            }
        };
        this.__preparedStmtOfUpdatePlaylistEpisode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameters are favourite flag, rank, then id. updatePlaylistEpisode binds them
                // in exactly this order.
                final String _query = "UPDATE EpisodeEntity SET isFavourite = ?, favouriteRank = ? WHERE id = ?";
                return _query;
            }
        };
    }

    // Inserts all relations in a single transaction, so a failure part way rolls back the rows
    // already inserted by this call. An empty list begins and commits a transaction that writes
    // nothing.
    @Override
    public void saveEpisodeRelations(final List<EpisodeListRelation> relations) {
        // Room's guard against running this blocking write while a suspending transaction is in
        // progress.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes the insert once per element. Elements colliding with
            // an existing relation are skipped by OR IGNORE without aborting the rest.
            __insertionAdapterOfEpisodeListRelation.insert(relations);
            // Marking success before endTransaction is what commits. If insert throws, this line
            // is skipped and endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes the membership rows of one list inside a transaction. The shared statement is
    // returned in finally whether or not the delete succeeded.
    @Override
    public void deleteEpisodeRelations(final long listId) {
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled DELETE, or a fresh copy if another caller holds
        // it. The matching release is the last step of the finally block.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEpisodeRelations.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, listId);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of deleted rows, but this method discards it.
            // Callers cannot tell an empty list from a filled one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, so it is not handed to another
            // caller while this transaction can still roll back.
            __preparedStmtOfDeleteEpisodeRelations.release(_stmt);
        }
    }

    // Bumps downloadProgress from 0 to 1 for one episode. The condition lives in SQL, so calling
    // this twice, or on an episode already downloading, has no extra effect.
    @Override
    public void forceInitProgress(final String episodeId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfForceInitProgress.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and id = NULL is never true in SQL, so the update touches no row.
        if (episodeId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, episodeId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfForceInitProgress.release(_stmt);
        }
    }

    // Same 0-to-1 bump as the single-id version, applied to every listed id in one statement and
    // one transaction. The SQL is rebuilt per call because the number of placeholders follows the
    // list size.
    @Override
    public void forceInitProgress(final List<String> episodeIds) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        // The IN list is opened here and closed after the placeholders, followed by the
        // downloadProgress = 0 guard that keeps rows past 0 unchanged.
        _stringBuilder.append("UPDATE EpisodeEntity SET downloadProgress = 1 WHERE id IN (");
        final int _inputSize = episodeIds.size();
        // Appends one comma-separated ? per element. For example, three ids produce "?,?,?". An
        // empty list produces "IN ()", which SQLite treats as matching nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND downloadProgress = 0");
        final String _sql = _stringBuilder.toString();
        // A fresh statement is compiled for each call, because its text depends on the list size;
        // the shared-statement pool is not used here.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Parameters are bound in iteration order starting at 1, so the i-th id fills the i-th
        // placeholder. Null elements bind NULL and match no row.
        for (String _item : episodeIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            // Runs as one UPDATE, so all qualifying rows change together or, if it throws, none
            // do.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets favourite flag and rank for one episode. The playlist LiveData queries observe
    // EpisodeEntity, so they re-run after this commits.
    @Override
    public void updatePlaylistEpisode(final String episodeId, final boolean isFavorite,
            final int favoriteRank) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlaylistEpisode.acquire();
        int _argIndex = 1;
        // The boolean becomes 1 or 0. The playlist queries match isFavourite = 1 exactly.
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        // The rank is stored as given. Ordering among favourites depends only on these values, so
        // equal ranks leave their relative order up to SQLite.
        _stmt.bindLong(_argIndex, favoriteRank);
        _argIndex = 3;
        // A null id binds NULL, which matches no row, so the call quietly changes nothing.
        if (episodeId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, episodeId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdatePlaylistEpisode.release(_stmt);
        }
    }

    // Inserts one episode row, ignoring it if the key already exists. An existing row keeps every
    // stored column, including its user state.
    @Override
    public void insertOrIgnore(final EpisodeEntity episode) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Binds all thirty columns through the adapter and executes the INSERT OR IGNORE once.
            __insertionAdapterOfEpisodeEntity.insert(episode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Inserts a list header only when its id is new. Use updateEpisodeListFieldsOrIgnore or
    // updateListModified to change an existing one.
    @Override
    public void insertOrIgnore(final EpisodeListEntity episodeList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A duplicate id is skipped by OR IGNORE. The transaction still commits, with no rows
            // written.
            __insertionAdapterOfEpisodeListEntity.insert(episodeList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Applies new metadata to an existing episode without clobbering stored values with nulls. It
    // returns how many rows changed: 0 when the id is unknown or nothing would differ, otherwise
    // the count reported by SQLite. The 31 parameters are positional: 1 to 14 are the SET values,
    // 15 is isPlayable, 16 is the id, and 17 to 31 repeat 1 to 15 for the EXCEPT comparison.
    @Override
    public int updateEpisodeFieldsOrIgnore(final String id, final String title,
            final String description, final String parentId, final String parentTitle,
            final String parentLogo44x44, final String parentLogo100x100,
            final String parentLogo175x175, final String parentLogo300x300, final Long publishDate,
            final Integer duration, final String url, final String logo100x100,
            final String contentFormat, final String adParams, final int isPlayable) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement for this long UPDATE. Every parameter is rebound on each
        // call, so values from a previous call cannot leak through.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeFieldsOrIgnore.acquire();
        int _argIndex = 1;
        // First copy of the fields, for the SET clause. A null title binds NULL, and IFNULL(?,
        // title) then keeps the stored title.
        if (title == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 3;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 4;
        if (parentTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentTitle);
        }
        _argIndex = 5;
        if (parentLogo44x44 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo44x44);
        }
        _argIndex = 6;
        if (parentLogo100x100 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo100x100);
        }
        _argIndex = 7;
        if (parentLogo175x175 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo175x175);
        }
        _argIndex = 8;
        if (parentLogo300x300 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo300x300);
        }
        _argIndex = 9;
        if (publishDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, publishDate);
        }
        // Duration is the one field where the stored value wins. For example, stored 1800 with
        // argument 1750 stays 1800, while stored NULL with argument 1750 becomes 1750. A null
        // argument over a NULL column leaves NULL.
        _argIndex = 10;
        if (duration == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, duration);
        }
        _argIndex = 11;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        _argIndex = 12;
        if (logo100x100 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, logo100x100);
        }
        _argIndex = 13;
        if (contentFormat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contentFormat);
        }
        _argIndex = 14;
        if (adParams == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, adParams);
        }
        _argIndex = 15;
        // isPlayable has no IFNULL, so it is always written. Passing 0 clears the flag even when
        // every other argument is null.
        _stmt.bindLong(_argIndex, isPlayable);
        _argIndex = 16;
        // Parameter 16 is the WHERE id. A null id binds NULL and matches nothing, so the method
        // returns 0.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 17;
        // Second copy of the fields starts at 17. It must mirror 1 to 15 value for value;
        // otherwise the EXCEPT would compare against something other than what SET writes, and
        // rows would be skipped or rewritten wrongly.
        if (title == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, title);
        }
        _argIndex = 18;
        if (description == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, description);
        }
        _argIndex = 19;
        if (parentId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentId);
        }
        _argIndex = 20;
        if (parentTitle == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentTitle);
        }
        _argIndex = 21;
        if (parentLogo44x44 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo44x44);
        }
        _argIndex = 22;
        if (parentLogo100x100 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo100x100);
        }
        _argIndex = 23;
        if (parentLogo175x175 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo175x175);
        }
        _argIndex = 24;
        if (parentLogo300x300 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, parentLogo300x300);
        }
        _argIndex = 25;
        if (publishDate == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, publishDate);
        }
        _argIndex = 26;
        // Mirror of parameter 10, fed into IFNULL(duration, ?) inside EXCEPT, so a duration
        // argument that would not be applied also does not count as a change.
        if (duration == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, duration);
        }
        _argIndex = 27;
        if (url == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, url);
        }
        _argIndex = 28;
        if (logo100x100 == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, logo100x100);
        }
        _argIndex = 29;
        if (contentFormat == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contentFormat);
        }
        _argIndex = 30;
        if (adParams == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, adParams);
        }
        _argIndex = 31;
        // Parameter 31 mirrors isPlayable. For example, stored 1 and passed 0 makes the tuples
        // differ, so the row is updated even if every other field is null.
        _stmt.bindLong(_argIndex, isPlayable);
        __db.beginTransaction();
        try {
            // SQLite reports the number of changed rows. The EXISTS ... EXCEPT guard turns that
            // count into a changed-or-not signal for the caller.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodeFieldsOrIgnore.release(_stmt);
        }
    }

    // Refreshes a list header and returns how many rows actually changed, 0 when nothing differs.
    // Title and totalCount keep stored values when null; lastModified only moves forward.
    @Override
    public int updateEpisodeListFieldsOrIgnore(final long id, final String title,
            final long lastModified, final Integer totalCount) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeListFieldsOrIgnore.acquire();
        int _argIndex = 1;
        // Parameters 1 to 3 feed the SET clause; a null title keeps the stored title through
        // IFNULL.
        if (title == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, title);
        }
        _argIndex = 2;
        // lastModified is primitive, so it is always bound. MAX(lastModified, ?) ignores values
        // older than the stored one. For example, stored 700 and passed 650 keeps 700.
        _stmt.bindLong(_argIndex, lastModified);
        _argIndex = 3;
        // A null totalCount binds NULL and keeps the stored count. Zero is a real value and
        // overwrites it.
        if (totalCount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, totalCount);
        }
        _argIndex = 4;
        // Parameter 4 is the list id in the WHERE clause. Parameters 5 to 7 repeat 1 to 3 for the
        // EXCEPT comparison.
        _stmt.bindLong(_argIndex, id);
        _argIndex = 5;
        if (title == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, title);
        }
        _argIndex = 6;
        _stmt.bindLong(_argIndex, lastModified);
        _argIndex = 7;
        if (totalCount == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindLong(_argIndex, totalCount);
        }
        __db.beginTransaction();
        try {
            // Returns 0 when the list id does not exist or when title, lastModified and totalCount
            // would all come out unchanged.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodeListFieldsOrIgnore.release(_stmt);
        }
    }

    // Writes a new size for one episode; the result count is not returned, so an unknown id goes
    // unnoticed.
    @Override
    public void updateEpisodeSize(final String id, final long size) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeSize.acquire();
        int _argIndex = 1;
        // Size binds to parameter 1 and the id to parameter 2, matching "SET size = ? WHERE id =
        // ?".
        _stmt.bindLong(_argIndex, size);
        _argIndex = 2;
        // A null id binds NULL, and the WHERE clause matches no row.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodeSize.release(_stmt);
        }
    }

    // Replaces playbackProgress for one episode. Observers of EpisodeEntity, such as fetchEpisode,
    // re-query after commit.
    @Override
    public void updateEpisodeProgress(final String id, final long progress) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeProgress.acquire();
        int _argIndex = 1;
        // The new progress is parameter 1 and the id parameter 2. The value is stored as given,
        // without clamping or comparison to the old one.
        _stmt.bindLong(_argIndex, progress);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodeProgress.release(_stmt);
        }
    }

    // Overwrites duration for one episode regardless of its current value, unlike the fill-only
    // duration handling in updateEpisodeFieldsOrIgnore.
    @Override
    public void updateEpisodeDuration(final String id, final long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeDuration.acquire();
        int _argIndex = 1;
        // The time argument is what lands in the duration column; the id follows as parameter 2.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodeDuration.release(_stmt);
        }
    }

    // Records when an episode was started. fetchLastPlayedEpisode and fetchLastPlayedEpisodes pick
    // the rows with the largest non-zero startedTime.
    @Override
    public void updateEpisodeStarted(final String id, final long startedTime) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodeStarted.acquire();
        int _argIndex = 1;
        // For example, episodes started at 100 and at 250 make the one at 250 the last played.
        // Writing 0 here drops an episode from those results.
        _stmt.bindLong(_argIndex, startedTime);
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodeStarted.release(_stmt);
        }
    }

    // Flags one episode's detail as seen; repeated calls keep writing 1 and change nothing
    // further.
    @Override
    public void updateDetailSeen(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDetailSeen.acquire();
        int _argIndex = 1;
        // The id is the only parameter. A null id binds NULL and updates no row.
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateDetailSeen.release(_stmt);
        }
    }

    // Sets lastLocalModified of one list. The first argument is the list id, but the statement
    // binds time first because the SQL reads "SET lastLocalModified = ? WHERE id = ?".
    @Override
    public void updateListModified(final long listIs, final long time) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateListModified.acquire();
        int _argIndex = 1;
        // Parameter 1 is the time and parameter 2 the list id. Swapping them would write the id
        // into the timestamp and search for a list numbered like the time.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, listIs);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateListModified.release(_stmt);
        }
    }

    // Stamps lastLocalModified on every list that contains at least one of the given episodes,
    // resolved through EpisodeListRelation in a subquery. The SQL is built per call because the IN
    // list grows with the set.
    @Override
    public void updateListsModifiedByEpisodes(final Set<String> episodeIds, final long time) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        // The subquery collects the ids of lists whose relations reference any of the episodes. A
        // list holding two of them is still updated only once.
        _stringBuilder.append("UPDATE EpisodeListEntity SET lastLocalModified = ? WHERE id IN (SELECT episodeListId FROM EpisodeListRelation WHERE episodeId in (");
        final int _inputSize = episodeIds.size();
        // For example, a set of two ids appends "?,?", giving "... episodeId in (?,?))" after the
        // closing parentheses are added.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append("))");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // The time takes parameter 1, so the episode ids start at 2. With ids {a, b}, a binds at 2
        // and b at 3; set iteration order does not matter for IN.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        // Each element advances the index by one, so the last parameter index is the set size plus
        // 1.
        for (String _item : episodeIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets downloadRequested for all episodes of one parent in a single UPDATE, and also zeroes
    // their playbackDoneTime.
    @Override
    public void updateEpisodesOfPodcastDownloadRequested(final String podcastId,
            final int downloadRequested) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpisodesOfPodcastDownloadRequested.acquire();
        int _argIndex = 1;
        // downloadRequested arrives as an int and is stored as given. The download queries compare
        // it with exactly 1 or 0, so other values match neither.
        _stmt.bindLong(_argIndex, downloadRequested);
        _argIndex = 2;
        // A null parent id binds NULL and matches no episode, because parentId = NULL is never
        // true.
        if (podcastId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, podcastId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateEpisodesOfPodcastDownloadRequested.release(_stmt);
        }
    }

    // Runs the superclass merge inside one transaction. Every write it makes commits together, or
    // all roll back if it throws. The write methods it may call open nested transactions, and
    // Android only commits when this outermost one ends successfully.
    @Override
    public void mergeEpisode(EpisodeEntity episode) {
        __db.beginTransaction();
        try {
            // If the superclass throws, setTransactionSuccessful is skipped and endTransaction in
            // finally rolls back everything written so far.
            super.mergeEpisode(episode);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Wraps the superclass list merge, including the paging arguments it receives, in a single
    // transaction so list header and relations change atomically.
    @Override
    public void mergeEpisodeList(EpisodeListEntity episodeList, boolean addNextPage,
            int pageSize) {
        __db.beginTransaction();
        try {
            // addNextPage and pageSize are forwarded unchanged. Their meaning is decided entirely
            // by the superclass.
            super.mergeEpisodeList(episodeList, addNextPage, pageSize);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Merges many episodes under one transaction, so a failure on any element rolls back the work
    // done for the earlier ones as well.
    @Override
    public void mergeEpisodes(List<EpisodeEntity> episodes) {
        __db.beginTransaction();
        try {
            super.mergeEpisodes(episodes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the superclass download-request logic inside a transaction, so whatever rows it touches
    // commit together.
    @Override
    public void updateDownloadRequested(String episodeId, boolean downloadRequested) {
        __db.beginTransaction();
        try {
            super.updateDownloadRequested(episodeId, downloadRequested);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Marks the listed episodes as requested and visible for download, stamps downloadStartedTime
    // and zeroes playbackDoneTime, all in one UPDATE built for the list size.
    @Override
    public void setDownloadRequested(final List<String> ids, final long startedTime) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        // The SQL is written in two appends; the leading space of the second fragment keeps the
        // column list separated from the first.
        _stringBuilder.append("UPDATE EpisodeEntity SET downloadRequested = 1, downloadVisible = 1, ");
        _stringBuilder.append(" downloadStartedTime = ?, playbackDoneTime = 0 WHERE id IN (");
        final int _inputSize = ids.size();
        // For example, ids [x, y, z] append "?,?,?". An empty list produces "IN ()", which matches
        // nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // startedTime is parameter 1 and becomes downloadStartedTime; fetchAllDownloadedEpisodes
        // orders on that column, newest first.
        _stmt.bindLong(_argIndex, startedTime);
        _argIndex = 2;
        // Ids bind from parameter 2 onward in list order. Null entries bind NULL and match no row.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Reverses a download request for the listed episodes: requested, progress and visibility all
    // drop to 0 and playbackDoneTime is reset, in one UPDATE.
    @Override
    public void setDownloadUnrequested(final List<String> ids) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        // Resetting downloadProgress to 0 puts these rows back where forceInitProgress can raise
        // them to 1 again later.
        _stringBuilder.append("UPDATE EpisodeEntity SET downloadRequested = 0, downloadProgress = 0");
        _stringBuilder.append(", downloadVisible = 0, playbackDoneTime = 0 WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // No other parameter precedes the list, so binding starts at index 1. For example, two ids
        // fill parameters 1 and 2.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Sets downloadVisible to the given value for the listed episodes. fetchAllDownloadedEpisodes
    // only returns rows where this value is non-zero.
    @Override
    public void setDownloadVisibility(final List<String> ids, final int visibility) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("UPDATE EpisodeEntity SET downloadVisible = ? WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Visibility is parameter 1 and ids follow from 2. Passing 0 hides the rows; any non-zero
        // value makes them pass the "WHERE downloadVisible" test.
        _stmt.bindLong(_argIndex, visibility);
        _argIndex = 2;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Observable single episode: the LiveData re-runs the query whenever EpisodeEntity is
    // invalidated and emits null while no row has the id.
    @Override
    public LiveData fetchEpisode(final String episodeId) {
        // substr keeps at most the first 16000 characters of title and parentTitle and 32000 of
        // description, so a longer stored text comes back shortened. The aliases keep the result
        // column names equal to the entity field names that the mapping looks up.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE id = ?";
        // Takes a pooled query object sized for one argument. It is only returned to the pool by
        // finalize below, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        // The callable is run off the main thread when the LiveData is active, and again after
        // every commit touching EpisodeEntity.
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<EpisodeEntity>() {
            @Override
            public EpisodeEntity call() throws Exception {
                // Each run opens a new cursor on the same bound query, so the id bound above
                // applies to every re-run.
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    // Column positions are looked up by name on each run. A column missing from
                    // the result makes getColumnIndexOrThrow throw instead of reading a wrong
                    // column.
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
                    final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
                    final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
                    final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
                    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
                    final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
                    final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
                    final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
                    final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
                    final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
                    final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
                    final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
                    final EpisodeEntity _result;
                    // Only the first row is read. The WHERE clause on id selects at most the rows
                    // with that id.
                    if (_cursor.moveToFirst()) {
                        final EpisodeUserStateEntity _tmpUserState;
                        // The user state is created only if at least one of its thirteen columns
                        // is non-NULL. For example, a row inserted without user state has all
                        // thirteen NULL and yields a null user state.
                        if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                            _tmpUserState = null;
                        } else {
                            _tmpUserState = new EpisodeUserStateEntity();
                            final boolean _tmpIsFavourite;
                            // Booleans are rebuilt as "value != 0", so 1 and any other non-zero
                            // number read as true.
                            _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                            _tmpUserState.setFavourite(_tmpIsFavourite);
                            final int _tmpFavouriteRank;
                            _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                            _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                            final boolean _tmpIsPlaybackDone;
                            _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                            _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                            final long _tmpPlaybackDoneTime;
                            _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                            _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                            final long _tmpPlaybackProgress;
                            _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                            _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                            final int _tmpDownloadProgress;
                            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                            _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                            final boolean _tmpIsDownloadDone;
                            _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                            _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                            final boolean _tmpIsDownloadVisible;
                            _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                            _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                            final boolean _tmpIsDetailSeen;
                            _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                            _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                            final long _tmpStartedTime;
                            _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                            _tmpUserState.setStartedTime(_tmpStartedTime);
                            final Boolean _tmpIsDownloadRequested;
                            final Integer _tmp;
                            // downloadRequested keeps its third state: a NULL column becomes a
                            // null Boolean instead of false.
                            if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                            }
                            // For example, 1 maps to TRUE, 0 to FALSE and NULL to null. A later
                            // write through the insert adapter stores the same three values back.
                            _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                            _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                            final int _tmpDownloadRank;
                            _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                            _tmpUserState.setDownloadRank(_tmpDownloadRank);
                            final long _tmpDownloadStartedTime;
                            _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                            _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                        }
                        _result = new EpisodeEntity();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.setDescription(_tmpDescription);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _result.setParentId(_tmpParentId);
                        final String _tmpParentTitle;
                        _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                        _result.setParentTitle(_tmpParentTitle);
                        final String _tmpParentLogo44x44;
                        _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                        _result.setParentLogo44x44(_tmpParentLogo44x44);
                        final String _tmpParentLogo100x100;
                        _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                        _result.setParentLogo100x100(_tmpParentLogo100x100);
                        final String _tmpParentLogo175x175;
                        _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                        _result.setParentLogo175x175(_tmpParentLogo175x175);
                        final String _tmpParentLogo300x300;
                        _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                        _result.setParentLogo300x300(_tmpParentLogo300x300);
                        final Long _tmpPublishDate;
                        // publishDate is checked for NULL before reading so the boxed Long can
                        // stay null instead of turning into 0.
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        _result.setPublishDate(_tmpPublishDate);
                        final Integer _tmpDuration;
                        // duration follows the same rule. A NULL duration here is what
                        // updateEpisodeFieldsOrIgnore will later fill, because it only writes
                        // duration when the column is NULL.
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _result.setDuration(_tmpDuration);
                        final long _tmpSize;
                        // size is read as a primitive long with no NULL check.
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _result.setSize(_tmpSize);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpLogo100x100;
                        _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                        _result.setLogo100x100(_tmpLogo100x100);
                        final String _tmpContentFormat;
                        _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                        _result.setContentFormat(_tmpContentFormat);
                        final String _tmpAdParams;
                        _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                        _result.setAdParams(_tmpAdParams);
                        final boolean _tmpIsPlayable;
                        _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                        _result.setPlayable(_tmpIsPlayable);
                        // The user state is attached last, after every column of the outer episode
                        // has been copied.
                        _result.setUserState(_tmpUserState);
                    } else {
                        // No matching row yields null, which the LiveData emits to observers as
                        // the current value.
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, but the query object stays bound for
                    // the next invalidation.
                    _cursor.close();
                }
            }

            // The pooled query is returned only when this callable is garbage collected, because
            // the LiveData may re-run it at any time until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Blocking version of fetchEpisode: runs once on the calling thread and returns the episode or
    // null.
    @Override
    public EpisodeEntity fetchEpisodeImmediate(final String episodeId) {
        // Same column list and truncation as fetchEpisode, so both paths produce identical
        // entities for the same row.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        // Room's check against issuing this blocking query while a suspending transaction is in
        // progress.
        __db.assertNotSuspendingTransaction();
        // The query is executed directly here. Unlike the LiveData variant, there is no later
        // re-run, so the query object can be released as soon as this call ends.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
            final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
            final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
            final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
            final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
            final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
            final EpisodeEntity _result;
            // An unknown or null id leaves the cursor empty and the method returns null.
            if (_cursor.moveToFirst()) {
                final EpisodeUserStateEntity _tmpUserState;
                // Same all-NULL test as the LiveData variant; a single non-NULL column, such as
                // favouriteRank, creates the user state object.
                if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = new EpisodeUserStateEntity();
                    final boolean _tmpIsFavourite;
                    _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                    _tmpUserState.setFavourite(_tmpIsFavourite);
                    final int _tmpFavouriteRank;
                    _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                    _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                    final boolean _tmpIsPlaybackDone;
                    _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                    _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                    final long _tmpPlaybackDoneTime;
                    _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                    _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                    final long _tmpPlaybackProgress;
                    _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                    _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                    final boolean _tmpIsDownloadDone;
                    _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                    _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                    final boolean _tmpIsDownloadVisible;
                    _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                    _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                    final boolean _tmpIsDetailSeen;
                    _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                    _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                    final long _tmpStartedTime;
                    _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                    _tmpUserState.setStartedTime(_tmpStartedTime);
                    final Boolean _tmpIsDownloadRequested;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                    }
                    // A NULL downloadRequested stays null in the Boolean, so callers must treat
                    // null separately from false.
                    _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                    _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                    final int _tmpDownloadRank;
                    _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                    _tmpUserState.setDownloadRank(_tmpDownloadRank);
                    final long _tmpDownloadStartedTime;
                    _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                    _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                }
                _result = new EpisodeEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final String _tmpParentTitle;
                _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                _result.setParentTitle(_tmpParentTitle);
                final String _tmpParentLogo44x44;
                _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                _result.setParentLogo44x44(_tmpParentLogo44x44);
                final String _tmpParentLogo100x100;
                _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                _result.setParentLogo100x100(_tmpParentLogo100x100);
                final String _tmpParentLogo175x175;
                _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                _result.setParentLogo175x175(_tmpParentLogo175x175);
                final String _tmpParentLogo300x300;
                _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                _result.setParentLogo300x300(_tmpParentLogo300x300);
                final Long _tmpPublishDate;
                if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                    _tmpPublishDate = null;
                } else {
                    _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                }
                _result.setPublishDate(_tmpPublishDate);
                final Integer _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                }
                _result.setDuration(_tmpDuration);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpLogo100x100;
                _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                _result.setLogo100x100(_tmpLogo100x100);
                final String _tmpContentFormat;
                _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                _result.setContentFormat(_tmpContentFormat);
                final String _tmpAdParams;
                _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                _result.setAdParams(_tmpAdParams);
                final boolean _tmpIsPlayable;
                _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                _result.setPlayable(_tmpIsPlayable);
                // The user state attached here may be null. Callers reading favourite or download
                // flags need to check it first.
                _result.setUserState(_tmpUserState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both cursor and pooled query are released in finally, including when a mapping step
            // throws.
            _statement.release();
        }
    }

    // Returns just the parentId of one episode, or null. Null covers both an unknown id and a
    // stored NULL parentId, and the caller cannot tell them apart.
    @Override
    public String fetchParentIdImmediate(final String episodeId) {
        // Only one column is selected, so the value is read by position 0 rather than by name.
        final String _sql = "SELECT parentId FROM EpisodeEntity WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (episodeId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, episodeId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final String _result;
            // For a row with a NULL parentId, getString yields null, the same as the no-row branch
            // below.
            if (_cursor.moveToFirst()) {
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

    // Observable list header: emits the EpisodeListEntity with this id, or null, and re-runs after
    // any commit touching EpisodeListEntity.
    @Override
    public LiveData fetchEpisodeList(final long listId) {
        // SELECT * relies on the table's column names matching those looked up below. A renamed
        // column fails in getColumnIndexOrThrow rather than silently.
        final String _sql = "SELECT * FROM EpisodeListEntity WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        // Only EpisodeListEntity is observed. Changes to relations or episodes do not re-emit this
        // value.
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeListEntity"}, new Callable<EpisodeListEntity>() {
            @Override
            public EpisodeListEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
                    final int _cursorIndexOfLastLocalModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocalModified");
                    final EpisodeListEntity _result;
                    // At most the first row is mapped, and no row means the LiveData emits null.
                    if (_cursor.moveToFirst()) {
                        _result = new EpisodeListEntity();
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.setTitle(_tmpTitle);
                        final long _tmpLastModified;
                        _tmpLastModified = _cursor.getLong(_cursorIndexOfLastModified);
                        _result.setLastModified(_tmpLastModified);
                        // totalCount and the timestamps are read as primitives, with no NULL
                        // branch.
                        final int _tmpTotalCount;
                        _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
                        _result.setTotalCount(_tmpTotalCount);
                        final long _tmpLastLocalModified;
                        _tmpLastLocalModified = _cursor.getLong(_cursorIndexOfLastLocalModified);
                        _result.setLastLocalModified(_tmpLastLocalModified);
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

    // Observable playlist: all episodes with isFavourite = 1 in ascending favouriteRank order,
    // re-queried whenever EpisodeEntity changes.
    @Override
    public LiveData fetchEpisodePlaylist() {
        // Episodes whose isFavourite is NULL or 0 are excluded. Equal ranks have no tie-breaker,
        // so their relative order is left to SQLite.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE isFavourite = 1 ORDER BY favouriteRank";
        // No arguments, so the pooled query is acquired with a count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<List<EpisodeEntity>>() {
            @Override
            public List<EpisodeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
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
                    final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
                    final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
                    final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
                    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
                    final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
                    final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
                    final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
                    final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
                    final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
                    final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
                    final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
                    // The list is pre-sized to the cursor's row count, and an empty playlist
                    // yields an empty list rather than null.
                    final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
                    // Rows are appended in cursor order, so the list keeps the favouriteRank
                    // ordering from the SQL.
                    while (_cursor.moveToNext()) {
                        final EpisodeEntity _item;
                        final EpisodeUserStateEntity _tmpUserState;
                        // Per-row user state test; in this query the state is usually present,
                        // because the WHERE clause already requires a non-NULL isFavourite.
                        if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                            _tmpUserState = null;
                        } else {
                            _tmpUserState = new EpisodeUserStateEntity();
                            final boolean _tmpIsFavourite;
                            _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                            _tmpUserState.setFavourite(_tmpIsFavourite);
                            final int _tmpFavouriteRank;
                            _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                            _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                            final boolean _tmpIsPlaybackDone;
                            _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                            _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                            final long _tmpPlaybackDoneTime;
                            _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                            _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                            final long _tmpPlaybackProgress;
                            _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                            _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                            final int _tmpDownloadProgress;
                            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                            _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                            final boolean _tmpIsDownloadDone;
                            _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                            _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                            final boolean _tmpIsDownloadVisible;
                            _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                            _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                            final boolean _tmpIsDetailSeen;
                            _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                            _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                            final long _tmpStartedTime;
                            _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                            _tmpUserState.setStartedTime(_tmpStartedTime);
                            final Boolean _tmpIsDownloadRequested;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                            }
                            _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                            _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                            final int _tmpDownloadRank;
                            _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                            _tmpUserState.setDownloadRank(_tmpDownloadRank);
                            final long _tmpDownloadStartedTime;
                            _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                            _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                        }
                        _item = new EpisodeEntity();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _item.setParentId(_tmpParentId);
                        final String _tmpParentTitle;
                        _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                        _item.setParentTitle(_tmpParentTitle);
                        final String _tmpParentLogo44x44;
                        _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                        _item.setParentLogo44x44(_tmpParentLogo44x44);
                        final String _tmpParentLogo100x100;
                        _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                        _item.setParentLogo100x100(_tmpParentLogo100x100);
                        final String _tmpParentLogo175x175;
                        _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                        _item.setParentLogo175x175(_tmpParentLogo175x175);
                        final String _tmpParentLogo300x300;
                        _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                        _item.setParentLogo300x300(_tmpParentLogo300x300);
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
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpLogo100x100;
                        _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                        _item.setLogo100x100(_tmpLogo100x100);
                        final String _tmpContentFormat;
                        _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                        _item.setContentFormat(_tmpContentFormat);
                        final String _tmpAdParams;
                        _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                        _item.setAdParams(_tmpAdParams);
                        final boolean _tmpIsPlayable;
                        _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                        _item.setPlayable(_tmpIsPlayable);
                        _item.setUserState(_tmpUserState);
                        // Each mapped row is added as a new EpisodeEntity, so observers get a new
                        // list object on every emission.
                        _result.add(_item);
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

    // Observable most recently started episode: the row with the largest non-zero startedTime, or
    // null when none has been started.
    @Override
    public LiveData fetchLastPlayedEpisode() {
        // startedTime != 0 also drops rows with a NULL startedTime, since a comparison with NULL
        // is not true. For example, rows with 0, NULL, 120 and 300 give the 300 row.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT 1";
        // No arguments are bound; the pooled query is sized for zero.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<EpisodeEntity>() {
            @Override
            public EpisodeEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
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
                    final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
                    final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
                    final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
                    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
                    final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
                    final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
                    final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
                    final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
                    final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
                    final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
                    final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
                    final EpisodeEntity _result;
                    // LIMIT 1 guarantees at most one row, so only the first is read.
                    if (_cursor.moveToFirst()) {
                        final EpisodeUserStateEntity _tmpUserState;
                        // The all-NULL check here can only succeed if startedTime is non-NULL
                        // while the others are NULL, which still creates a user state, because one
                        // column is non-NULL.
                        if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                            _tmpUserState = null;
                        } else {
                            _tmpUserState = new EpisodeUserStateEntity();
                            final boolean _tmpIsFavourite;
                            _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                            _tmpUserState.setFavourite(_tmpIsFavourite);
                            final int _tmpFavouriteRank;
                            _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                            _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                            final boolean _tmpIsPlaybackDone;
                            _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                            _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                            final long _tmpPlaybackDoneTime;
                            _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                            _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                            final long _tmpPlaybackProgress;
                            _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                            _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                            final int _tmpDownloadProgress;
                            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                            _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                            final boolean _tmpIsDownloadDone;
                            _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                            _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                            final boolean _tmpIsDownloadVisible;
                            _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                            _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                            final boolean _tmpIsDetailSeen;
                            _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                            _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                            final long _tmpStartedTime;
                            _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                            _tmpUserState.setStartedTime(_tmpStartedTime);
                            final Boolean _tmpIsDownloadRequested;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                            }
                            _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                            _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                            final int _tmpDownloadRank;
                            _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                            _tmpUserState.setDownloadRank(_tmpDownloadRank);
                            final long _tmpDownloadStartedTime;
                            _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                            _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                        }
                        _result = new EpisodeEntity();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _result.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _result.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _result.setDescription(_tmpDescription);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _result.setParentId(_tmpParentId);
                        final String _tmpParentTitle;
                        _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                        _result.setParentTitle(_tmpParentTitle);
                        final String _tmpParentLogo44x44;
                        _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                        _result.setParentLogo44x44(_tmpParentLogo44x44);
                        final String _tmpParentLogo100x100;
                        _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                        _result.setParentLogo100x100(_tmpParentLogo100x100);
                        final String _tmpParentLogo175x175;
                        _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                        _result.setParentLogo175x175(_tmpParentLogo175x175);
                        final String _tmpParentLogo300x300;
                        _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                        _result.setParentLogo300x300(_tmpParentLogo300x300);
                        final Long _tmpPublishDate;
                        if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                            _tmpPublishDate = null;
                        } else {
                            _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                        }
                        _result.setPublishDate(_tmpPublishDate);
                        final Integer _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                        }
                        _result.setDuration(_tmpDuration);
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _result.setSize(_tmpSize);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _result.setUrl(_tmpUrl);
                        final String _tmpLogo100x100;
                        _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                        _result.setLogo100x100(_tmpLogo100x100);
                        final String _tmpContentFormat;
                        _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                        _result.setContentFormat(_tmpContentFormat);
                        final String _tmpAdParams;
                        _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                        _result.setAdParams(_tmpAdParams);
                        final boolean _tmpIsPlayable;
                        _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                        _result.setPlayable(_tmpIsPlayable);
                        _result.setUserState(_tmpUserState);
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

    // Blocking version of fetchLastPlayedEpisode, returning the current most recently started
    // episode or null.
    @Override
    public EpisodeEntity fetchLastPlayedEpisodeImmediate() {
        // Same filter and ordering as the LiveData variant, so both return the same episode for
        // the same data.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard that rejects this blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
            final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
            final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
            final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
            final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
            final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
            final EpisodeEntity _result;
            // An empty result, meaning nothing started yet, returns null.
            if (_cursor.moveToFirst()) {
                final EpisodeUserStateEntity _tmpUserState;
                if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = new EpisodeUserStateEntity();
                    final boolean _tmpIsFavourite;
                    _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                    _tmpUserState.setFavourite(_tmpIsFavourite);
                    final int _tmpFavouriteRank;
                    _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                    _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                    final boolean _tmpIsPlaybackDone;
                    _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                    _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                    final long _tmpPlaybackDoneTime;
                    _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                    _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                    final long _tmpPlaybackProgress;
                    _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                    _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                    final boolean _tmpIsDownloadDone;
                    _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                    _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                    final boolean _tmpIsDownloadVisible;
                    _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                    _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                    final boolean _tmpIsDetailSeen;
                    _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                    _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                    final long _tmpStartedTime;
                    _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                    _tmpUserState.setStartedTime(_tmpStartedTime);
                    final Boolean _tmpIsDownloadRequested;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                    }
                    _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                    _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                    final int _tmpDownloadRank;
                    _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                    _tmpUserState.setDownloadRank(_tmpDownloadRank);
                    final long _tmpDownloadStartedTime;
                    _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                    _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                }
                _result = new EpisodeEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _result.setDescription(_tmpDescription);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _result.setParentId(_tmpParentId);
                final String _tmpParentTitle;
                _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                _result.setParentTitle(_tmpParentTitle);
                final String _tmpParentLogo44x44;
                _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                _result.setParentLogo44x44(_tmpParentLogo44x44);
                final String _tmpParentLogo100x100;
                _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                _result.setParentLogo100x100(_tmpParentLogo100x100);
                final String _tmpParentLogo175x175;
                _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                _result.setParentLogo175x175(_tmpParentLogo175x175);
                final String _tmpParentLogo300x300;
                _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                _result.setParentLogo300x300(_tmpParentLogo300x300);
                final Long _tmpPublishDate;
                if (_cursor.isNull(_cursorIndexOfPublishDate)) {
                    _tmpPublishDate = null;
                } else {
                    _tmpPublishDate = _cursor.getLong(_cursorIndexOfPublishDate);
                }
                _result.setPublishDate(_tmpPublishDate);
                final Integer _tmpDuration;
                if (_cursor.isNull(_cursorIndexOfDuration)) {
                    _tmpDuration = null;
                } else {
                    _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                }
                _result.setDuration(_tmpDuration);
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _result.setSize(_tmpSize);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpLogo100x100;
                _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                _result.setLogo100x100(_tmpLogo100x100);
                final String _tmpContentFormat;
                _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                _result.setContentFormat(_tmpContentFormat);
                final String _tmpAdParams;
                _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                _result.setAdParams(_tmpAdParams);
                final boolean _tmpIsPlayable;
                _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                _result.setPlayable(_tmpIsPlayable);
                _result.setUserState(_tmpUserState);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query is returned right away, because this variant never runs again.
            _statement.release();
        }
    }

    // Observable list of up to amount most recently started episodes, newest first.
    @Override
    public LiveData fetchLastPlayedEpisodes(final int amount) {
        // LIMIT takes the bound amount. SQLite treats a negative limit as no limit, and 0 yields
        // an empty list.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE startedTime != 0 ORDER BY startedTime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // amount is fixed at creation. Changing it needs a new LiveData from a new call.
        _statement.bindLong(_argIndex, amount);
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<List<EpisodeEntity>>() {
            @Override
            public List<EpisodeEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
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
                    final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
                    final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
                    final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
                    final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
                    final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
                    final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
                    final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
                    final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
                    final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
                    final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
                    final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
                    // Pre-sized from the cursor count, which is at most amount for a non-negative
                    // amount.
                    final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
                    // Rows arrive ordered by startedTime descending, and each becomes one element
                    // in the same order.
                    while (_cursor.moveToNext()) {
                        final EpisodeEntity _item;
                        final EpisodeUserStateEntity _tmpUserState;
                        if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                            _tmpUserState = null;
                        } else {
                            _tmpUserState = new EpisodeUserStateEntity();
                            final boolean _tmpIsFavourite;
                            _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                            _tmpUserState.setFavourite(_tmpIsFavourite);
                            final int _tmpFavouriteRank;
                            _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                            _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                            final boolean _tmpIsPlaybackDone;
                            _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                            _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                            final long _tmpPlaybackDoneTime;
                            _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                            _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                            final long _tmpPlaybackProgress;
                            _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                            _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                            final int _tmpDownloadProgress;
                            _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                            _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                            final boolean _tmpIsDownloadDone;
                            _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                            _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                            final boolean _tmpIsDownloadVisible;
                            _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                            _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                            final boolean _tmpIsDetailSeen;
                            _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                            _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                            final long _tmpStartedTime;
                            _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                            _tmpUserState.setStartedTime(_tmpStartedTime);
                            final Boolean _tmpIsDownloadRequested;
                            final Integer _tmp;
                            if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                _tmp = null;
                            } else {
                                _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                            }
                            _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                            _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                            final int _tmpDownloadRank;
                            _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                            _tmpUserState.setDownloadRank(_tmpDownloadRank);
                            final long _tmpDownloadStartedTime;
                            _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                            _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                        }
                        _item = new EpisodeEntity();
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        _item.setDescription(_tmpDescription);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        _item.setParentId(_tmpParentId);
                        final String _tmpParentTitle;
                        _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                        _item.setParentTitle(_tmpParentTitle);
                        final String _tmpParentLogo44x44;
                        _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                        _item.setParentLogo44x44(_tmpParentLogo44x44);
                        final String _tmpParentLogo100x100;
                        _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                        _item.setParentLogo100x100(_tmpParentLogo100x100);
                        final String _tmpParentLogo175x175;
                        _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                        _item.setParentLogo175x175(_tmpParentLogo175x175);
                        final String _tmpParentLogo300x300;
                        _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                        _item.setParentLogo300x300(_tmpParentLogo300x300);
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
                        final long _tmpSize;
                        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                        _item.setSize(_tmpSize);
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        _item.setUrl(_tmpUrl);
                        final String _tmpLogo100x100;
                        _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                        _item.setLogo100x100(_tmpLogo100x100);
                        final String _tmpContentFormat;
                        _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                        _item.setContentFormat(_tmpContentFormat);
                        final String _tmpAdParams;
                        _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                        _item.setAdParams(_tmpAdParams);
                        final boolean _tmpIsPlayable;
                        _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                        _item.setPlayable(_tmpIsPlayable);
                        _item.setUserState(_tmpUserState);
                        _result.add(_item);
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

    // Returns how many relations of the list have a non-NULL episodeId.
    @Override
    public int getEpisodeCountInList(final long listId) {
        // count(episodeId) skips NULL episodeIds, and it counts relations even when the referenced
        // episode row is missing.
        final String _sql = "SELECT count(episodeId) FROM EpisodeListRelation WHERE episodeListId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _result;
            // An aggregate without GROUP BY always returns one row, so for a list without
            // relations the count read here is 0.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                // This fallback also yields 0, so callers see 0 in both cases.
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads the server-side lastModified of one list, null when the list does not exist or the
    // column is NULL.
    @Override
    public Long selectLastModifiedEpisodeList(final long listId) {
        // Only the lastModified column is read; updateEpisodeListFieldsOrIgnore is the statement
        // that can raise it.
        final String _sql = "SELECT lastModified FROM EpisodeListEntity WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final Long _result;
            if (_cursor.moveToFirst()) {
                // The boxed Long keeps NULL distinct from 0, so callers can tell "never set" apart
                // from a zero timestamp.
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
            _statement.release();
        }
    }

    // Reads isPlayable of the parent from PlayableEntity, limited to rows of type 'PODCAST'. It
    // returns null when no such parent exists.
    @Override
    public Boolean selectIsPlayableFromParent(final String parentId) {
        // The type filter means a PlayableEntity row with the same id but a different type is not
        // considered.
        final String _sql = "SELECT isPlayable FROM PlayableEntity WHERE id = ? AND type = 'PODCAST'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final Boolean _result;
            // Three outcomes: no row gives null, a NULL column gives null, and otherwise non-zero
            // gives true and 0 gives false.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // For example, a stored 0 yields FALSE, while a missing parent yields null;
                // callers need both checks.
                _result = _tmp == null ? null : _tmp != 0;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads the parent's adParams from PlayableEntity rows of type 'PODCAST'; null when missing or
    // NULL.
    @Override
    public String selectAdParamsFromParent(final String parentId) {
        // Same parent lookup as selectIsPlayableFromParent, returning the text column instead.
        final String _sql = "SELECT adParams FROM PlayableEntity WHERE id = ? AND type = 'PODCAST'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                // A stored NULL and a missing row both come back as null.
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

    // Paged episodes of one list in insertion order, with episodes lacking an insertIndex last and
    // at most amount rows overall.
    @Override
    public DataSource.Factory fetchEpisodesForList(final long listId, final int amount) {
        // The CASE puts rows whose insertIndex is NULL after all the others; within each group,
        // ordering is by insertIndex. For example, indexes 2, NULL and 0 come out as 0, 2, NULL.
        // The LIMIT ? caps the whole result before paging.
        final String _sql = "SELECT e.id, substr(e.title, 1, 16000) AS title, substr(e.description, 1, 32000) AS description, e.parentId, substr(e.parentTitle, 1, 16000) AS parentTitle, e.parentLogo44x44, e.parentLogo100x100, e.parentLogo175x175, e.parentLogo300x300, e.publishDate, e.duration, e.size, e.url, e.logo100x100, e.contentFormat, e.adParams, e.isPlayable,e.isFavourite, e.favouriteRank, e.playbackDone, e.playbackDoneTime, e.playbackProgress, e.downloadProgress, e.downloadDone, e.downloadVisible, e.detailSeen, e.startedTime, e.downloadRequested, e.downloadRank, e.downloadStartedTime FROM EpisodeEntity e INNER JOIN EpisodeListRelation r ON e.id = r.episodeId WHERE r.episodeListId = ? ORDER BY CASE WHEN r.insertIndex IS NULL THEN 1 ELSE 0 END, r.insertIndex LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        _argIndex = 2;
        // amount binds to the query's own LIMIT, so the paging source can never reach rows beyond
        // it, however many pages are requested.
        _statement.bindLong(_argIndex, amount);
        // Every data source created by this factory shares the same bound query, so all of them
        // use the same list id and amount.
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // LimitOffsetDataSource wraps the query for counting and page loading, and
                // invalidates itself when EpisodeEntity or EpisodeListRelation change; the pager
                // then asks the factory for a new one.
                return new LimitOffsetDataSource(__db, _statement, false, "EpisodeEntity", "EpisodeListRelation") {
                    @Override
                    public List<EpisodeEntity> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                        final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentTitle");
                        final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo44x44");
                        final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo100x100");
                        final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo175x175");
                        final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo300x300");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "logo100x100");
                        final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(cursor, "contentFormat");
                        final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(cursor, "adParams");
                        final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayable");
                        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
                        final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteRank");
                        final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDone");
                        final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDoneTime");
                        final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(cursor, "playbackProgress");
                        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
                        final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDone");
                        final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(cursor, "downloadVisible");
                        final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(cursor, "detailSeen");
                        final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "startedTime");
                        final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRequested");
                        final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRank");
                        final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStartedTime");
                        // Each page's list is sized to the page cursor, not to the whole list of
                        // episodes.
                        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final EpisodeEntity _item;
                            final EpisodeUserStateEntity _tmpUserState;
                            // Episodes fetched through the join carry their own user state. The
                            // membership row contributes only the filter and ordering, not
                            // columns.
                            if (cursor.isNull(_cursorIndexOfIsFavourite) && cursor.isNull(_cursorIndexOfFavouriteRank) && cursor.isNull(_cursorIndexOfIsPlaybackDone) && cursor.isNull(_cursorIndexOfPlaybackDoneTime) && cursor.isNull(_cursorIndexOfPlaybackProgress) && cursor.isNull(_cursorIndexOfDownloadProgress) && cursor.isNull(_cursorIndexOfIsDownloadDone) && cursor.isNull(_cursorIndexOfIsDownloadVisible) && cursor.isNull(_cursorIndexOfIsDetailSeen) && cursor.isNull(_cursorIndexOfStartedTime) && cursor.isNull(_cursorIndexOfIsDownloadRequested) && cursor.isNull(_cursorIndexOfDownloadRank) && cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                                _tmpUserState = null;
                            } else {
                                _tmpUserState = new EpisodeUserStateEntity();
                                final boolean _tmpIsFavourite;
                                _tmpIsFavourite = cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                                _tmpUserState.setFavourite(_tmpIsFavourite);
                                final int _tmpFavouriteRank;
                                _tmpFavouriteRank = cursor.getInt(_cursorIndexOfFavouriteRank);
                                _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                                final boolean _tmpIsPlaybackDone;
                                _tmpIsPlaybackDone = cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                                _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                                final long _tmpPlaybackDoneTime;
                                _tmpPlaybackDoneTime = cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                                _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                                final long _tmpPlaybackProgress;
                                _tmpPlaybackProgress = cursor.getLong(_cursorIndexOfPlaybackProgress);
                                _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                                final int _tmpDownloadProgress;
                                _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
                                _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                                final boolean _tmpIsDownloadDone;
                                _tmpIsDownloadDone = cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                                _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                                final boolean _tmpIsDownloadVisible;
                                _tmpIsDownloadVisible = cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                                _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                                final boolean _tmpIsDetailSeen;
                                _tmpIsDetailSeen = cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                                _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                                final long _tmpStartedTime;
                                _tmpStartedTime = cursor.getLong(_cursorIndexOfStartedTime);
                                _tmpUserState.setStartedTime(_tmpStartedTime);
                                final Boolean _tmpIsDownloadRequested;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsDownloadRequested);
                                }
                                _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                                _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                                final int _tmpDownloadRank;
                                _tmpDownloadRank = cursor.getInt(_cursorIndexOfDownloadRank);
                                _tmpUserState.setDownloadRank(_tmpDownloadRank);
                                final long _tmpDownloadStartedTime;
                                _tmpDownloadStartedTime = cursor.getLong(_cursorIndexOfDownloadStartedTime);
                                _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                            }
                            _item = new EpisodeEntity();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            _item.setDescription(_tmpDescription);
                            final String _tmpParentId;
                            _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                            _item.setParentId(_tmpParentId);
                            final String _tmpParentTitle;
                            _tmpParentTitle = cursor.getString(_cursorIndexOfParentTitle);
                            _item.setParentTitle(_tmpParentTitle);
                            final String _tmpParentLogo44x44;
                            _tmpParentLogo44x44 = cursor.getString(_cursorIndexOfParentLogo44x44);
                            _item.setParentLogo44x44(_tmpParentLogo44x44);
                            final String _tmpParentLogo100x100;
                            _tmpParentLogo100x100 = cursor.getString(_cursorIndexOfParentLogo100x100);
                            _item.setParentLogo100x100(_tmpParentLogo100x100);
                            final String _tmpParentLogo175x175;
                            _tmpParentLogo175x175 = cursor.getString(_cursorIndexOfParentLogo175x175);
                            _item.setParentLogo175x175(_tmpParentLogo175x175);
                            final String _tmpParentLogo300x300;
                            _tmpParentLogo300x300 = cursor.getString(_cursorIndexOfParentLogo300x300);
                            _item.setParentLogo300x300(_tmpParentLogo300x300);
                            final Long _tmpPublishDate;
                            if (cursor.isNull(_cursorIndexOfPublishDate)) {
                                _tmpPublishDate = null;
                            } else {
                                _tmpPublishDate = cursor.getLong(_cursorIndexOfPublishDate);
                            }
                            _item.setPublishDate(_tmpPublishDate);
                            final Integer _tmpDuration;
                            if (cursor.isNull(_cursorIndexOfDuration)) {
                                _tmpDuration = null;
                            } else {
                                _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            }
                            _item.setDuration(_tmpDuration);
                            final long _tmpSize;
                            _tmpSize = cursor.getLong(_cursorIndexOfSize);
                            _item.setSize(_tmpSize);
                            final String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            final String _tmpLogo100x100;
                            _tmpLogo100x100 = cursor.getString(_cursorIndexOfLogo100x100);
                            _item.setLogo100x100(_tmpLogo100x100);
                            final String _tmpContentFormat;
                            _tmpContentFormat = cursor.getString(_cursorIndexOfContentFormat);
                            _item.setContentFormat(_tmpContentFormat);
                            final String _tmpAdParams;
                            _tmpAdParams = cursor.getString(_cursorIndexOfAdParams);
                            _item.setAdParams(_tmpAdParams);
                            final boolean _tmpIsPlayable;
                            _tmpIsPlayable = cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                            _item.setPlayable(_tmpIsPlayable);
                            _item.setUserState(_tmpUserState);
                            // Page rows are added in cursor order, preserving the insertIndex
                            // ordering set in the SQL.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Paged episodes of one list ordered newest publication first, capped at amount rows.
    @Override
    public DataSource.Factory fetchEpisodesForListByDate(final long listId, final int amount) {
        // In SQLite, NULL sorts below every value, so episodes without a publishDate appear at the
        // end in this descending order. For example, dates 10, NULL and 30 come out as 30, 10,
        // NULL.
        final String _sql = "SELECT e.id, substr(e.title, 1, 16000) AS title, substr(e.description, 1, 32000) AS description, e.parentId, substr(e.parentTitle, 1, 16000) AS parentTitle, e.parentLogo44x44, e.parentLogo100x100, e.parentLogo175x175, e.parentLogo300x300, e.publishDate, e.duration, e.size, e.url, e.logo100x100, e.contentFormat, e.adParams, e.isPlayable,e.isFavourite, e.favouriteRank, e.playbackDone, e.playbackDoneTime, e.playbackProgress, e.downloadProgress, e.downloadDone, e.downloadVisible, e.detailSeen, e.startedTime, e.downloadRequested, e.downloadRank, e.downloadStartedTime FROM EpisodeEntity e INNER JOIN EpisodeListRelation r ON e.id = r.episodeId WHERE r.episodeListId = ? ORDER BY e.publishDate DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        _argIndex = 2;
        // The cap is fixed in the query, so loading further pages stops after amount rows.
        _statement.bindLong(_argIndex, amount);
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Watches both the episode and the relation table, so adding an episode to the
                // list or changing an episode's date triggers a reload.
                return new LimitOffsetDataSource(__db, _statement, false, "EpisodeEntity", "EpisodeListRelation") {
                    @Override
                    public List<EpisodeEntity> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                        final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentTitle");
                        final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo44x44");
                        final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo100x100");
                        final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo175x175");
                        final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo300x300");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "logo100x100");
                        final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(cursor, "contentFormat");
                        final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(cursor, "adParams");
                        final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayable");
                        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
                        final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteRank");
                        final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDone");
                        final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDoneTime");
                        final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(cursor, "playbackProgress");
                        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
                        final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDone");
                        final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(cursor, "downloadVisible");
                        final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(cursor, "detailSeen");
                        final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "startedTime");
                        final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRequested");
                        final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRank");
                        final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStartedTime");
                        // Sized to the page cursor; an empty page yields an empty list.
                        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final EpisodeEntity _item;
                            final EpisodeUserStateEntity _tmpUserState;
                            if (cursor.isNull(_cursorIndexOfIsFavourite) && cursor.isNull(_cursorIndexOfFavouriteRank) && cursor.isNull(_cursorIndexOfIsPlaybackDone) && cursor.isNull(_cursorIndexOfPlaybackDoneTime) && cursor.isNull(_cursorIndexOfPlaybackProgress) && cursor.isNull(_cursorIndexOfDownloadProgress) && cursor.isNull(_cursorIndexOfIsDownloadDone) && cursor.isNull(_cursorIndexOfIsDownloadVisible) && cursor.isNull(_cursorIndexOfIsDetailSeen) && cursor.isNull(_cursorIndexOfStartedTime) && cursor.isNull(_cursorIndexOfIsDownloadRequested) && cursor.isNull(_cursorIndexOfDownloadRank) && cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                                _tmpUserState = null;
                            } else {
                                _tmpUserState = new EpisodeUserStateEntity();
                                final boolean _tmpIsFavourite;
                                _tmpIsFavourite = cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                                _tmpUserState.setFavourite(_tmpIsFavourite);
                                final int _tmpFavouriteRank;
                                _tmpFavouriteRank = cursor.getInt(_cursorIndexOfFavouriteRank);
                                _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                                final boolean _tmpIsPlaybackDone;
                                _tmpIsPlaybackDone = cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                                _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                                final long _tmpPlaybackDoneTime;
                                _tmpPlaybackDoneTime = cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                                _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                                final long _tmpPlaybackProgress;
                                _tmpPlaybackProgress = cursor.getLong(_cursorIndexOfPlaybackProgress);
                                _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                                final int _tmpDownloadProgress;
                                _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
                                _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                                final boolean _tmpIsDownloadDone;
                                _tmpIsDownloadDone = cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                                _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                                final boolean _tmpIsDownloadVisible;
                                _tmpIsDownloadVisible = cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                                _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                                final boolean _tmpIsDetailSeen;
                                _tmpIsDetailSeen = cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                                _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                                final long _tmpStartedTime;
                                _tmpStartedTime = cursor.getLong(_cursorIndexOfStartedTime);
                                _tmpUserState.setStartedTime(_tmpStartedTime);
                                final Boolean _tmpIsDownloadRequested;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsDownloadRequested);
                                }
                                _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                                _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                                final int _tmpDownloadRank;
                                _tmpDownloadRank = cursor.getInt(_cursorIndexOfDownloadRank);
                                _tmpUserState.setDownloadRank(_tmpDownloadRank);
                                final long _tmpDownloadStartedTime;
                                _tmpDownloadStartedTime = cursor.getLong(_cursorIndexOfDownloadStartedTime);
                                _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                            }
                            _item = new EpisodeEntity();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            _item.setDescription(_tmpDescription);
                            final String _tmpParentId;
                            _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                            _item.setParentId(_tmpParentId);
                            final String _tmpParentTitle;
                            _tmpParentTitle = cursor.getString(_cursorIndexOfParentTitle);
                            _item.setParentTitle(_tmpParentTitle);
                            final String _tmpParentLogo44x44;
                            _tmpParentLogo44x44 = cursor.getString(_cursorIndexOfParentLogo44x44);
                            _item.setParentLogo44x44(_tmpParentLogo44x44);
                            final String _tmpParentLogo100x100;
                            _tmpParentLogo100x100 = cursor.getString(_cursorIndexOfParentLogo100x100);
                            _item.setParentLogo100x100(_tmpParentLogo100x100);
                            final String _tmpParentLogo175x175;
                            _tmpParentLogo175x175 = cursor.getString(_cursorIndexOfParentLogo175x175);
                            _item.setParentLogo175x175(_tmpParentLogo175x175);
                            final String _tmpParentLogo300x300;
                            _tmpParentLogo300x300 = cursor.getString(_cursorIndexOfParentLogo300x300);
                            _item.setParentLogo300x300(_tmpParentLogo300x300);
                            final Long _tmpPublishDate;
                            if (cursor.isNull(_cursorIndexOfPublishDate)) {
                                _tmpPublishDate = null;
                            } else {
                                _tmpPublishDate = cursor.getLong(_cursorIndexOfPublishDate);
                            }
                            _item.setPublishDate(_tmpPublishDate);
                            final Integer _tmpDuration;
                            if (cursor.isNull(_cursorIndexOfDuration)) {
                                _tmpDuration = null;
                            } else {
                                _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            }
                            _item.setDuration(_tmpDuration);
                            final long _tmpSize;
                            _tmpSize = cursor.getLong(_cursorIndexOfSize);
                            _item.setSize(_tmpSize);
                            final String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            final String _tmpLogo100x100;
                            _tmpLogo100x100 = cursor.getString(_cursorIndexOfLogo100x100);
                            _item.setLogo100x100(_tmpLogo100x100);
                            final String _tmpContentFormat;
                            _tmpContentFormat = cursor.getString(_cursorIndexOfContentFormat);
                            _item.setContentFormat(_tmpContentFormat);
                            final String _tmpAdParams;
                            _tmpAdParams = cursor.getString(_cursorIndexOfAdParams);
                            _item.setAdParams(_tmpAdParams);
                            final boolean _tmpIsPlayable;
                            _tmpIsPlayable = cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                            _item.setPlayable(_tmpIsPlayable);
                            _item.setUserState(_tmpUserState);
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Blocking list of every episode in one list, ordered by insertIndex ascending, with no row
    // cap.
    @Override
    public List<EpisodeEntity> fetchEpisodesForListImmediate(final long listId) {
        // Unlike the paged fetchEpisodesForList, there is no CASE here, so rows with a NULL
        // insertIndex sort first instead of last.
        final String _sql = "SELECT e.id, substr(e.title, 1, 16000) AS title, substr(e.description, 1, 32000) AS description, e.parentId, substr(e.parentTitle, 1, 16000) AS parentTitle, e.parentLogo44x44, e.parentLogo100x100, e.parentLogo175x175, e.parentLogo300x300, e.publishDate, e.duration, e.size, e.url, e.logo100x100, e.contentFormat, e.adParams, e.isPlayable,e.isFavourite, e.favouriteRank, e.playbackDone, e.playbackDoneTime, e.playbackProgress, e.downloadProgress, e.downloadDone, e.downloadVisible, e.detailSeen, e.startedTime, e.downloadRequested, e.downloadRank, e.downloadStartedTime FROM EpisodeEntity e INNER JOIN EpisodeListRelation r ON e.id = r.episodeId WHERE r.episodeListId=? ORDER BY r.insertIndex";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        __db.assertNotSuspendingTransaction();
        // The query runs once on the calling thread. The cursor and query are released in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
            final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
            final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
            final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
            final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
            final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
            // Pre-sized to the full membership count, since no LIMIT applies.
            final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EpisodeEntity _item;
                final EpisodeUserStateEntity _tmpUserState;
                if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = new EpisodeUserStateEntity();
                    final boolean _tmpIsFavourite;
                    _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                    _tmpUserState.setFavourite(_tmpIsFavourite);
                    final int _tmpFavouriteRank;
                    _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                    _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                    final boolean _tmpIsPlaybackDone;
                    _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                    _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                    final long _tmpPlaybackDoneTime;
                    _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                    _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                    final long _tmpPlaybackProgress;
                    _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                    _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                    final boolean _tmpIsDownloadDone;
                    _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                    _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                    final boolean _tmpIsDownloadVisible;
                    _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                    _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                    final boolean _tmpIsDetailSeen;
                    _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                    _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                    final long _tmpStartedTime;
                    _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                    _tmpUserState.setStartedTime(_tmpStartedTime);
                    final Boolean _tmpIsDownloadRequested;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                    }
                    _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                    _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                    final int _tmpDownloadRank;
                    _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                    _tmpUserState.setDownloadRank(_tmpDownloadRank);
                    final long _tmpDownloadStartedTime;
                    _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                    _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                }
                _item = new EpisodeEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final String _tmpParentTitle;
                _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                _item.setParentTitle(_tmpParentTitle);
                final String _tmpParentLogo44x44;
                _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                _item.setParentLogo44x44(_tmpParentLogo44x44);
                final String _tmpParentLogo100x100;
                _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                _item.setParentLogo100x100(_tmpParentLogo100x100);
                final String _tmpParentLogo175x175;
                _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                _item.setParentLogo175x175(_tmpParentLogo175x175);
                final String _tmpParentLogo300x300;
                _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                _item.setParentLogo300x300(_tmpParentLogo300x300);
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
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpLogo100x100;
                _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                _item.setLogo100x100(_tmpLogo100x100);
                final String _tmpContentFormat;
                _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                _item.setContentFormat(_tmpContentFormat);
                final String _tmpAdParams;
                _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                _item.setAdParams(_tmpAdParams);
                final boolean _tmpIsPlayable;
                _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                _item.setPlayable(_tmpIsPlayable);
                _item.setUserState(_tmpUserState);
                // Each joined row becomes one element. A relation whose episode row is missing
                // produces no element, because the inner join drops it.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking list of a list's episodes ordered by insertIndex. It returns the same rows and
    // order as fetchEpisodesForListImmediate.
    @Override
    public List<EpisodeEntity> fetchEpisodesForListOrderInsertImmediate(final long listId) {
        // The parenthesised join condition and the spacing are the only differences from
        // fetchEpisodesForListImmediate's SQL, so NULL insertIndex rows again come first.
        final String _sql = "SELECT e.id, substr(e.title, 1, 16000) AS title, substr(e.description, 1, 32000) AS description, e.parentId, substr(e.parentTitle, 1, 16000) AS parentTitle, e.parentLogo44x44, e.parentLogo100x100, e.parentLogo175x175, e.parentLogo300x300, e.publishDate, e.duration, e.size, e.url, e.logo100x100, e.contentFormat, e.adParams, e.isPlayable,e.isFavourite, e.favouriteRank, e.playbackDone, e.playbackDoneTime, e.playbackProgress, e.downloadProgress, e.downloadDone, e.downloadVisible, e.detailSeen, e.startedTime, e.downloadRequested, e.downloadRank, e.downloadStartedTime FROM EpisodeEntity e INNER JOIN EpisodeListRelation r ON (e.id = r.episodeId) WHERE r.episodeListId = ? ORDER BY r.insertIndex";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, listId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
            final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
            final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
            final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
            final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
            final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
            // No cap applies, so the list holds every joined row.
            final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EpisodeEntity _item;
                final EpisodeUserStateEntity _tmpUserState;
                if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = new EpisodeUserStateEntity();
                    final boolean _tmpIsFavourite;
                    _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                    _tmpUserState.setFavourite(_tmpIsFavourite);
                    final int _tmpFavouriteRank;
                    _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                    _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                    final boolean _tmpIsPlaybackDone;
                    _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                    _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                    final long _tmpPlaybackDoneTime;
                    _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                    _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                    final long _tmpPlaybackProgress;
                    _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                    _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                    final boolean _tmpIsDownloadDone;
                    _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                    _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                    final boolean _tmpIsDownloadVisible;
                    _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                    _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                    final boolean _tmpIsDetailSeen;
                    _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                    _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                    final long _tmpStartedTime;
                    _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                    _tmpUserState.setStartedTime(_tmpStartedTime);
                    final Boolean _tmpIsDownloadRequested;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                    }
                    _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                    _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                    final int _tmpDownloadRank;
                    _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                    _tmpUserState.setDownloadRank(_tmpDownloadRank);
                    final long _tmpDownloadStartedTime;
                    _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                    _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                }
                _item = new EpisodeEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final String _tmpParentTitle;
                _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                _item.setParentTitle(_tmpParentTitle);
                final String _tmpParentLogo44x44;
                _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                _item.setParentLogo44x44(_tmpParentLogo44x44);
                final String _tmpParentLogo100x100;
                _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                _item.setParentLogo100x100(_tmpParentLogo100x100);
                final String _tmpParentLogo175x175;
                _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                _item.setParentLogo175x175(_tmpParentLogo175x175);
                final String _tmpParentLogo300x300;
                _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                _item.setParentLogo300x300(_tmpParentLogo300x300);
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
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpLogo100x100;
                _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                _item.setLogo100x100(_tmpLogo100x100);
                final String _tmpContentFormat;
                _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                _item.setContentFormat(_tmpContentFormat);
                final String _tmpAdParams;
                _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                _item.setAdParams(_tmpAdParams);
                final boolean _tmpIsPlayable;
                _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                _item.setPlayable(_tmpIsPlayable);
                _item.setUserState(_tmpUserState);
                // Elements are appended in insertIndex order.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking list of the ids of every favourite episode, in ascending favouriteRank order.
    @Override
    public List<String> fetchEpisodePlaylistIdsImmediate() {
        // Same filter and order as fetchEpisodePlaylist, so the ids line up with that list
        // position for position.
        final String _sql = "SELECT id FROM EpisodeEntity WHERE isFavourite = 1 ORDER BY favouriteRank";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // An empty playlist returns an empty list rather than null.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // The single selected column is read by position 0.
                _item = _cursor.getString(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking list of the ids of all episodes whose parentId equals the argument. No order is
    // specified, so the sequence is left to SQLite.
    @Override
    public List<String> fetchEpisodeIdsImmediate(final String parentId) {
        // A null parentId binds NULL and matches nothing, so the result is empty.
        final String _sql = "SELECT id FROM EpisodeEntity WHERE parentId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Sized to the row count; no rows gives an empty list.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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

    // Blocking list of episodes that were requested for download but have progress below 100. Rows
    // whose downloadProgress is NULL do not match the comparison and are left out.
    @Override
    public List<EpisodeEntity> fetchDownloadMissing() {
        // For example, requested rows at progress 0, 50 and 100 yield the first two. A row with
        // downloadRequested NULL or 0 never appears.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE downloadRequested = 1 AND downloadProgress < 100";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
            final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
            final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
            final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
            final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
            final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
            // Pre-sized from the cursor; an empty result gives an empty list.
            final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EpisodeEntity _item;
                final EpisodeUserStateEntity _tmpUserState;
                // The user state is always non-null here, because downloadRequested and
                // downloadProgress must be non-NULL to pass the WHERE clause.
                if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = new EpisodeUserStateEntity();
                    final boolean _tmpIsFavourite;
                    _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                    _tmpUserState.setFavourite(_tmpIsFavourite);
                    final int _tmpFavouriteRank;
                    _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                    _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                    final boolean _tmpIsPlaybackDone;
                    _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                    _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                    final long _tmpPlaybackDoneTime;
                    _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                    _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                    final long _tmpPlaybackProgress;
                    _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                    _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                    final boolean _tmpIsDownloadDone;
                    _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                    _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                    final boolean _tmpIsDownloadVisible;
                    _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                    _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                    final boolean _tmpIsDetailSeen;
                    _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                    _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                    final long _tmpStartedTime;
                    _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                    _tmpUserState.setStartedTime(_tmpStartedTime);
                    final Boolean _tmpIsDownloadRequested;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                    }
                    _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                    _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                    final int _tmpDownloadRank;
                    _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                    _tmpUserState.setDownloadRank(_tmpDownloadRank);
                    final long _tmpDownloadStartedTime;
                    _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                    _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                }
                _item = new EpisodeEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final String _tmpParentTitle;
                _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                _item.setParentTitle(_tmpParentTitle);
                final String _tmpParentLogo44x44;
                _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                _item.setParentLogo44x44(_tmpParentLogo44x44);
                final String _tmpParentLogo100x100;
                _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                _item.setParentLogo100x100(_tmpParentLogo100x100);
                final String _tmpParentLogo175x175;
                _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                _item.setParentLogo175x175(_tmpParentLogo175x175);
                final String _tmpParentLogo300x300;
                _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                _item.setParentLogo300x300(_tmpParentLogo300x300);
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
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpLogo100x100;
                _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                _item.setLogo100x100(_tmpLogo100x100);
                final String _tmpContentFormat;
                _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                _item.setContentFormat(_tmpContentFormat);
                final String _tmpAdParams;
                _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                _item.setAdParams(_tmpAdParams);
                final boolean _tmpIsPlayable;
                _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                _item.setPlayable(_tmpIsPlayable);
                _item.setUserState(_tmpUserState);
                // Every matching row is mapped in full, including truncated title and description.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking list of episodes at progress 100 whose download request is 0.
    @Override
    public List<EpisodeEntity> fetchDownloadUnwanted() {
        // Exactly 100 and exactly 0 are required. A row with downloadRequested NULL is not
        // included, even at full progress.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE downloadRequested = 0 AND downloadProgress = 100";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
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
            final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDone");
            final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackDoneTime");
            final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "playbackProgress");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadVisible");
            final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "detailSeen");
            final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startedTime");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRank");
            final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStartedTime");
            // Pre-sized to the cursor count; no matches returns an empty list.
            final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EpisodeEntity _item;
                final EpisodeUserStateEntity _tmpUserState;
                // The user state is guaranteed present for these rows, since the WHERE clause
                // requires non-NULL downloadRequested and downloadProgress.
                if (_cursor.isNull(_cursorIndexOfIsFavourite) && _cursor.isNull(_cursorIndexOfFavouriteRank) && _cursor.isNull(_cursorIndexOfIsPlaybackDone) && _cursor.isNull(_cursorIndexOfPlaybackDoneTime) && _cursor.isNull(_cursorIndexOfPlaybackProgress) && _cursor.isNull(_cursorIndexOfDownloadProgress) && _cursor.isNull(_cursorIndexOfIsDownloadDone) && _cursor.isNull(_cursorIndexOfIsDownloadVisible) && _cursor.isNull(_cursorIndexOfIsDetailSeen) && _cursor.isNull(_cursorIndexOfStartedTime) && _cursor.isNull(_cursorIndexOfIsDownloadRequested) && _cursor.isNull(_cursorIndexOfDownloadRank) && _cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                    _tmpUserState = null;
                } else {
                    _tmpUserState = new EpisodeUserStateEntity();
                    final boolean _tmpIsFavourite;
                    _tmpIsFavourite = _cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                    _tmpUserState.setFavourite(_tmpIsFavourite);
                    final int _tmpFavouriteRank;
                    _tmpFavouriteRank = _cursor.getInt(_cursorIndexOfFavouriteRank);
                    _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                    final boolean _tmpIsPlaybackDone;
                    _tmpIsPlaybackDone = _cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                    _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                    final long _tmpPlaybackDoneTime;
                    _tmpPlaybackDoneTime = _cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                    _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                    final long _tmpPlaybackProgress;
                    _tmpPlaybackProgress = _cursor.getLong(_cursorIndexOfPlaybackProgress);
                    _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                    final int _tmpDownloadProgress;
                    _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
                    _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                    final boolean _tmpIsDownloadDone;
                    _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                    _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                    final boolean _tmpIsDownloadVisible;
                    _tmpIsDownloadVisible = _cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                    _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                    final boolean _tmpIsDetailSeen;
                    _tmpIsDetailSeen = _cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                    _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                    final long _tmpStartedTime;
                    _tmpStartedTime = _cursor.getLong(_cursorIndexOfStartedTime);
                    _tmpUserState.setStartedTime(_tmpStartedTime);
                    final Boolean _tmpIsDownloadRequested;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                        _tmp = null;
                    } else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                    }
                    _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                    _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                    final int _tmpDownloadRank;
                    _tmpDownloadRank = _cursor.getInt(_cursorIndexOfDownloadRank);
                    _tmpUserState.setDownloadRank(_tmpDownloadRank);
                    final long _tmpDownloadStartedTime;
                    _tmpDownloadStartedTime = _cursor.getLong(_cursorIndexOfDownloadStartedTime);
                    _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                }
                _item = new EpisodeEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                _item.setDescription(_tmpDescription);
                final String _tmpParentId;
                _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                _item.setParentId(_tmpParentId);
                final String _tmpParentTitle;
                _tmpParentTitle = _cursor.getString(_cursorIndexOfParentTitle);
                _item.setParentTitle(_tmpParentTitle);
                final String _tmpParentLogo44x44;
                _tmpParentLogo44x44 = _cursor.getString(_cursorIndexOfParentLogo44x44);
                _item.setParentLogo44x44(_tmpParentLogo44x44);
                final String _tmpParentLogo100x100;
                _tmpParentLogo100x100 = _cursor.getString(_cursorIndexOfParentLogo100x100);
                _item.setParentLogo100x100(_tmpParentLogo100x100);
                final String _tmpParentLogo175x175;
                _tmpParentLogo175x175 = _cursor.getString(_cursorIndexOfParentLogo175x175);
                _item.setParentLogo175x175(_tmpParentLogo175x175);
                final String _tmpParentLogo300x300;
                _tmpParentLogo300x300 = _cursor.getString(_cursorIndexOfParentLogo300x300);
                _item.setParentLogo300x300(_tmpParentLogo300x300);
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
                final long _tmpSize;
                _tmpSize = _cursor.getLong(_cursorIndexOfSize);
                _item.setSize(_tmpSize);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final String _tmpLogo100x100;
                _tmpLogo100x100 = _cursor.getString(_cursorIndexOfLogo100x100);
                _item.setLogo100x100(_tmpLogo100x100);
                final String _tmpContentFormat;
                _tmpContentFormat = _cursor.getString(_cursorIndexOfContentFormat);
                _item.setContentFormat(_tmpContentFormat);
                final String _tmpAdParams;
                _tmpAdParams = _cursor.getString(_cursorIndexOfAdParams);
                _item.setAdParams(_tmpAdParams);
                final boolean _tmpIsPlayable;
                _tmpIsPlayable = _cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                _item.setPlayable(_tmpIsPlayable);
                _item.setUserState(_tmpUserState);
                // Rows are added in cursor order, as the SQL has no ORDER BY.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Blocking list of ids for one parent's episodes with downloadRequested = 1.
    @Override
    public List<String> fetchDownloadedEpisodeIdsImmediate(final String podcastId) {
        // A null podcastId matches nothing, and rows with downloadRequested 0 or NULL are
        // excluded.
        final String _sql = "SELECT id FROM EpisodeEntity WHERE parentId = ? AND downloadRequested = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (podcastId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, podcastId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Sized to the row count; ids are read from column 0.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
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

    // Observable list of every DownloadStateEntity row, re-queried after any change reported for
    // DownloadStateEntity.
    @Override
    public LiveData fetchAllDownloadStates() {
        // SELECT * means the four column names looked up below must exist in DownloadStateEntity;
        // a missing one makes getColumnIndexOrThrow throw.
        final String _sql = "SELECT * FROM DownloadStateEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Only the name DownloadStateEntity is passed to the tracker, so emissions follow whatever
        // the tracker reports for that name.
        return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadStateEntity"}, new Callable<List<DownloadStateEntity>>() {
            @Override
            public List<DownloadStateEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
                    final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
                    final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final List<DownloadStateEntity> _result = new ArrayList<DownloadStateEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DownloadStateEntity _item;
                        _item = new DownloadStateEntity();
                        final String _tmpEpisodeId;
                        _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                        _item.setEpisodeId(_tmpEpisodeId);
                        final Boolean _tmpIsDownloadRequested;
                        final Integer _tmp;
                        // downloadRequested keeps its NULL state as a null Boolean here, as in the
                        // episode mapping.
                        if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                        }
                        _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                        _item.setDownloadRequested(_tmpIsDownloadRequested);
                        final boolean _tmpIsDownloadDone;
                        // downloadDone is read as a plain boolean, so non-zero maps to true.
                        _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                        _item.setDownloadDone(_tmpIsDownloadDone);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        _item.setTitle(_tmpTitle);
                        // One DownloadStateEntity per row, in cursor order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query is returned only when the callable is garbage collected.
                _statement.release();
            }
        });
    }

    // Blocking snapshot of every DownloadStateEntity row, mapped the same way as
    // fetchAllDownloadStates.
    @Override
    public List<DownloadStateEntity> fetchAllDownloadStatesImmediate() {
        final String _sql = "SELECT * FROM DownloadStateEntity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's guard against this blocking read inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            final int _cursorIndexOfEpisodeId = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeId");
            final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadRequested");
            final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadDone");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final List<DownloadStateEntity> _result = new ArrayList<DownloadStateEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DownloadStateEntity _item;
                _item = new DownloadStateEntity();
                final String _tmpEpisodeId;
                _tmpEpisodeId = _cursor.getString(_cursorIndexOfEpisodeId);
                _item.setEpisodeId(_tmpEpisodeId);
                final Boolean _tmpIsDownloadRequested;
                final Integer _tmp;
                // A NULL downloadRequested becomes null, non-zero becomes TRUE and 0 becomes
                // FALSE.
                if (_cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsDownloadRequested);
                }
                _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                _item.setDownloadRequested(_tmpIsDownloadRequested);
                final boolean _tmpIsDownloadDone;
                _tmpIsDownloadDone = _cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                _item.setDownloadDone(_tmpIsDownloadDone);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and query are released in finally, even if mapping throws.
            _statement.release();
        }
    }

    // Paged episodes of one parent with downloadRequested = 1, oldest publication first.
    @Override
    public DataSource.Factory fetchDownloadedEpisodes(final String podCastId) {
        // Ascending publishDate puts rows with a NULL date first in SQLite. There is no LIMIT, so
        // the pager can reach every matching row.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE parentId = ? AND downloadRequested = 1 ORDER BY publishDate";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (podCastId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // A null podCastId binds NULL and the source yields no rows.
            _statement.bindString(_argIndex, podCastId);
        }
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Only EpisodeEntity is watched, which is enough because the query reads no other
                // table.
                return new LimitOffsetDataSource(__db, _statement, false, "EpisodeEntity") {
                    @Override
                    public List<EpisodeEntity> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                        final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentTitle");
                        final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo44x44");
                        final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo100x100");
                        final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo175x175");
                        final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo300x300");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "logo100x100");
                        final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(cursor, "contentFormat");
                        final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(cursor, "adParams");
                        final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayable");
                        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
                        final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteRank");
                        final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDone");
                        final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDoneTime");
                        final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(cursor, "playbackProgress");
                        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
                        final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDone");
                        final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(cursor, "downloadVisible");
                        final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(cursor, "detailSeen");
                        final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "startedTime");
                        final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRequested");
                        final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRank");
                        final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStartedTime");
                        // Each page list is sized to that page's cursor.
                        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final EpisodeEntity _item;
                            final EpisodeUserStateEntity _tmpUserState;
                            // The user state is present for every row here, since
                            // downloadRequested must be 1 to match.
                            if (cursor.isNull(_cursorIndexOfIsFavourite) && cursor.isNull(_cursorIndexOfFavouriteRank) && cursor.isNull(_cursorIndexOfIsPlaybackDone) && cursor.isNull(_cursorIndexOfPlaybackDoneTime) && cursor.isNull(_cursorIndexOfPlaybackProgress) && cursor.isNull(_cursorIndexOfDownloadProgress) && cursor.isNull(_cursorIndexOfIsDownloadDone) && cursor.isNull(_cursorIndexOfIsDownloadVisible) && cursor.isNull(_cursorIndexOfIsDetailSeen) && cursor.isNull(_cursorIndexOfStartedTime) && cursor.isNull(_cursorIndexOfIsDownloadRequested) && cursor.isNull(_cursorIndexOfDownloadRank) && cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                                _tmpUserState = null;
                            } else {
                                _tmpUserState = new EpisodeUserStateEntity();
                                final boolean _tmpIsFavourite;
                                _tmpIsFavourite = cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                                _tmpUserState.setFavourite(_tmpIsFavourite);
                                final int _tmpFavouriteRank;
                                _tmpFavouriteRank = cursor.getInt(_cursorIndexOfFavouriteRank);
                                _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                                final boolean _tmpIsPlaybackDone;
                                _tmpIsPlaybackDone = cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                                _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                                final long _tmpPlaybackDoneTime;
                                _tmpPlaybackDoneTime = cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                                _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                                final long _tmpPlaybackProgress;
                                _tmpPlaybackProgress = cursor.getLong(_cursorIndexOfPlaybackProgress);
                                _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                                final int _tmpDownloadProgress;
                                _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
                                _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                                final boolean _tmpIsDownloadDone;
                                _tmpIsDownloadDone = cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                                _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                                final boolean _tmpIsDownloadVisible;
                                _tmpIsDownloadVisible = cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                                _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                                final boolean _tmpIsDetailSeen;
                                _tmpIsDetailSeen = cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                                _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                                final long _tmpStartedTime;
                                _tmpStartedTime = cursor.getLong(_cursorIndexOfStartedTime);
                                _tmpUserState.setStartedTime(_tmpStartedTime);
                                final Boolean _tmpIsDownloadRequested;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsDownloadRequested);
                                }
                                _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                                _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                                final int _tmpDownloadRank;
                                _tmpDownloadRank = cursor.getInt(_cursorIndexOfDownloadRank);
                                _tmpUserState.setDownloadRank(_tmpDownloadRank);
                                final long _tmpDownloadStartedTime;
                                _tmpDownloadStartedTime = cursor.getLong(_cursorIndexOfDownloadStartedTime);
                                _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                            }
                            _item = new EpisodeEntity();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            _item.setDescription(_tmpDescription);
                            final String _tmpParentId;
                            _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                            _item.setParentId(_tmpParentId);
                            final String _tmpParentTitle;
                            _tmpParentTitle = cursor.getString(_cursorIndexOfParentTitle);
                            _item.setParentTitle(_tmpParentTitle);
                            final String _tmpParentLogo44x44;
                            _tmpParentLogo44x44 = cursor.getString(_cursorIndexOfParentLogo44x44);
                            _item.setParentLogo44x44(_tmpParentLogo44x44);
                            final String _tmpParentLogo100x100;
                            _tmpParentLogo100x100 = cursor.getString(_cursorIndexOfParentLogo100x100);
                            _item.setParentLogo100x100(_tmpParentLogo100x100);
                            final String _tmpParentLogo175x175;
                            _tmpParentLogo175x175 = cursor.getString(_cursorIndexOfParentLogo175x175);
                            _item.setParentLogo175x175(_tmpParentLogo175x175);
                            final String _tmpParentLogo300x300;
                            _tmpParentLogo300x300 = cursor.getString(_cursorIndexOfParentLogo300x300);
                            _item.setParentLogo300x300(_tmpParentLogo300x300);
                            final Long _tmpPublishDate;
                            if (cursor.isNull(_cursorIndexOfPublishDate)) {
                                _tmpPublishDate = null;
                            } else {
                                _tmpPublishDate = cursor.getLong(_cursorIndexOfPublishDate);
                            }
                            _item.setPublishDate(_tmpPublishDate);
                            final Integer _tmpDuration;
                            if (cursor.isNull(_cursorIndexOfDuration)) {
                                _tmpDuration = null;
                            } else {
                                _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            }
                            _item.setDuration(_tmpDuration);
                            final long _tmpSize;
                            _tmpSize = cursor.getLong(_cursorIndexOfSize);
                            _item.setSize(_tmpSize);
                            final String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            final String _tmpLogo100x100;
                            _tmpLogo100x100 = cursor.getString(_cursorIndexOfLogo100x100);
                            _item.setLogo100x100(_tmpLogo100x100);
                            final String _tmpContentFormat;
                            _tmpContentFormat = cursor.getString(_cursorIndexOfContentFormat);
                            _item.setContentFormat(_tmpContentFormat);
                            final String _tmpAdParams;
                            _tmpAdParams = cursor.getString(_cursorIndexOfAdParams);
                            _item.setAdParams(_tmpAdParams);
                            final boolean _tmpIsPlayable;
                            _tmpIsPlayable = cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                            _item.setPlayable(_tmpIsPlayable);
                            _item.setUserState(_tmpUserState);
                            // Page rows are added in ascending publishDate order.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Paged episodes with downloadRequested = 1 and a non-zero downloadVisible, newest
    // downloadStartedTime first, capped at amount.
    @Override
    public DataSource.Factory fetchAllDownloadedEpisodes(final int amount) {
        // "WHERE downloadVisible" passes any non-zero value; 0 and NULL are filtered out. For
        // example, setDownloadVisibility with 0 hides a row here while keeping its download
        // request.
        final String _sql = "SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE downloadVisible AND downloadRequested = 1 ORDER BY downloadStartedTime DESC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The amount is the query's own LIMIT. Like the other paged queries, it bounds the total
        // rows, not the page size.
        _statement.bindLong(_argIndex, amount);
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Invalidated on any EpisodeEntity change, such as setDownloadRequested stamping a
                // new downloadStartedTime.
                return new LimitOffsetDataSource(__db, _statement, false, "EpisodeEntity") {
                    @Override
                    public List<EpisodeEntity> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                        final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentTitle");
                        final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo44x44");
                        final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo100x100");
                        final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo175x175");
                        final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo300x300");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "logo100x100");
                        final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(cursor, "contentFormat");
                        final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(cursor, "adParams");
                        final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayable");
                        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
                        final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteRank");
                        final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDone");
                        final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDoneTime");
                        final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(cursor, "playbackProgress");
                        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
                        final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDone");
                        final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(cursor, "downloadVisible");
                        final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(cursor, "detailSeen");
                        final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "startedTime");
                        final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRequested");
                        final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRank");
                        final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStartedTime");
                        // Sized per page cursor.
                        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final EpisodeEntity _item;
                            final EpisodeUserStateEntity _tmpUserState;
                            // The user state always exists for these rows, because
                            // downloadRequested and downloadVisible must be non-NULL to pass the
                            // filter.
                            if (cursor.isNull(_cursorIndexOfIsFavourite) && cursor.isNull(_cursorIndexOfFavouriteRank) && cursor.isNull(_cursorIndexOfIsPlaybackDone) && cursor.isNull(_cursorIndexOfPlaybackDoneTime) && cursor.isNull(_cursorIndexOfPlaybackProgress) && cursor.isNull(_cursorIndexOfDownloadProgress) && cursor.isNull(_cursorIndexOfIsDownloadDone) && cursor.isNull(_cursorIndexOfIsDownloadVisible) && cursor.isNull(_cursorIndexOfIsDetailSeen) && cursor.isNull(_cursorIndexOfStartedTime) && cursor.isNull(_cursorIndexOfIsDownloadRequested) && cursor.isNull(_cursorIndexOfDownloadRank) && cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                                _tmpUserState = null;
                            } else {
                                _tmpUserState = new EpisodeUserStateEntity();
                                final boolean _tmpIsFavourite;
                                _tmpIsFavourite = cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                                _tmpUserState.setFavourite(_tmpIsFavourite);
                                final int _tmpFavouriteRank;
                                _tmpFavouriteRank = cursor.getInt(_cursorIndexOfFavouriteRank);
                                _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                                final boolean _tmpIsPlaybackDone;
                                _tmpIsPlaybackDone = cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                                _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                                final long _tmpPlaybackDoneTime;
                                _tmpPlaybackDoneTime = cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                                _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                                final long _tmpPlaybackProgress;
                                _tmpPlaybackProgress = cursor.getLong(_cursorIndexOfPlaybackProgress);
                                _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                                final int _tmpDownloadProgress;
                                _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
                                _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                                final boolean _tmpIsDownloadDone;
                                _tmpIsDownloadDone = cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                                _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                                final boolean _tmpIsDownloadVisible;
                                _tmpIsDownloadVisible = cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                                _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                                final boolean _tmpIsDetailSeen;
                                _tmpIsDetailSeen = cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                                _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                                final long _tmpStartedTime;
                                _tmpStartedTime = cursor.getLong(_cursorIndexOfStartedTime);
                                _tmpUserState.setStartedTime(_tmpStartedTime);
                                final Boolean _tmpIsDownloadRequested;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsDownloadRequested);
                                }
                                _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                                _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                                final int _tmpDownloadRank;
                                _tmpDownloadRank = cursor.getInt(_cursorIndexOfDownloadRank);
                                _tmpUserState.setDownloadRank(_tmpDownloadRank);
                                final long _tmpDownloadStartedTime;
                                _tmpDownloadStartedTime = cursor.getLong(_cursorIndexOfDownloadStartedTime);
                                _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                            }
                            _item = new EpisodeEntity();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            _item.setDescription(_tmpDescription);
                            final String _tmpParentId;
                            _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                            _item.setParentId(_tmpParentId);
                            final String _tmpParentTitle;
                            _tmpParentTitle = cursor.getString(_cursorIndexOfParentTitle);
                            _item.setParentTitle(_tmpParentTitle);
                            final String _tmpParentLogo44x44;
                            _tmpParentLogo44x44 = cursor.getString(_cursorIndexOfParentLogo44x44);
                            _item.setParentLogo44x44(_tmpParentLogo44x44);
                            final String _tmpParentLogo100x100;
                            _tmpParentLogo100x100 = cursor.getString(_cursorIndexOfParentLogo100x100);
                            _item.setParentLogo100x100(_tmpParentLogo100x100);
                            final String _tmpParentLogo175x175;
                            _tmpParentLogo175x175 = cursor.getString(_cursorIndexOfParentLogo175x175);
                            _item.setParentLogo175x175(_tmpParentLogo175x175);
                            final String _tmpParentLogo300x300;
                            _tmpParentLogo300x300 = cursor.getString(_cursorIndexOfParentLogo300x300);
                            _item.setParentLogo300x300(_tmpParentLogo300x300);
                            final Long _tmpPublishDate;
                            if (cursor.isNull(_cursorIndexOfPublishDate)) {
                                _tmpPublishDate = null;
                            } else {
                                _tmpPublishDate = cursor.getLong(_cursorIndexOfPublishDate);
                            }
                            _item.setPublishDate(_tmpPublishDate);
                            final Integer _tmpDuration;
                            if (cursor.isNull(_cursorIndexOfDuration)) {
                                _tmpDuration = null;
                            } else {
                                _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            }
                            _item.setDuration(_tmpDuration);
                            final long _tmpSize;
                            _tmpSize = cursor.getLong(_cursorIndexOfSize);
                            _item.setSize(_tmpSize);
                            final String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            final String _tmpLogo100x100;
                            _tmpLogo100x100 = cursor.getString(_cursorIndexOfLogo100x100);
                            _item.setLogo100x100(_tmpLogo100x100);
                            final String _tmpContentFormat;
                            _tmpContentFormat = cursor.getString(_cursorIndexOfContentFormat);
                            _item.setContentFormat(_tmpContentFormat);
                            final String _tmpAdParams;
                            _tmpAdParams = cursor.getString(_cursorIndexOfAdParams);
                            _item.setAdParams(_tmpAdParams);
                            final boolean _tmpIsPlayable;
                            _tmpIsPlayable = cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                            _item.setPlayable(_tmpIsPlayable);
                            _item.setUserState(_tmpUserState);
                            // Rows are appended in downloadStartedTime descending order.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Builds a paged query whose SQL and parameter count depend on both list sizes. The bound
    // amount caps the combined result.
    @Override
    public DataSource.Factory fetchUnionEpisodesOfParents(final List<String> parentIds, final List<Integer> listIds,
            final int amount) {
        // Episodes of the given lists combined with all episodes of the given parents
        final StringBuilder _stringBuilder = new StringBuilder("SELECT e.id, substr(e.title, 1, 16000) AS title, substr(e.description, 1, 32000) AS description, e.parentId, substr(e.parentTitle, 1, 16000) AS parentTitle, e.parentLogo44x44, e.parentLogo100x100, e.parentLogo175x175, e.parentLogo300x300, e.publishDate, e.duration, e.size, e.url, e.logo100x100, e.contentFormat, e.adParams, e.isPlayable,e.isFavourite, e.favouriteRank, e.playbackDone, e.playbackDoneTime, e.playbackProgress, e.downloadProgress, e.downloadDone, e.downloadVisible, e.detailSeen, e.startedTime, e.downloadRequested, e.downloadRank, e.downloadStartedTime FROM EpisodeEntity e INNER JOIN EpisodeListRelation r ON e.id = r.episodeId WHERE r.episodeListId IN (");
        // listIds size fixes the number of placeholders in the first IN list and the parameter
        // offset of everything after it.
        final int _inputSize = listIds.size();
        // For example, two list ids append "?,?". An empty listIds gives "IN ()", so only the
        // parent half of the UNION can contribute rows.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The second SELECT must return the same thirty columns in the same order as the first, or
        // the UNION would pair the wrong columns. UNION also removes rows identical in all
        // columns, so an episode found both ways appears once.
        _stringBuilder.append(") UNION SELECT id, substr(title, 1, 16000) AS title, substr(description, 1, 32000) AS description, parentId, substr(parentTitle, 1, 16000) AS parentTitle, parentLogo44x44, parentLogo100x100, parentLogo175x175, parentLogo300x300, publishDate, duration, size, url, logo100x100, contentFormat, adParams, isPlayable,isFavourite, favouriteRank, playbackDone, playbackDoneTime, playbackProgress, downloadProgress, downloadDone, downloadVisible, detailSeen, startedTime, downloadRequested, downloadRank, downloadStartedTime FROM EpisodeEntity WHERE parentId IN (");
        final int _inputSize_1 = parentIds.size();
        // parentIds size sets the placeholders of the second IN list. An empty parentIds leaves
        // only the list half.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
        // ORDER BY and LIMIT apply to the combined UNION result, not to either half. For example,
        // the 20 newest of all matching episodes come back together, with NULL publishDate last.
        final String _sql = _stringBuilder.append(") ORDER BY publishDate DESC LIMIT ?").toString();
        // Total parameters are one per list id, one per parent id and one for the limit. For
        // example, listIds [7, 9], parentIds ["p"] and amount 20 give 4.
        final int _argCount = 1 + _inputSize + _inputSize_1;
        // The pooled query is sized to exactly this count; every index from 1 to 4 in the example
        // must be bound below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // List ids fill indices 1 to listIds.size(). Null elements bind NULL and match no
        // relation.
        for (Integer _item : listIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // Parent ids start right after the list ids. In the example, "p" goes to index 3.
        _argIndex = 1 + _inputSize;
        // Each parent id advances the index by one; a null element binds NULL and matches no
        // episode.
        for (String _item_1 : parentIds) {
            if (_item_1 == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item_1);
            }
            _argIndex++;
        }
        // The limit takes the last index, 4 in the example.
        _argIndex = 1 + _inputSize + _inputSize_1;
        _statement.bindLong(_argIndex, amount);
        return new DataSource.Factory() {
            @Override
            public LimitOffsetDataSource create() {
                // Watches both tables the UNION reads, so a change to list membership or to any
                // episode invalidates the source.
                return new LimitOffsetDataSource(__db, _statement, false, "EpisodeEntity", "EpisodeListRelation") {
                    @Override
                    public List<EpisodeEntity> convertRows(final Cursor cursor) {
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(cursor, "parentId");
                        final int _cursorIndexOfParentTitle = CursorUtil.getColumnIndexOrThrow(cursor, "parentTitle");
                        final int _cursorIndexOfParentLogo44x44 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo44x44");
                        final int _cursorIndexOfParentLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo100x100");
                        final int _cursorIndexOfParentLogo175x175 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo175x175");
                        final int _cursorIndexOfParentLogo300x300 = CursorUtil.getColumnIndexOrThrow(cursor, "parentLogo300x300");
                        final int _cursorIndexOfPublishDate = CursorUtil.getColumnIndexOrThrow(cursor, "publishDate");
                        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(cursor, "size");
                        final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                        final int _cursorIndexOfLogo100x100 = CursorUtil.getColumnIndexOrThrow(cursor, "logo100x100");
                        final int _cursorIndexOfContentFormat = CursorUtil.getColumnIndexOrThrow(cursor, "contentFormat");
                        final int _cursorIndexOfAdParams = CursorUtil.getColumnIndexOrThrow(cursor, "adParams");
                        final int _cursorIndexOfIsPlayable = CursorUtil.getColumnIndexOrThrow(cursor, "isPlayable");
                        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite");
                        final int _cursorIndexOfFavouriteRank = CursorUtil.getColumnIndexOrThrow(cursor, "favouriteRank");
                        final int _cursorIndexOfIsPlaybackDone = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDone");
                        final int _cursorIndexOfPlaybackDoneTime = CursorUtil.getColumnIndexOrThrow(cursor, "playbackDoneTime");
                        final int _cursorIndexOfPlaybackProgress = CursorUtil.getColumnIndexOrThrow(cursor, "playbackProgress");
                        final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(cursor, "downloadProgress");
                        final int _cursorIndexOfIsDownloadDone = CursorUtil.getColumnIndexOrThrow(cursor, "downloadDone");
                        final int _cursorIndexOfIsDownloadVisible = CursorUtil.getColumnIndexOrThrow(cursor, "downloadVisible");
                        final int _cursorIndexOfIsDetailSeen = CursorUtil.getColumnIndexOrThrow(cursor, "detailSeen");
                        final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "startedTime");
                        final int _cursorIndexOfIsDownloadRequested = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRequested");
                        final int _cursorIndexOfDownloadRank = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRank");
                        final int _cursorIndexOfDownloadStartedTime = CursorUtil.getColumnIndexOrThrow(cursor, "downloadStartedTime");
                        // Page rows come from the UNION. An episode that matches both halves but
                        // with different stored values cannot occur, since both halves read the
                        // same EpisodeEntity row.
                        final List<EpisodeEntity> _result = new ArrayList<EpisodeEntity>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final EpisodeEntity _item;
                            final EpisodeUserStateEntity _tmpUserState;
                            // The all-NULL user-state check applies per row, whichever half of the
                            // UNION the row came from.
                            if (cursor.isNull(_cursorIndexOfIsFavourite) && cursor.isNull(_cursorIndexOfFavouriteRank) && cursor.isNull(_cursorIndexOfIsPlaybackDone) && cursor.isNull(_cursorIndexOfPlaybackDoneTime) && cursor.isNull(_cursorIndexOfPlaybackProgress) && cursor.isNull(_cursorIndexOfDownloadProgress) && cursor.isNull(_cursorIndexOfIsDownloadDone) && cursor.isNull(_cursorIndexOfIsDownloadVisible) && cursor.isNull(_cursorIndexOfIsDetailSeen) && cursor.isNull(_cursorIndexOfStartedTime) && cursor.isNull(_cursorIndexOfIsDownloadRequested) && cursor.isNull(_cursorIndexOfDownloadRank) && cursor.isNull(_cursorIndexOfDownloadStartedTime)) {
                                _tmpUserState = null;
                            } else {
                                _tmpUserState = new EpisodeUserStateEntity();
                                final boolean _tmpIsFavourite;
                                _tmpIsFavourite = cursor.getInt(_cursorIndexOfIsFavourite) != 0;
                                _tmpUserState.setFavourite(_tmpIsFavourite);
                                final int _tmpFavouriteRank;
                                _tmpFavouriteRank = cursor.getInt(_cursorIndexOfFavouriteRank);
                                _tmpUserState.setFavouriteRank(_tmpFavouriteRank);
                                final boolean _tmpIsPlaybackDone;
                                _tmpIsPlaybackDone = cursor.getInt(_cursorIndexOfIsPlaybackDone) != 0;
                                _tmpUserState.setPlaybackDone(_tmpIsPlaybackDone);
                                final long _tmpPlaybackDoneTime;
                                _tmpPlaybackDoneTime = cursor.getLong(_cursorIndexOfPlaybackDoneTime);
                                _tmpUserState.setPlaybackDoneTime(_tmpPlaybackDoneTime);
                                final long _tmpPlaybackProgress;
                                _tmpPlaybackProgress = cursor.getLong(_cursorIndexOfPlaybackProgress);
                                _tmpUserState.setPlaybackProgress(_tmpPlaybackProgress);
                                final int _tmpDownloadProgress;
                                _tmpDownloadProgress = cursor.getInt(_cursorIndexOfDownloadProgress);
                                _tmpUserState.setDownloadProgress(_tmpDownloadProgress);
                                final boolean _tmpIsDownloadDone;
                                _tmpIsDownloadDone = cursor.getInt(_cursorIndexOfIsDownloadDone) != 0;
                                _tmpUserState.setDownloadDone(_tmpIsDownloadDone);
                                final boolean _tmpIsDownloadVisible;
                                _tmpIsDownloadVisible = cursor.getInt(_cursorIndexOfIsDownloadVisible) != 0;
                                _tmpUserState.setDownloadVisible(_tmpIsDownloadVisible);
                                final boolean _tmpIsDetailSeen;
                                _tmpIsDetailSeen = cursor.getInt(_cursorIndexOfIsDetailSeen) != 0;
                                _tmpUserState.setDetailSeen(_tmpIsDetailSeen);
                                final long _tmpStartedTime;
                                _tmpStartedTime = cursor.getLong(_cursorIndexOfStartedTime);
                                _tmpUserState.setStartedTime(_tmpStartedTime);
                                final Boolean _tmpIsDownloadRequested;
                                final Integer _tmp;
                                if (cursor.isNull(_cursorIndexOfIsDownloadRequested)) {
                                    _tmp = null;
                                } else {
                                    _tmp = cursor.getInt(_cursorIndexOfIsDownloadRequested);
                                }
                                _tmpIsDownloadRequested = _tmp == null ? null : _tmp != 0;
                                _tmpUserState.setDownloadRequested(_tmpIsDownloadRequested);
                                final int _tmpDownloadRank;
                                _tmpDownloadRank = cursor.getInt(_cursorIndexOfDownloadRank);
                                _tmpUserState.setDownloadRank(_tmpDownloadRank);
                                final long _tmpDownloadStartedTime;
                                _tmpDownloadStartedTime = cursor.getLong(_cursorIndexOfDownloadStartedTime);
                                _tmpUserState.setDownloadStartedTime(_tmpDownloadStartedTime);
                            }
                            _item = new EpisodeEntity();
                            final String _tmpId;
                            _tmpId = cursor.getString(_cursorIndexOfId);
                            _item.setId(_tmpId);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            _item.setTitle(_tmpTitle);
                            final String _tmpDescription;
                            _tmpDescription = cursor.getString(_cursorIndexOfDescription);
                            _item.setDescription(_tmpDescription);
                            final String _tmpParentId;
                            _tmpParentId = cursor.getString(_cursorIndexOfParentId);
                            _item.setParentId(_tmpParentId);
                            final String _tmpParentTitle;
                            _tmpParentTitle = cursor.getString(_cursorIndexOfParentTitle);
                            _item.setParentTitle(_tmpParentTitle);
                            final String _tmpParentLogo44x44;
                            _tmpParentLogo44x44 = cursor.getString(_cursorIndexOfParentLogo44x44);
                            _item.setParentLogo44x44(_tmpParentLogo44x44);
                            final String _tmpParentLogo100x100;
                            _tmpParentLogo100x100 = cursor.getString(_cursorIndexOfParentLogo100x100);
                            _item.setParentLogo100x100(_tmpParentLogo100x100);
                            final String _tmpParentLogo175x175;
                            _tmpParentLogo175x175 = cursor.getString(_cursorIndexOfParentLogo175x175);
                            _item.setParentLogo175x175(_tmpParentLogo175x175);
                            final String _tmpParentLogo300x300;
                            _tmpParentLogo300x300 = cursor.getString(_cursorIndexOfParentLogo300x300);
                            _item.setParentLogo300x300(_tmpParentLogo300x300);
                            final Long _tmpPublishDate;
                            if (cursor.isNull(_cursorIndexOfPublishDate)) {
                                _tmpPublishDate = null;
                            } else {
                                _tmpPublishDate = cursor.getLong(_cursorIndexOfPublishDate);
                            }
                            _item.setPublishDate(_tmpPublishDate);
                            final Integer _tmpDuration;
                            if (cursor.isNull(_cursorIndexOfDuration)) {
                                _tmpDuration = null;
                            } else {
                                _tmpDuration = cursor.getInt(_cursorIndexOfDuration);
                            }
                            _item.setDuration(_tmpDuration);
                            final long _tmpSize;
                            _tmpSize = cursor.getLong(_cursorIndexOfSize);
                            _item.setSize(_tmpSize);
                            final String _tmpUrl;
                            _tmpUrl = cursor.getString(_cursorIndexOfUrl);
                            _item.setUrl(_tmpUrl);
                            final String _tmpLogo100x100;
                            _tmpLogo100x100 = cursor.getString(_cursorIndexOfLogo100x100);
                            _item.setLogo100x100(_tmpLogo100x100);
                            final String _tmpContentFormat;
                            _tmpContentFormat = cursor.getString(_cursorIndexOfContentFormat);
                            _item.setContentFormat(_tmpContentFormat);
                            final String _tmpAdParams;
                            _tmpAdParams = cursor.getString(_cursorIndexOfAdParams);
                            _item.setAdParams(_tmpAdParams);
                            final boolean _tmpIsPlayable;
                            _tmpIsPlayable = cursor.getInt(_cursorIndexOfIsPlayable) != 0;
                            _item.setPlayable(_tmpIsPlayable);
                            _item.setUserState(_tmpUserState);
                            // Rows are appended in the UNION's publishDate-descending order.
                            _result.add(_item);
                        }
                        return _result;
                    }
                };
            }
        };
    }

    // Observable number of episodes with downloadRequested = 1, re-counted after every
    // EpisodeEntity change.
    @Override
    public LiveData getDownloadCount() {
        // COUNT(id) counts matching rows with a non-NULL id. Without GROUP BY, SQLite returns one
        // row even when nothing matches, so observers see 0 then.
        final String _sql = "SELECT COUNT(id) FROM EpisodeEntity WHERE downloadRequested = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    // The single aggregate row is read by position 0 into a boxed Integer.
                    if (_cursor.moveToFirst()) {
                        final boolean _tmpIsNull;
                        _tmpIsNull = _cursor.isNull(0);
                        if (_tmpIsNull) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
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
                // The pooled query is returned only when the callable is garbage collected.
                _statement.release();
            }
        });
    }

    // Observable number of favourite episodes, updated whenever EpisodeEntity changes, such as
    // after updatePlaylistEpisode commits.
    @Override
    public LiveData getEpisodesInPlaylistCount() {
        // Counts the rows with isFavourite = 1, the same rows fetchEpisodePlaylist lists, so the
        // count matches that list's size.
        final String _sql = "SELECT COUNT(id) FROM EpisodeEntity WHERE isFavourite = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"EpisodeEntity"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final Integer _result;
                    // An aggregate without GROUP BY always yields one row; an empty playlist reads
                    // as 0.
                    if (_cursor.moveToFirst()) {
                        final boolean _tmpIsNull;
                        _tmpIsNull = _cursor.isNull(0);
                        if (_tmpIsNull) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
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
                // Returns the pooled query once the LiveData's callable is collected.
                _statement.release();
            }
        });
    }
}
