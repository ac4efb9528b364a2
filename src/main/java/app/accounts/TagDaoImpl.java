/*
 * Stores Label objects in the Tag table through Room and reads them back. Each write runs in its
 * own database transaction, using either one of three statement adapters or a shared delete
 * statement, all built once in the constructor. Reads either run a query at once and close the
 * cursor before returning, or wrap the query in LiveData that re-runs whenever the Tag table
 * changes. The row-to-Label mapping is repeated in every read method, so a column change must be
 * made in each of them and in both bind methods.
 */
package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.minonia.messaging.whitelabelmail.entity.Label;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TagDaoImpl implements TagDao {
  /**
   * Database that every statement and transaction runs against; it also supplies the invalidation
   * tracker used by the observable queries.
   */
  private final RoomDatabase __db;

  /**
   * Insert statement shared by single and batch inserts.
   */
  private final androidx.room.EntityInsertionAdapter<Label> __insertionAdapterOfTag;

  private final androidx.room.EntityDeletionOrUpdateAdapter<Label> __deletionAdapterOfTag;

  /**
   * Update statement that rewrites all five columns of the row whose id equals the Label's owner
   * id.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<Label> __updateAdapterOfTag;

  /**
   * Reusable delete-by-tagId statement; each use must acquire it and release it afterwards so the
   * next caller can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  /**
   * Builds all write adapters once, so each call reuses them instead of preparing new SQL.
   */
  public TagDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTag = new androidx.room.EntityInsertionAdapter<Label>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an owner id of 0 into NULL, which lets the database assign the key when id
        // is an integer primary key; OR ABORT makes a constraint conflict throw and undo the
        // statement.
        return "INSERT OR ABORT INTO `Tag` (`id`,`authenticationId`,`color`,`tagId`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Label value) {
        // Parameters follow the column list: owner id goes to id and getId() to authenticationId,
        // then color; getName() goes into tagId and getDescription() into name.
        stmt.bindLong(1, value.getOwnerId());
        stmt.bindLong(2, value.getId());
        // Nullable text fields are bound as SQL NULL, because bindString cannot take null.
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
      }
    };
    this.__deletionAdapterOfTag = new androidx.room.EntityDeletionOrUpdateAdapter<Label>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Tag` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Label value) {
        // Rows are matched only by id, taken from the Label's owner id; a Label whose owner id
        // matches no row deletes nothing.
        stmt.bindLong(1, value.getOwnerId());
      }
    };
    this.__updateAdapterOfTag = new androidx.room.EntityDeletionOrUpdateAdapter<Label>(__db) {
      @Override
      public String createQuery() {
        // Every column, including id, is rewritten; parameter 6 is the key for the WHERE clause,
        // so binding the same owner id in 1 and 6 leaves the key unchanged.
        return "UPDATE OR ABORT `Tag` SET `id` = ?,`authenticationId` = ?,`color` = ?,`tagId` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Label value) {
        stmt.bindLong(1, value.getOwnerId());
        stmt.bindLong(2, value.getId());
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        // Same value as parameter 1, so the row is located by the Label's current owner id.
        stmt.bindLong(6, value.getOwnerId());
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the tagId column, which the insert fills from getName().
        final String _query = "DELETE FROM Tag WHERE tagId=?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed, since every column is read as a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<Label> findAllByAccount(final long accId) {
    final String _sql = "SELECT * from Tag WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accId);
    // Throws if the calling thread is inside a coroutine-based transaction, where this blocking
    // query is not allowed.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per cursor; a missing column throws rather than
      // reading the wrong field.
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      // Presized to the row count; an account with no tags yields an empty list, never null.
      final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_ownerId;
        _item_ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final long _item_id;
        // The authenticationId column becomes the second Label.create argument, and the id column
        // the first.
        _item_id = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _item_color;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _item_color = null;
        } else {
          _item_color = _cursor.getString(_cursorIndexOfColor);
        }
        final String _item_description;
        // The tagId column is read into the fourth Label.create argument, and the name column into
        // the fifth.
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _item_description = null;
        } else {
          _item_description = _cursor.getString(_cursorIndexOfTagId);
        }
        final String _item_name;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item_name = null;
        } else {
          _item_name = _cursor.getString(_cursorIndexOfName);
        }
        final Label _item = Label.create(_item_ownerId, _item_id, _item_color, _item_description, _item_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the pooled query are freed even when mapping throws; the query must not be
      // used after release.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Label>> observeByAccount(final long authId, final String filter) {
    // LIKE adds no wildcards: the caller supplies the pattern. For example "%wo%" matches a tag
    // named "Work", since SQLite's LIKE ignores ASCII case, while "wo" matches only names equal to
    // it.
    final String _sql = "SELECT * from Tag WHERE authenticationId=? AND name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authId);
    _argIndex = 2;
    // A null filter binds NULL, and name LIKE NULL is never true, so the list comes back empty.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    // The query is not run here; the LiveData runs the callable when observed and again after each
    // change to the Tag table, reusing the same bound statement, and false means no transaction
    // wraps each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tag"}, false, new Callable<List<Label>>() {
      @Override
      public List<Label> call() throws Exception {
        final Cursor _cursor = DBUtil.query(TagDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _item_ownerId;
            _item_ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final long _item_id;
            _item_id = _cursor.getLong(_cursorIndexOfAuthenticationId);
            final String _item_color;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _item_color = null;
            } else {
              _item_color = _cursor.getString(_cursorIndexOfColor);
            }
            final String _item_description;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _item_description = null;
            } else {
              _item_description = _cursor.getString(_cursorIndexOfTagId);
            }
            final String _item_name;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_name = null;
            } else {
              _item_name = _cursor.getString(_cursorIndexOfName);
            }
            final Label _item = Label.create(_item_ownerId, _item_id, _item_color, _item_description, _item_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the statement stays bound for later refreshes.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when the callable is garbage collected, since any refresh
        // may still need it.
        _statement.release();
      }
    });
  }

  @Override
  public List<Long> insertAll(final List<? extends Label> tagsStore) {
    // The whole list goes in one transaction: if any row conflicts, the abort exception skips
    // setTransactionSuccessful and endTransaction rolls back every row of the batch.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One new row id per input element, in input order.
      final List<Long> _result = __insertionAdapterOfTag.insertAndReturnIdsList(tagsStore);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Label tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row; because of OR ABORT, a conflict throws rather than
      // returning a failure value.
      final long _result = __insertionAdapterOfTag.insertAndReturnId(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Label tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed, which is 0 when no row's id equals the Label's owner
      // id.
      final int _result = __updateAdapterOfTag.handle(tag);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteByName(final String tagsStore) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it returns to the pool on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL, and tagId=NULL matches nothing, so the call deletes 0 rows.
    if (tagsStore == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, tagsStore);
    }
    __db.beginTransaction();
    try {
      // Returns the count of deleted rows, 0 when none matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public int deleteAll(final List<? extends Label> arg2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each Label by its owner id in one transaction and returns the summed row count;
      // for example, three labels of which one is already gone give 2.
      final int _result = __deletionAdapterOfTag.handleMultiple(arg2);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<? extends Label> arg2) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Summed count of updated rows for the batch; any failure rolls back every update in it.
      final int _result = __updateAdapterOfTag.handleMultiple(arg2);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void applyChanges(final List<? extends Label> deleted,
      final List<? extends Label> added, final List<? extends Label> updated) {
    // Unlike the other writes, this skips the suspending-transaction check; one transaction around
    // the default applyChanges makes its deletes, inserts and updates commit together or not at
    // all.
    __db.beginTransaction();
    try {
      // Passing this routes the default implementation's calls back into this object's methods.
      TagDao.DefaultImpls.applyChanges(this, deleted, added, updated);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Label>> observeAllByAccount(final long accId) {
    // Same query as findAllByAccount, but observable: it re-runs on each change to the Tag table.
    final String _sql = "SELECT * from Tag WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"Tag"}, false, new Callable<List<Label>>() {
      @Override
      public List<Label> call() throws Exception {
        final Cursor _cursor = DBUtil.query(TagDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Label> _result = new ArrayList<Label>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _item_ownerId;
            _item_ownerId = _cursor.getLong(_cursorIndexOfOwnerId);
            final long _item_id;
            _item_id = _cursor.getLong(_cursorIndexOfAuthenticationId);
            final String _item_color;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _item_color = null;
            } else {
              _item_color = _cursor.getString(_cursorIndexOfColor);
            }
            final String _item_description;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _item_description = null;
            } else {
              _item_description = _cursor.getString(_cursorIndexOfTagId);
            }
            final String _item_name;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _item_name = null;
            } else {
              _item_name = _cursor.getString(_cursorIndexOfName);
            }
            final Label _item = Label.create(_item_ownerId, _item_id, _item_color, _item_description, _item_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Label findByAccountAndName(final long arg, final String nameFilter) {
    // COLLATE NOCASE applies only to the name comparison, so "work" finds a tag stored as "Work";
    // SQLite's NOCASE folds ASCII letters only.
    final String _sql = "SELECT * from Tag WHERE authenticationId=? AND name=? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, arg);
    _argIndex = 2;
    if (nameFilter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nameFilter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final Label _result;
      // Only the first matching row is used, and null is returned when none match; if several
      // names differ only in case, the database's row order decides which one comes back.
      if(_cursor.moveToFirst()) {
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfTagId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = Label.create(_tmpOwnerId,_tmpId,_tmpColor,_tmpDescription,_tmpName);
      }
      else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Label findByName(final String tagName) {
    // Despite the parameter name, this compares against the tagId column, matching what the insert
    // binds from getName().
    final String _sql = "SELECT * from Tag WHERE tagId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tagName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tagName);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "tagId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final Label _result;
      // Returns null when no row matches, including when tagName is null, since tagId=NULL is
      // never true.
      if(_cursor.moveToFirst()) {
        final long _tmpOwnerId;
        _tmpOwnerId = _cursor.getLong(_cursorIndexOfOwnerId);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getString(_cursorIndexOfColor);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfTagId)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfTagId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result = Label.create(_tmpOwnerId,_tmpId,_tmpColor,_tmpDescription,_tmpName);
      }
      else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
