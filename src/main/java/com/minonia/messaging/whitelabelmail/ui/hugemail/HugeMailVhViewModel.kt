/*
 * Runs the upload of one attachment on an executor supplied by the caller, and reports each stage
 * as a Result2 through the base class's postResult. startUpload stores the item and submits
 * upload. upload posts UPLOADING, then calls updateFolder with itself as the ProgressListener,
 * uploads the file to storage, records the storage attachment, and posts DONE. Any exception posts
 * FAILED instead. Every result carries the current percentage as its payload and a FileState
 * ordinal as its code, which is how the view holder decodes it. The uploading flag makes a second
 * start a no-op while one runs, and cancelUpload cancels the stored future.
 */
package com.minonia.messaging.whitelabelmail.ui.hugemail

import android.app.Application
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AttachmentRepository
import app.repository.StorageRepository
import com.minonia.messaging.whitelabelmail.entity.Attachment
import com.minonia.messaging.whitelabelmail.entity.StorageFile
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.impl.ProgressListener
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import kotlin.math.roundToInt

class HugeMailVhViewModel(application: Application,
                          log: LogDispatcher,
                          appExecutors: ExecutorProvider,
                          private val messageRepository: MessageRepository,
                          private val storageRepository: StorageRepository,
                          private val attachmentRepository: AttachmentRepository)
    : BaseViewModel(application, log, appExecutors), ProgressListener {

    /**
     * Last reported percentage, sent as the payload of every result. It is set to 100 on success
     * and to 0 on failure.
     */
    private var progress: Int = 0
    /**
     * Divisor for onProgress. It stays at 1 unless the attachment has a non-null estimatedSize.
     */
    private var totalSize: Long = 1
    /**
     * Future from the last submit, kept only so cancelUpload can cancel it.
     */
    private var future: Future<*>? = null
    private var uploading = false
    /**
     * Set by startUpload before the submit, so upload always reads the item it was started for.
     */
    private lateinit var hugeMailUIItem: HugeMailUiItem

    private fun isUploading(): Boolean {
        return uploading
    }

    private fun upload(id: Long, hugeMailAccountId: String, folderId: String) {

        try {
            uploading = true

            val estimatedSize = hugeMailUIItem.attachment.estimatedSize
            estimatedSize?.let { totalSize = it.toLong() }

            // The first UPLOADING result carries the old progress value, which is 0 on a first run
            // and 0 again after a failure.
            postProgress(FileState.UPLOADING.ordinal)

            val updatedAttachment: Attachment = messageRepository.updateFolder(id, hugeMailUIItem.attachment, this)
            // A copy of the updated attachment with resolver "Upload" is what storage receives.
            // The stored item itself is not changed.
            val newAttachment: Attachment = updatedAttachment.toBuilder().resolver("Upload").build()
            var newStorageFile: StorageFile = storageRepository.uploadFile(id, hugeMailAccountId, folderId, newAttachment)
            // Links the original attachment id, not the updated copy's, to the new storage file
            // and its expiration date.
            attachmentRepository.addStorageAttachment(hugeMailUIItem.attachment.id, hugeMailAccountId, newStorageFile.id, newStorageFile.expirationDate())

            uploading = false
            // Set to 100 only here, because onProgress caps its own value at 99.
            progress = 100

            postProgress(FileState.DONE.ordinal)

        } catch (e: Exception) {

            // The message depends only on the cause of a RepositoryException. Any other exception
            // keeps "Failed Unknown".
            var failureMessage = "Failed Unknown"
            if (e is RepositoryException) {
                failureMessage = when (e.cause) {
                    is NetworkUnavailableException -> "Network Unavailable"
                    is DradavelException -> "Create File Failed"
                    else -> {
                        "Update Failed"
                    }
                }
            }

            uploading = false
            // Reset so the FAILED result and a later retry both start from 0.
            progress = 0

            postError(failureMessage, FileState.FAILED.ordinal, e)

        }
    }

    private fun postError(message: String, code: Int, e: Throwable) {
        val result = Result2.builder<Any>()
                .setSuccess(false)
                .message(message)
                .setException(e)
                .code(code)
                .setPayload(progress)
                .build()
        postResult(result)
    }

    private fun postProgress(code: Int) {
        val result = Result2.builder<Any>()
                .setSuccess(true)
                .code(code)
                .setPayload(progress)
                .build()
        postResult(result)
    }

    override fun onProgress(sent: Long) {
        // Example: sent 512 with totalSize 2048 gives 51200 / 2048 = 25.0, which rounds to 25. A
        // result is posted only when the rounded percentage changes, and 100 is held at 99 until
        // upload posts DONE.
        val receivedPercentage: Int = ((sent * 100).toFloat() / totalSize).roundToInt()
        if (progress != receivedPercentage) {
            progress = if(receivedPercentage == 100) 99 else receivedPercentage
            postProgress(FileState.UPLOADING.ordinal)
        }
    }

    fun cancelUpload() {
        // If the task has not started yet, cancelling means it never runs, so nothing is posted
        // and the row keeps its last state.
        future?.cancel(true)
    }

    fun startUpload(id: Long, hugeMailAccountId: String, folderId: String, hugeMailUIItem: HugeMailUiItem, sequentialExecutor: ExecutorService) {
        // While an upload runs, a repeated start only logs. The stored item and the future stay as
        // they are.
        if (!isUploading()) {
            this.hugeMailUIItem = hugeMailUIItem
            future = sequentialExecutor.submit { upload(id, hugeMailAccountId, folderId) }
        } else log.logFiner(TAG, "upload is already in progress")

    }

    companion object {
        const val TAG = "HugeMailVhViewModel"
    }
}
