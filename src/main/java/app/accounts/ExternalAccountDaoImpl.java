/*
 * Stores and reads mail account settings rows in the ExternalAccount table through Room on SQLite.
 * The constructor builds three prepared-statement adapters that turn an AccountSettings object
 * into bound parameters for insert, delete and update. Each write method wraps its adapter call in
 * a transaction on the shared RoomDatabase. The blocking read methods bind a key into a pooled
 * RoomSQLiteQuery, walk the cursor column by column and rebuild each row with
 * AccountSettings.create, then close the cursor and release the query in a finally block. Two
 * observe methods return LiveData that reruns the same mapping whenever the tracked table changes.
 */
package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.minonia.messaging.whitelabelmail.entity.AccountSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every write passes through one of the three adapters, and each adapter's bind must keep its
 * parameter positions in step with the column list of its SQL string. The column-to-getter mapping
 * is written out separately in the insert binder and the update binder, and the column-to-argument
 * mapping again in each of the seven full-row cursor readers. A new or renamed column therefore
 * has to be changed in all of those places, or rows will be written and read with values in the
 * wrong fields.
 */
public final class ExternalAccountDaoImpl implements AccountDao {
  /**
   * Shared handle for transactions, statement compilation and the invalidation tracker. Each
   * adapter is built on it too, so every statement in this class runs against the same database
   * connection pool.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR ABORT statement and reuses it across calls; bind fills all 33 placeholders
   * from one entity before each execution.
   */
  private final androidx.room.EntityInsertionAdapter<AccountSettings> insertionAdapter;

  /**
   * Deletes by the `id` column only, so two AccountSettings objects with the same
   * getAccountRefId() value delete the same row whatever their other fields hold.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<AccountSettings> deletionAdapter;

  /**
   * Rewrites every column of the row whose `id` matches, binding 34 values: 33 for the SET list
   * and one final value for the WHERE clause.
   */
  private final androidx.room.EntityDeletionOrUpdateAdapter<AccountSettings> updateAdapter;

