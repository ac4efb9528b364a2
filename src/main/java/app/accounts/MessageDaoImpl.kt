/*
 * Implements MessageDao by hand over a RoomDatabase. SQL text is assembled from the companion's
 * fragments, values are bound by position, and rows are mapped to Email or OutgoingMessage by
 * column name. Reads take one of three paths: read for one-shot lists, createLiveData for lists
 * that re-run whenever the Message table is invalidated, and page for a LimitOffsetPagingSource
 * that also watches Message. Writes go through write, which runs one statement in its own
 * transaction, or through inTransaction around ContentValues built by values and putFlags.
 * applyChanges calls the other write methods inside one outer transaction, so their own
 * transactions nest in it and everything commits or rolls back together.
 */
package app.accounts

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetPagingSource
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.db.MailDatabase
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.MessageFlags
import com.minonia.messaging.whitelabelmail.entity.MessageReference
import com.minonia.messaging.whitelabelmail.entity.OutgoingMessage
import com.minonia.messaging.whitelabelmail.repository.impl.DraftMessage

/**
 * MessageDao over the Message table, written the way Room writes its DAO implementations: each
 * query binds its values as parameters, and the observed lists follow the Message table.
 */
class MessageDaoImpl(private val db: RoomDatabase) : MessageDao {

    /**
     * Placeholders are 1-based, so argument i binds to ?(i+1). A null binds NULL, a Long or Int
     * binds as an integer, and anything else binds as its toString text. For example, (5L, null,
     * "x") gives ?1=5, ?2=NULL and ?3='x'.
     */
    private fun acquire(sql: String, args: Array<out Any?>): RoomSQLiteQuery {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> query.bindNull(i + 1)
                is Long -> query.bindLong(i + 1, arg)
                is Int -> query.bindLong(i + 1, arg.toLong())
                else -> query.bindString(i + 1, arg.toString())
            }
        }
        return query
    }

    /**
     * Runs the query once and maps every row with the given function, in cursor order. The cursor
     * is closed and the query released in the finally block, even when the row mapper throws.
     */
    private fun <T> read(sql: String, vararg args: Any?, row: (android.database.Cursor) -> T): List<T> {
        val query = acquire(sql, args)
        db.assertNotSuspendingTransaction()
        val cursor = db.query(query)
        try {
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result.add(row(cursor))
            return result
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Takes the first column of each row as a long.
     */
    private fun ids(sql: String, vararg args: Any?): List<Long> = read(sql, *args) { it.getLong(0) }

    /**
     * The first column of the first row; a query that yields no rows gives 0.
     */
    private fun count(sql: String, vararg args: Any?): Int = read(sql, *args) { it.getInt(0) }.firstOrNull() ?: 0

    /**
     * Null both when no row matches and when the first column is NULL.
     */
    private fun text(sql: String, vararg args: Any?): String? =
        read(sql, *args) { if (it.isNull(0)) null else it.getString(0) }.firstOrNull()

    /**
     * The lambda re-runs ids each time Room invalidates the Message table. Changes to other tables
     * do not refresh the list.
     */
    private fun observeIds(sql: String, vararg args: Any?): LiveData<List<Long>> =
        db.invalidationTracker.createLiveData(arrayOf("Message"), false) { ids(sql, *args) }

    /**
     * Binds values by the same rules as acquire, then runs the statement in its own transaction
     * and returns the number of rows it changed. The statement is closed only after the
     * transaction has ended.
     */
    private fun write(sql: String, vararg args: Any?): Int {
        db.assertNotSuspendingTransaction()
        val statement = db.compileStatement(sql)
        args.forEachIndexed { i, arg ->
            when (arg) {
                null -> statement.bindNull(i + 1)
                is Long -> statement.bindLong(i + 1, arg)
                is Int -> statement.bindLong(i + 1, arg.toLong())
                else -> statement.bindString(i + 1, arg.toString())
            }
        }
        db.beginTransaction()
        try {
            val changed = statement.executeUpdateDelete()
            db.setTransactionSuccessful()
            return changed
        } finally {
            db.endTransaction()
            statement.close()
        }
    }

    /**
     * An empty list returns 0 without touching the database. Otherwise one placeholder is added
     * per id: ids [4, 9] with "DELETE FROM Message WHERE id" becomes "DELETE FROM Message WHERE id
     * IN (?,?)" with 4 and 9 bound.
     */
    private fun writeIds(sqlStart: String, ids: List<Long>): Int {
        if (ids.isEmpty()) return 0
        return write(ids.joinToString(",", "$sqlStart IN (", ")") { "?" }, *ids.toTypedArray())
    }

    /**
     * LIST binds folderId as the first placeholder, so every caller passes folderId before any
     * other argument.
     */
    override fun observeMessageIds(folderId: Long) = observeIds("$LIST $ORDER", folderId)

    /**
     * A null category matches no row here, because category=NULL is never true in SQL. Use the
     * default-category variant to get rows with no category.
     */
    override fun observeMessageIdsInCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND category=? $ORDER", folderId, category)

    /**
     * DEFAULT_CATEGORY keeps rows that have the given category or have none. With a null category,
     * only rows without a category remain.
     */
    override fun observeMessageIdsInDefaultCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun observeFlaggedMessageIds(folderId: Long) = observeIds("$LIST AND flags_flagged=1 $ORDER", folderId)

    override fun observeFlaggedMessageIdsInCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND flags_flagged=1 AND category=? $ORDER", folderId, category)

    override fun observeFlaggedMessageIdsInDefaultCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND flags_flagged=1 AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun observeUnreadMessageIds(folderId: Long) = observeIds("$LIST AND flags_seen=0 $ORDER", folderId)

    override fun observeUnreadMessageIdsInCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND flags_seen=0 AND category=? $ORDER", folderId, category)

    override fun observeUnreadMessageIdsInDefaultCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND flags_seen=0 AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun observePinnedMessageIds(folderId: Long) = observeIds("$LIST AND pinned=1 $ORDER", folderId)

    override fun observePinnedMessageIdsInCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND pinned=1 AND category=? $ORDER", folderId, category)

    override fun observePinnedMessageIdsInDefaultCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND pinned=1 AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    /**
     * One id per thread group, ordered by the group's newest receivedDate.
     */
    override fun observeThreadIds(folderId: Long) = observeIds("$THREADS $THREAD_ORDER", folderId)

    /**
     * A thread counts as flagged when any of its non-deleted messages is flagged.
     */
    override fun observeFlaggedThreadIds(folderId: Long) =
        observeIds("$THREADS HAVING MAX(flags_flagged)=1 $THREAD_ORDER", folderId)

    /**
     * MIN(flags_seen)=0 makes a thread unread as soon as any one of its messages is unread.
     */
    override fun observeUnreadThreadIds(folderId: Long) =
        observeIds("$THREADS HAVING MIN(flags_seen)=0 $THREAD_ORDER", folderId)

    override fun observePinnedThreadIds(folderId: Long) =
        observeIds("$THREADS HAVING MAX(pinned)=1 $THREAD_ORDER", folderId)

    /**
     * EXISTS yields 0 or 1, so the result is true only when a non-deleted, unread message is in
     * the folder.
     */
    override fun observeHasUnread(folderId: Long): LiveData<Boolean> =
        db.invalidationTracker.createLiveData(arrayOf("Message"), false) {
            count("SELECT EXISTS(SELECT 1 FROM Message WHERE folderId=? AND deleted=0 AND flags_seen=0)", folderId) == 1
        }

    override fun getFolderMessageIds(folderId: Long) = ids("$LIST $ORDER", folderId)

    /**
     * ACCOUNT maps the account to its folders through Folder.accountId. There is no deleted
     * filter, so rows already marked deleted are included.
     */
    override fun getMovedMessageIds(accountId: Long) =
        ids("SELECT id FROM Message WHERE originalFolderId IS NOT NULL AND $ACCOUNT", accountId)

    /**
     * Ascending id order, so rows inserted earlier come first.
     */
    override fun getPartIds(folderId: Long) = ids("$LIST ORDER BY id", folderId)

    /**
     * sendState is bound before accountId to match the order of the placeholders.
     */
    override fun getMessageIdsWithFlag(accountId: Long, sendState: Int) =
        ids("SELECT id FROM Message WHERE sendState=? AND $ACCOUNT", sendState, accountId)

    /**
     * Both bounds are inclusive, and newerBound is the upper one. For example, newerBound 200 and
     * olderBound 100 select receivedDate 100 through 200, newest first.
     */
    override fun getMessageIdsInRange(folderId: Long, newerBound: Long, olderBound: Long) =
        ids("$LIST AND receivedDate<=? AND receivedDate>=? $ORDER", folderId, newerBound, olderBound)

    override fun getMessageIdsToDelete(accountId: Long) = ids("SELECT id FROM Message WHERE deleted=1 AND $ACCOUNT", accountId)

    override fun getMessageIdsWithChangedFlags(accountId: Long) =
        ids("SELECT id FROM Message WHERE deleted=0 AND updated=1 AND $ACCOUNT", accountId)

    /**
     * LIMIT -1 means no limit, and the OFFSET skips the newest retainCount rows. With 10 messages
     * and retainCount 3, this returns the 7 oldest ids, newest of those first.
     */
    override fun getOldestMessageIds(folderId: Long, retainCount: Int) =
        ids("$LIST $ORDER LIMIT -1 OFFSET ?", folderId, retainCount)

    /**
     * IS rather than = lets a null threadId match the rows that have no thread id.
     */
    override fun getThreadMessageIds(folderId: Long, threadId: String?) =
        ids("$LIST AND threadId IS ? $ORDER", folderId, threadId)

    /** The server uid after the folder's newest stored one: where the server's new messages start. */
    override fun getNewestMessageId(folderId: Long): Long? =
        ids("SELECT serverId + 1 FROM Message WHERE folderId=? AND serverId IS NOT NULL ORDER BY serverId DESC LIMIT 1", folderId).firstOrNull()

    /**
     * The newest message of the thread in any folder. No match gives 0L, not null.
     */
    override fun findIdByThreadId(threadId: String): Long =
        ids("SELECT id FROM Message WHERE threadId=? ORDER BY receivedDate DESC LIMIT 1", threadId).firstOrNull() ?: 0L

    /**
     * Counts rows marked deleted too; countMessages below leaves them out.
     */
    override fun countInFolder(folderId: Long) = count("SELECT COUNT(*) FROM Message WHERE folderId=?", folderId)

    override fun countMessages(folderId: Long) = count("SELECT COUNT(*) FROM Message WHERE folderId=? AND deleted=0", folderId)

    /**
     * Counts search rows whether or not they are marked deleted.
     */
    override fun getSearchResultCount(folderId: Long) =
        count("SELECT COUNT(*) FROM Message WHERE folderId=? AND search=1", folderId)

    /**
     * Returns the body column.
     */
    override fun getMessageKey(messageId: Long) = text("SELECT body FROM Message WHERE id=?", messageId)

    override fun getMessagePreview(messageId: Long) = text("SELECT preview FROM Message WHERE id=?", messageId)

    /**
     * Returns the number of rows changed, which is 0 when no row has the id.
     */
    override fun updateMessageBody(messageId: Long, body: String?) = write("UPDATE Message SET body=? WHERE id=?", body, messageId)

    /**
     * Removes the row outright. clearMessage only marks the row deleted, so the row stays until
     * the server has seen the deletion.
     */
    override fun deleteMessage(messageId: Long) = write("DELETE FROM Message WHERE id=?", messageId)

    override fun clearMessage(messageId: Long) = write("UPDATE Message SET deleted=1 WHERE id=?", messageId)

    override fun deleteMessageRows(messageIds: List<Long>) = writeIds("DELETE FROM Message WHERE id", messageIds)

    /**
     * Removes every row of the folder, including rows marked deleted that are still waiting for
     * the server.
     */
    override fun deleteByFolder(folderId: Long) = write("DELETE FROM Message WHERE folderId=?", folderId)

    /**
     * Keeps the rows and only clears their search mark.
     */
    override fun clearSearchResults(folderId: Long) = write("UPDATE Message SET search=0 WHERE folderId=? AND search=1", folderId)

    private val converters = MailTypeConverters()

    /**
     * getColumnIndex returns -1 for a column the result lacks. Such a column reads as null rather
     * than failing, just like a NULL value.
     */
    private fun long(c: Cursor, column: String): Long? =
        c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) null else c.getLong(it) }

    private fun str(c: Cursor, column: String): String? =
        c.getColumnIndex(column).let { if (it < 0 || c.isNull(it)) null else c.getString(it) }

    /**
     * True only for a stored 1; NULL, a missing column or any other value gives false.
     */
    private fun bool(c: Cursor, column: String): Boolean = long(c, column) == 1L

    /**
     * The column holds JSON text that the converters turn into a list.
     */
    @Suppress("UNCHECKED_CAST")
    private fun strings(c: Cursor, column: String) = converters.fromJsonStringList(str(c, column)) as ImmutableList<String?>?

    @Suppress("UNCHECKED_CAST")
    private fun addresses(c: Cursor, column: String) =
        converters.jsonToAddressList(str(c, column)) as ImmutableList<Address?>?

    /** Reads the six flag columns under the prefix ("flags_" or "original_flags_"); none stored gives null. */
    private fun flags(c: Cursor, prefix: String): MessageFlags? {
        // Whether the flags exist is judged by the seen column alone. putFlags writes NULL to all
        // six columns when the flags are null, so an absent set reads back as null here.
        if (long(c, prefix + "seen") == null) return null
        // Each column read here is the one putFlags writes under the same prefix, so the two
        // methods must change together.
        return MessageFlags.builder().setRead(bool(c, prefix + "seen")).setFlagged(bool(c, prefix + "flagged"))
            .setRecent(bool(c, prefix + "forwarded")).setAnswered(bool(c, prefix + "answered"))
            .setDraft(bool(c, prefix + "showImages")).userFlags(strings(c, prefix + "userFlags")).build()
    }

    /**
     * Null flags write NULL to every column under the prefix.
     */
    private fun putFlags(values: ContentValues, prefix: String, flags: MessageFlags?) {
        values.put(prefix + "seen", flags?.isRead)
        values.put(prefix + "flagged", flags?.isFlagged)
        values.put(prefix + "forwarded", flags?.isRecent)
        values.put(prefix + "answered", flags?.isAnswered)
        values.put(prefix + "showImages", flags?.isImagesAllowed)
        @Suppress("UNCHECKED_CAST")
        values.put(prefix + "userFlags", converters.stringListToJson(flags?.userFlags as ImmutableList<String>?))
    }

    /**
     * Maps a full row to an Email. setSeen and setRead both come from the read flag and are false
     * when no flags are stored.
     */
    private fun readEmail(c: Cursor): Email {
        val flags = flags(c, "flags_")
        val referenceType = long(c, "message_reference_type")
        // A missing or NULL count reads as 0, and hasAttachments is derived from it. A count of 3
        // gives hasAttachments true, and 0 gives false.
        val attachmentCount = long(c, "attachmentCount")?.toInt() ?: 0
        return Email.builder().id(long(c, "id") ?: 0L).serverId(long(c, "serverId")).folderId(long(c, "folderId") ?: 0L)
            .subject(str(c, "subject")).from(converters.jsonToAddress(str(c, "_from")))
            .replyTo(converters.jsonToAddress(str(c, "replyTo"))).sentDate(long(c, "sentDate"))
            .receivedDate(long(c, "receivedDate")).priority(converters.longToPriority(long(c, "priority")))
            .messageId(str(c, "messageId")).inReplyTo(str(c, "inReplyTo")).references(str(c, "_references"))
            .to(addresses(c, "_to")).cc(addresses(c, "cc")).bcc(addresses(c, "bcc")).threadId(str(c, "threadId"))
            .preview(str(c, "preview")).attachmentCount(attachmentCount).hasAttachments(attachmentCount > 0)
            .complete(bool(c, "complete")).setDeleted(bool(c, "deleted")).flagsChanged(bool(c, "updated"))
            .originalFolderId(long(c, "originalFolderId")).originalServerId(long(c, "originalServerId"))
            .category(str(c, "category")).state(converters.intToSendState(long(c, "sendState")?.toInt()))
            .sendAttempts(long(c, "numSendAttempts")?.toInt() ?: 0).searchResult(bool(c, "search"))
            .pinned(bool(c, "pinned")).errorMessage(str(c, "backendMessage")).saveInSent(bool(c, "saveInSent"))
            .extras(str(c, "extras")).bimiLocations(strings(c, "bimiLocations")).tags(strings(c, "tags"))
            .phishing(long(c, "phishing")?.let { it == 1L }).body(str(c, "body"))
            .flags(flags).serverFlags(flags(c, "original_flags_"))
            .setSeen(flags?.isRead == true).setRead(flags?.isRead == true)
            .reference(referenceType?.let {
                // A reference is built only when message_reference_type is stored. Its timestamp
                // falls back to 0 when the uid column is NULL.
                MessageReference.builder().type(converters.intToMessageReferenceType(it.toInt()))
                    .path(str(c, "message_reference_path")).timestamp(long(c, "message_reference_uid") ?: 0L).build()
            })
            .build()
    }

    /**
     * Maps a list row to the lighter OutgoingMessage. threadCount stays null unless the query
     * returns a threadCount column.
     */
    private fun readSummary(c: Cursor): OutgoingMessage =
        OutgoingMessage.builder().id(long(c, "id") ?: 0L).folderId(long(c, "folderId") ?: 0L)
            .subject(str(c, "subject")).from(converters.jsonToAddress(str(c, "_from")))
            .sentDate(long(c, "sentDate")).receivedDate(long(c, "receivedDate"))
            .priority(converters.longToPriority(long(c, "priority"))).to(addresses(c, "_to"))
            .cc(addresses(c, "cc")).bcc(addresses(c, "bcc")).flags(flags(c, "flags_")).preview(str(c, "preview"))
            .sendState(converters.intToSendState(long(c, "sendState")?.toInt())).category(str(c, "category"))
            .pinned(bool(c, "pinned")).bimiLocations(strings(c, "bimiLocations")).tags(strings(c, "tags"))
            .attachmentCount(long(c, "attachmentCount") ?: 0L).threadCount(long(c, "threadCount")?.toInt())
            .build()

    /**
     * Builds the ContentValues shared by insert and update. The body is never written here, so
     * updateMessage leaves a stored body as it is.
     */
    @Suppress("UNCHECKED_CAST")
    private fun values(m: Email) = ContentValues().apply {
        // An unsaved Email with id 0 leaves the id column out, so the database assigns the id on
        // insert.
        if (m.id != 0L) put("id", m.id)
        put("serverId", m.serverId)
        put("folderId", m.folderId)
        put("subject", m.subject)
        put("_from", converters.addressToJson(m.from))
        put("replyTo", converters.addressToJson(m.replyTo))
        put("sentDate", m.sentTime)
        put("receivedDate", m.receivedTime)
        put("priority", converters.priorityToLong(m.priority))
        put("messageId", m.messageId)
        put("inReplyTo", m.inReplyTo)
        put("_references", m.references)
        put("_to", converters.addressListToJson(m.to))
        put("cc", converters.addressListToJson(m.cc))
        put("bcc", converters.addressListToJson(m.bcc))
        put("threadId", m.threadId)
        put("preview", m.snippet)
        // A null attachment count is stored as 0.
        put("attachmentCount", m.attachmentCount ?: 0)
        put("complete", m.isComplete)
        put("deleted", m.isDeleted)
        put("updated", m.flagsChanged)
        put("originalFolderId", m.originalFolderId)
        put("originalServerId", m.originalServerId)
        put("category", m.category)
        put("sendState", converters.sendStateToInt(m.sendState))
        put("numSendAttempts", m.sendAttempts)
        put("search", m.isSearchResult)
        put("pinned", m.isPinned)
        put("backendMessage", m.errorMessage)
        put("saveInSent", m.saveInSent)
        put("extras", m.extras)
        put("bimiLocations", converters.stringListToJson(m.bimiLocations))
        put("tags", converters.stringListToJson(m.labels))
        put("phishing", m.phishing)
        val reference = m.messageReference
        put("message_reference_type", converters.messageReferenceTypeToInt(reference?.type))
        put("message_reference_path", reference?.path)
        put("message_reference_uid", reference?.timestamp)
        // The current flags go under flags_ and the server's copy under original_flags_. readEmail
        // reads these back as flags and serverFlags.
        putFlags(this, "flags_", m.flags)
        putFlags(this, "original_flags_", m.serverFlags)
    }

    /**
     * setTransactionSuccessful is reached only when the block returns normally. If the block
     * throws, endTransaction rolls the work back and the exception propagates.
     */
    private fun <T> inTransaction(block: () -> T): T {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Full Email rows, read once.
     */
    private fun emails(sql: String, vararg args: Any?): List<Email> = read(sql, *args) { readEmail(it) }

    /**
     * Each page re-runs the query with a limit and an offset. The source is tied to the Message
     * table, so a change there invalidates it.
     */
    private fun <T : Any> page(sql: String, vararg args: Any?, row: (Cursor) -> T): PagingSource<Int, T> =
        object : LimitOffsetPagingSource<T>(acquire(sql, args), db, "Message") {
            override fun convertRows(cursor: Cursor): List<T> {
                val rows = ArrayList<T>(cursor.count)
                while (cursor.moveToNext()) rows.add(row(cursor))
                return rows
            }
        }

    private fun summaries(sql: String, vararg args: Any?) = page(sql, *args) { readSummary(it) }

    /**
     * Returns the row even when it is marked deleted; null when no row has the id.
     */
    override fun getMessage(messageId: Long) = emails("SELECT * FROM Message WHERE id=?", messageId).firstOrNull()

    override fun getMessages(folderId: Long) = emails("SELECT * FROM Message WHERE folderId=? AND deleted=0 $ORDER", folderId)

    /**
     * Re-reads the message each time the Message table is invalidated.
     */
    override fun observeMessage(messageId: Long): LiveData<Email> =
        db.invalidationTracker.createLiveData(arrayOf("Message"), false) { getMessage(messageId) }

    override fun findMessageByUid(folderId: Long, uid: Long) =
        emails("SELECT * FROM Message WHERE folderId=? AND serverId=?", folderId, uid).firstOrNull()

    override fun findMovedMessage(folderId: Long, uid: Long) =
        emails("SELECT * FROM Message WHERE originalFolderId=? AND originalServerId=?", folderId, uid).firstOrNull()

    /**
     * The body is added only when bodyText is not null. Returns the row id that insert reports.
     */
    override fun insertMessage(message: Email): Long = inTransaction {
        val values = values(message)
        message.bodyText?.let { values.put("body", it) }
        db.openHelper.writableDatabase.insert("Message", SQLiteDatabase.CONFLICT_ABORT, values)
    }

    override fun updateMessage(message: Email): Int = inTransaction {
        // Matches the row by id and returns the number of rows changed, which is 0 when the id is
        // not stored.
        db.openHelper.writableDatabase.update("Message", SQLiteDatabase.CONFLICT_ABORT, values(message), "id=?", arrayOf(message.id))
    }

    /**
     * All the updates share one outer transaction, and the result is the total number of rows
     * changed.
     */
    override fun updateMessages(messages: List<Email>): Int = inTransaction { messages.sumOf { updateMessage(it) } }

    /**
     * Inserts run first, then deletions, then updates. Each new row id is stamped onto its
     * message's attachments, and each attachment's version is set to its position in the list.
     */
    override fun applyChanges(inserts: List<DraftMessage>, updates: List<DraftMessage>, deletedIds: List<Long>) =
        inTransaction {
            // db must be a MailDatabase, or this cast throws ClassCastException.
            val attachmentDao = (db as MailDatabase).attachmentDao()
            for (message in inserts) {
                val id = insertMessage(message.sender)
                attachmentDao.insertAll(message.attachments.mapIndexed { i, a -> a.toBuilder().setMessageId(id).setVersion(i).build() })
            }
            deleteMessageRows(deletedIds)
            for (message in updates) {
                val id = message.sender.id
                updateMessage(message.sender)
                // Only attachments at a place (version) that no stored non-inline attachment of the message holds yet are added.
                val stored = attachmentDao.findAllByMessageId(id).map { it.version }
                // For example, three attachments with stored versions {0, 1} add only the one at
                // position 2.
                attachmentDao.insertAll(message.attachments.mapIndexed { i, a -> a.toBuilder().setMessageId(id).setVersion(i).build() }
                    .filter { it.version !in stored })
            }
        }

    /**
     * Paged list rows, newest received first, without deleted rows.
     */
    override fun getFolderMessages(folderId: Long) = summaries("$ROWS $ORDER", folderId)

    override fun getUnreadMessages(folderId: Long) = summaries("$ROWS AND flags_seen=0 $ORDER", folderId)

    override fun getFlaggedMessages(folderId: Long) = summaries("$ROWS AND flags_flagged=1 $ORDER", folderId)

    override fun getPinnedMessages(folderId: Long) = summaries("$ROWS AND pinned=1 $ORDER", folderId)

    override fun getFolderMessagesByCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND category=? $ORDER", folderId, category)

    override fun getUnreadMessagesByCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND flags_seen=0 AND category=? $ORDER", folderId, category)

    override fun getFlaggedMessagesByCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND flags_flagged=1 AND category=? $ORDER", folderId, category)

    override fun getPinnedMessagesByCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND pinned=1 AND category=? $ORDER", folderId, category)

    override fun getFolderMessagesDefaultCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun getUnreadMessagesDefaultCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND flags_seen=0 AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun getFlaggedMessagesDefaultCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND flags_flagged=1 AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun getPinnedMessagesDefaultCategory(folderId: Long, category: String?) =
        summaries("$ROWS AND pinned=1 AND $DEFAULT_CATEGORY $ORDER", folderId, category)

    override fun getFolderSearchResults(folderId: Long) = summaries("$ROWS AND search=1 $ORDER", folderId)

    /**
     * THREADS supplies each thread's newest message id, and the full rows are then ordered by
     * their own receivedDate.
     */
    override fun getFolderThreads(folderId: Long) = summaries("SELECT * FROM Message WHERE id IN ($THREADS) $ORDER", folderId)

    override fun getUnreadThreads(folderId: Long) =
        summaries("SELECT * FROM Message WHERE id IN ($THREADS HAVING MIN(flags_seen)=0) $ORDER", folderId)

    override fun getFlaggedThreads(folderId: Long) =
        summaries("SELECT * FROM Message WHERE id IN ($THREADS HAVING MAX(flags_flagged)=1) $ORDER", folderId)

    override fun getPinnedThreads(folderId: Long) =
        summaries("SELECT * FROM Message WHERE id IN ($THREADS HAVING MAX(pinned)=1) $ORDER", folderId)

    /**
     * A paging source that holds at most the one message.
     */
    override fun getSingleMessage(messageId: Long) = page("SELECT * FROM Message WHERE id=?", messageId) { readEmail(it) }

    /**
     * t is the given message, and m is each row in the same folder that shares its threadId or is
     * t itself. The OR keeps t when its threadId is null, because a NULL threadId never equals
     * another. Deleted rows are filtered out of m, and the rows come oldest first.
     */
    override fun getThreadMessages(messageId: Long) =
        page(
            "SELECT m.* FROM Message m JOIN Message t ON t.id=? AND m.folderId=t.folderId AND (m.threadId=t.threadId OR m.id=t.id)" +
                " WHERE m.deleted=0 ORDER BY m.receivedDate", messageId
        ) { readEmail(it) }

    companion object {
        private const val LIST = "SELECT id FROM Message WHERE folderId=? AND deleted=0"
        /**
         * Restricts rows to the account's folders through Folder.accountId.
         */
        private const val ACCOUNT = "folderId IN (SELECT id FROM Folder WHERE accountId=?)"
        private const val ROWS = "SELECT * FROM Message WHERE folderId=? AND deleted=0"
        private const val ORDER = "ORDER BY receivedDate DESC"
        private const val DEFAULT_CATEGORY = "(category=? OR category IS NULL)"
        // A message without a thread id is its own thread; a thread's row is its newest message (latest receivedDate).
        private const val THREADS =
            "SELECT (SELECT id FROM Message WHERE folderId=t.folderId AND deleted=0 AND IFNULL(threadId, -id)=IFNULL(t.threadId, -t.id)" +
                " ORDER BY receivedDate DESC LIMIT 1) FROM (SELECT * FROM Message WHERE folderId=? AND deleted=0) t GROUP BY IFNULL(threadId, -id)"
        /**
         * This aggregate ORDER BY is valid only after THREADS' GROUP BY. Example: A (thread x,
         * date 5), B (thread x, date 9) and C (no thread, id 7, date 6) form groups x and -7,
         * which give ids B and C in that order.
         */
        private const val THREAD_ORDER = "ORDER BY MAX(receivedDate) DESC"

        /**
         * Returns an empty list.
         */
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
