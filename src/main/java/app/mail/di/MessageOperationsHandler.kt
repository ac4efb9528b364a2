package app.mail.di

import app.concurrency.ExecutorProvider
import app.message.list.Result2
import app.message.list.ResultCallback
import app.repository.FolderRepository
import app.repository.SenderRepository
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.Sender
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.ui.compose.ComposeMessageType
import com.minonia.messaging.whitelabelmail.ui.folder.FolderId
import com.minonia.messaging.whitelabelmail.ui.message.viewholder.MessageOperations
import navigation.NavigationController

/**
 * Carries out a message card's actions: the repository calls run on the background executor and
 * each reports SUCCESS, or a failure with its exception, to its callback. Trash, spam and not spam
 * are moves into the account's trash, junk or inbox folder. Sender and domain rules are kept through
 * the sender repository, for the account of the folder last opened.
 */
class MessageOperationsHandler(
    private val executors: ExecutorProvider,
    private val messageRepository: MessageRepository,
    private val senderRepository: SenderRepository,
    private val folderRepository: FolderRepository,
    private val navigationController: NavigationController,
) : MessageActionHandler2 {
    private var folderId: FolderId? = null

    private val accountId: Long get() = folderId?.accountId?.userId() ?: 0L

    private fun run(callback: ResultCallback, action: () -> Unit) {
        executors.getExecutor().execute {
            val result = try {
                action()
                Result2.SUCCESS
            } catch (e: Exception) {
                Result2.builder<Any>().success(false).message(e.message).exception(e).build()
            }
            callback.onResult(result)
        }
    }

    private fun moveToType(ids: List<Long>, type: Folder.Type) =
        messageRepository.moveMessages(ids, folderRepository.getFolderByType(folderId?.accountId?.serviceId() ?: 0L, type).uid)

    private fun compose(id: Long, type: ComposeMessageType, continueDraft: Boolean) {
        folderId?.let { navigationController.openCompose(it.accountId, id, type, continueDraft, null, -1, null) }
    }

    override fun reply(id: Long, continueDraft: Boolean) = compose(id, ComposeMessageType.REPLY, continueDraft)

    override fun replyAll(id: Long, continueDraft: Boolean) = compose(id, ComposeMessageType.REPLY_ALL, continueDraft)

    override fun forward(id: Long, continueDraft: Boolean) = compose(id, ComposeMessageType.FORWARD, continueDraft)

    /** Nothing is queued per message here: each action runs when it is asked for. */
    override fun deleteMessage(id: Long) {}

    override fun pinMessages(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.setPinned(ids, true) }

    override fun unpinMessages(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.setPinned(ids, false) }

    override fun archiveMessages(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { throw UnsupportedOperationException("The server keeps no archive folder") }

    override fun moveToFolder(ids: List<Long>, target: String, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.moveToCategory(ids, target) }

    override fun moveToFolderById(ids: List<Long>, targetId: Long, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.moveMessages(ids, targetId) }

    override fun moveToTrash(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { moveToType(ids, Folder.Type.TRASH) }

    override fun markAsRead(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.setSeen(ids, true) }

    override fun markAsUnread(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.setSeen(ids, false) }

    override fun flagMessages(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.setFlagged(ids, true) }

    override fun unflagMessages(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.setFlagged(ids, false) }

    override fun markAsSpam(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { moveToType(ids, Folder.Type.JUNK) }

    override fun unmarkAsSpam(ids: List<Long>, onOperationListener: ResultCallback) =
        run(onOperationListener) { moveToType(ids, Folder.Type.INBOX) }

    override fun openFolder(folderId: FolderId) {
        this.folderId = folderId
    }

    /** Allows the senders (allow sender, not spam and safe sender). */
    override fun performOperationForUids(uids: List<String>, onOperationListener: ResultCallback, operation: MessageOperations) =
        run(onOperationListener) { uids.forEach { addSender(it, Sender.Type.ALLOWED) } }

    /** Blocks the senders or domains. */
    override fun performOperationForKeys(keys: List<String>, onOperationListener: ResultCallback, operation: MessageOperations) =
        run(onOperationListener) { keys.forEach { addSender(it, Sender.Type.BLOCKED) } }

    /** Unblocks the senders or domains. */
    override fun performOperationForIds(ids: List<String>, onOperationListener: ResultCallback, operation: MessageOperations) =
        run(onOperationListener) {
            senderRepository.deleteSenders(accountId, ids.map { Sender.create(0, accountId, it, Sender.Type.BLOCKED) }, Sender.Type.BLOCKED)
        }

    /** The message-level part of an operation: spam or not spam, a permanent delete, images shown or blocked. */
    override fun performOperation(ids: List<Long>, onOperationListener: ResultCallback, operation: MessageOperations) =
        run(onOperationListener) {
            when (operation) {
                MessageOperations.SPAM, MessageOperations.SPAM_AND_BLOCK_SENDER, MessageOperations.SPAM_AND_BLOCK_DOMAIN ->
                    moveToType(ids, Folder.Type.JUNK)
                MessageOperations.UN_SPAM, MessageOperations.UN_SPAM_AND_SAFE_SENDER -> moveToType(ids, Folder.Type.INBOX)
                MessageOperations.DELETE -> messageRepository.deleteMessages(ids)
                MessageOperations.SHOW_IMAGES -> messageRepository.setMessagesImportant(ids, true)
                MessageOperations.BLOCK_IMAGES -> messageRepository.setMessagesImportant(ids, false)
                else -> Unit
            }
        }

    /** The sender (or, for a domain, the domain) of a message reported as spam is blocked. */
    override fun performOperationOnMessage(messageId: String, onOperationListener: ResultCallback, cachedImageOnly: Boolean, operation: MessageOperations) =
        run(onOperationListener) { addSender(messageId, Sender.Type.BLOCKED) }

    /** Fetches the message's content from the server when it is not stored yet. */
    override fun performOperationOnId(messageId: Long, onOperationListener: ResultCallback) =
        run(onOperationListener) { messageRepository.downloadContent(messageId) }

    override fun refreshAll() {}

    private fun addSender(address: String, type: Sender.Type) {
        senderRepository.insertSender(Sender.create(0, accountId, address, type))
    }
}
