/*
 * Maps Identity objects to rows of the Alias table and back, on top of a RoomDatabase. The
 * constructor builds reusable insert, update and delete adapters and one shared delete-by-id
 * statement. Each writer opens a database transaction, runs one of these, and marks the
 * transaction successful only if that call returns. Readers bind a pooled query, walk the cursor
 * and rebuild each row with Identity.create, finding columns by name. The observe method hands its
 * query to the invalidation tracker, which re-runs it when the Alias table changes. Some Identity
 * getters feed columns with other names, such as getParentId into authenticationId and getSortKey
 * into serverId.
 */
package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import com.minonia.messaging.whitelabelmail.entity.Identity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class AliasDaoImpl implements AliasDao {
  /**
   * Database that every statement and transaction in this class goes through; it is passed in once
   * and kept for the object's lifetime.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by both insert overloads.
   */
  private final androidx.room.EntityInsertionAdapter<Identity> __insertionAdapterOfIdentity;

  /**
   * Used only by delete(List); it binds nothing but the id.
   */
  private final EntityDeletionOrUpdateAdapter<Identity> __deletionAdapterOfIdentity;

  /**
   * Built once and shared by both update overloads.
   */
  private final EntityDeletionOrUpdateAdapter<Identity> __updateAdapterOfIdentity;

  /**
   * Used only by deleteById; each statement taken through acquire() must go back through
   * release().
   */
  private final SharedSQLiteStatement __deleteQueryOfIdentity;

  public AliasDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdentity = new EntityInsertionAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column, and any other
        // id is written as given. OR ABORT makes a constraint conflict fail the statement with an
        // exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `Alias` (`id`,`authenticationId`,`serverId`,`name`,`preferredName`,`defaultAlias`,`notes`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        stmt.bindLong(1, value.getId());
        // getParentId() fills authenticationId, the column that findAllByAccountId and
        // observeAllByAccountId filter on.
        stmt.bindLong(2, value.getParentId());
        if (value.getSortKey() == null) {
          stmt.bindNull(3);
        } else {
          // getSortKey() fills the serverId column; the readers pass that column back as the third
          // argument of Identity.create.
          stmt.bindString(3, value.getSortKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPreferredName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreferredName());
        }
        // defaultAlias has three states: null binds NULL, true binds 1 and false binds 0. The
        // readers map them back the same way.
        final Integer _tmp;
        if (value.getDefaultAlias() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDefaultAlias() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
      }
    };
    this.__deletionAdapterOfIdentity = new EntityDeletionOrUpdateAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Alias` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        // Only the id decides which row is removed; no other field is bound.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfIdentity = new EntityDeletionOrUpdateAdapter<Identity>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and used in WHERE, and both come from getId(), so an update never
        // moves a row to another id. If no row has that id, nothing changes and the count is 0.
        return "UPDATE OR ABORT `Alias` SET `id` = ?,`authenticationId` = ?,`serverId` = ?,`name` = ?,`preferredName` = ?,`defaultAlias` = ?,`notes` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Identity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getParentId());
        if (value.getSortKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSortKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        if (value.getPreferredName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPreferredName());
        }
        final Integer _tmp;
        if (value.getDefaultAlias() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDefaultAlias() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getNotes() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNotes());
        }
        // The eighth placeholder is the WHERE id; it must repeat getId() for the row to be found.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__deleteQueryOfIdentity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has the same effect as the deletion adapter but is keyed by a bare id, so callers need
        // no Identity object.
        final String _query = "DELETE FROM Alias WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public Identity findById(final long id) {
    final String _sql = "SELECT * from Alias WHERE id=?";
    // Takes a pooled query with one argument slot; it is handed back through release() in the
    // finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name rather than position, so the column order of the table does not
      // matter. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
      final int _cursorIndexOfDefaultAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAlias");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final Identity _result;
      // Only the first row is used. With no match the method returns null rather than throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPreferredName;
        if (_cursor.isNull(_cursorIndexOfPreferredName)) {
          _tmpPreferredName = null;
        } else {
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
        }
        final Boolean _tmpDefaultAlias;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDefaultAlias)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDefaultAlias);
        }
        // NULL stays null, 0 gives false, and any other integer, such as 2, gives true.
        _tmpDefaultAlias = _tmp == null ? null : _tmp != 0;
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        // The argument order follows the column order: id, authenticationId, serverId, name,
        // preferredName, defaultAlias, notes.
        _result = Identity.create(_tmpId, _tmpAccountId, _tmpServerId, _tmpName, _tmpPreferredName, _tmpDefaultAlias, _tmpNotes);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and this also runs when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Identity> findAllByAccountId(final long accountId) {
    // There is no ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * from Alias WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
      final int _cursorIndexOfDefaultAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAlias");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      // The list is sized from the row count up front. With no matching rows the result is an
      // empty list, never null.
      final List<Identity> _result = new ArrayList<Identity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, the first
      // included, once.
      while(_cursor.moveToNext()) {
        final Identity _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpPreferredName;
        if (_cursor.isNull(_cursorIndexOfPreferredName)) {
          _tmpPreferredName = null;
        } else {
          _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
        }
        final Boolean _tmpDefaultAlias;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfDefaultAlias)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfDefaultAlias);
        }
        _tmpDefaultAlias = _tmp == null ? null : _tmp != 0;
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        _item = Identity.create(_tmpId, _tmpAccountId, _tmpServerId, _tmpName, _tmpPreferredName, _tmpDefaultAlias, _tmpNotes);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Identity>> observeAllByAccountId(final long accountId) {
    final String _sql = "SELECT * from Alias WHERE authenticationId=?";
    // The query is acquired and bound once, when the LiveData is created. accountId therefore
    // stays fixed for the LiveData's whole life, and every re-run reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    // The callable is re-run on each change to the Alias table while the LiveData is observed. The
    // false flag means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Alias"}, false, new Callable<List<Identity>>() {
      @Override
      public List<Identity> call() {
        // The cursor is opened and closed on each run. The statement is not released here because
        // later runs reuse it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPreferredName = CursorUtil.getColumnIndexOrThrow(_cursor, "preferredName");
          final int _cursorIndexOfDefaultAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultAlias");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final List<Identity> _result = new ArrayList<Identity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Identity _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAuthenticationId);
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPreferredName;
            if (_cursor.isNull(_cursorIndexOfPreferredName)) {
              _tmpPreferredName = null;
            } else {
              _tmpPreferredName = _cursor.getString(_cursorIndexOfPreferredName);
            }
            final Boolean _tmpDefaultAlias;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDefaultAlias)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDefaultAlias);
            }
            _tmpDefaultAlias = _tmp == null ? null : _tmp != 0;
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            _item = Identity.create(_tmpId, _tmpAccountId, _tmpServerId, _tmpName, _tmpPreferredName, _tmpDefaultAlias, _tmpNotes);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query goes back to the pool only when the garbage collector finalizes this callable,
      // not when observers detach.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one new row id per input item, in the order of the input. The whole list is written in
   * a single transaction, so an exception leaves none of it stored.
   */
  @Override
  public List<Long> insert(final List<? extends Identity> aliases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the adapter throws partway through the list, setTransactionSuccessful() is skipped and endTransaction() still runs.
      final List<Long> _result = __insertionAdapterOfIdentity.insertAndReturnIdsList(aliases);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total count of rows changed across the list. For example, three aliases of which
   * one has no matching id give 2. One transaction covers the whole list.
   */
  @Override
  public int update(final List<? extends Identity> aliases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfIdentity.handleMultiple(aliases);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that the insert produced. If the adapter throws, the transaction is never
   * marked successful, so the insert is rolled back.
   */
  @Override
  public long insert(final Identity alias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfIdentity.insertAndReturnId(alias);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by each item's id and returns how many rows were removed. Items whose id has no row
   * add 0 to the count.
   */
  @Override
  public int delete(final List<? extends Identity> aliases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __deletionAdapterOfIdentity.handleMultiple(aliases);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void applyChanges(final List<? extends Identity> insert,
      final List<? extends Identity> update, final List<? extends Identity> delete) {
    // Unlike the other writers, this method does not call assertNotSuspendingTransaction() first. apply receives this DAO, so
    // any DAO method it calls runs between this beginTransaction() and the endTransaction() in finally. setTransactionSuccessful() is reached only if
    // apply returns without throwing.
    __db.beginTransaction();
    try {
      // The three lists are passed on unchanged, in insert, update, delete order. Nothing is
      // returned, so callers get no counts.
      AliasDao.DefaultImpls.applyChanges(this, insert, update, delete);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose id matches the item's id, or 0 if there are none.
   */
  @Override
  public int update(final Identity alias) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfIdentity.handle(alias);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, or 0 when no row has that id.
   */
  @Override
  public int deleteById(final long id) {
    __db.assertNotSuspendingTransaction();
    // The statement taken from acquire() is bound before beginTransaction(). It is handed back through release() in the
    // finally block, after endTransaction(), on every path.
    final SupportSQLiteStatement _stmt = __deleteQueryOfIdentity.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __deleteQueryOfIdentity.release(_stmt);
    }
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
