/*
 * Maps mail entities to and from flat database rows and builds the SQL behind the message-list
 * pages, while subclasses supply the actual storage calls through abstract methods. Each paging
 * method builds a SimpleSQLiteQuery with positional arguments and passes it to one of three
 * abstract pagingQuery variants, which return a PagingSource of OutgoingMessage. Writes go from
 * applyMessageChanges or the batch helpers into insertMessage or updateMessage. Those flatten an
 * Email through the shared converters into insertMessageRow or updateMessageRow, then into
 * insertAttachments, which stamps each attachment with its message id and position. In replace
 * mode, insertAttachments reads stored attachments back through getAttachments so it can skip ones
 * already saved.
 */
package app.accounts

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.MessageInfo
import com.minonia.messaging.whitelabelmail.entity.OutgoingMessage
import com.minonia.messaging.whitelabelmail.repository.impl.DraftMessage

/**
 * Subclasses supply every abstract query, observer and row writer. The concrete members here only
 * build SQL, convert entities and order calls, so their results depend on what those subclass
 * methods return.
 */
abstract class BaseRepository {
    /**
     * Single converter instance per repository, reused by insertMessage and updateMessage. It
     * turns addresses, address lists, string lists, priority, send state and reference type into
     * the column values the row writers take.
     */
    private val converters = MailTypeConverters()

    // ── CRUD abstracts ────────────────────────────────────────────────────────
    abstract fun observeMessageExists(messageId: Long): LiveData<Boolean>

    // ── Deletion ─────────────────────────────────────────────────────────────
    abstract fun deleteMessage(messageId: Long)

    abstract fun deleteMessagesByIds(ids: List<Long>)

    // ── Query / Lookup ───────────────────────────────────────────────────────
    abstract fun getMessage(messageId: Long): Email?

    abstract fun countUnreadInFolder(folderId: Long): Int

    abstract fun findMessageByUid(folderId: Long, uid: Long): Email?

    abstract fun countPinnedInFolder(folderId: Long): Int

    abstract fun getFolderMessageIds(folderId: Long): List<Long>

    /**
     * Returns an Int. applyMessageChanges calls it with the ids to delete and discards that
     * result.
     */
    abstract fun deleteMessages(messageIds: List<Long>): Int

    abstract fun getMessageKey(messageId: Long): String?

    abstract fun findMessageInFolder(folderId: Long, uid: Long): Email?

    abstract fun getMessageIdsWithFlag(folderId: Long, flag: Int?): List<Long>

    abstract fun countFlaggedInFolder(folderId: Long): Int

    abstract fun getMessageIdsPage(folderId: Long, pageSize: Int): List<Long>

    /**
     * Read back by insertAttachments in replace mode to decide which incoming attachments are
     * already stored for the message.
     */
    abstract fun getAttachments(messageId: Long): List<Attachment>

    abstract fun getPartIds(messageId: Long): List<Long>

    abstract fun getMessageSource(messageId: Long): String?

    abstract fun getMessageIdsInRange(folderId: Long, first: Long, last: Long): List<Long>

    abstract fun getThreadMessageIds(threadId: Long): List<Long>

    abstract fun getFolderIdByName(name: String): Long

    abstract fun countSearchResults(folderId: Long): Int

    abstract fun getMessageIdsByCategory(folderId: Long, category: String): List<Long>

    abstract fun getNewestMessageId(folderId: Long): Long?

    abstract fun getAllMessageIds(folderId: Long): List<Long>

    abstract fun getMessages(folderId: Long): List<Email>

    abstract fun countMessagesByCategory(folderId: Long, category: String): Int

    abstract fun observeMessageIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeFlaggedMessageIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeUnreadMessageIds(folderId: Long): LiveData<List<Long>>

    abstract fun observePinnedMessageIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeSearchMessageIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeThreadIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeFlaggedThreadIds(folderId: Long): LiveData<List<Long>>

    abstract fun observePinnedThreadIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeUnreadThreadIds(folderId: Long): LiveData<List<Long>>

