/*
 * Stores and loads PublishAddon rows in SQLite through the shared RoomDatabase. The constructor
 * builds one insert adapter, one update adapter and two delete statements, and every method reuses
 * them. Each write opens a transaction, binds the addon's fields or the key, runs the statement,
 * marks the transaction successful and ends it. Each read binds its key into a pooled query, maps
 * cursor columns by name onto new PublishAddon objects, and then closes the cursor and releases
 * the query. Fields are written to numbered placeholders and read back by column name, so the
 * column list, the bind order and the reads must stay in step.
 */
package com.bralatec.module_publish.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralatec.module_publish.bean.PublishAddon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishAddonDao_Impl implements PublishAddonDao {
  // Shared by every method: writes begin and end transactions on it, and reads run their queries
  // through it.
  private final RoomDatabase __db;

  // Built once with the INSERT OR REPLACE statement; insert binds each addon into it per call.
  private final EntityInsertionAdapter<PublishAddon> __insertionAdapterOfPublishAddon;

  // Built once with the UPDATE statement, whose WHERE clause takes the addon's own id.
  private final EntityDeletionOrUpdateAdapter<PublishAddon> __updateAdapterOfPublishAddon;

  // Reusable compiled statement: each acquire must be paired with a release, as delete does in its
  // finally block.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Works like the delete-by-id statement, but its one parameter is matched against publishBeanId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByPublishBeanId;

  public PublishAddonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublishAddon = new EntityInsertionAdapter<PublishAddon>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a fresh object with id 0 does not store 0 as
        // its key. OR REPLACE means a row that conflicts on a unique key, such as the same nonzero
        // id, is removed and this row is written in its place.
        return "INSERT OR REPLACE INTO `PublishAddon` (`id`,`publishBeanId`,`index`,`order`,`imageId`,`name`,`path`,`type`,`size`,`date`,`width`,`height`,`duration`,`directSelectReturn`,`sourceList`,`coverPath`,`isJoinedVideo`,`corverServer`,`videoServerId`,`isCopyed`,`courseName`,`courseId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishAddon value) {
        // Placeholders are 1-based and must follow the column order above: id is 1, publishBeanId
        // is 2, and so on up to courseId at 22.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.publishBeanId);
        stmt.bindLong(3, value.index);
        // Boxed or reference fields bind SQL NULL when the Java value is null. For example, an
        // order of null stores NULL, and reading it back gives null, not an empty string.
        if (value.order == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order);
        }
        if (value.imageId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.imageId);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.path);
        }
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
        if (value.size == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.size);
        }
        if (value.date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.date);
        }
        // width and height are primitives and are always bound, so an unset size is stored as 0,
        // not NULL.
        stmt.bindLong(11, value.width);
        stmt.bindLong(12, value.height);
        if (value.duration == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.duration);
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers below map any
        // nonzero value back to true.
        _tmp = value.directSelectReturn ? 1 : 0;
        stmt.bindLong(14, _tmp);
        // The Java field sourceListStr is stored in the column named sourceList, not in a column
        // named after the field.
        if (value.sourceListStr == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.sourceListStr);
        }
        if (value.coverPath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.coverPath);
        }
        final int _tmp_1;
        _tmp_1 = value.isJoinedVideo ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.corverServer == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.corverServer);
        }
        if (value.videoServerId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.videoServerId);
        }
        final int _tmp_2;
        _tmp_2 = value.isCopyed ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.courseName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.courseName);
        }
        if (value.courseId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.courseId);
        }
      }
    };
    this.__updateAdapterOfPublishAddon = new EntityDeletionOrUpdateAdapter<PublishAddon>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, the id included, and the row is picked by its current id. OR
        // ABORT makes a constraint violation fail this statement.
        return "UPDATE OR ABORT `PublishAddon` SET `id` = ?,`publishBeanId` = ?,`index` = ?,`order` = ?,`imageId` = ?,`name` = ?,`path` = ?,`type` = ?,`size` = ?,`date` = ?,`width` = ?,`height` = ?,`duration` = ?,`directSelectReturn` = ?,`sourceList` = ?,`coverPath` = ?,`isJoinedVideo` = ?,`corverServer` = ?,`videoServerId` = ?,`isCopyed` = ?,`courseName` = ?,`courseId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishAddon value) {
        // Parameters 1 to 22 are bound exactly as in the insert adapter, so a change to one binder
        // must be made in the other too.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.publishBeanId);
        stmt.bindLong(3, value.index);
        if (value.order == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.order);
        }
        if (value.imageId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.imageId);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.path == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.path);
        }
        if (value.type == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.type);
        }
        if (value.size == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.size);
        }
        if (value.date == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.date);
        }
        stmt.bindLong(11, value.width);
        stmt.bindLong(12, value.height);
        if (value.duration == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.duration);
        }
        final int _tmp;
        _tmp = value.directSelectReturn ? 1 : 0;
        stmt.bindLong(14, _tmp);
        if (value.sourceListStr == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.sourceListStr);
        }
        if (value.coverPath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.coverPath);
        }
        final int _tmp_1;
        _tmp_1 = value.isJoinedVideo ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        if (value.corverServer == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.corverServer);
        }
        if (value.videoServerId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.videoServerId);
        }
        final int _tmp_2;
        _tmp_2 = value.isCopyed ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        if (value.courseName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.courseName);
        }
        if (value.courseId == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.courseId);
        }
        // Parameter 23 feeds WHERE `id` = ?. For id 5, the row with id 5 is overwritten. If no row
        // has id 5, nothing changes.
        stmt.bindLong(23, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublishAddon where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPublishBeanId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublishAddon where publishBeanId =?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PublishAddon addon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite reports for the inserted row. For an addon with id 0, this is
      // the id the database picked, and callers need it as the real key.
      final long _result = __insertionAdapterOfPublishAddon.insertAndReturnId(addon);
      // Without this call, endTransaction in the finally block rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final PublishAddon addon) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed, so the result is 0 when no stored row has
      // addon.id.
      _total +=__updateAdapterOfPublishAddon.handle(addon);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared pool and bound before the transaction begins.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // If no row matches the id, nothing is deleted and no error is raised.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction inside finally, so the statement goes back to the pool even
      // when the delete throws.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteByPublishBeanId(final long publishBeanId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPublishBeanId.acquire();
    int _argIndex = 1;
    // Removes every addon row that carries this publishBeanId, whether there are zero rows or
    // many.
    _stmt.bindLong(_argIndex, publishBeanId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByPublishBeanId.release(_stmt);
    }
  }

  @Override
  public PublishAddon getPublishAddon(final long id) {
    final String _sql = "SELECT * FROM PublishAddon where id=?";
    // A pooled query with one argument slot; it must be released, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before any row is read. A column missing from
      // SELECT * makes this throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPublishBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishBeanId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDirectSelectReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "directSelectReturn");
      final int _cursorIndexOfSourceListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceList");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfIsJoinedVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinedVideo");
      final int _cursorIndexOfCorverServer = CursorUtil.getColumnIndexOrThrow(_cursor, "corverServer");
      final int _cursorIndexOfVideoServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoServerId");
      final int _cursorIndexOfIsCopyed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCopyed");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      final PublishAddon _result;
      // Only the first matching row is mapped; with no match the method returns null instead of an
      // empty object.
      if(_cursor.moveToFirst()) {
        _result = new PublishAddon();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.publishBeanId = _cursor.getLong(_cursorIndexOfPublishBeanId);
        _result.index = _cursor.getInt(_cursorIndexOfIndex);
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _result.order = null;
        } else {
          _result.order = _cursor.getString(_cursorIndexOfOrder);
        }
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _result.imageId = null;
        } else {
          // imageId is read as an int, while size, date and duration below are read as longs, to
          // match the boxed types being set.
          _result.imageId = _cursor.getInt(_cursorIndexOfImageId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _result.path = null;
        } else {
          _result.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _result.size = null;
        } else {
          _result.size = _cursor.getLong(_cursorIndexOfSize);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _result.date = null;
        } else {
          _result.date = _cursor.getLong(_cursorIndexOfDate);
        }
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _result.duration = null;
        } else {
          _result.duration = _cursor.getLong(_cursorIndexOfDuration);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectSelectReturn);
        // Any nonzero stored value becomes true, and only 0 becomes false.
        _result.directSelectReturn = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfSourceListStr)) {
          _result.sourceListStr = null;
        } else {
          _result.sourceListStr = _cursor.getString(_cursorIndexOfSourceListStr);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _result.coverPath = null;
        } else {
          _result.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsJoinedVideo);
        _result.isJoinedVideo = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCorverServer)) {
          _result.corverServer = null;
        } else {
          _result.corverServer = _cursor.getString(_cursorIndexOfCorverServer);
        }
        if (_cursor.isNull(_cursorIndexOfVideoServerId)) {
          _result.videoServerId = null;
        } else {
          _result.videoServerId = _cursor.getString(_cursorIndexOfVideoServerId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCopyed);
        _result.isCopyed = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _result.courseName = null;
        } else {
          _result.courseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _result.courseId = null;
        } else {
          _result.courseId = _cursor.getString(_cursorIndexOfCourseId);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even if mapping
      // a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PublishAddon> getPublishAddonByPublishBeanId(final long publishBeanId) {
    final String _sql = "SELECT * FROM PublishAddon where publishBeanId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, publishBeanId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPublishBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishBeanId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfDirectSelectReturn = CursorUtil.getColumnIndexOrThrow(_cursor, "directSelectReturn");
      final int _cursorIndexOfSourceListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceList");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfIsJoinedVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isJoinedVideo");
      final int _cursorIndexOfCorverServer = CursorUtil.getColumnIndexOrThrow(_cursor, "corverServer");
      final int _cursorIndexOfVideoServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoServerId");
      final int _cursorIndexOfIsCopyed = CursorUtil.getColumnIndexOrThrow(_cursor, "isCopyed");
      final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
      final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
      // The list is pre-sized to the row count. With no matching addons it comes back empty, never
      // null.
      final List<PublishAddon> _result = new ArrayList<PublishAddon>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in turn and each
      // one becomes a new PublishAddon.
      while(_cursor.moveToNext()) {
        final PublishAddon _item;
        _item = new PublishAddon();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.publishBeanId = _cursor.getLong(_cursorIndexOfPublishBeanId);
        _item.index = _cursor.getInt(_cursorIndexOfIndex);
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _item.order = null;
        } else {
          _item.order = _cursor.getString(_cursorIndexOfOrder);
        }
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _item.imageId = null;
        } else {
          _item.imageId = _cursor.getInt(_cursorIndexOfImageId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _item.path = null;
        } else {
          _item.path = _cursor.getString(_cursorIndexOfPath);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _item.size = null;
        } else {
          _item.size = _cursor.getLong(_cursorIndexOfSize);
        }
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getLong(_cursorIndexOfDuration);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDirectSelectReturn);
        _item.directSelectReturn = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfSourceListStr)) {
          _item.sourceListStr = null;
        } else {
          _item.sourceListStr = _cursor.getString(_cursorIndexOfSourceListStr);
        }
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _item.coverPath = null;
        } else {
          _item.coverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsJoinedVideo);
        _item.isJoinedVideo = _tmp_1 != 0;
        if (_cursor.isNull(_cursorIndexOfCorverServer)) {
          _item.corverServer = null;
        } else {
          _item.corverServer = _cursor.getString(_cursorIndexOfCorverServer);
        }
        if (_cursor.isNull(_cursorIndexOfVideoServerId)) {
          _item.videoServerId = null;
        } else {
          _item.videoServerId = _cursor.getString(_cursorIndexOfVideoServerId);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCopyed);
        _item.isCopyed = _tmp_2 != 0;
        if (_cursor.isNull(_cursorIndexOfCourseName)) {
          _item.courseName = null;
        } else {
          _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
        }
        if (_cursor.isNull(_cursorIndexOfCourseId)) {
          _item.courseId = null;
        } else {
          _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
        }
        // Items are added in the order the cursor returns them; the query has no ORDER BY.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllCount() {
    // count(*) always yields exactly one row, read from column 0.
    final String _sql = "SELECT count(*) FROM PublishAddon ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Only reached if the cursor is unexpectedly empty, in which case the count falls back to
        // 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every mapped field is a primitive, boxed number, boolean or String, and none of
  // them needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
