/*
 * Stores and reads playables (rows of PlayableEntity, typed for instance as 'STATION' or
 * 'PODCAST'), the lists that group them (PlayableListEntity) and the relation rows that place a
 * playable in a list (PlayableListRelation). Whole-row writes go through the adapters built once
 * in the constructor, and single-statement updates through execute. Reads take one of three paths:
 * queryFirst and queryAll on the calling thread, liveQuery and liveList for observed results, and
 * pagedPlayables for paged lists. All paths share the binding helpers and the row readers, so
 * PLAYABLE_COLUMNS, the positions in bindPlayable and the column names in readPlayable must be
 * changed together. The multi-row merges of the parent DAO are wrapped here so that each runs as
 * one transaction.
 */
package de.calteto.android.data.database.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.calteto.android.data.database.converters.ListConverter;
import de.calteto.android.data.database.converters.PlayableConverter;
import de.calteto.android.data.database.views.AutoDownloadStateEntity;
import de.calteto.android.data.entities.PlayableEntity;
import de.calteto.android.data.entities.PlayableListEntity;
import de.calteto.android.data.entities.PlayableListRelation;
import de.calteto.android.data.entities.PlayableUserStateEntity;
import de.calteto.android.domain.consts.DisplayType;
import de.calteto.android.domain.consts.PlayableIdentifier;
import de.calteto.android.domain.consts.PlayableType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements PlayableDao against the PlayableEntity, PlayableListEntity and PlayableListRelation
 * tables and the AutoDownloadStateEntity view of the schema AppDatabase_Impl creates. Every value
 * goes into the SQL as a bound parameter. Writes run in their own transaction unless the caller
 * already holds one; LiveData queries run again whenever one of the tables they read changes.
 */
@SuppressWarnings({"unchecked", "deprecation", "rawtypes"})
public final class PlayableDao_Impl extends PlayableDao {
  // The 48 columns in the order bindPlayable binds them, from position 1 for id to position 48 for
  // downloadStartedTime; the insert and update statements are both built from this text.
  private static final String PLAYABLE_COLUMNS = "`id`,`type`,`name`,`lastModified`,`logo100x100`,`isPlayable`,`playableInfo`,`city`,`country`,`topics`,`genres`,`categories`,`streams`,`hasValidStreams`,`blockingInformation`,`adParams`,`description`,`homepageUrl`,`logo630x630`,`logo1200x1200`,`logo300x300`,`logo175x175`,`logo44x44`,`logoBackground`,`hideReferer`,`continent`,`languages`,`families`,`region`,`aliases`,`subTitle`,`updates`,`episodes`,`podcasts`,`descriptionHeadline`,`hasFetchedFull`,`primeOnly`,`isPlaylist`,`isFavourite`,`favouriteRank`,`isSubscribed`,`isAutoDownload`,`speed`,`detailSeen`,`startedTime`,`downloadRequested`,`downloadRank`,`downloadStartedTime`";

  // One placeholder for each column of PLAYABLE_COLUMNS, so the two strings must keep the same
  // count.
  private static final String PLAYABLE_VALUES = "?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?";

  // The ten list columns in the order bindPlayableList binds them.
  private static final String LIST_COLUMNS = "`id`,`systemName`,`title`,`lastModified`,`totalCount`,`displayType`,`lastLocalModified`,`dependency`,`mInnerType`,`mLastRequestedPage`";

  /**
   * The playables of one list joined with their relation rows. The flag parameter lets disabled
   * playables through when it is 1; with 0 only playable rows are listed.
   */
  private static final String SELECT_LIST_PLAYABLES = "SELECT p.* FROM PlayableEntity p INNER JOIN PlayableListRelation r ON p.id = r.playableId AND p.type = r.playableType WHERE r.playableListId = ? AND (? = 1 OR p.isPlayable = 1)";

  // Used for every statement, transaction and invalidation tracker in this DAO.
  private final RoomDatabase __db;

  // Inserts a playable and leaves any stored row with the same key as it is, and is also the
  // insert half of savePlayable.
  private final EntityInsertionAdapter<PlayableEntity> __insertionAdapterOfPlayableEntity;

  // Replaces a stored playable whole; no method below uses it, because savePlayable updates in
  // place instead.
  private final EntityInsertionAdapter<PlayableEntity> __insertOrReplaceAdapterOfPlayableEntity;

  // Updates all 48 columns of the row matched by id and type, and reports how many rows changed.
  private final EntityDeletionOrUpdateAdapter<PlayableEntity> __updateAdapterOfPlayableEntity;

  private final EntityInsertionAdapter<PlayableListEntity> __insertionAdapterOfPlayableListEntity;

  // Replaces a stored list with the same key by the given one as a whole; savePlayableList uses
  // it.
  private final EntityInsertionAdapter<PlayableListEntity> __insertOrReplaceAdapterOfPlayableListEntity;

  // Skips a relation that conflicts with a stored one, for insertOrIgnorePlayableRelation.
  private final EntityInsertionAdapter<PlayableListRelation> __insertionAdapterOfPlayableListRelation;

  // Writes relations for savePlayableRelations; a relation without insertIndex keeps the stored
  // position.
  private final EntityInsertionAdapter<PlayableListRelation> __insertOrReplaceAdapterOfPlayableListRelation;

  // Deletes a list by its id alone.
  private final EntityDeletionOrUpdateAdapter<PlayableListEntity> __deletionAdapterOfPlayableListEntity;

  // Deletes one relation matched by list id, playable id and playable type.
  private final EntityDeletionOrUpdateAdapter<PlayableListRelation> __deletionAdapterOfPlayableListRelation;

