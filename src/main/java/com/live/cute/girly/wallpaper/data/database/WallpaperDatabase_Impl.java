/*
 * Supplies the concrete Room plumbing behind WallpaperDatabase. It builds the SQLite open helper,
 * whose delegate creates, validates and drops the FavoriteWallpaper table, and registers that
 * table with the invalidation tracker. It can also wipe the table on request. RoomOpenHelper
 * drives the delegate: createAllTables runs for a new file; onPreMigrate, the migrations and
 * onPostMigrate run for an upgrade; onValidateSchema checks the table on disk; onOpen runs once
 * the database is usable.
 */
package com.live.cute.girly.wallpaper.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.wallpaper.dao.FavoriteDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WallpaperDatabase_Impl extends WallpaperDatabase {
  /**
   * Volatile so a value written by one thread is visible to other threads reading the field.
   */
  public volatile FavoriteDao favoriteDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 passed here must match the version in @Database. The first trailing string must equal
    // the identity hash that createAllTables writes into room_master_table, or the open is
    // rejected.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite key makes the same uniqid with a different type or materialType a separate
        // row. The backquotes matter for index and desc, which are SQLite keywords.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteWallpaper` (`uniqid` TEXT NOT NULL, `type` INTEGER NOT NULL, `materialType` INTEGER NOT NULL, `name` TEXT, `small_image` TEXT, `big_image` TEXT, `data_url` TEXT, `index` INTEGER NOT NULL, `timeMils` INTEGER NOT NULL, `is_hot` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL, `is_new` INTEGER NOT NULL, `is_hd` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `desc` TEXT, PRIMARY KEY(`uniqid`, `type`, `materialType`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under id 42, even if this runs again, so later
        // opens can compare the stored hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e2f482c9403481855b66b02e37fc5292')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs during a destructive migration. It drops only FavoriteWallpaper and then tells each
        // registered callback, in registration order.
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteWallpaper`");
        // Callbacks are optional, so the list is checked for null before the indexed loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker is set up before user callbacks run,
        // so those callbacks see a fully ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs. Nothing in this schema declares an
        // FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 15 matches the 15 columns. Each Column takes a name, a type, a not-null flag, a
        // primary-key position and a default. The three key columns have positions 1 to 3, and
        // every other column has 0.
        final HashMap<String, TableInfo.Column> _columnsFavoriteWallpaper = new HashMap<String, TableInfo.Column>(15);
        _columnsFavoriteWallpaper.put("uniqid", new TableInfo.Column("uniqid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("materialType", new TableInfo.Column("materialType", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        // The TEXT columns name, small_image, big_image, data_url and desc are nullable. That
        // matches the CREATE statement, which gives them no NOT NULL.
        _columnsFavoriteWallpaper.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("small_image", new TableInfo.Column("small_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("big_image", new TableInfo.Column("big_image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("data_url", new TableInfo.Column("data_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Example: index is not-null with key position 0, just as declared in the CREATE
        // statement.
        _columnsFavoriteWallpaper.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("timeMils", new TableInfo.Column("timeMils", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_hot", new TableInfo.Column("is_hot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_lock", new TableInfo.Column("is_lock", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("is_hd", new TableInfo.Column("is_hd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteWallpaper.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteWallpaper = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteWallpaper = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteWallpaper = new TableInfo("FavoriteWallpaper", _columnsFavoriteWallpaper, _foreignKeysFavoriteWallpaper, _indicesFavoriteWallpaper);
        // Reads the table as it exists on disk. A mismatch in any column's type, nullability or
        // key position returns false along with both descriptions, and the open then fails.
        final TableInfo _existingFavoriteWallpaper = TableInfo.read(_db, "FavoriteWallpaper");
        if (!_infoFavoriteWallpaper.equals(_existingFavoriteWallpaper)) {
          return new RoomOpenHelper.ValidationResult(false, "FavoriteWallpaper(com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper).\n"
                  + " Expected:\n" + _infoFavoriteWallpaper + "\n"
                  + " Found:\n" + _existingFavoriteWallpaper);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e2f482c9403481855b66b02e37fc5292", "e8dc4f0d113ea737929ddb3b226c0346");
    // Combines the context and file name from the configuration with the callback above. The
    // configured factory then builds the helper from this.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so FavoriteWallpaper is the only table that
    // observers can be notified about.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoriteWallpaper");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete happens inside a transaction so it commits as one step.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FavoriteWallpaper`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even if the delete throws. It then checkpoints the
      // write-ahead log, and runs VACUUM only when no outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers FavoriteDao with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(FavoriteDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs are required; the only upgrade is the hand-written migration in
    // WallpaperDatabase.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }
}
