/*
 * Keeps the local message store and the dradavel mail server in step. User actions such as
 * flagging, pinning, moving, deleting, categorising and drafting change local rows at once, and a
 * later push pass sends those changes to the server; folder syncs and searches pull server
 * summaries back into the store. Local edits leave a trail that the push pass reads: serverFlags
 * holds the last server-known flags while flagsChanged is set, originalFolderId and
 * originalServerId record where a moved message still lives on the server, the deleted flag marks
 * rows to remove, and sendState tracks outbox and draft rows. The push pass runs per account in a
 * fixed order (outbox, deletes, flags, moves), and syncFolder, syncFolderWithoutAttachments,
 * search and syncAccounts all hold one shared lock. In the delete, flag and move steps, a lost
 * network becomes a RepositoryException that stops the pass, a not-found error drops the local
 * row, and other dradavel errors are logged and leave the change for a retry.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.google.common.collect.ImmutableList
import com.google.gson.Gson
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.Email
import com.minonia.messaging.whitelabelmail.entity.Folder
import com.minonia.messaging.whitelabelmail.entity.Message
import com.minonia.messaging.whitelabelmail.entity.MessageFlags
import com.minonia.messaging.whitelabelmail.entity.MessageInfo
import com.minonia.messaging.whitelabelmail.entity.MessageReference
import com.minonia.messaging.whitelabelmail.entity.OutgoingMessage
import com.minonia.messaging.whitelabelmail.entity.SendState
import com.minonia.messaging.whitelabelmail.repository.CategoryFilter
import com.minonia.messaging.whitelabelmail.repository.MessageFilter
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.date.DateUtils
import com.minonia.messaging.whitelabelmail.ui.settings.account.Protocol
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.impl.ProgressListener
import com.minonia.dradavel.model.AiSmartReplyActions
import com.minonia.dradavel.model.EmailAddress
import com.minonia.dradavel.model.EmailSummary
import com.minonia.dradavel.model.File
import com.minonia.dradavel.model.ImageDisplayOption
import com.minonia.dradavel.model.LogLevel
import com.minonia.dradavel.model.MailFolderStatus
import com.minonia.dradavel.model.MailMessage
import com.minonia.dradavel.model.MailMessageServiceAdapterMailSearchResult
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageCheckResponse
import com.minonia.dradavel.model.MailMessageServiceAdapterMessageListResponse
import com.minonia.dradavel.model.MailMessageServiceAdapterReportType
import com.minonia.dradavel.model.MessageFormat
import com.minonia.dradavel.model.MessageSelection
import com.minonia.dradavel.model.MessageSelectionResponse
import com.minonia.dradavel.model.MessageSelectionResponseUidPair
import com.minonia.dradavel.model.MessageSelectionResponseUidRangePair
import com.minonia.dradavel.model.MessageStatistics
import com.minonia.dradavel.model.Pagination
import com.minonia.dradavel.model.SuperUid
import com.minonia.dradavel.model.UidRange
import com.minonia.dradavel.model.UploadResourceDescriptor
import com.minonia.dradavel.model.DradavelResourceDescriptor
import com.minonia.dradavel.service.AiChatService
import com.minonia.dradavel.service.AiChatTcsService
import com.minonia.dradavel.service.LogService
import com.minonia.dradavel.service.MailMessageService
import com.minonia.dradavel.service.MailMessageTagService
import com.minonia.dradavel.service.ResourceService
import app.crypto.CipherFactory
import app.crypto.CipherInputStreamFactory
import app.accounts.AttachmentDao
import app.accounts.FolderDao
import app.accounts.MessageDao
import files.FileInputStreamFactory
import html.HtmlFormatter
import html.TextUtils2 as MockableTextUtils
import app.log.LogDispatcher
import okhttp3.HttpUrl.Companion.toHttpUrl
import system.MockableSystem
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import app.repository.CancellableSyncTask
import app.repository.ExternalAccountRepository
import account.preferences.InlineAttachmentLoader
import app.store.KeyStoreFactory
import app.store.MockableKeyStore
import threading.ThreadGuard
import java.io.IOException
import java.io.InputStream
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.spec.IvParameterSpec

/**
 * Message repository backed by the local database and the dradavel mail services.
 */
