/*
 * Gives Room the database behind AppDatabase: createOpenHelper builds an open helper whose
 * delegate creates, drops and checks the single shorts_usage table at schema version 2 and passes
 * each lifecycle step on to the registered callbacks. The invalidation tracker watches that table
 * so observers hear of writes, clearAllTables empties it, and getUsageDao hands every caller one
 * shared ShortVideoCountDao_Impl made on first use.
 */
package com.beltavex.antiscroll.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.obvovan.dao.ShortVideoCountDao_Impl;
import app.obvovan.dao.UsageDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, written as Room 2.6.1's generator writes it: the schema of
 * version 2 and one ShortVideoCountDao_Impl as the usage DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile UsageDao _usageDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The version given here is compared with the file's stored version; on a difference
        // RoomOpenHelper runs the configured migrations, or drops and recreates the tables when
        // destructive fallback is allowed, and then checks the result with onValidateSchema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // date is the primary key, so the table holds at most one row per date string;
                // every usage column is a NOT NULL integer, so a row always carries all five
                // totals.
                db.execSQL("CREATE TABLE IF NOT EXISTS `shorts_usage` (`date` TEXT NOT NULL, `tiktokUsageInMs` INTEGER NOT NULL, `instagramUageInMs` INTEGER NOT NULL, `facebookUageInMs` INTEGER NOT NULL, `youtubeUsageInMs` INTEGER NOT NULL, `snapchatUsageInMs` INTEGER NOT NULL, PRIMARY KEY(`date`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps room_master_table to one row, so recreating the tables
                // overwrites the stored identity hash instead of failing; RoomOpenHelper compares
                // it with the hash passed below on each open.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'cb63622ba587fa69f40c9b54befa3d69')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only the app table is dropped; room_master_table survives, which createAllTables
                // tolerates through IF NOT EXISTS and INSERT OR REPLACE. Callbacks hear of the
                // destructive migration after the drop.
                db.execSQL("DROP TABLE IF EXISTS `shorts_usage`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker is initialised and the callbacks run, so
                // both see the open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Removes any full-text sync triggers before migrations change the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Each Column gives name, type, NOT NULL, and position in the primary key: 1 for
                // date, 0 for the others, which are not part of the key.
                final HashMap<String, TableInfo.Column> _columnsShortsUsage = new HashMap<String, TableInfo.Column>(6);
                _columnsShortsUsage.put("date", new TableInfo.Column("date", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortsUsage.put("tiktokUsageInMs", new TableInfo.Column("tiktokUsageInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortsUsage.put("instagramUageInMs", new TableInfo.Column("instagramUageInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortsUsage.put("facebookUageInMs", new TableInfo.Column("facebookUageInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortsUsage.put("youtubeUsageInMs", new TableInfo.Column("youtubeUsageInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsShortsUsage.put("snapchatUsageInMs", new TableInfo.Column("snapchatUsageInMs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysShortsUsage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesShortsUsage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoShortsUsage = new TableInfo("shorts_usage", _columnsShortsUsage, _foreignKeysShortsUsage, _indicesShortsUsage);
                // TableInfo.read takes columns, foreign keys and indices from the live table and
                // equals compares all of them, so an extra index or a column of another type or
                // nullability fails validation and the open stops with the Expected and Found
                // text.
                final TableInfo _existingShortsUsage = TableInfo.read(db, "shorts_usage");
                if (!_infoShortsUsage.equals(_existingShortsUsage)) {
                    return new RoomOpenHelper.ValidationResult(false, "shorts_usage(model.DailyUsage).\n"
                            + " Expected:\n" + _infoShortsUsage + "\n"
                            + " Found:\n" + _existingShortsUsage);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "cb63622ba587fa69f40c9b54befa3d69", "44fd0f66f3682f153da8194ab39018c1");
        // The helper comes from the configuration's factory; a null name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only shorts_usage is tracked, with no views or shadow tables to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "shorts_usage");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `shorts_usage`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction: the checkpoint writes the WAL back into the main file and
            // VACUUM then shrinks it, but only when no outer transaction is still open, since
            // SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // When the database is set up, Room checks that each converter class listed for the DAO
        // was supplied to the builder.
        _typeConvertersMap.put(UsageDao.class, ShortVideoCountDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so this set and the list below stay empty.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public UsageDao getUsageDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside synchronized stops two racing first calls from each making a DAO.
        if (_usageDao != null) {
            return _usageDao;
        } else {
            synchronized (this) {
                if (_usageDao == null) {
                    _usageDao = new ShortVideoCountDao_Impl(this);
                }
                return _usageDao;
            }
        }
    }
}
