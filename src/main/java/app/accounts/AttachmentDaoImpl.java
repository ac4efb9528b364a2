/*
 * Stores and loads Attachment rows for the AttachmentDao interface. On the way in, each entity
 * becomes 21 bound statement parameters; on the way out, each cursor row is turned back into an
 * entity column by column. Writes go through three entity adapters and two shared delete
 * statements built in the constructor. Each write runs in a transaction that commits only if the
 * work completes without throwing. Reads acquire a pooled query, bind a message, folder, account
 * or row id, and always close the cursor and release the query in finally. The queries differ
 * mainly in how they filter on the inline and hugeMail flags and how they sort.
 */
package app.accounts;

import android.database.Cursor;

import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;

import com.minonia.messaging.whitelabelmail.entity.Attachment;
import com.minonia.messaging.whitelabelmail.entity.SmartObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every statement object is tied to the one RoomDatabase passed in, so an instance serves only
 * that database for its whole life. The adapters and shared statements keep their compiled SQL
 * between calls. The ad hoc queries are acquired from a pool and released on each call.
 */
public final class AttachmentDaoImpl implements AttachmentDao {
    /**
     * Target of every query, transaction and statement here. Each beginTransaction on it is paired
     * with endTransaction in a finally block. setTransactionSuccessful is reached only when the
     * work did not throw, so a failure rolls the work back.
     */
    private final RoomDatabase database;
    /**
     * Used in both directions for the smartObject column. smartObjectToJson fills parameter 17 for
     * inserts and updates, and jsonToSmartObject rebuilds the payload of each read row. The two
     * must stay inverse for a stored payload to come back equal.
     */
    private final MailTypeConverters converter = new MailTypeConverters();

    /**
     * Writes all 21 columns as a new row. insert and insertAll use it and return the row ids it
     * reports.
     */
    private final EntityInsertionAdapter<Attachment> insertionAdapter;

    /**
     * Matches rows by the entity's id alone. deleteAll uses it, and an entity whose row is already
     * gone adds nothing to the count.
     */
    private final EntityDeletionOrUpdateAdapter<Attachment> deletionAdapter;

    /**
     * Rewrites all 21 columns of the row whose id equals the entity's id. Both update overloads go
     * through it.
     */
    private final EntityDeletionOrUpdateAdapter<Attachment> updateAdapter;

    /**
     * Shared compiled statement for deleting by message id. It is lent out with acquire and must
     * be handed back with release. While it is held, another caller gets a freshly compiled copy
     * instead of the shared one.
     */
    private final SharedSQLiteStatement deleteByMessageIdStatement;

