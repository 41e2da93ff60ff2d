/*
 * Runs the PublishUserDao statements against the database passed in. Each write first refuses to
 * run inside a suspending transaction, then binds its arguments and executes inside a Room
 * transaction that the finally always ends. The two deletes reuse pooled statements, acquired per
 * call and released afterwards. The insert goes through an adapter that binds a PublishUser in
 * column order, and the query builds one new PublishUser per cursor row.
 */
package com.bralatec.module_publish.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralatec.module_publish.bean.PublishUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishUserDao_Impl implements PublishUserDao {
  // Every statement and transaction goes through this database; PublishDB_Impl passes itself here.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PublishUser> __insertionAdapterOfPublishUser;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByPublishBeanId;

  public PublishUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter compiles the INSERT OR REPLACE once and binds one PublishUser per call.
    this.__insertionAdapterOfPublishUser = new EntityInsertionAdapter<PublishUser>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PublishUser` (`userId`,`publishBeanId`,`id`,`name`,`sex`,`avatar`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishUser value) {
        // Bind positions 1 to 6 follow the column list in createQuery. The two ids are bound as
        // plain longs, and each of the four strings binds SQL NULL when it is null.
        stmt.bindLong(1, value.userId);
        stmt.bindLong(2, value.publishBeanId);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name);
        }
        if (value.sex == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.sex);
        }
        // avatar goes through its getter while the other fields are read directly; the query below
        // fills it through the matching setter.
        if (value.getAvatar() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAvatar());
        }
      }
    };
    // The shared statement is compiled once and reused when free, so every acquire must be paired
    // with a release, as the finally blocks below do.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublishUser WHERE userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByPublishBeanId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PublishUser WHERE publishBeanId = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final PublishUser user) {
    // Throws when called inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row; with a composite primary key this is the
      // hidden rowid, not userId.
      long _result = __insertionAdapterOfPublishUser.insertAndReturnId(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The affected row count is ignored, so deleting a userId that has no rows is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after endTransaction, so the statement is never handed to another call while
      // still in use.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteByPublishBeanId(final long publishBeanId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPublishBeanId.acquire();
    int _argIndex = 1;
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
  public List<PublishUser> getByPublishBeanid(final long publishBeanId) {
    final String _sql = "SELECT * FROM PublishUser WHERE publishBeanId = ?";
    // Takes a pooled query with one bind slot; release() in the finally returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, publishBeanId);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first, so it stays open until the finally
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name and throw if a column is missing, so a change in column
      // order under SELECT * does not break the mapping.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPublishBeanId = CursorUtil.getColumnIndexOrThrow(_cursor, "publishBeanId");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      // Sized to the row count; with no matching rows the method returns an empty list, never
      // null.
      final List<PublishUser> _result = new ArrayList<PublishUser>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PublishUser _item;
        _item = new PublishUser();
        _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        _item.publishBeanId = _cursor.getLong(_cursorIndexOfPublishBeanId);
        // Each string column is checked for NULL first, so a stored NULL reaches the PublishUser
        // as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfSex)) {
          _item.sex = null;
        } else {
          _item.sex = _cursor.getString(_cursorIndexOfSex);
        }
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released on every exit, including an exception while a
      // row is mapped.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
