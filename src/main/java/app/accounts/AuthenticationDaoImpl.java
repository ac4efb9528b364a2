/*
 * Stores and reads Credentials rows in the Authentication table through Room. It maps id,
 * userName, token and the value from getPassword onto the id, userName, token and pendingToken
 * columns. Writes use adapters or a shared delete statement built once in the constructor, and
 * each runs in its own transaction that commits only if the statement returns normally. Reads
 * acquire a pooled RoomSQLiteQuery, walk a Cursor, rebuild each row with Credentials.create and
 * release both in finally. observeAll instead hands its query to the invalidation tracker, which
 * reruns it whenever the Authentication table changes.
 */
package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.minonia.messaging.whitelabelmail.entity.Credentials;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the Authentication table; its only state is the database and the four statement
 * holders, built once and reused by every call.
 */
public final class AuthenticationDaoImpl implements IdentityDao {
  /**
   * Source of connections, transactions and the invalidation tracker; every method below routes
   * through it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Credentials> insertionAdapter;

  /**
   * Deletes the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<Credentials> deletionAdapter;

  private final EntityDeletionOrUpdateAdapter<Credentials> updateAdapter;

  /**
   * Reused compiled DELETE by id; each acquire must be paired with a release, as deleteById does
   * in finally.
   */
  private final SharedSQLiteStatement deleteStatement;

