/*
 * Prepares the list of huge-mail attachments for one message, and reports when the list is ready
 * or when removing failed attachments finishes. start reads the huge-mail account id from
 * settings. On a background executor it then creates the upload folder if none was passed, loads
 * the message's attachments without the "Storage" ones, downloads content for some of them, and
 * posts success or failure with code 5000. getFileUiItems builds the rows from those attachments
 * once and returns the same list afterwards. It depends on attachments being set, so it must
 * follow a successful 5000 result. removeFailedAttachments passes ids to the repository on the
 * background executor and posts code 6000.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail

import account.preferences.AccountPreferences
import android.app.Application
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AttachmentRepository
import app.repository.StorageRepository
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel

class HugeMailViewModel(application: Application,
                        log: LogDispatcher,
                        appExecutors: ExecutorProvider,
                        private val settings: AccountPreferences,
                        private val storageRepository: StorageRepository,
                        private val attachmentRepository:AttachmentRepository)
    : BaseViewModel(application, log, appExecutors) {
    /**
     * Guards the one-time build in getFileUiItems, so later calls share a single list and any
     * changes made to it.
     */
    private var initialized: Boolean = false
    private lateinit var fileUIItems: ArrayList<HugeMailUiItem>
    /**
     * Set on the background thread in uploadAttachments. Reading it before that assignment throws.
     */
    private lateinit var attachments: List<Attachment>

    /**
     * Readable by callers so the folder created here can be reused, either given back through
     * start or passed to each row's upload.
     */
    var uploadFolderId: String? = null
        private set
    var hugeMailAccountId: String? = null
        private set

    fun getFileUiItems(): ArrayList<HugeMailUiItem> {
        if (!initialized) {
            initialized = true
            fileUIItems = createUiItems()
        }

        return fileUIItems
    }

    /**
     * Every row starts as QUEUED, whatever has happened to the attachment before.
     */
    fun createUiItems(): ArrayList<HugeMailUiItem> {
        val uiItems = ArrayList<HugeMailUiItem>()
        for (attachment in attachments) {
            uiItems.add(HugeMailUiItem(attachment,FileState.QUEUED))
        }

        return uiItems
    }

    private fun uploadAttachments(accountId: Long, messageId:Long, hugeMailAccountId: String) {
        try {
            // A folder named "hugemailfolder" is created only when start received no folder id.
            // After that the same id is kept.
            if (uploadFolderId == null) {
                uploadFolderId = storageRepository.createFolder(
                    accountId,
                    hugeMailAccountId,
                    null,
                    "hugemailfolder"
                ).id
            }

            // Cloud files (resolver "Storage") have no copy on the device and go as they are: a
            // copy as an attachment, a link as a link. Only the other files are uploaded.
            attachments = attachmentRepository.getAttachmentList(messageId).filter { it.resolver != "Storage" }

            for (attachment in attachments)
            {
                // Attachments named "Mail" whose content is not downloaded yet are downloaded
                // before the rows are shown.
                if (attachment.name == "Mail" && !attachmentRepository.hasDownloadedContent(attachment)) {
                    attachmentRepository.downloadAttachment(attachment)
                }
            }

            // Success and failure share code 5000. Observers tell them apart by the success flag.
            postProgress(5000)

        }
        catch (e: Exception){
            // Any failure in folder creation, listing or download lands here, and the list is left
            // unbuilt.
            log.logSevereWithThrowable(TAG, "Failed", e)
            postError("Failed", 5000, e)
        }
    }

    fun start(accountId: Long, messageId: Long, uploadFolderId: String?) {
        // When settings return null for this account, the background task does nothing and no
        // result is posted.
        this.hugeMailAccountId = settings.getHugeMailAccountId(accountId)
        this.uploadFolderId = uploadFolderId
        appExecutors.background().execute {
            hugeMailAccountId?.let { uploadAttachments(accountId, messageId, it) }
        }
    }

    private fun postError(message: String, code: Int, e: Throwable) {
        val result = Result2.builder<Any>()
                .setSuccess(false)
                .message(message)
                .setException(e)
                .code(code)
                .build()
        postResult(result)
    }

    private fun postProgress(code: Int) {
        val result = Result2.builder<Any>()
                .setSuccess(true)
                .code(code)
                .build()
        postResult(result)
    }

    fun removeFailedAttachments(removed: List<Long>?) {
        try {
            // A null list does nothing and posts nothing.
            if (removed != null) {
                appExecutors.background().execute {
                    try {
                        attachmentRepository.resendMediaAttachments(
                            removed
                        )
                        // Success and failure share code 6000, as with 5000 in uploadAttachments.
                        postProgress(6000)
                    } catch (e: RepositoryException) {
                        log.logSevereWithThrowable(TAG, "removeFailedAttachments", e)
                        postError("removeFailedAttachments", 6000, e)
                    }
                }
            }
        }
        catch (e: RepositoryException) {
            log.logSevereWithThrowable(TAG, "removeFailedAttachments", e)
        }
    }

    companion object {
        const val TAG = "HugeMailViewModel"
    }
}
