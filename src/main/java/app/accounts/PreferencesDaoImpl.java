package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.E_2;
import androidx.room.RoomDatabase;
import androidx.room.r_2;
import androidx.room.s_2;

import com.minonia.messaging.whitelabelmail.entity.UserAttributes;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the Preferences table. The preference map is stored as a JSON string through
 * CloudItem and read back by authenticationId.
 */
public final class PreferencesDaoImpl implements PreferencesDao {
  private final RoomDatabase __db;

  private final CloudItem __converters = new CloudItem();

  private final s_2<UserAttributes> __insertionAdapterOfUserAttributes;

  private final r_2<UserAttributes> __deletionAdapterOfUserAttributes;

  private final r_2<UserAttributes> __updateAdapterOfUserAttributes;

  public PreferencesDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserAttributes = new s_2<UserAttributes>(__db) {
      @Override
      public String d() {
        // An id of 0 is written as NULL through nullif, so 0 stands for a row without an id; any
        // other value is stored as given. OR ABORT makes a constraint conflict fail this statement
        // rather than replace a row.
        return "INSERT OR ABORT INTO `Preferences` (`id`,`authenticationId`,`preferenceMap`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void g(W.k_2 stmt, UserAttributes value) {
        // Values bind in column-list order: id takes getRevision(), authenticationId takes
        // getId(), and preferenceMap takes the JSON form.
        stmt.bindLong(1, value.getRevision());
        stmt.bindLong(2, value.getId());
        final String _tmp = __converters.stringMapToJson(value.getAttributes());
        // A null JSON result is stored as SQL NULL. A read turns NULL back into a null argument
        // for fromJsonStringMap.
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUserAttributes = new r_2<UserAttributes>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `Preferences` WHERE `id` = ?";
      }

      @Override
      public void g(W.k_2 stmt, UserAttributes value) {
        // Rows are matched on getRevision(), the same value insert writes into id.
        stmt.bindLong(1, value.getRevision());
      }
    };
    this.__updateAdapterOfUserAttributes = new r_2<UserAttributes>(__db) {
      @Override
      public String d() {
        return "UPDATE OR ABORT `Preferences` SET `id` = ?,`authenticationId` = ?,`preferenceMap` = ? WHERE `id` = ?";
      }

      @Override
      public void g(W.k_2 stmt, UserAttributes value) {
        // Positions 1 to 3 set the columns and position 4 picks the row. Positions 1 and 4 both
        // take getRevision(), so this UPDATE never changes a row's id.
        stmt.bindLong(1, value.getRevision());
        stmt.bindLong(2, value.getId());
        final String _tmp = __converters.stringMapToJson(value.getAttributes());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getRevision());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int update(final UserAttributes userAttributes) {
    __db.d();
    __db.e();
    try {
      final int _total = __updateAdapterOfUserAttributes.h(userAttributes);
      __db.C();
      return _total;
    } finally {
      __db.i();
    }
  }

  @Override
  public long insert(final UserAttributes userAttributes) {
    __db.d();
    __db.e();
    try {
      final long _result = __insertionAdapterOfUserAttributes.j(userAttributes);
      __db.C();
      return _result;
    } finally {
      __db.i();
    }
  }

  @Override
  public UserAttributes getById(final long authenticationId) {
    // Several rows may share an authenticationId.
    final String _sql = "SELECT * from Preferences WHERE authenticationId=?";
    final E_2 _statement = E_2.f(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    __db.d();
    final Cursor _cursor = U.c_2.b(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of columns from SELECT * does not matter.
      final int _cursorIndexOfId = U.b_2.d(_cursor, "id");
      final int _cursorIndexOfAuthenticationId = U.b_2.d(_cursor, "authenticationId");
      final int _cursorIndexOfPreferenceMap = U.b_2.d(_cursor, "preferenceMap");
      final UserAttributes _result;
      // Only the first matching row is read and any others are ignored. With no match the result
      // is null.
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
        _result = UserAttributes.create(_tmpId, _tmpAuthenticationId, __converters.fromJsonStringMap(_tmpPreferenceMap));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.s();
    }
  }

  @Override
  public LiveData<UserAttributes> observeById(final long authenticationId) {
    final String _sql = "SELECT * from Preferences WHERE authenticationId=?";
    final E_2 _statement = E_2.f(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, authenticationId);
    // Every run of call() reuses the statement bound above. call() therefore closes only its own
    // cursor and leaves the statement to finalize().
    return __db.m().e(new String[]{"Preferences"}, false, new Callable<UserAttributes>() {
      @Override
      public UserAttributes call() throws Exception {
        final Cursor _cursor = U.c_2.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = U.b_2.d(_cursor, "id");
          final int _cursorIndexOfAuthenticationId = U.b_2.d(_cursor, "authenticationId");
          final int _cursorIndexOfPreferenceMap = U.b_2.d(_cursor, "preferenceMap");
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
            _result = UserAttributes.create(_tmpId, _tmpAuthenticationId, __converters.fromJsonStringMap(_tmpPreferenceMap));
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
        _statement.s();
      }
    });
  }
}
