/*
 * Maps UserAttributes objects to rows of the Preferences table and back through Room. Writes go
 * through adapters built once in the constructor, and each write runs in its own transaction.
 * Reads bind authenticationId into a pooled RoomSQLiteQuery and build at most one UserAttributes
 * from the first matching row. The attribute map crosses the boundary as JSON through the shared
 * __converters instance. Writes pair getRevision() with the id column and getId() with
 * authenticationId, and reads pass authenticationId then id to UserAttributes.create, so both
 * directions agree.
 */
package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import com.minonia.messaging.whitelabelmail.entity.UserAttributes;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the Preferences table. The preference map is stored as a JSON string through
 * MailTypeConverters and read back by authenticationId.
 */
public final class PreferencesDaoImpl implements EntityDao {
  private final RoomDatabase __db;

  /**
   * One converter instance serves every adapter and query: stringMapToJson on writes and
   * fromJsonStringMap on reads.
   */
  private final MailTypeConverters __converters = new MailTypeConverters();

  private final EntityInsertionAdapter<UserAttributes> __insertionAdapterOfUserAttributes;

  private final EntityDeletionOrUpdateAdapter<UserAttributes> __deletionAdapterOfUserAttributes;

  private final EntityDeletionOrUpdateAdapter<UserAttributes> __updateAdapterOfUserAttributes;

  public PreferencesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAttributes = new EntityInsertionAdapter<UserAttributes>(__db) {
      @Override
      public String createQuery() {
        // A getRevision() of 0 is bound as NULL through nullif. OR ABORT makes a constraint
        // conflict fail the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `Preferences` (`id`,`authenticationId`,`preferenceMap`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAttributes value) {
        stmt.bindLong(1, value.getRevision());
        stmt.bindLong(2, value.getId());
        // A null JSON result is stored as NULL, not as a string.
        final String _tmp = __converters.stringMapToJson(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUserAttributes = new EntityDeletionOrUpdateAdapter<UserAttributes>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Preferences` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAttributes value) {
        // Rows are removed by getRevision(), the same value that inserts place in id.
        stmt.bindLong(1, value.getRevision());
      }
    };
    this.__updateAdapterOfUserAttributes = new EntityDeletionOrUpdateAdapter<UserAttributes>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `Preferences` SET `id` = ?,`authenticationId` = ?,`preferenceMap` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserAttributes value) {
        stmt.bindLong(1, value.getRevision());
        stmt.bindLong(2, value.getId());
        final String _tmp = __converters.stringMapToJson(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // The WHERE clause matches on getRevision(), which position 1 also writes into id, so the
        // row keeps its id.
        stmt.bindLong(4, value.getRevision());
      }
    };
  }

  /**
   * Returns no extra converter classes; MailTypeConverters is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int update(final UserAttributes userAttributes) {
    // Fails fast if called inside a suspending transaction. If handle throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, which is 0 when no row's id equals
      // getRevision().
      final int _total = __updateAdapterOfUserAttributes.handle(userAttributes);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final UserAttributes userAttributes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the new row. A conflict under OR ABORT throws, and the transaction
      // rolls back.
      final long _result = __insertionAdapterOfUserAttributes.insertAndReturnId(userAttributes);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserAttributes getById(final long authenticationId) {
    final String _sql = "SELECT * from Preferences WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfPreferenceMap = CursorUtil.getColumnIndexOrThrow(_cursor, "preferenceMap");
      final UserAttributes _result;
      // Only the first row is read, so if several rows share an authenticationId one is returned
      // and the rest are ignored. With no match the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpPreferenceMap;
        if (_cursor.isNull(_cursorIndexOfPreferenceMap)) {
          _tmpPreferenceMap = null;
        } else {
          _tmpPreferenceMap = _cursor.getString(_cursorIndexOfPreferenceMap);
        }
        // create receives authenticationId first and id second. A NULL preferenceMap reaches
        // fromJsonStringMap as null.
        _result = UserAttributes.create(_tmpAuthenticationId, _tmpId, __converters.fromJsonStringMap(_tmpPreferenceMap));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query to Room only after the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public LiveData<UserAttributes> observeById(final long authenticationId) {
    final String _sql = "SELECT * from Preferences WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    // The LiveData reruns call() each time a write invalidates the Preferences table, so observers
    // see fresh results after an insert or update.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Preferences"}, false, new Callable<UserAttributes>() {
      @Override
      public UserAttributes call() throws Exception {
        // Every rerun reuses the same bound statement, which is why it is not released in this
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _cursorIndexOfPreferenceMap = CursorUtil.getColumnIndexOrThrow(_cursor, "preferenceMap");
          final UserAttributes _result;
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpAuthenticationId;
            _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
            final String _tmpPreferenceMap;
            if (_cursor.isNull(_cursorIndexOfPreferenceMap)) {
              _tmpPreferenceMap = null;
            } else {
              _tmpPreferenceMap = _cursor.getString(_cursorIndexOfPreferenceMap);
            }
            _result = UserAttributes.create(_tmpAuthenticationId, _tmpId, __converters.fromJsonStringMap(_tmpPreferenceMap));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the shared statement only when the callable itself is garbage-collected,
        // because each rerun still needs it until then.
        _statement.release();
      }
    });
  }
}
