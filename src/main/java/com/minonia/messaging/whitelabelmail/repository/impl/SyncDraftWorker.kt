/*
 * Runs as a WorkManager job that, for the active account, clears the folder cache and runs a
 * forced message sync, blocking until syncManager reports it done. Dependencies are injected from
 * the application's component during construction, so they are ready before doWork runs. A missing
 * account or a service id of 0 still counts as success. Any Exception is logged and turned into a
 * failure result.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.minonia.messaging.whitelabelmail.app.MailApplication
import app.log.LogDispatcher
import app.repository.SyncManager
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import javax.inject.Inject

@Keep
class SyncDraftWorker(context: Context, workerParams: WorkerParameters) :
        Worker(context, workerParams) {

    @Inject
    lateinit var messageRepository: MessageRepository
    @Inject
    lateinit var activeAccountManager: ActiveAccountStore
    @Inject
    lateinit var syncManager: SyncManager
    @Inject
    lateinit var log: LogDispatcher

    /**
     * The cast requires the application context to be a MailApplication; without this injection
     * the lateinit fields would throw when doWork reads them.
     */
    init {
        (context.applicationContext as MailApplication).appComponent.inject(this)
    }

    override fun doWork(): Result {
        log.logFiner("SyncDraftWorker", "doDraftSyncWork()")
        return try {
            val account = activeAccountManager.getActiveAccount()
            val serviceId = account?.accountId()?.serviceId
            log.logFiner("SyncDraftWorker", "User logged in - triggering sync draft to server accountId = " +
                    "$serviceId")
            // A null or zero service id means there is no usable account, so the worker skips the
            // sync and returns success.
            if (serviceId != null && serviceId != 0L) {
                messageRepository.deleteFolderCache(serviceId)
                val liveData =
                        messageRepository.syncMessages(serviceId, true)
                // Blocks the worker thread until the sync's LiveData is resolved, so success is
                // reported only after the sync has finished.
                syncManager.await(liveData)
            }
            Result.success()
        } catch (e: Exception) {
            log.logSevereWithThrowable("SyncDraftWorker", "Failed to sync drafts", e)
            Result.failure()
        }
    }
}
