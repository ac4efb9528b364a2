package app.accounts;

import android.database.Cursor;

import androidx.room.E_2;
import androidx.room.RoomDatabase;
import androidx.room.r_2;
import androidx.room.s_2;

import com.minonia.messaging.whitelabelmail.entity.Sender;
import com.minonia.messaging.whitelabelmail.entity.SenderEntry;

import java.util.Collections;
import java.util.List;

/**
 * Room access for the SenderSync table. One record is read per authenticationId and type, and
 * lastSync may be null.
 */
public final class SenderSyncDaoImpl implements SenderSyncDao {
  private final RoomDatabase __db;

  private final CloudItem __converters = new CloudItem();

  private final s_2<SenderEntry> __insertionAdapterOfSenderEntry;

  private final r_2<SenderEntry> __updateAdapterOfSenderEntry;

  public SenderSyncDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenderEntry = new s_2<SenderEntry>(__db) {
      @Override
      public String d() {
        // id takes getOwnerId(), and a value of 0 becomes NULL through nullif. authenticationId
        // takes getId(), and lastSync takes getExpiration().
        return "INSERT OR ABORT INTO `SenderSync` (`id`,`authenticationId`,`type`,`lastSync`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void g(W.k_2 stmt, SenderEntry value) {
        stmt.bindLong(1, value.getOwnerId());
        stmt.bindLong(2, value.getId());
        final Integer _tmp = __converters.senderTypeToInt(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        // A null expiration is stored as NULL, and findSyncState reads it back as a null Long, not
        // 0.
        if (value.getExpiration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getExpiration());
        }
      }
    };
    this.__updateAdapterOfSenderEntry = new r_2<SenderEntry>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `SenderSync` SET `id` = ?,`authenticationId` = ?,`type` = ?,`lastSync` = ? WHERE `id` = ?";
      }

      @Override
      public void g(W.k_2 stmt, SenderEntry value) {
        stmt.bindLong(1, value.getOwnerId());
        stmt.bindLong(2, value.getId());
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
        // The row is chosen by getOwnerId(), the same value set into id at position 1, so the
        // row's id stays unchanged.
        stmt.bindLong(5, value.getOwnerId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSyncState(final SenderEntry senderSync) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfSenderEntry.i(senderSync);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public void updateSyncState(final SenderEntry senderSync) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfSenderEntry.h(senderSync);
      __db.C();
    } finally {
      __db.i();
    }
  }

  @Override
  public SenderEntry findSyncState(final long authenticationId, final Sender.Type type) {
    // A type that converts to null binds NULL and matches no row. Otherwise the first matching row
    // is returned, or null when there is none.
    final String _sql = "SELECT * FROM SenderSync WHERE authenticationId=? AND type=?";
    final E_2 _statement = E_2.f(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    _argIndex = 2;
    final Integer _tmp = __converters.senderTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    __db.d();
    final Cursor _cursor = U.c_2.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = U.b_2.d(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = U.b_2.d(_cursor, "authenticationId");
      final int _cursorIndexOfType = U.b_2.d(_cursor, "type");
      final int _cursorIndexOfLastSync = U.b_2.d(_cursor, "lastSync");
      final SenderEntry _result;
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
        _result = SenderEntry.create(_tmpId, _tmpAuthenticationId, __converters.intToSenderType(_tmpType), _tmpLastSync);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }
}
