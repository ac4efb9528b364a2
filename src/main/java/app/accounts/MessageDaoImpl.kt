package app.accounts

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

/**
 * MessageDao over the Message table, written the way Room writes its DAO implementations: each
 * query binds its values as parameters, and the observed lists follow the Message table.
 */
class MessageDaoImpl(private val db: RoomDatabase) : MessageDao {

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

    private fun ids(sql: String, vararg args: Any?): List<Long> = read(sql, *args) { it.getLong(0) }

    private fun count(sql: String, vararg args: Any?): Int = read(sql, *args) { it.getInt(0) }.firstOrNull() ?: 0

    private fun text(sql: String, vararg args: Any?): String? =
        read(sql, *args) { if (it.isNull(0)) null else it.getString(0) }.firstOrNull()

    private fun observeIds(sql: String, vararg args: Any?): LiveData<List<Long>> =
        db.invalidationTracker.createLiveData(arrayOf("Message"), false) { ids(sql, *args) }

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
        }
    }

    private fun writeIds(sqlStart: String, ids: List<Long>): Int {
        if (ids.isEmpty()) return 0
        return write(ids.joinToString(",", "$sqlStart IN (", ")") { "?" }, *ids.toTypedArray())
    }

    override fun observeMessageIds(folderId: Long) = observeIds("$LIST $ORDER", folderId)

    override fun observeMessageIdsInCategory(folderId: Long, category: String?) =
        observeIds("$LIST AND category=? $ORDER", folderId, category)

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

    override fun observeThreadIds(folderId: Long) = observeIds("$THREADS $THREAD_ORDER", folderId)

    override fun observeFlaggedThreadIds(folderId: Long) =
        observeIds("$THREADS HAVING MAX(flags_flagged)=1 $THREAD_ORDER", folderId)

    override fun observeUnreadThreadIds(folderId: Long) =
        observeIds("$THREADS HAVING MIN(flags_seen)=0 $THREAD_ORDER", folderId)

    override fun observePinnedThreadIds(folderId: Long) =
        observeIds("$THREADS HAVING MAX(pinned)=1 $THREAD_ORDER", folderId)

    override fun observeHasUnread(folderId: Long): LiveData<Boolean> =
        db.invalidationTracker.createLiveData(arrayOf("Message"), false) {
            count("SELECT EXISTS(SELECT 1 FROM Message WHERE folderId=? AND deleted=0 AND flags_seen=0)", folderId) == 1
        }

    override fun getFolderMessageIds(folderId: Long) = ids("$LIST $ORDER", folderId)

    override fun getPartIds(folderId: Long) = ids("$LIST ORDER BY id", folderId)

    override fun getMessageIdsWithFlag(folderId: Long, sendState: Int) = ids("$LIST AND sendState=?", folderId, sendState)

    override fun getMessageIdsInRange(folderId: Long, newerBound: Long, olderBound: Long) =
        ids("$LIST AND receivedDate<=? AND receivedDate>=? $ORDER", folderId, newerBound, olderBound)

    override fun getMessageIdsToDelete(folderId: Long) = ids("SELECT id FROM Message WHERE folderId=? AND deleted=1", folderId)

    override fun getMessageIdsWithChangedFlags(folderId: Long) = ids("$LIST AND updated=1", folderId)

    override fun getOldestMessageIds(folderId: Long, retainCount: Int) =
        ids("$LIST $ORDER LIMIT -1 OFFSET ?", folderId, retainCount)

    override fun getThreadMessageIds(folderId: Long, threadId: String?) =
        ids("$LIST AND threadId IS ? $ORDER", folderId, threadId)

    override fun getNewestMessageId(folderId: Long): Long? = ids("$LIST $ORDER LIMIT 1", folderId).firstOrNull()

    override fun findIdByThreadId(threadId: String): Long =
        ids("SELECT id FROM Message WHERE threadId=? ORDER BY receivedDate DESC LIMIT 1", threadId).firstOrNull() ?: 0L

    override fun countInFolder(folderId: Long) = count("SELECT COUNT(*) FROM Message WHERE folderId=?", folderId)

    override fun countMessages(folderId: Long) = count("SELECT COUNT(*) FROM Message WHERE folderId=? AND deleted=0", folderId)

    override fun getSearchResultCount(folderId: Long) =
        count("SELECT COUNT(*) FROM Message WHERE folderId=? AND search=1", folderId)

    override fun getMessageKey(messageId: Long) = text("SELECT body FROM Message WHERE id=?", messageId)

    override fun getMessagePreview(messageId: Long) = text("SELECT preview FROM Message WHERE id=?", messageId)

    override fun updateMessageBody(messageId: Long, body: String?) = write("UPDATE Message SET body=? WHERE id=?", body, messageId)

    override fun deleteMessage(messageId: Long) = write("DELETE FROM Message WHERE id=?", messageId)

    override fun clearMessage(messageId: Long) = write("UPDATE Message SET deleted=1 WHERE id=?", messageId)

    override fun deleteMessageRows(messageIds: List<Long>) = writeIds("DELETE FROM Message WHERE id", messageIds)

    override fun deleteByFolder(folderId: Long) = write("DELETE FROM Message WHERE folderId=?", folderId)

    override fun clearSearchResults(folderId: Long) = write("DELETE FROM Message WHERE folderId=? AND search=1", folderId)

    companion object {
        private const val LIST = "SELECT id FROM Message WHERE folderId=? AND deleted=0"
        private const val ORDER = "ORDER BY receivedDate DESC"
        private const val DEFAULT_CATEGORY = "(category=? OR category IS NULL)"
        private const val THREADS =
            "SELECT MAX(id) FROM (SELECT * FROM Message WHERE folderId=? AND deleted=0) GROUP BY threadId"
        private const val THREAD_ORDER = "ORDER BY MAX(receivedDate) DESC"

        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
