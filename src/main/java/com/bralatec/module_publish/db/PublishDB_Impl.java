/*
 * Implements the Room database for publish drafts: three tables, PublishBean, PublishAddon and
 * PublishUser, their DAOs and a whole-database wipe. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates the tables in a fresh file and drops them on a destructive migration. The
 * delegate also checks an existing schema column by column against what the entities expect. Its
 * onOpen stores the opened database and starts the invalidation tracker, which watches the three
 * tables named in createInvalidationTracker. DAOs are created lazily, one per database instance,
 * and use this object for their transactions and queries.
 */
package com.bralatec.module_publish.db;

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
public final class PublishDB_Impl extends PublishDB {
  // Each DAO field starts null and is set once by its getter below. volatile lets the getter's
  // unlocked first read see a DAO fully built by another thread.
  private volatile PublishAddonDao _publishAddonDao;

  private volatile PublishBeanDao _publishBeanDao;

  private volatile PublishUserDao _publishUserDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version handed to RoomOpenHelper. The two strings after the delegate are
    // the identity hash it writes and checks, and a legacy hash it also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite never reuses the id of a deleted draft. The other two
        // tables refer to a draft only through a plain publishBeanId column with no foreign key.
        // Deleting a PublishBean therefore leaves its PublishAddon and PublishUser rows in place
        // until they are deleted by publishBeanId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublishBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT, `summary` TEXT, `open` TEXT, `locationStr` TEXT, `topicList_str` TEXT, `imageEnabled` INTEGER NOT NULL, `videoEnabled` INTEGER NOT NULL, `enabled` INTEGER NOT NULL, `corverPath` TEXT, `userId` INTEGER, `status` INTEGER NOT NULL, `insert_time` INTEGER NOT NULL, `linesListStr` TEXT, `imageBgm` TEXT, `imageSubtitleAudio` TEXT)");
        // index and order are SQL keywords, so the backquotes around them are required here and in
        // any hand-written SQL against this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublishAddon` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `publishBeanId` INTEGER NOT NULL, `index` INTEGER NOT NULL, `order` TEXT, `imageId` INTEGER, `name` TEXT, `path` TEXT, `type` TEXT, `size` INTEGER, `date` INTEGER, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `duration` INTEGER, `directSelectReturn` INTEGER NOT NULL, `sourceList` TEXT, `coverPath` TEXT, `isJoinedVideo` INTEGER NOT NULL, `corverServer` TEXT, `videoServerId` TEXT, `isCopyed` INTEGER NOT NULL, `courseName` TEXT, `courseId` TEXT)");
        // The primary key is the pair (userId, publishBeanId): one user may appear in many drafts,
        // but only once per draft.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PublishUser` (`userId` INTEGER NOT NULL, `publishBeanId` INTEGER NOT NULL, `id` TEXT, `name` TEXT, `sex` TEXT, `avatar` TEXT, PRIMARY KEY(`userId`, `publishBeanId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this single row on later opens and compares its hash with the one given to
        // RoomOpenHelper to decide whether the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3ab56111d63de65ef1488dbdf1c8e0fd')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays, and createAllTables' INSERT
        // OR REPLACE rewrites its row when the tables are recreated.
        _db.execSQL("DROP TABLE IF EXISTS `PublishBean`");
        _db.execSQL("DROP TABLE IF EXISTS `PublishAddon`");
        _db.execSQL("DROP TABLE IF EXISTS `PublishUser`");
        // mCallbacks may be null when the builder registered none; each registered callback hears
        // of the destructive migration after the tables are gone.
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
        // The order matters: the tracker and the registered callbacks both run with mDatabase
        // already pointing at this connection.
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
        // Clears Room's FTS sync triggers before migrations run; no FTS table is declared here, as
        // the empty shadow-table map in createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the file, stopping at the first table that differs. A failed result carries the
      // entity name and the expected and found layouts, and Room fails the open with that message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity equals the column count (16). Each Column gives the name, type affinity,
        // not-null flag, position in the primary key (0 when outside it), default value and
        // origin. Changing an entity field means changing both the CREATE statement and this
        // entry, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsPublishBean = new HashMap<String, TableInfo.Column>(16);
        _columnsPublishBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("summary", new TableInfo.Column("summary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("open", new TableInfo.Column("open", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("locationStr", new TableInfo.Column("locationStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("topicList_str", new TableInfo.Column("topicList_str", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("imageEnabled", new TableInfo.Column("imageEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("videoEnabled", new TableInfo.Column("videoEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("corverPath", new TableInfo.Column("corverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("userId", new TableInfo.Column("userId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("insert_time", new TableInfo.Column("insert_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("linesListStr", new TableInfo.Column("linesListStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("imageBgm", new TableInfo.Column("imageBgm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishBean.put("imageSubtitleAudio", new TableInfo.Column("imageSubtitleAudio", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishBean = new TableInfo("PublishBean", _columnsPublishBean, _foreignKeysPublishBean, _indicesPublishBean);
        // Reads the table's current columns, foreign keys and indices from SQLite, so the
        // comparison is against the file on the device, not against the CREATE string.
        final TableInfo _existingPublishBean = TableInfo.read(_db, "PublishBean");
        // Example: a device file whose PublishBean lacks imageSubtitleAudio yields 15 columns,
        // equals returns false, and the message lists both column sets.
        if (! _infoPublishBean.equals(_existingPublishBean)) {
          return new RoomOpenHelper.ValidationResult(false, "PublishBean(com.bralatec.module_publish.bean.PublishBean).\n"
                  + " Expected:\n" + _infoPublishBean + "\n"
                  + " Found:\n" + _existingPublishBean);
        }
        // Same check for PublishAddon: 22 columns, with only id in the primary key at position 1.
        final HashMap<String, TableInfo.Column> _columnsPublishAddon = new HashMap<String, TableInfo.Column>(22);
        _columnsPublishAddon.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("publishBeanId", new TableInfo.Column("publishBeanId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("order", new TableInfo.Column("order", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("imageId", new TableInfo.Column("imageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("width", new TableInfo.Column("width", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("height", new TableInfo.Column("height", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("directSelectReturn", new TableInfo.Column("directSelectReturn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("sourceList", new TableInfo.Column("sourceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("coverPath", new TableInfo.Column("coverPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("isJoinedVideo", new TableInfo.Column("isJoinedVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("corverServer", new TableInfo.Column("corverServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("videoServerId", new TableInfo.Column("videoServerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("isCopyed", new TableInfo.Column("isCopyed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishAddon.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishAddon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishAddon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishAddon = new TableInfo("PublishAddon", _columnsPublishAddon, _foreignKeysPublishAddon, _indicesPublishAddon);
        final TableInfo _existingPublishAddon = TableInfo.read(_db, "PublishAddon");
        if (! _infoPublishAddon.equals(_existingPublishAddon)) {
          return new RoomOpenHelper.ValidationResult(false, "PublishAddon(com.bralatec.module_publish.bean.PublishAddon).\n"
                  + " Expected:\n" + _infoPublishAddon + "\n"
                  + " Found:\n" + _existingPublishAddon);
        }
        final HashMap<String, TableInfo.Column> _columnsPublishUser = new HashMap<String, TableInfo.Column>(6);
        // Key positions 1 and 2 match the column order in PRIMARY KEY(`userId`, `publishBeanId`)
        // above.
        _columnsPublishUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishUser.put("publishBeanId", new TableInfo.Column("publishBeanId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishUser.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishUser.put("sex", new TableInfo.Column("sex", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPublishUser.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPublishUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPublishUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPublishUser = new TableInfo("PublishUser", _columnsPublishUser, _foreignKeysPublishUser, _indicesPublishUser);
        final TableInfo _existingPublishUser = TableInfo.read(_db, "PublishUser");
        if (! _infoPublishUser.equals(_existingPublishUser)) {
          return new RoomOpenHelper.ValidationResult(false, "PublishUser(com.bralatec.module_publish.bean.PublishUser).\n"
                  + " Expected:\n" + _infoPublishUser + "\n"
                  + " Found:\n" + _existingPublishUser);
        }
        // Reached only when all three tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3ab56111d63de65ef1488dbdf1c8e0fd", "057ce4be68176196a586c9004788afd2");
    // The helper opens the file named in the builder's configuration, with the RoomOpenHelper
    // above as its callback for create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the builder, not this class, picks the SQLite
    // implementation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no database views, so both maps are empty and the tracker
    // observes exactly the three entity tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PublishBean","PublishAddon","PublishUser");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, so callers must wipe from a background thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs run in one transaction: either every table is emptied or, if one fails,
      // none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PublishBean`");
      _db.execSQL("DELETE FROM `PublishAddon`");
      _db.execSQL("DELETE FROM `PublishUser`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even when a DELETE throws, so a failed wipe is rolled back and the
      // steps below still run.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. If clearAllTables was called within an outer
      // transaction, endTransaction above leaves it open and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keys are the DAO interfaces and values the converter classes each implementation asks for;
    // PublishUserDao_Impl needs none and returns an empty list.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PublishAddonDao.class, PublishAddonDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublishBeanDao.class, PublishBeanDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PublishUserDao.class, PublishUserDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so no specs are required and getAutoMigrations below
    // returns an empty list.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked creation: the unlocked read serves every call after the first. The second null
  // check inside the lock stops two threads racing on the first call from building two instances.
  // All three getters lock on this database object.
  @Override
  public PublishAddonDao getPublishAddonDao() {
    if (_publishAddonDao != null) {
      return _publishAddonDao;
    } else {
      synchronized(this) {
        if(_publishAddonDao == null) {
          _publishAddonDao = new PublishAddonDao_Impl(this);
        }
        return _publishAddonDao;
      }
    }
  }

  // Same lazy pattern, giving one PublishBeanDao_Impl per database.
  @Override
  public PublishBeanDao getPublishBeanDao() {
    if (_publishBeanDao != null) {
      return _publishBeanDao;
    } else {
      synchronized(this) {
        if(_publishBeanDao == null) {
          _publishBeanDao = new PublishBeanDao_Impl(this);
        }
        return _publishBeanDao;
      }
    }
  }

  // Same lazy pattern; the DAO is handed this database for all of its statements.
  @Override
  public PublishUserDao getPublishUserDao() {
    if (_publishUserDao != null) {
      return _publishUserDao;
    } else {
      synchronized(this) {
        if(_publishUserDao == null) {
          _publishUserDao = new PublishUserDao_Impl(this);
        }
        return _publishUserDao;
      }
    }
  }
}
