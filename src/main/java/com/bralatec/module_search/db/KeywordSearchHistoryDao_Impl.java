/*
 * Room implementation of KeywordSearchHistoryDao over one RoomDatabase. Writes go through
 * statements built once in the constructor: an insertion adapter for addOrMoveFirst and two shared
 * statements for moveFirst and deleteAll, each bound per call and run in its own transaction.
 * Reads take a pooled RoomSQLiteQuery, run it with DBUtil.query and copy the cursor rows into
 * Strings or a KeywordSearchHistory before closing the cursor and releasing the query.
 */
package com.bralatec.module_search.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KeywordSearchHistoryDao_Impl implements KeywordSearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<KeywordSearchHistory> __insertionAdapterOfKeywordSearchHistory;

  // One compiled UPDATE is reused across calls; acquire hands it out and release returns it, so
  // each acquire needs a matching release.
  private final SharedSQLiteStatement __preparedStmtOfMoveFirst;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public KeywordSearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeywordSearchHistory = new EntityInsertionAdapter<KeywordSearchHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so AUTOINCREMENT picks a new id: if 7 is the
        // largest id ever used, the new row gets 8. A nonzero id replaces the row that has it.
        return "INSERT OR REPLACE INTO `KeywordSearchHistory` (`id`,`keyword`,`userId`,`insertTime`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeywordSearchHistory value) {
        // Binding order must match the column list in the query: id, keyword, userId, insertTime.
        stmt.bindLong(1, value.getId());
        if (value.getKeyword() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKeyword());
        }
        stmt.bindLong(3, value.getUserId());
        stmt.bindLong(4, value.getInsertTime());
      }
    };
    this.__preparedStmtOfMoveFirst = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE KeywordSearchHistory SET insertTime = ? WHERE keyword = ? AND userId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM KeywordSearchHistory WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public long addOrMoveFirst(final KeywordSearchHistory history) {
    // Rejects a blocking call made from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfKeywordSearchHistory.insertAndReturnId(history);
      // Marking success before endTransaction commits the insert; if the insert throws, this step
      // is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int moveFirst(final String keyword, final long userId, final long insertTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMoveFirst.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, insertTime);
    _argIndex = 2;
    // A null keyword binds NULL, and keyword = NULL matches no row in SQL, so the update then
    // returns 0.
    if (keyword == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back for reuse only once the write
      // has finished.
      __preparedStmtOfMoveFirst.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final long userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, userId);
    __db.beginTransaction();
    try {
      // The deleted-row count is dropped, and an unknown user deletes nothing without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<String> getAll(final long userId) {
    final String _sql = "SELECT keyword FROM KeywordSearchHistory WHERE userId = ? ORDER BY insertTime DESC";
    // Taken from Room's pool with room for one argument and released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized by the row count; a user with no history gets an empty list, never null.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // keyword is a nullable column, so a stored null keyword comes back as a null element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KeywordSearchHistory queryKeywordCount(final String keyword, final long userId) {
    final String _sql = "SELECT * FROM KeywordSearchHistory WHERE keyword = ? AND userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null keyword the WHERE clause compares against NULL and finds nothing, so the method
    // returns null.
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name; a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfInsertTime = CursorUtil.getColumnIndexOrThrow(_cursor, "insertTime");
      final KeywordSearchHistory _result;
      // LIMIT 1 yields at most one row, and with no row the method returns null; when several rows
      // store the keyword, the query does not fix which one comes back.
      if(_cursor.moveToFirst()) {
        _result = new KeywordSearchHistory();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpKeyword;
        if (_cursor.isNull(_cursorIndexOfKeyword)) {
          _tmpKeyword = null;
        } else {
          _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
        }
        _result.setKeyword(_tmpKeyword);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final long _tmpInsertTime;
        _tmpInsertTime = _cursor.getLong(_cursorIndexOfInsertTime);
        _result.setInsertTime(_tmpInsertTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because the entity uses only long and String columns, which need no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