  public PlayableDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlayableEntity = new EntityInsertionAdapter<PlayableEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PlayableEntity` (" + PLAYABLE_COLUMNS + ") VALUES (" + PLAYABLE_VALUES + ")";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableEntity entity) {
        bindPlayable(statement, entity);
      }
    };
    this.__insertOrReplaceAdapterOfPlayableEntity = new EntityInsertionAdapter<PlayableEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlayableEntity` (" + PLAYABLE_COLUMNS + ") VALUES (" + PLAYABLE_VALUES + ")";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableEntity entity) {
        bindPlayable(statement, entity);
      }
    };
    this.__updateAdapterOfPlayableEntity = new EntityDeletionOrUpdateAdapter<PlayableEntity>(__db) {
      @Override
      public String createQuery() {
        // Each comma turns into " = ?," and one " = ?" is added at the end, so "`id`,`type`"
        // becomes "`id` = ?,`type` = ?". That gives 48 SET placeholders, bound by bindPlayable,
        // and then the key in the WHERE clause. The id and type columns are set to the values they
        // are matched on, so the key stays the same.
        return "UPDATE `PlayableEntity` SET " + PLAYABLE_COLUMNS.replace(",", " = ?,") + " = ? WHERE `id` = ? AND `type` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableEntity entity) {
        bindPlayable(statement, entity);
        // The WHERE placeholders come after the 48 SET placeholders, so they take positions 49 and
        // 50.
        bindString(statement, 49, entity.getId());
        bindString(statement, 50, PlayableConverter.fromPlayableType(entity.getType()));
      }
    };
    this.__insertionAdapterOfPlayableListEntity = new EntityInsertionAdapter<PlayableListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PlayableListEntity` (" + LIST_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableListEntity entity) {
        bindPlayableList(statement, entity);
      }
    };
    this.__insertOrReplaceAdapterOfPlayableListEntity = new EntityInsertionAdapter<PlayableListEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PlayableListEntity` (" + LIST_COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableListEntity entity) {
        bindPlayableList(statement, entity);
      }
    };
    this.__insertionAdapterOfPlayableListRelation = new EntityInsertionAdapter<PlayableListRelation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `PlayableListRelation` (`playableListId`,`playableId`,`playableType`,`insertIndex`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableListRelation entity) {
        bindRelation(statement, entity);
      }
    };
    this.__insertOrReplaceAdapterOfPlayableListRelation = new EntityInsertionAdapter<PlayableListRelation>(__db) {
      @Override
      public String createQuery() {
        // A relation without a position keeps the position stored for it.
        return "INSERT OR REPLACE INTO `PlayableListRelation` (`playableListId`,`playableId`,`playableType`,`insertIndex`) VALUES (?,?,?,"
            + "IFNULL(?, (SELECT `insertIndex` FROM `PlayableListRelation` WHERE `playableListId` = ? AND `playableId` = ? AND `playableType` = ?)))";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableListRelation entity) {
        bindRelation(statement, entity);
        // The subquery in position 4 needs the key a second time, in positions 5 to 7. If
        // insertIndex is null and no relation is stored yet, the subquery finds no row and NULL is
        // stored.
        statement.bindLong(5, entity.playableListId);
        bindString(statement, 6, entity.playableId);
        bindString(statement, 7, PlayableConverter.fromPlayableType(entity.playableType));
      }
    };
    this.__deletionAdapterOfPlayableListEntity = new EntityDeletionOrUpdateAdapter<PlayableListEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlayableListEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableListEntity entity) {
        // Only the id is bound, so the other fields of the given list do not matter for the
        // delete.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__deletionAdapterOfPlayableListRelation = new EntityDeletionOrUpdateAdapter<PlayableListRelation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PlayableListRelation` WHERE `playableListId` = ? AND `playableId` = ? AND `playableType` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final PlayableListRelation entity) {
        // The three parts of the key are bound in the order of the WHERE clause.
        statement.bindLong(1, entity.playableListId);
        statement.bindString(2, entity.playableId);
        statement.bindString(3, PlayableConverter.fromPlayableType(entity.playableType));
      }
    };
  }

  // ------------- BINDING AND READING ----------------------------

  private static void bindString(final SupportSQLiteProgram statement, final int index, final String value) {
    // A null string is bound as SQL NULL, because bindString on the statement itself does not take
    // null.
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  // A null Long is stored as SQL NULL; the nullable booleans hideReferer and downloadRequested go
  // through here once mapped to 1 or 0.
  private static void bindLong(final SupportSQLiteProgram statement, final int index, final Long value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  // SQLite has no boolean type, so true is stored as 1 and false as 0; getBoolean reads any
  // non-zero value back as true.
  private static long sqlBoolean(final boolean value) {
    return value ? 1 : 0;
  }

  /**
   * Binds each argument at its position from 1: strings as text, enums as their stored name,
   * booleans as 1 or 0, whole numbers as integers, other numbers as reals and null as NULL.
   */
  private static void bindArgs(final SupportSQLiteProgram statement, final Object... args) {
    // Placeholders are numbered from 1, so args[0] binds to position 1.
    for (int i = 0; i < args.length; i++) {
      final Object arg = args[i];
      final int index = i + 1;
      if (arg == null) {
        statement.bindNull(index);
      } else if (arg instanceof String) {
        statement.bindString(index, (String) arg);
      } else if (arg instanceof PlayableType) {
        statement.bindString(index, PlayableConverter.fromPlayableType((PlayableType) arg));
      } else if (arg instanceof Boolean) {
        // Boolean is not a Number, so it needs its own branch; without it, the cast in the final
        // branch would fail for booleans.
        statement.bindLong(index, sqlBoolean((Boolean) arg));
      } else if (arg instanceof Float || arg instanceof Double) {
        // Float and Double are bound as reals. Without this branch, longValue would cut 1.5f down
        // to 1.
        statement.bindDouble(index, ((Number) arg).doubleValue());
      } else {
        // Each remaining argument must be a Number, such as an Integer or a Long, and is bound as
        // an integer. DisplayType has no branch of its own, so callers pass it already converted
        // to a string.
        statement.bindLong(index, ((Number) arg).longValue());
      }
    }
  }

  // The positions follow PLAYABLE_COLUMNS. The list fields are bound as the text ListConverter
  // makes of them, and streams and blocking information as the text PlayableConverter makes of
  // them.
  private static void bindPlayable(final SupportSQLiteStatement statement, final PlayableEntity entity) {
    bindString(statement, 1, entity.getId());
    bindString(statement, 2, PlayableConverter.fromPlayableType(entity.getType()));
    bindString(statement, 3, entity.getName());
    statement.bindLong(4, entity.getLastModified());
    bindString(statement, 5, entity.getLogo100x100());
    statement.bindLong(6, sqlBoolean(entity.isPlayable()));
    bindString(statement, 7, entity.getPlayableInfo());
    bindString(statement, 8, entity.getCity());
    bindString(statement, 9, entity.getCountry());
    bindString(statement, 10, ListConverter.fromStringList(entity.getTopics()));
    bindString(statement, 11, ListConverter.fromStringList(entity.getGenres()));
    bindString(statement, 12, ListConverter.fromStringList(entity.getCategories()));
    bindString(statement, 13, PlayableConverter.fromStreams(entity.getStreams()));
    statement.bindLong(14, sqlBoolean(entity.hasValidStreams()));
    bindString(statement, 15, PlayableConverter.fromBlockingInformation(entity.getBlockingInformation()));
    bindString(statement, 16, entity.getAdParams());
    bindString(statement, 17, entity.getDescription());
    bindString(statement, 18, entity.getHomepageUrl());
    bindString(statement, 19, entity.getLogo630x630());
    bindString(statement, 20, entity.getLogo1200x1200());
    bindString(statement, 21, entity.getLogo300x300());
    bindString(statement, 22, entity.getLogo175x175());
    bindString(statement, 23, entity.getLogo44x44());
    bindString(statement, 24, entity.getLogoBackground());
    // A null hideReferer stays NULL, so that the IFNULL in updatePlayableFieldsOrIgnore can tell
    // it apart from false.
    bindLong(statement, 25, entity.getHideReferer() == null ? null : sqlBoolean(entity.getHideReferer()));
    bindString(statement, 26, entity.getContinent());
    bindString(statement, 27, ListConverter.fromStringList(entity.getLanguages()));
    bindString(statement, 28, ListConverter.fromStringList(entity.getFamilies()));
    bindString(statement, 29, entity.getRegion());
    bindString(statement, 30, ListConverter.fromStringList(entity.getAliases()));
    bindString(statement, 31, entity.getSubTitle());
    bindString(statement, 32, entity.getUpdates());
    bindString(statement, 33, ListConverter.fromStringList(entity.getEpisodes()));
    bindString(statement, 34, ListConverter.fromStringList(entity.getPodcasts()));
    bindString(statement, 35, entity.getDescriptionHeadline());
    statement.bindLong(36, sqlBoolean(entity.hasFetchedFull()));
    statement.bindLong(37, sqlBoolean(entity.isPrimeOnly()));
    statement.bindLong(38, sqlBoolean(entity.isPlaylist()));
    // getUserState creates an empty state when none is set, so the user-state columns are always
    // written; only downloadRequested and speed may stay NULL.
    final PlayableUserStateEntity userState = entity.getUserState();
    statement.bindLong(39, sqlBoolean(userState.isFavourite()));
    statement.bindLong(40, userState.getFavouriteRank());
    statement.bindLong(41, sqlBoolean(userState.isSubscribed()));
    statement.bindLong(42, sqlBoolean(userState.isAutoDownload()));
    // A speed that was never set is stored as NULL, so it is not written as 0.
    if (userState.getSpeed() == null) {
      statement.bindNull(43);
    } else {
      statement.bindDouble(43, userState.getSpeed());
    }
    statement.bindLong(44, sqlBoolean(userState.isDetailSeen()));
    statement.bindLong(45, userState.getStartedTime());
    // null, true and false are stored as NULL, 1 and 0.
    bindLong(statement, 46, userState.isDownloadRequested() == null ? null : sqlBoolean(userState.isDownloadRequested()));
    statement.bindLong(47, userState.getDownloadRank());
    statement.bindLong(48, userState.getDownloadStartedTime());
  }

  // The positions follow LIST_COLUMNS. The display type and the inner type are stored as the text
  // PlayableConverter makes of them.
  private static void bindPlayableList(final SupportSQLiteStatement statement, final PlayableListEntity entity) {
    statement.bindLong(1, entity.getId());
    bindString(statement, 2, entity.getSystemName());
    bindString(statement, 3, entity.getTitle());
    statement.bindLong(4, entity.getLastModified());
    // A null total count is stored as NULL, so an unknown count is not written as 0.
    bindLong(statement, 5, entity.getTotalCount() == null ? null : entity.getTotalCount().longValue());
    bindString(statement, 6, PlayableConverter.fromDisplayType(entity.getDisplayType()));
    bindLong(statement, 7, entity.getLastLocalModified());
    bindString(statement, 8, entity.getDependency());
    bindString(statement, 9, PlayableConverter.fromPlayableType(entity.getInnerType()));
    statement.bindLong(10, entity.getLastRequestedPage());
  }

  // Binds the four columns of a relation insert. A null insertIndex is bound as NULL, and in the
  // replace statement the IFNULL turns that into the stored position.
  private static void bindRelation(final SupportSQLiteStatement statement, final PlayableListRelation entity) {
    statement.bindLong(1, entity.playableListId);
    bindString(statement, 2, entity.playableId);
    bindString(statement, 3, PlayableConverter.fromPlayableType(entity.playableType));
    // insertIndex is an Integer, so it is widened to a long before it is bound.
    bindLong(statement, 4, entity.insertIndex == null ? null : entity.insertIndex.longValue());
  }

  // Returns null for NULL, so that converters and setters see the same null that bindString
  // stored.
  private static String getString(final Cursor cursor, final int index) {
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // NULL is read as false, and any non-zero integer as true.
  private static boolean getBoolean(final Cursor cursor, final int index) {
    return !cursor.isNull(index) && cursor.getInt(index) != 0;
  }

  /**
   * Reads one PlayableEntity row of a SELECT p.* query. The user state is built only when at
   * least one of its columns holds a value, as Room does for an embedded object.
   */
  private static PlayableEntity readPlayable(final Cursor cursor) {
    final PlayableEntity entity = new PlayableEntity();
    // Every column is looked up by name and getColumnIndexOrThrow fails when one is missing, so
    // each query read with this method must select all PlayableEntity columns, as SELECT * and p.*
    // do.
    entity.setId(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    entity.setType(PlayableConverter.toPlayableType(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "type"))));
    entity.setName(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "name")));
    entity.setLastModified(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastModified")));
    entity.setLogo100x100(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logo100x100")));
    entity.setPlayable(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isPlayable")));
    entity.setPlayableInfo(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "playableInfo")));
    entity.setCity(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "city")));
    entity.setCountry(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "country")));
    entity.setTopics(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "topics"))));
    entity.setGenres(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "genres"))));
    entity.setCategories(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "categories"))));
    entity.setStreams(PlayableConverter.toStreams(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "streams"))));
    entity.setHasValidStreams(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "hasValidStreams")));
    entity.setBlockingInformation(PlayableConverter.toBlockingInformation(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "blockingInformation"))));
    entity.setAdParams(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "adParams")));
    entity.setDescription(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "description")));
    entity.setHomepageUrl(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "homepageUrl")));
    entity.setLogo630x630(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logo630x630")));
    entity.setLogo1200x1200(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logo1200x1200")));
    entity.setLogo300x300(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logo300x300")));
    entity.setLogo175x175(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logo175x175")));
    entity.setLogo44x44(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logo44x44")));
    entity.setLogoBackground(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "logoBackground")));
    // hideReferer is a nullable Boolean, so NULL stays null here instead of becoming false.
    final int hideReferer = CursorUtil.getColumnIndexOrThrow(cursor, "hideReferer");
    entity.setHideReferer(cursor.isNull(hideReferer) ? null : cursor.getInt(hideReferer) != 0);
    entity.setContinent(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "continent")));
    entity.setLanguages(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "languages"))));
    entity.setFamilies(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "families"))));
    entity.setRegion(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "region")));
    entity.setAliases(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "aliases"))));
    entity.setSubTitle(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "subTitle")));
    entity.setUpdates(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "updates")));
    entity.setEpisodes(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "episodes"))));
    entity.setPodcasts(ListConverter.toStringList(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "podcasts"))));
    entity.setDescriptionHeadline(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "descriptionHeadline")));
    entity.setHasFetchedFull(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "hasFetchedFull")));
    entity.setPrimeOnly(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "primeOnly")));
    entity.setIsPlaylist(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isPlaylist")));

    // These are the ten user-state columns that bindPlayable writes at positions 39 to 48.
    final String[] userStateColumns = {"isFavourite", "favouriteRank", "isSubscribed", "isAutoDownload", "speed",
        "detailSeen", "startedTime", "downloadRequested", "downloadRank", "downloadStartedTime"};
    boolean hasUserState = false;
    for (String column : userStateColumns) {
      if (!cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, column))) {
        hasUserState = true;
        break;
      }
    }
    // The loop stops at the first user-state column that is not NULL. If all ten are NULL,
    // setUserState is not called and the entity keeps whatever user state it was constructed with.
    if (hasUserState) {
      final PlayableUserStateEntity userState = new PlayableUserStateEntity();
      userState.setFavourite(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isFavourite")));
      userState.setFavouriteRank(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "favouriteRank")));
      userState.setSubscribed(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isSubscribed")));
      userState.setAutoDownload(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isAutoDownload")));
      final int speed = CursorUtil.getColumnIndexOrThrow(cursor, "speed");
      // NULL stays null, which matches how bindPlayable writes a missing speed.
      userState.setSpeed(cursor.isNull(speed) ? null : cursor.getFloat(speed));
      userState.setDetailSeen(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "detailSeen")));
      userState.setStartedTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "startedTime")));
      final int downloadRequested = CursorUtil.getColumnIndexOrThrow(cursor, "downloadRequested");
      userState.setDownloadRequested(cursor.isNull(downloadRequested) ? null : cursor.getInt(downloadRequested) != 0);
      userState.setDownloadRank(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "downloadRank")));
      userState.setDownloadStartedTime(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "downloadStartedTime")));
      entity.setUserState(userState);
    }
    return entity;
  }

  private static PlayableListEntity readPlayableList(final Cursor cursor) {
    final PlayableListEntity entity = new PlayableListEntity();
    entity.setId(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "id")));
    entity.setSystemName(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "systemName")));
    entity.setTitle(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "title")));
    entity.setLastModified(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "lastModified")));
    final int totalCount = CursorUtil.getColumnIndexOrThrow(cursor, "totalCount");
    // A NULL total count stays null, in the same way bindPlayableList stored an unknown count.
    entity.setTotalCount(cursor.isNull(totalCount) ? null : cursor.getInt(totalCount));
    entity.setDisplayType(PlayableConverter.toDisplayType(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "displayType"))));
    final int lastLocalModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastLocalModified");
    // lastLocalModified may be NULL, because bindPlayableList binds it through the nullable
    // bindLong.
    entity.setLastLocalModified(cursor.isNull(lastLocalModified) ? null : cursor.getLong(lastLocalModified));
    entity.setDependency(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "dependency")));
    entity.setInnerType(PlayableConverter.toPlayableType(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "mInnerType"))));
    entity.setLastRequestedPage(cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "mLastRequestedPage")));
    return entity;
  }

  private static PlayableListRelation readRelation(final Cursor cursor) {
    // The insertIndex column may be NULL, because positions are optional; NULL stays null.
    final int insertIndex = CursorUtil.getColumnIndexOrThrow(cursor, "insertIndex");
    return new PlayableListRelation(cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "playableListId")),
        cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "playableId")),
        PlayableConverter.toPlayableType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "playableType"))),
        cursor.isNull(insertIndex) ? null : cursor.getInt(insertIndex));
  }

  /**
   * Reads the rows of a cursor into values, one reader call per row.
   */
  private interface RowReader<T> {
    T read(Cursor cursor);
  }

  // The reader for every query that selects whole playable rows.
  private static final RowReader<PlayableEntity> PLAYABLE_READER = PlayableDao_Impl::readPlayable;

  // Reads the first column of the row as a string, with NULL read as null; it serves the id-only
  // queries.
  private static final RowReader<String> STRING_READER = cursor -> getString(cursor, 0);

  private static <T> List<T> readAll(final Cursor cursor, final RowReader<T> reader) {
    // A new cursor is placed before its first row, so the first moveToNext lands on row 0. The
    // loop ends after the last row and gives an empty list for an empty cursor.
    final List<T> result = new ArrayList<>(cursor.getCount());
    while (cursor.moveToNext()) {
      result.add(reader.read(cursor));
    }
    return result;
  }

  private static <T> T readFirst(final Cursor cursor, final RowReader<T> reader) {
    // Gives null when the cursor has no rows, which callers return as "not found".
    return cursor.moveToFirst() ? reader.read(cursor) : null;
  }

  private RoomSQLiteQuery query(final String sql, final Object... args) {
    // acquire takes a statement from Room's pool with room for the given number of arguments. It
    // must be handed back with release, which the callers of this method do.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, args.length);
    bindArgs(statement, args);
    return statement;
  }

  /**
   * Runs a query at once on the calling thread and reads every row.
   */
  private <T> List<T> queryAll(final RowReader<T> reader, final String sql, final Object... args) {
    final RoomSQLiteQuery statement = query(sql, args);
    // Room's check that the calling thread is not inside a transaction held by a suspending
    // caller.
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false);
    try {
      return readAll(cursor, reader);
    } finally {
      // The finally block closes the cursor and hands the statement back even when a reader
      // throws.
      cursor.close();
      statement.release();
    }
  }

  /**
   * Runs a query at once on the calling thread and reads its first row, or gives null.
   */
  private <T> T queryFirst(final RowReader<T> reader, final String sql, final Object... args) {
    final RoomSQLiteQuery statement = query(sql, args);
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false);
    try {
      return readFirst(cursor, reader);
    } finally {
      // As in queryAll, the cursor and the pooled statement are freed whether or not the read
      // succeeds.
      cursor.close();
      statement.release();
    }
  }

  /**
   * A LiveData that runs the query again whenever one of the tables changes.
   */
  private <T> LiveData<T> liveQuery(final String[] tables, final RowReader<T> firstRowReader,
                                    final RowReader<List> allRowsReader, final String sql, final Object... args) {
    // The statement is bound once and used again on every re-run, so the arguments are fixed when
    // the LiveData is created.
    final RoomSQLiteQuery statement = query(sql, args);
    return __db.getInvalidationTracker().createLiveData(tables, new Callable<T>() {
      @Override
      public T call() {
        final Cursor cursor = DBUtil.query(__db, statement, false);
        try {
          // Exactly one reader is expected. A first-row reader gives one value, or null when there
          // is no row; otherwise the all-rows reader gives the whole list. The statement is not
          // released here, because the LiveData runs it again.
          return firstRowReader != null ? readFirst(cursor, firstRowReader) : (T) allRowsReader.read(cursor);
        } finally {
          cursor.close();
        }
      }

      // The statement stays bound while the LiveData may run it again; it goes back to the pool
      // only when this callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  private <T> LiveData<List<T>> liveList(final String[] tables, final RowReader<T> reader, final String sql, final Object... args) {
    // The readAll call is adapted into the all-rows reader of liveQuery, with no first-row reader,
    // so each run gives every row as a list; an empty result gives an empty list.
    return liveQuery(tables, null, cursor -> readAll(cursor, reader), sql, args);
  }

  /**
   * A paged source of playables over the query; the pages are cut with LIMIT and OFFSET around it.
   */
  private DataSource.Factory<Integer, PlayableEntity> pagedPlayables(final String sql, final Object... args) {
    // One bound statement is shared by every data source this factory creates, and it is never
    // released.
    final RoomSQLiteQuery statement = query(sql, args);
    return new DataSource.Factory<Integer, PlayableEntity>() {
      @Override
      public LimitOffsetDataSource<PlayableEntity> create() {
        // The source reruns when PlayableEntity or PlayableListRelation changes. Room's
        // LimitOffsetDataSource wraps the query as a subquery, counting it with COUNT(*) and
        // cutting pages with LIMIT and OFFSET. The LIMIT inside the query therefore caps the
        // total: with a limit of 50 and pages of 20, the pages hold rows 0 to 19, 20 to 39 and 40
        // to 49.
        return new LimitOffsetDataSource<PlayableEntity>(__db, statement, false, "PlayableEntity", "PlayableListRelation") {
          @Override
          protected List<PlayableEntity> convertRows(final Cursor cursor) {
            // Each page is read with the same row reader as the immediate queries.
            return readAll(cursor, PLAYABLE_READER);
          }
        };
      }
    };
  }

  /**
   * Runs one write statement with its arguments in a transaction and gives the rows it changed.
   */
  private int execute(final String sql, final Object... args) {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled for each call and not pooled, so it is closed in the finally block
    // below.
    final SupportSQLiteStatement statement = __db.compileStatement(sql);
    bindArgs(statement, args);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were changed or deleted. Callers return it, and
      // 0 means that no row matched.
      final int rows = statement.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return rows;
    } finally {
      // The transaction is ended before the statement is closed. An exception on close is
      // swallowed, so that it cannot hide the result or an earlier exception.
      __db.endTransaction();
      try {
        statement.close();
      } catch (Exception ignored) {
      }
    }
  }

  /**
   * The SQL with one placeholder per value at the "(?*)" mark, and the arguments in order.
   */
  private static String expand(final String sql, final int count) {
    // With a count of 3, "IN (?*)" becomes "IN (?,?,?)". With a count of 0 it becomes "IN ()",
    // which SQLite reads as an empty set, so nothing matches.
    final StringBuilder placeholders = new StringBuilder();
    StringUtil.appendPlaceholders(placeholders, count);
    return sql.replace("(?*)", "(" + placeholders + ")");
  }

  // The fixed arguments come first and the collection after them, because in every query here the
  // placeholders before "(?*)" come first. For example, args([3, 7], 99) gives [99, 3, 7].
  private static Object[] args(final Collection<?> values, final Object... before) {
    final List<Object> result = new ArrayList<>();
    for (Object value : before) {
      result.add(value);
    }
    result.addAll(values);
    return result.toArray();
  }

  // Inserts every item in one transaction, so either all of them are written or none is.
  private <T> void insertAll(final EntityInsertionAdapter<T> adapter, final Iterable<T> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  private <T> void insertOne(final EntityInsertionAdapter<T> adapter, final T item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every item in one transaction, and a missing row counts as nothing deleted.
  private <T> void deleteAll(final EntityDeletionOrUpdateAdapter<T> adapter, final Iterable<T> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      adapter.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ------------- TRANSACTIONS ----------------------------
  // The merges of PlayableDao write several rows; each runs in one transaction (the DAO calls it
  // makes nest inside), so observers of the tables see the list, its playables and its relations
  // only once all of them are written, and a failure rolls the whole merge back.

  @Override
  public void mergePlayableList(PlayableListEntity playableList, boolean deleteExistingRelations,
      boolean withPosition, int positionOffset) {
    // The parent DAO's merge runs inside this transaction; any exception skips
    // setTransactionSuccessful, and endTransaction then rolls back.
    __db.beginTransaction();
    try {
      super.mergePlayableList(playableList, deleteExistingRelations, withPosition, positionOffset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void mergePlayables(List<PlayableEntity> playables, String systemName) {
    __db.beginTransaction();
    try {
      super.mergePlayables(playables, systemName);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void mergePlayable(PlayableEntity playableEntity) {
    __db.beginTransaction();
    try {
      super.mergePlayable(playableEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void mergeAliasPlayable(String aliasId, PlayableEntity playableEntity) {
    __db.beginTransaction();
    try {
      super.mergeAliasPlayable(aliasId, playableEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateFavoritePlayable(PlayableIdentifier id, boolean fav, int orderNumber) {
    __db.beginTransaction();
    try {
      super.updateFavoritePlayable(id, fav, orderNumber);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePodcastsSubscribed(Map<String, Boolean> idStateMap) {
    __db.beginTransaction();
    try {
      super.updatePodcastsSubscribed(idStateMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // ------------- WRITES ----------------------------

  @Override
  public void insertOrIgnore(final PlayableEntity playables) {
    // A stored playable with the same key stays unchanged.
    insertOne(__insertionAdapterOfPlayableEntity, playables);
  }

  @Override
  public void insertOrIgnore(final PlayableListEntity playableList) {
    insertOne(__insertionAdapterOfPlayableListEntity, playableList);
  }

  /**
   * A stored playable is updated in place (a REPLACE would delete it, and the list relations and
   * songs that cascade from it with it); a new one is inserted.
   */
  @Override
  public void savePlayable(final PlayableEntity entity) {
    // Matching the update and inserting only when nothing matched happen in one transaction, so no
    // other write can come between the check and the insert.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle gives the number of rows updated, and 0 means that no playable with this id and
      // type is stored.
      if (__updateAdapterOfPlayableEntity.handle(entity) == 0) {
        __insertionAdapterOfPlayableEntity.insert(entity);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePlayableList(final PlayableListEntity list) {
    // A stored list with the same key is replaced by the given list as a whole.
    insertOne(__insertOrReplaceAdapterOfPlayableListEntity, list);
  }

  @Override
  public void savePlayableRelations(final List<PlayableListRelation> playableRelations) {
    // Each relation with a null insertIndex keeps the position stored for it.
    insertAll(__insertOrReplaceAdapterOfPlayableListRelation, playableRelations);
  }

  @Override
  public void insertOrIgnorePlayableRelation(final PlayableListRelation relation) {
    // A relation that conflicts with a stored one is skipped, and the stored one keeps its
    // position.
    insertOne(__insertionAdapterOfPlayableListRelation, relation);
  }

  @Override
  public void deletePlayableLists(final List<PlayableListEntity> lists) {
    // Each list is matched by its id alone.
    deleteAll(__deletionAdapterOfPlayableListEntity, lists);
  }

  @Override
  public void deletePlayableRelations(final List<PlayableListRelation> playables) {
    // Each relation is matched by list id, playable id and type.
    deleteAll(__deletionAdapterOfPlayableListRelation, playables);
  }

  @Override
  public void deletePlayableRelation(final PlayableListRelation relation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a relation that is not stored changes nothing and does not fail.
      __deletionAdapterOfPlayableListRelation.handle(relation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePlayables(final List<PlayableEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each savePlayable call opens a transaction nested in this one, so a failure on any entity
      // rolls back all of them.
      for (PlayableEntity entity : entities) {
        savePlayable(entity);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearPlayableLists() {
    // Removes every list row at once, with no WHERE clause.
    execute("DELETE FROM PlayableListEntity");
  }

  /**
   * Null title, total count and display type keep the stored values; the modified time only moves
   * forward. Gives 0 when the list is not stored.
   */
  @Override
  public int updatePlayableListFieldsOrIgnore(final long id, final String systemName, final String title, final long lastModified,
                                              final Integer totalCount, final DisplayType displayType) {
    // The arguments follow the placeholders: five SET values and then the id. For example, with a
    // stored lastModified of 200, passing 100 keeps 200 and passing 300 stores 300. The systemName
    // is also kept when null is passed.
    return execute("UPDATE PlayableListEntity SET systemName = IFNULL(?, systemName), title = IFNULL(?, title), "
            + "lastModified = MAX(lastModified, ?), totalCount = IFNULL(?, totalCount), displayType = IFNULL(?, displayType) WHERE id = ?",
        systemName, title, lastModified, totalCount, PlayableConverter.fromDisplayType(displayType), id);
  }

  @Override
  public int updateTopics(final String id, final PlayableType type, final String topics) {
    // The value is already the stored text of the list. The type is bound as the text
    // PlayableConverter makes of it, and the method returns the number of rows changed.
    return execute("UPDATE PlayableEntity SET topics = ? WHERE id = ? AND type = ?", topics, id, type);
  }

  @Override
  public int updateGenres(final String id, final PlayableType type, final String genres) {
    return execute("UPDATE PlayableEntity SET genres = ? WHERE id = ? AND type = ?", genres, id, type);
  }

  @Override
  public int updateCategories(final String id, final PlayableType type, final String categories) {
    return execute("UPDATE PlayableEntity SET categories = ? WHERE id = ? AND type = ?", categories, id, type);
  }

  @Override
  public int updateLanguages(final String id, final PlayableType type, final String languages) {
    return execute("UPDATE PlayableEntity SET languages = ? WHERE id = ? AND type = ?", languages, id, type);
  }

  @Override
  public int updateFamilies(final String id, final PlayableType type, final String families) {
    return execute("UPDATE PlayableEntity SET families = ? WHERE id = ? AND type = ?", families, id, type);
  }

  @Override
  public int updateStreams(final String id, final PlayableType type, final String streams) {
    return execute("UPDATE PlayableEntity SET streams = ? WHERE id = ? AND type = ?", streams, id, type);
  }

  @Override
  public int updateBlockingInformation(final String id, final PlayableType type, final String information) {
    return execute("UPDATE PlayableEntity SET blockingInformation = ? WHERE id = ? AND type = ?", information, id, type);
  }

  /**
   * A podcast with downloads is marked download-requested and ranked at the given position in the
   * downloads list.
   */
  @Override
  public void updateHasDownloads(final String id, final PlayableType type, final int hasDownloads, final int playbackPosition) {
    // Both ints are stored as given; readPlayable reads any non-zero downloadRequested as true.
    execute("UPDATE PlayableEntity SET downloadRequested = ?, downloadRank = ? WHERE id = ? AND type = ?",
        hasDownloads, playbackPosition, id, type);
  }

  /**
   * Overwrites the content fields of a stored playable and leaves its user state as it is. Null
   * texts keep the stored value; the modified time only moves forward. Gives 0 when the playable
   * is not stored.
   */
  @Override
  public int updatePlayableFieldsOrIgnore(final String id, final PlayableType type, final String name, final long lastModified,
                                          final String logo100x100, final boolean playable, final String playableInfo, final String city,
                                          final String country, final String description, final String homepageUrl, final String adParams,
                                          final String logo300x300, final String logo175x175, final String logo44x44,
                                          final String logoBackground, final boolean is_prime_only, final Boolean hideReferer,
                                          final String continent, final String region, final boolean hasValidStreams) {
    // The 19 SET values come in the order of the placeholders, and then id and type. isPlayable,
    // primeOnly and hasValidStreams are always overwritten with 1 or 0, while a null hideReferer
    // keeps the stored value. Columns that are not listed, such as logo630x630, the list fields
    // and the user state, are not touched.
    return execute("UPDATE PlayableEntity SET name = IFNULL(?, name), lastModified = MAX(lastModified, ?), "
            + "logo100x100 = IFNULL(?, logo100x100), isPlayable = ?, playableInfo = IFNULL(?, playableInfo), city = IFNULL(?, city), "
            + "country = IFNULL(?, country), description = IFNULL(?, description), homepageUrl = IFNULL(?, homepageUrl), "
            + "adParams = IFNULL(?, adParams), logo300x300 = IFNULL(?, logo300x300), logo175x175 = IFNULL(?, logo175x175), "
            + "logo44x44 = IFNULL(?, logo44x44), logoBackground = IFNULL(?, logoBackground), primeOnly = ?, "
            + "hideReferer = IFNULL(?, hideReferer), continent = IFNULL(?, continent), region = IFNULL(?, region), "
            + "hasValidStreams = ? WHERE id = ? AND type = ?",
        name, lastModified, logo100x100, playable, playableInfo, city, country, description, homepageUrl, adParams,
        logo300x300, logo175x175, logo44x44, logoBackground, is_prime_only, hideReferer, continent, region, hasValidStreams,
        id, type);
  }

  @Override
  public void deletePlayableRelations(final long listId) {
    // Removes every relation of the list; the list row itself stays.
    execute("DELETE FROM PlayableListRelation WHERE playableListId = ?", listId);
  }

  @Override
  public void updateFavoriteStation(final String id, final int isFavorite, final int orderNumber) {
    // The type is written into the SQL text and not bound, so only a row stored with the type
    // 'STATION' matches.
    execute("UPDATE PlayableEntity SET isFavourite = ?, favouriteRank = ? WHERE id = ? AND type = 'STATION'", isFavorite, orderNumber, id);
  }

  @Override
  public void updateFavoriteStationList(final long listId, final long lastModified) {
    // Only the list's local modification time changes; lastModified is stored in
    // lastLocalModified.
    updateListModified(listId, lastModified);
  }

  @Override
  public void updateFavoritePodcast(final String id, final int isFavorite, final int orderNumber) {
    execute("UPDATE PlayableEntity SET isFavourite = ?, favouriteRank = ? WHERE id = ? AND type = 'PODCAST'", isFavorite, orderNumber, id);
  }

  @Override
  public void updateFavoritePodcastList(final long listId, final long lastModified) {
    updateListModified(listId, lastModified);
  }

  /**
   * The speed belongs to the podcast the episode is part of.
   */
  @Override
  public void saveSpeedByEpisode(final String id, final float speed) {
    // If no episode has this id, the subquery gives NULL, id = NULL matches no row, and nothing is
    // changed.
    execute("UPDATE PlayableEntity SET speed = ? WHERE type = 'PODCAST' AND id = (SELECT parentId FROM EpisodeEntity WHERE id = ?)", speed, id);
  }

  @Override
  public void updateListModified(final long listId, final long last_modified) {
    // Sets the local time and leaves lastModified, the time the other methods move forward,
    // unchanged.
    execute("UPDATE PlayableListEntity SET lastLocalModified = ? WHERE id = ?", last_modified, listId);
  }

  @Override
  public void updateListsModified(final List<Long> listIds, final long lastUpdate) {
    // With ids [3, 7] this runs "WHERE id IN (?,?)" with the arguments [lastUpdate, 3, 7].
    execute(expand("UPDATE PlayableListEntity SET lastLocalModified = ? WHERE id IN (?*)", listIds.size()), args(listIds, lastUpdate));
  }

  @Override
  public void updateListsModifiedByPlayables(final Set<String> playableIds, final PlayableType type, final long lastModified) {
    // Touches every list that holds one of the given playables of the type. The arguments are the
    // time, then the type, then each id, following the placeholders; the order of the set does not
    // matter for IN.
    execute(expand("UPDATE PlayableListEntity SET lastLocalModified = ? WHERE id IN (SELECT playableListId FROM PlayableListRelation "
        + "WHERE playableType = ? AND playableId IN (?*))", playableIds.size()), args(playableIds, lastModified, type));
  }

  /**
   * The now-playing text of a playable is its playableInfo.
   */
  @Override
  public void updatePlayablesNowPlaying(final String id, final String nowPlaying) {
    // There is no type filter, so every playable with this id gets the text, whatever its type.
    execute("UPDATE PlayableEntity SET playableInfo = ? WHERE id = ?", nowPlaying, id);
  }

  @Override
  public void updatePlayablesModified(final List<Long> listIds, final long lastModified) {
    updateListsModified(listIds, lastModified);
  }

  @Override
  public void updateStationNowPlaying(final String id, final String nowPlaying) {
    execute("UPDATE PlayableEntity SET playableInfo = ? WHERE id = ? AND type = 'STATION'", nowPlaying, id);
  }

  @Override
  public void updatePodcastAutoDownload(final String podcastId, final int isDownloadRequested) {
    execute("UPDATE PlayableEntity SET isAutoDownload = ? WHERE id = ? AND type = 'PODCAST'", isDownloadRequested, podcastId);
  }

  @Override
  public void updatePodcastSubscribed(final String podcastId, final int isSubscribed) {
    execute("UPDATE PlayableEntity SET isSubscribed = ? WHERE id = ? AND type = 'PODCAST'", isSubscribed, podcastId);
  }

  @Override
  public void updateStartedTimeStation(final String stationId, final long startedTime) {
    execute("UPDATE PlayableEntity SET startedTime = ? WHERE id = ? AND type = 'STATION'", startedTime, stationId);
  }

  @Override
  public void updateDetailSeenStation(final String stationId) {
    execute("UPDATE PlayableEntity SET detailSeen = 1 WHERE id = ? AND type = 'STATION'", stationId);
  }

  /**
   * Renames a playable; its list relations follow through the cascading foreign key.
   */
  @Override
  public int updateId(final String oldId, final String newId) {
    // OR IGNORE turns a conflict on the new id into a skipped row. The method then returns 0 and
    // the playable keeps its old id.
    return execute("UPDATE OR IGNORE PlayableEntity SET id = ? WHERE id = ?", newId, oldId);
  }

  // ------------- IMMEDIATE READS ----------------------------

  @Override
  public Long selectLastModifiedPlayableList(final long listId) {
    // Gives null both when the list is not stored and when its lastModified is NULL.
    return queryFirst(cursor -> cursor.isNull(0) ? null : cursor.getLong(0), "SELECT lastModified FROM PlayableListEntity WHERE id = ?", listId);
  }

  @Override
  public List<PlayableEntity> fetchPlayablesForListImmediate(final long listId) {
    // true binds the flag to 1, so playables with isPlayable 0 are listed as well.
    return queryAll(PLAYABLE_READER, SELECT_LIST_PLAYABLES + " ORDER BY r.insertIndex", listId, true);
  }

  @Override
  public List<PlayableEntity> fetchPlayablesForListOrderInsertImmediate(final long listId) {
    // rowid follows the order in which the relation rows were stored, not their insertIndex.
    return queryAll(PLAYABLE_READER, SELECT_LIST_PLAYABLES + " ORDER BY r.rowid", listId, true);
  }

  @Override
  public List<PlayableListRelation> selectPlayableRelationsImmediate(final long listId, final PlayableType type) {
    // The type is bound as the text PlayableConverter makes of it, so only relations of that type
    // are returned.
    return queryAll(PlayableDao_Impl::readRelation, "SELECT * FROM PlayableListRelation WHERE playableListId = ? AND playableType = ?", listId, type);
  }

  @Override
  public PlayableListRelation selectPlayableRelationImmediate(final long listId, final String playableId, final PlayableType type) {
    return queryFirst(PlayableDao_Impl::readRelation,
        "SELECT * FROM PlayableListRelation WHERE playableListId = ? AND playableId = ? AND playableType = ?", listId, playableId, type);
  }

  @Override
  public PlayableEntity fetchPlayableImmediate(final String id, final PlayableType type) {
    return queryFirst(PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE id = ? AND type = ?", id, type);
  }

  @Override
  public List<PlayableListEntity> fetchPlayableListsImmediate(final String systemName) {
    return queryAll(PlayableDao_Impl::readPlayableList, "SELECT * FROM PlayableListEntity WHERE systemName = ?", systemName);
  }

  @Override
  public List<Long> fetchListsContainingPlayablesImmediate(final List<String> playableIds) {
    // DISTINCT lists a list once even when it holds several of the given playables. There is no
    // type filter here.
    return queryAll(cursor -> cursor.getLong(0),
        expand("SELECT DISTINCT playableListId FROM PlayableListRelation WHERE playableId IN (?*)", playableIds.size()), args(playableIds));
  }

  @Override
  public PlayableListEntity fetchPlayableListImmediate(final long id) {
    return queryFirst(PlayableDao_Impl::readPlayableList, "SELECT * FROM PlayableListEntity WHERE id = ?", id);
  }

  @Override
  public List<String> fetchPodcastFavoriteIdsImmediate() {
    // The ids of favourite podcasts, from the lowest favouriteRank upwards.
    return queryAll(STRING_READER, "SELECT id FROM PlayableEntity WHERE type = 'PODCAST' AND isFavourite = 1 ORDER BY favouriteRank");
  }

  @Override
  public PlayableEntity fetchLastFavoritePodcastImmediate() {
    return queryFirst(PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = 'PODCAST' AND isFavourite = 1 ORDER BY favouriteRank LIMIT 1");
  }

  @Override
  public PlayableEntity fetchLastFavoriteStationImmediate() {
    return queryFirst(PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = 'STATION' AND isFavourite = 1 ORDER BY favouriteRank LIMIT 1");
  }

  @Override
  public List<String> fetchStationFavoriteIdsImmediate() {
    return queryAll(STRING_READER, "SELECT id FROM PlayableEntity WHERE type = 'STATION' AND isFavourite = 1 ORDER BY favouriteRank");
  }

  @Override
  public int getPlayableListCount() {
    final Integer count = queryFirst(cursor -> cursor.getInt(0), "SELECT COUNT(id) FROM PlayableListEntity");
    // COUNT always gives one row; the null check only covers readFirst's contract.
    return count == null ? 0 : count;
  }

  @Override
  public Integer fetchNumberOfFavorites(final PlayableType type) {
    // Unlike the list count above, this is returned as an Integer straight from readFirst.
    return queryFirst(cursor -> cursor.getInt(0), "SELECT COUNT(id) FROM PlayableEntity WHERE type = ? AND isFavourite = 1", type);
  }

  @Override
  public List<PlayableEntity> fetchPlayablesImmediate(final PlayableType type) {
    return queryAll(PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = ?", type);
  }

  @Override
  public List<PlayableEntity> fetchFavouritePlayablesImmediate(final PlayableType type) {
    return queryAll(PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = ? AND isFavourite = 1 ORDER BY favouriteRank", type);
  }

  @Override
  public int getPlayableCountInList(final long listId) {
    // Counts the relation rows of the list, including those whose playable is not playable.
    final Integer count = queryFirst(cursor -> cursor.getInt(0), "SELECT COUNT(playableId) FROM PlayableListRelation WHERE playableListId = ?", listId);
    return count == null ? 0 : count;
  }

  /**
   * The id of the favourite with the highest rank, or null without favourites.
   */
  @Override
  public String getLastFavourite(final PlayableType type) {
    // Descending order makes the largest favouriteRank come first; LIMIT 1 keeps only that one.
    return queryFirst(STRING_READER, "SELECT id FROM PlayableEntity WHERE type = ? AND isFavourite = 1 ORDER BY favouriteRank DESC LIMIT 1", type);
  }

  @Override
  public Float selectSpeedByEpisodeImmediate(final String id) {
    // Joins the episode to its parent podcast. The result is null when the episode or the podcast
    // is missing, or when no speed is stored.
    return queryFirst(cursor -> cursor.isNull(0) ? null : cursor.getFloat(0),
        "SELECT p.speed FROM PlayableEntity p INNER JOIN EpisodeEntity e ON p.id = e.parentId WHERE p.type = 'PODCAST' AND e.id = ?", id);
  }

  @Override
  public List<String> fetchPlayablesWithDownloadsIdsImmediate(final PlayableType type) {
    // Only playables with downloadRequested 1 are listed, ordered by downloadRank as set by
    // updateHasDownloads.
    return queryAll(STRING_READER, "SELECT id FROM PlayableEntity WHERE type = ? AND downloadRequested = 1 ORDER BY downloadRank", type);
  }

  @Override
  public PlayableEntity fetchLastPlayedStationImmediate() {
    // startedTime > 0 leaves out stations that were never started; the latest start comes first.
    return queryFirst(PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = 'STATION' AND startedTime > 0 ORDER BY startedTime DESC LIMIT 1");
  }

  // ------------- OBSERVED READS ----------------------------

  @Override
  public LiveData fetchPlayable(final String id, final PlayableType type) {
    // Reruns on any change to PlayableEntity, and emits null while the playable is not stored.
    return liveQuery(new String[]{"PlayableEntity"}, PLAYABLE_READER, null, "SELECT * FROM PlayableEntity WHERE id = ? AND type = ?", id, type);
  }

  @Override
  public LiveData fetchPlayables(final Set<String> ids, final PlayableType type) {
    // The set is expanded into one placeholder per id, and the type is bound before the ids.
    return liveList(new String[]{"PlayableEntity"}, PLAYABLE_READER,
        expand("SELECT * FROM PlayableEntity WHERE type = ? AND id IN (?*)", ids.size()), args(ids, type));
  }

  @Override
  public LiveData fetchPlayableList(final long listId) {
    // Watches only PlayableListEntity, so changes to the list's relations do not make it run
    // again.
    return liveQuery(new String[]{"PlayableListEntity"}, PlayableDao_Impl::readPlayableList, null, "SELECT * FROM PlayableListEntity WHERE id = ?", listId);
  }

  @Override
  public LiveData fetchLastPlayedPlayables(final PlayableType type, final int limit) {
    // The limit is bound as an integer, so the LiveData always returns at most that many of the
    // latest played playables.
    return liveList(new String[]{"PlayableEntity"}, PLAYABLE_READER,
        "SELECT * FROM PlayableEntity WHERE type = ? AND startedTime > 0 ORDER BY startedTime DESC LIMIT ?", type, limit);
  }

  @Override
  public LiveData fetchLastPlayedPlayable(final PlayableType type) {
    return liveQuery(new String[]{"PlayableEntity"}, PLAYABLE_READER, null,
        "SELECT * FROM PlayableEntity WHERE type = ? AND startedTime > 0 ORDER BY startedTime DESC LIMIT 1", type);
  }

  @Override
  public LiveData fetchAllFavoritePodcasts() {
    return liveList(new String[]{"PlayableEntity"}, PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = 'PODCAST' AND isFavourite = 1 ORDER BY favouriteRank");
  }

  @Override
  public LiveData fetchAllFavoriteStations() {
    return liveList(new String[]{"PlayableEntity"}, PLAYABLE_READER, "SELECT * FROM PlayableEntity WHERE type = 'STATION' AND isFavourite = 1 ORDER BY favouriteRank");
  }

  @Override
  public LiveData fetchFavoritePodcastIdsOrdered() {
    return liveList(new String[]{"PlayableEntity"}, STRING_READER, "SELECT id FROM PlayableEntity WHERE type = 'PODCAST' AND isFavourite = 1 ORDER BY favouriteRank");
  }

  @Override
  public LiveData getPodcastFavoriteCount() {
    // The count is read from the single row COUNT gives, and it runs again whenever PlayableEntity
    // changes.
    return liveQuery(new String[]{"PlayableEntity"}, cursor -> cursor.getInt(0), null, "SELECT COUNT(id) FROM PlayableEntity WHERE type = 'PODCAST' AND isFavourite = 1");
  }

  @Override
  public LiveData fetchFavoriteStationIdsOrdered() {
    return liveList(new String[]{"PlayableEntity"}, STRING_READER, "SELECT id FROM PlayableEntity WHERE type = 'STATION' AND isFavourite = 1 ORDER BY favouriteRank");
  }

  @Override
  public LiveData getStationFavoriteCount() {
    return liveQuery(new String[]{"PlayableEntity"}, cursor -> cursor.getInt(0), null, "SELECT COUNT(id) FROM PlayableEntity WHERE type = 'STATION' AND isFavourite = 1");
  }

  @Override
  public LiveData selectSpeedByEpisode(final String id) {
    // Both joined tables are watched, so a change to the speed or to the episode's parent runs the
    // query again.
    return liveQuery(new String[]{"PlayableEntity", "EpisodeEntity"}, cursor -> cursor.isNull(0) ? null : cursor.getFloat(0), null,
        "SELECT p.speed FROM PlayableEntity p INNER JOIN EpisodeEntity e ON p.id = e.parentId WHERE p.type = 'PODCAST' AND e.id = ?", id);
  }

  @Override
  public LiveData fetchSubscriberIds() {
    return liveList(new String[]{"PlayableEntity"}, STRING_READER, "SELECT id FROM PlayableEntity WHERE type = 'PODCAST' AND isSubscribed = 1");
  }

  @Override
  public LiveData fetchAllAutoDownloadStates() {
    // Maps each row of AutoDownloadStateEntity to its podcast id and flag; a NULL flag is read as
    // false.
    return liveList(new String[]{"AutoDownloadStateEntity"}, cursor -> {
      final AutoDownloadStateEntity state = new AutoDownloadStateEntity();
      state.setPodcastId(getString(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "podcastId")));
      state.setAutoDownload(getBoolean(cursor, CursorUtil.getColumnIndexOrThrow(cursor, "isAutoDownload")));
      return state;
    }, "SELECT * FROM AutoDownloadStateEntity");
  }

  // ------------- PAGED READS ----------------------------

  @Override
  public DataSource.Factory fetchPlayablesForListOrderAlphabetical(final long listId, final int limit, final boolean withoutHidden) {
    // The arguments follow the placeholders in this order: the list id, the flag for the "? = 1"
    // test, and then the limit. withoutHidden true binds 1, which lets rows with isPlayable 0
    // through, and false keeps only playable rows. Names are compared without case, so "abc" and
    // "ABC" sort together.
    return pagedPlayables(SELECT_LIST_PLAYABLES + " ORDER BY p.name COLLATE NOCASE LIMIT ?", listId, withoutHidden, limit);
  }

  @Override
  public DataSource.Factory fetchPlayablesForListOrderFavorite(final long listId, final int limit, final boolean withoutHidden) {
    // Same filter and arguments as the alphabetical query, ordered by each playable's
    // favouriteRank instead.
    return pagedPlayables(SELECT_LIST_PLAYABLES + " ORDER BY p.favouriteRank LIMIT ?", listId, withoutHidden, limit);
  }

  @Override
  public DataSource.Factory fetchPlayablesForList(final long listId, final int limit, final boolean withoutHidden) {
    // The list's own order is its relations' insertIndex; a NULL insertIndex sorts before any
    // number in SQLite.
    return pagedPlayables(SELECT_LIST_PLAYABLES + " ORDER BY r.insertIndex LIMIT ?", listId, withoutHidden, limit);
  }

  @Override
  public DataSource.Factory fetchPlayablesForListOrderRecent(final long listId, final int limit, final boolean withoutHidden) {
    // The most recently started playables come first.
    return pagedPlayables(SELECT_LIST_PLAYABLES + " ORDER BY p.startedTime DESC LIMIT ?", listId, withoutHidden, limit);
  }

  @Override
  public DataSource.Factory fetchFavoriteStations(final int limit) {
    // Favourite stations by rank, with the limit capping the total over all pages.
    return pagedPlayables("SELECT * FROM PlayableEntity WHERE type = 'STATION' AND isFavourite = 1 ORDER BY favouriteRank LIMIT ?", limit);
  }

  @Override
  public DataSource.Factory fetchFavoritePodcasts(final int limit) {
    // Favourite podcasts by rank, capped by the limit in the same way.
    return pagedPlayables("SELECT * FROM PlayableEntity WHERE type = 'PODCAST' AND isFavourite = 1 ORDER BY favouriteRank LIMIT ?", limit);
  }

  /**
   * The other playables of the type that share a family with the given one, itself left out. The
   * families column holds the list as "[a, b]": the reference playable's families are split into
   * single names, and each other playable's list is searched for one of them as a whole element.
   */
  @Override
  public DataSource.Factory fetchAllInFamily(final String familyId, final PlayableType type, final int count) {
    // The arguments are the reference playable's id and type for the split, then the type and the
    // same id again to filter the others, then the limit. For example, "[pop, rock]" becomes "pop,
    // rock, ", which splits into "pop" and then "rock", after which rest is empty. A playable with
    // "[jazz, rock]" is checked as ", jazz, rock, " LIKE "%, rock, %" and matches, but
    // "[hardrock]" does not. "[]" yields only an empty name, which is filtered out, and no stored
    // reference yields no rows.
    return pagedPlayables("WITH RECURSIVE split(rest, family) AS ("
            + "SELECT substr(families, 2, length(families) - 2) || ', ', NULL FROM PlayableEntity "
            + "WHERE id = ? AND type = ? AND families IS NOT NULL "
            + "UNION ALL SELECT substr(rest, instr(rest, ', ') + 2), substr(rest, 1, instr(rest, ', ') - 1) FROM split WHERE rest != '') "
            + "SELECT p.* FROM PlayableEntity p WHERE p.type = ? AND p.id != ? AND p.families IS NOT NULL AND EXISTS "
            + "(SELECT 1 FROM split WHERE family IS NOT NULL AND family != '' "
            + "AND (', ' || substr(p.families, 2, length(p.families) - 2) || ', ') LIKE ('%, ' || family || ', %')) "
            + "ORDER BY p.name COLLATE NOCASE LIMIT ?",
        familyId, type, type, familyId, count);
  }
}
