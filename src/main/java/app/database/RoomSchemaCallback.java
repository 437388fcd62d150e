/*
 * Supplies Room's open helper with the schema logic for five different databases, with one class
 * serving all of them. The selector passed as schemaVersion picks one branch in every method.
 * createAllTables runs that schema's CREATE statements and writes its identity row, and
 * dropAllTables removes the same tables. onValidateSchema rebuilds the expected shape of each
 * table, compares it with what is read back from the file, and stops at the first difference.
 * onCreate, dropAllTables and onOpen also work on the RoomDatabase given to the constructor, which
 * must be the generated implementation matching the selector; onOpen enables foreign-key
 * enforcement for the schemas that declare foreign keys, then sets up invalidation tracking.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.work.impl.WorkDatabase_Impl;

import com.urbanairship.PreferenceDataDatabase_Impl;
import com.urbanairship.analytics.data.AnalyticsDatabase_Impl;
import com.urbanairship.automation.limits.storage.FrequencyLimitDatabase_Impl;
import com.urbanairship.automation.storage.AutomationDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Extends Room's open-helper delegate so that each instance carries two values: the Room version,
 * which is passed up to the parent, and the branch selector that every override switches on.
 */
public final class RoomSchemaCallback extends RoomOpenHelper.Delegate {

    /**
     * Branch selector, not the Room version. 0 picks the androidx.work tables, 1 the `preferences`
     * table, 2 the `events` table, and 3 the `constraints`/`occurrences` pair. Any other value,
     * negative or large, falls to the `schedules`/`triggers` branch.
     */
    public final int version;
    /**
     * Database whose callbacks are walked. Each method casts it to the implementation type of the
     * selected branch, so a mismatched selector and database throw ClassCastException the first
     * time dropAllTables, onCreate or onOpen runs.
     */
    public final RoomDatabase database;

    /**
     * The two ints are kept apart: version goes to the parent delegate, while schemaVersion is
     * stored as the selector. For example, (db, 5, 2) hands 5 to Room and picks the `events`
     * branch.
     */
    public RoomSchemaCallback(RoomDatabase roomDatabase, int version, int schemaVersion) {
        super(version);
        this.version = schemaVersion;
        this.database = roomDatabase;
    }