    abstract fun observeMessageIdsByCategory(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observeMessageIdsByCategoryOrNull(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observeFlaggedMessageIdsByCategory(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observeFlaggedMessageIdsByCategoryOrNull(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observePinnedMessageIdsByCategory(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observePinnedMessageIdsByCategoryOrNull(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observeUnreadMessageIdsByCategory(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observeUnreadMessageIdsByCategoryOrNull(folderId: Long, category: String): LiveData<List<Long>>

    abstract fun observeMessage(messageId: Long): LiveData<Email>

    // ── Paging ───────────────────────────────────────────────────────────────
    fun pageMessages(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND deleted=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * Uses the same column list and newest-first ordering as pageMessages, narrowed to one
     * category. In SQL an equality test against NULL is never true, so a null category bound to
     * category=? matches no row and the page comes back empty.
     */
    fun pageMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategory(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND category=? AND deleted=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Widens the category match with OR category IS NULL, so uncategorised rows appear alongside
     * the chosen category. Example: a folder holding rows in categories A, B and none, queried
     * with A, returns the A rows plus the uncategorised ones. Queried with null, it returns only
     * the uncategorised ones.
     */
    fun pageMessagesByCategoryOrNull(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategoryOrNull(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND (category=? OR category IS NULL) AND deleted=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Adds pinned=1 to the base filter. ROW_NUMBER is computed after WHERE, so pinned rows are
     * numbered 1, 2, 3 in their own newest-first order rather than by their position in the whole
     * folder.
     */
    fun pagePinnedMessages(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND deleted=0 AND pinned=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * Combines the pinned filter with an exact category match. As with pageMessagesByCategory, a
     * null category yields no rows.
     */
    fun pagePinnedMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategory(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND category=? AND deleted=0 AND pinned=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Pinned rows whose category matches or is NULL. This variant is routed to
     * pagingQueryByCategoryOrNull because of the widened category clause.
     */
    fun pagePinnedMessagesByCategoryOrNull(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategoryOrNull(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND (category=? OR category IS NULL) AND deleted=0 AND pinned=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Keeps only rows whose flags_flagged column equals 1. It goes through pagingQuery because its
     * only argument is the folder id.
     */
    fun pageFlaggedMessages(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND deleted=0 AND flags_flagged=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * Flagged rows in one category. The category is the second positional argument, after
     * folderId.
     */
    fun pageFlaggedMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategory(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND category=? AND deleted=0 AND flags_flagged=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Flagged rows whose category matches the argument or is NULL.
     */
    fun pageFlaggedMessagesByCategoryOrNull(
        folderId: Long,
        category: String?,
    ): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategoryOrNull(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND (category=? OR category IS NULL) AND deleted=0 AND flags_flagged=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Filters on search=1 instead of a flag column. All other columns and the ordering match
     * pageMessages.
     */
    fun pageSearchMessages(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND deleted=0 AND search=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * flags_seen=0 selects unread rows, here limited to an exact category match, so a null
     * category again returns nothing.
     */
    fun pageUnreadMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategory(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND category=? AND deleted=0 AND flags_seen=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Unread rows whose category matches or is NULL, sent to the OrNull paging variant.
     */
    fun pageUnreadMessagesByCategoryOrNull(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage> =
        pagingQueryByCategoryOrNull(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND (category=? OR category IS NULL) AND deleted=0 AND flags_seen=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId, category),
            ),
        )

    /**
     * Unread rows across the whole folder, with no category clause.
     */
    fun pageUnreadMessages(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, attachmentCount, pinned," +
                        " subject, _from, sentDate, receivedDate, priority, _to, cc, bcc, preview, threadCount," +
                        " sendState, backendMessage, flags_seen, flags_flagged, flags_forwarded, flags_answered, flags_showImages, flags_userFlags, bimiLocations," +
                        " tags, phishing FROM Message WHERE folderId=? AND deleted=0 AND flags_seen=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * Receives each list query built in this class whose only bound argument is the folder id.
     */
    abstract fun pagingQuery(query: SupportSQLiteQuery): PagingSource<Int, OutgoingMessage>

    /**
     * Receives the queries whose WHERE clause holds category=? as the second bound argument.
     */
    abstract fun pagingQueryByCategory(query: SupportSQLiteQuery): PagingSource<Int, OutgoingMessage>

    /**
     * Receives the queries whose WHERE clause holds (category=? OR category IS NULL).
     */
    abstract fun pagingQueryByCategoryOrNull(query: SupportSQLiteQuery): PagingSource<Int, OutgoingMessage>

    /**
     * Returns one row per threadId, built from the folder's non-deleted messages selected in the
     * subquery. The aggregates combine the thread: MIN(flags_seen) is 0 if any message is unseen;
     * MAX picks flagged, pinned, attachmentCount and receivedDate; MIN picks priority; COUNT gives
     * threadCount. Example: a thread of three messages with seen 1, 0, 1 and receivedDate 10, 30,
     * 20 yields flags_seen 0, receivedDate 30 and threadCount 3. Non-aggregated columns such as id
     * and subject come from a row of the group that SQLite selects.
     */
    fun pageThreads(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, subject, _from, sentDate," +
                        " _to, cc, bcc, preview, sendState, backendMessage, flags_forwarded, flags_answered," +
                        " flags_showImages, flags_userFlags, bimiLocations, tags, phishing, MIN(flags_seen) AS flags_seen," +
                        " MAX(flags_flagged) AS flags_flagged, MAX(pinned) AS pinned," +
                        " MAX(attachmentCount) AS attachmentCount, MIN(priority) AS priority," +
                        " MAX(receivedDate) AS receivedDate, COUNT(*) AS threadCount" +
                        " FROM (SELECT * FROM Message WHERE folderId=? AND deleted=0)" +
                        " GROUP BY threadId ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * HAVING runs after grouping, so a whole thread is kept when any of its messages is flagged.
     * Example: flags 0, 1, 0 give MAX 1, so the thread is kept and threadCount still counts all
     * three messages.
     */
    fun pageFlaggedThreads(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, subject, _from, sentDate," +
                        " _to, cc, bcc, preview, sendState, backendMessage, flags_forwarded, flags_answered," +
                        " flags_showImages, flags_userFlags, bimiLocations, tags, phishing, MIN(flags_seen) AS flags_seen," +
                        " MAX(flags_flagged) AS flags_flagged, MAX(pinned) AS pinned," +
                        " MAX(attachmentCount) AS attachmentCount, MIN(priority) AS priority," +
                        " MAX(receivedDate) AS receivedDate, COUNT(*) AS threadCount" +
                        " FROM (SELECT * FROM Message WHERE folderId=? AND deleted=0)" +
                        " GROUP BY threadId HAVING MAX(flags_flagged)=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * Keeps a thread when at least one of its messages has pinned=1. The thread's aggregates still
     * cover every non-deleted message in it.
     */
    fun pagePinnedThreads(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, subject, _from, sentDate," +
                        " _to, cc, bcc, preview, sendState, backendMessage, flags_forwarded, flags_answered," +
                        " flags_showImages, flags_userFlags, bimiLocations, tags, phishing, MIN(flags_seen) AS flags_seen," +
                        " MAX(flags_flagged) AS flags_flagged, MAX(pinned) AS pinned," +
                        " MAX(attachmentCount) AS attachmentCount, MIN(priority) AS priority," +
                        " MAX(receivedDate) AS receivedDate, COUNT(*) AS threadCount" +
                        " FROM (SELECT * FROM Message WHERE folderId=? AND deleted=0)" +
                        " GROUP BY threadId HAVING MAX(pinned)=1 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    /**
     * MIN(flags_seen)=0 keeps threads with at least one unseen message. A thread whose messages
     * are all seen has MIN 1 and is dropped.
     */
    fun pageUnreadThreads(folderId: Long): PagingSource<Int, OutgoingMessage> =
        pagingQuery(
            SimpleSQLiteQuery(
                "SELECT ROW_NUMBER() OVER(ORDER BY receivedDate DESC) rowNum, id, subject, _from, sentDate," +
                        " _to, cc, bcc, preview, sendState, backendMessage, flags_forwarded, flags_answered," +
                        " flags_showImages, flags_userFlags, bimiLocations, tags, phishing, MIN(flags_seen) AS flags_seen," +
                        " MAX(flags_flagged) AS flags_flagged, MAX(pinned) AS pinned," +
                        " MAX(attachmentCount) AS attachmentCount, MIN(priority) AS priority," +
                        " MAX(receivedDate) AS receivedDate, COUNT(*) AS threadCount" +
                        " FROM (SELECT * FROM Message WHERE folderId=? AND deleted=0)" +
                        " GROUP BY threadId HAVING MIN(flags_seen)=0 ORDER BY receivedDate DESC ",
                arrayOf(folderId),
            ),
        )

    abstract fun pageThreadSummaries(folderId: Long): PagingSource<Int, MessageInfo>

    abstract fun pageUnreadThreadSummaries(folderId: Long): PagingSource<Int, MessageInfo>

    // ── Inserts / Updates ────────────────────────────────────────────────────
    abstract fun insertMessageRow(
        id: Long?,
        threadId: Long?,
        folderId: Long,
        subject: String?,
        from: String?,
        replyTo: String?,
        sentTime: Long?,
        receivedTime: Long?,
        priority: Long?,
        senderName: String?,
        serverId: String?,
        snippet: String?,
        cc: String?,
        bcc: String?,
        to: String?,
        messageIdHeader: String?,
        bodyText: String?,
        updatedTime: Long?,
        messageId: String?,
        flagged: Boolean,
        deleted: Boolean,
        read: Boolean,
        dueTime: Long?,
        scheduledTime: Long?,
        archiveFolder: String?,
        attachmentCount: Int?,
        sendState: Int?,
        sizeBytes: Int,
        draft: Boolean,
        answered: Boolean,
        category: String?,
        seen: Boolean,
        extras: String?,
        labels: String?,
        attachmentNames: String?,
        referenceType: Int?,
        referencePath: String?,
        referenceTimestamp: Long?,
        flagsRead: Boolean?,
        flagsAnswered: Boolean?,
        flagsDraft: Boolean?,
        flagsFlagged: Boolean?,
        flagsRecent: Boolean?,
        readReceipt: Boolean?,
        flagsUserFlags: String?,
        serverFlagsRead: Boolean?,
        serverFlagsAnswered: Boolean?,
        serverFlagsDraft: Boolean?,
        serverFlagsFlagged: Boolean?,
        serverFlagsRecent: Boolean?,
        serverFlagsUserFlags: String?,
    ): Long

    /**
     * Takes the same fields in the same order as insertMessageRow, but id is non-null here.
     * updateMessage feeds it, and updateMessages adds up its Int results.
     */
    abstract fun updateMessageRow(
        id: Long,
        threadId: Long?,
        folderId: Long,
        subject: String?,
        from: String?,
        replyTo: String?,
        sentTime: Long?,
        receivedTime: Long?,
        priority: Long?,
        senderName: String?,
        serverId: String?,
        snippet: String?,
        cc: String?,
        bcc: String?,
        to: String?,
        messageIdHeader: String?,
        bodyText: String?,
        updatedTime: Long?,
        messageId: String?,
        flagged: Boolean,
        deleted: Boolean,
        read: Boolean,
        dueTime: Long?,
        scheduledTime: Long?,
        archiveFolder: String?,
        attachmentCount: Int?,
        sendState: Int?,
        sizeBytes: Int,
        draft: Boolean,
        answered: Boolean,
        category: String?,
        seen: Boolean,
        extras: String?,
        labels: String?,
        attachmentNames: String?,
        referenceType: Int?,
        referencePath: String?,
        referenceTimestamp: Long?,
        flagsRead: Boolean?,
        flagsAnswered: Boolean?,
        flagsDraft: Boolean?,
        flagsFlagged: Boolean?,
        flagsRecent: Boolean?,
        readReceipt: Boolean?,
        flagsUserFlags: String?,
        serverFlagsRead: Boolean?,
        serverFlagsAnswered: Boolean?,
        serverFlagsDraft: Boolean?,
        serverFlagsFlagged: Boolean?,
        serverFlagsRecent: Boolean?,
        serverFlagsUserFlags: String?,
    ): Int

    /**
     * Receives the list prepared by insertAttachments, whose entries already carry the owning
     * message id and part index.
     */
    abstract fun insertAttachmentRows(attachments: List<Attachment>): List<Long>

    abstract fun deleteAttachments(messageId: Long)

    /**
     * Inserts each draft's sender Email first. Inside apply, the receiver is the Long that
     * insertMessage returned, and that value becomes the message id for the draft's attachments,
     * written in append mode. The list of returned values is discarded by applyMessageChanges.
     */
    private fun insertMessages(messages: List<DraftMessage>): List<Long> = messages.map { message ->
        insertMessage(message.sender)
            .apply {
                // replace=false: attachments are written without checking what is already stored.
                insertAttachments(this, message.attachments, false)
            }
    }

    /**
     * Sums the Int results of updateMessage, so an empty list gives 0. Attachments are not touched
     * here.
     */
    open fun updateMessages(messages: List<Email>): Int =
        messages.fold(0) { acc, message -> acc + updateMessage(message) }

    /**
     * Here the apply receiver is the update result, so attachments are keyed by message.sender.id,
     * which must already be the stored id. replace=true makes insertAttachments skip attachments
     * whose content id is already stored. The total is still the sum of updateMessage results,
     * because apply returns its receiver unchanged.
     */
    open fun updateMessagesWithAttachments(messages: List<DraftMessage>): Int =
        messages.fold(0) { acc, message ->
            acc + updateMessage(message.sender)
                .apply { insertAttachments(message.sender.id, message.attachments, true) }
        }

    /**
     * Runs inserts, deletions and updates back to back and returns none of their results.
     */
    open fun applyMessageChanges(
        messagesToInsert: List<DraftMessage>,
        messagesToUpdate: List<DraftMessage>,
        messageIdsToDelete: List<Long>
    ) {
        // New rows and their attachments are written first.
        insertMessages(messagesToInsert)
        // Deletion runs after the inserts, so an id that is both newly inserted and listed for
        // deletion ends up removed.
        deleteMessages(messageIdsToDelete)
        // Updates run last, after the deletions, with attachment handling in replace mode.
        updateMessagesWithAttachments(messagesToUpdate)
    }

    // ── Util functions related to inserts and updates ────────────────────────
    private fun insertAttachments(
        messageId: Long,
        attachments: ImmutableList<Attachment>,
        replace: Boolean
    ) {
        // An empty attachment list means nothing is read or written, even in replace mode.
        if (attachments.isNotEmpty()) {
            // Each attachment is rebuilt with the owning message id and its zero-based position as
            // part, so three attachments get parts 0, 1 and 2. Numbering happens before any
            // filtering, so a part reflects the incoming order, not what ends up stored.
            val attachmentsList = ArrayList<Attachment>(attachments.size).apply {
                attachments.forEachIndexed { idx, i ->
                    add(i.toBuilder()
                        .messageId(messageId)
                        .part(idx)
                        .build())
                }
            }
            // Append mode writes the whole prepared list.
            if (!replace) {
                insertAttachmentRows(attachmentsList)
            } else {
                // Replace mode loads what is stored under this message id so that duplicates can
                // be skipped.
                val current = getAttachments(messageId)
                // Nothing is stored yet, so the whole list is inserted and the method returns
                // early.
                if (current.isEmpty()) {
                    insertAttachmentRows(attachmentsList)
                    return
                }
                // only add attachments that are not stored for this message yet
                attachmentsList.filter { !containsContentId(current, it.mimeType) }.let {
                    // Example: incoming a, b and c, with b's content id already stored. Then a and
                    // c are inserted with parts 0 and 2. If every one matched, nothing is written.
                    // Because a null content id is never found, attachments without one are
                    // inserted on every call.
                    if (it.isNotEmpty())
                        insertAttachmentRows(it)
                }
            }
        }
    }

    /**
     * Exact, case-sensitive string match of contentId against each stored attachment's content id
     * (mimeType, the serverId column). A null contentId is never found, and stored entries with a
     * null content id never match.
     */
    private fun containsContentId(list: List<Attachment>, contentId: String?): Boolean {
        if (contentId == null) return false
        list.forEach {
            // compareTo returns 0 only for equal strings. A null stored value makes the safe call
            // yield null, which is never 0.
            if (it.mimeType?.compareTo(contentId) == 0)
                return true
        }
        return false
    }

    /**
     * Flattens an Email into insertMessageRow's argument order. An id of 0 is passed as null,
     * while any other id is sent as is. When flags or serverFlags is null, every field read from
     * it becomes null, and their user-flag lists go to the converter as null. The Long returned by
     * insertMessageRow is handed back unchanged, and insertMessages uses it as the attachment
     * message id.
     */
    fun insertMessage(message: Email): Long = with(message) {
        // Arguments are positional and must match insertMessageRow's parameter order. Many
        // neighbours share a type (cc, bcc and to are all String?), so swapping two would still
        // compile and write the values into the wrong columns.
        insertMessageRow(
            id.takeIf { it != 0L },
            threadId,
            folderId,
            subject,
            converters.addressToJson(from),
            converters.addressToJson(replyTo),
            sentTime,
            receivedTime,
            converters.priorityToLong(priority),
            senderName,
            serverId,
            snippet,
            converters.addressListToJson(cc),
            converters.addressListToJson(bcc),
            converters.addressListToJson(to),
            messageIdHeader,
            bodyText,
            updatedTime,
            messageId,
            isFlagged,
            isDeleted,
            isRead,
            dueTime,
            scheduledTime,
            archiveFolder,
            attachmentCount,
            converters.sendStateToInt(sendState),
            sizeBytes,
            isDraft,
            isAnswered,
            category,
            isSeen,
            extras,
            converters.stringListToJson(labels),
            converters.stringListToJson(attachmentNames),
            converters.messageReferenceTypeToInt(messageReference?.type),
            messageReference?.path2,
            messageReference?.timestamp,
            flags?.isRead,
            flags?.isAnswered,
            flags?.isDraft,
            flags?.isFlagged,
            flags?.isRecent,
            readReceipt,
            converters.stringListToJson(flags?.userFlags2),
            serverFlags?.isRead,
            serverFlags?.isAnswered,
            serverFlags?.isDraft,
            serverFlags?.isFlagged,
            serverFlags?.isRecent,
            converters.stringListToJson(serverFlags?.userFlags2)
        )
    }

    /**
     * Mirrors insertMessage field for field, except that id is passed through unchanged, including
     * 0. The Int from updateMessageRow is returned and summed by the batch update methods.
     */
    fun updateMessage(message: Email): Int = with(message) {
        // Same positional contract as the insert call: the order here must track
        // updateMessageRow's parameters exactly, since adjacent same-typed values would otherwise
        // be silently swapped.
        updateMessageRow(
            id,
            threadId,
            folderId,
            subject,
            converters.addressToJson(from),
            converters.addressToJson(replyTo),
            sentTime,
            receivedTime,
            converters.priorityToLong(priority),
            senderName,
            serverId,
            snippet,
            converters.addressListToJson(cc),
            converters.addressListToJson(bcc),
            converters.addressListToJson(to),
            messageIdHeader,
            bodyText,
            updatedTime,
            messageId,
            isFlagged,
            isDeleted,
            isRead,
            dueTime,
            scheduledTime,
            archiveFolder,
            attachmentCount,
            converters.sendStateToInt(sendState),
            sizeBytes,
            isDraft,
            isAnswered,
            category,
            isSeen,
            extras,
            converters.stringListToJson(labels),
            converters.stringListToJson(attachmentNames),
            converters.messageReferenceTypeToInt(messageReference?.type),
            messageReference?.path2,
            messageReference?.timestamp,
            flags?.isRead,
            flags?.isAnswered,
            flags?.isDraft,
            flags?.isFlagged,
            flags?.isRecent,
            readReceipt,
            converters.stringListToJson(flags?.userFlags2),
            serverFlags?.isRead,
            serverFlags?.isAnswered,
            serverFlags?.isDraft,
            serverFlags?.isFlagged,
            serverFlags?.isRecent,
            converters.stringListToJson(serverFlags?.userFlags2)
        )
    }
}
