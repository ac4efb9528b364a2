package app.accounts

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.OutgoingMessage
import com.minonia.messaging.whitelabelmail.repository.impl.DraftMessage

/**
 * Reads and writes the Message table. Unread means flags_seen=0; deleted rows (deleted=1) wait for
 * the server and are left out of every list. "DefaultCategory" lists also take rows without a
 * category.
 */
interface MessageDao {
    fun observeMessageIds(folderId: Long): LiveData<List<Long>>
    fun observeMessageIdsInCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observeMessageIdsInDefaultCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observeFlaggedMessageIds(folderId: Long): LiveData<List<Long>>
    fun observeFlaggedMessageIdsInCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observeFlaggedMessageIdsInDefaultCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observeUnreadMessageIds(folderId: Long): LiveData<List<Long>>
    fun observeUnreadMessageIdsInCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observeUnreadMessageIdsInDefaultCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observePinnedMessageIds(folderId: Long): LiveData<List<Long>>
    fun observePinnedMessageIdsInCategory(folderId: Long, category: String?): LiveData<List<Long>>
    fun observePinnedMessageIdsInDefaultCategory(folderId: Long, category: String?): LiveData<List<Long>>

    /** One id a thread: the newest message of each thread. */
    fun observeThreadIds(folderId: Long): LiveData<List<Long>>
    fun observeFlaggedThreadIds(folderId: Long): LiveData<List<Long>>
    fun observeUnreadThreadIds(folderId: Long): LiveData<List<Long>>
    fun observePinnedThreadIds(folderId: Long): LiveData<List<Long>>
    fun observeHasUnread(folderId: Long): LiveData<Boolean>

    fun getFolderMessageIds(folderId: Long): List<Long>

    /** The account's messages moved locally whose move the server has not seen yet. */
    fun getMovedMessageIds(accountId: Long): List<Long>

    /** The messages of the folder waiting to be sent, oldest first. */
    fun getPartIds(folderId: Long): List<Long>

    /** The account's messages in this send state, in every folder (accountId is the ExternalAccount row). */
    fun getMessageIdsWithFlag(accountId: Long, sendState: Int): List<Long>
    fun getMessageIdsInRange(folderId: Long, newerBound: Long, olderBound: Long): List<Long>

    /** The account's messages deleted locally, waiting for the server. */
    fun getMessageIdsToDelete(accountId: Long): List<Long>

    /** The account's messages whose flags changed locally (updated=1). */
    fun getMessageIdsWithChangedFlags(accountId: Long): List<Long>
    fun getOldestMessageIds(folderId: Long, retainCount: Int): List<Long>
    fun getThreadMessageIds(folderId: Long, threadId: String?): List<Long>
    fun getNewestMessageId(folderId: Long): Long?
    fun findIdByThreadId(threadId: String): Long
    fun countInFolder(folderId: Long): Int
    fun countMessages(folderId: Long): Int
    fun getSearchResultCount(folderId: Long): Int

    /** The stored body of the message. */
    fun getMessageKey(messageId: Long): String?
    fun getMessagePreview(messageId: Long): String?
    fun updateMessageBody(messageId: Long, body: String?): Int

    fun deleteMessage(messageId: Long): Int

    /** Marks the message deleted, so the next sync removes it on the server. */
    fun clearMessage(messageId: Long): Int
    fun deleteMessageRows(messageIds: List<Long>): Int
    fun deleteByFolder(folderId: Long): Int
    fun clearSearchResults(folderId: Long): Int

    fun getMessage(messageId: Long): Email?
    fun getMessages(folderId: Long): List<Email>
    fun observeMessage(messageId: Long): LiveData<Email>

    /** The row with this server uid in the folder. */
    fun findMessageByUid(folderId: Long, uid: Long): Email?

    /** The row moved locally out of the folder, whose move the server has not seen yet. */
    fun findMovedMessage(folderId: Long, uid: Long): Email?

    /** Writes every column but the body (see updateMessageBody); returns the new row id. */
    fun insertMessage(message: Email): Long
    fun updateMessage(message: Email): Int
    fun updateMessages(messages: List<Email>): Int

    /**
     * One transaction: inserts the new messages with their attachments, deletes the rows, then
     * updates the rest, adding only their attachments not stored yet.
     */
    fun applyChanges(inserts: List<DraftMessage>, updates: List<DraftMessage>, deletedIds: List<Long>)

    fun getFolderMessages(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getUnreadMessages(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getFlaggedMessages(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getPinnedMessages(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getFolderMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getUnreadMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getFlaggedMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getPinnedMessagesByCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getFolderMessagesDefaultCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getUnreadMessagesDefaultCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getFlaggedMessagesDefaultCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getPinnedMessagesDefaultCategory(folderId: Long, category: String?): PagingSource<Int, OutgoingMessage>
    fun getFolderSearchResults(folderId: Long): PagingSource<Int, OutgoingMessage>

    /** One row a thread, the newest message standing for it. */
    fun getFolderThreads(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getUnreadThreads(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getFlaggedThreads(folderId: Long): PagingSource<Int, OutgoingMessage>
    fun getPinnedThreads(folderId: Long): PagingSource<Int, OutgoingMessage>

    fun getSingleMessage(messageId: Long): PagingSource<Int, Email>

    /** The messages of the thread the message is in, oldest first. */
    fun getThreadMessages(messageId: Long): PagingSource<Int, Email>
}
