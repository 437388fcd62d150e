/*
 * Defines the SQLite schema behind AppDatabase and keeps it consistent: twelve tables and two
 * views are created on a fresh file, checked column by column against the expected shape, and
 * dropped when a destructive migration runs. createOpenHelper wires a RoomOpenHelper delegate into
 * the platform open helper, so table creation, schema validation, foreign-key enforcement and
 * invalidation tracking all happen while the file is being opened. createInvalidationTracker lists
 * the same twelve tables and maps each view to its source table, so observers of a view are told
 * about writes to the underlying table. DAO objects are built lazily, at most one per DAO type for
 * each database instance, and shared across threads; clearAllTables empties every table in one
 * transaction and then compacts the file.
 */
package de.calteto.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.room.util.DBUtil;
import com.google.android.gms.internal.ads.oe0;

import de.calteto.android.data.database.daos.AlarmClockDao;
import de.calteto.android.data.database.daos.AlarmClockDao_Impl;
import de.calteto.android.data.database.daos.EpisodeDao;
import de.calteto.android.data.database.daos.EpisodeDao_Impl;
import de.calteto.android.data.database.daos.PlayableDao;
import de.calteto.android.data.database.daos.PlayableDao_Impl;
import de.calteto.android.data.database.daos.RecommendationDao;
import de.calteto.android.data.database.daos.RecommendationDao_Impl;
import de.calteto.android.data.database.daos.SearchTermsDao;
import de.calteto.android.data.database.daos.SearchTermsDao_Impl;
import de.calteto.android.data.database.daos.SongDao;
import de.calteto.android.data.database.daos.SongDao_Impl;
import de.calteto.android.data.database.daos.StateDao;
import de.calteto.android.data.database.daos.StateDao_Impl;
import de.calteto.android.data.database.daos.TagDao;
import de.calteto.android.data.database.daos.TagDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database class whose schema SQL, validation rules and tracked table list must stay in
 * step with one another: a table added to createAllTables also needs an entry in onValidateSchema,
 * dropAllTables, createInvalidationTracker and clearAllTables.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field starts null and is filled at most once by its getter; volatile lets a thread
   * that skips the lock still see a fully built DAO written by another thread.
   */
  private volatile PlayableDao _playableDao;

  private volatile EpisodeDao _episodeDao;

  private volatile StateDao _stateDao;

  private volatile SearchTermsDao _searchTermsDao;

  private volatile TagDao _tagDao;

  private volatile SongDao _songDao;

  private volatile RecommendationDao _recommendationDao;

  private volatile AlarmClockDao _alarmClockDao;

  /**
   * Called by Room while the database is being built; the returned helper opens the file lazily,
   * and the RoomOpenHelper callback decides on that first open whether to create, migrate or
   * validate the schema.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 88; the two hash strings passed after it let Room
    // compare the identity stored in room_master_table with the one this code expects, and the
    // first of them is the same value createAllTables writes into that table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(88) {
      // Runs only for a database file with no schema yet, or after dropAllTables during a
      // destructive migration; tables come before the two views because each view selects from a
      // table created here.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // PlayableEntity uses a composite primary key (id, type), so the same id may appear once
        // per type; hasValidStreams defaults to 1 when an insert leaves it out, which the
        // validator checks as the text "1".
        oe0.v(_db, "CREATE TABLE IF NOT EXISTS `PlayableEntity` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT, `lastModified` INTEGER NOT NULL, `logo100x100` TEXT, `isPlayable` INTEGER NOT NULL, `playableInfo` TEXT, `city` TEXT, `country` TEXT, `topics` TEXT, `genres` TEXT, `categories` TEXT, `streams` TEXT, `hasValidStreams` INTEGER NOT NULL DEFAULT 1, `blockingInformation` TEXT, `adParams` TEXT, `description` TEXT, `homepageUrl` TEXT, `logo630x630` TEXT, `logo1200x1200` TEXT, `logo300x300` TEXT, `logo175x175` TEXT, `logo44x44` TEXT, `logoBackground` TEXT, `hideReferer` INTEGER, `continent` TEXT, `languages` TEXT, `families` TEXT, `region` TEXT, `aliases` TEXT, `subTitle` TEXT, `updates` TEXT, `episodes` TEXT, `podcasts` TEXT, `descriptionHeadline` TEXT, `hasFetchedFull` INTEGER NOT NULL, `primeOnly` INTEGER NOT NULL, `isPlaylist` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER, `isSubscribed` INTEGER, `isAutoDownload` INTEGER, `speed` REAL, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`, `type`))", "CREATE TABLE IF NOT EXISTS `PlayableListEntity` (`id` INTEGER NOT NULL, `systemName` TEXT NOT NULL, `title` TEXT, `lastModified` INTEGER NOT NULL, `totalCount` INTEGER, `displayType` TEXT, `lastLocalModified` INTEGER, `dependency` TEXT, `mInnerType` TEXT, `mLastRequestedPage` INTEGER NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `TagEntity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `slug` TEXT, `logo` TEXT, `parentId` TEXT, `tagType` TEXT NOT NULL, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `EpisodeListEntity` (`id` INTEGER NOT NULL, `title` TEXT, `lastModified` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, `lastLocalModified` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // SongEntity is keyed by rawInfo and points at PlayableEntity through (playableId,
        // playableType) with CASCADE on update and delete, so deleting or re-keying a playable
        // removes or re-keys its songs; the index on those two columns keeps that cascade lookup
        // from scanning the whole table.
        oe0.v(_db, "CREATE TABLE IF NOT EXISTS `EpisodeEntity` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `parentId` TEXT, `parentTitle` TEXT, `parentLogo44x44` TEXT, `parentLogo100x100` TEXT, `parentLogo175x175` TEXT, `parentLogo300x300` TEXT, `publishDate` INTEGER, `duration` INTEGER, `size` INTEGER NOT NULL, `url` TEXT, `logo100x100` TEXT, `contentFormat` TEXT, `adParams` TEXT, `isPlayable` INTEGER NOT NULL, `isFavourite` INTEGER, `favouriteRank` INTEGER, `playbackDone` INTEGER, `playbackDoneTime` INTEGER, `playbackProgress` INTEGER, `downloadProgress` INTEGER, `downloadDone` INTEGER, `downloadVisible` INTEGER, `detailSeen` INTEGER, `startedTime` INTEGER, `downloadRequested` INTEGER, `downloadRank` INTEGER, `downloadStartedTime` INTEGER, PRIMARY KEY(`id`))", "CREATE TABLE IF NOT EXISTS `SongEntity` (`playableType` TEXT, `playableId` TEXT, `artist` TEXT, `title` TEXT, `type` TEXT, `rawInfo` TEXT NOT NULL, PRIMARY KEY(`rawInfo`), FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_SongEntity_playableId_playableType` ON `SongEntity` (`playableId`, `playableType`)", "CREATE TABLE IF NOT EXISTS `RecommendationEntity` (`type` TEXT NOT NULL, `recommendationNames` TEXT, `expirationDate` INTEGER NOT NULL, PRIMARY KEY(`type`))");
        // PlayableListRelation links lists to playables with CASCADE on both sides, while
        // EpisodeListRelation uses NO ACTION, so an episode list or episode that is still
        // referenced cannot be deleted while foreign keys are enforced.
        oe0.v(_db, "CREATE TABLE IF NOT EXISTS `PlayableListRelation` (`playableListId` INTEGER NOT NULL, `playableId` TEXT NOT NULL, `playableType` TEXT NOT NULL, `insertIndex` INTEGER, PRIMARY KEY(`playableListId`, `playableId`, `playableType`), FOREIGN KEY(`playableListId`) REFERENCES `PlayableListEntity`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`playableId`, `playableType`) REFERENCES `PlayableEntity`(`id`, `type`) ON UPDATE CASCADE ON DELETE CASCADE )", "CREATE INDEX IF NOT EXISTS `index_PlayableListRelation_playableId_playableType` ON `PlayableListRelation` (`playableId`, `playableType`)", "CREATE TABLE IF NOT EXISTS `EpisodeListRelation` (`episodeListId` INTEGER NOT NULL, `episodeId` TEXT NOT NULL, `insertIndex` INTEGER NOT NULL, PRIMARY KEY(`episodeListId`, `episodeId`), FOREIGN KEY(`episodeListId`) REFERENCES `EpisodeListEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`episodeId`) REFERENCES `EpisodeEntity`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )", "CREATE INDEX IF NOT EXISTS `index_EpisodeListRelation_episodeId` ON `EpisodeListRelation` (`episodeId`)");
        // Unlike the tables, the views are created without IF NOT EXISTS, so CREATE VIEW fails if
        // the view is already there; dropAllTables therefore has to drop both views before this
        // method runs again.
        oe0.v(_db, "CREATE TABLE IF NOT EXISTS `PlayerStateEntity` (`mId` INTEGER NOT NULL, `mState` INTEGER NOT NULL, `mActiveQueueItemId` INTEGER NOT NULL, `mPosition` INTEGER NOT NULL, `mMediaId` TEXT, `mPlaybackSpeed` REAL NOT NULL, `mQueue` TEXT, `mQueueTitle` TEXT, PRIMARY KEY(`mId`))", "CREATE TABLE IF NOT EXISTS `SearchTermEntity` (`searchTerm` TEXT NOT NULL, `lastSearchedTime` INTEGER NOT NULL, PRIMARY KEY(`searchTerm`))", "CREATE TABLE IF NOT EXISTS `AlarmClockSettingEntity` (`id` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `active` INTEGER NOT NULL, `playableId` TEXT, `playableTitle` TEXT, `playableLogo` TEXT, `days` TEXT, PRIMARY KEY(`id`))", "CREATE VIEW `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, title FROM EpisodeEntity");
        // Exposes each playable id as podcastId together with its auto-download flag; the
        // invalidation tracker maps this view to PlayableEntity.
        _db.execSQL("CREATE VIEW `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
        // room_master_table holds one row whose identity hash Room reads on later opens to notice
        // when the stored schema no longer matches this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the fixed key Room uses for this single row; OR REPLACE means re-running
        // creation after a destructive migration overwrites the old hash instead of failing on the
        // duplicate key.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9b2cd5ab538c6e6664ead51d7f8a6b35')");
      }

      // Used for destructive migration: every table and both views are dropped, then
      // createAllTables rebuilds them empty, so all stored data is lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        oe0.v(_db, "DROP TABLE IF EXISTS `PlayableEntity`", "DROP TABLE IF EXISTS `PlayableListEntity`", "DROP TABLE IF EXISTS `TagEntity`", "DROP TABLE IF EXISTS `EpisodeListEntity`");
        oe0.v(_db, "DROP TABLE IF EXISTS `EpisodeEntity`", "DROP TABLE IF EXISTS `SongEntity`", "DROP TABLE IF EXISTS `RecommendationEntity`", "DROP TABLE IF EXISTS `PlayableListRelation`");
        oe0.v(_db, "DROP TABLE IF EXISTS `EpisodeListRelation`", "DROP TABLE IF EXISTS `PlayerStateEntity`", "DROP TABLE IF EXISTS `SearchTermEntity`", "DROP TABLE IF EXISTS `AlarmClockSettingEntity`");
        // The views have to go as well, because createAllTables creates them without IF NOT EXISTS
        // and would fail on a view left behind.
        _db.execSQL("DROP VIEW IF EXISTS `DownloadStateEntity`");
        _db.execSQL("DROP VIEW IF EXISTS `AutoDownloadStateEntity`");
        // mCallbacks is inherited from the Room base class and may be null when no callbacks were
        // registered; the indexed loop walks the list in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Reached only after createAllTables has built a new schema; it forwards the event to every
      // registered callback so they can seed data.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished, before any DAO query goes
      // through this connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the base class so transaction and query helpers can reach
        // it.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares invalidation tracking on this connection before user callbacks run, so changes
        // those callbacks make can be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run, so FTS synchronisation triggers do not fire against tables a
      // migration is reshaping.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty; the shadow table map in createInvalidationTracker is empty, so the schema
      // declares no FTS tables whose triggers would need restoring.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected description of each table and view, reads the live one from the file,
      // and returns a failed result at the first difference; the message names the table with its
      // expected and found shapes, and a result of true is returned only when all fourteen checks
      // pass.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 48 equals the number of PlayableEntity columns put below, so the map
        // never resizes.
        final HashMap<String, TableInfo.Column> _columnsPlayableEntity = new HashMap<String, TableInfo.Column>(48);
        // Arguments are name, declared type, NOT NULL flag and primary-key position; id and type
        // get positions 1 and 2 to match the order in PRIMARY KEY(`id`, `type`), and 0 marks a
        // column outside the key.
        _columnsPlayableEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsPlayableEntity.put("type", new TableInfo.Column("type", "TEXT", true, 2, null, 1));
        _columnsPlayableEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        _columnsPlayableEntity.put("logo100x100", new TableInfo.Column("logo100x100", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("isPlayable", new TableInfo.Column("isPlayable", "INTEGER", true, 0, null, 1));
        _columnsPlayableEntity.put("playableInfo", new TableInfo.Column("playableInfo", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("genres", new TableInfo.Column("genres", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("categories", new TableInfo.Column("categories", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("streams", new TableInfo.Column("streams", "TEXT", false, 0, null, 1));
        // The default must be the exact text "1" used in the CREATE statement; a different
        // spelling of the same value, such as "(1)", would make validation fail.
        _columnsPlayableEntity.put("hasValidStreams", new TableInfo.Column("hasValidStreams", "INTEGER", true, 0, "1", 1));
        _columnsPlayableEntity.put("blockingInformation", new TableInfo.Column("blockingInformation", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("adParams", new TableInfo.Column("adParams", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("homepageUrl", new TableInfo.Column("homepageUrl", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("logo630x630", new TableInfo.Column("logo630x630", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("logo1200x1200", new TableInfo.Column("logo1200x1200", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("logo300x300", new TableInfo.Column("logo300x300", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("logo175x175", new TableInfo.Column("logo175x175", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("logo44x44", new TableInfo.Column("logo44x44", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("logoBackground", new TableInfo.Column("logoBackground", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("hideReferer", new TableInfo.Column("hideReferer", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("continent", new TableInfo.Column("continent", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("languages", new TableInfo.Column("languages", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("families", new TableInfo.Column("families", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("aliases", new TableInfo.Column("aliases", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("updates", new TableInfo.Column("updates", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("episodes", new TableInfo.Column("episodes", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("podcasts", new TableInfo.Column("podcasts", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("descriptionHeadline", new TableInfo.Column("descriptionHeadline", "TEXT", false, 0, null, 1));
        _columnsPlayableEntity.put("hasFetchedFull", new TableInfo.Column("hasFetchedFull", "INTEGER", true, 0, null, 1));
        _columnsPlayableEntity.put("primeOnly", new TableInfo.Column("primeOnly", "INTEGER", true, 0, null, 1));
        _columnsPlayableEntity.put("isPlaylist", new TableInfo.Column("isPlaylist", "INTEGER", true, 0, null, 1));
        _columnsPlayableEntity.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("favouriteRank", new TableInfo.Column("favouriteRank", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("isAutoDownload", new TableInfo.Column("isAutoDownload", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("speed", new TableInfo.Column("speed", "REAL", false, 0, null, 1));
        _columnsPlayableEntity.put("detailSeen", new TableInfo.Column("detailSeen", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("startedTime", new TableInfo.Column("startedTime", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("downloadRequested", new TableInfo.Column("downloadRequested", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("downloadRank", new TableInfo.Column("downloadRank", "INTEGER", false, 0, null, 1));
        _columnsPlayableEntity.put("downloadStartedTime", new TableInfo.Column("downloadStartedTime", "INTEGER", false, 0, null, 1));
        // PlayableEntity is the parent side of foreign keys, not the child, so its own foreign-key
        // and index sets are expected to be empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayableEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayableEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayableEntity = new TableInfo("PlayableEntity", _columnsPlayableEntity, _foreignKeysPlayableEntity, _indicesPlayableEntity);
        // Reads the table's actual columns, foreign keys and indices from the database file so
        // they can be compared with the expected description.
        final TableInfo _existingPlayableEntity = TableInfo.read(_db, "PlayableEntity");
        // A missing table reads back with no columns and fails this comparison as well, so a
        // partly created schema is reported instead of being used.
        if (! _infoPlayableEntity.equals(_existingPlayableEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayableEntity(de.calteto.android.data.entities.PlayableEntity).\n"
                  + " Expected:\n" + _infoPlayableEntity + "\n"
                  + " Found:\n" + _existingPlayableEntity);
        }
        // Ten columns; mLastRequestedPage is NOT NULL while totalCount may be null in this table.
        final HashMap<String, TableInfo.Column> _columnsPlayableListEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsPlayableListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlayableListEntity.put("systemName", new TableInfo.Column("systemName", "TEXT", true, 0, null, 1));
        _columnsPlayableListEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsPlayableListEntity.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        _columnsPlayableListEntity.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", false, 0, null, 1));
        _columnsPlayableListEntity.put("displayType", new TableInfo.Column("displayType", "TEXT", false, 0, null, 1));
        _columnsPlayableListEntity.put("lastLocalModified", new TableInfo.Column("lastLocalModified", "INTEGER", false, 0, null, 1));
        _columnsPlayableListEntity.put("dependency", new TableInfo.Column("dependency", "TEXT", false, 0, null, 1));
        _columnsPlayableListEntity.put("mInnerType", new TableInfo.Column("mInnerType", "TEXT", false, 0, null, 1));
        _columnsPlayableListEntity.put("mLastRequestedPage", new TableInfo.Column("mLastRequestedPage", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayableListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayableListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayableListEntity = new TableInfo("PlayableListEntity", _columnsPlayableListEntity, _foreignKeysPlayableListEntity, _indicesPlayableListEntity);
        final TableInfo _existingPlayableListEntity = TableInfo.read(_db, "PlayableListEntity");
        if (! _infoPlayableListEntity.equals(_existingPlayableListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayableListEntity(de.calteto.android.data.entities.PlayableListEntity).\n"
                  + " Expected:\n" + _infoPlayableListEntity + "\n"
                  + " Found:\n" + _existingPlayableListEntity);
        }
        // TagEntity is keyed by id alone; name and tagType are required, while slug, logo and
        // parentId may be null.
        final HashMap<String, TableInfo.Column> _columnsTagEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsTagEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTagEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsTagEntity.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
        _columnsTagEntity.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsTagEntity.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsTagEntity.put("tagType", new TableInfo.Column("tagType", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTagEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTagEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTagEntity = new TableInfo("TagEntity", _columnsTagEntity, _foreignKeysTagEntity, _indicesTagEntity);
        final TableInfo _existingTagEntity = TableInfo.read(_db, "TagEntity");
        if (! _infoTagEntity.equals(_existingTagEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "TagEntity(de.calteto.android.data.entities.TagEntity).\n"
                  + " Expected:\n" + _infoTagEntity + "\n"
                  + " Found:\n" + _existingTagEntity);
        }
        // Unlike PlayableListEntity, totalCount and lastLocalModified are NOT NULL here, so
        // inserts must always supply them.
        final HashMap<String, TableInfo.Column> _columnsEpisodeListEntity = new HashMap<String, TableInfo.Column>(5);
        _columnsEpisodeListEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsEpisodeListEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpisodeListEntity.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, 1));
        _columnsEpisodeListEntity.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0, null, 1));
        _columnsEpisodeListEntity.put("lastLocalModified", new TableInfo.Column("lastLocalModified", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeListEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeListEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeListEntity = new TableInfo("EpisodeListEntity", _columnsEpisodeListEntity, _foreignKeysEpisodeListEntity, _indicesEpisodeListEntity);
        final TableInfo _existingEpisodeListEntity = TableInfo.read(_db, "EpisodeListEntity");
        if (! _infoEpisodeListEntity.equals(_existingEpisodeListEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EpisodeListEntity(de.calteto.android.data.entities.EpisodeListEntity).\n"
                  + " Expected:\n" + _infoEpisodeListEntity + "\n"
                  + " Found:\n" + _existingEpisodeListEntity);
        }
        // Thirty columns, matching EpisodeEntity's CREATE statement; only id, size and isPlayable
        // are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsEpisodeEntity = new HashMap<String, TableInfo.Column>(30);
        _columnsEpisodeEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsEpisodeEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("parentTitle", new TableInfo.Column("parentTitle", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("parentLogo44x44", new TableInfo.Column("parentLogo44x44", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("parentLogo100x100", new TableInfo.Column("parentLogo100x100", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("parentLogo175x175", new TableInfo.Column("parentLogo175x175", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("parentLogo300x300", new TableInfo.Column("parentLogo300x300", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("publishDate", new TableInfo.Column("publishDate", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
        _columnsEpisodeEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("logo100x100", new TableInfo.Column("logo100x100", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("contentFormat", new TableInfo.Column("contentFormat", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("adParams", new TableInfo.Column("adParams", "TEXT", false, 0, null, 1));
        _columnsEpisodeEntity.put("isPlayable", new TableInfo.Column("isPlayable", "INTEGER", true, 0, null, 1));
        _columnsEpisodeEntity.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("favouriteRank", new TableInfo.Column("favouriteRank", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("playbackDone", new TableInfo.Column("playbackDone", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("playbackDoneTime", new TableInfo.Column("playbackDoneTime", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("playbackProgress", new TableInfo.Column("playbackProgress", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("downloadDone", new TableInfo.Column("downloadDone", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("downloadVisible", new TableInfo.Column("downloadVisible", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("detailSeen", new TableInfo.Column("detailSeen", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("startedTime", new TableInfo.Column("startedTime", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("downloadRequested", new TableInfo.Column("downloadRequested", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("downloadRank", new TableInfo.Column("downloadRank", "INTEGER", false, 0, null, 1));
        _columnsEpisodeEntity.put("downloadStartedTime", new TableInfo.Column("downloadStartedTime", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpisodeEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpisodeEntity = new TableInfo("EpisodeEntity", _columnsEpisodeEntity, _foreignKeysEpisodeEntity, _indicesEpisodeEntity);
        final TableInfo _existingEpisodeEntity = TableInfo.read(_db, "EpisodeEntity");
        if (! _infoEpisodeEntity.equals(_existingEpisodeEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "EpisodeEntity(de.calteto.android.data.entities.EpisodeEntity).\n"
                  + " Expected:\n" + _infoEpisodeEntity + "\n"
                  + " Found:\n" + _existingEpisodeEntity);
        }
        // playableId and playableType may be null; SQLite skips the foreign-key check for a row
        // whose child key has a null column, so such songs need no matching playable.
        final HashMap<String, TableInfo.Column> _columnsSongEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsSongEntity.put("playableType", new TableInfo.Column("playableType", "TEXT", false, 0, null, 1));
        _columnsSongEntity.put("playableId", new TableInfo.Column("playableId", "TEXT", false, 0, null, 1));
        _columnsSongEntity.put("artist", new TableInfo.Column("artist", "TEXT", false, 0, null, 1));
        _columnsSongEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsSongEntity.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        // rawInfo is the single primary-key column, so two songs with the same raw text are one
        // row.
        _columnsSongEntity.put("rawInfo", new TableInfo.Column("rawInfo", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSongEntity = new HashSet<TableInfo.ForeignKey>(1);
        // The constructor arguments are referenced table, ON DELETE action, ON UPDATE action,
        // child columns and parent columns; the pairs must match by position, playableId to id and
        // playableType to type.
        _foreignKeysSongEntity.add(new TableInfo.ForeignKey("PlayableEntity", "CASCADE", "CASCADE", Arrays.asList("playableId", "playableType"), Arrays.asList("id", "type")));
        final HashSet<TableInfo.Index> _indicesSongEntity = new HashSet<TableInfo.Index>(1);
        // false marks the index as non-unique; it must carry the exact name created in
        // createAllTables or the comparison fails.
        _indicesSongEntity.add(new TableInfo.Index("index_SongEntity_playableId_playableType", false, Arrays.asList("playableId", "playableType")));
        final TableInfo _infoSongEntity = new TableInfo("SongEntity", _columnsSongEntity, _foreignKeysSongEntity, _indicesSongEntity);
        final TableInfo _existingSongEntity = TableInfo.read(_db, "SongEntity");
        if (! _infoSongEntity.equals(_existingSongEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SongEntity(de.calteto.android.data.entities.SongEntity).\n"
                  + " Expected:\n" + _infoSongEntity + "\n"
                  + " Found:\n" + _existingSongEntity);
        }
        // One row per recommendation type, so storing a type again replaces the earlier entry
        // rather than adding a second.
        final HashMap<String, TableInfo.Column> _columnsRecommendationEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsRecommendationEntity.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, 1));
        _columnsRecommendationEntity.put("recommendationNames", new TableInfo.Column("recommendationNames", "TEXT", false, 0, null, 1));
        _columnsRecommendationEntity.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecommendationEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecommendationEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecommendationEntity = new TableInfo("RecommendationEntity", _columnsRecommendationEntity, _foreignKeysRecommendationEntity, _indicesRecommendationEntity);
        final TableInfo _existingRecommendationEntity = TableInfo.read(_db, "RecommendationEntity");
        if (! _infoRecommendationEntity.equals(_existingRecommendationEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "RecommendationEntity(de.calteto.android.data.entities.RecommendationEntity).\n"
                  + " Expected:\n" + _infoRecommendationEntity + "\n"
                  + " Found:\n" + _existingRecommendationEntity);
        }
        // The three-column primary key in positions 1 to 3 allows a playable to appear once in
        // each list; insertIndex may be null.
        final HashMap<String, TableInfo.Column> _columnsPlayableListRelation = new HashMap<String, TableInfo.Column>(4);
        _columnsPlayableListRelation.put("playableListId", new TableInfo.Column("playableListId", "INTEGER", true, 1, null, 1));
        _columnsPlayableListRelation.put("playableId", new TableInfo.Column("playableId", "TEXT", true, 2, null, 1));
        _columnsPlayableListRelation.put("playableType", new TableInfo.Column("playableType", "TEXT", true, 3, null, 1));
        _columnsPlayableListRelation.put("insertIndex", new TableInfo.Column("insertIndex", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayableListRelation = new HashSet<TableInfo.ForeignKey>(2);
        // Deleting a list removes its relation rows through this CASCADE, and the next key does
        // the same when a playable is deleted.
        _foreignKeysPlayableListRelation.add(new TableInfo.ForeignKey("PlayableListEntity", "CASCADE", "CASCADE", Arrays.asList("playableListId"), Arrays.asList("id")));
        _foreignKeysPlayableListRelation.add(new TableInfo.ForeignKey("PlayableEntity", "CASCADE", "CASCADE", Arrays.asList("playableId", "playableType"), Arrays.asList("id", "type")));
        final HashSet<TableInfo.Index> _indicesPlayableListRelation = new HashSet<TableInfo.Index>(1);
        // The primary key already starts with playableListId, so only the reverse lookup by
        // (playableId, playableType) needs this extra index.
        _indicesPlayableListRelation.add(new TableInfo.Index("index_PlayableListRelation_playableId_playableType", false, Arrays.asList("playableId", "playableType")));
        final TableInfo _infoPlayableListRelation = new TableInfo("PlayableListRelation", _columnsPlayableListRelation, _foreignKeysPlayableListRelation, _indicesPlayableListRelation);
        final TableInfo _existingPlayableListRelation = TableInfo.read(_db, "PlayableListRelation");
        if (! _infoPlayableListRelation.equals(_existingPlayableListRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayableListRelation(de.calteto.android.data.entities.PlayableListRelation).\n"
                  + " Expected:\n" + _infoPlayableListRelation + "\n"
                  + " Found:\n" + _existingPlayableListRelation);
        }
        // insertIndex is NOT NULL here, unlike in PlayableListRelation.
        final HashMap<String, TableInfo.Column> _columnsEpisodeListRelation = new HashMap<String, TableInfo.Column>(3);
        _columnsEpisodeListRelation.put("episodeListId", new TableInfo.Column("episodeListId", "INTEGER", true, 1, null, 1));
        _columnsEpisodeListRelation.put("episodeId", new TableInfo.Column("episodeId", "TEXT", true, 2, null, 1));
        _columnsEpisodeListRelation.put("insertIndex", new TableInfo.Column("insertIndex", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpisodeListRelation = new HashSet<TableInfo.ForeignKey>(2);
        // NO ACTION on both keys means the check runs at the end of each statement, so rows here
        // have to be removed before the list or episode they point to.
        _foreignKeysEpisodeListRelation.add(new TableInfo.ForeignKey("EpisodeListEntity", "NO ACTION", "NO ACTION", Arrays.asList("episodeListId"), Arrays.asList("id")));
        _foreignKeysEpisodeListRelation.add(new TableInfo.ForeignKey("EpisodeEntity", "NO ACTION", "NO ACTION", Arrays.asList("episodeId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEpisodeListRelation = new HashSet<TableInfo.Index>(1);
        // The primary key (episodeListId, episodeId) serves lookups by list; this index serves
        // lookups by episode.
        _indicesEpisodeListRelation.add(new TableInfo.Index("index_EpisodeListRelation_episodeId", false, Arrays.asList("episodeId")));
        final TableInfo _infoEpisodeListRelation = new TableInfo("EpisodeListRelation", _columnsEpisodeListRelation, _foreignKeysEpisodeListRelation, _indicesEpisodeListRelation);
        final TableInfo _existingEpisodeListRelation = TableInfo.read(_db, "EpisodeListRelation");
        if (! _infoEpisodeListRelation.equals(_existingEpisodeListRelation)) {
          return new RoomOpenHelper.ValidationResult(false, "EpisodeListRelation(de.calteto.android.data.entities.EpisodeListRelation).\n"
                  + " Expected:\n" + _infoEpisodeListRelation + "\n"
                  + " Found:\n" + _existingEpisodeListRelation);
        }
        // Columns keep their m-prefixed names; a renamed field or column must change here, in
        // createAllTables and in the stored schema, or validation fails on the next open.
        final HashMap<String, TableInfo.Column> _columnsPlayerStateEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsPlayerStateEntity.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
        _columnsPlayerStateEntity.put("mState", new TableInfo.Column("mState", "INTEGER", true, 0, null, 1));
        _columnsPlayerStateEntity.put("mActiveQueueItemId", new TableInfo.Column("mActiveQueueItemId", "INTEGER", true, 0, null, 1));
        _columnsPlayerStateEntity.put("mPosition", new TableInfo.Column("mPosition", "INTEGER", true, 0, null, 1));
        _columnsPlayerStateEntity.put("mMediaId", new TableInfo.Column("mMediaId", "TEXT", false, 0, null, 1));
        _columnsPlayerStateEntity.put("mPlaybackSpeed", new TableInfo.Column("mPlaybackSpeed", "REAL", true, 0, null, 1));
        _columnsPlayerStateEntity.put("mQueue", new TableInfo.Column("mQueue", "TEXT", false, 0, null, 1));
        _columnsPlayerStateEntity.put("mQueueTitle", new TableInfo.Column("mQueueTitle", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlayerStateEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlayerStateEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPlayerStateEntity = new TableInfo("PlayerStateEntity", _columnsPlayerStateEntity, _foreignKeysPlayerStateEntity, _indicesPlayerStateEntity);
        final TableInfo _existingPlayerStateEntity = TableInfo.read(_db, "PlayerStateEntity");
        if (! _infoPlayerStateEntity.equals(_existingPlayerStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "PlayerStateEntity(de.calteto.android.data.entities.PlayerStateEntity).\n"
                  + " Expected:\n" + _infoPlayerStateEntity + "\n"
                  + " Found:\n" + _existingPlayerStateEntity);
        }
        // searchTerm is the primary key, so each term is stored once and searching it again can
        // only update its lastSearchedTime.
        final HashMap<String, TableInfo.Column> _columnsSearchTermEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsSearchTermEntity.put("searchTerm", new TableInfo.Column("searchTerm", "TEXT", true, 1, null, 1));
        _columnsSearchTermEntity.put("lastSearchedTime", new TableInfo.Column("lastSearchedTime", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTermEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTermEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTermEntity = new TableInfo("SearchTermEntity", _columnsSearchTermEntity, _foreignKeysSearchTermEntity, _indicesSearchTermEntity);
        final TableInfo _existingSearchTermEntity = TableInfo.read(_db, "SearchTermEntity");
        if (! _infoSearchTermEntity.equals(_existingSearchTermEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchTermEntity(de.calteto.android.data.entities.SearchTermEntity).\n"
                  + " Expected:\n" + _infoSearchTermEntity + "\n"
                  + " Found:\n" + _existingSearchTermEntity);
        }
        // hour, minute and active are required; the chosen playable's id, title and logo are
        // copied into nullable columns with no foreign key, so deleting a playable leaves these
        // rows untouched.
        final HashMap<String, TableInfo.Column> _columnsAlarmClockSettingEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsAlarmClockSettingEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsAlarmClockSettingEntity.put("hour", new TableInfo.Column("hour", "INTEGER", true, 0, null, 1));
        _columnsAlarmClockSettingEntity.put("minute", new TableInfo.Column("minute", "INTEGER", true, 0, null, 1));
        _columnsAlarmClockSettingEntity.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsAlarmClockSettingEntity.put("playableId", new TableInfo.Column("playableId", "TEXT", false, 0, null, 1));
        _columnsAlarmClockSettingEntity.put("playableTitle", new TableInfo.Column("playableTitle", "TEXT", false, 0, null, 1));
        _columnsAlarmClockSettingEntity.put("playableLogo", new TableInfo.Column("playableLogo", "TEXT", false, 0, null, 1));
        _columnsAlarmClockSettingEntity.put("days", new TableInfo.Column("days", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAlarmClockSettingEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAlarmClockSettingEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAlarmClockSettingEntity = new TableInfo("AlarmClockSettingEntity", _columnsAlarmClockSettingEntity, _foreignKeysAlarmClockSettingEntity, _indicesAlarmClockSettingEntity);
        final TableInfo _existingAlarmClockSettingEntity = TableInfo.read(_db, "AlarmClockSettingEntity");
        if (! _infoAlarmClockSettingEntity.equals(_existingAlarmClockSettingEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AlarmClockSettingEntity(de.calteto.android.data.entities.AlarmClockSettingEntity).\n"
                  + " Expected:\n" + _infoAlarmClockSettingEntity + "\n"
                  + " Found:\n" + _existingAlarmClockSettingEntity);
        }
        // Views are compared by their SQL text, not by columns, so this string must equal the
        // CREATE VIEW statement character for character, including the lowercase "as" that differs
        // from the other view.
        final ViewInfo _infoDownloadStateEntity = new ViewInfo("DownloadStateEntity", "CREATE VIEW `DownloadStateEntity` AS SELECT id as episodeId, downloadRequested, downloadDone, title FROM EpisodeEntity");
        final ViewInfo _existingDownloadStateEntity = ViewInfo.read(_db, "DownloadStateEntity");
        if (! _infoDownloadStateEntity.equals(_existingDownloadStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DownloadStateEntity(de.calteto.android.data.database.views.DownloadStateEntity).\n"
                  + " Expected:\n" + _infoDownloadStateEntity + "\n"
                  + " Found:\n" + _existingDownloadStateEntity);
        }
        // Same text comparison; here the statement uses uppercase "AS", matching the one executed
        // in createAllTables.
        final ViewInfo _infoAutoDownloadStateEntity = new ViewInfo("AutoDownloadStateEntity", "CREATE VIEW `AutoDownloadStateEntity` AS SELECT id AS podcastId, isAutoDownload FROM PlayableEntity");
        final ViewInfo _existingAutoDownloadStateEntity = ViewInfo.read(_db, "AutoDownloadStateEntity");
        if (! _infoAutoDownloadStateEntity.equals(_existingAutoDownloadStateEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "AutoDownloadStateEntity(de.calteto.android.data.database.views.AutoDownloadStateEntity).\n"
                  + " Expected:\n" + _infoAutoDownloadStateEntity + "\n"
                  + " Found:\n" + _existingAutoDownloadStateEntity);
        }
        // Reached only after all twelve tables and both views matched their expected shapes.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9b2cd5ab538c6e6664ead51d7f8a6b35", "876b01535defdd50adb40fb193fbee60");
    // The file name comes from the Room configuration; the callback built above is what creates,
    // migrates or validates the schema when the helper first opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the helper implementation can be swapped
    // without changing this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Room uses this tracker to tell observers which tables changed after a write, so only queries
   * touching those tables are re-run.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables exist in this schema, so the map stays empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Keys are lowercase view names and values are their source tables; an observer of
    // downloadstateentity, for example, is notified after any write to EpisodeEntity.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    HashSet<String> _tables = new HashSet<String>(1);
    _tables.add("EpisodeEntity");
    _viewTables.put("downloadstateentity", _tables);
    HashSet<String> _tables_1 = new HashSet<String>(1);
    _tables_1.add("PlayableEntity");
    _viewTables.put("autodownloadstateentity", _tables_1);
    // These twelve names must match the tables created in createAllTables; a table missing here is
    // never reported as changed, so observers of it would not refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PlayableEntity","PlayableListEntity","TagEntity","EpisodeListEntity","EpisodeEntity","SongEntity","RecommendationEntity","PlayableListRelation","EpisodeListRelation","PlayerStateEntity","SearchTermEntity","AlarmClockSettingEntity");
  }

  /**
   * Empties every table while keeping the schema; the views need no clearing because their rows
   * come from EpisodeEntity and PlayableEntity.
   */
  @Override
  public void clearAllTables() {
    // Deleting all rows and vacuuming can take a long time, so the base class rejects calls from
    // the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `PlayableEntity`");
      _db.execSQL("DELETE FROM `PlayableListEntity`");
      _db.execSQL("DELETE FROM `TagEntity`");
      _db.execSQL("DELETE FROM `EpisodeListEntity`");
      _db.execSQL("DELETE FROM `EpisodeEntity`");
      _db.execSQL("DELETE FROM `SongEntity`");
      _db.execSQL("DELETE FROM `RecommendationEntity`");
      _db.execSQL("DELETE FROM `PlayableListRelation`");
      _db.execSQL("DELETE FROM `EpisodeListRelation`");
      _db.execSQL("DELETE FROM `PlayerStateEntity`");
      _db.execSQL("DELETE FROM `SearchTermEntity`");
      _db.execSQL("DELETE FROM `AlarmClockSettingEntity`");
      // Marks the deletes for commit; if any earlier statement throws, this line is skipped and
      // endTransaction rolls all of them back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing or rolling back; the cleanup below runs in either
      // case.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; if the caller already held an outer transaction,
      // one is still open here and compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking: the unsynchronised read serves the common case where the DAO already
   * exists, and the second null check inside the lock stops two threads that both saw null from
   * building two instances.
   */
  @Override
  public PlayableDao getPlayableDao() {
    if (_playableDao != null) {
      return _playableDao;
    } else {
      synchronized(this) {
        if(_playableDao == null) {
          _playableDao = new PlayableDao_Impl(this);
        }
        // Returns from inside the lock so the caller gets the instance this thread or a competing
        // one just stored.
        return _playableDao;
      }
    }
  }

  /**
   * Same lazy, locked construction as getPlayableDao; the lock is the database object itself,
   * shared by every DAO getter.
   */
  @Override
  public EpisodeDao getEpisodeDao() {
    if (_episodeDao != null) {
      return _episodeDao;
    } else {
      synchronized(this) {
        if(_episodeDao == null) {
          _episodeDao = new EpisodeDao_Impl(this);
        }
        return _episodeDao;
      }
    }
  }

  /**
   * Same double-checked pattern; StateDao_Impl receives this database so its queries use this
   * class's open helper and invalidation tracker.
   */
  @Override
  public StateDao getStateDao() {
    if (_stateDao != null) {
      return _stateDao;
    } else {
      synchronized(this) {
        if(_stateDao == null) {
          _stateDao = new StateDao_Impl(this);
        }
        return _stateDao;
      }
    }
  }

  /**
   * Built on first use with the same locking, so later calls get the same SearchTermsDao instance.
   */
  @Override
  public SearchTermsDao getSearchTermsDao() {
    if (_searchTermsDao != null) {
      return _searchTermsDao;
    } else {
      synchronized(this) {
        if(_searchTermsDao == null) {
          _searchTermsDao = new SearchTermsDao_Impl(this);
        }
        return _searchTermsDao;
      }
    }
  }

  /**
   * Same lazy construction; TagDao_Impl is created at most once for each database instance.
   */
  @Override
  public TagDao getTagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * Same double-checked locking; the volatile _songDao field makes the unlocked read on the fast
   * path see a fully constructed object.
   */
  @Override
  public SongDao getSongDao() {
    if (_songDao != null) {
      return _songDao;
    } else {
      synchronized(this) {
        if(_songDao == null) {
          _songDao = new SongDao_Impl(this);
        }
        return _songDao;
      }
    }
  }

  /**
   * Same pattern, holding the lock only while the RecommendationDao is first built.
   */
  @Override
  public RecommendationDao getRecommendationDao() {
    if (_recommendationDao != null) {
      return _recommendationDao;
    } else {
      synchronized(this) {
        if(_recommendationDao == null) {
          _recommendationDao = new RecommendationDao_Impl(this);
        }
        return _recommendationDao;
      }
    }
  }

  /**
   * Same lazy locked getter as the others; a new DAO type added to the schema needs its own
   * volatile field and a getter written this way.
   */
  @Override
  public AlarmClockDao getAlarmClockDao() {
    if (_alarmClockDao != null) {
      return _alarmClockDao;
    } else {
      synchronized(this) {
        if(_alarmClockDao == null) {
          _alarmClockDao = new AlarmClockDao_Impl(this);
        }
        return _alarmClockDao;
      }
    }
  }
}