    /**
     * Shared compiled statement for single-row deletes, used by deleteById under the same acquire
     * and release rule.
     */
    private final SharedSQLiteStatement deleteByIdStatement;
    /**
     * Builds the five write helpers without touching the database yet. Each createQuery is called
     * only when its statement is first needed, so the SQL strings below are compiled lazily.
     */
    public AttachmentDaoImpl(RoomDatabase database) {
        this.database = database;
        // Anonymous adapter that supplies the INSERT text and the mapping from an Attachment onto
        // its parameters. The base class calls bind once per entity before executing.
        this.insertionAdapter = new EntityInsertionAdapter<Attachment>(database){
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so an entity that has not been stored yet
                // gets a row id picked by SQLite when id is the integer primary key; a nonzero id
                // is inserted as given. OR ABORT makes a constraint clash, such as a duplicate id,
                // throw and undo only this statement. The calling method then skips
                // setTransactionSuccessful, so its whole transaction is rolled back.
                return "INSERT OR ABORT INTO `Attachment` (`id`,`serverId`,`contentType`,`fileName`,`estimatedSize`,`resolver`,`folder`,`uid`,`part`,`accountId`,`size`,`type`,`fileId`,`iconResId`,`messageId`,`_index`,`smartObject`,`encrypted`,`inline`,`expiryDate`,`hugeMail`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Attachment entity) {
                statement.bindLong(1, entity.getId());
                // A null object value is written with bindNull rather than passed to bindString or
                // bindLong. The same two-branch pattern repeats for every nullable getter below.
                if (entity.getMimeType() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, entity.getMimeType());
                }
                if (entity.getContentType() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.getContentType());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, entity.getName());
                }
                // The boxed size is unboxed only in the else branch, so an unknown estimate is
                // stored as NULL instead of throwing during unboxing.
                if (entity.getEstimatedSize() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindLong(5, entity.getEstimatedSize());
                }
                if (entity.getResolver() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, entity.getResolver());
                }
                if (entity.getFolder() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, entity.getFolder());
                }
                if (entity.getUid() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindLong(8, entity.getUid());
                }
                if (entity.getPart() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, entity.getPart());
                }
                if (entity.getAccountId() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, entity.getAccountId());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindLong(11, entity.getSize());
                }
                if (entity.getType() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, entity.getType());
                }
                if (entity.getFileId() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, entity.getFileId());
                }
                // These three values have no NULL branch, so the iconResId, messageId and _index
                // columns always receive a number.
                statement.bindLong(14, entity.getAccessType());
                statement.bindLong(15, entity.getMessageId());
                statement.bindLong(16, entity.getVersion());
                // The payload is serialized to JSON text first. A null result from the converter
                // is stored as NULL, and the readers later pass that NULL back into
                // jsonToSmartObject.
                final String _tmp = converter.smartObjectToJson(entity.getPayload());
                if (_tmp == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, _tmp);
                }
                // Booleans are stored as 1 or 0. The readers treat any nonzero value as true, so
                // true round-trips as 1 and false as 0.
                final int _tmp_1 = entity.isEncrypted() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                final int _tmp_2 = entity.isInline() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                if (entity.getChecksum() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, entity.getChecksum());
                }
                final int _tmp_3 = entity.isDownloaded() ? 1 : 0;
                statement.bindLong(21, _tmp_3);
            }
        };
        // Delete adapter; its bind sets only the single WHERE parameter, and the base class runs
        // the statement once per entity.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Attachment>(database){
            @Override
            public String createQuery() {
                // Only the id is bound, so every other field of the passed entity is ignored. An
                // outdated copy that carries the right id still deletes the current row.
                return "DELETE FROM `Attachment` WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Attachment entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        // Update adapter, with the same 21 SET bindings as the insert adapter plus one WHERE
        // binding.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Attachment>(database){
            @Override
            public String createQuery() {
                // The 22nd parameter in WHERE is bound from the same getId as the first SET
                // parameter, so the row keeps its id. An entity whose id matches no row changes
                // nothing and contributes 0 to the count. OR ABORT makes a constraint failure
                // throw, which rolls back the calling method's transaction.
                return "UPDATE OR ABORT `Attachment` SET `id` = ?,`serverId` = ?,`contentType` = ?,`fileName` = ?,`estimatedSize` = ?,`resolver` = ?,`folder` = ?,`uid` = ?,`part` = ?,`accountId` = ?,`size` = ?,`type` = ?,`fileId` = ?,`iconResId` = ?,`messageId` = ?,`_index` = ?,`smartObject` = ?,`encrypted` = ?,`inline` = ?,`expiryDate` = ?,`hugeMail` = ? WHERE `id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Attachment entity) {
                // Positions 1 to 21 mirror the insert adapter's bind call for call. A change to
                // one mapping has to be made in the other as well, or inserted and updated rows
                // will disagree.
                statement.bindLong(1, entity.getId());
                if (entity.getMimeType() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, entity.getMimeType());
                }
                if (entity.getContentType() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.getContentType());
                }
                if (entity.getName() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, entity.getName());
                }
                if (entity.getEstimatedSize() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindLong(5, entity.getEstimatedSize());
                }
                if (entity.getResolver() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, entity.getResolver());
                }
                if (entity.getFolder() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindString(7, entity.getFolder());
                }
                if (entity.getUid() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindLong(8, entity.getUid());
                }
                if (entity.getPart() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, entity.getPart());
                }
                if (entity.getAccountId() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, entity.getAccountId());
                }
                if (entity.getSize() == null) {
                    statement.bindNull(11);
                }
                else {
                    statement.bindLong(11, entity.getSize());
                }
                if (entity.getType() == null) {
                    statement.bindNull(12);
                }
                else {
                    statement.bindString(12, entity.getType());
                }
                if (entity.getFileId() == null) {
                    statement.bindNull(13);
                }
                else {
                    statement.bindString(13, entity.getFileId());
                }
                statement.bindLong(14, entity.getAccessType());
                statement.bindLong(15, entity.getMessageId());
                statement.bindLong(16, entity.getVersion());
                final String _tmp = converter.smartObjectToJson(entity.getPayload());
                if (_tmp == null) {
                    statement.bindNull(17);
                }
                else {
                    statement.bindString(17, _tmp);
                }
                final int _tmp_1 = entity.isEncrypted() ? 1 : 0;
                statement.bindLong(18, _tmp_1);
                final int _tmp_2 = entity.isInline() ? 1 : 0;
                statement.bindLong(19, _tmp_2);
                if (entity.getChecksum() == null) {
                    statement.bindNull(20);
                }
                else {
                    statement.bindString(20, entity.getChecksum());
                }
                final int _tmp_3 = entity.isDownloaded() ? 1 : 0;
                statement.bindLong(21, _tmp_3);
                // Fills the WHERE clause. Left unbound, the parameter would be NULL, and id = NULL
                // matches no row, so the update would silently do nothing.
                statement.bindLong(22, entity.getId());
            }
        };
        // Lazily compiled delete keyed on messageId, shared across calls to deleteByMessageId.
        this.deleteByMessageIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every attachment of one message in a single statement, with no filter on
                // inline or hugeMail.
                final String _query = "DELETE FROM Attachment WHERE messageId=?";
                return _query;
            }
        };
        // Lazily compiled delete keyed on the row id, shared across calls to deleteById.
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Attachment WHERE id=?";
                return _query;
            }
        };
    }

    // No type converters have to be supplied by the database for this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.<Class<?>>emptyList();
    }

    /**
     * An attachment is included when its messageId belongs to any message in the folder and its
     * inline flag is 0. uid DESC puts the highest uid first. Rows with a NULL uid come after all
     * numbered ones, because SQLite sorts NULL lowest.
     */
    @Override
    public PagingSource<Integer, Attachment> observePagedByFolderId(final long folderId) {
        final String _sql = "SELECT * FROM Attachment WHERE messageId IN (SELECT id FROM Message WHERE folderId=?) AND inline=0 ORDER BY uid DESC";
        // From here the paging source owns this query object, so this method does not release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, folderId);
        // The paging source adds LIMIT and OFFSET for each page and watches the two tables listed.
        // A write to Attachment or to Message invalidates it and makes the pager reload. Message
        // must be watched because the folder filter reads that table.
        return new LimitOffsetPagingSource<Attachment>(_statement, database, new String[]{"Attachment", "Message"}) {
            @Override
            protected List<Attachment> convertRows(Cursor cursor) {
                // Columns are looked up by name because SELECT * fixes no column order here. Some
                // local names differ from their columns: serverId is read into _tmpCid,
                // contentType into _tmpType, type into _tmpContentType, size into _tmpCachedSize
                // and _index into _tmpRevision.
                final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
                final int _cursorIndexOfCid = CursorUtil.getColumnIndex(cursor, "serverId");
                final int _cursorIndexOfType = CursorUtil.getColumnIndex(cursor, "contentType");
                final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "fileName");
                final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndex(cursor, "estimatedSize");
                final int _cursorIndexOfResolver = CursorUtil.getColumnIndex(cursor, "resolver");
                final int _cursorIndexOfFolder = CursorUtil.getColumnIndex(cursor, "folder");
                final int _cursorIndexOfUid = CursorUtil.getColumnIndex(cursor, "uid");
                final int _cursorIndexOfPart = CursorUtil.getColumnIndex(cursor, "part");
                final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(cursor, "accountId");
                final int _cursorIndexOfCachedSize = CursorUtil.getColumnIndex(cursor, "size");
                final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(cursor, "type");
                final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(cursor, "fileId");
                final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(cursor, "iconResId");
                final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(cursor, "messageId");
                final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(cursor, "_index");
                final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(cursor, "smartObject");
                final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndex(cursor, "encrypted");
                final int _cursorIndexOfInline = CursorUtil.getColumnIndex(cursor, "inline");
                final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(cursor, "expiryDate");
                final int _cursorIndexOfHugeMail = CursorUtil.getColumnIndex(cursor, "hugeMail");
                // Sized to the page's row count up front, so the list does not have to grow while
                // it is filled.
                final List<Attachment> _result = new ArrayList<Attachment>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final Attachment _item;
                    final long _tmpId;
                    _tmpId = cursor.getLong(_cursorIndexOfId);
                    final String _tmpCid;
                    if (cursor.isNull(_cursorIndexOfCid)) {
                        _tmpCid = null;
                    } else {
                        _tmpCid = cursor.getString(_cursorIndexOfCid);
                    }
                    final String _tmpType;
                    if (cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = cursor.getString(_cursorIndexOfType);
                    }
                    final String _tmpName;
                    if (cursor.isNull(_cursorIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = cursor.getString(_cursorIndexOfName);
                    }
                    final Long _tmpEstimatedSize;
                    if (cursor.isNull(_cursorIndexOfEstimatedSize)) {
                        _tmpEstimatedSize = null;
                    } else {
                        _tmpEstimatedSize = cursor.getLong(_cursorIndexOfEstimatedSize);
                    }
                    final String _tmpResolver;
                    if (cursor.isNull(_cursorIndexOfResolver)) {
                        _tmpResolver = null;
                    } else {
                        _tmpResolver = cursor.getString(_cursorIndexOfResolver);
                    }
                    final String _tmpFolder;
                    if (cursor.isNull(_cursorIndexOfFolder)) {
                        _tmpFolder = null;
                    } else {
                        _tmpFolder = cursor.getString(_cursorIndexOfFolder);
                    }
                    final Long _tmpUid;
                    if (cursor.isNull(_cursorIndexOfUid)) {
                        _tmpUid = null;
                    } else {
                        _tmpUid = cursor.getLong(_cursorIndexOfUid);
                    }
                    final String _tmpPart;
                    if (cursor.isNull(_cursorIndexOfPart)) {
                        _tmpPart = null;
                    } else {
                        _tmpPart = cursor.getString(_cursorIndexOfPart);
                    }
                    final String _tmpAccountId;
                    if (cursor.isNull(_cursorIndexOfAccountId)) {
                        _tmpAccountId = null;
                    } else {
                        _tmpAccountId = cursor.getString(_cursorIndexOfAccountId);
                    }
                    final Long _tmpCachedSize;
                    if (cursor.isNull(_cursorIndexOfCachedSize)) {
                        _tmpCachedSize = null;
                    } else {
                        _tmpCachedSize = cursor.getLong(_cursorIndexOfCachedSize);
                    }
                    final String _tmpContentType;
                    if (cursor.isNull(_cursorIndexOfContentType)) {
                        _tmpContentType = null;
                    } else {
                        _tmpContentType = cursor.getString(_cursorIndexOfContentType);
                    }
                    final String _tmpFileId;
                    if (cursor.isNull(_cursorIndexOfFileId)) {
                        _tmpFileId = null;
                    } else {
                        _tmpFileId = cursor.getString(_cursorIndexOfFileId);
                    }
                    final int _tmpAccessType;
                    // iconResId, messageId and _index are read with no isNull check, straight into
                    // primitive locals, matching the insert side, which always writes numbers to
                    // them.
                    _tmpAccessType = cursor.getInt(_cursorIndexOfAccessType);
                    final long _tmpMessageId;
                    _tmpMessageId = cursor.getLong(_cursorIndexOfMessageId);
                    final int _tmpRevision;
                    _tmpRevision = cursor.getInt(_cursorIndexOfRevision);
                    final SmartObject _tmpPayload;
                    final String _tmp;
                    if (cursor.isNull(_cursorIndexOfPayload)) {
                        _tmp = null;
                    } else {
                        _tmp = cursor.getString(_cursorIndexOfPayload);
                    }
                    // A NULL column reaches the converter as null, so whatever it returns for null
                    // becomes the payload.
                    _tmpPayload = converter.jsonToSmartObject(_tmp);
                    final boolean _tmpEncrypted;
                    final int _tmp_1;
                    _tmp_1 = cursor.getInt(_cursorIndexOfEncrypted);
                    // Any nonzero stored value reads as true, so a value such as 2 written by
                    // other code also counts as encrypted.
                    _tmpEncrypted = _tmp_1 != 0;
                    final boolean _tmpInline;
                    final int _tmp_2;
                    _tmp_2 = cursor.getInt(_cursorIndexOfInline);
                    _tmpInline = _tmp_2 != 0;
                    final String _tmpExpiryDate;
                    if (cursor.isNull(_cursorIndexOfExpiryDate)) {
                        _tmpExpiryDate = null;
                    } else {
                        _tmpExpiryDate = cursor.getString(_cursorIndexOfExpiryDate);
                    }
                    final boolean _tmpHugeMail;
                    final int _tmp_3;
                    _tmp_3 = cursor.getInt(_cursorIndexOfHugeMail);
                    _tmpHugeMail = _tmp_3 != 0;
                    // The argument order for Attachment.create differs from the column order. The
                    // type value (_tmpContentType) and fileId come before the size value
                    // (_tmpCachedSize), and inline is passed before encrypted. All six call sites
                    // of create in this class use this same order, so a change to create's
                    // parameters must reach every one of them.
                    _item = Attachment.create(_tmpId,_tmpCid,_tmpType,_tmpName,_tmpEstimatedSize,_tmpResolver,_tmpFolder,_tmpUid,_tmpPart,_tmpAccountId,_tmpContentType,_tmpFileId,_tmpCachedSize,_tmpAccessType,_tmpMessageId,_tmpRevision,_tmpPayload,_tmpInline,_tmpEncrypted,_tmpExpiryDate,_tmpHugeMail);
                    _result.add(_item);
                }
                return _result;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction and returns the new row ids in input order. If any
     * insert throws, none of the list is kept. An empty list commits nothing and returns an empty
     * list.
     */
    @Override
    public List<Long> insertAll(final List<? extends Attachment> attachments) {
        // Room's guard against a blocking call made from a coroutine context that belongs to a
        // suspending transaction running elsewhere. It throws rather than let this work escape
        // that transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(attachments);
            // Marked only after every row is in. Leaving through finally without this mark makes
            // endTransaction roll back all rows inserted so far.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites one row by id inside its own transaction. Nothing is returned, so a caller cannot
     * tell from here whether the id existed.
     */
    @Override
    public void update(final Attachment attachment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle runs the update once and discards the affected-row count that handleMultiple
            // would have summed.
            this.updateAdapter.handle(attachment);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row id of the new row. For an entity with id 0, this is the id SQLite assigned
     * after nullif turned 0 into NULL.
     */
    @Override
    public long insert(final Attachment attachment) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final long _result = this.insertionAdapter.insertAndReturnId(attachment);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the total number of rows changed across the list. Entries whose id matches no row
     * add 0, so the result can be smaller than the list size; for example, three entities of which
     * two ids are stored give 2.
     */
    @Override
    public int update(final List<? extends Attachment> attachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int _result = this.updateAdapter.handleMultiple(attachments);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Counts only the non-inline attachments of one message, so inline parts never add to the
     * total.
     */
    @Override
    public int countByMessageId(final long messageId) {
        final String _sql = "SELECT COUNT(*) FROM Attachment WHERE messageId=? AND inline=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        this.database.assertNotSuspendingTransaction();
        // false asks for a plain cursor rather than a copy held in memory, and null means the
        // query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) always yields exactly one row, so the 0 branch only covers a cursor that
            // unexpectedly has no rows.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every path, including when
            // reading throws, so the pool gets the query back.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Finds the inline attachments of every message in the account's folders in two steps. First
     * it collects their ids in ascending order through the Message and Folder joins, then it loads
     * each full row with findById. Each id costs one more query, so an account with 50 inline
     * attachments runs 51 queries.
     */
    @Override
    public List<Attachment> findMediaByAccountId(final long accountId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT Attachment.id FROM Attachment JOIN Message ON Message.id = Attachment.messageId JOIN Folder ON Folder.id = Message.folderId WHERE Folder.accountId=? AND Attachment.inline=1 ORDER BY Attachment.id", 1);
        // accountId is bound as a number and compared with Folder.accountId, not with the
        // attachment's own accountId column.
        _statement.bindLong(1, accountId);
        final List<Attachment> _result = new ArrayList<>();
        // The id query is fully read and its cursor closed before the loop starts. The per-id
        // reads that follow do not share a transaction, so rows can change between them.
        for (Long id : queryLongs(_statement)) {
            final Attachment attachment = findById(id);
            // A row deleted between the id query and its findById comes back null and is skipped,
            // so the result can be shorter than the id list while keeping ascending id order.
            if (attachment != null) _result.add(attachment);
        }
        return _result;
    }

    /**
     * Follows the message to its folder, and from the folder's accountId to the ExternalAccount
     * row. It returns null when any link in that chain is missing.
     */
    @Override
    public Long findAuthenticationId(final long messageId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT ExternalAccount.authenticationId FROM Message JOIN Folder ON Folder.id = Message.folderId JOIN ExternalAccount ON ExternalAccount.id = Folder.accountId WHERE Message.id=?", 1);
        _statement.bindLong(1, messageId);
        final List<Long> _result = queryLongs(_statement);
        // Only the first row is used. A null return means no row joined, not a stored value.
        return _result.isEmpty() ? null : _result.get(0);
    }

    /**
     * Reads column 0 of every row as a long and consumes the query. The statement is released at
     * the end, so a caller must not bind or run it again. An empty result gives an empty list,
     * never null.
     */
    private List<Long> queryLongs(final RoomSQLiteQuery _statement) {
        this.database.assertNotSuspendingTransaction();
        // Same blocking-call guard as the other readers, placed here so both callers get it
        // without repeating it.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final List<Long> _result = new ArrayList<>();
            while (_cursor.moveToNext()) _result.add(_cursor.getLong(0));
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds an IN list with one placeholder per id, so three ids give DELETE FROM Attachment
     * WHERE id IN (?,?,?). Because the SQL changes with the list size, the statement is compiled
     * fresh on each call instead of being shared.
     */
    @Override
    public int deleteByIds(final List<Long> ids) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM Attachment WHERE id IN (");
        final int _inputSize = ids.size();
        // An empty list leaves IN (), which SQLite accepts and which matches nothing, so the call
        // returns 0.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (Long _item : ids) {
            // A null element is bound as NULL, which equals no id. It deletes nothing but still
            // fills its own placeholder, so the ids after it stay aligned with their slots.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The transaction begins only after all binding is done. A repeated id removes its row
        // once, so the returned count is the number of rows actually deleted, not the list size.
        this.database.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    // Runs the interface's default implementation inside a single transaction.
    @Override
    public void applyChanges(final List<? extends Attachment> delete,
            final List<? extends Attachment> insert, final List<? extends Attachment> update) {
        // Unlike the other writes, this one has no suspending-transaction check before it begins.
        // The three lists go unchanged to the interface's default logic, which decides the order
        // of deletes, inserts and updates. Any write method of this class called from there opens
        // a nested transaction inside this one, so a failure in any step rolls back all three
        // lists.
        this.database.beginTransaction();
        try {
            AttachmentDao.DefaultImpls.applyChanges(this, delete, insert, update);
            // Reached only if the default logic returned normally; an exception skips it, so
            // endTransaction discards everything done since beginTransaction.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every attachment of the message, inline or not. With no ORDER BY, the row order is
     * whatever SQLite produces and should not be relied on. An unknown message id gives an empty
     * list.
     */
    @Override
    public List<Attachment> findByMessageId(final long messageId) {
        final String _sql = "SELECT * FROM Attachment WHERE messageId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        this.database.assertNotSuspendingTransaction();
        // The query runs outside any transaction. Each row is mapped as it is read, so nothing is
        // locked while entities are built.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndex(_cursor, "serverId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "contentType");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fileName");
            final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndex(_cursor, "estimatedSize");
            final int _cursorIndexOfResolver = CursorUtil.getColumnIndex(_cursor, "resolver");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndex(_cursor, "folder");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfPart = CursorUtil.getColumnIndex(_cursor, "part");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
            final int _cursorIndexOfCachedSize = CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "iconResId");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "_index");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "smartObject");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndex(_cursor, "encrypted");
            final int _cursorIndexOfInline = CursorUtil.getColumnIndex(_cursor, "inline");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiryDate");
            final int _cursorIndexOfHugeMail = CursorUtil.getColumnIndex(_cursor, "hugeMail");
            final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Attachment _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpEstimatedSize;
                if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
                    _tmpEstimatedSize = null;
                } else {
                    _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
                }
                final String _tmpResolver;
                if (_cursor.isNull(_cursorIndexOfResolver)) {
                    _tmpResolver = null;
                } else {
                    _tmpResolver = _cursor.getString(_cursorIndexOfResolver);
                }
                final String _tmpFolder;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmpFolder = null;
                } else {
                    _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                }
                final Long _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                }
                final String _tmpPart;
                if (_cursor.isNull(_cursorIndexOfPart)) {
                    _tmpPart = null;
                } else {
                    _tmpPart = _cursor.getString(_cursorIndexOfPart);
                }
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final Long _tmpCachedSize;
                if (_cursor.isNull(_cursorIndexOfCachedSize)) {
                    _tmpCachedSize = null;
                } else {
                    _tmpCachedSize = _cursor.getLong(_cursorIndexOfCachedSize);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final int _tmpAccessType;
                _tmpAccessType = _cursor.getInt(_cursorIndexOfAccessType);
                final long _tmpMessageId;
                _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                final int _tmpRevision;
                _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
                final SmartObject _tmpPayload;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayload);
                }
                _tmpPayload = converter.jsonToSmartObject(_tmp);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                final boolean _tmpInline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInline);
                _tmpInline = _tmp_2 != 0;
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final boolean _tmpHugeMail;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHugeMail);
                _tmpHugeMail = _tmp_3 != 0;
                // Uses the same create argument order as the paged reader, so the two produce
                // identical entities from identical rows.
                _item = Attachment.create(_tmpId,_tmpCid,_tmpType,_tmpName,_tmpEstimatedSize,_tmpResolver,_tmpFolder,_tmpUid,_tmpPart,_tmpAccountId,_tmpContentType,_tmpFileId,_tmpCachedSize,_tmpAccessType,_tmpMessageId,_tmpRevision,_tmpPayload,_tmpInline,_tmpEncrypted,_tmpExpiryDate,_tmpHugeMail);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Only the inline attachments of one message, in ascending id order. This is the per-message
     * counterpart of the inline filter used by findMediaByAccountId.
     */
    @Override
    public List<Attachment> findInlineByMessageId(final long messageId) {
        // inline=1 matches only rows stored with the value 1. A true written by the adapters is
        // always 1, so this selects exactly the rows inserted as inline.
        final String _sql = "SELECT * FROM Attachment WHERE messageId=? AND inline=1 ORDER BY id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndex(_cursor, "serverId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "contentType");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fileName");
            final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndex(_cursor, "estimatedSize");
            final int _cursorIndexOfResolver = CursorUtil.getColumnIndex(_cursor, "resolver");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndex(_cursor, "folder");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfPart = CursorUtil.getColumnIndex(_cursor, "part");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
            final int _cursorIndexOfCachedSize = CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "iconResId");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "_index");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "smartObject");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndex(_cursor, "encrypted");
            final int _cursorIndexOfInline = CursorUtil.getColumnIndex(_cursor, "inline");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiryDate");
            final int _cursorIndexOfHugeMail = CursorUtil.getColumnIndex(_cursor, "hugeMail");
            final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Attachment _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpEstimatedSize;
                if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
                    _tmpEstimatedSize = null;
                } else {
                    _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
                }
                final String _tmpResolver;
                if (_cursor.isNull(_cursorIndexOfResolver)) {
                    _tmpResolver = null;
                } else {
                    _tmpResolver = _cursor.getString(_cursorIndexOfResolver);
                }
                final String _tmpFolder;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmpFolder = null;
                } else {
                    _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                }
                final Long _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                }
                final String _tmpPart;
                if (_cursor.isNull(_cursorIndexOfPart)) {
                    _tmpPart = null;
                } else {
                    _tmpPart = _cursor.getString(_cursorIndexOfPart);
                }
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final Long _tmpCachedSize;
                if (_cursor.isNull(_cursorIndexOfCachedSize)) {
                    _tmpCachedSize = null;
                } else {
                    _tmpCachedSize = _cursor.getLong(_cursorIndexOfCachedSize);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final int _tmpAccessType;
                _tmpAccessType = _cursor.getInt(_cursorIndexOfAccessType);
                final long _tmpMessageId;
                _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                final int _tmpRevision;
                _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
                final SmartObject _tmpPayload;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayload);
                }
                _tmpPayload = converter.jsonToSmartObject(_tmp);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                final boolean _tmpInline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInline);
                _tmpInline = _tmp_2 != 0;
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final boolean _tmpHugeMail;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHugeMail);
                _tmpHugeMail = _tmp_3 != 0;
                _item = Attachment.create(_tmpId,_tmpCid,_tmpType,_tmpName,_tmpEstimatedSize,_tmpResolver,_tmpFolder,_tmpUid,_tmpPart,_tmpAccountId,_tmpContentType,_tmpFileId,_tmpCachedSize,_tmpAccessType,_tmpMessageId,_tmpRevision,_tmpPayload,_tmpInline,_tmpEncrypted,_tmpExpiryDate,_tmpHugeMail);
                _result.add(_item);
            }
            // An empty list, never null, when the message has no inline rows.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes by each entity's id inside one transaction and returns the total rows removed.
     * Entities whose rows are already gone count 0, and if any delete throws, none of the list is
     * removed.
     */
    @Override
    public int deleteAll(final List<? extends Attachment> attachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final int _result = this.deletionAdapter.handleMultiple(attachments);
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Borrows the shared statement, binds the id and runs it. The affected-row count is discarded,
     * so deleting a missing id is silent.
     */
    @Override
    public void deleteById(final long id) {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and returned only in the finally block, after the
        // transaction has ended.
        final SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after endTransaction, so the shared statement goes back for reuse even when
            // the delete throws.
            this.deleteByIdStatement.release(_stmt);
        }
    }

    /**
     * Non-inline attachments of one message, sorted by _index, the column written from getVersion
     * and read into _tmpRevision. Rows with equal _index values come back in no guaranteed order.
     */
    @Override
    public List<Attachment> findAllByMessageId(final long messageId) {
        final String _sql = "SELECT * FROM Attachment WHERE messageId=? AND inline=0 ORDER BY _index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndex(_cursor, "serverId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "contentType");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fileName");
            final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndex(_cursor, "estimatedSize");
            final int _cursorIndexOfResolver = CursorUtil.getColumnIndex(_cursor, "resolver");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndex(_cursor, "folder");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfPart = CursorUtil.getColumnIndex(_cursor, "part");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
            final int _cursorIndexOfCachedSize = CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "iconResId");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "_index");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "smartObject");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndex(_cursor, "encrypted");
            final int _cursorIndexOfInline = CursorUtil.getColumnIndex(_cursor, "inline");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiryDate");
            final int _cursorIndexOfHugeMail = CursorUtil.getColumnIndex(_cursor, "hugeMail");
            final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Attachment _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpEstimatedSize;
                if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
                    _tmpEstimatedSize = null;
                } else {
                    _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
                }
                final String _tmpResolver;
                if (_cursor.isNull(_cursorIndexOfResolver)) {
                    _tmpResolver = null;
                } else {
                    _tmpResolver = _cursor.getString(_cursorIndexOfResolver);
                }
                final String _tmpFolder;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmpFolder = null;
                } else {
                    _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                }
                final Long _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                }
                final String _tmpPart;
                if (_cursor.isNull(_cursorIndexOfPart)) {
                    _tmpPart = null;
                } else {
                    _tmpPart = _cursor.getString(_cursorIndexOfPart);
                }
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final Long _tmpCachedSize;
                if (_cursor.isNull(_cursorIndexOfCachedSize)) {
                    _tmpCachedSize = null;
                } else {
                    _tmpCachedSize = _cursor.getLong(_cursorIndexOfCachedSize);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final int _tmpAccessType;
                _tmpAccessType = _cursor.getInt(_cursorIndexOfAccessType);
                final long _tmpMessageId;
                _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                final int _tmpRevision;
                _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
                final SmartObject _tmpPayload;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayload);
                }
                _tmpPayload = converter.jsonToSmartObject(_tmp);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                final boolean _tmpInline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInline);
                _tmpInline = _tmp_2 != 0;
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final boolean _tmpHugeMail;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHugeMail);
                _tmpHugeMail = _tmp_3 != 0;
                _item = Attachment.create(_tmpId,_tmpCid,_tmpType,_tmpName,_tmpEstimatedSize,_tmpResolver,_tmpFolder,_tmpUid,_tmpPart,_tmpAccountId,_tmpContentType,_tmpFileId,_tmpCachedSize,_tmpAccessType,_tmpMessageId,_tmpRevision,_tmpPayload,_tmpInline,_tmpEncrypted,_tmpExpiryDate,_tmpHugeMail);
                _result.add(_item);
            }
            // Holds rows in _index order, the order callers can rely on here, unlike
            // findByMessageId.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same as findAllByMessageId but also drops rows whose hugeMail flag is set, the column
     * written from isDownloaded. For example, four non-inline rows of which one has hugeMail=1
     * return three.
     */
    @Override
    public List<Attachment> findSummariesByMessageId(final long messageId) {
        // Both flags must be exactly 0 to match, so a row with any nonzero hugeMail or inline
        // value is left out.
        final String _sql = "SELECT * FROM Attachment WHERE messageId=? AND hugeMail=0 AND inline=0 ORDER BY _index";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, messageId);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndex(_cursor, "serverId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "contentType");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fileName");
            final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndex(_cursor, "estimatedSize");
            final int _cursorIndexOfResolver = CursorUtil.getColumnIndex(_cursor, "resolver");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndex(_cursor, "folder");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfPart = CursorUtil.getColumnIndex(_cursor, "part");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
            final int _cursorIndexOfCachedSize = CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "iconResId");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "_index");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "smartObject");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndex(_cursor, "encrypted");
            final int _cursorIndexOfInline = CursorUtil.getColumnIndex(_cursor, "inline");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiryDate");
            final int _cursorIndexOfHugeMail = CursorUtil.getColumnIndex(_cursor, "hugeMail");
            final List<Attachment> _result = new ArrayList<Attachment>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Attachment _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpEstimatedSize;
                if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
                    _tmpEstimatedSize = null;
                } else {
                    _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
                }
                final String _tmpResolver;
                if (_cursor.isNull(_cursorIndexOfResolver)) {
                    _tmpResolver = null;
                } else {
                    _tmpResolver = _cursor.getString(_cursorIndexOfResolver);
                }
                final String _tmpFolder;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmpFolder = null;
                } else {
                    _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                }
                final Long _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                }
                final String _tmpPart;
                if (_cursor.isNull(_cursorIndexOfPart)) {
                    _tmpPart = null;
                } else {
                    _tmpPart = _cursor.getString(_cursorIndexOfPart);
                }
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final Long _tmpCachedSize;
                if (_cursor.isNull(_cursorIndexOfCachedSize)) {
                    _tmpCachedSize = null;
                } else {
                    _tmpCachedSize = _cursor.getLong(_cursorIndexOfCachedSize);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final int _tmpAccessType;
                _tmpAccessType = _cursor.getInt(_cursorIndexOfAccessType);
                final long _tmpMessageId;
                _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                final int _tmpRevision;
                _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
                final SmartObject _tmpPayload;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayload);
                }
                _tmpPayload = converter.jsonToSmartObject(_tmp);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                final boolean _tmpInline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInline);
                _tmpInline = _tmp_2 != 0;
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final boolean _tmpHugeMail;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHugeMail);
                _tmpHugeMail = _tmp_3 != 0;
                _item = Attachment.create(_tmpId,_tmpCid,_tmpType,_tmpName,_tmpEstimatedSize,_tmpResolver,_tmpFolder,_tmpUid,_tmpPart,_tmpAccountId,_tmpContentType,_tmpFileId,_tmpCachedSize,_tmpAccessType,_tmpMessageId,_tmpRevision,_tmpPayload,_tmpInline,_tmpEncrypted,_tmpExpiryDate,_tmpHugeMail);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the single row with this id, or null when none exists. findMediaByAccountId also
     * calls it once for each id it collects.
     */
    @Override
    public Attachment findById(final long id) {
        final String _sql = "SELECT * FROM Attachment WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndex(_cursor, "serverId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "contentType");
            final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "fileName");
            final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndex(_cursor, "estimatedSize");
            final int _cursorIndexOfResolver = CursorUtil.getColumnIndex(_cursor, "resolver");
            final int _cursorIndexOfFolder = CursorUtil.getColumnIndex(_cursor, "folder");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndex(_cursor, "uid");
            final int _cursorIndexOfPart = CursorUtil.getColumnIndex(_cursor, "part");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndex(_cursor, "accountId");
            final int _cursorIndexOfCachedSize = CursorUtil.getColumnIndex(_cursor, "size");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndex(_cursor, "type");
            final int _cursorIndexOfFileId = CursorUtil.getColumnIndex(_cursor, "fileId");
            final int _cursorIndexOfAccessType = CursorUtil.getColumnIndex(_cursor, "iconResId");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndex(_cursor, "messageId");
            final int _cursorIndexOfRevision = CursorUtil.getColumnIndex(_cursor, "_index");
            final int _cursorIndexOfPayload = CursorUtil.getColumnIndex(_cursor, "smartObject");
            final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndex(_cursor, "encrypted");
            final int _cursorIndexOfInline = CursorUtil.getColumnIndex(_cursor, "inline");
            final int _cursorIndexOfExpiryDate = CursorUtil.getColumnIndex(_cursor, "expiryDate");
            final int _cursorIndexOfHugeMail = CursorUtil.getColumnIndex(_cursor, "hugeMail");
            // Declared final and assigned in both branches, so every path returns either a built
            // entity or an explicit null.
            final Attachment _result;
            // A false moveToFirst means no row matched, and that case yields null rather than an
            // exception. Only the first row is read even if more existed.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpCid;
                if (_cursor.isNull(_cursorIndexOfCid)) {
                    _tmpCid = null;
                } else {
                    _tmpCid = _cursor.getString(_cursorIndexOfCid);
                }
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                final Long _tmpEstimatedSize;
                if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
                    _tmpEstimatedSize = null;
                } else {
                    _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
                }
                final String _tmpResolver;
                if (_cursor.isNull(_cursorIndexOfResolver)) {
                    _tmpResolver = null;
                } else {
                    _tmpResolver = _cursor.getString(_cursorIndexOfResolver);
                }
                final String _tmpFolder;
                if (_cursor.isNull(_cursorIndexOfFolder)) {
                    _tmpFolder = null;
                } else {
                    _tmpFolder = _cursor.getString(_cursorIndexOfFolder);
                }
                final Long _tmpUid;
                if (_cursor.isNull(_cursorIndexOfUid)) {
                    _tmpUid = null;
                } else {
                    _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                }
                final String _tmpPart;
                if (_cursor.isNull(_cursorIndexOfPart)) {
                    _tmpPart = null;
                } else {
                    _tmpPart = _cursor.getString(_cursorIndexOfPart);
                }
                final String _tmpAccountId;
                if (_cursor.isNull(_cursorIndexOfAccountId)) {
                    _tmpAccountId = null;
                } else {
                    _tmpAccountId = _cursor.getString(_cursorIndexOfAccountId);
                }
                final Long _tmpCachedSize;
                if (_cursor.isNull(_cursorIndexOfCachedSize)) {
                    _tmpCachedSize = null;
                } else {
                    _tmpCachedSize = _cursor.getLong(_cursorIndexOfCachedSize);
                }
                final String _tmpContentType;
                if (_cursor.isNull(_cursorIndexOfContentType)) {
                    _tmpContentType = null;
                } else {
                    _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                }
                final String _tmpFileId;
                if (_cursor.isNull(_cursorIndexOfFileId)) {
                    _tmpFileId = null;
                } else {
                    _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
                }
                final int _tmpAccessType;
                _tmpAccessType = _cursor.getInt(_cursorIndexOfAccessType);
                final long _tmpMessageId;
                _tmpMessageId = _cursor.getLong(_cursorIndexOfMessageId);
                final int _tmpRevision;
                _tmpRevision = _cursor.getInt(_cursorIndexOfRevision);
                final SmartObject _tmpPayload;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPayload)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfPayload);
                }
                _tmpPayload = converter.jsonToSmartObject(_tmp);
                final boolean _tmpEncrypted;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfEncrypted);
                _tmpEncrypted = _tmp_1 != 0;
                final boolean _tmpInline;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfInline);
                _tmpInline = _tmp_2 != 0;
                final String _tmpExpiryDate;
                if (_cursor.isNull(_cursorIndexOfExpiryDate)) {
                    _tmpExpiryDate = null;
                } else {
                    _tmpExpiryDate = _cursor.getString(_cursorIndexOfExpiryDate);
                }
                final boolean _tmpHugeMail;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfHugeMail);
                _tmpHugeMail = _tmp_3 != 0;
                _result = Attachment.create(_tmpId,_tmpCid,_tmpType,_tmpName,_tmpEstimatedSize,_tmpResolver,_tmpFolder,_tmpUid,_tmpPart,_tmpAccountId,_tmpContentType,_tmpFileId,_tmpCachedSize,_tmpAccessType,_tmpMessageId,_tmpRevision,_tmpPayload,_tmpInline,_tmpEncrypted,_tmpExpiryDate,_tmpHugeMail);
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
     * Deletes every attachment of the message, inline rows included, and returns how many rows
     * were removed; 0 when the message had none.
     */
    @Override
    public int deleteByMessageId(final long messageId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deleteByMessageIdStatement.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, messageId);
        this.database.beginTransaction();
        try {
            // executeUpdateDelete reports the rows removed by this one statement, which becomes
            // the return value once the transaction is marked successful.
            final int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            // Handed back after the transaction ends, on success or failure, so the next
            // deleteByMessageId can reuse the compiled statement instead of building a new one.
            this.deleteByMessageIdStatement.release(_stmt);
        }
    }
}
