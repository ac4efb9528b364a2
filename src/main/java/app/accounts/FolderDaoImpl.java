package app.accounts;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.minonia.messaging.whitelabelmail.entity.Folder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FolderDaoImpl implements FolderDao {
    private final RoomDatabase database;

    private final EntityInsertionAdapter<Folder> insertionAdapter;

    private final EntityDeletionOrUpdateAdapter<Folder> deletionAdapter;

    private final EntityDeletionOrUpdateAdapter<Folder> updateAdapter;

    private final MailTypeConverters typeConverter = new MailTypeConverters();

    public FolderDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Folder>(database) {
            @Override
            public String d() {
                return "INSERT OR ABORT INTO `Folder` (`id`,`accountId`,`type`,`path`,`messageCount`,`unreadMessageCount`,`folderDropTarget`,`lastMessageSync`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void g(SqliteHelper.SqliteStatement stmt, Folder value) {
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
                if (value.getParentId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getParentId());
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
                if (value.getUnreadMessageCount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getUnreadMessageCount());
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Folder>(database) {
            @Override
            public String d() {
                return "DELETE FROM `Folder` WHERE `id` = ?";
            }

            @Override
            public void g(SqliteHelper.SqliteStatement stmt, Folder value) {
                stmt.bindLong(1, value.getUid());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Folder>(database) {
            @Override
            public String d() {
                return "UPDATE OR ABORT `Folder` SET `id` = ?,`accountId` = ?,`type` = ?,`path` = ?,`messageCount` = ?,`unreadMessageCount` = ?,`folderDropTarget` = ?,`lastMessageSync` = ? WHERE `id` = ?";
            }

            @Override
            public void g(SqliteHelper.SqliteStatement stmt, Folder value) {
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
                if (value.getParentId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, value.getParentId());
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
                if (value.getUnreadMessageCount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getUnreadMessageCount());
                }
                stmt.bindLong(9, value.getUid());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public long insert(Folder folder) {
        database.d();
        database.e();
        try {
            long _result = insertionAdapter.j(folder);
            database.C();

            return _result;
        } finally {
            database.i();
        }
    }

    @Override
    public List<Long> insertAll(List<? extends Folder> values) {
        database.d();
        database.e();
        try {
            List<Long> _result = insertionAdapter.k(values);
            database.C();

            return _result;
        } finally {
            database.i();
        }
    }

    @Override
    public int deleteAll(List<? extends Folder> entities) {
        int _total = 0;
        database.d();
        database.e();
        try {
            _total += deletionAdapter.i(entities);
            database.C();

            return _total;
        } finally {
            database.i();
        }
    }

    @Override
    public int update(Folder folder) {
        int total = 0;
        database.d();
        database.e();
        try {
            total += updateAdapter.h(folder);
            database.C();

            return total;
        } finally {
            database.i();
        }
    }

    @Override
    public int updateAll(List<? extends Folder> values) {
        int total = 0;
        database.d();
        database.e();
        try {
            total += updateAdapter.i(values);
            database.C();

            return total;
        } finally {
            database.i();
        }
    }

    @Override
    public void applyChanges(List<? extends Folder> insert, List<? extends Folder> update,
            List<? extends Folder> delete) {
        database.e();
        try {
            FolderDao.FolderBatch.applyChanges(this, insert, update, delete);
            database.C();

        } finally {
            database.i();
        }
    }

    @Override
    public Folder findById(long id) {
        final String query = "SELECT * FROM FOLDER WHERE id=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 1);
        int i = 1;
        statement.bindLong(i++, id);
        database.d();
        final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            final Folder result;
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
            statement.s();
        }
    }

    @Override
    public LiveData<Folder> observeById(long id) {
        final String query = "SELECT * FROM FOLDER WHERE id=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 1);
        int i = 1;
        statement.bindLong(i++, id);
        return database.m().e(new String[]{"FOLDER"}, false, new Callable<Folder>() {
            @Override
            protected void finalize() {
                statement.s();
            }

            @Override
            public Folder call() {
                final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
                try {
                    final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
                    final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
                    final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
                    final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
                    final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
                    final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
                    final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
                    final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
                    final Folder result;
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

    @Override
    public Folder findByType(long accountId, Folder.Type type) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=? AND type=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 2);
        int i = 1;
        statement.bindLong(i++, accountId);
        final Integer _tmp = typeConverter.folderTypeToInt(type);
        if (_tmp == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, _tmp);
        }
        database.d();
        final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            final Folder result;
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
            statement.s();
        }
    }

    @Override
    public LiveData<Folder> observeByType(long accountId, Folder.Type type) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=? AND type=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 2);
        int i = 1;
        statement.bindLong(i++, accountId);
        final Integer _tmp = typeConverter.folderTypeToInt(type);
        if (_tmp == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, _tmp);
        }
        return database.m().e(new String[]{"FOLDER"}, false, new Callable<Folder>() {
            @Override
            protected void finalize() {
                statement.s();
            }

            @Override
            public Folder call() {
                final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
                try {
                    final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
                    final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
                    final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
                    final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
                    final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
                    final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
                    final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
                    final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
                    final Folder result;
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

    @Override
    public Folder findByTypeAndName(long accountId, Folder.Type type, String name) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=? AND type=? AND path=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 3);
        int i = 1;
        statement.bindLong(i++, accountId);
        final Integer _tmp = typeConverter.folderTypeToInt(type);
        if (_tmp == null) {
            statement.bindNull(i++);
        } else {
            statement.bindLong(i++, _tmp);
        }
        if (name == null) {
            statement.bindNull(i++);
        } else {
            statement.bindString(i++, name);
        }
        database.d();
        final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
            final Folder result;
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
            statement.s();
        }
    }

    @Override
    public List<Folder> findAllByAccount(long accountId) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 1);
        int i = 1;
        statement.bindLong(i++, accountId);
        database.d();
        final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
        try {
            final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
            final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
            final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
            final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
            final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
            final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
            final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
            final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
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
                _item = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
                result.add(_item);
            }
            return result;
        } finally {
            cursor.close();
            statement.s();
        }
    }

    @Override
    public List<Long> findIdsByAccount(long accountId) {
        final String query = "SELECT id FROM FOLDER WHERE accountId=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 1);
        int i = 1;
        statement.bindLong(i++, accountId);
        database.d();
        final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
        try {
            final List<Long> result = new ArrayList<Long>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Long _item;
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
            statement.s();
        }
    }

    @Override
    public LiveData<List<Folder>> observeAllByAccount(long accountId) {
        final String query = "SELECT * FROM FOLDER WHERE accountId=?";
        final RoomSQLiteQuery statement = RoomSQLiteQuery.f(query, 1);
        int i = 1;
        statement.bindLong(i++, accountId);
        return database.m().e(new String[]{"FOLDER"}, false, new Callable<List<Folder>>() {
            @Override
            protected void finalize() {
                statement.s();
            }

            @Override
            public List<Folder> call() {
                final Cursor cursor = DbUtils.QueryUtil.query(database, statement, false, null);
                try {
                    final int idColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "id");
                    final int accountIdColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "accountId");
                    final int typeColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "type");
                    final int pathColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "path");
                    final int messageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "messageCount");
                    final int unreadMessageCountColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "unreadMessageCount");
                    final int folderDropTargetColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "folderDropTarget");
                    final int lastMessageSyncColumnIndex = DbUtils.CursorUtil.getColumnIndex(cursor, "lastMessageSync");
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
                        _item = Folder.create(_tmpId, _tmpAccountId, _tmpType, _tmpPath, _tmpMessageCount, _tmpParentId, _tmpIsMailbox, _tmpIsHidden);
                        result.add(_item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
