/*
 * Persists SyncAccount settings in the Config table through Room, and getConfig reads back only
 * the first row. Scalar fields are bound directly, while the externalMail, gmailOauth2 and
 * commonData columns hold strings. The shared MailTypeConverters instance produces those strings
 * on write and turns them back into objects on read. insert and update each run one adapter
 * statement inside their own transaction, which commits only on a normal return. getConfig
 * acquires a pooled query and releases it together with its cursor in finally.
 */
package app.accounts;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.minonia.messaging.whitelabelmail.entity.ExternalMail;
import com.minonia.messaging.whitelabelmail.entity.GmailOauth2;
import com.minonia.messaging.whitelabelmail.entity.SyncAccount;

import java.util.Collections;
import java.util.List;

/**
 * Room access to the Config table; the constructor builds the insert and update statements once
 * and the methods reuse them.
 */
public final class ConfigDaoImpl implements ConfigDao {
  /**
   * One converter instance serves both binders and getConfig, so writes and reads use the same
   * string mapping.
   */
  private final MailTypeConverters __mailTypeConverters = new MailTypeConverters();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<SyncAccount> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SyncAccount> updateAdapter;

  public ConfigDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SyncAccount>(database) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL so SQLite can choose the key for a new row; OR ABORT
        // fails the insert with an exception on a constraint conflict.
        return "INSERT OR ABORT INTO `Config` (`id`,`minAppVersion`,`maxUploadBytes`,`token`,`clientId`,`externalMail`,`gmailOauth2`,`commonData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncAccount value) {
        // Getter names differ from the columns: getLimit fills minAppVersion, getScore fills
        // maxUploadBytes as a double, getToken fills token as an integer, and getProvider and
        // getEnvironment fill externalMail and gmailOauth2.
        stmt.bindLong(1, value.getId());
        if (value.getLimit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLimit());
        }
        if (value.getScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getScore());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getToken());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
        final String _tmp;
        // The converter's string goes into the externalMail column, and a null result is stored as
        // NULL.
        _tmp = __mailTypeConverters.externalMailToJson(value.getProvider());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __mailTypeConverters.gmailOauth2ToJson(value.getEnvironment());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __mailTypeConverters.commonDataToJson(value.getCommonData());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SyncAccount>(database) {
      @Override
      public String createQuery() {
        // The id is both set and matched, so the row keeps its key and an unmatched id changes 0
        // rows.
        return "UPDATE OR ABORT `Config` SET `id` = ?,`minAppVersion` = ?,`maxUploadBytes` = ?,`token` = ?,`clientId` = ?,`externalMail` = ?,`gmailOauth2` = ?,`commonData` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SyncAccount value) {
        // Positions 1 to 8 use the same mapping as the insert binder, so the two binders must
        // change together.
        stmt.bindLong(1, value.getId());
        if (value.getLimit() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getLimit());
        }
        if (value.getScore() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getScore());
        }
        if (value.getToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getToken());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientId());
        }
        final String _tmp;
        _tmp = __mailTypeConverters.externalMailToJson(value.getProvider());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __mailTypeConverters.gmailOauth2ToJson(value.getEnvironment());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __mailTypeConverters.commonDataToJson(value.getCommonData());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // Position 9 is the WHERE id; both id positions come from getId.
        stmt.bindLong(9, value.getId());
      }
    };
  }

  @Override
  public long insert(final SyncAccount config) {
    // Fails fast when called inside a suspending transaction, before the transaction begins.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // A constraint conflict throws from here, which skips setTransactionSuccessful so
      // endTransaction rolls the insert back.
      final long _result = this.insertionAdapter.insertAndReturnId(config);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int update(final SyncAccount config) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Count of rows changed, 0 when no Config row has this id.
      final int _total = this.updateAdapter.handle(config);
      this.database.setTransactionSuccessful();
      return _total;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public SyncAccount getConfig() {
    // No WHERE or LIMIT, so every row is queried but only the first one the cursor yields is
    // mapped; an empty table returns null.
    final String _sql = "SELECT * FROM Config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      // Each index is resolved by column name, so a missing column throws before any row is read.
      final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "minAppVersion");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "maxUploadBytes");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "externalMail");
      final int _cursorIndexOfEnvironment = CursorUtil.getColumnIndexOrThrow(_cursor, "gmailOauth2");
      final int _cursorIndexOfCommonData = CursorUtil.getColumnIndexOrThrow(_cursor, "commonData");
      final SyncAccount _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Integer _tmpLimit;
        // Each nullable number is checked with isNull first, because getInt, getDouble and getLong
        // would give 0 for NULL instead of null.
        if (_cursor.isNull(_cursorIndexOfLimit)) {
          _tmpLimit = null;
        } else {
          _tmpLimit = _cursor.getInt(_cursorIndexOfLimit);
        }
        final Double _tmpScore;
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _tmpScore = null;
        } else {
          _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
        }
        final Long _tmpToken;
        if (_cursor.isNull(_cursorIndexOfToken)) {
          _tmpToken = null;
        } else {
          _tmpToken = _cursor.getLong(_cursorIndexOfToken);
        }
        final String _tmpClientId;
        if (_cursor.isNull(_cursorIndexOfClientId)) {
          _tmpClientId = null;
        } else {
          _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfProvider);
        }
        final ExternalMail _tmpProvider;
        // The stored string, possibly null, is passed to jsonToReadReceipt, whose result becomes
        // the ExternalMail value.
        _tmpProvider = __mailTypeConverters.jsonToReadReceipt(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEnvironment)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEnvironment);
        }
        final GmailOauth2 _tmpEnvironment;
        // The gmailOauth2 string goes through jsonToMessageFilter to become the GmailOauth2 value.
        _tmpEnvironment = __mailTypeConverters.jsonToMessageFilter(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCommonData)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCommonData);
        }
        // commonData is converted inline as the last argument, and the argument order of create
        // follows the column order read above.
        _result = SyncAccount.create(_tmpId,_tmpLimit,_tmpScore,_tmpToken,_tmpClientId,_tmpProvider,_tmpEnvironment,__mailTypeConverters.jsonToComposeState(_tmp_2));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on every path, so the pooled query is released even if a lookup or converter throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, so this class declares no extra type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
