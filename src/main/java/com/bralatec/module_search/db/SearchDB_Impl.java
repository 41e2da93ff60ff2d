/*
 * Room's concrete SearchDB, which builds the SQLite open helper, the invalidation tracker and the
 * single DAO. createOpenHelper wraps a RoomOpenHelper delegate that creates the
 * KeywordSearchHistory table on first open, drops it on destructive migration and checks the
 * stored schema against the expected columns on open. The delegate also forwards lifecycle events
 * to registered callbacks. getKeywordSearchHistoryDao creates its DAO lazily and returns that same
 * instance afterwards, and clearAllTables empties the table off the main thread.
 */
package com.bralatec.module_search.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDB_Impl extends SearchDB {
  // volatile, so the double-checked creation in getKeywordSearchHistoryDao publishes a fully built
  // DAO to other threads.
  private volatile KeywordSearchHistoryDao _keywordSearchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version, the same as in SearchDB's @Database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is INTEGER PRIMARY KEY AUTOINCREMENT, so removed ids are not reused; keyword has no
        // NOT NULL, matching the nullable String field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `KeywordSearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `keyword` TEXT, `userId` INTEGER NOT NULL, `insertTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity hash; on later opens RoomOpenHelper compares the stored
        // value with the hash it was given to detect a changed schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8faf815898601efb45306e126aa26726')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used on destructive migration; callbacks are told of it after the table is gone.
        _db.execSQL("DROP TABLE IF EXISTS `KeywordSearchHistory`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the opened database in the RoomDatabase field before the invalidation tracker and
        // callbacks receive it.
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
        // Drops Room's FTS sync triggers before a migration; this schema declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsKeywordSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, NOT NULL, position in the primary key (1 for id, 0 for columns
        // outside the key), default value and origin.
        _columnsKeywordSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordSearchHistory.put("keyword", new TableInfo.Column("keyword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordSearchHistory.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKeywordSearchHistory.put("insertTime", new TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKeywordSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKeywordSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKeywordSearchHistory = new TableInfo("KeywordSearchHistory", _columnsKeywordSearchHistory, _foreignKeysKeywordSearchHistory, _indicesKeywordSearchHistory);
        // Reads the columns, foreign keys and indices actually on disk for comparison.
        final TableInfo _existingKeywordSearchHistory = TableInfo.read(_db, "KeywordSearchHistory");
        // Any difference in columns, keys or indices fails validation with both descriptions in
        // the message, and Room then refuses to open the database.
        if (! _infoKeywordSearchHistory.equals(_existingKeywordSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "KeywordSearchHistory(com.bralatec.module_search.db.KeywordSearchHistory).\n"
                  + " Expected:\n" + _infoKeywordSearchHistory + "\n"
                  + " Found:\n" + _existingKeywordSearchHistory);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8faf815898601efb45306e126aa26726", "3d9d42af79620a7654fe47feba848c9d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches only KeywordSearchHistory; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "KeywordSearchHistory");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, because the delete and VACUUM that follow block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `KeywordSearchHistory`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, so the WAL content is written into the main file before
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(KeywordSearchHistoryDao.class, KeywordSearchHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so this list is empty.
    return Arrays.asList();
  }

  @Override
  public KeywordSearchHistoryDao getKeywordSearchHistoryDao() {
    // Fast path without locking once the DAO exists; the second null check inside the lock stops
    // two threads from each creating one.
    if (_keywordSearchHistoryDao != null) {
      return _keywordSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_keywordSearchHistoryDao == null) {
          _keywordSearchHistoryDao = new KeywordSearchHistoryDao_Impl(this);
        }
        return _keywordSearchHistoryDao;
      }
    }
  }
}