  public AuthenticationDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Credentials>(database) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so a new Credentials with id 0 gets its key from
        // SQLite when id is the integer primary key, while any other id is inserted as given. OR
        // ABORT makes a conflicting row, such as a duplicate id, fail the statement with an
        // exception instead of replacing the old row.
        return "INSERT OR ABORT INTO `Authentication` (`id`,`userName`,`token`,`pendingToken`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Credentials entity) {
        // Positions 1 to 4 follow the column list above, so getPassword fills the pendingToken
        // column.
        statement.bindLong(1, entity.getId());
        // A null field is bound as SQL NULL rather than passed to bindString, so a missing value
        // is stored as NULL.
        if (entity.getUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserName());
        }
        if (entity.getToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getToken());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPassword());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Credentials>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Authentication` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Credentials entity) {
        // Only the id is bound, so the other fields of the entity play no part in choosing the
        // row.
        statement.bindLong(1, entity.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Credentials>(database) {
      @Override
      public String createQuery() {
        // The id is written to itself and also used in WHERE, so the row keeps its key; an entity
        // whose id matches no row changes nothing.
        return "UPDATE OR ABORT `Authentication` SET `id` = ?,`userName` = ?,`token` = ?,`pendingToken` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Credentials entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getUserName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUserName());
        }
        if (entity.getToken() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getToken());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPassword());
        }
        // Position 5 is the WHERE id, bound from the same getId as position 1.
        statement.bindLong(5, entity.getId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Authentication WHERE id=?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final Credentials entity) {
    // Fails fast if called inside a suspending transaction, before any transaction or statement is
    // opened.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful() is reached only if the adapter call returns without throwing. The call in finally runs
      // on both paths, so it has to stay in finally.
      final long _result = this.insertionAdapter.insertAndReturnId(entity);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int update(final Credentials entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Same ordering as insert: setTransactionSuccessful() only on a normal return, the finally call on every path.
      final int _total = this.updateAdapter.handle(entity);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public Credentials getDefault() {
    // No ORDER BY, so which row LIMIT 1 yields is left to SQLite; with several stored Credentials
    // the result is not tied to any particular id.
    final String _sql = "SELECT * from Authentication LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column indexes are looked up by name once before reading; a missing column throws instead
      // of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfPendingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingToken");
      final Credentials _result;
      // An empty table leaves moveToFirst false, so the method returns null instead of throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        // id is read as a primitive long without an isNull check, unlike the three string columns
        // below.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpPendingToken;
        if (_cursor.isNull(_cursorIndexOfPendingToken)) {
          _tmpPendingToken = null;
        } else {
          _tmpPendingToken = _cursor.getString(_cursorIndexOfPendingToken);
        }
        _result = Credentials.create(_tmpId,_tmpUserName,_tmpToken,_tmpPendingToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both steps run even when mapping throws, so the pooled query always goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteById(final long id) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts; release in finally
    // returns it for the next call even if the delete throws.
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    this.database.beginTransaction();
    try {
      // Returns the number of rows deleted, 0 for an id that no row has.
      final int _result = _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<Credentials>> observeAll() {
    final String _sql = "SELECT * from Authentication";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The array names the table whose changes invalidate this LiveData, and false runs the query
    // outside a transaction. The same _statement serves every rerun, so it cannot be released
    // after each query.
    return this.database.getInvalidationTracker().createLiveData(new String[]{"Authentication"}, false, new Callable<List<Credentials>>() {
      // Releases the pooled query once the LiveData source is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Credentials> call() {
        // Runs on each invalidation while the LiveData is observed and builds a fresh list every
        // time.
        final Cursor _cursor = DBUtil.query(AuthenticationDaoImpl.this.database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfPendingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingToken");
          // Capacity comes from the row count; an empty table yields an empty list, never null.
          final List<Credentials> _result = new ArrayList<Credentials>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row, none for an
          // empty result.
          while (_cursor.moveToNext()) {
            final Credentials _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpToken;
            if (_cursor.isNull(_cursorIndexOfToken)) {
              _tmpToken = null;
            } else {
              _tmpToken = _cursor.getString(_cursorIndexOfToken);
            }
            final String _tmpPendingToken;
            if (_cursor.isNull(_cursorIndexOfPendingToken)) {
              _tmpPendingToken = null;
            } else {
              _tmpPendingToken = _cursor.getString(_cursorIndexOfPendingToken);
            }
            _item = Credentials.create(_tmpId,_tmpUserName,_tmpToken,_tmpPendingToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Credentials getById(final long id) {
    final String _sql = "SELECT * from Authentication WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id fills the single parameter; no matching row makes the method return null.
    _statement.bindLong(_argIndex, id);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfPendingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingToken");
      final Credentials _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpPendingToken;
        if (_cursor.isNull(_cursorIndexOfPendingToken)) {
          _tmpPendingToken = null;
        } else {
          _tmpPendingToken = _cursor.getString(_cursorIndexOfPendingToken);
        }
        _result = Credentials.create(_tmpId,_tmpUserName,_tmpToken,_tmpPendingToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Credentials getByName(final String userName) {
    final String _sql = "SELECT * from Authentication WHERE userName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userName binds NULL, and userName = NULL is never true in SQL, so getByName(null)
    // returns null even if rows with a NULL userName exist.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfPendingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingToken");
      final Credentials _result;
      // Only the first matching row is mapped; if several rows share this userName the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpPendingToken;
        if (_cursor.isNull(_cursorIndexOfPendingToken)) {
          _tmpPendingToken = null;
        } else {
          _tmpPendingToken = _cursor.getString(_cursorIndexOfPendingToken);
        }
        _result = Credentials.create(_tmpId,_tmpUserName,_tmpToken,_tmpPendingToken);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Credentials> getAll() {
    final String _sql = "SELECT * from Authentication";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfPendingToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pendingToken");
      // Capacity comes from the row count, so an empty table returns an empty list rather than
      // null.
      final List<Credentials> _result = new ArrayList<Credentials>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Credentials _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUserName;
        if (_cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUserName = null;
        } else {
          _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        }
        final String _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getString(_cursorIndexOfToken);
        }
        final String _tmpPendingToken;
        if (_cursor.isNull(_cursorIndexOfPendingToken)) {
          _tmpPendingToken = null;
        } else {
          _tmpPendingToken = _cursor.getString(_cursorIndexOfPendingToken);
        }
        _item = Credentials.create(_tmpId,_tmpUserName,_tmpToken,_tmpPendingToken);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released on every path, including a failed column
      // lookup.
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so no type converters are declared for this class; every column maps to
   * a long or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