  /**
   * All three adapters are created here, but none of them executes anything until one of the write
   * methods below calls it, so constructing this DAO does no database work.
   */
  public ExternalAccountDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new androidx.room.EntityInsertionAdapter<AccountSettings>(database) {
      @Override
      public String createQuery() {
        // The 33 columns are listed in a fixed order that bind() below follows by position: `id`
        // is placeholder 1 and `username` is 33. nullif(?, 0) turns an id of 0 into NULL before it
        // reaches the `id` column, while any other id, say 12, is written as 12. OR ABORT means a
        // constraint conflict, such as an id that already exists, fails this statement with an
        // exception instead of replacing the row.
        return "INSERT OR ABORT INTO `ExternalAccount` (`id`,`authenticationId`,`main`,`serverId`,`sendFromMainAccount`,`imapDraftsFolder`,`accountName`,`smtpPort`,`signatureId`,`checkOnStartup`,`accountOrder`,`password`,`protocol`,`autoCheckInterval`,`imapJunkFolder`,`host`,`smtpPassword`,`imapTrashFolder`,`imapSentFolder`,`accountReplyTo`,`accountFromEmail`,`keepExternalMessages`,`smtpSecurityType`,`smtpUseMainCredentials`,`smtpUser`,`accountEmail`,`smtpHost`,`port`,`securityType`,`useAuthentication`,`accountFromName`,`smtpUseAuthentication`,`username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every one of the 33 placeholders is bound on every call, with NULL where a value is
      // missing, so no value can carry over from the previously inserted entity on the reused
      // statement.
      @Override
      public void bind(SupportSQLiteStatement statement, AccountSettings entity) {
        // Placeholder 1 is the `id` column and takes getAccountRefId(), not getId(). The same
        // getter supplies the delete key and the update WHERE value, so these three binds must
        // stay on the same property or updates and deletes would miss the inserted row.
        statement.bindLong(1, entity.getAccountRefId());
        // The `authenticationId` column, which the owner-filtered queries below match against,
        // takes getId(). When rows are read back, this column is passed as the first argument to
        // AccountSettings.create.
        statement.bindLong(2, entity.getId());
        final int _tmp;
        // The non-null boolean is stored as integer 1 or 0. findDefault filters on main=1 and
        // observeById and findAllByIds on main=0, so these are the only two values those queries
        // can see.
        _tmp = entity.isDefaultAccount() ? 1 : 0;
        statement.bindLong(3, _tmp);
        // Column `serverId` receives getAccountSignature(), while the `signatureId` column at
        // placeholder 9 takes getSignatureId(). A null string is bound as SQL NULL explicitly,
        // because bindString does not accept a Java null.
        if (entity.getAccountSignature() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccountSignature());
        }
        // Nullable Booleans use a three-way encoding: null becomes SQL NULL, true becomes 1 and
        // false becomes 0. For example sendFromMainAccount = false binds 0 at placeholder 5, while
        // an unset value leaves the column NULL. The readers map NULL back to null rather than
        // false, so all three states round-trip.
        final Integer _tmp_1;
        if (entity.getSendFromMainAccount() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getSendFromMainAccount() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (entity.getImapDraftsFolder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImapDraftsFolder());
        }
        if (entity.getAccountName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccountName());
        }
        // Port numbers are bound with bindLong after a null check; an unset port is stored as
        // NULL, so the readers can tell it apart from a stored port of 0.
        if (entity.getSmtpPort() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSmtpPort());
        }
        if (entity.getSignatureId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSignatureId());
        }
        // checkOnStartup follows the same null, 1 or 0 encoding as sendFromMainAccount and lands
        // at placeholder 10.
        final Integer _tmp_2;
        if (entity.getCheckOnStartup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getCheckOnStartup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        if (entity.getAccountOrder() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAccountOrder());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPassword());
        }
        if (entity.getProtocol() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProtocol());
        }
        // autoCheckInterval, like accountOrder and the two ports, is numeric and nullable. Each
        // null check calls the getter once and the bind calls it again, so the getter has to
        // return the same value on both calls for the NULL decision to match what is bound.
        if (entity.getAutoCheckInterval() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getAutoCheckInterval());
        }
        if (entity.getImapJunkFolder() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImapJunkFolder());
        }
        if (entity.getHost() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getHost());
        }
        if (entity.getSmtpPassword() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSmtpPassword());
        }
        if (entity.getImapTrashFolder() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getImapTrashFolder());
        }
        if (entity.getImapSentFolder() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getImapSentFolder());
        }
        if (entity.getAccountReplyTo() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAccountReplyTo());
        }
        if (entity.getAccountFromEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAccountFromEmail());
        }
        // keepExternalMessages, smtpUseMainCredentials, useAuthentication and
        // smtpUseAuthentication repeat the same null, 1 or 0 encoding through the temporaries
        // _tmp_3 to _tmp_6. Their placeholders are 22, 24, 30 and 32 respectively.
        final Integer _tmp_3;
        if (entity.getKeepExternalMessages() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getKeepExternalMessages() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_3);
        }
        if (entity.getSmtpSecurityType() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getSmtpSecurityType());
        }
        final Integer _tmp_4;
        if (entity.getSmtpUseMainCredentials() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getSmtpUseMainCredentials() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        if (entity.getSmtpUser() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSmtpUser());
        }
        if (entity.getAccountEmail() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getAccountEmail());
        }
        if (entity.getSmtpHost() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getSmtpHost());
        }
        if (entity.getPort() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getPort());
        }
        if (entity.getSecurityType() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSecurityType());
        }
        final Integer _tmp_5;
        if (entity.getUseAuthentication() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getUseAuthentication() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_5);
        }
        if (entity.getAccountFromName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getAccountFromName());
        }
        final Integer _tmp_6;
        if (entity.getSmtpUseAuthentication() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getSmtpUseAuthentication() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_6);
        }
        // username is the last column, placeholder 33. Adding a column means adding both a name
        // and a ? to the SQL and a bind with the matching index here; a mismatch shifts every
        // following value into the wrong column.
        if (entity.getUsername() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getUsername());
        }
      }
    };
    // Built on the same database as the insert adapter; its bind fills a single placeholder, so
    // the rest of the entity is ignored when deleting.
    this.deletionAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<AccountSettings>(database) {
      @Override
      public String createQuery() {
        // One placeholder, the primary key value; rows are matched on `id` alone.
        return "DELETE FROM `ExternalAccount` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, AccountSettings entity) {
        // Binds getAccountRefId(), the same value the insert wrote into `id`. If no row has that
        // id, the statement affects 0 rows and raises no exception.
        statement.bindLong(1, entity.getAccountRefId());
      }
    };
    // Update adapter; its bind fills 34 placeholders instead of the insert's 33, because the key
    // is bound a second time for the WHERE clause.
    this.updateAdapter = new androidx.room.EntityDeletionOrUpdateAdapter<AccountSettings>(database) {
      @Override
      public String createQuery() {
        // The SET list follows the insert's column order exactly, so placeholders 1 to 33 take the
        // same getters in the same places and placeholder 34 is the WHERE key. OR ABORT makes a
        // constraint violation fail the statement with an exception instead of resolving it.
        return "UPDATE OR ABORT `ExternalAccount` SET `id` = ?,`authenticationId` = ?,`main` = ?,`serverId` = ?,`sendFromMainAccount` = ?,`imapDraftsFolder` = ?,`accountName` = ?,`smtpPort` = ?,`signatureId` = ?,`checkOnStartup` = ?,`accountOrder` = ?,`password` = ?,`protocol` = ?,`autoCheckInterval` = ?,`imapJunkFolder` = ?,`host` = ?,`smtpPassword` = ?,`imapTrashFolder` = ?,`imapSentFolder` = ?,`accountReplyTo` = ?,`accountFromEmail` = ?,`keepExternalMessages` = ?,`smtpSecurityType` = ?,`smtpUseMainCredentials` = ?,`smtpUser` = ?,`accountEmail` = ?,`smtpHost` = ?,`port` = ?,`securityType` = ?,`useAuthentication` = ?,`accountFromName` = ?,`smtpUseAuthentication` = ?,`username` = ? WHERE `id` = ?";
      }

      // Like the insert binder, this binds every placeholder on every call, so a reused statement
      // never keeps a value from the previous entity.
      @Override
      public void bind(SupportSQLiteStatement statement, AccountSettings entity) {
        // `id` is set to getAccountRefId(), the same value used as the WHERE key at placeholder
        // 34, so an update rewrites the other columns but leaves the key unchanged.
        statement.bindLong(1, entity.getAccountRefId());
        statement.bindLong(2, entity.getId());
        final int _tmp;
        // From here to placeholder 33 the binds copy the insert adapter line for line. A change
        // made to one binder but not the other would write different data for the same entity
        // depending on whether it was inserted or updated.
        _tmp = entity.isDefaultAccount() ? 1 : 0;
        statement.bindLong(3, _tmp);
        if (entity.getAccountSignature() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getAccountSignature());
        }
        final Integer _tmp_1;
        if (entity.getSendFromMainAccount() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.getSendFromMainAccount() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (entity.getImapDraftsFolder() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getImapDraftsFolder());
        }
        if (entity.getAccountName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAccountName());
        }
        if (entity.getSmtpPort() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getSmtpPort());
        }
        if (entity.getSignatureId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSignatureId());
        }
        final Integer _tmp_2;
        if (entity.getCheckOnStartup() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getCheckOnStartup() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_2);
        }
        if (entity.getAccountOrder() == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, entity.getAccountOrder());
        }
        if (entity.getPassword() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getPassword());
        }
        if (entity.getProtocol() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getProtocol());
        }
        if (entity.getAutoCheckInterval() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, entity.getAutoCheckInterval());
        }
        if (entity.getImapJunkFolder() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getImapJunkFolder());
        }
        if (entity.getHost() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getHost());
        }
        if (entity.getSmtpPassword() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getSmtpPassword());
        }
        if (entity.getImapTrashFolder() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getImapTrashFolder());
        }
        if (entity.getImapSentFolder() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getImapSentFolder());
        }
        if (entity.getAccountReplyTo() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getAccountReplyTo());
        }
        if (entity.getAccountFromEmail() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getAccountFromEmail());
        }
        final Integer _tmp_3;
        if (entity.getKeepExternalMessages() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getKeepExternalMessages() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(22);
        } else {
          statement.bindLong(22, _tmp_3);
        }
        if (entity.getSmtpSecurityType() == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, entity.getSmtpSecurityType());
        }
        final Integer _tmp_4;
        if (entity.getSmtpUseMainCredentials() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getSmtpUseMainCredentials() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, _tmp_4);
        }
        if (entity.getSmtpUser() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getSmtpUser());
        }
        if (entity.getAccountEmail() == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, entity.getAccountEmail());
        }
        if (entity.getSmtpHost() == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, entity.getSmtpHost());
        }
        if (entity.getPort() == null) {
          statement.bindNull(28);
        } else {
          statement.bindLong(28, entity.getPort());
        }
        if (entity.getSecurityType() == null) {
          statement.bindNull(29);
        } else {
          statement.bindString(29, entity.getSecurityType());
        }
        final Integer _tmp_5;
        if (entity.getUseAuthentication() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = entity.getUseAuthentication() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          statement.bindNull(30);
        } else {
          statement.bindLong(30, _tmp_5);
        }
        if (entity.getAccountFromName() == null) {
          statement.bindNull(31);
        } else {
          statement.bindString(31, entity.getAccountFromName());
        }
        final Integer _tmp_6;
        if (entity.getSmtpUseAuthentication() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getSmtpUseAuthentication() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(32);
        } else {
          statement.bindLong(32, _tmp_6);
        }
        if (entity.getUsername() == null) {
          statement.bindNull(33);
        } else {
          statement.bindString(33, entity.getUsername());
        }
        // Placeholder 34 selects the row to change. An entity whose id is not in the table matches
        // nothing, so update returns 0 and no row is created.
        statement.bindLong(34, entity.getAccountRefId());
      }
    };
  }

  @Override
  public long insert(AccountSettings user) {
    // Room's guard for blocking calls: it throws IllegalStateException when this thread carries a
    // coroutine-based transaction context but is not itself inside that transaction.
    database.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. If this call happens inside an outer
    // transaction, such as the one applyChanges opens, it nests into that one and commits only
    // with it.
    database.beginTransaction();
    try {
      // Binds the entity, executes the statement and returns the rowid SQLite reports for the new
      // row. A constraint conflict under OR ABORT throws here instead of returning a value.
      final long _result = insertionAdapter.insertAndReturnId(user);
      // Marks the transaction for commit only after the insert returned. If insertAndReturnId
      // throws, this line is skipped and the finally block ends the transaction without
      // committing, which rolls the insert back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int deleteAll(List<? extends AccountSettings> users) {
    // Same guard as in insert: a blocking write from a thread that holds a coroutine transaction
    // context but is outside the transaction fails at once.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // All deletes in the list share this one transaction, so an exception partway through undoes
    // the deletions already made for earlier elements.
    try {
      // handleMultiple binds and runs the delete once per element and sums the affected-row
      // counts; adding 0 leaves that sum unchanged. A duplicate counts only once: a list holding
      // the row with id 5 twice and the row with id 9 once, both present, gives 1 + 0 + 1 = 2. An
      // empty list runs nothing and returns 0.
      final int _result = deletionAdapter.handleMultiple(users) + 0;
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int delete(AccountSettings account) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows whose `id` equalled the entity's getAccountRefId(), 0 when none
      // did; the entity's other fields play no part in the match.
      final int _result = deletionAdapter.handle(account) + 0;
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int update(AccountSettings account) {
    // Blocking write with the same coroutine-transaction guard as the other writes; it must not
    // run where a blocked thread is unacceptable, since it waits for the database.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the number of rows the UPDATE changed, 0 when no row has the entity's id; update
      // never creates a row.
      final int _result = updateAdapter.handle(account) + 0;
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(List<? extends AccountSettings> formType) {
    // The list insert uses the same guard and a single transaction around all elements.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Inserts each element in list order and returns their rowids in the same order, so index i
      // of the result belongs to element i of the argument. If any insert aborts, the exception
      // skips setTransactionSuccessful and every row inserted earlier in this call is rolled back
      // too.
      List<Long> _result = insertionAdapter.insertAndReturnIdsList(formType);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int updateAll(List<? extends AccountSettings> employees) {
    // Same guard as the other writes before the whole list is updated in one transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Sums the rows changed over all elements. An element with no matching id adds 0, so the
      // result can be smaller than the list size: three accounts of which one was never inserted
      // give 2.
      final int _result = updateAdapter.handleMultiple(employees) + 0;
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void applyChanges(List<? extends AccountSettings> firstAccounts, List<? extends AccountSettings> secondAccounts, List<? extends AccountSettings> thirdAccounts) {
    // The transaction opened here covers the whole batch. Any write method of this DAO that the
    // default implementation calls opens its own transaction, which nests inside this one, so
    // nothing is committed until this outer transaction ends successfully.
    database.beginTransaction();
    try {
      // Runs the interface's default implementation inside a single transaction.
      AccountDao.DefaultImpls.applyChanges(this, firstAccounts, secondAccounts, thirdAccounts);
      // Reached only if the default implementation returned normally. An exception from it skips
      // this line, and endTransaction then rolls back every change made in the batch, including
      // changes from nested calls that had marked themselves successful.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<AccountSettings> findAllByUser(long userId) {
    // Matches every row whose authenticationId equals the argument, including rows with main set
    // to 1; observeById and findAllByIds keep only main=0. The table name is upper case here and
    // mixed case in the adapters; SQLite matches table names without regard to case, so both
    // address the same table.
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE authenticationId=?";
    // acquire takes a pooled query object with room for one bound argument. It must be handed back
    // with release once the cursor is done, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Argument positions are 1-based, so the single ? in the SQL is index 1.
    _statement.bindLong(_argIndex, userId);
    database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor over the matching rows. The false
    // argument asks Room not to copy the cursor, and null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a named column is absent from the result, rather than letting
      // a wrong column be read.
      final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
      final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
      final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
      final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
      final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
      final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
      final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
      final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
      final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
      final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
      final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
      final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
      final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
      final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
      final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
      final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
      final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
      final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
      final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
      final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
      final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
      final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      // getCount() makes SQLite step through the whole result to count it. The count is only the
      // list's initial capacity; an empty result yields an empty list, never null.
      final List<AccountSettings> _result = new ArrayList<AccountSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_2;
        // The `id` column goes into _item_2 and `authenticationId` into _item. These temporaries
        // are numbered by reading order, not by their position in the create call below.
        _item_2 = _cursor.getLong(_indexId);
        final long _item;
        _item = _cursor.getLong(_indexAuthenticationId);
        final boolean _item_1;
        final int _tmp;
        // `main` is read without a null check, and any nonzero integer counts as true: 1 gives
        // true, 0 gives false, and a stored 2 would also give true even though findDefault's
        // main=1 filter would not select that row.
        _tmp = _cursor.getInt(_indexMain);
        _item_1 = _tmp != 0;
        final String _item_3;
        // Nullable text columns check isNull first so SQL NULL becomes Java null explicitly,
        // instead of depending on what the cursor's getString does for a NULL value.
        if (_cursor.isNull(_indexServerId)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_indexServerId);
        }
        final Boolean _item_4;
        final Integer _tmp_1;
        if (_cursor.isNull(_indexSendFromMainAccount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
        }
        // A NULL flag stays null; otherwise 0 maps to false and anything else to true. A stored 1
        // gives true, so the three states the insert binder writes come back unchanged.
        _item_4 = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _item_5;
        if (_cursor.isNull(_indexImapDraftsFolder)) {
          _item_5 = null;
        } else {
          _item_5 = _cursor.getString(_indexImapDraftsFolder);
        }
        final String _item_6;
        if (_cursor.isNull(_indexAccountName)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_indexAccountName);
        }
        final Long _item_7;
        if (_cursor.isNull(_indexSmtpPort)) {
          _item_7 = null;
        } else {
          // Numeric nullable columns come back as Long. create receives Long for smtpPort,
          // accountOrder, autoCheckInterval and port, whatever type the entity's getters used when
          // binding.
          _item_7 = _cursor.getLong(_indexSmtpPort);
        }
        final String _item_8;
        if (_cursor.isNull(_indexSignatureId)) {
          _item_8 = null;
        } else {
          _item_8 = _cursor.getString(_indexSignatureId);
        }
        final Boolean _item_9;
        final Integer _tmp_2;
        if (_cursor.isNull(_indexCheckOnStartup)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
        }
        _item_9 = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _item_10;
        if (_cursor.isNull(_indexAccountOrder)) {
          _item_10 = null;
        } else {
          _item_10 = _cursor.getLong(_indexAccountOrder);
        }
        final String _item_11;
        if (_cursor.isNull(_indexPassword)) {
          _item_11 = null;
        } else {
          _item_11 = _cursor.getString(_indexPassword);
        }
        final String _item_12;
        if (_cursor.isNull(_indexProtocol)) {
          _item_12 = null;
        } else {
          _item_12 = _cursor.getString(_indexProtocol);
        }
        final Long _item_13;
        if (_cursor.isNull(_indexAutoCheckInterval)) {
          _item_13 = null;
        } else {
          _item_13 = _cursor.getLong(_indexAutoCheckInterval);
        }
        final String _item_14;
        if (_cursor.isNull(_indexImapJunkFolder)) {
          _item_14 = null;
        } else {
          _item_14 = _cursor.getString(_indexImapJunkFolder);
        }
        final String _item_15;
        if (_cursor.isNull(_indexHost)) {
          _item_15 = null;
        } else {
          _item_15 = _cursor.getString(_indexHost);
        }
        final String _item_16;
        if (_cursor.isNull(_indexSmtpPassword)) {
          _item_16 = null;
        } else {
          _item_16 = _cursor.getString(_indexSmtpPassword);
        }
        final String _item_17;
        if (_cursor.isNull(_indexImapTrashFolder)) {
          _item_17 = null;
        } else {
          _item_17 = _cursor.getString(_indexImapTrashFolder);
        }
        final String _item_18;
        if (_cursor.isNull(_indexImapSentFolder)) {
          _item_18 = null;
        } else {
          _item_18 = _cursor.getString(_indexImapSentFolder);
        }
        final String _item_19;
        if (_cursor.isNull(_indexAccountReplyTo)) {
          _item_19 = null;
        } else {
          _item_19 = _cursor.getString(_indexAccountReplyTo);
        }
        final String _item_20;
        if (_cursor.isNull(_indexAccountFromEmail)) {
          _item_20 = null;
        } else {
          _item_20 = _cursor.getString(_indexAccountFromEmail);
        }
        final Boolean _item_21;
        final Integer _tmp_3;
        if (_cursor.isNull(_indexKeepExternalMessages)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
        }
        _item_21 = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _item_22;
        if (_cursor.isNull(_indexSmtpSecurityType)) {
          _item_22 = null;
        } else {
          _item_22 = _cursor.getString(_indexSmtpSecurityType);
        }
        final Boolean _item_23;
        final Integer _tmp_4;
        if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
        }
        _item_23 = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _item_24;
        if (_cursor.isNull(_indexSmtpUser)) {
          _item_24 = null;
        } else {
          _item_24 = _cursor.getString(_indexSmtpUser);
        }
        final String _item_25;
        if (_cursor.isNull(_indexAccountEmail)) {
          _item_25 = null;
        } else {
          _item_25 = _cursor.getString(_indexAccountEmail);
        }
        final String _item_26;
        if (_cursor.isNull(_indexSmtpHost)) {
          _item_26 = null;
        } else {
          _item_26 = _cursor.getString(_indexSmtpHost);
        }
        final Long _item_27;
        if (_cursor.isNull(_indexPort)) {
          _item_27 = null;
        } else {
          _item_27 = _cursor.getLong(_indexPort);
        }
        final String _item_28;
        if (_cursor.isNull(_indexSecurityType)) {
          _item_28 = null;
        } else {
          _item_28 = _cursor.getString(_indexSecurityType);
        }
        final Boolean _item_29;
        final Integer _tmp_5;
        if (_cursor.isNull(_indexUseAuthentication)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_indexUseAuthentication);
        }
        _item_29 = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _item_30;
        if (_cursor.isNull(_indexAccountFromName)) {
          _item_30 = null;
        } else {
          _item_30 = _cursor.getString(_indexAccountFromName);
        }
        final Boolean _item_31;
        final Integer _tmp_6;
        if (_cursor.isNull(_indexSmtpUseAuthentication)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
        }
        _item_31 = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _item_32;
        if (_cursor.isNull(_indexUsername)) {
          _item_32 = null;
        } else {
          _item_32 = _cursor.getString(_indexUsername);
        }
        AccountSettings _item_33;
        // create takes authenticationId first and id second, the reverse of the table's column
        // order, and takes serverId (_item_3) after keepExternalMessages (_item_21) rather than in
        // its column slot. Because neighbouring arguments often share a type, swapping two longs
        // or two Strings here would still compile and silently mix fields.
        _item_33 = AccountSettings.create(_item, _item_2, _item_1, _item_4, _item_5, _item_6, _item_7, _item_8, _item_9, _item_10, _item_11, _item_12, _item_13, _item_14, _item_15, _item_16, _item_17, _item_18, _item_19, _item_20, _item_21, _item_3, _item_22, _item_23, _item_24, _item_25, _item_26, _item_27, _item_28, _item_29, _item_30, _item_31, _item_32);
        _result.add(_item_33);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool, on success and on
      // exception alike. After release the same RoomSQLiteQuery may be handed to another caller,
      // so it must not be used again here.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountSettings findCurrent(long userId) {
    // Same filter as findAllByUser, but only one row is used. The SQL has no ORDER BY, so when a
    // user has several accounts, the one returned is whichever row SQLite yields first.
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
      final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
      final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
      final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
      final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
      final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
      final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
      final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
      final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
      final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
      final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
      final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
      final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
      final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
      final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
      final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
      final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
      final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
      final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
      final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
      final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
      final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final AccountSettings _result;
      // moveToFirst returns false on an empty result, which leads to the null branch. On a
      // non-empty result only the first row is read and the rest are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_indexId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_indexAuthenticationId);
        final boolean _tmpMain;
        final int _tmp;
        _tmp = _cursor.getInt(_indexMain);
        _tmpMain = _tmp != 0;
        final String _tmpServerId;
        if (_cursor.isNull(_indexServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_indexServerId);
        }
        final Boolean _tmpSendFromMainAccount;
        final Integer _tmp_1;
        if (_cursor.isNull(_indexSendFromMainAccount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
        }
        _tmpSendFromMainAccount = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpImapDraftsFolder;
        if (_cursor.isNull(_indexImapDraftsFolder)) {
          _tmpImapDraftsFolder = null;
        } else {
          _tmpImapDraftsFolder = _cursor.getString(_indexImapDraftsFolder);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_indexAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_indexAccountName);
        }
        final Long _tmpSmtpPort;
        if (_cursor.isNull(_indexSmtpPort)) {
          _tmpSmtpPort = null;
        } else {
          _tmpSmtpPort = _cursor.getLong(_indexSmtpPort);
        }
        final String _tmpSignatureId;
        if (_cursor.isNull(_indexSignatureId)) {
          _tmpSignatureId = null;
        } else {
          _tmpSignatureId = _cursor.getString(_indexSignatureId);
        }
        final Boolean _tmpCheckOnStartup;
        final Integer _tmp_2;
        if (_cursor.isNull(_indexCheckOnStartup)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
        }
        _tmpCheckOnStartup = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmpAccountOrder;
        if (_cursor.isNull(_indexAccountOrder)) {
          _tmpAccountOrder = null;
        } else {
          _tmpAccountOrder = _cursor.getLong(_indexAccountOrder);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_indexPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_indexPassword);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_indexProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_indexProtocol);
        }
        final Long _tmpAutoCheckInterval;
        if (_cursor.isNull(_indexAutoCheckInterval)) {
          _tmpAutoCheckInterval = null;
        } else {
          _tmpAutoCheckInterval = _cursor.getLong(_indexAutoCheckInterval);
        }
        final String _tmpImapJunkFolder;
        if (_cursor.isNull(_indexImapJunkFolder)) {
          _tmpImapJunkFolder = null;
        } else {
          _tmpImapJunkFolder = _cursor.getString(_indexImapJunkFolder);
        }
        final String _tmpHost;
        if (_cursor.isNull(_indexHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_indexHost);
        }
        final String _tmpSmtpPassword;
        if (_cursor.isNull(_indexSmtpPassword)) {
          _tmpSmtpPassword = null;
        } else {
          _tmpSmtpPassword = _cursor.getString(_indexSmtpPassword);
        }
        final String _tmpImapTrashFolder;
        if (_cursor.isNull(_indexImapTrashFolder)) {
          _tmpImapTrashFolder = null;
        } else {
          _tmpImapTrashFolder = _cursor.getString(_indexImapTrashFolder);
        }
        final String _tmpImapSentFolder;
        if (_cursor.isNull(_indexImapSentFolder)) {
          _tmpImapSentFolder = null;
        } else {
          _tmpImapSentFolder = _cursor.getString(_indexImapSentFolder);
        }
        final String _tmpAccountReplyTo;
        if (_cursor.isNull(_indexAccountReplyTo)) {
          _tmpAccountReplyTo = null;
        } else {
          _tmpAccountReplyTo = _cursor.getString(_indexAccountReplyTo);
        }
        final String _tmpAccountFromEmail;
        if (_cursor.isNull(_indexAccountFromEmail)) {
          _tmpAccountFromEmail = null;
        } else {
          _tmpAccountFromEmail = _cursor.getString(_indexAccountFromEmail);
        }
        final Boolean _tmpKeepExternalMessages;
        final Integer _tmp_3;
        if (_cursor.isNull(_indexKeepExternalMessages)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
        }
        _tmpKeepExternalMessages = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpSmtpSecurityType;
        if (_cursor.isNull(_indexSmtpSecurityType)) {
          _tmpSmtpSecurityType = null;
        } else {
          _tmpSmtpSecurityType = _cursor.getString(_indexSmtpSecurityType);
        }
        final Boolean _tmpSmtpUseMainCredentials;
        final Integer _tmp_4;
        if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
        }
        _tmpSmtpUseMainCredentials = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _tmpSmtpUser;
        if (_cursor.isNull(_indexSmtpUser)) {
          _tmpSmtpUser = null;
        } else {
          _tmpSmtpUser = _cursor.getString(_indexSmtpUser);
        }
        final String _tmpAccountEmail;
        if (_cursor.isNull(_indexAccountEmail)) {
          _tmpAccountEmail = null;
        } else {
          _tmpAccountEmail = _cursor.getString(_indexAccountEmail);
        }
        final String _tmpSmtpHost;
        if (_cursor.isNull(_indexSmtpHost)) {
          _tmpSmtpHost = null;
        } else {
          _tmpSmtpHost = _cursor.getString(_indexSmtpHost);
        }
        final Long _tmpPort;
        if (_cursor.isNull(_indexPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getLong(_indexPort);
        }
        final String _tmpSecurityType;
        if (_cursor.isNull(_indexSecurityType)) {
          _tmpSecurityType = null;
        } else {
          _tmpSecurityType = _cursor.getString(_indexSecurityType);
        }
        final Boolean _tmpUseAuthentication;
        final Integer _tmp_5;
        if (_cursor.isNull(_indexUseAuthentication)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_indexUseAuthentication);
        }
        _tmpUseAuthentication = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpAccountFromName;
        if (_cursor.isNull(_indexAccountFromName)) {
          _tmpAccountFromName = null;
        } else {
          _tmpAccountFromName = _cursor.getString(_indexAccountFromName);
        }
        final Boolean _tmpSmtpUseAuthentication;
        final Integer _tmp_6;
        if (_cursor.isNull(_indexSmtpUseAuthentication)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
        }
        _tmpSmtpUseAuthentication = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpUsername;
        if (_cursor.isNull(_indexUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_indexUsername);
        }
        // Built with the same argument order as in findAllByUser but with named temporaries:
        // authenticationId, then id, then main, and serverId after keepExternalMessages.
        _result = AccountSettings.create(_tmpAuthenticationId, _tmpId, _tmpMain, _tmpSendFromMainAccount, _tmpImapDraftsFolder, _tmpAccountName, _tmpSmtpPort, _tmpSignatureId, _tmpCheckOnStartup, _tmpAccountOrder, _tmpPassword, _tmpProtocol, _tmpAutoCheckInterval, _tmpImapJunkFolder, _tmpHost, _tmpSmtpPassword, _tmpImapTrashFolder, _tmpImapSentFolder, _tmpAccountReplyTo, _tmpAccountFromEmail, _tmpKeepExternalMessages, _tmpServerId, _tmpSmtpSecurityType, _tmpSmtpUseMainCredentials, _tmpSmtpUser, _tmpAccountEmail, _tmpSmtpHost, _tmpPort, _tmpSecurityType, _tmpUseAuthentication, _tmpAccountFromName, _tmpSmtpUseAuthentication, _tmpUsername);
      } else {
        // No matching row gives null, not an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public AccountSettings findById(long id) {
    // Looks up by `id`, the column the insert binder fills from getAccountRefId(), so the argument
    // here is that value rather than getId().
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // These lookups run even when the result turns out empty; they depend only on the result's
      // column names, which exist regardless of how many rows matched.
      final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
      final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
      final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
      final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
      final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
      final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
      final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
      final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
      final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
      final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
      final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
      final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
      final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
      final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
      final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
      final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
      final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
      final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
      final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
      final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
      final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
      final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final AccountSettings _result;
      // If several rows had this id, only the first would be read; with no row the method returns
      // null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_indexId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_indexAuthenticationId);
        final boolean _tmpMain;
        final int _tmp;
        _tmp = _cursor.getInt(_indexMain);
        // Same nonzero-is-true reading of `main` as in the list readers, without a NULL check.
        _tmpMain = _tmp != 0;
        final String _tmpServerId;
        if (_cursor.isNull(_indexServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_indexServerId);
        }
        final Boolean _tmpSendFromMainAccount;
        final Integer _tmp_1;
        if (_cursor.isNull(_indexSendFromMainAccount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
        }
        // A NULL sendFromMainAccount comes back as null, 0 as false, any other value as true.
        _tmpSendFromMainAccount = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpImapDraftsFolder;
        if (_cursor.isNull(_indexImapDraftsFolder)) {
          _tmpImapDraftsFolder = null;
        } else {
          _tmpImapDraftsFolder = _cursor.getString(_indexImapDraftsFolder);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_indexAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_indexAccountName);
        }
        final Long _tmpSmtpPort;
        if (_cursor.isNull(_indexSmtpPort)) {
          _tmpSmtpPort = null;
        } else {
          _tmpSmtpPort = _cursor.getLong(_indexSmtpPort);
        }
        final String _tmpSignatureId;
        if (_cursor.isNull(_indexSignatureId)) {
          _tmpSignatureId = null;
        } else {
          _tmpSignatureId = _cursor.getString(_indexSignatureId);
        }
        final Boolean _tmpCheckOnStartup;
        final Integer _tmp_2;
        if (_cursor.isNull(_indexCheckOnStartup)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
        }
        _tmpCheckOnStartup = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmpAccountOrder;
        if (_cursor.isNull(_indexAccountOrder)) {
          _tmpAccountOrder = null;
        } else {
          _tmpAccountOrder = _cursor.getLong(_indexAccountOrder);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_indexPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_indexPassword);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_indexProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_indexProtocol);
        }
        final Long _tmpAutoCheckInterval;
        if (_cursor.isNull(_indexAutoCheckInterval)) {
          _tmpAutoCheckInterval = null;
        } else {
          _tmpAutoCheckInterval = _cursor.getLong(_indexAutoCheckInterval);
        }
        final String _tmpImapJunkFolder;
        if (_cursor.isNull(_indexImapJunkFolder)) {
          _tmpImapJunkFolder = null;
        } else {
          _tmpImapJunkFolder = _cursor.getString(_indexImapJunkFolder);
        }
        final String _tmpHost;
        if (_cursor.isNull(_indexHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_indexHost);
        }
        final String _tmpSmtpPassword;
        if (_cursor.isNull(_indexSmtpPassword)) {
          _tmpSmtpPassword = null;
        } else {
          _tmpSmtpPassword = _cursor.getString(_indexSmtpPassword);
        }
        final String _tmpImapTrashFolder;
        if (_cursor.isNull(_indexImapTrashFolder)) {
          _tmpImapTrashFolder = null;
        } else {
          _tmpImapTrashFolder = _cursor.getString(_indexImapTrashFolder);
        }
        final String _tmpImapSentFolder;
        if (_cursor.isNull(_indexImapSentFolder)) {
          _tmpImapSentFolder = null;
        } else {
          _tmpImapSentFolder = _cursor.getString(_indexImapSentFolder);
        }
        final String _tmpAccountReplyTo;
        if (_cursor.isNull(_indexAccountReplyTo)) {
          _tmpAccountReplyTo = null;
        } else {
          _tmpAccountReplyTo = _cursor.getString(_indexAccountReplyTo);
        }
        final String _tmpAccountFromEmail;
        if (_cursor.isNull(_indexAccountFromEmail)) {
          _tmpAccountFromEmail = null;
        } else {
          _tmpAccountFromEmail = _cursor.getString(_indexAccountFromEmail);
        }
        final Boolean _tmpKeepExternalMessages;
        final Integer _tmp_3;
        if (_cursor.isNull(_indexKeepExternalMessages)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
        }
        _tmpKeepExternalMessages = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpSmtpSecurityType;
        if (_cursor.isNull(_indexSmtpSecurityType)) {
          _tmpSmtpSecurityType = null;
        } else {
          _tmpSmtpSecurityType = _cursor.getString(_indexSmtpSecurityType);
        }
        final Boolean _tmpSmtpUseMainCredentials;
        final Integer _tmp_4;
        if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
        }
        _tmpSmtpUseMainCredentials = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _tmpSmtpUser;
        if (_cursor.isNull(_indexSmtpUser)) {
          _tmpSmtpUser = null;
        } else {
          _tmpSmtpUser = _cursor.getString(_indexSmtpUser);
        }
        final String _tmpAccountEmail;
        if (_cursor.isNull(_indexAccountEmail)) {
          _tmpAccountEmail = null;
        } else {
          _tmpAccountEmail = _cursor.getString(_indexAccountEmail);
        }
        final String _tmpSmtpHost;
        if (_cursor.isNull(_indexSmtpHost)) {
          _tmpSmtpHost = null;
        } else {
          _tmpSmtpHost = _cursor.getString(_indexSmtpHost);
        }
        final Long _tmpPort;
        if (_cursor.isNull(_indexPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getLong(_indexPort);
        }
        final String _tmpSecurityType;
        if (_cursor.isNull(_indexSecurityType)) {
          _tmpSecurityType = null;
        } else {
          _tmpSecurityType = _cursor.getString(_indexSecurityType);
        }
        final Boolean _tmpUseAuthentication;
        final Integer _tmp_5;
        if (_cursor.isNull(_indexUseAuthentication)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_indexUseAuthentication);
        }
        _tmpUseAuthentication = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpAccountFromName;
        if (_cursor.isNull(_indexAccountFromName)) {
          _tmpAccountFromName = null;
        } else {
          _tmpAccountFromName = _cursor.getString(_indexAccountFromName);
        }
        final Boolean _tmpSmtpUseAuthentication;
        final Integer _tmp_6;
        if (_cursor.isNull(_indexSmtpUseAuthentication)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
        }
        _tmpSmtpUseAuthentication = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpUsername;
        if (_cursor.isNull(_indexUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_indexUsername);
        }
        // The argument order matches the other readers; if AccountSettings.create changes its
        // parameter order, every reader must change with it.
        _result = AccountSettings.create(_tmpAuthenticationId, _tmpId, _tmpMain, _tmpSendFromMainAccount, _tmpImapDraftsFolder, _tmpAccountName, _tmpSmtpPort, _tmpSignatureId, _tmpCheckOnStartup, _tmpAccountOrder, _tmpPassword, _tmpProtocol, _tmpAutoCheckInterval, _tmpImapJunkFolder, _tmpHost, _tmpSmtpPassword, _tmpImapTrashFolder, _tmpImapSentFolder, _tmpAccountReplyTo, _tmpAccountFromEmail, _tmpKeepExternalMessages, _tmpServerId, _tmpSmtpSecurityType, _tmpSmtpUseMainCredentials, _tmpSmtpUser, _tmpAccountEmail, _tmpSmtpHost, _tmpPort, _tmpSecurityType, _tmpUseAuthentication, _tmpAccountFromName, _tmpSmtpUseAuthentication, _tmpUsername);
      } else {
        _result = null;
      }
      // Returns the single mapped account, or null when no row with this id exists.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns at once without touching the database; the query first runs when the LiveData gains an
   * active observer.
   */
  @Override
  public LiveData<AccountSettings> observeFirst(long externalAccountId) {
    // Same SQL as findById, but the query object is kept for the lifetime of the LiveData and
    // executed again on each refresh instead of being released after one run.
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, externalAccountId);
    // createLiveData reruns the Callable when the invalidation tracker reports a write to
    // EXTERNALACCOUNT while the LiveData has active observers; false means the query runs outside
    // a transaction. A write to any row of the table, even another account's, triggers a rerun for
    // this id.
    return database.getInvalidationTracker().createLiveData(new String[]{"EXTERNALACCOUNT"}, false, new Callable<AccountSettings>() {
      @Override
      public AccountSettings call() {
        // This body runs on Room's query executor, not on the thread that called observeFirst, and
        // contains no assertNotSuspendingTransaction call.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
          final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
          final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
          final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
          final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
          final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
          final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
          final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
          final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
          final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
          final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
          final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
          final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
          final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
          final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
          final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
          final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
          final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
          final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
          final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
          final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
          final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final AccountSettings _result;
          // When the account has been deleted, this yields null, and observers receive null as the
          // new value after the delete invalidates the table.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_indexId);
            final long _tmpAuthenticationId;
            _tmpAuthenticationId = _cursor.getLong(_indexAuthenticationId);
            final boolean _tmpMain;
            final int _tmp;
            _tmp = _cursor.getInt(_indexMain);
            _tmpMain = _tmp != 0;
            final String _tmpServerId;
            if (_cursor.isNull(_indexServerId)) {
              _tmpServerId = null;
            } else {
              _tmpServerId = _cursor.getString(_indexServerId);
            }
            final Boolean _tmpSendFromMainAccount;
            final Integer _tmp_1;
            if (_cursor.isNull(_indexSendFromMainAccount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
            }
            _tmpSendFromMainAccount = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _tmpImapDraftsFolder;
            if (_cursor.isNull(_indexImapDraftsFolder)) {
              _tmpImapDraftsFolder = null;
            } else {
              _tmpImapDraftsFolder = _cursor.getString(_indexImapDraftsFolder);
            }
            final String _tmpAccountName;
            if (_cursor.isNull(_indexAccountName)) {
              _tmpAccountName = null;
            } else {
              _tmpAccountName = _cursor.getString(_indexAccountName);
            }
            final Long _tmpSmtpPort;
            if (_cursor.isNull(_indexSmtpPort)) {
              _tmpSmtpPort = null;
            } else {
              _tmpSmtpPort = _cursor.getLong(_indexSmtpPort);
            }
            final String _tmpSignatureId;
            if (_cursor.isNull(_indexSignatureId)) {
              _tmpSignatureId = null;
            } else {
              _tmpSignatureId = _cursor.getString(_indexSignatureId);
            }
            final Boolean _tmpCheckOnStartup;
            final Integer _tmp_2;
            if (_cursor.isNull(_indexCheckOnStartup)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
            }
            _tmpCheckOnStartup = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _tmpAccountOrder;
            if (_cursor.isNull(_indexAccountOrder)) {
              _tmpAccountOrder = null;
            } else {
              _tmpAccountOrder = _cursor.getLong(_indexAccountOrder);
            }
            final String _tmpPassword;
            if (_cursor.isNull(_indexPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_indexPassword);
            }
            final String _tmpProtocol;
            if (_cursor.isNull(_indexProtocol)) {
              _tmpProtocol = null;
            } else {
              _tmpProtocol = _cursor.getString(_indexProtocol);
            }
            final Long _tmpAutoCheckInterval;
            if (_cursor.isNull(_indexAutoCheckInterval)) {
              _tmpAutoCheckInterval = null;
            } else {
              _tmpAutoCheckInterval = _cursor.getLong(_indexAutoCheckInterval);
            }
            final String _tmpImapJunkFolder;
            if (_cursor.isNull(_indexImapJunkFolder)) {
              _tmpImapJunkFolder = null;
            } else {
              _tmpImapJunkFolder = _cursor.getString(_indexImapJunkFolder);
            }
            final String _tmpHost;
            if (_cursor.isNull(_indexHost)) {
              _tmpHost = null;
            } else {
              _tmpHost = _cursor.getString(_indexHost);
            }
            final String _tmpSmtpPassword;
            if (_cursor.isNull(_indexSmtpPassword)) {
              _tmpSmtpPassword = null;
            } else {
              _tmpSmtpPassword = _cursor.getString(_indexSmtpPassword);
            }
            final String _tmpImapTrashFolder;
            if (_cursor.isNull(_indexImapTrashFolder)) {
              _tmpImapTrashFolder = null;
            } else {
              _tmpImapTrashFolder = _cursor.getString(_indexImapTrashFolder);
            }
            final String _tmpImapSentFolder;
            if (_cursor.isNull(_indexImapSentFolder)) {
              _tmpImapSentFolder = null;
            } else {
              _tmpImapSentFolder = _cursor.getString(_indexImapSentFolder);
            }
            final String _tmpAccountReplyTo;
            if (_cursor.isNull(_indexAccountReplyTo)) {
              _tmpAccountReplyTo = null;
            } else {
              _tmpAccountReplyTo = _cursor.getString(_indexAccountReplyTo);
            }
            final String _tmpAccountFromEmail;
            if (_cursor.isNull(_indexAccountFromEmail)) {
              _tmpAccountFromEmail = null;
            } else {
              _tmpAccountFromEmail = _cursor.getString(_indexAccountFromEmail);
            }
            final Boolean _tmpKeepExternalMessages;
            final Integer _tmp_3;
            if (_cursor.isNull(_indexKeepExternalMessages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
            }
            _tmpKeepExternalMessages = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpSmtpSecurityType;
            if (_cursor.isNull(_indexSmtpSecurityType)) {
              _tmpSmtpSecurityType = null;
            } else {
              _tmpSmtpSecurityType = _cursor.getString(_indexSmtpSecurityType);
            }
            final Boolean _tmpSmtpUseMainCredentials;
            final Integer _tmp_4;
            if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
            }
            _tmpSmtpUseMainCredentials = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpSmtpUser;
            if (_cursor.isNull(_indexSmtpUser)) {
              _tmpSmtpUser = null;
            } else {
              _tmpSmtpUser = _cursor.getString(_indexSmtpUser);
            }
            final String _tmpAccountEmail;
            if (_cursor.isNull(_indexAccountEmail)) {
              _tmpAccountEmail = null;
            } else {
              _tmpAccountEmail = _cursor.getString(_indexAccountEmail);
            }
            final String _tmpSmtpHost;
            if (_cursor.isNull(_indexSmtpHost)) {
              _tmpSmtpHost = null;
            } else {
              _tmpSmtpHost = _cursor.getString(_indexSmtpHost);
            }
            final Long _tmpPort;
            if (_cursor.isNull(_indexPort)) {
              _tmpPort = null;
            } else {
              _tmpPort = _cursor.getLong(_indexPort);
            }
            final String _tmpSecurityType;
            if (_cursor.isNull(_indexSecurityType)) {
              _tmpSecurityType = null;
            } else {
              _tmpSecurityType = _cursor.getString(_indexSecurityType);
            }
            final Boolean _tmpUseAuthentication;
            final Integer _tmp_5;
            if (_cursor.isNull(_indexUseAuthentication)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_indexUseAuthentication);
            }
            _tmpUseAuthentication = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _tmpAccountFromName;
            if (_cursor.isNull(_indexAccountFromName)) {
              _tmpAccountFromName = null;
            } else {
              _tmpAccountFromName = _cursor.getString(_indexAccountFromName);
            }
            final Boolean _tmpSmtpUseAuthentication;
            final Integer _tmp_6;
            if (_cursor.isNull(_indexSmtpUseAuthentication)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
            }
            _tmpSmtpUseAuthentication = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpUsername;
            if (_cursor.isNull(_indexUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_indexUsername);
            }
            // Mapping and argument order are identical to findById; only the surrounding lifecycle
            // differs.
            _result = AccountSettings.create(_tmpAuthenticationId, _tmpId, _tmpMain, _tmpSendFromMainAccount, _tmpImapDraftsFolder, _tmpAccountName, _tmpSmtpPort, _tmpSignatureId, _tmpCheckOnStartup, _tmpAccountOrder, _tmpPassword, _tmpProtocol, _tmpAutoCheckInterval, _tmpImapJunkFolder, _tmpHost, _tmpSmtpPassword, _tmpImapTrashFolder, _tmpImapSentFolder, _tmpAccountReplyTo, _tmpAccountFromEmail, _tmpKeepExternalMessages, _tmpServerId, _tmpSmtpSecurityType, _tmpSmtpUseMainCredentials, _tmpSmtpUser, _tmpAccountEmail, _tmpSmtpHost, _tmpPort, _tmpSecurityType, _tmpUseAuthentication, _tmpAccountFromName, _tmpSmtpUseAuthentication, _tmpUsername);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed on each run. The query object is still needed by later
          // reruns, so it is released in finalize instead.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // finalize runs when the garbage collector reclaims this Callable, no earlier than when
        // the LiveData holding it becomes unreachable. Until then the pooled query object stays
        // out of the pool.
        _statement.release();
      }
    });
  }

  /**
   * Returns only the keys of a user's accounts, without building AccountSettings objects.
   */
  @Override
  public List<Long> findIdsByOwner(long userId) {
    // Selects only the id column, so the cursor has one column and is addressed by position 0
    // instead of by name.
    final String _sql = "SELECT id FROM EXTERNALACCOUNT WHERE authenticationId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Capacity comes from getCount(); a user with no accounts gets an empty list.
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Long _item;
        // The element type is boxed Long, and a NULL id would be added as a null element rather
        // than skipped, so the list length equals the number of matching rows.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns without querying; the first run happens when the LiveData becomes active, and later
   * runs follow writes to the table.
   */
  @Override
  public LiveData<List<AccountSettings>> observeById(long userId) {
    // Keeps only rows with main=0 for the given authenticationId, leaving out the row findDefault
    // would return. A row whose main value is neither 0 nor 1 falls into neither query.
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE authenticationId=? AND main=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    // Reruns on each reported write to EXTERNALACCOUNT while observed and builds a fresh list
    // every time; the list is empty when the user has no matching accounts.
    return database.getInvalidationTracker().createLiveData(new String[]{"EXTERNALACCOUNT"}, false, new Callable<List<AccountSettings>>() {
      @Override
      public List<AccountSettings> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
          final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
          final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
          final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
          final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
          final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
          final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
          final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
          final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
          final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
          final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
          final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
          final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
          final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
          final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
          final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
          final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
          final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
          final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
          final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
          final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
          final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
          final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
          final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
          final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
          final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
          final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
          final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
          final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          // Row mapping here is the same as in findAllByUser, including the authenticationId-first
          // order passed to create; every mapped row has main equal to false because the SQL
          // filters on main=0.
          final List<AccountSettings> _result = new ArrayList<AccountSettings>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _item_2;
            _item_2 = _cursor.getLong(_indexId);
            final long _item;
            _item = _cursor.getLong(_indexAuthenticationId);
            final boolean _item_1;
            final int _tmp;
            _tmp = _cursor.getInt(_indexMain);
            _item_1 = _tmp != 0;
            final String _item_3;
            if (_cursor.isNull(_indexServerId)) {
              _item_3 = null;
            } else {
              _item_3 = _cursor.getString(_indexServerId);
            }
            final Boolean _item_4;
            final Integer _tmp_1;
            if (_cursor.isNull(_indexSendFromMainAccount)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
            }
            _item_4 = _tmp_1 == null ? null : _tmp_1 != 0;
            final String _item_5;
            if (_cursor.isNull(_indexImapDraftsFolder)) {
              _item_5 = null;
            } else {
              _item_5 = _cursor.getString(_indexImapDraftsFolder);
            }
            final String _item_6;
            if (_cursor.isNull(_indexAccountName)) {
              _item_6 = null;
            } else {
              _item_6 = _cursor.getString(_indexAccountName);
            }
            final Long _item_7;
            if (_cursor.isNull(_indexSmtpPort)) {
              _item_7 = null;
            } else {
              _item_7 = _cursor.getLong(_indexSmtpPort);
            }
            final String _item_8;
            if (_cursor.isNull(_indexSignatureId)) {
              _item_8 = null;
            } else {
              _item_8 = _cursor.getString(_indexSignatureId);
            }
            final Boolean _item_9;
            final Integer _tmp_2;
            if (_cursor.isNull(_indexCheckOnStartup)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
            }
            _item_9 = _tmp_2 == null ? null : _tmp_2 != 0;
            final Long _item_10;
            if (_cursor.isNull(_indexAccountOrder)) {
              _item_10 = null;
            } else {
              _item_10 = _cursor.getLong(_indexAccountOrder);
            }
            final String _item_11;
            if (_cursor.isNull(_indexPassword)) {
              _item_11 = null;
            } else {
              _item_11 = _cursor.getString(_indexPassword);
            }
            final String _item_12;
            if (_cursor.isNull(_indexProtocol)) {
              _item_12 = null;
            } else {
              _item_12 = _cursor.getString(_indexProtocol);
            }
            final Long _item_13;
            if (_cursor.isNull(_indexAutoCheckInterval)) {
              _item_13 = null;
            } else {
              _item_13 = _cursor.getLong(_indexAutoCheckInterval);
            }
            final String _item_14;
            if (_cursor.isNull(_indexImapJunkFolder)) {
              _item_14 = null;
            } else {
              _item_14 = _cursor.getString(_indexImapJunkFolder);
            }
            final String _item_15;
            if (_cursor.isNull(_indexHost)) {
              _item_15 = null;
            } else {
              _item_15 = _cursor.getString(_indexHost);
            }
            final String _item_16;
            if (_cursor.isNull(_indexSmtpPassword)) {
              _item_16 = null;
            } else {
              _item_16 = _cursor.getString(_indexSmtpPassword);
            }
            final String _item_17;
            if (_cursor.isNull(_indexImapTrashFolder)) {
              _item_17 = null;
            } else {
              _item_17 = _cursor.getString(_indexImapTrashFolder);
            }
            final String _item_18;
            if (_cursor.isNull(_indexImapSentFolder)) {
              _item_18 = null;
            } else {
              _item_18 = _cursor.getString(_indexImapSentFolder);
            }
            final String _item_19;
            if (_cursor.isNull(_indexAccountReplyTo)) {
              _item_19 = null;
            } else {
              _item_19 = _cursor.getString(_indexAccountReplyTo);
            }
            final String _item_20;
            if (_cursor.isNull(_indexAccountFromEmail)) {
              _item_20 = null;
            } else {
              _item_20 = _cursor.getString(_indexAccountFromEmail);
            }
            final Boolean _item_21;
            final Integer _tmp_3;
            if (_cursor.isNull(_indexKeepExternalMessages)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
            }
            _item_21 = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _item_22;
            if (_cursor.isNull(_indexSmtpSecurityType)) {
              _item_22 = null;
            } else {
              _item_22 = _cursor.getString(_indexSmtpSecurityType);
            }
            final Boolean _item_23;
            final Integer _tmp_4;
            if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
            }
            _item_23 = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _item_24;
            if (_cursor.isNull(_indexSmtpUser)) {
              _item_24 = null;
            } else {
              _item_24 = _cursor.getString(_indexSmtpUser);
            }
            final String _item_25;
            if (_cursor.isNull(_indexAccountEmail)) {
              _item_25 = null;
            } else {
              _item_25 = _cursor.getString(_indexAccountEmail);
            }
            final String _item_26;
            if (_cursor.isNull(_indexSmtpHost)) {
              _item_26 = null;
            } else {
              _item_26 = _cursor.getString(_indexSmtpHost);
            }
            final Long _item_27;
            if (_cursor.isNull(_indexPort)) {
              _item_27 = null;
            } else {
              _item_27 = _cursor.getLong(_indexPort);
            }
            final String _item_28;
            if (_cursor.isNull(_indexSecurityType)) {
              _item_28 = null;
            } else {
              _item_28 = _cursor.getString(_indexSecurityType);
            }
            final Boolean _item_29;
            final Integer _tmp_5;
            if (_cursor.isNull(_indexUseAuthentication)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_indexUseAuthentication);
            }
            _item_29 = _tmp_5 == null ? null : _tmp_5 != 0;
            final String _item_30;
            if (_cursor.isNull(_indexAccountFromName)) {
              _item_30 = null;
            } else {
              _item_30 = _cursor.getString(_indexAccountFromName);
            }
            final Boolean _item_31;
            final Integer _tmp_6;
            if (_cursor.isNull(_indexSmtpUseAuthentication)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
            }
            _item_31 = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _item_32;
            if (_cursor.isNull(_indexUsername)) {
              _item_32 = null;
            } else {
              _item_32 = _cursor.getString(_indexUsername);
            }
            AccountSettings _item_33;
            _item_33 = AccountSettings.create(_item, _item_2, _item_1, _item_4, _item_5, _item_6, _item_7, _item_8, _item_9, _item_10, _item_11, _item_12, _item_13, _item_14, _item_15, _item_16, _item_17, _item_18, _item_19, _item_20, _item_21, _item_3, _item_22, _item_23, _item_24, _item_25, _item_26, _item_27, _item_28, _item_29, _item_30, _item_31, _item_32);
            _result.add(_item_33);
          }
          // The list returned here becomes the LiveData's new value; the cursor is closed in the
          // finally below on both success and exception.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released when this Callable is collected, as in observeFirst. Each call to observeById
        // holds its own pooled query object until then.
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup of one account; the same coroutine-transaction guard as the writes applies
   * before the query runs.
   */
  @Override
  public AccountSettings findDefault(long userId) {
    // Selects the row flagged main=1 for the user. The insert binder writes main as exactly 1 when
    // isDefaultAccount() is true, so an account saved with that flag is found here. If several
    // rows carry main=1, only the first one SQLite returns is used.
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE authenticationId=? AND main=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
      final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
      final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
      final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
      final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
      final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
      final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
      final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
      final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
      final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
      final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
      final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
      final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
      final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
      final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
      final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
      final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
      final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
      final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
      final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
      final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
      final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final AccountSettings _result;
      // An empty result, meaning the user has no row with main=1, leads to a null return.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_indexId);
        final long _tmpAuthenticationId;
        _tmpAuthenticationId = _cursor.getLong(_indexAuthenticationId);
        final boolean _tmpMain;
        final int _tmp;
        _tmp = _cursor.getInt(_indexMain);
        // Every row reaching this point has main=1, so this evaluates to true for any row this
        // query returns.
        _tmpMain = _tmp != 0;
        final String _tmpServerId;
        if (_cursor.isNull(_indexServerId)) {
          _tmpServerId = null;
        } else {
          _tmpServerId = _cursor.getString(_indexServerId);
        }
        final Boolean _tmpSendFromMainAccount;
        final Integer _tmp_1;
        if (_cursor.isNull(_indexSendFromMainAccount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
        }
        _tmpSendFromMainAccount = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _tmpImapDraftsFolder;
        if (_cursor.isNull(_indexImapDraftsFolder)) {
          _tmpImapDraftsFolder = null;
        } else {
          _tmpImapDraftsFolder = _cursor.getString(_indexImapDraftsFolder);
        }
        final String _tmpAccountName;
        if (_cursor.isNull(_indexAccountName)) {
          _tmpAccountName = null;
        } else {
          _tmpAccountName = _cursor.getString(_indexAccountName);
        }
        final Long _tmpSmtpPort;
        if (_cursor.isNull(_indexSmtpPort)) {
          _tmpSmtpPort = null;
        } else {
          _tmpSmtpPort = _cursor.getLong(_indexSmtpPort);
        }
        final String _tmpSignatureId;
        if (_cursor.isNull(_indexSignatureId)) {
          _tmpSignatureId = null;
        } else {
          _tmpSignatureId = _cursor.getString(_indexSignatureId);
        }
        final Boolean _tmpCheckOnStartup;
        final Integer _tmp_2;
        if (_cursor.isNull(_indexCheckOnStartup)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
        }
        _tmpCheckOnStartup = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _tmpAccountOrder;
        if (_cursor.isNull(_indexAccountOrder)) {
          _tmpAccountOrder = null;
        } else {
          _tmpAccountOrder = _cursor.getLong(_indexAccountOrder);
        }
        final String _tmpPassword;
        if (_cursor.isNull(_indexPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_indexPassword);
        }
        final String _tmpProtocol;
        if (_cursor.isNull(_indexProtocol)) {
          _tmpProtocol = null;
        } else {
          _tmpProtocol = _cursor.getString(_indexProtocol);
        }
        final Long _tmpAutoCheckInterval;
        if (_cursor.isNull(_indexAutoCheckInterval)) {
          _tmpAutoCheckInterval = null;
        } else {
          _tmpAutoCheckInterval = _cursor.getLong(_indexAutoCheckInterval);
        }
        final String _tmpImapJunkFolder;
        if (_cursor.isNull(_indexImapJunkFolder)) {
          _tmpImapJunkFolder = null;
        } else {
          _tmpImapJunkFolder = _cursor.getString(_indexImapJunkFolder);
        }
        final String _tmpHost;
        if (_cursor.isNull(_indexHost)) {
          _tmpHost = null;
        } else {
          _tmpHost = _cursor.getString(_indexHost);
        }
        final String _tmpSmtpPassword;
        if (_cursor.isNull(_indexSmtpPassword)) {
          _tmpSmtpPassword = null;
        } else {
          _tmpSmtpPassword = _cursor.getString(_indexSmtpPassword);
        }
        final String _tmpImapTrashFolder;
        if (_cursor.isNull(_indexImapTrashFolder)) {
          _tmpImapTrashFolder = null;
        } else {
          _tmpImapTrashFolder = _cursor.getString(_indexImapTrashFolder);
        }
        final String _tmpImapSentFolder;
        if (_cursor.isNull(_indexImapSentFolder)) {
          _tmpImapSentFolder = null;
        } else {
          _tmpImapSentFolder = _cursor.getString(_indexImapSentFolder);
        }
        final String _tmpAccountReplyTo;
        if (_cursor.isNull(_indexAccountReplyTo)) {
          _tmpAccountReplyTo = null;
        } else {
          _tmpAccountReplyTo = _cursor.getString(_indexAccountReplyTo);
        }
        final String _tmpAccountFromEmail;
        if (_cursor.isNull(_indexAccountFromEmail)) {
          _tmpAccountFromEmail = null;
        } else {
          _tmpAccountFromEmail = _cursor.getString(_indexAccountFromEmail);
        }
        final Boolean _tmpKeepExternalMessages;
        final Integer _tmp_3;
        if (_cursor.isNull(_indexKeepExternalMessages)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
        }
        _tmpKeepExternalMessages = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _tmpSmtpSecurityType;
        if (_cursor.isNull(_indexSmtpSecurityType)) {
          _tmpSmtpSecurityType = null;
        } else {
          _tmpSmtpSecurityType = _cursor.getString(_indexSmtpSecurityType);
        }
        final Boolean _tmpSmtpUseMainCredentials;
        final Integer _tmp_4;
        if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
        }
        _tmpSmtpUseMainCredentials = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _tmpSmtpUser;
        if (_cursor.isNull(_indexSmtpUser)) {
          _tmpSmtpUser = null;
        } else {
          _tmpSmtpUser = _cursor.getString(_indexSmtpUser);
        }
        final String _tmpAccountEmail;
        if (_cursor.isNull(_indexAccountEmail)) {
          _tmpAccountEmail = null;
        } else {
          _tmpAccountEmail = _cursor.getString(_indexAccountEmail);
        }
        final String _tmpSmtpHost;
        if (_cursor.isNull(_indexSmtpHost)) {
          _tmpSmtpHost = null;
        } else {
          _tmpSmtpHost = _cursor.getString(_indexSmtpHost);
        }
        final Long _tmpPort;
        if (_cursor.isNull(_indexPort)) {
          _tmpPort = null;
        } else {
          _tmpPort = _cursor.getLong(_indexPort);
        }
        final String _tmpSecurityType;
        if (_cursor.isNull(_indexSecurityType)) {
          _tmpSecurityType = null;
        } else {
          _tmpSecurityType = _cursor.getString(_indexSecurityType);
        }
        final Boolean _tmpUseAuthentication;
        final Integer _tmp_5;
        if (_cursor.isNull(_indexUseAuthentication)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_indexUseAuthentication);
        }
        _tmpUseAuthentication = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _tmpAccountFromName;
        if (_cursor.isNull(_indexAccountFromName)) {
          _tmpAccountFromName = null;
        } else {
          _tmpAccountFromName = _cursor.getString(_indexAccountFromName);
        }
        final Boolean _tmpSmtpUseAuthentication;
        final Integer _tmp_6;
        if (_cursor.isNull(_indexSmtpUseAuthentication)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
        }
        _tmpSmtpUseAuthentication = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpUsername;
        if (_cursor.isNull(_indexUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_indexUsername);
        }
        // Built with the same argument order as the other single-row readers.
        _result = AccountSettings.create(_tmpAuthenticationId, _tmpId, _tmpMain, _tmpSendFromMainAccount, _tmpImapDraftsFolder, _tmpAccountName, _tmpSmtpPort, _tmpSignatureId, _tmpCheckOnStartup, _tmpAccountOrder, _tmpPassword, _tmpProtocol, _tmpAutoCheckInterval, _tmpImapJunkFolder, _tmpHost, _tmpSmtpPassword, _tmpImapTrashFolder, _tmpImapSentFolder, _tmpAccountReplyTo, _tmpAccountFromEmail, _tmpKeepExternalMessages, _tmpServerId, _tmpSmtpSecurityType, _tmpSmtpUseMainCredentials, _tmpSmtpUser, _tmpAccountEmail, _tmpSmtpHost, _tmpPort, _tmpSecurityType, _tmpUseAuthentication, _tmpAccountFromName, _tmpSmtpUseAuthentication, _tmpUsername);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking variant of observeById: the same filter and mapping, run once on the calling thread
   * and returned as a plain list.
   */
  @Override
  public List<AccountSettings> findAllByIds(long userId) {
    // Same SQL as observeById; the result reflects the table at the moment of the call and is not
    // refreshed afterwards.
    final String _sql = "SELECT * FROM EXTERNALACCOUNT WHERE authenticationId=? AND main=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _indexId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _indexAuthenticationId = CursorUtil.getColumnIndexOrThrow(_cursor, "authenticationId");
      final int _indexMain = CursorUtil.getColumnIndexOrThrow(_cursor, "main");
      final int _indexServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _indexSendFromMainAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "sendFromMainAccount");
      final int _indexImapDraftsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapDraftsFolder");
      final int _indexAccountName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountName");
      final int _indexSmtpPort = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPort");
      final int _indexSignatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "signatureId");
      final int _indexCheckOnStartup = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOnStartup");
      final int _indexAccountOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "accountOrder");
      final int _indexPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _indexProtocol = CursorUtil.getColumnIndexOrThrow(_cursor, "protocol");
      final int _indexAutoCheckInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "autoCheckInterval");
      final int _indexImapJunkFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapJunkFolder");
      final int _indexHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _indexSmtpPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpPassword");
      final int _indexImapTrashFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapTrashFolder");
      final int _indexImapSentFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "imapSentFolder");
      final int _indexAccountReplyTo = CursorUtil.getColumnIndexOrThrow(_cursor, "accountReplyTo");
      final int _indexAccountFromEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromEmail");
      final int _indexKeepExternalMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "keepExternalMessages");
      final int _indexSmtpSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpSecurityType");
      final int _indexSmtpUseMainCredentials = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseMainCredentials");
      final int _indexSmtpUser = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUser");
      final int _indexAccountEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "accountEmail");
      final int _indexSmtpHost = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpHost");
      final int _indexPort = CursorUtil.getColumnIndexOrThrow(_cursor, "port");
      final int _indexSecurityType = CursorUtil.getColumnIndexOrThrow(_cursor, "securityType");
      final int _indexUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "useAuthentication");
      final int _indexAccountFromName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountFromName");
      final int _indexSmtpUseAuthentication = CursorUtil.getColumnIndexOrThrow(_cursor, "smtpUseAuthentication");
      final int _indexUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      // Empty when the user has no main=0 rows; a new list is built on each call and is not shared
      // with the LiveData version.
      final List<AccountSettings> _result = new ArrayList<AccountSettings>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _item_2;
        _item_2 = _cursor.getLong(_indexId);
        final long _item;
        _item = _cursor.getLong(_indexAuthenticationId);
        final boolean _item_1;
        final int _tmp;
        _tmp = _cursor.getInt(_indexMain);
        _item_1 = _tmp != 0;
        final String _item_3;
        if (_cursor.isNull(_indexServerId)) {
          _item_3 = null;
        } else {
          _item_3 = _cursor.getString(_indexServerId);
        }
        final Boolean _item_4;
        final Integer _tmp_1;
        if (_cursor.isNull(_indexSendFromMainAccount)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_indexSendFromMainAccount);
        }
        _item_4 = _tmp_1 == null ? null : _tmp_1 != 0;
        final String _item_5;
        if (_cursor.isNull(_indexImapDraftsFolder)) {
          _item_5 = null;
        } else {
          _item_5 = _cursor.getString(_indexImapDraftsFolder);
        }
        final String _item_6;
        if (_cursor.isNull(_indexAccountName)) {
          _item_6 = null;
        } else {
          _item_6 = _cursor.getString(_indexAccountName);
        }
        final Long _item_7;
        if (_cursor.isNull(_indexSmtpPort)) {
          _item_7 = null;
        } else {
          _item_7 = _cursor.getLong(_indexSmtpPort);
        }
        final String _item_8;
        if (_cursor.isNull(_indexSignatureId)) {
          _item_8 = null;
        } else {
          _item_8 = _cursor.getString(_indexSignatureId);
        }
        final Boolean _item_9;
        final Integer _tmp_2;
        if (_cursor.isNull(_indexCheckOnStartup)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_indexCheckOnStartup);
        }
        _item_9 = _tmp_2 == null ? null : _tmp_2 != 0;
        final Long _item_10;
        if (_cursor.isNull(_indexAccountOrder)) {
          _item_10 = null;
        } else {
          _item_10 = _cursor.getLong(_indexAccountOrder);
        }
        final String _item_11;
        if (_cursor.isNull(_indexPassword)) {
          _item_11 = null;
        } else {
          _item_11 = _cursor.getString(_indexPassword);
        }
        final String _item_12;
        if (_cursor.isNull(_indexProtocol)) {
          _item_12 = null;
        } else {
          _item_12 = _cursor.getString(_indexProtocol);
        }
        final Long _item_13;
        if (_cursor.isNull(_indexAutoCheckInterval)) {
          _item_13 = null;
        } else {
          _item_13 = _cursor.getLong(_indexAutoCheckInterval);
        }
        final String _item_14;
        if (_cursor.isNull(_indexImapJunkFolder)) {
          _item_14 = null;
        } else {
          _item_14 = _cursor.getString(_indexImapJunkFolder);
        }
        final String _item_15;
        if (_cursor.isNull(_indexHost)) {
          _item_15 = null;
        } else {
          _item_15 = _cursor.getString(_indexHost);
        }
        final String _item_16;
        if (_cursor.isNull(_indexSmtpPassword)) {
          _item_16 = null;
        } else {
          _item_16 = _cursor.getString(_indexSmtpPassword);
        }
        final String _item_17;
        if (_cursor.isNull(_indexImapTrashFolder)) {
          _item_17 = null;
        } else {
          _item_17 = _cursor.getString(_indexImapTrashFolder);
        }
        final String _item_18;
        if (_cursor.isNull(_indexImapSentFolder)) {
          _item_18 = null;
        } else {
          _item_18 = _cursor.getString(_indexImapSentFolder);
        }
        final String _item_19;
        if (_cursor.isNull(_indexAccountReplyTo)) {
          _item_19 = null;
        } else {
          _item_19 = _cursor.getString(_indexAccountReplyTo);
        }
        final String _item_20;
        if (_cursor.isNull(_indexAccountFromEmail)) {
          _item_20 = null;
        } else {
          _item_20 = _cursor.getString(_indexAccountFromEmail);
        }
        final Boolean _item_21;
        final Integer _tmp_3;
        if (_cursor.isNull(_indexKeepExternalMessages)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_indexKeepExternalMessages);
        }
        _item_21 = _tmp_3 == null ? null : _tmp_3 != 0;
        final String _item_22;
        if (_cursor.isNull(_indexSmtpSecurityType)) {
          _item_22 = null;
        } else {
          _item_22 = _cursor.getString(_indexSmtpSecurityType);
        }
        final Boolean _item_23;
        final Integer _tmp_4;
        if (_cursor.isNull(_indexSmtpUseMainCredentials)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_indexSmtpUseMainCredentials);
        }
        _item_23 = _tmp_4 == null ? null : _tmp_4 != 0;
        final String _item_24;
        if (_cursor.isNull(_indexSmtpUser)) {
          _item_24 = null;
        } else {
          _item_24 = _cursor.getString(_indexSmtpUser);
        }
        final String _item_25;
        if (_cursor.isNull(_indexAccountEmail)) {
          _item_25 = null;
        } else {
          _item_25 = _cursor.getString(_indexAccountEmail);
        }
        final String _item_26;
        if (_cursor.isNull(_indexSmtpHost)) {
          _item_26 = null;
        } else {
          _item_26 = _cursor.getString(_indexSmtpHost);
        }
        final Long _item_27;
        if (_cursor.isNull(_indexPort)) {
          _item_27 = null;
        } else {
          _item_27 = _cursor.getLong(_indexPort);
        }
        final String _item_28;
        if (_cursor.isNull(_indexSecurityType)) {
          _item_28 = null;
        } else {
          _item_28 = _cursor.getString(_indexSecurityType);
        }
        final Boolean _item_29;
        final Integer _tmp_5;
        if (_cursor.isNull(_indexUseAuthentication)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_indexUseAuthentication);
        }
        _item_29 = _tmp_5 == null ? null : _tmp_5 != 0;
        final String _item_30;
        if (_cursor.isNull(_indexAccountFromName)) {
          _item_30 = null;
        } else {
          _item_30 = _cursor.getString(_indexAccountFromName);
        }
        final Boolean _item_31;
        final Integer _tmp_6;
        if (_cursor.isNull(_indexSmtpUseAuthentication)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_indexSmtpUseAuthentication);
        }
        _item_31 = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _item_32;
        if (_cursor.isNull(_indexUsername)) {
          _item_32 = null;
        } else {
          _item_32 = _cursor.getString(_indexUsername);
        }
        AccountSettings _item_33;
        // Same create argument order as in the other readers: authenticationId, id, main, and
        // serverId after keepExternalMessages.
        _item_33 = AccountSettings.create(_item, _item_2, _item_1, _item_4, _item_5, _item_6, _item_7, _item_8, _item_9, _item_10, _item_11, _item_12, _item_13, _item_14, _item_15, _item_16, _item_17, _item_18, _item_19, _item_20, _item_21, _item_3, _item_22, _item_23, _item_24, _item_25, _item_26, _item_27, _item_28, _item_29, _item_30, _item_31, _item_32);
        _result.add(_item_33);
      }
      return _result;
    } finally {
      // Closed and released in finally, so an exception while mapping a row still frees the cursor
      // and returns the query object to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list, because every column here is read and bound as a long, an int-encoded
   * boolean, a String or a Long directly, none of which goes through a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
