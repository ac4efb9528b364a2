/*
 * Maps Sender objects to rows of the Sender table and back through Room. Inserts and deletes go
 * through two adapters built in the constructor, and each call runs in its own transaction. Reads
 * bind the owner id and a converted type into a pooled RoomSQLiteQuery and rebuild Sender objects
 * column by column. Every Sender.Type value passes through the shared __converters instance:
 * senderTypeToInt on writes and query arguments, intToSenderType on reads. applyChanges wraps the
 * interface's default logic in one outer transaction, so the calls it makes through this DAO
 * commit or roll back together.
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

import com.minonia.messaging.whitelabelmail.entity.Sender;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the Sender table. Sender.Type is stored as an int through MailTypeConverters in both
 * directions, so stored values follow senderTypeToInt.
 */
public final class SenderDaoImpl implements SenderDao {
  private final RoomDatabase __db;

  /**
   * Shared converter for type values in both directions. Type columns and query arguments must use
   * the same mapping, or lookups miss rows.
   */
  private final MailTypeConverters __converters = new MailTypeConverters();

  private final EntityInsertionAdapter<Sender> __insertionAdapterOfSender;

  private final EntityDeletionOrUpdateAdapter<Sender> __deletionAdapterOfSender;

  public SenderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSender = new EntityInsertionAdapter<Sender>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is bound as NULL through nullif. OR REPLACE means a row that hits a
        // constraint conflict is replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `Sender` (`id`,`authenticationId`,`address`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sender value) {
        stmt.bindLong(1, value.getId());
        // getOwnerId() fills authenticationId, the column every query here filters on.
        stmt.bindLong(2, value.getOwnerId());
        final String _tmp = value.getAddress();
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // A type the converter maps to null is stored as NULL, and such a row never matches the
        // type=? filters below.
        final Integer _tmp_1 = __converters.senderTypeToInt(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfSender = new EntityDeletionOrUpdateAdapter<Sender>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `Sender` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sender value) {
        // Deletes match on getId() alone, so only the id of each Sender passed in matters.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  /**
   * Returns no extra converter classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(final List<? extends Sender> senders) {
    // Fails fast inside a suspending transaction. The explicit transaction makes the batch
    // all-or-nothing: a failure skips setTransactionSuccessful, and endTransaction rolls back
    // every row.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR REPLACE applies to each row. A sender whose id already exists overwrites the stored
      // row.
      __insertionAdapterOfSender.insert(senders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insert(final Sender sender) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row.
      final long _result = __insertionAdapterOfSender.insertAndReturnId(sender);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll(final List<? extends Sender> senders) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple sums the rows deleted for each sender, and entries whose id matches no row
      // add 0.
      final int _total = __deletionAdapterOfSender.handleMultiple(senders);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Sender> findAllByType(final long authenticationId, final Sender.Type type) {
    // Results are sorted by address in ascending order.
    final String _sql = "SELECT * FROM Sender WHERE authenticationId=? AND type=? ORDER BY address ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    _argIndex = 2;
    final Integer _tmp = __converters.senderTypeToInt(type);
    // A null type binds NULL, and type=NULL is never true in SQL, so the query then returns no
    // rows.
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
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // The list is presized with the row count. An empty result gives an empty list, never null.
      final List<Sender> _result = new ArrayList<Sender>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Sender _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          // A NULL type column reaches intToSenderType as null.
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _item = Sender.create(_tmpId, _tmpAuthenticationId, _tmpAddress, __converters.intToSenderType(_tmpType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Sender>> observeByType(final long authenticationId,
      final Sender.Type type) {
    final String _sql = "SELECT * FROM Sender WHERE authenticationId=? AND type=? ORDER BY address ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    _argIndex = 2;
    final Integer _tmp = __converters.senderTypeToInt(type);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Room reruns call() whenever the Sender table is invalidated, so the LiveData follows
    // inserts, replacements and deletions.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Sender"}, false, new Callable<List<Sender>>() {
      @Override
      public List<Sender> call() throws Exception {
        // The one statement bound above serves every rerun and is released only in finalize.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<Sender> _result = new ArrayList<Sender>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Sender _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpAuthenticationId;
            _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item = Sender.create(_tmpId, _tmpAuthenticationId, _tmpAddress, __converters.intToSenderType(_tmpType));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the statement once the callable is garbage-collected, after which no rerun can
        // need it.
        _statement.release();
      }
    });
  }

  @Override
  public Sender findByAddressAndType(final long authenticationId, final String address,
      final Sender.Type type) {
    // This query has no ORDER BY, so when several rows match, SQLite decides which one comes
    // first.
    final String _sql = "SELECT * FROM Sender WHERE authenticationId=? AND address=? AND type=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    _argIndex = 2;
    // A null address binds NULL, which matches no row under address=?.
    if (address == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, address);
    }
    _argIndex = 3;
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
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final Sender _result;
      // Only the first matching row is read; with none the result is null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_cursorIndexOfAuthenticationId);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        final Integer _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getInt(_cursorIndexOfType);
        }
        _result = Sender.create(_tmpId, _tmpAuthenticationId, _tmpAddress, __converters.intToSenderType(_tmpType));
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
  public void applyChanges(final List<? extends Sender> oldSenders,
      final List<? extends Sender> newSenders) {
    // The DAO calls made by the default implementation open their own transactions, and these nest
    // inside this outer one. An exception anywhere therefore rolls all of their changes back.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside a single transaction.
      SenderDao.DefaultImpls.applyChanges(this, oldSenders, newSenders);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
