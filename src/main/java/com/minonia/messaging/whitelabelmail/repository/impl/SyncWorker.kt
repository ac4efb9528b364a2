/*
 * Runs an account sync with the server as background work and blocks its worker thread until the
 * sync call finishes.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.Context
import androidx.annotation.Keep
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.di.BaseApplication
import app.log.LogDispatcher
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import javax.inject.Inject

/**
 * Worker that triggers a sync of the user's accounts with the server.
 */
@Keep
internal class SyncWorker(
        context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams) {

    @Inject lateinit var log: LogDispatcher
    @Inject lateinit var messageRepository: MessageRepository

    /**
     * The lateinit fields are injected here from the application component before doWork runs.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    override fun doWork(): Result {
        log.logFiner("SyncWorker", "doWork()")

        return try {
            log.logFiner("SyncWorker","User logged in - triggering sync to server")
            messageRepository.syncAccounts(false).execute()
            Result.success()
        } catch (e: Exception) {
            log.logSevereWithThrowable("SyncWorker", "Failed to sync", e)
            Result.retry()
        }
    }
}
