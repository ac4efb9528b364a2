/*
 * Runs attachment downloads and a message-id lookup on a background executor and reports each
 * outcome as an OperationStatus to a ResultCallback. The public download methods loop over a list
 * and hand each attachment to a private worker. The worker skips content that is already
 * downloaded, calls the repository and turns caught failures into error statuses through
 * reportError. Success and failure messages are looked up from string resources when the result is
 * reported, so every status carries display text. Only delegateFileOperation runs on the caller's
 * thread.
 */
package app.attachments

import android.content.res.Resources
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import fileio.FileFactory
import app.log.LogDispatcher
import app.mail.di.AttachmentDownloader
import app.message.list.OperationStatus
import app.message.list.ResultCallback
import app.repository.AttachmentRepository
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.NetworkUnavailableException

/**
 * Log tag shared by every log call below; it is the simple class name.
 */
private val TAG: String = AttachmentOperations::class.java.simpleName

/**
 * Keeps no mutable state of its own; every collaborator is passed in through the constructor.
 */
class AttachmentOperations(
    private val appExecutors: ExecutorProvider,
    private val log: LogDispatcher,
    private val attachmentRepository: AttachmentRepository,
    private val messageRepository: MessageRepository,
    private val resources: Resources,
    private val fileFactory: FileFactory
) {

    /**
     * Download an attachment.
     *
     * @param attachment the attachment to download
     */
    private fun downloadAttachment(attachment: Attachment?, resultCallback: ResultCallback) {
        // A null attachment is dropped silently, with no download, no log entry and no callback.
        if (attachment != null) {
            // Content already present skips the repository call but still reports success, with
            // the already-downloaded message instead of the success one; callers can tell the two
            // apart only by the message text.
            if (!attachmentRepository.hasDownloadedContent(attachment)) {
                try {
                    log.logFiner(TAG, "download attachment ->$attachment")
                    attachmentRepository.downloadAttachment(attachment)
                    // The success status is sent only after the repository download returns
                    // without throwing.
                    resultCallback.onResult(
                        OperationStatus.builder()
                            .success(true)
                            .message(resources.getString(StringRes.attachment_download_success))
                            .attachment(attachment)
                            .build()
                    )
                } catch (e: RepositoryException) {
                    // Only RepositoryException and IllegalArgumentException are caught here;
                    // anything else propagates to the loop in downloadAttachments, which also
                    // reports it through reportError.
                    log.logSevereWithThrowable(
                        TAG,
                        resources.getString(StringRes.attachment_download_error),
                        e
                    )
                    reportError(resultCallback, e, attachment)
                } catch (e: IllegalArgumentException) {
                    log.logSevereWithThrowable(
                        TAG,
                        resources.getString(StringRes.attachment_download_error),
                        e
                    )
                    reportError(resultCallback, e, attachment)
                }
            } else {
                log.logFiner(TAG, "attachment already downloaded ->$attachment")
                resultCallback.onResult(
                    OperationStatus.builder()
                        .success(true)
                        .message(resources.getString(StringRes.attachment_already_downloaded))
                        .attachment(attachment)
                        .build()
                )
            }
        }
    }

    /**
     * Same flow as downloadAttachment, but fetches through downloadMediaAttachment with the given
     * id; the already-downloaded check does not use id.
     */
    private fun downloadAttachmentAt(
        attachment: Attachment?,
        id: Long,
        resultCallback: ResultCallback
    ) {
        if (attachment != null) {
            if (!attachmentRepository.hasDownloadedContent(attachment)) {
                try {
                    log.logFiner(TAG, "download attachment ->$attachment")
                    attachmentRepository.downloadMediaAttachment(attachment, id)
                    resultCallback.onResult(
                        OperationStatus.builder()
                            .success(true)
                            .message(resources.getString(StringRes.attachment_download_success))
                            .attachment(attachment)
                            .build()
                    )
                } catch (e: RepositoryException) {
                    log.logSevereWithThrowable(
                        TAG,
                        resources.getString(StringRes.attachment_download_error),
                        e
                    )
                    reportError(resultCallback, e, attachment)
                } catch (e: IllegalArgumentException) {
                    log.logSevereWithThrowable(
                        TAG,
                        resources.getString(StringRes.attachment_download_error),
                        e
                    )
                    reportError(resultCallback, e, attachment)
                }
            } else {
                log.logFiner(TAG, "attachment already downloaded ->$attachment")
                resultCallback.onResult(
                    OperationStatus.builder()
                        .success(true)
                        .message(resources.getString(StringRes.attachment_already_downloaded))
                        .attachment(attachment)
                        .build()
                )
            }
        }
    }

    /**
     * @param resultCallback result call back
     * @param e              the exception
     * @param attachment     the attachment, if known
     */
    private fun reportError(
        resultCallback: ResultCallback,
        e: Exception,
        attachment: Attachment?
    ) {
        // Picks network_unavailable only when a RepositoryException's direct cause is a
        // NetworkUnavailableException; an IllegalArgumentException, or a RepositoryException
        // wrapping any other cause, yields attachment_download_error.
        val messageRes =
            if (e is RepositoryException && e.cause is NetworkUnavailableException) {
                StringRes.network_unavailable
            } else {
                StringRes.attachment_download_error
            }
        // The failure status carries the exception and the attachment (null when called from
        // queryMessageId), so the callback can tell which item failed.
        resultCallback.onResult(
            OperationStatus.builder()
                .success(false)
                .message(resources.getString(messageRes))
                .exception(e)
                .attachment(attachment)
                .build()
        )
    }

    /**
     * Download the message attachments on the executor.
     *
     * @param attachmentList          the attachments to download
     * @param operationStatusCallback result call back
     */
    fun downloadAttachments(
        attachmentList: List<Attachment>,
        operationStatusCallback: ResultCallback
    ) {
        // Returns before any download runs; results arrive later on the background executor (the
        // repository refuses the main thread). An empty list produces no callbacks.
        appExecutors.getExecutor()
            .execute {
                // Attachments are handled one after another inside a single task, so their
                // callbacks arrive in list order and one slow download delays the rest.
                for (attachment in attachmentList) {
                    try {
                        downloadAttachment(attachment, operationStatusCallback)
                    } catch (e: Exception) {
                        // Catches whatever the worker's own catch blocks miss, so one failing
                        // attachment does not stop the loop for the remaining ones.
                        reportError(operationStatusCallback, e, attachment)
                    }
                }
            }
    }

    /**
     * Download the message attachments on the executor, passing the given id to the repository.
     */
    fun downloadAttachmentsAt(
        attachmentList: List<Attachment>,
        id: Long,
        operationStatusCallback: ResultCallback
    ) {
        // Runs like downloadAttachments, passing the same id for every attachment in the list.
        appExecutors.getExecutor()
            .execute {
                for (attachment in attachmentList) {
                    try {
                        downloadAttachmentAt(attachment, id, operationStatusCallback)
                    } catch (e: Exception) {
                        reportError(operationStatusCallback, e, attachment)
                    }
                }
            }
    }

    /**
     * Hands the attachment and the file for the local path to the delegate.
     *
     * @param localPath              path of the local file
     * @param attachment             the attachment
     * @param fileOperationsDelegate the file operations delegate
     */
    fun delegateFileOperation(
        fileOperationsDelegate: AttachmentDownloader,
        attachment: Attachment,
        localPath: String
    ) {
        // Runs synchronously on the caller's thread; the file object is built from the path, and
        // nothing here checks that the file exists.
        val f = fileFactory.createFile(localPath)
        fileOperationsDelegate.saveFile(attachment, f)
    }

    /**
     * Find the message id associated with the attachment and report it to the callback.
     */
    fun queryMessageId(attachmentList: Attachment, operationStatusCallback: ResultCallback) {
        appExecutors.getExecutor().execute {
            try {
                // Two chained lookups: the message body for the attachment's messageId, then the
                // id found from that body; the id goes out as the success payload.
                val messageBody = messageRepository.getMessageBody(attachmentList.messageId)
                val id = messageRepository.findIdByServerId(messageBody)
                operationStatusCallback.onResult(
                    OperationStatus.builder()
                        .success(true)
                        .payload(id)
                        .build()
                )
            } catch (e: RepositoryException) {
                // Failures carry a null attachment, and the error status is sent before the log
                // entry is written.
                reportError(operationStatusCallback, e, null)
                log.logSevereWithThrowable(
                    TAG,
                    resources.getString(StringRes.attachment_download_error),
                    e
                )
            } catch (e: IllegalArgumentException) {
                reportError(operationStatusCallback, e, null)
                log.logSevereWithThrowable(
                    TAG,
                    resources.getString(StringRes.attachment_download_error),
                    e
                )
            }
        }
    }
}