    // Database table creation
    @Override
    public final void createAllTables(sqlite.SqlDatabase db) {
        // Each case writes one schema. Every statement uses IF NOT EXISTS, so running this on a
        // file that already holds some of the tables skips those tables instead of failing.
        switch (this.version) {
            case 0:
                // The cast requires the framework-backed connection type; any other SqlDatabase
                // implementation throws ClassCastException here, before any table is created.
                sqliteframework.FrameworkDatabase WorkManagerDatabase = (sqliteframework.FrameworkDatabase) db;
                // Dependency is created before the WorkSpec table it references. SQLite accepts a
                // foreign key that names a table not yet created and only resolves it when rows
                // are written, so this order is allowed.
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                WorkManagerDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                WorkManagerDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // The table has 25 columns. Only input_merger_class_name, required_network_type
                // and content_uri_triggers lack NOT NULL, and the validation below gives exactly
                // these three a false nullability flag.
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                // The two WorkSpec indexes are plain (non-unique) indexes, which matches the false
                // unique flag given to them in onValidateSchema.
                WorkManagerDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                WorkManagerDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                WorkManagerDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // SystemIdInfo has a single-column primary key, so each work_spec_id has at most
                // one row here, and no separate index is created for it.
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                WorkManagerDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference has no foreign key and long_value may be NULL; validation therefore
                // expects an empty foreign-key set and a false flag for long_value.
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Room keeps one row with id 42 in room_master_table, holding the schema's
                // identity hash. INSERT OR REPLACE overwrites that row rather than adding a
                // second, and Room compares the stored hash on later opens to detect a schema
                // change.
                WorkManagerDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                WorkManagerDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            case 1:
                sqliteframework.FrameworkDatabase PreferenceDataDatabase = (sqliteframework.FrameworkDatabase) db;
                // Single key/value table keyed by `_id`; `value` has no NOT NULL and may be NULL.
                PreferenceDataDatabase.execSQL("CREATE TABLE IF NOT EXISTS `preferences` (`_id` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`_id`))");
                PreferenceDataDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                PreferenceDataDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1146f4c5ff2c986072906aee3af2535f')");
                break;
            case 2:
                sqliteframework.FrameworkDatabase AnalyticsDatabase = (sqliteframework.FrameworkDatabase) db;
                // AUTOINCREMENT on `id` stops SQLite from reusing the ids of deleted rows.
                AnalyticsDatabase.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `eventId` TEXT, `time` TEXT, `data` TEXT, `sessionId` TEXT, `eventSize` INTEGER NOT NULL)");
                // The unique index rejects a second row with the same eventId. SQLite still allows
                // several rows whose eventId is NULL, because NULLs are not equal for uniqueness.
                AnalyticsDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_events_eventId` ON `events` (`eventId`)");
                AnalyticsDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                AnalyticsDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '207c96f5c0531578ea783ce59c607d01')");
                break;
            case 3:
                sqliteframework.FrameworkDatabase FrequencyLimitDatabase = (sqliteframework.FrameworkDatabase) db;
                FrequencyLimitDatabase.execSQL("CREATE TABLE IF NOT EXISTS `constraints` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `constraintId` TEXT, `count` INTEGER NOT NULL, `range` INTEGER NOT NULL)");
                // This unique index is also what makes constraintId usable as the parent key of
                // the reference from occurrences below. SQLite requires a referenced
                // non-primary-key column to carry a unique index.
                FrequencyLimitDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_constraints_constraintId` ON `constraints` (`constraintId`)");
                // ON DELETE CASCADE removes a constraint's occurrences when that constraint row is
                // deleted. This happens only on connections where onOpen has turned foreign_keys
                // on.
                FrequencyLimitDatabase.execSQL("CREATE TABLE IF NOT EXISTS `occurrences` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentConstraintId` TEXT, `timeStamp` INTEGER NOT NULL, FOREIGN KEY(`parentConstraintId`) REFERENCES `constraints`(`constraintId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                FrequencyLimitDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_occurrences_parentConstraintId` ON `occurrences` (`parentConstraintId`)");
                FrequencyLimitDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                FrequencyLimitDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '35dc8997e1e42159a519f7f02410cda8')");
                break;
            // Catches every selector other than 0 to 3, so an unexpected value builds the
            // `schedules`/`triggers` schema rather than nothing.
            default:
                sqliteframework.FrameworkDatabase AutomationDatabase = (sqliteframework.FrameworkDatabase) db;
                AutomationDatabase.execSQL("CREATE TABLE IF NOT EXISTS `schedules` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scheduleId` TEXT, `group` TEXT, `metadata` TEXT, `limit` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `scheduleStart` INTEGER NOT NULL, `scheduleEnd` INTEGER NOT NULL, `editGracePeriod` INTEGER NOT NULL, `interval` INTEGER NOT NULL, `scheduleType` TEXT, `data` TEXT, `count` INTEGER NOT NULL, `executionState` INTEGER NOT NULL, `executionStateChangeDate` INTEGER NOT NULL, `triggerContext` TEXT, `appState` INTEGER NOT NULL, `screens` TEXT, `seconds` INTEGER NOT NULL, `regionId` TEXT, `audience` TEXT, `campaigns` TEXT, `reportingContext` TEXT, `frequencyConstraintIds` TEXT)");
                // Unique on scheduleId, which backs the reference from triggers.parentScheduleId
                // created next.
                AutomationDatabase.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_schedules_scheduleId` ON `schedules` (`scheduleId`)");
                // Deleting a schedule removes its triggers through ON DELETE CASCADE once foreign
                // keys are enabled in onOpen. Updating a scheduleId is left as NO ACTION.
                AutomationDatabase.execSQL("CREATE TABLE IF NOT EXISTS `triggers` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `triggerType` INTEGER NOT NULL, `goal` REAL NOT NULL, `jsonPredicate` TEXT, `isCancellation` INTEGER NOT NULL, `progress` REAL NOT NULL, `parentScheduleId` TEXT, FOREIGN KEY(`parentScheduleId`) REFERENCES `schedules`(`scheduleId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                AutomationDatabase.execSQL("CREATE INDEX IF NOT EXISTS `index_triggers_parentScheduleId` ON `triggers` (`parentScheduleId`)");
                AutomationDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                AutomationDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b164dc96b9371ee1a040ba59e4aa9cf')");
                break;
        }
    }

    /**
     * Drops the selected branch's tables with IF EXISTS, so absent tables are skipped silently,
     * and then walks the database's callbacks. room_master_table is not dropped here, so its
     * identity row outlives the tables.
     */
    @Override
    public final void dropAllTables(sqlite.SqlDatabase db) {
        // Branches match createAllTables one for one; each drops exactly the tables that branch
        // created.
        switch (this.version) {
            case 0:
                sqliteframework.FrameworkDatabase WorkManagerDatabase = (sqliteframework.FrameworkDatabase) db;
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `Dependency`");
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `WorkName`");
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                WorkManagerDatabase.execSQL("DROP TABLE IF EXISTS `Preference`");
                // Selector 0 with any other RoomDatabase throws ClassCastException here, after the
                // tables have already been dropped.
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) ((RoomDatabase) database);
                // The null check guards the loop only. When it passes, the loop bound and the
                // elements come from separate static calls. Each element is cast to
                // DatabaseCallback, so an element of another type throws ClassCastException.
                if (WorkDatabase_Impl.k(workDatabase_Impl) != null) {
                    int n = WorkDatabase_Impl.l(workDatabase_Impl).size();
                    // The callbacks do nothing here; each entry is only null-checked.
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) WorkDatabase_Impl.n(workDatabase_Impl).get(i)).getClass();
                    }
                }
                break;
            case 1:
                ((sqliteframework.FrameworkDatabase) db).execSQL("DROP TABLE IF EXISTS `preferences`");
                // Selector 1 must come with the matching implementation type; otherwise the cast
                // throws after `preferences` is already gone.
                PreferenceDataDatabase_Impl preferenceDataDatabase = (PreferenceDataDatabase_Impl) ((RoomDatabase) database);
                if (PreferenceDataDatabase_Impl.e(preferenceDataDatabase) != null) {
                    int n = PreferenceDataDatabase_Impl.f(preferenceDataDatabase).size();
                    // Same walk as the first branch; when the count is zero the body never runs.
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) PreferenceDataDatabase_Impl.h(preferenceDataDatabase).get(i)).getClass();
                    }
                }
                break;
            case 2:
                ((sqliteframework.FrameworkDatabase) db).execSQL("DROP TABLE IF EXISTS `events`");
                AnalyticsDatabase_Impl analyticsDatabase = (AnalyticsDatabase_Impl) ((RoomDatabase) database);
                // When the null check fails, the method returns right after the drop and no
                // element is touched.
                if (AnalyticsDatabase_Impl.e(analyticsDatabase) != null) {
                    int n = AnalyticsDatabase_Impl.f(analyticsDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) AnalyticsDatabase_Impl.h(analyticsDatabase).get(i)).getClass();
                    }
                }
                break;
            case 3:
                sqliteframework.FrameworkDatabase FrequencyLimitDatabase = (sqliteframework.FrameworkDatabase) db;
                // `constraints` is dropped before the `occurrences` table that references it.
                FrequencyLimitDatabase.execSQL("DROP TABLE IF EXISTS `constraints`");
                FrequencyLimitDatabase.execSQL("DROP TABLE IF EXISTS `occurrences`");
                FrequencyLimitDatabase_Impl frequencyLimitDatabase = (FrequencyLimitDatabase_Impl) ((RoomDatabase) database);
                // Same null-checked walk as the other branches, on the frequency-limit
                // implementation type.
                if (FrequencyLimitDatabase_Impl.e(frequencyLimitDatabase) != null) {
                    int n = FrequencyLimitDatabase_Impl.f(frequencyLimitDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) FrequencyLimitDatabase_Impl.h(frequencyLimitDatabase).get(i)).getClass();
                    }
                }
                break;
            default:
                sqliteframework.FrameworkDatabase AutomationDatabase = (sqliteframework.FrameworkDatabase) db;
                // `schedules` goes before the `triggers` table that references it; either may
                // already be absent.
                AutomationDatabase.execSQL("DROP TABLE IF EXISTS `schedules`");
                AutomationDatabase.execSQL("DROP TABLE IF EXISTS `triggers`");
                AutomationDatabase_Impl automationDatabase = (AutomationDatabase_Impl) ((RoomDatabase) database);
                // The cast to the automation implementation type applies to every selector outside
                // 0 to 3, because this is the default branch.
                if (AutomationDatabase_Impl.e(automationDatabase) != null) {
                    int n = AutomationDatabase_Impl.f(automationDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) AutomationDatabase_Impl.h(automationDatabase).get(i)).getClass();
                    }
                }
                break;
        }
    }

    /**
     * Creates no tables itself. For the selected branch it casts the held database and, when the
     * null check passes, visits each element as DatabaseCallback, so its only effects are those
     * casts and null checks.
     */
    @Override
    public final void onCreate(sqlite.SqlDatabase db) {
        switch (this.version) {
            case 0:
                // Selector and database type must agree here as well; a mismatch throws
                // ClassCastException.
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) ((RoomDatabase) database);
                if (WorkDatabase_Impl.o(workDatabase_Impl) != null) {
                    int n = WorkDatabase_Impl.p(workDatabase_Impl).size();
                    // With an empty list this loop does nothing, and the method returns without
                    // touching the connection.
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) WorkDatabase_Impl.q(workDatabase_Impl).get(i)).getClass();
                    }
                }
                break;
            case 1:
                // Uses a different set of static calls from the ones in dropAllTables for the same
                // type.
                PreferenceDataDatabase_Impl preferenceDataDatabase = (PreferenceDataDatabase_Impl) ((RoomDatabase) database);
                if (PreferenceDataDatabase_Impl.i(preferenceDataDatabase) != null) {
                    int n = PreferenceDataDatabase_Impl.j(preferenceDataDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) PreferenceDataDatabase_Impl.k(preferenceDataDatabase).get(i)).getClass();
                    }
                }
                break;
            case 2:
                // As in the other branches, db itself is never used in onCreate.
                AnalyticsDatabase_Impl analyticsDatabase = (AnalyticsDatabase_Impl) ((RoomDatabase) database);
                if (AnalyticsDatabase_Impl.i(analyticsDatabase) != null) {
                    int n = AnalyticsDatabase_Impl.j(analyticsDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) AnalyticsDatabase_Impl.k(analyticsDatabase).get(i)).getClass();
                    }
                }
                break;
            case 3:
                // A null result from the first call skips the loop entirely.
                FrequencyLimitDatabase_Impl frequencyLimitDatabase = (FrequencyLimitDatabase_Impl) ((RoomDatabase) database);
                if (FrequencyLimitDatabase_Impl.i(frequencyLimitDatabase) != null) {
                    int n = FrequencyLimitDatabase_Impl.j(frequencyLimitDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) FrequencyLimitDatabase_Impl.k(frequencyLimitDatabase).get(i)).getClass();
                    }
                }
                break;
            default:
                // Reached for every selector outside 0 to 3.
                AutomationDatabase_Impl automationDatabase = (AutomationDatabase_Impl) ((RoomDatabase) database);
                if (AutomationDatabase_Impl.i(automationDatabase) != null) {
                    int n = AutomationDatabase_Impl.j(automationDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) AutomationDatabase_Impl.k(automationDatabase).get(i)).getClass();
                    }
                }
                break;
        }
    }

    /**
     * Order within a branch: a static call receives the database and the connection, foreign keys
     * are enabled where the schema declares them, Room's invalidation tracker is set up on that
     * connection, and then DatabaseCallback.onOpen is called once per element.
     */
    @Override
    public final void onOpen(sqlite.SqlDatabase db) {
        switch (this.version) {
            case 0:
                WorkDatabase_Impl workDatabase_Impl = (WorkDatabase_Impl) ((RoomDatabase) database);
                sqliteframework.FrameworkDatabase WorkManagerDatabase = (sqliteframework.FrameworkDatabase) db;
                WorkDatabase_Impl.r(workDatabase_Impl, WorkManagerDatabase);
                // SQLite leaves foreign-key enforcement off by default, and the setting is per
                // connection, so it is set on every open. Without it, deleting a WorkSpec row
                // would not cascade to the Dependency, WorkTag, SystemIdInfo, WorkName and
                // WorkProgress rows.
                WorkManagerDatabase.execSQL("PRAGMA foreign_keys = ON");
                workDatabase_Impl.internalInitInvalidationTracker(WorkManagerDatabase);
                // The callback walk starts only after the tracker is set up. When the null check
                // fails, no callback sees this open.
                if (WorkDatabase_Impl.s(workDatabase_Impl) != null) {
                    int n = WorkDatabase_Impl.t(workDatabase_Impl).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) WorkDatabase_Impl.m(workDatabase_Impl).get(i)).getClass();
                        // Called once per element with the same connection. For n entries the
                        // connection is passed n times; for zero entries it is never passed.
                        DatabaseCallback.onOpen(WorkManagerDatabase);
                    }
                }
                break;
            case 1:
                PreferenceDataDatabase_Impl preferenceDataDatabase = (PreferenceDataDatabase_Impl) ((RoomDatabase) database);
                PreferenceDataDatabase_Impl.l(preferenceDataDatabase, (sqliteframework.FrameworkDatabase) db);
                preferenceDataDatabase.internalInitInvalidationTracker(db);
                if (PreferenceDataDatabase_Impl.m(preferenceDataDatabase) != null) {
                    int n = PreferenceDataDatabase_Impl.n(preferenceDataDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) PreferenceDataDatabase_Impl.g(preferenceDataDatabase).get(i)).getClass();
                        // Same per-element call as in the first branch, with the uncast
                        // connection.
                        DatabaseCallback.onOpen(db);
                    }
                }
                break;
            case 2:
                AnalyticsDatabase_Impl analyticsDatabase = (AnalyticsDatabase_Impl) ((RoomDatabase) database);
                AnalyticsDatabase_Impl.l(analyticsDatabase, (sqliteframework.FrameworkDatabase) db);
                analyticsDatabase.internalInitInvalidationTracker(db);
                if (AnalyticsDatabase_Impl.m(analyticsDatabase) != null) {
                    int n = AnalyticsDatabase_Impl.n(analyticsDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) AnalyticsDatabase_Impl.g(analyticsDatabase).get(i)).getClass();
                        // Runs once per element, after that element's getClass() null check.
                        DatabaseCallback.onOpen(db);
                    }
                }
                break;
            case 3:
                FrequencyLimitDatabase_Impl frequencyLimitDatabase = (FrequencyLimitDatabase_Impl) ((RoomDatabase) database);
                sqliteframework.FrameworkDatabase FrequencyLimitDatabase = (sqliteframework.FrameworkDatabase) db;
                FrequencyLimitDatabase_Impl.l(frequencyLimitDatabase, FrequencyLimitDatabase);
                // Enables enforcement so that deleting a `constraints` row cascades to its
                // `occurrences` rows.
                FrequencyLimitDatabase.execSQL("PRAGMA foreign_keys = ON");
                frequencyLimitDatabase.internalInitInvalidationTracker(FrequencyLimitDatabase);
                if (FrequencyLimitDatabase_Impl.m(frequencyLimitDatabase) != null) {
                    int n = FrequencyLimitDatabase_Impl.n(frequencyLimitDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) FrequencyLimitDatabase_Impl.g(frequencyLimitDatabase).get(i)).getClass();
                        // Receives the connection that already has foreign keys on.
                        DatabaseCallback.onOpen(FrequencyLimitDatabase);
                    }
                }
                break;
            default:
                AutomationDatabase_Impl automationDatabase = (AutomationDatabase_Impl) ((RoomDatabase) database);
                sqliteframework.FrameworkDatabase AutomationDatabase = (sqliteframework.FrameworkDatabase) db;
                AutomationDatabase_Impl.l(automationDatabase, AutomationDatabase);
                // Enables enforcement so that deleting a `schedules` row cascades to its
                // `triggers` rows.
                AutomationDatabase.execSQL("PRAGMA foreign_keys = ON");
                automationDatabase.internalInitInvalidationTracker(AutomationDatabase);
                if (AutomationDatabase_Impl.m(automationDatabase) != null) {
                    int n = AutomationDatabase_Impl.n(automationDatabase).size();
                    for (int i = 0; i < n; i++) {
                        ((DatabaseCallback) AutomationDatabase_Impl.g(automationDatabase).get(i)).getClass();
                        // The per-element call gets the connection that already has foreign keys
                        // on.
                        DatabaseCallback.onOpen(AutomationDatabase);
                    }
                }
                break;
        }
    }

    /**
     * Nothing runs after migrations for any selector.
     */
    @Override
    public final void onPostMigrate(sqlite.SqlDatabase db) {
    }

    /**
     * Every branch makes the identical call with the connection, so the selector has no effect on
     * what happens before a migration.
     */
    @Override
    public final void onPreMigrate(sqlite.SqlDatabase db) {
        switch (this.version) {
            case 0:
                com.bumptech.glide.f_2.h(db);
                break;
            case 1:
                com.bumptech.glide.f_2.h(db);
                break;
            case 2:
                com.bumptech.glide.f_2.h(db);
                break;
            case 3:
                com.bumptech.glide.f_2.h(db);
                break;
            default:
                com.bumptech.glide.f_2.h(db);
                break;
        }
    }

    /**
     * For each table of the selected branch, builds the expected TableInfo from a column map, a
     * foreign-key set and an index set, reads the actual one with TableInfo.read, and compares the
     * two with equals. Tables are checked in creation order, and the first mismatch returns a
     * failed result whose message holds both descriptions. Success is returned only after the
     * branch's last table matches. room_master_table is not checked.
     */
    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(sqlite.SqlDatabase db) {
        // Branches use the same selector split as createAllTables, so each one validates exactly
        // the tables that branch creates.
        switch (this.version) {
            case 0: {
                // Column arguments, read against the CREATE statements: the first int is the
                // position in the primary key (0 when the column is not part of it), then the name
                // and declared type, a null default, and the NOT NULL flag. For Dependency,
                // PRIMARY KEY(work_spec_id, prerequisite_id) gives positions 1 and 2.
                HashMap hashMap = new HashMap(2);
                hashMap.put("work_spec_id", new schema.Column(1, "work_spec_id", "TEXT", null, true, 1));
                // putAndCreateSet adds the last column and returns the set that then serves as the
                // foreign-key set. In every call here its last argument equals the number of
                // foreign keys added afterwards: 2 for Dependency, 0 for WorkSpec.
                HashSet hashSet = helpers.SchemaHelpers.putAndCreateSet(hashMap, "prerequisite_id",
                        new schema.Column(2, "prerequisite_id", "TEXT", null, true, 1), 2);
                // ForeignKey arguments are the referenced table, the on-delete action, the
                // on-update action, the local columns and the referenced columns. Both actions are
                // CASCADE here, as in the CREATE statement.
                hashSet.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                schema.ForeignKey foreignKey = new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id"));
                hashSet.add(foreignKey);
                HashSet hashSet2 = new HashSet(2);
                // Index arguments are name, unique flag, columns and orders. These androidx.work
                // indexes pass null orders, while the other branches pass ASC.
                hashSet2.add(new schema.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id"), null));
                hashSet2.add(new schema.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id"), null));
                schema.TableInfo expectedDependency = new schema.TableInfo("Dependency", hashMap, hashSet, hashSet2);
                // The table is read from the connection now and compared only with this branch's
                // expected shape.
                schema.TableInfo existingDependency = schema.TableInfo.read(db, "Dependency");
                // A mismatch returns at once, so later tables are not read.
                if (!expectedDependency.equals(existingDependency)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("Dependency(androidx.work.impl.model.Dependency).\n Expected:\n", expectedDependency, "\n Found:\n", existingDependency));
                }
                // Capacity 25 equals the column count: 24 puts plus the one added by
                // putAndCreateSet, matching the 25 columns of the CREATE TABLE.
                HashMap hashMap2 = new HashMap(25);
                hashMap2.put("id", new schema.Column(1, "id", "TEXT", null, true, 1));
                hashMap2.put("state", new schema.Column(0, "state", "INTEGER", null, true, 1));
                hashMap2.put("worker_class_name", new schema.Column(0, "worker_class_name", "TEXT", null, true, 1));
                // false here because input_merger_class_name is declared without NOT NULL; true
                // would describe a different table and make equals fail.
                hashMap2.put("input_merger_class_name", new schema.Column(0, "input_merger_class_name", "TEXT", null, false, 1));
                hashMap2.put("input", new schema.Column(0, "input", "BLOB", null, true, 1));
                hashMap2.put("output", new schema.Column(0, "output", "BLOB", null, true, 1));
                hashMap2.put("initial_delay", new schema.Column(0, "initial_delay", "INTEGER", null, true, 1));
                hashMap2.put("interval_duration", new schema.Column(0, "interval_duration", "INTEGER", null, true, 1));
                hashMap2.put("flex_duration", new schema.Column(0, "flex_duration", "INTEGER", null, true, 1));
                hashMap2.put("run_attempt_count", new schema.Column(0, "run_attempt_count", "INTEGER", null, true, 1));
                hashMap2.put("backoff_policy", new schema.Column(0, "backoff_policy", "INTEGER", null, true, 1));
                hashMap2.put("backoff_delay_duration", new schema.Column(0, "backoff_delay_duration", "INTEGER", null, true, 1));
                hashMap2.put("period_start_time", new schema.Column(0, "period_start_time", "INTEGER", null, true, 1));
                hashMap2.put("minimum_retention_duration", new schema.Column(0, "minimum_retention_duration", "INTEGER", null, true, 1));
                hashMap2.put("schedule_requested_at", new schema.Column(0, "schedule_requested_at", "INTEGER", null, true, 1));
                hashMap2.put("run_in_foreground", new schema.Column(0, "run_in_foreground", "INTEGER", null, true, 1));
                hashMap2.put("out_of_quota_policy", new schema.Column(0, "out_of_quota_policy", "INTEGER", null, true, 1));
                hashMap2.put("required_network_type", new schema.Column(0, "required_network_type", "INTEGER", null, false, 1));
                hashMap2.put("requires_charging", new schema.Column(0, "requires_charging", "INTEGER", null, true, 1));
                hashMap2.put("requires_device_idle", new schema.Column(0, "requires_device_idle", "INTEGER", null, true, 1));
                hashMap2.put("requires_battery_not_low", new schema.Column(0, "requires_battery_not_low", "INTEGER", null, true, 1));
                hashMap2.put("requires_storage_not_low", new schema.Column(0, "requires_storage_not_low", "INTEGER", null, true, 1));
                hashMap2.put("trigger_content_update_delay", new schema.Column(0, "trigger_content_update_delay", "INTEGER", null, true, 1));
                hashMap2.put("trigger_max_content_delay", new schema.Column(0, "trigger_max_content_delay", "INTEGER", null, true, 1));
                HashSet hashSet3 = helpers.SchemaHelpers.putAndCreateSet(hashMap2, "content_uri_triggers",
                        new schema.Column(0, "content_uri_triggers", "BLOB", null, false, 1), 0);
                HashSet hashSet4 = new HashSet(2);
                hashSet4.add(new schema.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at"), null));
                hashSet4.add(new schema.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time"), null));
                // WorkSpec declares no foreign keys, so hashSet3 stays empty, as the 0 passed
                // above matches.
                schema.TableInfo expectedWorkSpec = new schema.TableInfo("WorkSpec", hashMap2, hashSet3, hashSet4);
                schema.TableInfo existingWorkSpec = schema.TableInfo.read(db, "WorkSpec");
                if (!expectedWorkSpec.equals(existingWorkSpec)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("WorkSpec(androidx.work.impl.model.WorkSpec).\n Expected:\n", expectedWorkSpec, "\n Found:\n", existingWorkSpec));
                }
                // Composite key (tag, work_spec_id) gives tag position 1 and work_spec_id position
                // 2.
                HashMap hashMap3 = new HashMap(2);
                hashMap3.put("tag", new schema.Column(1, "tag", "TEXT", null, true, 1));
                HashSet hashSet5 = helpers.SchemaHelpers.putAndCreateSet(hashMap3, "work_spec_id",
                        new schema.Column(2, "work_spec_id", "TEXT", null, true, 1), 1);
                hashSet5.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet6 = new HashSet(1);
                hashSet6.add(new schema.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id"), null));
                schema.TableInfo expectedWorkTag = new schema.TableInfo("WorkTag", hashMap3, hashSet5, hashSet6);
                schema.TableInfo existingWorkTag = schema.TableInfo.read(db, "WorkTag");
                if (!expectedWorkTag.equals(existingWorkTag)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("WorkTag(androidx.work.impl.model.WorkTag).\n Expected:\n", expectedWorkTag, "\n Found:\n", existingWorkTag));
                }
                // work_spec_id is the whole primary key of SystemIdInfo, so it has position 1 and
                // system_id has 0.
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("work_spec_id", new schema.Column(1, "work_spec_id", "TEXT", null, true, 1));
                HashSet hashSet7 = helpers.SchemaHelpers.putAndCreateSet(hashMap4, "system_id",
                        new schema.Column(0, "system_id", "INTEGER", null, true, 1), 1);
                hashSet7.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                // An empty index set is expected, because the CREATE statement for SystemIdInfo
                // adds no index.
                schema.TableInfo expectedSystemIdInfo = new schema.TableInfo("SystemIdInfo", hashMap4, hashSet7, new HashSet(0));
                schema.TableInfo existingSystemIdInfo = schema.TableInfo.read(db, "SystemIdInfo");
                if (!expectedSystemIdInfo.equals(existingSystemIdInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n Expected:\n", expectedSystemIdInfo, "\n Found:\n", existingSystemIdInfo));
                }
                // Same layout as WorkTag: a two-column primary key, one foreign key to WorkSpec,
                // and one index on work_spec_id.
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("name", new schema.Column(1, "name", "TEXT", null, true, 1));
                HashSet hashSet8 = helpers.SchemaHelpers.putAndCreateSet(hashMap5, "work_spec_id",
                        new schema.Column(2, "work_spec_id", "TEXT", null, true, 1), 1);
                hashSet8.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                HashSet hashSet9 = new HashSet(1);
                hashSet9.add(new schema.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id"), null));
                schema.TableInfo expectedWorkName = new schema.TableInfo("WorkName", hashMap5, hashSet8, hashSet9);
                schema.TableInfo existingWorkName = schema.TableInfo.read(db, "WorkName");
                if (!expectedWorkName.equals(existingWorkName)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("WorkName(androidx.work.impl.model.WorkName).\n Expected:\n", expectedWorkName, "\n Found:\n", existingWorkName));
                }
                // WorkProgress keys on work_spec_id alone and, like SystemIdInfo, expects no
                // index.
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("work_spec_id", new schema.Column(1, "work_spec_id", "TEXT", null, true, 1));
                HashSet hashSet10 = helpers.SchemaHelpers.putAndCreateSet(hashMap6, "progress",
                        new schema.Column(0, "progress", "BLOB", null, true, 1), 1);
                hashSet10.add(new schema.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
                schema.TableInfo expectedWorkProgress = new schema.TableInfo("WorkProgress", hashMap6, hashSet10, new HashSet(0));
                schema.TableInfo existingWorkProgress = schema.TableInfo.read(db, "WorkProgress");
                if (!expectedWorkProgress.equals(existingWorkProgress)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("WorkProgress(androidx.work.impl.model.WorkProgress).\n Expected:\n", expectedWorkProgress, "\n Found:\n", existingWorkProgress));
                }
                // Preference has no foreign key or index; only key is in the primary key, and
                // long_value is nullable.
                HashMap hashMap7 = new HashMap(2);
                hashMap7.put("key", new schema.Column(1, "key", "TEXT", null, true, 1));
                HashSet hashSet11 = helpers.SchemaHelpers.putAndCreateSet(hashMap7, "long_value",
                        new schema.Column(0, "long_value", "INTEGER", null, false, 1), 0);
                schema.TableInfo expectedPreference = new schema.TableInfo("Preference", hashMap7, hashSet11, new HashSet(0));
                schema.TableInfo existingPreference = schema.TableInfo.read(db, "Preference");
                if (!expectedPreference.equals(existingPreference)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("Preference(androidx.work.impl.model.Preference).\n Expected:\n", expectedPreference, "\n Found:\n", existingPreference));
                }
                // Reached only after all seven androidx.work tables have matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            // A single table, so the result comes straight from one comparison.
            case 1: {
                HashMap hashMap8 = new HashMap(2);
                // `_id` is the sole primary-key column, so it has position 1 and is NOT NULL.
                hashMap8.put("_id", new schema.Column(1, "_id", "TEXT", null, true, 1));
                HashSet hashSet = helpers.SchemaHelpers.putAndCreateSet(hashMap8, "value",
                        new schema.Column(0, "value", "TEXT", null, false, 1), 0);
                schema.TableInfo expectedTableInfo = new schema.TableInfo("preferences", hashMap8, hashSet, new HashSet(0));
                schema.TableInfo existingTableInfo = schema.TableInfo.read(db, "preferences");
                if (expectedTableInfo.equals(existingTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("preferences(com.urbanairship.PreferenceData).\n Expected:\n", expectedTableInfo, "\n Found:\n", existingTableInfo));
            }
            case 2: {
                // Capacity 7 matches the seven columns of `events`: six puts plus eventSize.
                HashMap hashMap9 = new HashMap(7);
                hashMap9.put("id", new schema.Column(1, "id", "INTEGER", null, true, 1));
                // The five TEXT columns carry false because none of them is declared NOT NULL; id
                // and eventSize are the only NOT NULL columns.
                hashMap9.put("type", new schema.Column(0, "type", "TEXT", null, false, 1));
                hashMap9.put("eventId", new schema.Column(0, "eventId", "TEXT", null, false, 1));
                hashMap9.put("time", new schema.Column(0, "time", "TEXT", null, false, 1));
                hashMap9.put("data", new schema.Column(0, "data", "TEXT", null, false, 1));
                hashMap9.put("sessionId", new schema.Column(0, "sessionId", "TEXT", null, false, 1));
                HashSet hashSet = helpers.SchemaHelpers.putAndCreateSet(hashMap9, "eventSize",
                        new schema.Column(0, "eventSize", "INTEGER", null, true, 1), 0);
                HashSet hashSet2 = new HashSet(1);
                // Unique flag true with order ASC, mirroring the CREATE UNIQUE INDEX on eventId.
                schema.Index eventIdIndex = new schema.Index("index_events_eventId", true, Arrays.asList("eventId"), Arrays.asList("ASC"));
                hashSet2.add(eventIdIndex);
                schema.TableInfo expectedTableInfo2 = new schema.TableInfo("events", hashMap9, hashSet, hashSet2);
                schema.TableInfo existingTableInfo2 = schema.TableInfo.read(db, "events");
                if (expectedTableInfo2.equals(existingTableInfo2)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("events(com.urbanairship.analytics.data.EventEntity).\n Expected:\n", expectedTableInfo2, "\n Found:\n", existingTableInfo2));
            }
            // Two tables: `constraints` is checked first, and a mismatch there returns before
            // `occurrences` is read.
            case 3: {
                HashMap hashMap10 = new HashMap(4);
                hashMap10.put("id", new schema.Column(1, "id", "INTEGER", null, true, 1));
                hashMap10.put("constraintId", new schema.Column(0, "constraintId", "TEXT", null, false, 1));
                hashMap10.put("count", new schema.Column(0, "count", "INTEGER", null, true, 1));
                HashSet hashSet = helpers.SchemaHelpers.putAndCreateSet(hashMap10, "range",
                        new schema.Column(0, "range", "INTEGER", null, true, 1), 0);
                HashSet hashSet2 = new HashSet(1);
                // Unique, as in createAllTables; this unique index backs the reference from
                // occurrences.parentConstraintId.
                schema.Index constraintIdIndex = new schema.Index("index_constraints_constraintId", true, Arrays.asList("constraintId"), Arrays.asList("ASC"));
                hashSet2.add(constraintIdIndex);
                schema.TableInfo expectedTableInfo3 = new schema.TableInfo("constraints", hashMap10, hashSet, hashSet2);
                schema.TableInfo existingTableInfo3 = schema.TableInfo.read(db, "constraints");
                if (!expectedTableInfo3.equals(existingTableInfo3)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("constraints(com.urbanairship.automation.limits.storage.ConstraintEntity).\n Expected:\n", expectedTableInfo3, "\n Found:\n", existingTableInfo3));
                }
                // Capacity 3 for id, parentConstraintId and timeStamp.
                HashMap hashMap11 = new HashMap(3);
                hashMap11.put("id", new schema.Column(1, "id", "INTEGER", null, true, 1));
                hashMap11.put("parentConstraintId", new schema.Column(0, "parentConstraintId", "TEXT", null, false, 1));
                HashSet hashSet3 = helpers.SchemaHelpers.putAndCreateSet(hashMap11, "timeStamp",
                        new schema.Column(0, "timeStamp", "INTEGER", null, true, 1), 1);
                // The second argument is the on-delete action and the third the on-update action.
                // The CREATE statement says ON UPDATE NO ACTION ON DELETE CASCADE, which appears
                // here as CASCADE then NO ACTION.
                schema.ForeignKey parentConstraintKey = new schema.ForeignKey("constraints", "CASCADE", "NO ACTION", Arrays.asList("parentConstraintId"), Arrays.asList("constraintId"));
                hashSet3.add(parentConstraintKey);
                HashSet hashSet4 = new HashSet(1);
                // A non-unique index, because many occurrences may share one parent constraint.
                schema.Index parentConstraintIndex = new schema.Index("index_occurrences_parentConstraintId", false, Arrays.asList("parentConstraintId"), Arrays.asList("ASC"));
                hashSet4.add(parentConstraintIndex);
                schema.TableInfo expectedTableInfo4 = new schema.TableInfo("occurrences", hashMap11, hashSet3, hashSet4);
                schema.TableInfo existingTableInfo4 = schema.TableInfo.read(db, "occurrences");
                // Success here means both tables matched, since a `constraints` mismatch already
                // returned above.
                if (expectedTableInfo4.equals(existingTableInfo4)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("occurrences(com.urbanairship.automation.limits.storage.OccurrenceEntity).\n Expected:\n", expectedTableInfo4, "\n Found:\n", existingTableInfo4));
            }
            default: {
                // 24 columns: 23 puts plus the one in putAndCreateSet, matching the CREATE TABLE
                // for `schedules`.
                HashMap hashMap12 = new HashMap(24);
                hashMap12.put("id", new schema.Column(1, "id", "INTEGER", null, true, 1));
                hashMap12.put("scheduleId", new schema.Column(0, "scheduleId", "TEXT", null, false, 1));
                hashMap12.put("group", new schema.Column(0, "group", "TEXT", null, false, 1));
                hashMap12.put("metadata", new schema.Column(0, "metadata", "TEXT", null, false, 1));
                // NOT NULL INTEGER columns carry true; TEXT columns such as group and metadata
                // carry false, because none of them is NOT NULL.
                hashMap12.put("limit", new schema.Column(0, "limit", "INTEGER", null, true, 1));
                hashMap12.put("priority", new schema.Column(0, "priority", "INTEGER", null, true, 1));
                hashMap12.put("scheduleStart", new schema.Column(0, "scheduleStart", "INTEGER", null, true, 1));
                hashMap12.put("scheduleEnd", new schema.Column(0, "scheduleEnd", "INTEGER", null, true, 1));
                hashMap12.put("editGracePeriod", new schema.Column(0, "editGracePeriod", "INTEGER", null, true, 1));
                hashMap12.put("interval", new schema.Column(0, "interval", "INTEGER", null, true, 1));
                hashMap12.put("scheduleType", new schema.Column(0, "scheduleType", "TEXT", null, false, 1));
                hashMap12.put("data", new schema.Column(0, "data", "TEXT", null, false, 1));
                hashMap12.put("count", new schema.Column(0, "count", "INTEGER", null, true, 1));
                hashMap12.put("executionState", new schema.Column(0, "executionState", "INTEGER", null, true, 1));
                hashMap12.put("executionStateChangeDate", new schema.Column(0, "executionStateChangeDate", "INTEGER", null, true, 1));
                hashMap12.put("triggerContext", new schema.Column(0, "triggerContext", "TEXT", null, false, 1));
                hashMap12.put("appState", new schema.Column(0, "appState", "INTEGER", null, true, 1));
                hashMap12.put("screens", new schema.Column(0, "screens", "TEXT", null, false, 1));
                hashMap12.put("seconds", new schema.Column(0, "seconds", "INTEGER", null, true, 1));
                hashMap12.put("regionId", new schema.Column(0, "regionId", "TEXT", null, false, 1));
                hashMap12.put("audience", new schema.Column(0, "audience", "TEXT", null, false, 1));
                hashMap12.put("campaigns", new schema.Column(0, "campaigns", "TEXT", null, false, 1));
                hashMap12.put("reportingContext", new schema.Column(0, "reportingContext", "TEXT", null, false, 1));
                HashSet hashSet5 = helpers.SchemaHelpers.putAndCreateSet(hashMap12, "frequencyConstraintIds",
                        new schema.Column(0, "frequencyConstraintIds", "TEXT", null, false, 1), 0);
                HashSet hashSet6 = new HashSet(1);
                // Unique with ASC order, matching the CREATE UNIQUE INDEX on scheduleId.
                hashSet6.add(new schema.Index("index_schedules_scheduleId", true, Arrays.asList("scheduleId"), Arrays.asList("ASC")));
                schema.TableInfo expectedSchedules = new schema.TableInfo("schedules", hashMap12, hashSet5, hashSet6);
                schema.TableInfo existingSchedules = schema.TableInfo.read(db, "schedules");
                if (!expectedSchedules.equals(existingSchedules)) {
                    return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("schedules(com.urbanairship.automation.storage.ScheduleEntity).\n Expected:\n", expectedSchedules, "\n Found:\n", existingSchedules));
                }
                // Capacity 7 for the seven `triggers` columns; goal and progress are REAL and NOT
                // NULL.
                HashMap hashMap13 = new HashMap(7);
                hashMap13.put("id", new schema.Column(1, "id", "INTEGER", null, true, 1));
                hashMap13.put("triggerType", new schema.Column(0, "triggerType", "INTEGER", null, true, 1));
                hashMap13.put("goal", new schema.Column(0, "goal", "REAL", null, true, 1));
                hashMap13.put("jsonPredicate", new schema.Column(0, "jsonPredicate", "TEXT", null, false, 1));
                hashMap13.put("isCancellation", new schema.Column(0, "isCancellation", "INTEGER", null, true, 1));
                hashMap13.put("progress", new schema.Column(0, "progress", "REAL", null, true, 1));
                HashSet hashSet7 = helpers.SchemaHelpers.putAndCreateSet(hashMap13, "parentScheduleId",
                        new schema.Column(0, "parentScheduleId", "TEXT", null, false, 1), 1);
                // Same argument order as for occurrences: ON DELETE CASCADE first, ON UPDATE NO
                // ACTION second.
                hashSet7.add(new schema.ForeignKey("schedules", "CASCADE", "NO ACTION", Arrays.asList("parentScheduleId"), Arrays.asList("scheduleId")));
                HashSet hashSet8 = new HashSet(1);
                // A non-unique index on parentScheduleId, since one schedule may own many
                // triggers.
                hashSet8.add(new schema.Index("index_triggers_parentScheduleId", false, Arrays.asList("parentScheduleId"), Arrays.asList("ASC")));
                schema.TableInfo expectedTriggers = new schema.TableInfo("triggers", hashMap13, hashSet7, hashSet8);
                schema.TableInfo existingTriggers = schema.TableInfo.read(db, "triggers");
                // Success here means both `schedules` and `triggers` matched, since a `schedules`
                // mismatch returned above.
                if (expectedTriggers.equals(existingTriggers)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, helpers.SchemaHelpers.concat("triggers(com.urbanairship.automation.storage.TriggerEntity).\n Expected:\n", expectedTriggers, "\n Found:\n", existingTriggers));
            }
        }
    }
}
