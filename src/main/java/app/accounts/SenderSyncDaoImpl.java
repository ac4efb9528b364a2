/*
 * Stores SenderEntry records in the SenderSync table, where each record is looked up by
 * authenticationId together with the converted Sender.Type. Insert and update each run through an
 * adapter built in the constructor, inside their own transaction. findSyncState reads the first
 * row matching the owner and type. Type values pass through the shared __converters instance in
 * both directions, and lastSync carries getExpiration() as a nullable Long.
 */
package app.accounts;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.entity.SenderEntry;

import java.util.Collections;
import java.util.List;

public final class SenderSyncDaoImpl implements SenderSyncDao {
  private final RoomDatabase __db;

  /**
   * Shared converter. Writes and the lookup must map types the same way, or findSyncState will not
   * find stored rows.
   */
  private final MailTypeConverters __converters = new MailTypeConverters();

  private final EntityInsertionAdapter<SenderEntry> __insertionAdapterOfSenderEntry;

  private final EntityDeletionOrUpdateAdapter<SenderEntry> __updateAdapterOfSenderEntry;

  public SenderSyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenderEntry = new EntityInsertionAdapter<SenderEntry>(__db) {
      @Override
      public String createQuery() {
        // id takes getId(), and a value of 0 becomes NULL through nullif. authenticationId
        // takes getOwnerId(), and lastSync takes getExpiration().
        return "INSERT OR ABORT INTO `SenderSync` (`id`,`authenticationId`,`type`,`lastSync`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SenderEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOwnerId());
        // A type the converter maps to null is stored as NULL, and findSyncState never finds such
        // a row.
        final Integer _tmp = __converters.senderTypeToInt(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // A null expiration leaves lastSync NULL, which findSyncState returns as a null Long.
        if (value.getExpiration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExpiration());
        }
      }
    };
    this.__updateAdapterOfSenderEntry = new EntityDeletionOrUpdateAdapter<SenderEntry>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the update with an exception instead of
        // skipping the row.
        return "UPDATE OR ABORT `SenderSync` SET `id` = ?,`authenticationId` = ?,`type` = ?,`lastSync` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SenderEntry value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOwnerId());
        final Integer _tmp = __converters.senderTypeToInt(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getExpiration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExpiration());
        }
        // The row is chosen by getId(), the same value set into id at position 1, so the
        // row's id stays unchanged.
        stmt.bindLong(5, value.getId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSyncState(final SenderEntry senderSync) {
    // Fails fast inside a suspending transaction. Under OR ABORT a conflicting insert throws,
    // skips setTransactionSuccessful and is rolled back by endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSenderEntry.insert(senderSync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncState(final SenderEntry senderSync) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so an entry whose id matches no row changes
      // nothing and reports nothing.
      __updateAdapterOfSenderEntry.handle(senderSync);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SenderEntry findSyncState(final long authenticationId, final Sender.Type type) {
    final String _sql = "SELECT * FROM SenderSync WHERE authenticationId=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    _argIndex = 2;
    // A null type binds NULL, which matches nothing under type=?, so the lookup then returns null.
    final Integer _tmp = __converters.senderTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSync");
      final SenderEntry _result;
      // Only the first matching row is used; with none the method returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        final Long _tmpLastSync;
        if (_cursor.isNull(_cursorIndexOfLastSync)) {
          _tmpLastSync = null;
        } else {
          _tmpLastSync = _cursor.getLong(_cursorIndexOfLastSync);
        }
        // lastSync is passed on as a Long, which is null when the column is NULL.
        _result = SenderEntry.create(_tmpId, _tmpAuthenticationId, __converters.intToSenderType(_tmpType), _tmpLastSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the pooled query to Room after the cursor closes.
      _statement.release();
    }
  }
}
