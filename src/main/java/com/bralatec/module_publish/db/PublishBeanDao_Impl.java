/*
 * Persists and loads PublishBean records in the SQLite table PublishBean through Room, wrapping
 * every write in its own transaction and mapping every read column by name back onto a fresh bean.
 * The insert and update adapters and the two shared delete statements are set up once in the
 * constructor and reused on each call, while each read acquires a pooled RoomSQLiteQuery, binds
 * its arguments, runs it through DBUtil.query and closes the cursor and releases the query in a
 * finally block. The type column holds a DynamicType stored as its constant name, converted by the
 * two private helpers at the end, which both write adapters and all four row mappers call. Most
 * queries filter on userId, so rows of several users share one table and are separated only by
 * that column. getFristOne is the one observable read: it returns LiveData that reruns its query
 * whenever any method here writes the table.
 */
package com.bralatec.module_publish.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bralatec.lib_base.data.pojo.DynamicType;
import com.bralatec.module_publish.bean.PublishBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PublishBeanDao on top of a single RoomDatabase; all statements, transactions and the
 * invalidation tracker used below come from that one database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PublishBeanDao_Impl implements PublishBeanDao {
  // The database every statement is compiled against; it also owns the transactions opened by each
  // write and the invalidation tracker behind getFristOne.
  private final RoomDatabase __db;

  // Writes a whole bean with INSERT OR REPLACE, so inserting a bean whose id already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<PublishBean> __insertionAdapterOfPublishBean;

  // Rewrites every column of the row whose id matches the bean; used only by update.
  private final EntityDeletionOrUpdateAdapter<PublishBean> __updateAdapterOfPublishBean;

  // Shared statement for deleting one row by id; acquire and release must be paired so the
  // compiled statement can be reused by the next call.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Shared statement for deleting every row of one user, with the same acquire and release pairing
  // as the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfClean;

  // Only the SQL texts and bind logic are set up here; nothing touches the database until one of
  // the DAO methods is called.
  public PublishBeanDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPublishBean = new EntityInsertionAdapter<PublishBean>(__db) {
      @Override
      public String createQuery() {
        // The sixteen column names must stay in the same order as the bind indexes 1 to 16 below.
        // nullif(?, 0) turns an id of 0 into NULL, so a bean that has not been saved yet gets a
        // new id from the database, while a bean with id 7 writes to or replaces row 7.
        return "INSERT OR REPLACE INTO `PublishBean` (`id`,`type`,`summary`,`open`,`locationStr`,`topicList_str`,`imageEnabled`,`videoEnabled`,`enabled`,`corverPath`,`userId`,`status`,`insert_time`,`linesListStr`,`imageBgm`,`imageSubtitleAudio`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishBean value) {
        // The id is always bound, even when it is 0; the nullif in the SQL is what turns 0 into
        // NULL.
        stmt.bindLong(1, value.id);
        // The enum goes in as its constant name, for example MOMENT_IMAGE as the text
        // "MOMENT_IMAGE"; a null type is stored as NULL.
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __DynamicType_enumToString(value.getType()));
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        // The bean's private-open string is stored in the column named open, and the readers below
        // map that column back through setPrivateOpenStr.
        if (value.getPrivateOpenStr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrivateOpenStr());
        }
        if (value.getLocationStr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationStr());
        }
        if (value.getTopicListStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopicListStr());
        }
        // The three flags are stored as 1 or 0, so true binds 1; the readers treat any nonzero
        // value as true.
        final int _tmp;
        _tmp = value.isImageEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVideoEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getCoverPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoverPath());
        }
        // userId is a boxed value and may be null; a row stored with NULL userId is never matched
        // by the userId=? queries, because NULL never compares equal in SQL, so getAll,
        // getAllCount, clean and getFristOne all skip it.
        if (value.userId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.userId);
        }
        // status and insertDate are primitives and therefore always bound, never NULL.
        stmt.bindLong(12, value.status);
        stmt.bindLong(13, value.insertDate);
        if (value.getLinesListStr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLinesListStr());
        }
        if (value.getImageBgm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageBgm());
        }
        if (value.getImageSubtitleAudio() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageSubtitleAudio());
        }
      }
    };
    this.__updateAdapterOfPublishBean = new EntityDeletionOrUpdateAdapter<PublishBean>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 16 set the same columns, in the same order, as the insert query, and
        // placeholder 17 selects the row by id; OR ABORT makes a constraint violation fail the
        // statement rather than replace a row.
        return "UPDATE OR ABORT `PublishBean` SET `id` = ?,`type` = ?,`summary` = ?,`open` = ?,`locationStr` = ?,`topicList_str` = ?,`imageEnabled` = ?,`videoEnabled` = ?,`enabled` = ?,`corverPath` = ?,`userId` = ?,`status` = ?,`insert_time` = ?,`linesListStr` = ?,`imageBgm` = ?,`imageSubtitleAudio` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PublishBean value) {
        // Same bindings as in the insert adapter, except that an id of 0 is written literally,
        // with no nullif.
        stmt.bindLong(1, value.id);
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, __DynamicType_enumToString(value.getType()));
        }
        if (value.getSummary() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSummary());
        }
        if (value.getPrivateOpenStr() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrivateOpenStr());
        }
        if (value.getLocationStr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocationStr());
        }
        if (value.getTopicListStr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTopicListStr());
        }
        final int _tmp;
        _tmp = value.isImageEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isVideoEnabled() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_2);
        if (value.getCoverPath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCoverPath());
        }
        if (value.userId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.userId);
        }
        stmt.bindLong(12, value.status);
        stmt.bindLong(13, value.insertDate);
        if (value.getLinesListStr() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLinesListStr());
        }
        if (value.getImageBgm() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageBgm());
        }
        if (value.getImageSubtitleAudio() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getImageSubtitleAudio());
        }
        // The WHERE id gets the same value as the SET id, so the row keeps its id; a bean whose id
        // matches no row changes nothing, and update reports 0.
        stmt.bindLong(17, value.id);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most one row, because it matches on id; an id with no row is a no-op.
        final String _query = "DELETE FROM PublishBean where id =?";
        return _query;
      }
    };
    this.__preparedStmtOfClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row whose userId equals the argument; rows with NULL userId are left in
        // place.
        final String _query = "DELETE FROM PublishBean where userId=?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction and returns the rowid SQLite reports for the row it
  // wrote, which is the newly assigned id when the bean's id was 0.
  @Override
  public long insert(final PublishBean publishBean) {
    // Rejects a call made from inside a suspending Room transaction, where a blocking transaction
    // could not be joined.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPublishBean.insertAndReturnId(publishBean);
      // Marking the transaction successful before endTransaction is what commits it; if
      // insertAndReturnId throws, this line is skipped and the finally block rolls the transaction
      // back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 1 when a row with the bean's id exists and 0
  // otherwise.
  @Override
  public int update(final PublishBean publishBean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle runs the UPDATE for this one bean and returns its affected-row count; the running
      // total starts at 0 so a single bean gives 0 or 1.
      _total += __updateAdapterOfPublishBean.handle(publishBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released after it ends, in the
  // finally block, so it goes back for reuse even when the delete throws.
  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Binds the only placeholder; argument indexes start at 1.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Removes all stored beans of one user inside a single transaction, so either all of that user's
  // rows go or, if the statement fails, none do.
  @Override
  public void clean(final long currentUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClean.acquire();
    int _argIndex = 1;
    // Binds the userId placeholder; the shared statement is rebound on every call, so a value from
    // an earlier call never leaks into this one.
    _stmt.bindLong(_argIndex, currentUserId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClean.release(_stmt);
    }
  }

  // Returns every row of the user in whatever order SQLite yields them, since the SQL has no ORDER
  // BY; a user with no rows gives an empty list, never null.
  @Override
  public List<PublishBean> getAll(final long currentUserId) {
    final String _sql = "SELECT * FROM PublishBean WHERE userId=?";
    // Takes a pooled query sized for one argument; it must be released in the finally block so the
    // pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentUserId);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for a plain cursor rather than a cancellable one, and the null means
    // no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row;
      // getColumnIndexOrThrow fails fast if the table lacks any of the sixteen columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfPrivateOpenStr = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfLocationStr = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStr");
      final int _cursorIndexOfTopicListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "topicList_str");
      final int _cursorIndexOfImageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageEnabled");
      final int _cursorIndexOfVideoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "videoEnabled");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "corverPath");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      final int _cursorIndexOfLinesListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "linesListStr");
      final int _cursorIndexOfImageBgm = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBgm");
      final int _cursorIndexOfImageSubtitleAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSubtitleAudio");
      // The list is presized to the cursor's row count, so adding each mapped row never has to
      // grow it.
      final List<PublishBean> _result = new ArrayList<PublishBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PublishBean _item;
        _item = new PublishBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final DynamicType _tmpType;
        final String _tmp;
        // The type is read without an isNull check: a NULL comes back as null and the converter
        // maps it to a null type, but any text that is not one of the seven known names throws and
        // aborts the whole read.
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __DynamicType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final String _tmpPrivateOpenStr;
        if (_cursor.isNull(_cursorIndexOfPrivateOpenStr)) {
          _tmpPrivateOpenStr = null;
        } else {
          _tmpPrivateOpenStr = _cursor.getString(_cursorIndexOfPrivateOpenStr);
        }
        _item.setPrivateOpenStr(_tmpPrivateOpenStr);
        final String _tmpLocationStr;
        if (_cursor.isNull(_cursorIndexOfLocationStr)) {
          _tmpLocationStr = null;
        } else {
          _tmpLocationStr = _cursor.getString(_cursorIndexOfLocationStr);
        }
        _item.setLocationStr(_tmpLocationStr);
        final String _tmpTopicListStr;
        if (_cursor.isNull(_cursorIndexOfTopicListStr)) {
          _tmpTopicListStr = null;
        } else {
          _tmpTopicListStr = _cursor.getString(_cursorIndexOfTopicListStr);
        }
        _item.setTopicListStr(_tmpTopicListStr);
        final boolean _tmpImageEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfImageEnabled);
        _tmpImageEnabled = _tmp_1 != 0;
        _item.setImageEnabled(_tmpImageEnabled);
        final boolean _tmpVideoEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVideoEnabled);
        _tmpVideoEnabled = _tmp_2 != 0;
        _item.setVideoEnabled(_tmpVideoEnabled);
        final boolean _tmpEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_3 != 0;
        _item.setEnabled(_tmpEnabled);
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.setCoverPath(_tmpCoverPath);
        // userId needs an isNull check because getLong would turn NULL into 0, and 0 would be
        // mistaken for a real user id.
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.insertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        final String _tmpLinesListStr;
        if (_cursor.isNull(_cursorIndexOfLinesListStr)) {
          _tmpLinesListStr = null;
        } else {
          _tmpLinesListStr = _cursor.getString(_cursorIndexOfLinesListStr);
        }
        _item.setLinesListStr(_tmpLinesListStr);
        final String _tmpImageBgm;
        if (_cursor.isNull(_cursorIndexOfImageBgm)) {
          _tmpImageBgm = null;
        } else {
          _tmpImageBgm = _cursor.getString(_cursorIndexOfImageBgm);
        }
        _item.setImageBgm(_tmpImageBgm);
        final String _tmpImageSubtitleAudio;
        if (_cursor.isNull(_cursorIndexOfImageSubtitleAudio)) {
          _tmpImageSubtitleAudio = null;
        } else {
          _tmpImageSubtitleAudio = _cursor.getString(_cursorIndexOfImageSubtitleAudio);
        }
        _item.setImageSubtitleAudio(_tmpImageSubtitleAudio);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen even if mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as getAll, but narrowed to one status; for example, status 2 and user 10 return
  // only the rows where status=2 and userId=10.
  @Override
  public List<PublishBean> getAllByStatus(final int status, final long currentUserId) {
    final String _sql = "SELECT * FROM PublishBean WHERE status=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The bind order follows the SQL: index 1 is status and index 2 is userId, so swapping them
    // would silently query the wrong rows.
    _statement.bindLong(_argIndex, status);
    _argIndex = 2;
    _statement.bindLong(_argIndex, currentUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfPrivateOpenStr = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfLocationStr = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStr");
      final int _cursorIndexOfTopicListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "topicList_str");
      final int _cursorIndexOfImageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageEnabled");
      final int _cursorIndexOfVideoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "videoEnabled");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "corverPath");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      final int _cursorIndexOfLinesListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "linesListStr");
      final int _cursorIndexOfImageBgm = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBgm");
      final int _cursorIndexOfImageSubtitleAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSubtitleAudio");
      final List<PublishBean> _result = new ArrayList<PublishBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PublishBean _item;
        _item = new PublishBean();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        final DynamicType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __DynamicType_stringToEnum(_tmp);
        _item.setType(_tmpType);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _item.setSummary(_tmpSummary);
        final String _tmpPrivateOpenStr;
        if (_cursor.isNull(_cursorIndexOfPrivateOpenStr)) {
          _tmpPrivateOpenStr = null;
        } else {
          _tmpPrivateOpenStr = _cursor.getString(_cursorIndexOfPrivateOpenStr);
        }
        _item.setPrivateOpenStr(_tmpPrivateOpenStr);
        final String _tmpLocationStr;
        if (_cursor.isNull(_cursorIndexOfLocationStr)) {
          _tmpLocationStr = null;
        } else {
          _tmpLocationStr = _cursor.getString(_cursorIndexOfLocationStr);
        }
        _item.setLocationStr(_tmpLocationStr);
        final String _tmpTopicListStr;
        if (_cursor.isNull(_cursorIndexOfTopicListStr)) {
          _tmpTopicListStr = null;
        } else {
          _tmpTopicListStr = _cursor.getString(_cursorIndexOfTopicListStr);
        }
        _item.setTopicListStr(_tmpTopicListStr);
        final boolean _tmpImageEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfImageEnabled);
        _tmpImageEnabled = _tmp_1 != 0;
        _item.setImageEnabled(_tmpImageEnabled);
        final boolean _tmpVideoEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVideoEnabled);
        _tmpVideoEnabled = _tmp_2 != 0;
        _item.setVideoEnabled(_tmpVideoEnabled);
        final boolean _tmpEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_3 != 0;
        _item.setEnabled(_tmpEnabled);
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _item.setCoverPath(_tmpCoverPath);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _item.status = _cursor.getInt(_cursorIndexOfStatus);
        _item.insertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        final String _tmpLinesListStr;
        if (_cursor.isNull(_cursorIndexOfLinesListStr)) {
          _tmpLinesListStr = null;
        } else {
          _tmpLinesListStr = _cursor.getString(_cursorIndexOfLinesListStr);
        }
        _item.setLinesListStr(_tmpLinesListStr);
        final String _tmpImageBgm;
        if (_cursor.isNull(_cursorIndexOfImageBgm)) {
          _tmpImageBgm = null;
        } else {
          _tmpImageBgm = _cursor.getString(_cursorIndexOfImageBgm);
        }
        _item.setImageBgm(_tmpImageBgm);
        final String _tmpImageSubtitleAudio;
        if (_cursor.isNull(_cursorIndexOfImageSubtitleAudio)) {
          _tmpImageSubtitleAudio = null;
        } else {
          _tmpImageSubtitleAudio = _cursor.getString(_cursorIndexOfImageSubtitleAudio);
        }
        _item.setImageSubtitleAudio(_tmpImageSubtitleAudio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks a single row up by id alone, with no userId filter, and returns null when no row has
  // that id.
  @Override
  public PublishBean getPublishDraft(final long publishDrafId) {
    final String _sql = "SELECT * FROM PublishBean WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, publishDrafId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfPrivateOpenStr = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
      final int _cursorIndexOfLocationStr = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStr");
      final int _cursorIndexOfTopicListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "topicList_str");
      final int _cursorIndexOfImageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageEnabled");
      final int _cursorIndexOfVideoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "videoEnabled");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "corverPath");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
      final int _cursorIndexOfLinesListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "linesListStr");
      final int _cursorIndexOfImageBgm = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBgm");
      final int _cursorIndexOfImageSubtitleAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSubtitleAudio");
      final PublishBean _result;
      // Only the first row is mapped; since the filter is on id, there is at most one, and an
      // empty result yields null.
      if(_cursor.moveToFirst()) {
        _result = new PublishBean();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final DynamicType _tmpType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfType);
        _tmpType = __DynamicType_stringToEnum(_tmp);
        _result.setType(_tmpType);
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        _result.setSummary(_tmpSummary);
        final String _tmpPrivateOpenStr;
        if (_cursor.isNull(_cursorIndexOfPrivateOpenStr)) {
          _tmpPrivateOpenStr = null;
        } else {
          _tmpPrivateOpenStr = _cursor.getString(_cursorIndexOfPrivateOpenStr);
        }
        _result.setPrivateOpenStr(_tmpPrivateOpenStr);
        final String _tmpLocationStr;
        if (_cursor.isNull(_cursorIndexOfLocationStr)) {
          _tmpLocationStr = null;
        } else {
          _tmpLocationStr = _cursor.getString(_cursorIndexOfLocationStr);
        }
        _result.setLocationStr(_tmpLocationStr);
        final String _tmpTopicListStr;
        if (_cursor.isNull(_cursorIndexOfTopicListStr)) {
          _tmpTopicListStr = null;
        } else {
          _tmpTopicListStr = _cursor.getString(_cursorIndexOfTopicListStr);
        }
        _result.setTopicListStr(_tmpTopicListStr);
        final boolean _tmpImageEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfImageEnabled);
        _tmpImageEnabled = _tmp_1 != 0;
        _result.setImageEnabled(_tmpImageEnabled);
        final boolean _tmpVideoEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfVideoEnabled);
        _tmpVideoEnabled = _tmp_2 != 0;
        _result.setVideoEnabled(_tmpVideoEnabled);
        final boolean _tmpEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp_3 != 0;
        _result.setEnabled(_tmpEnabled);
        final String _tmpCoverPath;
        if (_cursor.isNull(_cursorIndexOfCoverPath)) {
          _tmpCoverPath = null;
        } else {
          _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        }
        _result.setCoverPath(_tmpCoverPath);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getLong(_cursorIndexOfUserId);
        }
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.insertDate = _cursor.getLong(_cursorIndexOfInsertDate);
        final String _tmpLinesListStr;
        if (_cursor.isNull(_cursorIndexOfLinesListStr)) {
          _tmpLinesListStr = null;
        } else {
          _tmpLinesListStr = _cursor.getString(_cursorIndexOfLinesListStr);
        }
        _result.setLinesListStr(_tmpLinesListStr);
        final String _tmpImageBgm;
        if (_cursor.isNull(_cursorIndexOfImageBgm)) {
          _tmpImageBgm = null;
        } else {
          _tmpImageBgm = _cursor.getString(_cursorIndexOfImageBgm);
        }
        _result.setImageBgm(_tmpImageBgm);
        final String _tmpImageSubtitleAudio;
        if (_cursor.isNull(_cursorIndexOfImageSubtitleAudio)) {
          _tmpImageSubtitleAudio = null;
        } else {
          _tmpImageSubtitleAudio = _cursor.getString(_cursorIndexOfImageSubtitleAudio);
        }
        _result.setImageSubtitleAudio(_tmpImageSubtitleAudio);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns LiveData holding one row of the user, picked by LIMIT 1 without ORDER BY, so which row
  // comes back is up to SQLite; the value is null when the user has no rows. The argument is bound
  // once here, and the same query object is rerun on every refresh.
  @Override
  public LiveData<PublishBean> getFristOne(final long currentUserId) {
    final String _sql = "SELECT * FROM PublishBean WHERE userId=? LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentUserId);
    // Naming the PublishBean table makes the invalidation tracker rerun the callable after any
    // committed write to it, which covers insert, update, delete and clean; the false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PublishBean"}, false, new Callable<PublishBean>() {
      @Override
      public PublishBean call() throws Exception {
        // Runs each time the LiveData refreshes, reusing the statement bound in the outer method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfPrivateOpenStr = CursorUtil.getColumnIndexOrThrow(_cursor, "open");
          final int _cursorIndexOfLocationStr = CursorUtil.getColumnIndexOrThrow(_cursor, "locationStr");
          final int _cursorIndexOfTopicListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "topicList_str");
          final int _cursorIndexOfImageEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageEnabled");
          final int _cursorIndexOfVideoEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "videoEnabled");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "corverPath");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfInsertDate = CursorUtil.getColumnIndexOrThrow(_cursor, "insert_time");
          final int _cursorIndexOfLinesListStr = CursorUtil.getColumnIndexOrThrow(_cursor, "linesListStr");
          final int _cursorIndexOfImageBgm = CursorUtil.getColumnIndexOrThrow(_cursor, "imageBgm");
          final int _cursorIndexOfImageSubtitleAudio = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSubtitleAudio");
          final PublishBean _result;
          if(_cursor.moveToFirst()) {
            _result = new PublishBean();
            _result.id = _cursor.getLong(_cursorIndexOfId);
            final DynamicType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __DynamicType_stringToEnum(_tmp);
            _result.setType(_tmpType);
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            _result.setSummary(_tmpSummary);
            final String _tmpPrivateOpenStr;
            if (_cursor.isNull(_cursorIndexOfPrivateOpenStr)) {
              _tmpPrivateOpenStr = null;
            } else {
              _tmpPrivateOpenStr = _cursor.getString(_cursorIndexOfPrivateOpenStr);
            }
            _result.setPrivateOpenStr(_tmpPrivateOpenStr);
            final String _tmpLocationStr;
            if (_cursor.isNull(_cursorIndexOfLocationStr)) {
              _tmpLocationStr = null;
            } else {
              _tmpLocationStr = _cursor.getString(_cursorIndexOfLocationStr);
            }
            _result.setLocationStr(_tmpLocationStr);
            final String _tmpTopicListStr;
            if (_cursor.isNull(_cursorIndexOfTopicListStr)) {
              _tmpTopicListStr = null;
            } else {
              _tmpTopicListStr = _cursor.getString(_cursorIndexOfTopicListStr);
            }
            _result.setTopicListStr(_tmpTopicListStr);
            final boolean _tmpImageEnabled;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfImageEnabled);
            _tmpImageEnabled = _tmp_1 != 0;
            _result.setImageEnabled(_tmpImageEnabled);
            final boolean _tmpVideoEnabled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVideoEnabled);
            _tmpVideoEnabled = _tmp_2 != 0;
            _result.setVideoEnabled(_tmpVideoEnabled);
            final boolean _tmpEnabled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp_3 != 0;
            _result.setEnabled(_tmpEnabled);
            final String _tmpCoverPath;
            if (_cursor.isNull(_cursorIndexOfCoverPath)) {
              _tmpCoverPath = null;
            } else {
              _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            }
            _result.setCoverPath(_tmpCoverPath);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getLong(_cursorIndexOfUserId);
            }
            _result.status = _cursor.getInt(_cursorIndexOfStatus);
            _result.insertDate = _cursor.getLong(_cursorIndexOfInsertDate);
            final String _tmpLinesListStr;
            if (_cursor.isNull(_cursorIndexOfLinesListStr)) {
              _tmpLinesListStr = null;
            } else {
              _tmpLinesListStr = _cursor.getString(_cursorIndexOfLinesListStr);
            }
            _result.setLinesListStr(_tmpLinesListStr);
            final String _tmpImageBgm;
            if (_cursor.isNull(_cursorIndexOfImageBgm)) {
              _tmpImageBgm = null;
            } else {
              _tmpImageBgm = _cursor.getString(_cursorIndexOfImageBgm);
            }
            _result.setImageBgm(_tmpImageBgm);
            final String _tmpImageSubtitleAudio;
            if (_cursor.isNull(_cursorIndexOfImageSubtitleAudio)) {
              _tmpImageSubtitleAudio = null;
            } else {
              _tmpImageSubtitleAudio = _cursor.getString(_cursorIndexOfImageSubtitleAudio);
            }
            _result.setImageSubtitleAudio(_tmpImageSubtitleAudio);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the same statement has to survive for the next
          // refresh.
          _cursor.close();
        }
      }

      // The pooled query is released only when the callable itself is finalized, since the
      // LiveData may rerun the query for as long as it is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // count(*) yields exactly one row even when nothing matches, so a user with no stored beans gets
  // 0 from column 0; the else branch returns 0 as well.
  @Override
  public int getAllCount(final long currentUserId) {
    final String _sql = "SELECT count(*) FROM PublishBean WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentUserId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because no separate converter classes are used; the enum is converted by
  // the two private methods below.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps each DynamicType to its own constant name, for example SNIPPET to "SNIPPET", and null to
  // null. A constant with no case here reaches the default branch, and the insert or update that
  // bound it throws.
  private String __DynamicType_enumToString(final DynamicType _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case MOMENT_NONE: return "MOMENT_NONE";
      case MOMENT_TEXT: return "MOMENT_TEXT";
      case MOMENT_IMAGE: return "MOMENT_IMAGE";
      case MOMENT_VIDEO: return "MOMENT_VIDEO";
      case SNIPPET: return "SNIPPET";
      case ROOM: return "ROOM";
      case COURSE: return "COURSE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  // Inverse of the method above, used by every reader: the match is exact and case sensitive, so
  // "ROOM" gives DynamicType.ROOM, while "room" or an empty string throws
  // IllegalArgumentException; a NULL column arrives as null and maps to null.
  private DynamicType __DynamicType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else switch (_value) {
      case "MOMENT_NONE": return DynamicType.MOMENT_NONE;
      case "MOMENT_TEXT": return DynamicType.MOMENT_TEXT;
      case "MOMENT_IMAGE": return DynamicType.MOMENT_IMAGE;
      case "MOMENT_VIDEO": return DynamicType.MOMENT_VIDEO;
      case "SNIPPET": return DynamicType.SNIPPET;
      case "ROOM": return DynamicType.ROOM;
      case "COURSE": return DynamicType.COURSE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