class MessageRepositoryImpl constructor(

    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val mockableTextUtils: MockableTextUtils,
    private val messageDao: MessageDao,
    private val folderDao: FolderDao,
    private val attachmentDao: AttachmentDao,
    private val attachmentRepository: AttachmentRepository,
    private val externalAccountRepository: ExternalAccountRepository,
    private val mailMessageService: MailMessageService,
    private val mailMessageTagService: MailMessageTagService,
    private val resourceService: ResourceService,
    private val fileInputStreamFactory: FileInputStreamFactory,
    private val messageRepositoryConfig: CategoryConfig,
    private val mockableSystem: MockableSystem,
    private val mockableHtml: HtmlFormatter,
    private val useFullFieldSet: Boolean,
    private val workManager: WorkManager, private val appLaunch: Date,
    private val cipherInputStreamFactory: CipherInputStreamFactory,
    private val cipherFactory: CipherFactory,
    private val mockableKeyStoreFactory: KeyStoreFactory,
    private val gson: Gson,
    private val dradavelUrl: String,
    private val inlineAttachmentProcessor: HtmlAttachmentRewriter,
    private val dradavelResourceLoader: InlineAttachmentLoader,
    private val dateUtils: DateUtils,
    private val aiTcsService: AiChatTcsService,
    private val aiChatService: AiChatService,
    private val logService: LogService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
    MessageRepository {

    /*** A single lock that serialises the sync operations */
    private val lock = Any()

    /**
     * Compute flags to set on server as added.
     */
    private fun computeAddedFlags(
        beforeFlags: MessageFlags, afterFlags: MessageFlags
    ): ImmutableList<String> {
        // beforeFlags is the local flag set and afterFlags is the server snapshot, as
        // syncFlagsToServer passes them, so a flag counts as added when it is on locally but not
        // on the server. Example: local read and server unread gives seen. User flags are compared
        // only when the server's list is non-null; a null server list adds none of them.
        val addedFlags = ImmutableList.builder<String>()
        if (beforeFlags.isFlagged && !afterFlags.isFlagged) {
            addedFlags.add("flagged")
        }
        if (beforeFlags.isRead && !afterFlags.isRead) {
            addedFlags.add("seen")
        }
        if (beforeFlags.isImagesAllowed && !afterFlags.isImagesAllowed) {
            addedFlags.add("allowImage")
        }
        beforeFlags.userFlags?.forEach { flag ->
            val otherFlags = afterFlags.userFlags
            if (otherFlags != null && !otherFlags.contains(flag)) {
                addedFlags.add(flag)
            }
        }
        return addedFlags.build()
    }

    /**
     * Move locally moved messages on the server.
     *
     * @param userName user name for server request
     * @param account account in ready state
     */
    @Throws(RepositoryException::class)
    private fun moveMessagesBatch(userName: String, account: AccountSettings, task: CancellableSyncTask<*>) {

        // Log the operation if there are more than 100 messages
        val messageIds = messageDao.getMovedMessageIds(account.accountRefId)
        // With more than 100 moved ids, one log entry describes the whole batch through its first
        // message, and the entry is sent only when that message's original folder is the inbox.
        if (messageIds.isNotEmpty() && messageIds.size > 100) {
            try {
                val numberMessages = messageIds.size
                // Get the first message in the list
                val firstMessage: Email = getLatestMessage(messageIds.first())
                // Get Message original folder
                val originalFolderId = firstMessage.originalFolderId
                // A first message with no original folder gives a null type, so no entry is
                // written.
                val folderType = originalFolderId?.let { folderId ->
                    getFolder(folderId).type
                }
                // If the folder is Inbox, then log the operation
                if (folderType == Folder.Type.INBOX) {
                    // originalFolderId is non-null here, because a null one gives a null
                    // folderType above.
                    val fromFolderName = getFolder(originalFolderId!!).path
                    val toFolderName = getFolder(firstMessage.folderId).path
                    val fromFolderType = getFolder(originalFolderId).type
                    val isPrimaryAccount = if (account.isDefaultAccount) "YES" else "NO"
                    val logMessage =
                        "Android: Move Message from $fromFolderName to $toFolderName. number of messages $numberMessages . " +
                                "API called for, type: $fromFolderType, isPrimaryAccount: $isPrimaryAccount"
                    log.logFiner("MessageRepositoryImpl", "logging move operation : $logMessage")
                    // Write to logservice
                    val logParams =
                        LogService.LogParams
                            .newBuilder()
                            .message(logMessage)
                            .setLevel(LogLevel.ERROR)
                            .build()
                    // The entry goes to the server log service under the account's auth token. A
                    // network failure here throws and ends the pass before any move is sent; other
                    // dradavel errors are only logged.
                    logService.writeLog(getAuthToken(account.id), logParams)
                }
            } catch (e: NetworkUnavailableException) {
                throw RepositoryException("Failed to log operation", e)
            } catch (e: DradavelException) {
                log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to log move operation", e)
            }
        }
        // Each moved message is pushed on its own, and cancel is checked only between messages, so
        // a server move that has started runs to its end.
        for (id in messageIds) {
            if (task.isCanceled) {
                return
            }
            moveMessageToServer(userName, account, id)
        }
    }

    // Runs one page of a tag search, given by offset and size; a null accountId is sent as an
    // empty string.
    private fun fetchTaggedMessageList(
        userName: String,
        accountId: String?,
        tagId: String,
        virtualFolderId: String?,
        offset: Long,
        size: Long
    ): MailMessageServiceAdapterMailSearchResult? {
        return mailMessageTagService.searchMessages(
            userName,
            MailMessageTagService.FilterParams.newBuilder()
                .accountId(accountId.orEmpty())
                .setTagId(tagId)
                .setPage(Pagination.builder().offset(offset).size(size).build())
                .build()
        )
    }

    // Walks the account's local outbox and sends each message with force off, so messages at the
    // attempt limit are skipped; sendMessage removes the rows it sends. An account without an
    // outbox folder does nothing, and cancel stops the walk between messages.
    private fun deleteOutboxMessages(userName: String, account: AccountSettings, task: CancellableSyncTask<*>) {
        folderDao.findByType(account.accountRefId, Folder.Type.LOCAL_OUTBOX)?.let { folder ->
            messageDao.getPartIds(folder.uid).forEach { messageId ->
                if (task.isCanceled) {
                    return
                }
                // getMessageKey supplies the stored body; saveMessage compares the same value
                // against a new body before writing.
                trySendMessage(userName, account, getLatestMessage(messageId), messageDao.getMessageKey(messageId), false)
            }
        }
    }

    // Returns getNewestMessageId for the folder; getNewServerMessages sends this as the uidnext of
    // its check and stops when it is null.
    private fun getMessageTitleOrNull(folderId: Long): Long? {
        return messageDao.getNewestMessageId(folderId)
    }

    /**
     * Permanently delete message on the dradavel server and locally.
     *
     * @param userName user name for server request
     * @param account account in ready state
     * @param messageId ID of message
     */
    @Throws(RepositoryException::class)
    private fun permanentlyDeleteMessage(userName: String, account: AccountSettings, messageId: Long) {
        val message = getLatestMessage(messageId)
        // The server copy is addressed where it still lives: a message moved locally but not yet
        // moved on the server is deleted in its original folder, by its original uid.
        val folderId = getFolderIdForMessage(message)
        val serverId = getEffectiveServerId(message)

        // Without a server id there is nothing to delete on the server
        if (serverId == null) {
            log.logSevere("MessageRepositoryImpl", "Message has no server id: " + message.id)
            return
        }

        // getFolder throws IllegalArgumentException when the folder row is gone, and that
        // exception is not caught here.
        val folder = getFolder(folderId)
        try {
            mailMessageService.delete(
                userName,
                MailMessageService.DeleteParams
                    .builder()
                    .accountId(account.accountSignature.orEmpty())
                    .folderPath(folder.path.orEmpty())
                    .selection(
                        MessageSelection.builder().uids(
                            ImmutableList.of(serverId)
                        ).build()
                    )
                    .build()
            )
            // The local row is removed only after the server delete succeeds. Not-found errors
            // also remove it; other dradavel errors keep it for a retry, and a network failure stops
            // the pass.
            deleteLocalMessage(messageId)
        } catch (e: NetworkUnavailableException) {
            throw RepositoryException("Failed to permanently delete message", e)
        } catch (e: DradavelException) {
            recordAccountFailure(account.id, e)
            deleteIfNotFound(messageId, e)
            log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to permanently delete message", e)
        }
    }

    /**
     * Compute flags to set on server as removed.
     */
    private fun computeRemovedFlags(
        beforeFlags: MessageFlags, afterFlags: MessageFlags
    ): ImmutableList<String> {
        // Mirrors computeAddedFlags: a flag counts as removed when the server snapshot has it and
        // the local set does not. Example: server flagged and local unflagged gives flagged.
        // Server user flags are checked only against a non-null local list.
        val removedFlags = ImmutableList.builder<String>()
        if (!beforeFlags.isFlagged && afterFlags.isFlagged) {
            removedFlags.add("flagged")
        }
        if (!beforeFlags.isRead && afterFlags.isRead) {
            removedFlags.add("seen")
        }
        if (!beforeFlags.isImagesAllowed && afterFlags.isImagesAllowed) {
            removedFlags.add("allowImage")
        }
        afterFlags.userFlags?.forEach { flag ->
            val otherFlags = beforeFlags.userFlags
            if (otherFlags != null && !otherFlags.contains(flag)) {
                removedFlags.add(flag)
            }
        }
        return removedFlags.build()
    }

    // Pushes the permanent delete of each id returned by getMessageIdsToDelete and stops between
    // messages on cancel; a network failure in one delete ends the loop by exception.
    private fun deleteMessagesOnServer(userName: String, account: AccountSettings, task: CancellableSyncTask<*>) {
        for (id in messageDao.getMessageIdsToDelete(account.accountRefId)) {
            if (task.isCanceled) {
                break
            }
            permanentlyDeleteMessage(userName, account, id)
        }
    }

    // Builds <dradavelUrl>/bin with r set to "resource.download" followed directly by the JSON of
    // the download params; OkHttp encodes the query value. toHttpUrl throws if dradavelUrl is not an
    // http or https URL. A null id gives an empty string.
    private fun getResourceUrl(fileId: String?): String {
        if (fileId != null) {
            return dradavelUrl.toHttpUrl().newBuilder().addPathSegment("bin")
                .addQueryParameter(
                    "r",
                    "resource.download" + gson.toJson(
                        ResourceService.ResourceDownloadParams.newBuilder()
                            .setDescriptor(UploadResourceDescriptor.builder().id(fileId).build()).build()
                    )
                ).build()
                .toString()
        }
        return ""
    }

    // Returns the search's virtual folder id, which callers pass back to fetch more pages.
    private fun syncSearchFromServer(
        userName: String,
        accountId: String?,
        folder: Folder,
        searchTerms: String,
        virtualFolderId: String?,
        more: Boolean
    ): String? {
        log.logFiner(
            "MessageRepositoryImpl",
            "syncSearchFromServer($accountId,${folder.path},$searchTerms,$virtualFolderId,$more)"
        )
        // Paging needs the virtual folder id from the first page, so a request for more without
        // one returns null and changes nothing.
        if (more && virtualFolderId == null) {
            log.logFiner(
                "MessageRepositoryImpl",
                "syncSearchFromServer - ignoring request to sync more with no searchVirtualFolderId"
            )
            return null
        }
        if (!more) {
            // A new search drops the folder's earlier search results before its first page is
            // saved.
            messageDao.clearSearchResults(folder.uid)
        }
        if (more) {
            // The next page starts at the number of search results already stored. With 25 stored
            // and a pageSize of 25, the request asks for offset 25 and size 25.
            return getServerSearchMessages(
                userName, accountId, folder, searchTerms, virtualFolderId,
                messageDao.getSearchResultCount(folder.uid).toLong(), messageRepositoryConfig.pageSize.toLong()
            )
        }
        // A fresh search asks for initialSyncCount results from offset 0.
        return getServerSearchMessages(
            userName, accountId, folder, searchTerms, virtualFolderId,
            0L, messageRepositoryConfig.initialSyncCount.toLong()
        )
    }

    // Hands a server error to the account repository so that account-level failures are handled in
    // one place.
    private fun recordAccountFailure(accountId: Long, e: DradavelException) {
        externalAccountRepository.handleAccountError(accountId, e)
    }

    // Picks how much of the folder to fetch from the local row count and the sync type, then
    // writes the folder with the counts the server reported.
    private fun syncFolderFromServer(
        accountId: Long,
        folder: Folder,
        type: MessageRepository.SyncType,
        extended: Boolean,
        task: CancellableSyncTask<*>
    ) {
        val messageCount = messageDao.countMessages(folder.uid)
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
        // Server calls take accountSignature as their account id, while accountId keys the local
        // account lookup.
        val serverAccountId = account.accountSignature.orEmpty()
        val userName = getAuthToken(account.id)
        val updatedFolder: Folder
        try {
            // An empty folder always gets an initial fetch of initialSyncCount messages from
            // offset 0, whatever the type, with no deletion detection.
            updatedFolder = if (messageCount == 0) {
                getServerMessages(
                    userName, serverAccountId, folder, messageCount.toLong(),
                    messageRepositoryConfig.initialSyncCount.toLong(), false, extended, task
                )
            } else {
                when (type) {
                    // EXTRA pages further back. With 50 messages stored and a pageSize of 25, it
                    // lists offset 50 with size 25.
                    MessageRepository.SyncType.EXTRA -> getServerMessages(
                        userName, serverAccountId, folder, messageCount.toLong(),
                        messageRepositoryConfig.pageSize.toLong(), false, extended, task
                    )
                    // NEW asks only for messages newer than those already stored.
                    MessageRepository.SyncType.NEW -> getNewServerMessages(userName, serverAccountId, folder, task)
                    // FULL lists the whole stored range again from offset 0 with deletion
                    // detection, so rows the server no longer has are removed.
                    MessageRepository.SyncType.FULL -> getServerMessages(
                        userName, serverAccountId, folder, 0L, messageCount.toLong(), true, extended, task
                    )
                }
            }
        } catch (e: DradavelException) {
            recordAccountFailure(accountId, e)
            // Any dradavel error, network or not, ends the sync here, and the folder row is not
            // saved.
            throw RepositoryException("Failed to sync from server", e)
        }
        // Only a FULL sync stamps lastSynced, which createSyncTask reads to decide whether to trim
        // or downgrade the next full sync.
        saveFolder(updatedFolder, type == MessageRepository.SyncType.FULL)
    }

    // Only a not-found error for the message or its folder removes the local row and its
    // attachments; other errors keep the row.
    private fun deleteIfNotFound(messageId: Long, e: DradavelException) {
        if (e is DradavelErrorException) {
            if (isMessageNotFound(e) || isFolderNotFound(e)) {
                deleteLocalMessage(messageId)
            }
        }
    }

    // A retry is queued only for a failure caused by a lost network, and only when the caller
    // asked for one. The error is rethrown either way, so syncAllServerFoldersWith stops at this
    // account.
    private fun syncAccountToServer(
        userName: String,
        account: AccountSettings,
        scheduleRetry: Boolean,
        task: CancellableSyncTask<*>
    ) {
        try {
            syncToServer(userName, account, task)
        } catch (e: RepositoryException) {
            log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to sync to server", e)
            // Retry once the network is back
            if (scheduleRetry && e.cause is NetworkUnavailableException) {
                val request = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build()
                // With KEEP, a retry already queued under this name stays and this request is
                // dropped; the worker runs once a network connection is available.
                workManager.enqueueUniqueWork("sync", ExistingWorkPolicy.KEEP, request)
            }
            throw e
        }
    }

    // POP accounts are refreshed through the account repository before their folder is synced, and
    // the protocol check ignores case; other protocols skip this step.
    private fun checkPopAccount(accountId: Long) {
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
        if (Protocol.POP.value.equals(account.protocol, ignoreCase = true)) {
            externalAccountRepository.refreshPopAccount(accountId)
        }
    }

    // Walks each stored credential and each of its accounts. A cancel between credentials leaves
    // the loop, and a cancel between accounts returns. An exception from one account stops all the
    // accounts after it.
    private fun syncAllServerFoldersWith(scheduleRetry: Boolean, task: CancellableSyncTask<*>) {
        for (credentials in getAuthenticationRepository().getAll()) {
            if (task.isCanceled) {
                break
            }
            for (account in externalAccountRepository.getAccountList(credentials.id)) {
                if (task.isCanceled) {
                    return
                }
                syncAccountToServer(credentials.userName, account, scheduleRetry, task)
            }
        }
    }

    // Compares against the code inside the error's errorMessage data; a missing level at any point
    // gives no match.
    private fun hasErrorCode(e: DradavelErrorException, code: String): Boolean {
        return code == e.dradavelError?.data?.errorMessage?.code
    }

    // The push pass for one account runs in this order: unsent outbox messages, permanent deletes,
    // flag changes, then moves. The delete and flag steps address a moved message by its original
    // folder and uid, which still match the server before the move step runs. Every step checks
    // the same task for cancel.
    private fun syncToServer(userName: String, account: AccountSettings, task: CancellableSyncTask<*>) {
        deleteOutboxMessages(userName, account, task)
        deleteMessagesOnServer(userName, account, task)
        syncFlagsForAccount(userName, account, task)
        moveMessagesBatch(userName, account, task)
    }

    private fun isFolderNotFound(e: DradavelErrorException): Boolean {
        return hasErrorCode(e, "mail.folder.notFound")
    }

    private fun updateFolderCounts(folder: Folder, updateTotal: Boolean, updateUnread: Boolean) {
        adjustFolderCounts(folder, false, updateTotal, updateUnread)
    }

    private fun isMessageNotFound(e: DradavelErrorException): Boolean {
        return hasErrorCode(e, "mail.message.notFound")
    }

    // A FULL sync stores the time from mockableSystem as lastSynced; other syncs write the folder
    // without changing it.
    private fun saveFolder(folder: Folder, updateSyncTime: Boolean) {
        if (updateSyncTime) {
            val now = mockableSystem.currentTimeMillis()
            folderDao.update(folder.toBuilder().lastSynced(now).build())
            return
        }
        folderDao.update(folder)
    }

    // A draft waiting for a server save counts as pending, so trimming and deletion detection
    // leave it alone.
    private fun isPendingDraft(messageId: Long, folder: Folder): Boolean {
        return folder.type == Folder.Type.DRAFT && getLatestMessage(messageId).sendState == SendState.DRAFT_PENDING
    }

    // A move takes one from the source folder's counts and adds one to the target's; the caller
    // asks for the unread change only for an unseen message.
    private fun updateMovedCounts(toFolderId: Long, fromFolderId: Long, updateTotal: Boolean, updateUnread: Boolean) {
        adjustFolderCounts(getFolder(fromFolderId), false, updateTotal, updateUnread)
        adjustFolderCounts(getFolder(toFolderId), true, updateTotal, updateUnread)
    }

    // A null edited value counts as false.
    private fun hasEditedFlag(message: Email): Boolean {
        return message.edited != null && message.edited == true
    }

    // Nothing is written when neither count is requested. Each requested count goes through
    // adjustCount, which never goes below zero.
    private fun adjustFolderCounts(folder: Folder, increment: Boolean, updateTotal: Boolean, updateUnread: Boolean) {
        if (!updateTotal && !updateUnread) {
            return
        }
        val builder = folder.toBuilder()
        if (updateTotal) {
            builder.messageCount(adjustCount(increment, folder.messageCount))
        }
        if (updateUnread) {
            builder.unreadMessageCount(adjustCount(increment, folder.unreadMessageCount))
        }
        folderDao.update(builder.build())
    }

    private fun isInternalError(e: DradavelErrorException): Boolean {
        return hasErrorCode(e, "sdk.common.error.internalError")
    }

    // Returns the attachment to send with a message: a remote attachment as stored, a local one
    // after its file is uploaded.
    private fun uploadAttachment(userName: String, attachment: Attachment): Attachment? {
        checkThreading()
        // A resolver of Local marks a file kept on the device; any other resolver counts as
        // already on the server.
        val isLocal = "Local" == attachment.resolver
        var files: ImmutableList<File?>? = null
        if (!isLocal) {
            // Remote attachments are sent as they are unless expired
            // A huge-mail attachment (isDownloaded reads the hugeMail column) expires on its expiryDate
            // (checksum reads that column).
            if (attachment.isDownloaded && dateUtils.isInPast(attachment.checksum)) {
                return null
            }
            return attachment
        }
        // The upload request needs a name and a content type; if either is missing, this throws
        // before any file is opened.
        if (attachment.name == null) {
            throw IllegalArgumentException("Attachment missing file name")
        }
        if (attachment.contentType == null) {
            throw IllegalArgumentException("Attachment missing content type")
        }
        val inputStream = fileInputStreamFactory.create(attachmentRepository.getContentPath(attachment))
        // An attachment stored encrypted is decrypted on the fly while it uploads.
        val uploadStream = if (attachment.isEncrypted) decryptAttachmentStream(inputStream) else inputStream
        val response = resourceService.upload(
            userName,
            ResourceService.ResourceUploadParams.newBuilder()
                .setStream(uploadStream).setFileName(attachment.name!!).setContentType(attachment.contentType!!)
                .build(),
            null
        )
        val success = response?.getSuccess()
        val responseBody = response?.getResponse()
        if (responseBody != null) {
            files = responseBody.getFiles()
        }
        // The upload counts as failed unless the response reports success and lists at least one
        // file; only the first listed file is used.
        if (success == null || !success || files == null || files.isEmpty()) {
            throw DradavelException("Failed to upload attachment: $attachment")
        }
        val uploadedAttachment = dradavelConverter.convertFile(files[0])
        if (uploadedAttachment != null) {
            // The uploaded file takes the local attachment's row, so a retry sends it as it is.
            attachmentRepository.updateAttachment(uploadedAttachment.toBuilder().setId(attachment.id).setMessageId(attachment.messageId).build())
        }
        if (uploadedAttachment == null) {
            throw DradavelException("Failed to upload attachment: $attachment")
        }
        return uploadedAttachment
    }

    // A message with no flags counts as unread.
    private fun isSeen(message: Email): Boolean {
        val flags = message.flags
        if (flags != null) {
            return flags.isRead
        }
        return false
    }

    // Uploads or reuses each attachment of the message and returns their descriptors, leaving out
    // any that convert to null. A message with no attachments gives null, so callers leave the
    // attachment list unset.
    private fun uploadAttachments(account: AccountSettings, messageId: Long): ImmutableList<DradavelResourceDescriptor>? {
        val attachments = attachmentRepository.getAttachmentList(messageId)
        if (attachments.isNotEmpty()) {
            val builder = ImmutableList.builderWithExpectedSize<DradavelResourceDescriptor>(attachments.size)
            val userName = getAuthToken(account.id)
            for (attachment in attachments) {
                val descriptor = dradavelConverter.toResourceDescriptor(uploadAttachment(userName, attachment))
                if (descriptor != null) {
                    builder.add(descriptor)
                }
            }
            return builder.build()
        }
        return null
    }

    // Internal-error responses are the only errors that sendMessage treats as final.
    private fun isInternalErrorException(e: DradavelException): Boolean {
        if (e is DradavelErrorException) {
            return isInternalError(e)
        }
        return false
    }

    /**
     * Uploads the local inline attachments of a body and replaces their references with download URLs.
     */
    private fun uploadInlineAttachments(account: AccountSettings, body: String?): String {
        // A null body gives an empty string, and so does a null result from rewriteAttachmentUrls.
        if (body != null) {
            val userName = getAuthToken(account.id)
            // The callback runs for each inline attachment reference found in the body and returns
            // the URL that replaces it.
            val result = inlineAttachmentProcessor.rewriteAttachmentUrls(body) { attachmentId: Long ->
                val attachment = attachmentRepository.getAttachment(attachmentId)
                val params = ResourceService.ResourceUploadParams.newBuilder()
                    .setStream(attachmentRepository.openAttachmentStreamById(attachmentId))
                    .setFileName(attachment.name.orEmpty()).setContentType(attachment.contentType.orEmpty()).build()
                val file = resourceService.upload(userName, params, null)?.getResponse()?.getFiles()?.get(0)
                // The attachment row is rewritten to the uploaded file's id, type, name and size
                // with resolver Upload, so the local file is no longer its source.
                attachmentDao.update(
                    attachment.toBuilder().fileId(file?.getId())
                        .contentType(file?.getContentType())
                        .setName(file?.getFilename()).size(file?.getSize())
                        .resolver("Upload").build()
                )
                getResourceUrl(file?.getId())
            }
            if (result != null) {
                return result
            }
        }
        return ""
    }

    // A local message counts as present on the server when any summary in the batch has the same
    // serverId.
    private fun containsServerId(messages: List<DraftMessage>, message: Email): Boolean {
        for (serverMessage in messages) {
            if (getServerId(serverMessage.sender) == message.serverId) {
                return true
            }
        }
        return false
    }

    // The uid of the replied-to or forwarded message is built from the reference's path and
    // timestamp; other reference types set no flag.
    private fun flagReference(reference: MessageReference, builder: MailMessageService.SendParams.Builder) {
        val uid = SuperUid.builder().folderPath(reference.path.orEmpty()).uid(reference.timestamp).build()
        if (reference.type == MessageReference.Type.FORWARD) {
            builder.flagForwarded(uid)
            return
        }
        if (reference.type == MessageReference.Type.REPLY) {
            builder.flagAnswered(uid)
        }
    }

    // Returns null without sending a request when either folder has no path.
    private fun moveOnServer(
        userName: String,
        account: AccountSettings,
        fromFolder: Folder,
        toFolder: Folder,
        selection: MessageSelection
    ): MessageStatistics? {
        val fromPath = fromFolder.path
        val toPath = toFolder.path
        if (fromPath != null && toPath != null) {
            return mailMessageService.move(
                userName,
                MailMessageService.MoveParams.builder().accountId(account.accountSignature.orEmpty()).folderPath(fromPath)
                    .selection(selection).destFolderPath(toPath).build()
            )
        }
        return null
    }

    // Joins addresses as name <address>, or the bare address when there is no name, separated by a
    // comma and a space. A name N with address A, followed by a nameless address B, gives N <A>,
    // B. A null list gives null, which leaves the header unset.
    private fun formatAddresses(addresses: List<Address>?): String? {
        if (addresses != null) {
            val builder = StringBuilder()
            val size = addresses.size
            for (index in 0 until size) {
                val address = addresses[index]
                val noName = mockableTextUtils.isEmpty(address.name)
                if (!noName) {
                    builder.append(address.name)
                    builder.append(" <")
                }
                builder.append(address.address)
                if (!noName) {
                    builder.append(">")
                }
                if (index < addresses.size - 1) {
                    builder.append(", ")
                }
            }
            return builder.toString()
        }
        return null
    }

    // Moves one message locally and leaves a trail for the push pass; moveMessagesBatch performs
    // the server move later.
    private fun moveMessageLocally(messageId: Long, folderId: Long) {
        val message = getLatestMessage(messageId)
        val seen = isSeen(message)
        val folder = getFolder(folderId)
        val fromFolderId = message.folderId
        val fromFolder = getFolder(fromFolderId)
        // Folder.id holds the account key here, so a target folder in another account is rejected.
        val accountId = fromFolder.id
        val isDraft = fromFolder.type == Folder.Type.DRAFT
        if (accountId != folder.id) {
            throw IllegalArgumentException("Folder is not in same account as message being moved")
        }
        val movedMessage = prepareMove(folderId, messageId, isDraft)
        if (movedMessage != null) {
            messageDao.updateMessage(movedMessage)
            // Counts change only when prepareMove produced a row; the total always moves, the
            // unread count only for an unseen message.
            updateMovedCounts(folderId, fromFolderId, true, !seen)
        }
    }

    // Null ids are rejected up front, before any message is changed.
    private fun requireNonNullElements(list: List<Any?>) {
        if (list.contains(null)) {
            throw IllegalArgumentException("List must not contain null elements")
        }
    }

    private fun moveMessageOnServer(
        userName: String,
        account: AccountSettings,
        message: Email,
        fromFolder: Folder,
        serverId: Long,
        toFolder: Folder
    ) {
        val accountId = fromFolder.id
        try {
            val selection = MessageSelection.builder().uids(ImmutableList.of(serverId)).build()
            // Moves into or out of junk are reported to the server
            val statistics = if (toFolder.type == Folder.Type.JUNK) {
                // A move into junk is sent only as a JUNK report, with no separate move call.
                reportMessage(userName, account, fromFolder, toFolder, selection)
            } else if (fromFolder.type == Folder.Type.JUNK && toFolder.type != Folder.Type.TRASH) {
                // A move out of junk into any folder except trash sends a NOT_JUNK report and then
                // the move; the statistics from the move give the new uid.
                reportMessage(userName, account, fromFolder, toFolder, selection)
                moveOnServer(userName, account, fromFolder, toFolder, selection)
            } else {
                // All other moves, including junk to trash, are a plain move.
                moveOnServer(userName, account, fromFolder, toFolder, selection)
            }
            val builder = message.toBuilder()
            if (message.originalServerId != null) {
                // The server reports where the message landed, and resolveMovedMessageId finds the
                // new uid in the selection response.
                val newServerId = resolveMovedMessageId(serverId, statistics?.messageSelectionResponse)
                if (newServerId == null) {
                    log.logSevere(
                        "MessageRepositoryImpl",
                        "Failed to get moved message's new server id. Deleting to avoid orphaned messages."
                    )
                    // Without a new uid the row cannot be matched to the server copy, so the row
                    // is deleted.
                    messageDao.deleteMessage(message.id)
                    return
                }
                builder.serverId(newServerId)
            }
            // On success the move trail is cleared, so moveMessagesBatch does not pick this
            // message up again.
            messageDao.updateMessage(builder.originalFolderId(null).originalServerId(null).build())
        } catch (e: NetworkUnavailableException) {
            // A network failure aborts the whole pass. Other dradavel errors are logged and leave
            // the move pending, unless the message or folder no longer exists on the server.
            throw RepositoryException("Failed to move message", e)
        } catch (e: DradavelException) {
            recordAccountFailure(accountId, e)
            deleteIfNotFound(message.id, e)
            log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to move message", e)
        }
    }

    private fun prepareMove(folderId: Long, messageId: Long, isDraft: Boolean): Email? {
        val message = getLatestMessage(messageId)
        // When the target is the message's current folder there is nothing to do, and null is
        // returned.
        if (folderId != message.folderId) {
            if (message.serverId != null) {
                // A message the server still knows records where it came from and loses its
                // serverId until the server move gives it a new one.
                return moveSyncedMessage(folderId, message)
            }
            if (message.originalFolderId != null) {
                // A message already moved locally but not yet on the server is moved again without
                // losing its original location.
                return moveUnsyncedMessage(folderId, message)
            }
            if (!isDraft) {
                // A message with neither a server id nor an original location cannot be moved on
                // the server later, so the move is refused unless the message is a draft.
                throw IllegalStateException(
                    "Message has been moved but the dest folder hasn't been synced down yet - so we haven't got the new server id yet => can't move yet: "
                            + message.id
                )
            }
            // A local-only draft moved elsewhere is deleted outright, and nothing is returned.
            emptyFolder(messageId)
            return null
        }
        log.logFiner("MessageRepositoryImpl", "Message " + message.id + " is already in folder " + folderId)
        return null
    }

    // Turns a server uid range into an inclusive range, treating missing inclusive flags as
    // inclusive. Example: first 100 exclusive and last 110 inclusive gives 101..110. A null end
    // gives null.
    private fun toLongRange(range: UidRange?): LongRange? {
        if (range != null) {
            val first = range.getFirst()
            val last = range.getLast()
            if (first != null && last != null) {
                val firstInclusive = range.getFirstInclusive() ?: true
                val lastInclusive = range.getLastInclusive() ?: true
                val start = first + (if (firstInclusive) 0 else 1)
                val end = last - (if (lastInclusive) 0 else 1)
                return LongRange(start, end)
            }
        }
        return null
    }

    // Moving to a third folder keeps originalFolderId and originalServerId, so the later server
    // move still starts where the server holds the message.
    private fun moveUnsyncedMessage(folderId: Long, message: Email): Email {
        val builder = message.toBuilder()
        val originalFolderId = message.originalFolderId
        if (originalFolderId != null && originalFolderId == folderId) {
            // Moving back to the original folder restores the original server id
            builder.serverId(message.originalServerId)
            builder.originalServerId(null)
            builder.originalFolderId(null)
        } else {
            log.logFiner("MessageRepositoryImpl", "Moving to different folder")
        }
        return builder.folderId(folderId).build()
    }

    // Example: a message with serverId 42 in folder 5, moved to folder 9, becomes folder 9 with
    // serverId null, originalFolderId 5 and originalServerId 42.
    private fun moveSyncedMessage(folderId: Long, message: Email): Email {
        return message.toBuilder().originalFolderId(message.folderId).originalServerId(message.serverId)
            .serverId(null).folderId(folderId).build()
    }

    // The message's attachments are removed before the message row.
    private fun deleteLocalMessage(id: Long) {
        attachmentRepository.deleteMessageAttachments(listOf(id))
        messageDao.deleteMessage(id)
    }

    // Moves the whole thread of the message within its current folder to the target folder.
    private fun reassignMessageFolder(messageId: Long, folderId: Long) {
        val message: Email = getLatestMessage(messageId)
        addMessagesToThread(threadMessageIds(message, messageId), folderId)
    }

    // Keeps the newest retainCount rows by deleting the ids that getOldestMessageIds returns,
    // except for pending drafts.
    private fun deleteOldestMessages(folder: Folder, retainCount: Int) {
        for (id in messageDao.getOldestMessageIds(folder.uid, retainCount)) {
            if (!isPendingDraft(id, folder)) {
                deleteLocalMessage(id)
            }
        }
    }

    // Sets or unsets one tag on all the given messages in one request, and returns whether the
    // first returned statistic names the same folder path as the first uid. An empty uid list
    // makes superUids[0] throw.
    private fun tagServerMessages(
        userName: String,
        superUids: ImmutableList<SuperUid>,
        tagId: String,
        virtualFolderId: String?,
        add: Boolean
    ): Boolean {
        val statistics: List<MessageStatistics>? = if (add) {
            mailMessageTagService.setTag(
                userName,
                MailMessageTagService.SetParams.newBuilder().setTagId(tagId).virtualFolderId(virtualFolderId.orEmpty())
                    .messages(superUids).build()
            )
        } else {
            mailMessageTagService.unsetTag(
                userName,
                MailMessageTagService.UnsetParams.newBuilder().setTagId(tagId).virtualFolderId(virtualFolderId.orEmpty())
                    .messages(superUids).build()
            )
        }
        val folderPath = statistics?.get(0)?.folderPath
        return folderPath == superUids[0].getFolderPath()
    }

    // Finds local rows in the time window covered by this batch that the server did not return.
    // The window runs from newerBound down to the last received date in this batch. newerBound is
    // the last received date of the previous batch, or Long.MAX_VALUE for the first batch. An
    // empty batch uses 0 as its lower end, so the window reaches back to the oldest row. Pending
    // drafts are never marked.
    private fun findDeletedMessages(
        folderId: Long,
        messages: List<DraftMessage>,
        newerBound: Long?,
        deletedIds: MutableList<Long>
    ) {
        val olderBound: Long? = if (messages.isNotEmpty()) {
            messages[messages.size - 1].sender.receivedDate
        } else {
            0L
        }
        // Without both bounds, for example when a summary has no received date, nothing is marked.
        if (olderBound != null && newerBound != null) {
            for (id in messageDao.getMessageIdsInRange(folderId, newerBound, olderBound)) {
                val message = getLatestMessage(id)
                if (message.sendState != SendState.DRAFT_PENDING && !containsServerId(messages, message)) {
                    deletedIds.add(message.id)
                }
            }
            return
        }
        log.logFiner("MessageRepositoryImpl", "Can't safely determine deleted messages without time range")
    }

    // Rows already marked deleted are skipped, so their counts are not reduced twice.
    private fun markDeleted(messageId: Long) {
        val message = getLatestMessage(messageId)
        if (!message.isDeleted) {
            val folder = getFolder(message.folderId)
            // Local draft and outbox rows have no server copy, so they are removed at once; other
            // rows get the deleted flag for the push pass.
            if (folder.isLocalDraftOrOutbox) {
                deleteLocalMessage(messageId)
            } else {
                messageDao.updateMessage(message.toBuilder().deleted(true).build())
            }
            // The total count drops by one, and the unread count also drops for an unseen message.
            updateFolderCounts(folder, true, !isSeen(message))
        }
    }

    /**
     * Sorts server messages into new ones and updates of messages already stored locally.
     */
    private fun mergeServerMessages(
        folderId: Long,
        serverMessages: List<DraftMessage>,
        inserts: MutableList<DraftMessage>,
        updates: MutableList<DraftMessage>,
        searchResult: Boolean
    ) {
        for (serverMessage in serverMessages) {
            val message = serverMessage.sender
            val serverId = message.serverId
            if (serverId != null) {
                // A server uid is looked up first as a live row of the folder, then as a row moved
                // away locally whose original location is this folder and uid.
                var existing: Email? = messageDao.findMessageByUid(folderId, serverId)
                if (existing == null) {
                    existing = messageDao.findMovedMessage(folderId, serverId)
                }
                if (existing == null) {
                    // Unknown uids become inserts tagged with this folder and the searchResult
                    // marker.
                    val newMessage = message.toBuilder().folderId(folderId).searchResult(searchResult).build()
                    inserts.add(serverMessage.toBuilder().sender(newMessage).build())
                    continue
                }
                val originalFolderId = existing.originalFolderId
                var builder: Email.EmailBuilder? = null
                // A row moved locally keeps its local folder and a null serverId, so the server
                // copy does not undo the pending move.
                if (originalFolderId != null && existing.originalServerId != null) {
                    val moveBuilder = builderFor(message, null)
                    moveBuilder.folderId(existing.folderId).serverId(null).originalFolderId(existing.originalFolderId)
                        .originalServerId(existing.originalServerId)
                    builder = moveBuilder
                }
                // Server flags replace the local ones only when no local flag change is waiting; a
                // non-null serverFlags marks a pending local change.
                if (existing.serverFlags == null && message.flags != existing.flags) {
                    val flagsBuilder = builderFor(message, builder)
                    flagsBuilder.flags(message.flags)
                    builder = flagsBuilder
                }
                if (message.tags != existing.tags) {
                    val tagsBuilder = builderFor(message, builder)
                    tagsBuilder.tags(message.tags)
                    builder = tagsBuilder
                }
                // A search hit gets the search marker, while a plain sync keeps whatever marker
                // the row already had.
                if (searchResult) {
                    if (!existing.isSearchResult) {
                        val searchBuilder = builderFor(message, builder)
                        searchBuilder.searchResult(true)
                        builder = searchBuilder
                    }
                } else if (builder != null) {
                    builder.searchResult(existing.isSearchResult)
                }
                val attachmentCount = attachmentDao.countByMessageId(existing.id)
                // When the server reports more attachments than the rows stored, the row is
                // updated even if nothing else changed.
                if (message.attachmentCount > attachmentCount) {
                    builder = builderFor(message, builder)
                }
                if (builder != null) {
                    // The update keeps the local row id, folder, completeness and extras.
                    val updated = builder.folderId(existing.folderId).id(existing.id).complete(existing.isComplete)
                        .extras(existing.extras).build()
                    updates.add(serverMessage.toBuilder().sender(updated).build())
                }
            }
        }
    }

    // Deletes the thread of the message in its folder, one row at a time, through markDeleted.
    private fun moveMessageLocallyDelete(messageId: Long) {
        val message: Email = getLatestMessage(messageId)
        deleteMessagesLocal(threadMessageIds(message, messageId))
    }

    // Returns the backendMessage parameter of a dradavel error when it is a string, or null
    // otherwise; sendMessage stores this value as the message's error.
    private fun getBackendMessage(e: Exception): String? {
        if (e is DradavelErrorException) {
            val parameters = e.dradavelError?.data?.errorMessage?.parameters
            if (parameters != null) {
                val backendMessage = parameters["backendMessage"]
                if (backendMessage is String) {
                    return backendMessage
                }
            }
        }
        return null
    }

    // The server's folder status overwrites the stored total and unread counts; a null status
    // leaves the folder unchanged.
    private fun applyFolderStatus(folder: Folder, status: MailFolderStatus?): Folder {
        if (status != null) {
            return folder.toBuilder().messageCount(status.messageCount).unreadMessageCount(status.unreadMessageCount)
                .build()
        }
        return folder
    }

    private fun getBody(messageId: Long): String? {
        return messageDao.getMessageKey(messageId)
    }

    // Merges one batch into the folder and applies the inserts, updates and deletions in one
    // applyChanges call, removing the deleted rows' attachments first. Nothing is written when the
    // batch is null or changes nothing.
    private fun saveServerMessages(
        folderId: Long,
        serverMessages: List<DraftMessage>?,
        detectDeleted: Boolean,
        newerBound: Long?
    ) {
        if (serverMessages != null) {
            val inserts = ArrayList<DraftMessage>()
            val updates = ArrayList<DraftMessage>()
            val deletedIds = ArrayList<Long>()
            mergeServerMessages(folderId, serverMessages, inserts, updates, false)
            if (detectDeleted) {
                findDeletedMessages(folderId, serverMessages, newerBound, deletedIds)
            }
            if (inserts.isNotEmpty() || updates.isNotEmpty() || deletedIds.isNotEmpty()) {
                attachmentRepository.deleteMessageAttachments(deletedIds)
                messageDao.applyChanges(inserts, updates, deletedIds)
            }
        }
    }

    // Reuses the builder already started for this message, so several changes build up on one
    // copy.
    private fun builderFor(message: Email, builder: Email.EmailBuilder?): Email.EmailBuilder {
        if (builder == null) {
            return message.toBuilder()
        }
        return builder
    }

    // Search results are merged with the search marker and never cause deletions.
    private fun saveSearchResults(folderId: Long, serverMessages: List<DraftMessage>?) {
        if (serverMessages != null) {
            val inserts = ArrayList<DraftMessage>()
            val updates = ArrayList<DraftMessage>()
            mergeServerMessages(folderId, serverMessages, inserts, updates, true)
            if (inserts.isNotEmpty() || updates.isNotEmpty()) {
                messageDao.applyChanges(inserts, updates, emptyList())
            }
        }
    }

    // The file holds a 16-byte IV followed by AES/CBC/PKCS7 ciphertext, and the key is a secret
    // entry in the Android key store, loaded with no parameters. A read that does not return
    // exactly 16 bytes throws IOException.
    private fun decryptAttachmentStream(inputStream: InputStream): CipherInputStream {
        // The stream starts with the IV
        val iv = ByteArray(16)
        if (16 != inputStream.read(iv)) {
            throw IOException("Failed to read IV")
        }
        val cipher = cipherFactory.getInstance("AES/CBC/PKCS7Padding")
        val keyStore = mockableKeyStoreFactory.getInstance("AndroidKeyStore")
        keyStore.load(null)
        val entry = keyStore.getEntry("logSecretKey", null)
        // The entry is cast to a secret-key entry, so any other entry type throws
        // ClassCastException.
        cipher.init(Cipher.DECRYPT_MODE, (entry as MockableKeyStore.SecretKeyEntry).secretKey, IvParameterSpec(iv))
        return cipherInputStreamFactory.create(inputStream, cipher)
    }

    private fun reportMessage(
        userName: String,
        account: AccountSettings,
        fromFolder: Folder,
        toFolder: Folder,
        selection: MessageSelection
    ): MessageStatistics? {
        // A move into junk reports JUNK; any other target reports NOT_JUNK.
        val type = if (toFolder.type == Folder.Type.JUNK) {
            MailMessageServiceAdapterReportType.JUNK
        } else {
            MailMessageServiceAdapterReportType.NOT_JUNK
        }
        val fromPath = fromFolder.path
        val toPath = toFolder.path
        if (fromPath != null && toPath != null) {
            return mailMessageService.report(
                userName,
                MailMessageService.ReportParams.builder().accountId(account.accountSignature.orEmpty()).folderPath(fromPath)
                    .selection(selection).destFolderPath(toPath).type(type).build()
            )
        }
        return null
    }

    // A forced send always goes ahead. Otherwise the message is sent only while sendAttempts is
    // below maxSendAttempts: with a maximum of 3, attempts 0 to 2 are sent and 3 is skipped.
    private fun trySendMessage(
        userName: String,
        account: AccountSettings,
        message: Email,
        body: String?,
        force: Boolean
    ) {
        if (force) {
            sendMessage(userName, account, message, body)
            return
        }
        if (message.sendAttempts < messageRepositoryConfig.maxSendAttempts) {
            log.logFiner("MessageRepositoryImpl", "Trying second last time to send message")
            sendMessage(userName, account, message, body)
            return
        }
        log.logFiner("MessageRepositoryImpl", "Skipping sending message because max send attempts reached")
    }

    // Finds the destination uid paired with the given source uid, passing over pairs that lack
    // either side.
    private fun findUidPairDest(uid: Long, pairs: ImmutableList<MessageSelectionResponseUidPair>?): Long? {
        if (pairs != null) {
            for (pair in pairs) {
                val srcUid = pair.srcUid
                if (srcUid != null && uid == srcUid && pair.destUid != null) {
                    return pair.destUid
                }
            }
        }
        return null
    }

    private fun sendMessage(userName: String, account: AccountSettings, message: Email, body: String?) {
        var sending = message
        try {
            // The SENDING state is stored before the attachments are uploaded and the request is
            // made.
            sending = sending.toBuilder().state(SendState.SENDING).build()
            messageDao.updateMessage(sending)
            val builder = buildSendParams(account, sending, body)
            // A message that already has a server draft asks the server to delete that draft as
            // part of the send.
            if (sending.serverId != null) {
                val serverId = sending.serverId
                builder.draftUidsToDelete(ImmutableList.of(serverId))
            }
            val reference = sending.messageReference
            if (reference != null) {
                flagReference(reference, builder)
            }
            // Only a non-null response removes the local row; a null response leaves the row in
            // the SENDING state written above.
            if (mailMessageService.send(userName, builder.build()) != null) {
                deleteLocalMessage(sending.id)
            }
        } catch (e: NetworkUnavailableException) {
            // A lost network marks the message FAILED without counting an attempt, and it aborts
            // the pass.
            messageDao.updateMessage(sending.toBuilder().state(SendState.FAILED).build())
            throw RepositoryException("Failed to send message", e)
        } catch (e: DradavelException) {
            // Internal server errors are not retried
            if (isInternalErrorException(e)) {
                // Setting sendAttempts to the maximum stops unforced retries, so only a forced
                // send tries the message again. Other dradavel errors add one attempt. Any string
                // backend message from the server is stored on the message.
                messageDao.updateMessage(
                    sending.toBuilder().state(SendState.FAILED)
                        .sendAttempts(messageRepositoryConfig.maxSendAttempts).errorMessage(getBackendMessage(e))
                        .build()
                )
            } else {
                messageDao.updateMessage(
                    sending.toBuilder().state(SendState.FAILED).sendAttempts(sending.sendAttempts + 1)
                        .errorMessage(getBackendMessage(e)).build()
                )
            }
            log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to send message", e)
        }
    }

    // Maps a uid by its offset within a source range onto the destination range. Example: source
    // 100..109, destination 500..509 and uid 103 give offset 3, so the result is 503. An offset
    // beyond the destination's length gives no match.
    private fun findUidRangeDest(uid: Long, pairs: ImmutableList<MessageSelectionResponseUidRangePair>?): Long? {
        if (pairs != null) {
            for (pair in pairs) {
                val srcRange = toLongRange(pair.srcUidRange)
                val destRange = toLongRange(pair.destUidRange)
                if (srcRange != null && destRange != null && srcRange.contains(uid)) {
                    val offset = uid - srcRange.first
                    if (offset <= destRange.last - destRange.first) {
                        return destRange.first + offset
                    }
                }
            }
        }
        return null
    }

    private fun getServerId(message: Email): Long? {
        return message.serverId
    }

    // A missing folder row throws IllegalArgumentException.
    private fun getFolder(folderId: Long): Folder {
        return folderDao.findById(folderId) ?: throw IllegalArgumentException("No such folder: $folderId")
    }

    // A moved message's server location stays its original folder until the server move completes.
    private fun getFolderIdForMessage(message: Email): Long {
        val originalFolderId = message.originalFolderId
        if (originalFolderId != null) {
            return originalFolderId
        }
        return message.folderId
    }

    private fun withCategory(message: Email, category: String): Email? {
        // When the category is unchanged, null is returned and nothing changes.
        if (category != message.category) {
            val builder = message.toBuilder()
            var flags = message.flags
            // The first local flag change saves the current flags as serverFlags, and later
            // changes keep that snapshot, so the push pass compares against the state the server
            // last had.
            if (!message.flagsChanged && flags != null) {
                builder.serverFlags(flags.toBuilder().build())
            }
            if (flags == null) {
                flags = MessageFlags.builder().build()
                builder.flags(flags)
            }
            val userFlags = flags.userFlags
            builder.category(category)
            val categoryFlags = ArrayList<String?>()
            // Example: user flags [a, work], with work among the configured categories and a new
            // category home, become [a, home]. A message with no user flags gets only the category
            // field, and its flagsChanged stays as it was.
            if (userFlags != null) {
                // Replace any category flags with the new category
                for (flag in userFlags) {
                    if (messageRepositoryConfig.categories.contains(flag)) {
                        categoryFlags.add(flag)
                    }
                }
                val newFlags = ArrayList<String?>()
                newFlags.addAll(userFlags)
                newFlags.removeAll(categoryFlags)
                newFlags.add(category)
                builder.flags(flags.toBuilder().userFlags(ImmutableList.copyOf(newFlags)).build())
                builder.flagsChanged(true)
            }
            return builder.build()
        }
        return null
    }

    // A non-default category reads the rows whose category matches, filtered by unread, flagged or
    // pinned state; any other filter, including null, returns all the rows.
    private fun loadFilteredMessageIds(folderId: Long, filter: MessageFilter?, category: String): LiveData<List<Long>> {
        return when (filter) {
            MessageFilter.UNREAD -> messageDao.observeUnreadMessageIdsInCategory(folderId, category)
            MessageFilter.FLAGGED -> messageDao.observeFlaggedMessageIdsInCategory(folderId, category)
            MessageFilter.PINNED -> messageDao.observePinnedMessageIdsInCategory(folderId, category)
            else -> messageDao.observeMessageIdsInCategory(folderId, category)
        }
    }

    private fun replaceTagsWithCategory(messageId: Long, category: String) {
        val updatedMessage = withCategory(getLatestMessage(messageId), category)
        if (updatedMessage != null) {
            messageDao.updateMessage(updatedMessage)
        }
    }

    // Used for the default category; the DAO's DefaultCategory queries take the default category's
    // name.
    private fun loadFilteredMessageIdsByCategory(
        folderId: Long,
        filter: MessageFilter?,
        category: String
    ): LiveData<List<Long>> {
        return when (filter) {
            MessageFilter.UNREAD -> messageDao.observeUnreadMessageIdsInDefaultCategory(folderId, category)
            MessageFilter.FLAGGED -> messageDao.observeFlaggedMessageIdsInDefaultCategory(folderId, category)
            MessageFilter.PINNED -> messageDao.observePinnedMessageIdsInDefaultCategory(folderId, category)
            else -> messageDao.observeMessageIdsInDefaultCategory(folderId, category)
        }
    }

    private fun setFlagged(flagged: Boolean, messageId: Long): Email? {
        val message = getLatestMessage(messageId)
        val flags = message.flags
        // With no flags yet, only flagging counts as a change; otherwise only a different value
        // does. No change returns null, so no row is written.
        if (if (flags == null) flagged else flagged != flags.isFlagged) {
            val builder = message.toBuilder()
            if (!message.flagsChanged && flags != null) {
                builder.serverFlags(flags.toBuilder().build())
            }
            builder.flags((flags?.toBuilder() ?: MessageFlags.builder()).setFlagged(flagged).build())
            builder.flagsChanged(true)
            return builder.build()
        }
        return null
    }

    // Returns a factory rather than a source, because the paging library needs a fresh
    // PagingSource after each invalidation.
    private fun getFolderMessagesByCategory(
        folderId: Long,
        filter: MessageFilter?,
        category: String
    ): () -> PagingSource<Int, OutgoingMessage> {
        return when (filter) {
            MessageFilter.UNREAD -> { { messageDao.getUnreadMessagesByCategory(folderId, category) } }
            MessageFilter.FLAGGED -> { { messageDao.getFlaggedMessagesByCategory(folderId, category) } }
            MessageFilter.PINNED -> { { messageDao.getPinnedMessagesByCategory(folderId, category) } }
            else -> { { messageDao.getFolderMessagesByCategory(folderId, category) } }
        }
    }

    private fun setPinned(messageId: Long, pinned: Boolean): Email? {
        val message = getLatestMessage(messageId)
        if (pinned != message.isPinned) {
            val builder = message.toBuilder()
            var flags = message.flags
            if (!message.flagsChanged && flags != null) {
                builder.serverFlags(flags.toBuilder().build())
            }
            if (flags == null) {
                flags = MessageFlags.builder().build()
                builder.flags(flags)
            }
            // The pinned state is kept both as a field and as a pinned user flag, so the flag
            // reaches the server through the flag push.
            builder.pinned(pinned)
            val userFlags = flags.userFlags
            val newFlags = ArrayList<String?>()
            if (userFlags != null) {
                newFlags.addAll(userFlags)
                // Only the first pinned flag is removed, and one is added back when pinning.
                userFlags.firstOrNull { flag -> "pinned" == flag }?.let { flag ->
                    newFlags.remove(flag)
                }
            }
            if (pinned) {
                newFlags.add("pinned")
            }
            builder.flags(flags.toBuilder().userFlags(ImmutableList.copyOf(newFlags)).build())
            builder.flagsChanged(true)
            return builder.build()
        }
        return null
    }

    private fun getFolderMessagesDefaultCategory(
        folderId: Long,
        filter: MessageFilter?,
        category: String
    ): () -> PagingSource<Int, OutgoingMessage> {
        return when (filter) {
            MessageFilter.UNREAD -> { { messageDao.getUnreadMessagesDefaultCategory(folderId, category) } }
            MessageFilter.FLAGGED -> { { messageDao.getFlaggedMessagesDefaultCategory(folderId, category) } }
            MessageFilter.PINNED -> { { messageDao.getPinnedMessagesDefaultCategory(folderId, category) } }
            else -> { { messageDao.getFolderMessagesDefaultCategory(folderId, category) } }
        }
    }

    // A read change also adjusts the folder's unread count: marking read decrements it, marking
    // unread increments it.
    private fun markSeen(messageId: Long, seen: Boolean) {
        val updatedMessage = setSeen(seen, messageId)
        if (updatedMessage != null) {
            messageDao.updateMessage(updatedMessage)
            adjustFolderCounts(getFolder(updatedMessage.folderId), !seen, false, true)
        }
    }

    private fun getFromAddress(account: AccountSettings, message: Email): EmailAddress {
        val from = message.from
        // Without a sender address, the value of getAuthToken(account.id) is used as the
        // address, with no name.
        if (from != null) {
            val address = from.address
            if (address != null) {
                return EmailAddress.builder().address(address).name(from.name).build()
            }
        }
        return EmailAddress.builder().address(getAuthToken(account.id)).build()
    }

    // Uses the same change test as setFlagged, on the read flag.
    private fun setSeen(seen: Boolean, messageId: Long): Email? {
        val message = getLatestMessage(messageId)
        val flags = message.flags
        if (if (flags == null) seen else seen != flags.isRead) {
            val builder = message.toBuilder()
            if (!message.flagsChanged && flags != null) {
                builder.serverFlags(flags.toBuilder().build())
            }
            builder.flags((flags?.toBuilder() ?: MessageFlags.builder()).setRead(seen).build())
            builder.flagsChanged(true)
            return builder.build()
        }
        return null
    }

    // Addresses each message by its current folder's path and getEffectiveServerId; a null path
    // becomes an empty string.
    private fun buildSuperUids(messageIds: ImmutableList<Long>): ImmutableList<SuperUid> {
        val superUids = ArrayList<SuperUid>()
        for (id in messageIds) {
            val message = getLatestMessage(id)
            val folderPath = getFolder(message.folderId).path
            superUids.add(SuperUid.builder().folderPath(folderPath.orEmpty()).uid(getEffectiveServerId(message)).build())
        }
        return ImmutableList.copyOf(superUids)
    }

    // Uses the same change test as setFlagged, on isImagesAllowed.
    private fun setImagesAllowed(imagesAllowed: Boolean, messageId: Long): Email? {
        val message = getLatestMessage(messageId)
        val flags = message.flags
        if (if (flags == null) imagesAllowed else imagesAllowed != flags.isImagesAllowed) {
            val builder = message.toBuilder()
            if (!message.flagsChanged && flags != null) {
                builder.serverFlags(flags.toBuilder().build())
            }
            builder.flags((flags?.toBuilder() ?: MessageFlags.builder()).setDraft(imagesAllowed).build())
            builder.flagsChanged(true)
            return builder.build()
        }
        return null
    }

    // A null count counts as 0. Decrementing 0 gives 0 rather than -1, and incrementing 4 gives 5.
    private fun adjustCount(increment: Boolean, count: Long?): Long {
        val newCount = (count ?: 0L) + (if (increment) 1L else -1L)
        if (newCount < 0L) {
            return 0L
        }
        return newCount
    }

    // Replaces the tag list as a whole; a row is always returned, so replaceTags always writes.
    private fun withTags(message: Email, tags: ImmutableList<String>): Email? {
        val builder = message.toBuilder()
        builder.tags(ImmutableList.copyOf<String?>(tags))
        return builder.build()
    }

    // Asks for up to count messages after uidnext in the folder, threaded and with previews; a
    // null path gives null without a request.
    private fun checkNewMessages(
        userName: String,
        accountId: String?,
        folderPath: String?,
        uidnext: Long,
        count: Long
    ): MailMessageServiceAdapterMessageCheckResponse? {
        if (folderPath != null) {
            return mailMessageService.check(
                userName,
                MailMessageService.CheckParams.builder().accountId(accountId.orEmpty()).folderPath(folderPath)
                    .thread(true).messagePreview(true).uidnext(uidnext).count(count)
                    .sort(SearchDefaults.getDefaultSort()).build()
            )
        }
        return null
    }

    private fun replaceTags(messageId: Long, tags: ImmutableList<String>) {
        val updatedMessage = withTags(getLatestMessage(messageId), tags)
        if (updatedMessage != null) {
            messageDao.updateMessage(updatedMessage)
        }
    }

    private fun getNewServerMessages(
        userName: String,
        accountId: String?,
        folder: Folder,
        task: CancellableSyncTask<*>
    ): Folder {
        log.logFiner("MessageRepositoryImpl", "getNewServerMessages")
        val batchSize = messageRepositoryConfig.batchSize.toLong()
        var updatedFolder = folder
        var done = false
        // Each round reads the newest stored id again, so the next check starts after the batch
        // just saved.
        while (!done && !task.isCanceled) {
            val nextUid = getMessageTitleOrNull(folder.uid) ?: break
            val response = checkNewMessages(userName, accountId, updatedFolder.path, nextUid, batchSize)
            val messages = response?.messages
            if (messages != null) {
                saveServerMessages(updatedFolder.uid, dradavelConverter.convertEmailSummaries(messages), false, null)
                updatedFolder = applyFolderStatus(updatedFolder, response.folderStatus)
                // A full batch means there may be more to get
                if (messages.isNotEmpty() && messages.size >= batchSize) {
                    continue
                }
            }
            done = true
        }
        return updatedFolder
    }

    private fun listServerMessages(
        userName: String,
        accountId: String?,
        folderPath: String?,
        offset: Long,
        size: Long,
        extended: Boolean
    ): MailMessageServiceAdapterMessageListResponse? {
        if (folderPath != null) {
            // extended adds attachment data (includeAttachments) to the listing; a server that rejects it
            // is asked again through syncFolderWithoutAttachments.
            if (extended) {
                return mailMessageService.listMessages(
                    userName,
                    MailMessageService.ListParams.builder().accountId(accountId.orEmpty()).folderPath(folderPath)
                        .thread(true).messagePreview(true)
                        .page(Pagination.builder().offset(offset).size(size).build())
                        .sort(SearchDefaults.getDefaultSort()).includeAttachments(true)
                        .build()
                )
            }
            return mailMessageService.listMessages(
                userName,
                MailMessageService.ListParams.builder().accountId(accountId.orEmpty()).folderPath(folderPath)
                    .thread(true).messagePreview(true)
                    .page(Pagination.builder().offset(offset).size(size).build())
                    .sort(SearchDefaults.getDefaultSort()).build()
            )
        }
        return null
    }

    private fun setNewMessageBodyAttachment(
        oldMessage: Email,
        downloadedMessage: DraftMessage,
        folder: Folder,
        account: AccountSettings
    ) {
        val newMessage = downloadedMessage.sender
        // The downloaded message replaces the row but keeps the local id, folder, preview,
        // priority, tags and search marker. It is marked complete, so markFolderRead does not
        // download it again.
        messageDao.updateMessage(
            newMessage.toBuilder().id(oldMessage.id).folderId(oldMessage.folderId).preview(oldMessage.preview)
                .priority(oldMessage.priority).tags(oldMessage.tags).complete(true)
                .searchResult(oldMessage.isSearchResult).build()
        )
        if (folder.type == Folder.Type.DRAFT) {
            // Inline images of drafts are downloaded and referenced as local attachments
            val body = inlineAttachmentProcessor.rewriteSources(downloadedMessage.body) { inlineAttachmentUrl: String ->
                val fileName = "${System.currentTimeMillis()}.jpeg"
                // Each image gets a media attachment named after the current time, with a jpeg
                // extension.
                val attachmentId = attachmentRepository.addMediaAttachment(oldMessage.id, fileName)
                // Relative sources are made absolute with https and the host of dradavelUrl.
                val url = if (!inlineAttachmentUrl.startsWith("https://")) {
                    "https://" + dradavelUrl.toHttpUrl().host + inlineAttachmentUrl
                } else {
                    inlineAttachmentUrl
                }
                // The loader fetches the image into the attachment, any stream it returns is
                // closed at once, and the image source becomes attachment:<id>.
                dradavelResourceLoader.loadInlineResource(account.id, attachmentId, url, fileName)?.close()
                "attachment:$attachmentId"
            }
            messageDao.updateMessageBody(oldMessage.id, body)
        } else {
            messageDao.updateMessageBody(oldMessage.id, downloadedMessage.body)
        }
        // The attachment rows are replaced by the downloaded message's attachment list.
        attachmentRepository.replaceAttachments(oldMessage.id, downloadedMessage.attachments)
    }

    private fun buildDraftParams(
        account: AccountSettings,
        message: Email,
        body: String?
    ): MailMessageService.SaveDraftParams.Builder {
        // Building the params uploads the inline and regular attachments, so a failure there
        // happens before any save request.
        // The builder's setters take no null: an absent header is left unset.
        val builder = MailMessageService.SaveDraftParams.builder().accountId(account.accountSignature.orEmpty())
            .body(uploadInlineAttachments(account, body)).bodyType("html").from(getFromAddress(account, message))
            .priority(dradavelConverter.toPriorityValue(message.priority))
        message.subject?.let { builder.subject(it) }
        formatAddresses(message.to)?.let { builder.to(it) }
        formatAddresses(message.cc)?.let { builder.cc(it) }
        formatAddresses(message.bcc)?.let { builder.bcc(it) }
        message.inReplyTo?.let { builder.inReplyTo(it) }
        message.references?.let { builder.references(it) }
        uploadAttachments(account, message.id)?.let { builder.attachments(it) }
        return builder
    }

    // The ids of the message's thread in its current folder; a message without a thread id is its
    // own thread, as in the list's thread query.
    private fun threadMessageIds(message: Email, messageId: Long): List<Long> =
        message.threadId?.let { messageDao.getThreadMessageIds(message.folderId, it) } ?: listOf(messageId)

    // Sets the category on every message of the thread in its current folder.
    private fun setThreadCategory(messageId: Long, category: String) {
        val message: Email = getLatestMessage(messageId)
        moveToCategoryLocal(threadMessageIds(message, messageId), category)
    }

    private fun searchAccountMessages(
        userName: String,
        accountId: String?,
        folderPath: String?,
        searchTerms: String?,
        virtualFolderId: String?,
        offset: Long,
        size: Long
    ): MailMessageServiceAdapterMailSearchResult? {
        if (folderPath != null) {
            if (virtualFolderId == null) {
                // The first page runs a new search over the folder and its subfolders, using the
                // full or the default field set according to useFullFieldSet.
                val searchParams: MailMessageService.SearchParams = MailMessageService.SearchParams
                    .builder()
                    .accountId(accountId.orEmpty())
                    .page(Pagination.builder().offset(offset).size(size).build())
                    .folderPaths(ImmutableList.of(folderPath))
                    .subfolders(true).messagePreview(true)
                    .sort(SearchDefaults.getDefaultSort())
                    .terms(searchTerms.orEmpty())
                    .fields(
                        if (useFullFieldSet)
                            SearchDefaults.getFullSearchFields()
                        else
                            SearchDefaults.getDefaultSearchFields()
                    )
                    .build()
                return mailMessageService.search(userName, searchParams)
            }
            // Further pages come from the search's virtual folder
            return mailMessageService.searchList(
                userName,
                MailMessageService.SearchListParams.builder().accountId(accountId.orEmpty())
                    .virtualFolderId(virtualFolderId).sort(SearchDefaults.getDefaultSort())
                    .page(Pagination.builder().offset(offset).size(size).build()).thread(true).messagePreview(true).build()
            )
        }
        return null
    }

    // Resets the local flags to the server snapshot, or to empty flags, and marks the row edited;
    // edited set to false returns null and changes nothing.
    private fun setEdited(messageId: Long, edited: Boolean): Email? {
        val message = getLatestMessage(messageId)
        val serverFlags = message.serverFlags
        if (edited) {
            val builder = message.toBuilder()
            if (!message.flagsChanged && serverFlags != null) {
                builder.serverFlags(serverFlags.toBuilder().build())
            }
            val flagsBuilder = serverFlags?.toBuilder() ?: MessageFlags.builder()
            builder.edited(true)
            builder.flags(flagsBuilder.build())
            builder.flagsChanged(true)
            return builder.build()
        }
        return null
    }

    // As with buildDraftParams, building these params uploads the inline and regular attachments
    // before the send request; a read receipt is never requested.
    private fun buildSendParams(
        account: AccountSettings,
        message: Email,
        body: String?
    ): MailMessageService.SendParams.Builder {
        val builder = MailMessageService.SendParams.builder().accountId(account.accountSignature.orEmpty())
            .body(uploadInlineAttachments(account, body)).bodyType("html").from(getFromAddress(account, message))
            .saveInSent(message.saveInSent)
            .requestMdn(false).priority(dradavelConverter.toPriorityValue(message.priority))
        message.subject?.let { builder.subject(it) }
        formatAddresses(message.to)?.let { builder.to(it) }
        formatAddresses(message.cc)?.let { builder.cc(it) }
        formatAddresses(message.bcc)?.let { builder.bcc(it) }
        message.inReplyTo?.let { builder.inReplyTo(it) }
        message.references?.let { builder.references(it) }
        uploadAttachments(account, message.id)?.let { builder.attachments(it) }
        return builder
    }

    private fun updateFolderForDraft(userName: String, account: AccountSettings, message: Email, body: String?) {
        try {
            val builder = buildDraftParams(account, message, body)
            // Saving a new server draft asks the server to drop the previous draft by its uid.
            if (message.serverId != null) {
                val serverId = message.serverId
                builder.draftUidsToDelete(ImmutableList.of(serverId))
            }
            // A non-null response means the server now holds the draft, so the local copy is
            // removed.
            if (mailMessageService.saveDraft(userName, builder.build()) != null) {
                deleteLocalMessage(message.id)
            }
        } catch (e: NetworkUnavailableException) {
            messageDao.updateMessage(message.toBuilder().state(SendState.DRAFT_PENDING).build())
            throw RepositoryException("Failed to save draft message", e)
        } catch (e: Exception) {
            // Any failure, network or not, leaves the draft DRAFT_PENDING for deleteFolderCache to
            // retry, and then throws.
            messageDao.updateMessage(message.toBuilder().state(SendState.DRAFT_PENDING).build())
            throw RepositoryException("Failed to save draft message", e)
        }
    }

    // A locally moved message still carries its original uid on the server, so that uid takes
    // precedence.
    private fun getEffectiveServerId(message: Email): Long? {
        if (message.originalServerId != null) {
            return message.originalServerId
        }
        return message.serverId
    }

    private fun syncFlagsToServer(
        userName: String,
        account: AccountSettings,
        message: Email,
        flags: MessageFlags,
        serverFlags: MessageFlags
    ) {
        val folderId = getFolderIdForMessage(message)
        val serverId = getEffectiveServerId(message)
        if (serverId == null) {
            log.logSevere("MessageRepositoryImpl", "Message has no server id: " + message.id)
            return
        }
        val folder = getFolder(folderId)
        try {
            val folderPath = folder.path
            if (folderPath != null) {
                // flags is the local set and serverFlags is the snapshot, so set lists the flags
                // turned on locally and unset lists those turned off.
                val addedFlags = computeAddedFlags(flags, serverFlags)
                val removedFlags = computeRemovedFlags(flags, serverFlags)
                if (addedFlags.isNotEmpty() || removedFlags.isNotEmpty()) {
                    mailMessageService.updateFlags(
                        userName,
                        MailMessageService.MultiFlagParams.builder().accountId(account.accountSignature.orEmpty())
                            .folderPath(folderPath)
                            .selection(MessageSelection.builder().uids(ImmutableList.of(serverId)).build())
                            .set(addedFlags).unset(removedFlags).build()
                    )
                }
                // After the request, or when nothing differs, the snapshot is dropped and
                // flagsChanged is cleared; a folder without a path leaves the change pending.
                messageDao.updateMessage(message.toBuilder().serverFlags(null).flagsChanged(false).build())
            }
        } catch (e: NetworkUnavailableException) {
            throw RepositoryException("Failed to send flags to server", e)
        } catch (e: DradavelException) {
            // Other dradavel errors leave serverFlags in place, so the change is retried on the next
            // sync. A not-found error removes the local row instead.
            recordAccountFailure(account.id, e)
            deleteIfNotFound(message.id, e)
            log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to send flags to server", e)
        }
    }

    private fun getServerMessages(
        userName: String,
        accountId: String?,
        folder: Folder,
        offset: Long,
        count: Long,
        detectDeleted: Boolean,
        extended: Boolean,
        task: CancellableSyncTask<*>
    ): Folder {
        log.logFiner("MessageRepositoryImpl", "getServerMessages ($offset,$count)")
        // Offsets advance by batchSize whatever the batch returned, and each request asks for
        // batchSize messages even when count is smaller.
        val step = messageRepositoryConfig.batchSize.toLong()
        val batchSize = messageRepositoryConfig.batchSize.toLong()
        // The first batch has no newer neighbour, so its deletion window starts at Long.MAX_VALUE.
        var previousBatchEnd: Long? = Long.MAX_VALUE
        var nextOffset = offset
        var done = false
        var total = 0
        var updatedFolder = folder
        while (!done && !task.isCanceled) {
            val response = listServerMessages(userName, accountId, updatedFolder.path, nextOffset, batchSize, extended)
            val messages = response?.messages
            if (messages != null) {
                nextOffset += step
                total += messages.size
                saveServerMessages(updatedFolder.uid, dradavelConverter.convertEmailSummaries(messages), detectDeleted, previousBatchEnd)
                val folderStatus = response.folderStatus
                updatedFolder = applyFolderStatus(updatedFolder, folderStatus)
                if (messages.isNotEmpty()) {
                    previousBatchEnd = messages[messages.size - 1].getReceivedDate()
                    // Stop at the end of the folder or once the requested number is reached
                    if (messages.size >= batchSize && total < count) {
                        val entryCount = folderStatus?.entryCount
                        if (entryCount == null || nextOffset < entryCount) {
                            continue
                        }
                    }
                }
            }
            done = true
        }
        // After a sync with deletion detection, rows beyond the number the server listed are
        // trimmed, except in drafts folders and when the task was canceled.
        if (detectDeleted && !task.isCanceled && folder.type != Folder.Type.DRAFT &&
            messageDao.countMessages(updatedFolder.uid) > total
        ) {
            deleteOldestMessages(updatedFolder, total)
        }
        return updatedFolder
    }

    // Pushes the flags of each row with changed flags; rows lacking either flags or the snapshot
    // are skipped.
    private fun syncFlagsForAccount(userName: String, account: AccountSettings, task: CancellableSyncTask<*>) {
        for (id in messageDao.getMessageIdsWithChangedFlags(account.accountRefId)) {
            if (task.isCanceled) {
                break
            }
            val message = getLatestMessage(id)
            val flags = message.flags
            val serverFlags = message.serverFlags
            if (flags != null && serverFlags != null) {
                syncFlagsToServer(userName, account, message, flags, serverFlags)
            }
        }
    }

    private fun getServerSearchMessages(
        userName: String,
        accountId: String?,
        folder: Folder,
        searchTerms: String?,
        virtualFolderId: String?,
        offset: Long,
        count: Long
    ): String? {
        log.logFiner(
            "MessageRepositoryImpl",
            "getServerSearchMessages ($userName,$accountId,${folder.path},$searchTerms,$virtualFolderId,$offset,$count)"
        )
        val step = messageRepositoryConfig.batchSize.toLong()
        // batchSize is the smaller of count and the configured batch size, so a small page asks
        // for no more than was requested.
        val batchSize = if (count < step) count else step
        var nextOffset = offset
        var currentVirtualFolderId = virtualFolderId
        var total = 0
        var result: MailMessageServiceAdapterMailSearchResult
        var messages: ImmutableList<EmailSummary>
        do {
            result = searchAccountMessages(
                userName, accountId, folder.path, searchTerms, currentVirtualFolderId, nextOffset, batchSize
            ) ?: return null
            // Each page may return a new virtual folder id, which is used by the next request and
            // by the return value.
            currentVirtualFolderId = result.virtualFolderId
            // A result with no message list ends the search and returns the virtual folder id.
            messages = result.messages ?: return result.virtualFolderId
            total += messages.size
            nextOffset += step
            saveSearchResults(folder.uid, dradavelConverter.convertEmailSummaries(messages))
            if (messages.isEmpty()) {
                return result.virtualFolderId
            }
        } while (messages.size >= batchSize && total < count)
        // The loop ran while pages came back full and the total stayed below count; the last
        // virtual folder id is returned for paging.
        return result.virtualFolderId
    }

    private fun createSyncTask(
        accountId: Long,
        folder: Folder,
        syncType: MessageRepository.SyncType,
        force: Boolean,
        extended: Boolean
    ): CancellableSyncTask<Unit> {
        return object : CancelableOperation<Unit>() {
            override fun execute(): Unit? {
                this@MessageRepositoryImpl.log.logFiner("MessageRepositoryImpl", "syncFromServer(" + folder.path + ")")
                checkThreading()
                checkPopAccount(accountId)
                val lastSynced = folder.lastSynced
                var type = syncType
                // Only FULL syncs of server folders with a known lastSynced are adjusted.
                if (type == MessageRepository.SyncType.FULL && !folder.isLocalDraftOrOutbox && lastSynced != null) {
                    val syncedSinceLaunch: Boolean
                    // A folder last synced before this app launch is first trimmed to
                    // initialSyncCount rows.
                    if (lastSynced < appLaunch.time) {
                        this@MessageRepositoryImpl.log.logFiner(
                            "MessageRepositoryImpl",
                            "Folder not synced since app launch. Deleting oldest messages..."
                        )
                        deleteOldestMessages(folder, messageRepositoryConfig.initialSyncCount)
                        syncedSinceLaunch = false
                    } else {
                        syncedSinceLaunch = true
                    }
                    // A recent full sync is downgraded to fetching new messages only
                    if (!force && syncedSinceLaunch) {
                        // Example: with a fullSyncThreshold of 300000 and a last sync 120000 ms
                        // ago, FULL becomes NEW.
                        val sinceLastSync = mockableSystem.currentTimeMillis() - lastSynced
                        if (sinceLastSync < messageRepositoryConfig.fullSyncThreshold) {
                            this@MessageRepositoryImpl.log.logFiner(
                                "MessageRepositoryImpl",
                                "Time since last sync (" + sinceLastSync + ") less than threshold (" +
                                        messageRepositoryConfig.fullSyncThreshold + ")"
                            )
                            type = MessageRepository.SyncType.NEW
                        }
                    }
                }
                // The task passes itself down, so a cancel reaches the fetch loops.
                syncFolderFromServer(accountId, folder, type, extended, this)
                return null
            }
        }
    }

    // Only messages that carry both an original folder and an original uid are pushed; others are
    // skipped.
    private fun moveMessageToServer(userName: String, account: AccountSettings, messageId: Long) {
        val message = getLatestMessage(messageId)
        val originalFolderId = message.originalFolderId
        val originalServerId = message.originalServerId
        if (originalFolderId != null && originalServerId != null) {
            moveMessageOnServer(
                userName, account, message, getFolder(originalFolderId), originalServerId, getFolder(message.folderId)
            )
        }
    }

    /**
     * Set the category for one or more messages.
     *
     * @param messageIds IDs of messages to update
     * @param category category to apply
     */
    override fun moveToCategoryLocal(messageIds: List<Long>, category: String) {
        // Only the given messages change category, not their threads.
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            replaceTagsWithCategory(id, category)
        }
    }

    override fun deleteMessage(id: Long) {
        checkThreading()
        messageDao.clearMessage(id)
    }

    override fun observeMessageIds(
        folderId: Long,
        filter: MessageFilter?
    ): LiveData<List<Long>> {

        return when (filter) {
            MessageFilter.UNREAD -> messageDao.observeUnreadMessageIds(folderId)
            MessageFilter.FLAGGED -> messageDao.observeFlaggedMessageIds(folderId)
            MessageFilter.PINNED -> messageDao.observePinnedMessageIds(folderId)
            else -> messageDao.observeMessageIds(folderId)
        }
    }

    override fun syncFolder(
        folderId: Long,
        syncType: MessageRepository.SyncType,
        showError: Boolean
    ): CancellableSyncTask<Unit> {
        return object : CancelableOperation<Unit>() {
            private var currentTask: CancellableSyncTask<Unit>? = null

            override fun execute(): Unit? {
                checkThreading()
                // The shared lock keeps this from running at the same time as syncAccounts, search
                // or another folder sync.
                synchronized(
                    this@MessageRepositoryImpl.lock
                ) {
                    this@MessageRepositoryImpl.log.logFiner(
                        "MessageRepositoryImpl",
                        "sync($folderId,$syncType,$showError)"
                    )
                    val folder = this@MessageRepositoryImpl.getFolder(folderId)

                    // On full sync, synchronise any pending changes to the server first
                    if (syncType == MessageRepository.SyncType.FULL) {
                        // Pending local changes are pushed first under the same lock; JVM monitors
                        // are reentrant, so the nested syncAccounts task takes the lock again
                        // without blocking.
                        this.currentTask = syncAccounts(true)
                        currentTask!!.execute()
                        this.currentTask = null
                    }

                    // Synchronise the folder if it is not the local outbox
                    if (folder.type != Folder.Type.LOCAL_OUTBOX) {
                        // folder.id serves as the account key. showError is passed as force, so it
                        // can bypass the FULL downgrade, and extended asks the listing for
                        // attachment data.
                        this.currentTask = createSyncTask(
                            folder.id, folder, syncType, showError, true
                        )
                        currentTask!!.execute()
                        this.currentTask = null
                    }
                }
                return null
            }

            /**
             * Canceling also cancels the nested task that is running, if there is one.
             */
            override fun cancel() {
                super.cancel()
                currentTask?.let { task ->
                    if (!task.isCanceled) {
                        task.cancel()
                        currentTask = null
                    }
                }
            }
        }
    }

    override fun insertMessage(message: Email): Long {
        checkThreading()
        return messageDao.insertMessage(message)
    }

    // Deletes each message's thread in its folder locally; the server delete happens in the push
    // pass.
    override fun deleteMessages(messageIds: List<Long>) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            moveMessageLocallyDelete(id)
        }
    }

    /**
     * Set whether images may be shown for one or more messages.
     *
     * @param messageIds IDs of messages to update
     * @param imagesAllowed whether images are allowed
     */
    override fun setMessagesImportant(messageIds: List<Long>, imagesAllowed: Boolean) {
        // Only messages whose value changes are collected, and they are all written in one
        // updateMessages call.
        checkThreading()
        requireNonNullElements(messageIds)
        val list = ArrayList<Email>()
        messageIds.forEach { id ->
            val message = setImagesAllowed(imagesAllowed, id)
            if (message != null) {
                list.add(message)
            }
        }
        if (list.isNotEmpty()) {
            messageDao.updateMessages(list)
        }
    }

    /**
     * Set the category for the threads of one or more messages.
     *
     * @param messageIds IDs of messages whose threads are updated
     * @param category category to apply
     */
    override fun moveToCategory(messageIds: List<Long>, category: String) {
        // Each id applies the category to its whole thread.
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            setThreadCategory(id, category)
        }
    }

    override fun observeFilteredMessageIds(
        folderId: Long,
        filter: MessageFilter?
    ): LiveData<List<Long>> {

        // Thread ids rather than message ids feed the threaded list.
        return when (filter) {
            MessageFilter.UNREAD -> messageDao.observeUnreadThreadIds(folderId)
            MessageFilter.FLAGGED -> messageDao.observeFlaggedThreadIds(folderId)
            MessageFilter.PINNED -> messageDao.observePinnedThreadIds(folderId)
            else -> messageDao.observeThreadIds(folderId)
        }
    }

    override fun search(
        folderId: Long,
        searchTerms: String,
        virtualFolderId: String?,
        more: Boolean
    ): CancellableSyncTask<String> {
        return object : CancelableOperation<String>() {
            private var currentTask: CancellableSyncTask<Unit>? = null

            override fun execute(): String? {
                checkThreading()
                synchronized(
                    this@MessageRepositoryImpl.lock
                ) {
                    this@MessageRepositoryImpl.log.logFiner(
                        "MessageRepositoryImpl",
                        "search($folderId,$searchTerms,$virtualFolderId,$more)"
                    )
                    val folder = this@MessageRepositoryImpl.getFolder(folderId)
                    val accountId = folder.id
                    val account = this@MessageRepositoryImpl.externalAccountRepository.getOrCreateEnabledAccount(accountId)
                    val userName = this@MessageRepositoryImpl.getAuthToken(account.id)
                    try {
                        // A new search pushes pending changes first, so the server search sees
                        // them; fetching further pages skips this step.
                        if (!more) {
                            this.currentTask = syncAccounts(true)
                            currentTask!!.execute()
                            this.currentTask = null
                        }
                        // The local-folder check runs after that push, so pending changes go out
                        // even when the search is refused.
                        if (folder.isLocalDraftOrOutbox) {
                            throw IllegalArgumentException("Cannot search local folders")
                        }
                        return syncSearchFromServer(
                            userName, account.accountSignature.orEmpty(), folder, searchTerms, virtualFolderId, more
                        )
                    } catch (e: DradavelException) {
                        // folder.id is the account key the error is recorded against.
                        this@MessageRepositoryImpl.recordAccountFailure(accountId, e)
                        throw RepositoryException("Failed to sync", e)
                    }
                }
            }

            override fun cancel() {
                super.cancel()
                currentTask?.let { task ->
                    if (!task.isCanceled) {
                        task.cancel()
                        currentTask = null
                    }
                }
            }
        }
    }

    override fun observeMessageIdsByCategory(
        folderId: Long,
        filter: MessageFilter?,
        categoryFilter: CategoryFilter?
    ): LiveData<List<Long>> {

        // A null category filter, or one naming the default category, uses the default-category
        // queries with the configured default name.
        val defaultCategory = messageRepositoryConfig.defaultCategory
        return if (categoryFilter != null && defaultCategory != categoryFilter.category) {
            loadFilteredMessageIds(folderId, filter, categoryFilter.category)
        } else {
            loadFilteredMessageIdsByCategory(folderId, filter, defaultCategory)
        }
    }

    /**
     * Sets the pinned status for one or more messages.
     *
     * @param messageIds IDs of messages to update
     * @param pinned whether messages are to be pinned
     */
    override fun setPinned(messageIds: List<Long>, pinned: Boolean) {
        checkThreading()
        requireNonNullElements(messageIds)
        setPinnedLocal(messageIds, pinned)
    }

    // Fetches one pageSize worth of tagged messages from offset 0 and converts them without
    // storing them.
    override fun findByTag(
        folderId: Long,
        tagId: String,
        virtualFolderId: String?,
    ): List<DraftMessage>? {
        val folder = getFolder(folderId)
        val accountId = folder.id
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)
        val userName = getAuthToken(account.id)
        val searchMessages = searchTaggedMessages(
            userName, account.accountSignature.orEmpty(), tagId, folder, virtualFolderId, 0L, messageRepositoryConfig.pageSize.toLong()
        )
        return toMessageSummaries(searchMessages)
    }

    override fun restoreMessages(messageIds: List<Long>) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageDao.deleteMessageRows(messageIds)
    }

    fun pagedMessages(folderId: Long): LiveData<List<Long>> {
        return messageDao.observeMessageIds(folderId)
    }

    override fun searchPagingSource(folderId: Long): () -> PagingSource<Int, OutgoingMessage> {
        return { messageDao.getFolderSearchResults(folderId) }
    }

    /**
     * Refreshes a message from its server summary.
     */
    override fun clearFolder(messageId: Long) {
        // Fetches a fresh server summary for one message and writes it only when
        // mergeServerMessages finds a change; a summary for an unknown uid would be an insert and
        // is dropped.
        checkThreading()
        val message = getLatestMessage(messageId)
        val fromFolderId = message.folderId
        val fromFolder = getFolder(fromFolderId)
        val account = externalAccountRepository.getOrCreateEnabledAccount(fromFolder.id)
        val messageSummary: List<DraftMessage>?
        try {
            // A message without a serverId throws before any request is made.
            val messageServerId = message.serverId ?: throw RepositoryException("Message has no serverId")
            messageSummary = dradavelConverter.convertEmailSummaries(
                mailMessageService.getSummary(
                    getAuthToken(account.id),
                    MailMessageService.GetSummaryParams
                        .builder()
                        .accountId(account.accountSignature.orEmpty())
                        .folderPath(fromFolder.path.orEmpty())
                        .messageUids(ImmutableList.of(messageServerId))
                        .messagePreview(true)
                        .build()
                )
            )
        } catch (e: DradavelException) {
            recordAccountFailure(account.id, e)
            deleteIfNotFound(message.id, e)
            throw RepositoryException("Failed to get message summary from server", e)
        }
        if (messageSummary == null) {
            throw RepositoryException("Failed to get message summary from server")
        }

        val inserts = ArrayList<DraftMessage>()
        val messages = ArrayList<DraftMessage>()

        mergeServerMessages(fromFolderId, messageSummary, inserts, messages, false)

        // Only the first update is written, since the lookup is for a single uid.
        if (!messages.isEmpty()) {
            messageDao.updateMessage(
                messages[0].sender
            )
        }
    }

    override fun getWidgetMessages(folderId: Long): List<Email> {
        checkThreading()
        return messageDao.getMessages(folderId)
    }

    override fun pagingSource(
        folderId: Long,
        filter: MessageFilter?
    ): () -> PagingSource<Int, OutgoingMessage> {
        return when (filter) {
            MessageFilter.UNREAD -> { { messageDao.getUnreadMessages(folderId) } }
            MessageFilter.FLAGGED -> { { messageDao.getFlaggedMessages(folderId) } }
            MessageFilter.PINNED -> { { messageDao.getPinnedMessages(folderId) } }
            else -> { { messageDao.getFolderMessages(folderId) } }
        }
    }

    fun toMessageSummaries(summaries: List<EmailSummary>?): List<DraftMessage>? {
        return dradavelConverter.convertEmailSummaries(summaries)
    }

    // Removes one message row and its attachments locally; prepareMove uses this for local-only
    // drafts.
    override fun emptyFolder(
        messageId: Long,
    ) {
        checkThreading()
        deleteLocalMessage(messageId)
    }

    override fun updateMessageLabels(
        accountId: Long,
        messageIds: ImmutableList<Long>,
        tagId: String,
        virtualFolderId: String?,
        add: Boolean
    ) {
        try {
            val userName = getAuthToken(accountId)
            val superUids = buildSuperUids(messageIds)
            tagServerMessages(userName, superUids, tagId, virtualFolderId, add)
            // After the server call, the messages' tags become just this tag, or no tags when
            // removing, replacing any others.
            val tags = if (add) {
                ImmutableList.of(tagId)
            } else {
                ImmutableList.of()
            }
            replaceMessageTags(messageIds, tags)
        } catch (e: Exception) {
            // Errors are logged. Only a network error or cause, rethrown as a new
            // NetworkUnavailableException, or a dradavel error or cause escapes; anything else is swallowed.
            log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to tag message", e)
            val cause = e.cause
            if (e is NetworkUnavailableException || cause is NetworkUnavailableException) {
                throw NetworkUnavailableException()
            } else if (e is DradavelException || cause is DradavelException) {
                throw RepositoryException("Failed to tag message", e)
            }
        }
    }

    // Converts the HTML body to text and keeps at most its first 80 characters: a 200-character
    // body gives 80 characters, while a 30-character body stays whole.
    fun carvePreviewForList(listMessage: String?): String? {
        return if (listMessage != null) {
            val preview = mockableHtml.toSpanned(listMessage).toString()

            val limit = if (preview.length < 80) preview.length else 80
            preview.substring(0, limit)
        } else {
            null
        }
    }

    override fun getMessage(folderId: Long, serverId: Long): Email? {
        checkThreading()
        return messageDao.findMessageByUid(folderId, serverId)
    }

    // Downloads the message as plain text and returns its body text; a local draft or outbox
    // message gives an empty string, and a reply without a body gives null.
    override fun getMessageTitle(messageId: Long): String? {
        checkThreading()
        val message: Email = getLatestMessage(messageId)
        val folder = getFolder(message.folderId)
        if (folder.isLocalDraftOrOutbox) {
            log.logFiner(
                "MessageRepositoryImpl",
                "Message belongs to local folder sync not required: $messageId"
            )
            return ""
        }
        // Get details of account that owns the message
        val account = externalAccountRepository.getOrCreateEnabledAccount(folder.id)
        val serverMessage: MailMessage?
        try {
            // flagSeen false keeps the download from marking the message read on the server.
            serverMessage = mailMessageService.getMessage(
                getAuthToken(account.id),
                MailMessageService.GetParams
                    .builder()
                    .accountId(account.accountSignature.orEmpty())
                    .folderPath(folder.path.orEmpty())
                    .messageUid(message.serverId)
                    .format(MessageFormat.PLAINTEXT)
                    .images(ImageDisplayOption.EMBEDDED_AND_REMOTE)
                    .flagSeen(false)
                    .build()
            )
        } catch (e: DradavelException) {
            recordAccountFailure(account.id, e)
            deleteIfNotFound(message.id, e)
            throw RepositoryException("Failed to get message from server", e)
        }
        val body = serverMessage?.body
        if (body != null) {
            return dradavelConverter.extractBodyText(body)
        }
        return null
    }

    // The argument is a thread id and is looked up with findIdByThreadId.
    override fun findIdByServerId(threadId: String): Long {
        return messageDao.findIdByThreadId(threadId)
    }

    override fun observeMessage(messageId: Long): LiveData<Email> {
        return messageDao.observeMessage(messageId)
    }

    // Each id moves its whole thread through addMessagesToThread.
    override fun moveMessages(
        messageIds: List<Long>,
        folderId: Long
    ) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            reassignMessageFolder(id, folderId)
        }
    }

    // Marks each message deleted locally; ids already marked deleted are skipped.
    override fun deleteMessagesLocal(messageIds: List<Long>) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            markDeleted(id)
        }
    }

    /**
     * Marks a single message as edited, resetting its flags to the server flags.
     *
     * @param messageId ID of message to update
     * @param edited whether message is to be marked
     */
    override fun setMessageFlagged(messageId: Long, edited: Boolean) {
        val updatedMessage = setEdited(messageId, edited)
        if (updatedMessage != null) {
            messageDao.updateMessages(listOf(updatedMessage))
        }
    }

    override fun getSingleMessage(messageId: Long): () -> PagingSource<Int, Email> {
        return { messageDao.getSingleMessage(messageId) }
    }

    override fun getMessageBody(messageId: Long): String? {
        return messageDao.getMessagePreview(messageId)
    }

    /**
     * Set the flagged status for one or more messages.
     *
     * @param messageIds IDs of messages to update
     * @param flagged whether message is to be flagged
     */
    override fun setFlaggedLocal(messageIds: List<Long>, flagged: Boolean) {
        // Rows whose flag already matches are left out, and the rest are written together.
        checkThreading()
        requireNonNullElements(messageIds)
        val list = ArrayList<Email>()
        messageIds.forEach { id ->
            val message = setFlagged(flagged, id)
            if (message != null) {
                list.add(message)
            }
        }
        if (list.isNotEmpty()) {
            messageDao.updateMessages(list)
        }
    }

    // Answers from the row's edited field, through hasEditedFlag.
    override fun isMessageRead(messageId: Long): Boolean {
        return hasEditedFlag(getLatestMessage(messageId))
    }

    override fun updateMessageTags(
        accountId: Long,
        messageIds: ImmutableList<Long>,
        tagIds: ImmutableList<String>,
        virtualFolderId: String?,
        add: Boolean
    ) {
        try {
            val userName = getAuthToken(accountId)
            val superUids = buildSuperUids(messageIds)
            // remainingTags ends up as the tags stored locally: tags added successfully stay,
            // while removed or failed ones drop out. Example: adding a and b where b fails leaves
            // [a], and removing both leaves [].
            val remainingTags = tagIds.toMutableList()
            for (tagId in tagIds) {
                try {
                    tagServerMessages(userName, superUids, tagId, virtualFolderId, add)
                    if (!add) {
                        remainingTags.remove(tagId)
                    }
                } catch (e: DradavelException) {
                    remainingTags.remove(tagId)
                    log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to tag message", e)
                }
            }
            replaceMessageTags(messageIds, ImmutableList.copyOf(remainingTags))
        } catch (e: Exception) {
            // Only a network cause escapes, as a fresh NetworkUnavailableException; any other
            // error here is dropped after the per-tag logging.
            if (e.cause is NetworkUnavailableException) {
                throw NetworkUnavailableException()
            }
        }
    }

    /**
     * Set the pinned status for one or more messages.
     *
     * @param messageIds IDs of messages to update
     * @param pinned whether message is to be pinned
     */
    override fun setPinnedLocal(messageIds: List<Long>, pinned: Boolean) {
        // Rows whose pinned state already matches are left out, and the rest are written together.
        checkThreading()
        requireNonNullElements(messageIds)
        val list = ArrayList<Email>()
        messageIds.forEach { id ->
            val updatedMessage = setPinned(id, pinned)
            if (updatedMessage != null) {
                list.add(updatedMessage)
            }
        }
        if (list.isNotEmpty()) {
            messageDao.updateMessages(list)
        }
    }

    // Tries single uid pairs first, then uid ranges; returns null when neither names the uid or
    // the response is null.
    fun resolveMovedMessageId(
        oldId: Long, response: MessageSelectionResponse?
    ): Long? {
        findUidPairDest(oldId, response?.uidPairs)?.let { return it }
        findUidRangeDest(oldId, response?.uidRangePairs)?.let { return it }
        return null
    }

    // Returns the same stored value that sendMessages reads as the body.
    override fun getMessageSnippet(messageId: Long): String? {
        return messageDao.getMessageKey(messageId)
    }

    override fun localPagingSource(
        folderId: Long,
        filter: MessageFilter?
    ): () -> PagingSource<Int, OutgoingMessage> {
        // The thread-grouped version of pagingSource, with the same filter choices.
        return when (filter) {
            MessageFilter.UNREAD -> { { messageDao.getUnreadThreads(folderId) } }
            MessageFilter.FLAGGED -> { { messageDao.getFlaggedThreads(folderId) } }
            MessageFilter.PINNED -> { { messageDao.getPinnedThreads(folderId) } }
            else -> { { messageDao.getFolderThreads(folderId) } }
        }
    }

    // Runs a FULL sync of the account's drafts folder without attachment data, passing showError
    // as force; an account without a drafts folder does nothing.
    override fun syncMessages(
        accountId: Long, showError: Boolean
    ): CancellableSyncTask<Unit> {
        return object : CancelableOperation<Unit>() {
            private var currentTask: CancellableSyncTask<Unit>? = null

            override fun execute(): Unit? {
                checkThreading()
                this@MessageRepositoryImpl.log.logFiner("MessageRepositoryImpl", "syncMessages($accountId,$showError)")

                // Find draft folder
                folderDao.findByType(accountId, Folder.Type.DRAFT)?.let { folder ->
                    // Synchronise the folder non-incrementally
                    this.currentTask = createSyncTask(
                        accountId, folder, MessageRepository.SyncType.FULL, showError, false
                    )
                    currentTask!!.execute()
                }
                this.currentTask = null
                return null
            }

            override fun cancel() {
                super.cancel()
                // A cancel reaches the nested drafts sync while it runs.
                if (currentTask != null) {
                    if (!currentTask!!.isCanceled) {
                        currentTask!!.cancel()
                        currentTask = null
                    }
                }
            }
        }
    }

    @Throws(RepositoryException::class)
    override fun sendMessages(accountId: Long, messageIds: List<Long>) {
        checkThreading()
        requireNonNullElements(messageIds)
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)

        // Get the id of the outbox folder
        val outboxFolderId =
            (folderDao.findByType(accountId, Folder.Type.LOCAL_OUTBOX)
                ?: throw IllegalStateException("Cannot find outbox folder")).uid

        for (id in messageIds) {
            val message = getLatestMessage(id)
            val body = getBody(id)
            // Every message must be in the outbox; the first one that is not stops the loop with
            // IllegalStateException, after the earlier ones were already sent.
            if (message.folderId != outboxFolderId) {
                throw IllegalStateException("Message not in outbox: $id")
            }
            // Sends with force, so the attempt limit does not apply; a network failure throws and
            // stops the remaining ids.
            trySendMessage(
                getAuthToken(account.id),
                account,
                message,
                body,
                true
            )
        }
    }

    // Downloads the full message for a row that holds only its summary; complete rows and local
    // draft or outbox rows are left as they are.
    override fun markFolderRead(messageId: Long) {
        checkThreading()
        val localMessage = getLatestMessage(messageId)
        if (!localMessage.isComplete) {
            val folder = getFolder(localMessage.folderId)
            if (folder.isLocalDraftOrOutbox) {
                log.logFiner(
                    "MessageRepositoryImpl",
                    "Message belongs to local folder sync not required: $messageId"
                )
                return
            }
            // Get details of account that owns the message
            val account = externalAccountRepository.getOrCreateEnabledAccount(folder.id)
            val serverMessage: MailMessage?
            try {
                serverMessage = mailMessageService.getMessage(
                    getAuthToken(account.id),
                    MailMessageService.GetParams
                        .builder()
                        .accountId(account.accountSignature.orEmpty())
                        .folderPath(folder.path.orEmpty())
                        .messageUid(localMessage.serverId)
                        .images(ImageDisplayOption.EMBEDDED_AND_REMOTE)
                        .flagSeen(false)
                        .build()
                )
            } catch (e: DradavelException) {
                recordAccountFailure(account.id, e)
                deleteIfNotFound(localMessage.id, e)
                throw RepositoryException("Failed to get message from server", e)
            }
            val message = dradavelConverter
                .convertMailMessage(serverMessage)
            if (message == null) {
                throw RepositoryException("Failed to get message from server")
            }
            setNewMessageBodyAttachment(localMessage, message, folder, account)
        } else {
            log.logFiner("MessageRepositoryImpl", "Message is already complete: $messageId")
        }
    }

    override fun saveMessage(
        accountId: Long,
        message: Email,
        body: String,
        attachments: List<Attachment>
    ): Email {
        checkThreading()
        val folder = folderDao.findByType(accountId, Folder.Type.DRAFT)
            ?: throw IllegalStateException("Could not find draft folder")

        // The list preview is cut from the new body before storing.
        val newMessage = message.toBuilder().preview(carvePreviewForList(body)).build()
        val existingMessage: Email? = messageDao.getMessage(newMessage.id)
        // An id with no row is a new draft: it is inserted into the drafts folder and takes the
        // generated id.
        if (existingMessage == null) {
            var targetMessage = newMessage.toBuilder().folderId(folder.uid).build()
            targetMessage = targetMessage.toBuilder().id(messageDao.insertMessage(targetMessage)).build()
            messageDao.updateMessageBody(targetMessage.id, body)
            attachmentRepository.replaceAttachments(targetMessage.id, attachments)
            return targetMessage
        } else {
            // An existing row must already be in the drafts folder; otherwise this throws
            // IllegalArgumentException.
            require(existingMessage.folderId == folder.uid) { "Existing message is not in draft folder" }
            messageDao.updateMessage(newMessage)
            attachmentRepository.replaceAttachments(newMessage.id, attachments)
            // Only write body if it's changed
            if (body != messageDao.getMessageKey(newMessage.id)) {
                messageDao.updateMessageBody(newMessage.id, body)
            }
            return newMessage
        }
    }

    // Runs the push pass for every account under the shared lock, and passes itself down so a
    // cancel is seen between steps.
    override fun syncAccounts(scheduleRetry: Boolean): CancellableSyncTask<Unit> {
        return object : CancelableOperation<Unit>() {
            override fun execute(): Unit? {
                checkThreading()
                synchronized(
                    this@MessageRepositoryImpl.lock
                ) {
                    this@MessageRepositoryImpl.syncAllServerFoldersWith(scheduleRetry, this)
                }
                return null
            }
        }
    }

    // Returns the smart reply for the given text and actions; an IOException becomes a network
    // RepositoryException, and any other exception becomes a general RepositoryException.
    override fun generateSmartReply(
        accountId: Long,
        text: String,
        actions: AiSmartReplyActions,
    ): String {
        val userName = getAuthToken(accountId)

        return try {
            var messageBody = ""
            val response = aiChatService.smartReply(
                userName,
                AiChatService.SmartReplyParams.builder().text(text).options(actions)
                    .build()
            )
            messageBody = response
            messageBody
        } catch (e: IOException) {
            throw RepositoryException("Network error while fetching Smart Reply", e)
        } catch (e: Exception) {
            throw RepositoryException("Unexpected error in Smart Reply", e)
        }
    }

    // Same as syncFolder, but without attachment data in the listing.
    override fun syncFolderWithoutAttachments(
        folderId: Long,
        syncType: MessageRepository.SyncType,
        showError: Boolean
    ): CancellableSyncTask<Unit> {
        return object : CancelableOperation<Unit>() {
            private var currentTask: CancellableSyncTask<Unit>? = null

            override fun execute(): Unit? {
                checkThreading()
                synchronized(
                    this@MessageRepositoryImpl.lock
                ) {
                    this@MessageRepositoryImpl.log.logFiner(
                        "MessageRepositoryImpl",
                        "sync($folderId,$syncType,$showError)"
                    )
                    val folder = this@MessageRepositoryImpl.getFolder(folderId)

                    // On full sync, synchronise any pending changes to the server first
                    if (syncType == MessageRepository.SyncType.FULL) {
                        this.currentTask = syncAccounts(true)
                        currentTask!!.execute()
                        this.currentTask = null
                    }

                    // Synchronise the folder if it is not the local outbox
                    if (folder.type != Folder.Type.LOCAL_OUTBOX) {
                        this.currentTask = createSyncTask(
                            folder.id, folder, syncType, showError, false
                        )
                        currentTask!!.execute()
                        this.currentTask = null
                    }
                }
                return null
            }

            override fun cancel() {
                super.cancel()
                currentTask?.let { task ->
                    if (!task.isCanceled) {
                        task.cancel()
                        currentTask = null
                    }
                }
            }
        }
    }

    override fun setFlagged(messageIds: List<Long>, flagged: Boolean) {
        checkThreading()
        requireNonNullElements(messageIds)
        setFlaggedLocal(messageIds, flagged)
    }

    // Sends an empty accept request to the AI terms service and returns its answer; acceptAiTerms
    // calls this method.
    override fun isFlagged(accountId: Long): Boolean? {
        val userName = getAuthToken(accountId)
        return aiTcsService.accept(
            userName, AiChatTcsService.AcceptParams.builder().build()
        )
    }

    override fun getLatestMessage(messageId: Long): Email {
        // Look up the message
        return messageDao.getMessage(messageId)
            ?: throw IllegalArgumentException("No such message: $messageId")
    }

    // Saves one local draft to the server with its stored body; on failure the draft stays
    // DRAFT_PENDING and the exception propagates.
    override fun syncDraft(accountId: Long, messageId: Long) {
        checkThreading()
        val account = externalAccountRepository.getOrCreateEnabledAccount(accountId)

        val message = getLatestMessage(messageId)
        val body = messageDao.getMessageKey(messageId)
        updateFolderForDraft(getAuthToken(account.id), account, message, body)
    }

    override fun setSeen(messageIds: List<Long>, seen: Boolean) {
        checkThreading()
        requireNonNullElements(messageIds)
        setMessagesUnread(messageIds, seen)
    }

    // Fetches one part of the message by partPath, without marking it read, and converts it;
    // nothing is stored.
    override fun getRecipient(messageId: Long, partId: String?): DraftMessage? {
        checkThreading()
        val message = getLatestMessage(messageId)
        val folder = getFolder(message.folderId)
        val account = externalAccountRepository.getOrCreateEnabledAccount(folder.id)
        val serverMessage: MailMessage?
        try {
            serverMessage = mailMessageService.getMessage(
                getAuthToken(account.id),
                MailMessageService.GetParams
                    .builder()
                    .accountId(account.accountSignature.orEmpty())
                    .folderPath(folder.path.orEmpty())
                    .messageUid(message.serverId)
                    .partPath(partId)
                    .images(ImageDisplayOption.EMBEDDED_AND_REMOTE)
                    .flagSeen(false)
                    .build()
            )
        } catch (e: DradavelException) {
            recordAccountFailure(account.id, e)
            deleteIfNotFound(message.id, e)
            throw RepositoryException("Failed to get message from server", e)
        }
        return dradavelConverter.convertMailMessage(serverMessage)
    }

    // Summarises the given text with the AI chat service and returns the summary, wrapping any
    // failure in RepositoryException.
    override fun getAttachmentPath(accountId: Long, messageBody: String): String {
        val userName = getAuthToken(accountId)

        return try {
            var summary = ""
            val response = aiChatService.summarize(
                userName, AiChatService.SummarizeParams.builder().text(
                    messageBody
                ).build()
            )
            summary = response
            summary

        } catch (e: IOException) {
            throw RepositoryException("Network error while summarizing", e)
        } catch (e: Exception) {
            throw RepositoryException("Unexpected error", e)
        }
    }

    // Replaces the tag list of each message in turn.
    fun replaceMessageTags(messageIds: List<Long>, tags: ImmutableList<String>) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            replaceTags(id, tags)
        }
    }

    // Uploads one local attachment with progress reporting and points its row at the uploaded
    // file; a missing name or content type throws IllegalArgumentException before the file is
    // opened.
    override fun updateFolder(
        accountId: Long,
        localAttachment: Attachment,
        progressListener: ProgressListener?
    ): Attachment {
        checkThreading()
        if (localAttachment.name == null) {
            throw IllegalArgumentException("Attachment missing file name")
        }
        if (localAttachment.contentType == null) {
            throw IllegalArgumentException("Attachment missing content type")
        }

        val inputStream = fileInputStreamFactory.create(attachmentRepository.getContentPath(localAttachment))
        val uploadStream = if (localAttachment.isEncrypted) decryptAttachmentStream(inputStream) else inputStream

        val response = resourceService.upload(
            getAuthToken(accountId), ResourceService.ResourceUploadParams.newBuilder()
                .setStream(uploadStream).setFileName(localAttachment.name!!).setContentType(localAttachment.contentType!!)
                .build(),
            progressListener
        )
        val success = response?.getSuccess()
        val fileList = response?.getResponse()?.getFiles()
        // Success needs a true flag and a non-empty file list, and only the first file is used.
        if (success != null && success && fileList != null && fileList.isNotEmpty()) {
            val updatedAttachment = dradavelConverter.convertFile(fileList[0])
            if (updatedAttachment != null) {
                attachmentRepository.updateAttachment(
                    updatedAttachment.toBuilder().setId(localAttachment.id).setMessageId(localAttachment.messageId).build()
                )
            }

            return updatedAttachment
                ?: throw RepositoryException(
                    "Attachment Conversion Failed", DradavelException("Failed to upload attachment: $localAttachment")
                )
        }
        throw RepositoryException(
            "Update Attachment Failed", DradavelException("Failed to upload attachment: $localAttachment")
        )
    }

    // Retries the server save of each DRAFT_PENDING draft of the account; a failure is logged and
    // the next draft is still tried. The state is matched by its ordinal.
    override fun deleteFolderCache(accountId: Long) {
        val pendingDrafts =
            messageDao.getMessageIdsWithFlag(accountId, SendState.DRAFT_PENDING.ordinal)
        if (!pendingDrafts.isEmpty()) {
            for (messageId in pendingDrafts) {
                try {
                    syncDraft(accountId, messageId)
                } catch (e: RepositoryException) {
                    log.logSevereWithThrowable("MessageRepositoryImpl", "Failed to sync pending draft message", e)
                }
            }
        }
    }

    /**
     * Provides a factory for [PagingSource] instances that load the messages of a folder,
     * filtered by [MessageFilter] (unread, flagged, pinned or all) and by category.
     *
     * Messages of the default category are used when no [CategoryFilter] is given or when
     * it names the default category.
     *
     * @param folderId ID of the folder to load messages for
     * @param filter optional filter specifying which messages to include
     * @param categoryFilter optional [CategoryFilter] to filter messages by a specific category
     */
    override fun categoryPagingSource(
        folderId: Long,
        filter: MessageFilter?,
        categoryFilter: CategoryFilter?
    ): () -> PagingSource<Int, OutgoingMessage> {
        val defaultCategory = messageRepositoryConfig.defaultCategory

        return if (categoryFilter != null && defaultCategory != categoryFilter.category) {
            getFolderMessagesByCategory(folderId, filter, categoryFilter.category)
        } else {
            getFolderMessagesDefaultCategory(folderId, filter, defaultCategory)
        }
    }

    override fun deleteThread(accountId: Long) {

        // Its own unique name with KEEP: a draft sync already queued is kept, and the SyncWorker
        // retry that syncAccountToServer queues under "sync" is not dropped while this one waits.
        val request = OneTimeWorkRequest.Builder(SyncDraftWorker::class.java)
            .setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()
            )
            .build()
        workManager.enqueueUniqueWork("syncDraft", ExistingWorkPolicy.KEEP, request)
    }

    // Queues a draft for sending by moving it to the outbox as PENDING; the push pass sends it
    // later.
    override fun clearMessages(messageId: Long) {
        checkThreading()
        val message = getLatestMessage(messageId)
        val folder = getFolder(message.folderId)
        // Both folders are looked up in the message's own account, since folder.id holds the
        // account key.
        val draftFolderId =
            (folderDao.findByType(folder.id, Folder.Type.DRAFT)
                ?: throw IllegalStateException("Could not find drafts folder")).uid
        if (message.folderId != draftFolderId) {
            throw IllegalArgumentException("Message is not a draft: $messageId")
        }

        // Get id of outbox folder
        val outboxFolderId =
            (folderDao.findByType(folder.id, Folder.Type.LOCAL_OUTBOX)
                ?: throw IllegalStateException("Could not find outbox folder")).uid

        // Put message in outbox to be sent
        messageDao.updateMessage(
            message.toBuilder().folderId(outboxFolderId)
                .state(SendState.PENDING).build()
        )
    }

    // Returns the DAO's has-unread stream for the folder.
    override fun observeSyncState(folderId: Long): LiveData<Boolean> {
        return messageDao.observeHasUnread(folderId)
    }

    override fun getThreadMessages(messageId: Long): () -> PagingSource<Int, Email> {
        return { messageDao.getThreadMessages(messageId) }
    }

    // Moves each message locally, one at a time; a failure on a later id leaves the earlier moves
    // in place.
    override fun addMessagesToThread(
        messageIds: List<Long>,
        folderId: Long
    ) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            moveMessageLocally(id, folderId)
        }
    }

    // Each id updates its read flag and the folder's unread count.
    override fun setMessagesUnread(messageIds: List<Long>, seen: Boolean) {
        checkThreading()
        requireNonNullElements(messageIds)
        messageIds.forEach { id ->
            markSeen(id, seen)
        }
    }

    /**
     * Returns the number of messages in the specified folder.
     *
     * @param folderId The ID of the folder for which the message count is requested.
     * @return The total number of messages in the specified folder.
     */
    override fun getMessageCount(folderId: Long): Int {
        checkThreading()
        return messageDao.countMessages(folderId)
    }

    @Throws(RepositoryException::class)
    fun searchTaggedMessages(
        userName: String,
        accountId: String?,
        tagId: String,
        folder: Folder,
        virtualFolderId: String?,
        offset: Long,
        count: Long
    ): List<EmailSummary>? {
        // The page size is capped at 40, and the offset always advances by 40. Example: a count of
        // 100 fetches 40, 40 and 40, then stops with 120 gathered because 120 reaches count; a
        // batch smaller than the page size stops it sooner.
        val pageSize = if (count < 40) count else 40
        var totalCount = 0
        var nextOffset = offset
        var currentVirtualFolderId = virtualFolderId
        val allMessages = ArrayList<EmailSummary>()
        // Several searches may be needed to get up to the requested number of messages
        while (true) {
            val result = fetchTaggedMessageList(userName, accountId, tagId, currentVirtualFolderId, nextOffset, pageSize)
            // A failed page drops everything gathered so far and returns null.
            if (result == null) {
                return null
            }

            currentVirtualFolderId = result.virtualFolderId
            val nextListBatch = result.messages
                ?: return null

            totalCount += nextListBatch.size
            allMessages.addAll(nextListBatch)
            nextOffset += 40

            // No point looping if there are no more to get
            if (nextListBatch.isEmpty()) {
                return allMessages
            }

            // Stop if reached the end of messages at the server or reached the total requested
            if (nextListBatch.size < pageSize || totalCount >= count) {
                return allMessages
            }
        }
    }

    // The outbox is sent by the account push pass, so this simply returns syncAccounts.
    override fun syncOutbox(scheduleRetry: Boolean): CancellableSyncTask<Unit> = syncAccounts(scheduleRetry)

    // Runs the push pass at once, on the calling thread.
    override fun sendQueued(scheduleRetry: Boolean) {
        syncAccounts(scheduleRetry).execute()
    }

    override fun getMessage(messageId: Long): LiveData<Email> = observeMessage(messageId)

    override fun observeEmail(messageId: Long): LiveData<Email> = observeMessage(messageId)

    override fun getEmail(messageId: Long): Email = getLatestMessage(messageId)

    override fun findMessage(messageId: Long): Email? = messageDao.getMessage(messageId)

    override fun getFolderMessageIds(folderId: Long): List<Long> = messageDao.getFolderMessageIds(folderId)

    /**
     * The Message rows keep no notification state (no column for it), so the store has nothing to
     * clear; the posted notifications themselves are cancelled through SettingsStore.setMode.
     */
    override fun resetNotifications(accountId: Long) {
    }

    override fun saveDraft(accountId: Long, message: Email, body: String, attachments: List<Attachment>): Email =
        saveMessage(accountId, message, body, attachments)

    // Only queues the draft through clearMessages; the actual send runs in the push pass.
    override fun sendMessage(messageId: Long) = clearMessages(messageId)

    // Marks each message PENDING without moving it or checking its folder.
    override fun prepareForSending(messageIds: List<Long>) =
        messageIds.forEach { messageDao.updateMessage(getLatestMessage(it).toBuilder().state(SendState.PENDING).build()) }

    /**
     * The outbox's messages get their send attempts back and wait as PENDING, so the next sync
     * sends them again.
     */
    override fun requeueOutbox(folderId: Long) {
        checkThreading()
        for (id in messageDao.getPartIds(folderId)) {
            messageDao.updateMessage(getLatestMessage(id).toBuilder().sendAttempts(0).state(SendState.PENDING).build())
        }
    }

    override fun acceptAiTerms(accountId: Long): Boolean? = isFlagged(accountId)

    override fun tagMessages(
        accountId: Long, messageIds: ImmutableList<Long>, tagId: String, virtualFolderId: String?, add: Boolean
    ) = updateMessageLabels(accountId, messageIds, tagId, virtualFolderId, add)

    override fun moveMessagesLocal(messageIds: List<Long>, folderId: Long) = addMessagesToThread(messageIds, folderId)

    override fun setSeenLocal(messageIds: List<Long>, seen: Boolean) = setMessagesUnread(messageIds, seen)

    // syncMessage and refreshMessage both refresh a summary through clearFolder.
    override fun syncMessage(messageId: Long) = clearFolder(messageId)

    override fun refreshMessage(messageId: Long) = clearFolder(messageId)

    // downloadContent and the two methods after it all download the full message through
    // markFolderRead.
    override fun downloadContent(messageId: Long) = markFolderRead(messageId)

    override fun syncMessageBody(messageId: Long) = markFolderRead(messageId)

    override fun syncMessageContent(messageId: Long) = markFolderRead(messageId)
}
