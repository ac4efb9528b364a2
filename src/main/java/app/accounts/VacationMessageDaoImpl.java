/*
 * Maps VacationSettings objects to rows of the VacationMessage table and back through a
 * RoomDatabase. The constructor builds the insert, update and delete adapters once, and insert and
 * update each run in their own transaction. Both readers select by authenticationId and rebuild
 * the first matching row with VacationSettings.create. The mode field passes through a
 * MailTypeConverters instance in both directions and is stored as a string. The observe method
 * hands its query to the invalidation tracker, so its LiveData is recomputed when the
 * VacationMessage table changes.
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

import com.minonia.messaging.whitelabelmail.entity.VacationSettings;
import com.minonia.messaging.whitelabelmail.entity.VacationMessageMode;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class VacationMessageDaoImpl implements VacationMessageDao {
  private final RoomDatabase __db;

  /**
   * Converter for the mode column, used by both binders and both readers. It is created here by
   * the field initializer rather than supplied from outside.
   */
  private final MailTypeConverters __mailTypeConverters = new MailTypeConverters();

  /**
   * Used by insert().
   */
  private final androidx.room.EntityInsertionAdapter<VacationSettings> __insertionAdapterOfVacationSettings;

  private final EntityDeletionOrUpdateAdapter<VacationSettings> __deletionAdapterOfVacationSettings;

  /**
   * Used by update().
   */
  private final EntityDeletionOrUpdateAdapter<VacationSettings> __updateAdapterOfVacationSettings;

  public VacationMessageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVacationSettings = new EntityInsertionAdapter<VacationSettings>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL before it reaches the id column. OR ABORT makes
        // a constraint conflict throw instead of replacing the existing row.
        return "INSERT OR ABORT INTO `VacationMessage` (`id`,`authenticationId`,`message`,`startDate`,`endDate`,`serverId`,`enabled`,`mode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VacationSettings value) {
        stmt.bindLong(1, value.getId());
        // getAccountId() fills authenticationId, the column that both readers filter on.
        stmt.bindLong(2, value.getAccountId());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        // A null date is stored as NULL, not as 0, and the readers give it back as null.
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEndDate());
        }
        // getSubject() fills the serverId column; the readers pass that column back as the sixth
        // argument of VacationSettings.create.
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        final int _tmp;
        // enabled is a plain boolean, so column 7 always holds 1 or 0 and is never NULL.
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final String _tmp_1;
        // The converter turns the mode into a string. A null result binds NULL.
        _tmp_1 = __mailTypeConverters.fromVacationMessageMode(value.getMode());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfVacationSettings = new EntityDeletionOrUpdateAdapter<VacationSettings>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VacationMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VacationSettings value) {
        // Only the id decides which row is removed.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfVacationSettings = new EntityDeletionOrUpdateAdapter<VacationSettings>(__db) {
      @Override
      public String createQuery() {
        // The id is both set and used in WHERE, and both come from getId(), so the row keeps its
        // id. If no row has that id, nothing changes.
        return "UPDATE OR ABORT `VacationMessage` SET `id` = ?,`authenticationId` = ?,`message` = ?,`startDate` = ?,`endDate` = ?,`serverId` = ?,`enabled` = ?,`mode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VacationSettings value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getAccountId());
        if (value.getMessage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMessage());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getEndDate());
        }
        if (value.getSubject() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSubject());
        }
        final int _tmp;
        _tmp = value.getEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        final String _tmp_1;
        _tmp_1 = __mailTypeConverters.fromVacationMessageMode(value.getMode());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        // The ninth placeholder is the WHERE id and must repeat getId() for the row to be found.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public VacationSettings getByAuthenticationId(final long accountId) {
    // There is no ORDER BY or LIMIT. If several rows share an authenticationId, only the first one
    // the cursor yields is returned, and the query does not fix which one that is.
    final String _sql = "SELECT * from VacationMessage WHERE authenticationId=?";
    // A pooled query with one argument slot; it goes back through release() in the finally block,
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
      final VacationSettings _result;
      // An account with no row gives null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final Long _tmpStartDate;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmpStartDate = null;
        } else {
          _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
        }
        final Long _tmpEndDate;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmpEndDate = null;
        } else {
          _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
        }
        final String _tmpServerId;
        if (_cursor.isNull(_cursorIndexOfServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        // enabled is read without a NULL check. 0 gives false, and any other value, such as 2,
        // gives true.
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpMode;
        if (_cursor.isNull(_cursorIndexOfMode)) {
          _tmpMode = null;
        } else {
          _tmpMode = _cursor.getString(_cursorIndexOfMode);
        }
        final VacationMessageMode _tmpMode_1;
        // The stored string, which may be null, goes to the converter unchanged. What a null or
        // unknown string maps to is decided by toVacationMessageMode.
        _tmpMode_1 = __mailTypeConverters.toVacationMessageMode(_tmpMode);
        _result = VacationSettings.create(_tmpId, _tmpAccountId, _tmpMessage, _tmpStartDate, _tmpEndDate, _tmpServerId, _tmpEnabled, _tmpMode_1);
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
  public LiveData<VacationSettings> observeByAuthenticationId(final long accountId) {
    final String _sql = "SELECT * from VacationMessage WHERE authenticationId=?";
    // The query is bound once, when the LiveData is created, so the account id stays fixed for the
    // LiveData's lifetime and every re-run reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    // The callable is re-run on each change to VacationMessage while the LiveData is observed. The
    // LiveData carries null when the account has no row.
    return __db.getInvalidationTracker().createLiveData(new String[]{"VacationMessage"}, false, new Callable<VacationSettings>() {
      @Override
      public VacationSettings call() {
        // Only the cursor is closed on each run; the statement stays bound for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final VacationSettings _result;
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAuthenticationId);
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Long _tmpStartDate;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmpStartDate = null;
            } else {
              _tmpStartDate = _cursor.getLong(_cursorIndexOfStartDate);
            }
            final Long _tmpEndDate;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmpEndDate = null;
            } else {
              _tmpEndDate = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final String _tmpServerId;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
            }
            final boolean _tmpEnabled;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfEnabled);
            _tmpEnabled = _tmp != 0;
            final String _tmpMode;
            if (_cursor.isNull(_cursorIndexOfMode)) {
              _tmpMode = null;
            } else {
              _tmpMode = _cursor.getString(_cursorIndexOfMode);
            }
            final VacationMessageMode _tmpMode_1;
            _tmpMode_1 = __mailTypeConverters.toVacationMessageMode(_tmpMode);
            _result = VacationSettings.create(_tmpId, _tmpAccountId, _tmpMessage, _tmpStartDate, _tmpEndDate, _tmpServerId, _tmpEnabled, _tmpMode_1);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query goes back to the pool only when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the row id of the newly inserted row.
   */
  @Override
  public long insert(final VacationSettings vacation) {
    // setTransactionSuccessful() is reached only if the adapter call returns normally. endTransaction() runs in the finally block on
    // every path.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfVacationSettings.insertAndReturnId(vacation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows whose id matches, or 0 if there are none. The transaction is marked
   * successful only if the adapter call returns.
   */
  @Override
  public int update(final VacationSettings vacation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfVacationSettings.handle(vacation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list; the mode converter is the field initialized above, not one supplied
   * from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
