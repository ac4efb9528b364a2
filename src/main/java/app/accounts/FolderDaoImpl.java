/*
 * Stores Folder objects as rows of the Folder table through Room and rebuilds them on the way
 * back. Writes go through three statement adapters built once in the constructor, and each write
 * method wraps its adapter call in a transaction that commits only if no exception escapes first.
 * Reads take a pooled RoomSQLiteQuery, bind arguments from index 1, find columns by name on the
 * cursor and rebuild each row with Folder.create, then close the cursor and release the query. The
 * observe methods instead keep their bound query alive inside LiveData that Room re-runs whenever
 * the FOLDER table is invalidated.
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

import com.minonia.messaging.whitelabelmail.entity.Folder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FolderDaoImpl implements FolderDao {
    /**
     * Shared by all three adapters and every query, so every transaction and cursor in this class
     * runs against this one database.
     */
    private final RoomDatabase database;

    /**
     * Holds the INSERT text and fills its eight placeholders from a Folder, in the order of the
     * column list.
     */
    private final EntityInsertionAdapter<Folder> insertionAdapter;

    /**
     * Deletes by the Folder's uid alone.
     */
    private final EntityDeletionOrUpdateAdapter<Folder> deletionAdapter;

    /**
     * Rewrites all eight columns of the row whose id equals the Folder's uid.
     */
    private final EntityDeletionOrUpdateAdapter<Folder> updateAdapter;

    /**
     * Turns Folder.Type into the integer kept in the type column and back again, both when binding
     * query arguments and when rebuilding rows.
     */
    private final MailTypeConverters typeConverter = new MailTypeConverters();

    /**
     * Builds the adapters once against the given database; the write methods below only hand them
     * entities, so the SQL and binding rules live in one place.
     */
    public FolderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Folder>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds NULL instead of 0, so a uid of 0 leaves the id for the
                // database to assign, while uid 42 is written as 42. OR ABORT makes a constraint
                // clash throw and undo just this statement.
                return "INSERT OR ABORT INTO `Folder` (`id`,`accountId`,`type`,`path`,`messageCount`,`unreadMessageCount`,`folderDropTarget`,`lastMessageSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                // Indexes are 1-based and follow the column list: uid goes to id, and getId() goes
                // to accountId.
                stmt.bindLong(1, value.getUid());
                stmt.bindLong(2, value.getId());
                // The converter's result is boxed; a null is bound as SQL NULL, because unboxing
                // it into bindLong would throw.
                Integer _tmp = typeConverter.folderTypeToInt(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                // Each nullable field is checked first, since bindString and bindLong take
                // non-null values.
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                if (value.getMessageCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMessageCount());
                }
                if (value.getUnreadMessageCount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUnreadMessageCount());
                }
                // The Boolean is kept as an integer: true becomes 1, false becomes 0, and null
                // stays NULL.
                final Integer _tmp_1;
                if (value.getFolderDropTarget() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getFolderDropTarget() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                // The eighth placeholder is the lastMessageSync column, so getParentId() is the
                // value written to it.
                if (value.getParentId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getParentId());
                }
            }
        };
        // Only the uid is bound for deletion; every other field of the Folder is ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Folder>(database) {
            @Override
            public String createQuery() {
                // A Folder whose uid has no row deletes nothing and counts 0 in handleMultiple's
                // total.
                return "DELETE FROM `Folder` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        // Same binding as the insert, plus a ninth parameter for the WHERE clause.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Folder>(database) {
            @Override
            public String createQuery() {
                // id is among the SET columns; parameters 1 and 9 both come from getUid(), so the
                // id is written back to its own value. OR ABORT throws and undoes the statement on
                // a constraint clash.
                return "UPDATE OR ABORT `Folder` SET `id` = ?,`accountId` = ?,`type` = ?,`path` = ?,`messageCount` = ?,`unreadMessageCount` = ?,`folderDropTarget` = ?,`lastMessageSync` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Folder value) {
                // Parameters 1 to 8 mirror the insert binding, so an insert and an update store
                // the same Folder identically.
                stmt.bindLong(1, value.getUid());
                stmt.bindLong(2, value.getId());
                Integer _tmp = typeConverter.folderTypeToInt(value.getType());
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (value.getPath() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getPath());
                }
                if (value.getMessageCount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getMessageCount());
                }
                if (value.getUnreadMessageCount() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getUnreadMessageCount());
                }
                final Integer _tmp_1;
                if (value.getFolderDropTarget() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getFolderDropTarget() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getParentId());
                }
                // Parameter 9 picks the row; a uid that matches no row changes nothing and the
                // update counts 0.
                stmt.bindLong(9, value.getUid());
            }
        };
    }

    /**
     * Room asks the DAO for converter classes it expects to be supplied from outside; the empty,
     * immutable list means none, as this class creates its MailTypeConverters itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Writes one Folder and returns the row id SQLite reports for it.
     */
    @Override
    public long insert(Folder folder) {
        // Room throws IllegalStateException here if called from inside a suspending transaction's
        // coroutine context, which this blocking call cannot join.
        database.assertNotSuspendingTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the write back.
        database.beginTransaction();
        try {
            long _result = insertionAdapter.insertAndReturnId(folder);
            database.setTransactionSuccessful();

            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Inserts every Folder in one transaction, so either all rows are written or, when one fails,
     * none remain.
     */
    @Override
    public List<Long> insertAll(List<? extends Folder> values) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // The ids come back in the order of values, one per element; an empty values list
            // gives an empty id list.
            List<Long> _result = insertionAdapter.insertAndReturnIdsList(values);
            database.setTransactionSuccessful();

            return _result;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Deletes each entity by uid in one transaction and returns the rows removed in total.
     */
    @Override
    public int deleteAll(List<? extends Folder> entities) {
        int _total = 0;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // handleMultiple sums the per-entity counts: for three Folders of which one has no
            // row, the total is 2; a duplicate entry adds 0 after its first delete.
            _total += deletionAdapter.handleMultiple(entities);
            database.setTransactionSuccessful();

            return _total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Rewrites one Folder's row and returns the number of rows changed, 0 when none has its uid.
     */
    @Override
    public int update(Folder folder) {
        int total = 0;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            total += updateAdapter.handle(folder);
            database.setTransactionSuccessful();

            return total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Updates every value in one transaction and returns the summed count; a list of four where
     * one uid has no row yields 3 if each of the others matches one row.
     */
    @Override
    public int updateAll(List<? extends Folder> values) {
        int total = 0;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            total += updateAdapter.handleMultiple(values);
            database.setTransactionSuccessful();

            return total;
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Delegates to FolderDao.DefaultImpls.applyChanges, passing this DAO, so any calls it makes on
     * the DAO land on the methods above.
     */
    @Override
    public void applyChanges(List<? extends Folder> insert, List<? extends Folder> update,
            List<? extends Folder> delete) {
        // Android transactions nest: the write methods open inner transactions that join this
        // outer one, and the outer commit takes effect only if every inner one was marked
        // successful.
        database.beginTransaction();
        try {
            FolderDao.DefaultImpls.applyChanges(this, insert, update, delete);
            // Reached only when the delegated work returns normally; an exception skips this line
            // and the finally block rolls back all of insert, update and delete together.
            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the Folder whose id matches, or null when no row does.
     */
    @Override
    public Folder findById(long id) {
        // SQLite matches table names without regard to case, so FOLDER names the same table that
        // the writes target as Folder.
        final String query = "SELECT * FROM FOLDER WHERE id=?";
        // acquire hands out a statement from Room's shared pool with room for one argument;
        // release in finally returns it, so it must not be touched after this method ends.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        // Arguments are numbered from 1; i++ moves to the next placeholder.
        int i = 1;
        statement.bindLong(i++, id);
        database.assertNotSuspendingTransaction();
        // false asks Room not to copy the cursor's rows into memory first; null means there is no
        // cancellation signal.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            // Columns are found by name, so the mapping does not depend on the column order that
            // SELECT * returns.
            final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            final Folder result;
            // Only the first row is read; a cursor with no rows gives null.
            if (cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = cursor.getLong(idColumnIndex);
                final long _tmpAccountId;
                _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                final Folder.Type _tmpType;
                final Integer _tmp;
                // A NULL type is still handed to intToFolderType, so the converter decides what a
                // stored NULL becomes.
                if (cursor.isNull(typeColumnIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(typeColumnIndex);
                }
                _tmpType = typeConverter.intToFolderType(_tmp);
                final String _tmpPath;
                if (cursor.isNull(pathColumnIndex)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = cursor.getString(pathColumnIndex);
                }
                final Long _tmpMessageCount;
                if (cursor.isNull(messageCountColumnIndex)) {
                    _tmpMessageCount = null;
                } else {
                    _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                }
                // The unreadMessageCount column is read into _tmpParentId and becomes
                // Folder.create's sixth argument.
                final Long _tmpParentId;
                if (cursor.isNull(unreadMessageCountColumnIndex)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                }
                final Boolean _tmpIsMailbox;
                final Integer _tmp_1;
                // SQLite has no boolean type: 0 reads as false, any other integer, such as 1 or 2,
                // as true, and NULL as null.
                if (cursor.isNull(folderDropTargetColumnIndex)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getInt(folderDropTargetColumnIndex);
                }
                if (_tmp_1 == null) {
                    _tmpIsMailbox = null;
                } else {
                    _tmpIsMailbox = _tmp_1 != 0;
                }
                // lastMessageSync, the column the insert fills from getParentId(), is read into
                // _tmpIsHidden as the eighth argument.
                final Long _tmpIsHidden;
                if (cursor.isNull(lastMessageSyncColumnIndex)) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                }
                // Arguments follow the table's column order: id, accountId, type, path,
                // messageCount, unreadMessageCount, folderDropTarget, lastMessageSync.
                result = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
            } else {
                result = null;
            }
            return result;
        } finally {
            // Runs even when mapping throws; the cursor is closed before the pooled statement is
            // handed back.
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns LiveData that re-runs this lookup whenever the FOLDER table is invalidated, emitting
     * null while no row has the id.
     */
    @Override
    public LiveData<Folder> observeById(long id) {
        final String query = "SELECT * FROM FOLDER WHERE id=?";
        // Unlike findById, the statement is bound once here and kept for the LiveData's life,
        // because every re-run uses the same argument.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int i = 1;
        statement.bindLong(i++, id);
        // The table array is what the invalidation tracker watches, and false runs each query
        // outside a transaction. Room runs call on its query executor, off the main thread.
        return database.getInvalidationTracker().createLiveData(new String[]{"FOLDER"}, false, new Callable<Folder>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public Folder call() {
                // Each run opens a fresh cursor over the same bound statement and closes it in
                // finally, leaving the statement for the next run.
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
                    final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
                    final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
                    final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
                    final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
                    final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
                    final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
                    final Folder result;
                    // Row mapping matches findById exactly, including the null result for an empty
                    // cursor.
                    if (cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(idColumnIndex);
                        final long _tmpAccountId;
                        _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                        final Folder.Type _tmpType;
                        final Integer _tmp;
                        if (cursor.isNull(typeColumnIndex)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(typeColumnIndex);
                        }
                        _tmpType = typeConverter.intToFolderType(_tmp);
                        final String _tmpPath;
                        if (cursor.isNull(pathColumnIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathColumnIndex);
                        }
                        final Long _tmpMessageCount;
                        if (cursor.isNull(messageCountColumnIndex)) {
                            _tmpMessageCount = null;
                        } else {
                            _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                        }
                        final Long _tmpParentId;
                        if (cursor.isNull(unreadMessageCountColumnIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                        }
                        final Boolean _tmpIsMailbox;
                        final Integer _tmp_1;
                        if (cursor.isNull(folderDropTargetColumnIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getInt(folderDropTargetColumnIndex);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsMailbox = null;
                        } else {
                            _tmpIsMailbox = _tmp_1 != 0;
                        }
                        final Long _tmpIsHidden;
                        if (cursor.isNull(lastMessageSyncColumnIndex)) {
                            _tmpIsHidden = null;
                        } else {
                            _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                        }
                        result = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    // Only the cursor is closed here; releasing the statement is left to finalize.
                    cursor.close();
                }
            }
        });
    }

    /**
     * Finds a Folder of the given type within one account, or null.
     */
    @Override
    public Folder findByType(long accountId, Folder.Type type) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=? AND type=?";
        // Two placeholders: accountId first, then the converted type.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        int i = 1;
        statement.bindLong(i++, accountId);
        // If the converter yields null, the argument is bound as NULL; type=NULL is never true in
        // SQL, so no row matches and null is returned.
        final Integer _tmp = typeConverter.folderTypeToInt(type);
        if (_tmp == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, _tmp);
        }
        database.assertNotSuspendingTransaction();
        // Same cursor handling as findById: no copy, no cancellation signal, closed and released
        // in finally.
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            final Folder result;
            // With no ORDER BY, when several rows share the account and type, which one comes
            // first is left to SQLite.
            if (cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = cursor.getLong(idColumnIndex);
                final long _tmpAccountId;
                _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                final Folder.Type _tmpType;
                // _tmp already holds the bound type argument, so the row's type uses _tmp_1 and
                // the drop-target flag uses _tmp_2.
                final Integer _tmp_1;
                if (cursor.isNull(typeColumnIndex)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getInt(typeColumnIndex);
                }
                _tmpType = typeConverter.intToFolderType(_tmp_1);
                final String _tmpPath;
                if (cursor.isNull(pathColumnIndex)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = cursor.getString(pathColumnIndex);
                }
                final Long _tmpMessageCount;
                if (cursor.isNull(messageCountColumnIndex)) {
                    _tmpMessageCount = null;
                } else {
                    _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                }
                final Long _tmpParentId;
                if (cursor.isNull(unreadMessageCountColumnIndex)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                }
                final Boolean _tmpIsMailbox;
                final Integer _tmp_2;
                if (cursor.isNull(folderDropTargetColumnIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getInt(folderDropTargetColumnIndex);
                }
                if (_tmp_2 == null) {
                    _tmpIsMailbox = null;
                } else {
                    _tmpIsMailbox = _tmp_2 != 0;
                }
                final Long _tmpIsHidden;
                if (cursor.isNull(lastMessageSyncColumnIndex)) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                }
                result = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * LiveData form of findByType; every write to FOLDER, for any account, triggers a re-query, so
     * observers can receive an equal Folder again.
     */
    @Override
    public LiveData<Folder> observeByType(long accountId, Folder.Type type) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=? AND type=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 2);
        int i = 1;
        statement.bindLong(i++, accountId);
        // The type is converted and bound once, so each re-run searches for the same stored
        // integer.
        final Integer _tmp = typeConverter.folderTypeToInt(type);
        if (_tmp == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, _tmp);
        }
        // Watches the same single table as observeById; the callable below keeps the bound
        // statement until it is garbage collected.
        return database.getInvalidationTracker().createLiveData(new String[]{"FOLDER"}, false, new Callable<Folder>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public Folder call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
                    final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
                    final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
                    final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
                    final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
                    final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
                    final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
                    final Folder result;
                    // A row that stops matching, because it was deleted or its type changed, makes
                    // the next emission null.
                    if (cursor.moveToFirst()) {
                        final long _tmpId;
                        _tmpId = cursor.getLong(idColumnIndex);
                        final long _tmpAccountId;
                        _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                        final Folder.Type _tmpType;
                        final Integer _tmp;
                        if (cursor.isNull(typeColumnIndex)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(typeColumnIndex);
                        }
                        _tmpType = typeConverter.intToFolderType(_tmp);
                        final String _tmpPath;
                        if (cursor.isNull(pathColumnIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathColumnIndex);
                        }
                        final Long _tmpMessageCount;
                        if (cursor.isNull(messageCountColumnIndex)) {
                            _tmpMessageCount = null;
                        } else {
                            _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                        }
                        final Long _tmpParentId;
                        if (cursor.isNull(unreadMessageCountColumnIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                        }
                        final Boolean _tmpIsMailbox;
                        final Integer _tmp_1;
                        if (cursor.isNull(folderDropTargetColumnIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getInt(folderDropTargetColumnIndex);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsMailbox = null;
                        } else {
                            _tmpIsMailbox = _tmp_1 != 0;
                        }
                        final Long _tmpIsHidden;
                        if (cursor.isNull(lastMessageSyncColumnIndex)) {
                            _tmpIsHidden = null;
                        } else {
                            _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                        }
                        result = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }

    /**
     * Matches account, type and the path column exactly against name; at most the first matching
     * row is returned.
     */
    @Override
    public Folder findByTypeAndName(long accountId, Folder.Type type, String name) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=? AND type=? AND path=?";
        // Three placeholders, bound in order: accountId, type, name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 3);
        int i = 1;
        statement.bindLong(i++, accountId);
        final Integer _tmp = typeConverter.folderTypeToInt(type);
        if (_tmp == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, _tmp);
        }
        // A null name binds NULL and path=NULL never matches, so findByTypeAndName(7, type, null)
        // returns null even when a folder of that type has a NULL path.
        if (name == null) {
            statement.bindNull(i++);
        } else {
            statement.bindString(i++, name);
        }
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            final Folder result;
            // Only the first row is mapped; any further rows with the same path are ignored.
            if (cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = cursor.getLong(idColumnIndex);
                final long _tmpAccountId;
                _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                final Folder.Type _tmpType;
                final Integer _tmp_1;
                if (cursor.isNull(typeColumnIndex)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getInt(typeColumnIndex);
                }
                _tmpType = typeConverter.intToFolderType(_tmp_1);
                final String _tmpPath;
                if (cursor.isNull(pathColumnIndex)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = cursor.getString(pathColumnIndex);
                }
                final Long _tmpMessageCount;
                if (cursor.isNull(messageCountColumnIndex)) {
                    _tmpMessageCount = null;
                } else {
                    _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                }
                final Long _tmpParentId;
                if (cursor.isNull(unreadMessageCountColumnIndex)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                }
                final Boolean _tmpIsMailbox;
                final Integer _tmp_2;
                if (cursor.isNull(folderDropTargetColumnIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = cursor.getInt(folderDropTargetColumnIndex);
                }
                if (_tmp_2 == null) {
                    _tmpIsMailbox = null;
                } else {
                    _tmpIsMailbox = _tmp_2 != 0;
                }
                final Long _tmpIsHidden;
                if (cursor.isNull(lastMessageSyncColumnIndex)) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                }
                result = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
            } else {
                result = null;
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns every Folder of the account in no set order; an account with no folders gives an
     * empty list, never null.
     */
    @Override
    public List<Folder> findAllByAccount(long accountId) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int i = 1;
        statement.bindLong(i++, accountId);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            // getCount sizes the list to the row count up front, so 12 rows give capacity 12 and
            // no regrowth.
            final List<Folder> result = new ArrayList<Folder>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once, from the
            // first, and stops after the last.
            while (cursor.moveToNext()) {
                final Folder _item;
                final long _tmpId;
                _tmpId = cursor.getLong(idColumnIndex);
                final long _tmpAccountId;
                _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                final Folder.Type _tmpType;
                final Integer _tmp;
                if (cursor.isNull(typeColumnIndex)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(typeColumnIndex);
                }
                _tmpType = typeConverter.intToFolderType(_tmp);
                final String _tmpPath;
                if (cursor.isNull(pathColumnIndex)) {
                    _tmpPath = null;
                } else {
                    _tmpPath = cursor.getString(pathColumnIndex);
                }
                final Long _tmpMessageCount;
                if (cursor.isNull(messageCountColumnIndex)) {
                    _tmpMessageCount = null;
                } else {
                    _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                }
                final Long _tmpParentId;
                if (cursor.isNull(unreadMessageCountColumnIndex)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                }
                final Boolean _tmpIsMailbox;
                final Integer _tmp_1;
                if (cursor.isNull(folderDropTargetColumnIndex)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = cursor.getInt(folderDropTargetColumnIndex);
                }
                if (_tmp_1 == null) {
                    _tmpIsMailbox = null;
                } else {
                    _tmpIsMailbox = _tmp_1 != 0;
                }
                final Long _tmpIsHidden;
                if (cursor.isNull(lastMessageSyncColumnIndex)) {
                    _tmpIsHidden = null;
                } else {
                    _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                }
                _item = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
                // Rows are added in cursor order, which is the order SQLite returned them in.
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns only the ids of the account's folders, without building Folder objects.
     */
    @Override
    public List<Long> findIdsByAccount(long accountId) {
        // Only id is selected, so the cursor has a single column at index 0.
        final String query = "SELECT id FROM FOLDER WHERE accountId=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int i = 1;
        statement.bindLong(i++, accountId);
        database.assertNotSuspendingTransaction();
        final Cursor cursor = DBUtil.query(database, statement, false, null);
        try {
            final List<Long> result = new ArrayList<Long>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Long _item;
                // A NULL id is kept as a null element rather than skipped, so the list length
                // always equals the number of matching rows.
                if (cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = cursor.getLong(0);
                }
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Emits the account's full folder list each time the FOLDER table is invalidated; no rows
     * gives an empty list.
     */
    @Override
    public LiveData<List<Folder>> observeAllByAccount(long accountId) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(query, 1);
        int i = 1;
        statement.bindLong(i++, accountId);
        // Any write to FOLDER, even for another account, triggers a re-run and a fresh list.
        return database.getInvalidationTracker().createLiveData(new String[]{"FOLDER"}, false, new Callable<List<Folder>>() {
            @Override
            protected void finalize() {
                statement.release();
            }

            @Override
            public List<Folder> call() {
                final Cursor cursor = DBUtil.query(database, statement, false, null);
                try {
                    final int idColumnIndex = CursorUtil.getColumnIndex(cursor, "id");
                    final int accountIdColumnIndex = CursorUtil.getColumnIndex(cursor, "accountId");
                    final int typeColumnIndex = CursorUtil.getColumnIndex(cursor, "type");
                    final int pathColumnIndex = CursorUtil.getColumnIndex(cursor, "path");
                    final int messageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "messageCount");
                    final int unreadMessageCountColumnIndex = CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
                    final int folderDropTargetColumnIndex = CursorUtil.getColumnIndex(cursor, "folderDropTarget");
                    final int lastMessageSyncColumnIndex = CursorUtil.getColumnIndex(cursor, "lastMessageSync");
                    // A new list is built on each run, so lists already emitted are never changed
                    // by later runs.
                    final List<Folder> result = new ArrayList<Folder>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Folder _item;
                        final long _tmpId;
                        _tmpId = cursor.getLong(idColumnIndex);
                        final long _tmpAccountId;
                        _tmpAccountId = cursor.getLong(accountIdColumnIndex);
                        final Folder.Type _tmpType;
                        final Integer _tmp;
                        if (cursor.isNull(typeColumnIndex)) {
                            _tmp = null;
                        } else {
                            _tmp = cursor.getInt(typeColumnIndex);
                        }
                        _tmpType = typeConverter.intToFolderType(_tmp);
                        final String _tmpPath;
                        if (cursor.isNull(pathColumnIndex)) {
                            _tmpPath = null;
                        } else {
                            _tmpPath = cursor.getString(pathColumnIndex);
                        }
                        final Long _tmpMessageCount;
                        if (cursor.isNull(messageCountColumnIndex)) {
                            _tmpMessageCount = null;
                        } else {
                            _tmpMessageCount = cursor.getLong(messageCountColumnIndex);
                        }
                        final Long _tmpParentId;
                        if (cursor.isNull(unreadMessageCountColumnIndex)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = cursor.getLong(unreadMessageCountColumnIndex);
                        }
                        final Boolean _tmpIsMailbox;
                        final Integer _tmp_1;
                        if (cursor.isNull(folderDropTargetColumnIndex)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = cursor.getInt(folderDropTargetColumnIndex);
                        }
                        if (_tmp_1 == null) {
                            _tmpIsMailbox = null;
                        } else {
                            _tmpIsMailbox = _tmp_1 != 0;
                        }
                        final Long _tmpIsHidden;
                        if (cursor.isNull(lastMessageSyncColumnIndex)) {
                            _tmpIsHidden = null;
                        } else {
                            _tmpIsHidden = cursor.getLong(lastMessageSyncColumnIndex);
                        }
                        // Same mapping as findAllByAccount, so both return identical Folders for
                        // the same rows.
                        _item = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    // Only the cursor is closed; the statement stays bound for the next
                    // invalidation.
                    cursor.close();
                }
            }
        });
    }
}
