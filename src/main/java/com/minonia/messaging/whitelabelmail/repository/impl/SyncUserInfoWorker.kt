/*
 * Background job that syncs user info for one authentication id taken from its input data. It
 * returns failure when the id is missing or when the repository call throws RepositoryException,
 * and success otherwise. Neither outcome asks WorkManager to retry.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.Context
import androidx.annotation.Keep
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.di.BaseApplication
import app.log.LogDispatcher
import app.repository.UserInfoRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import javax.inject.Inject

@Keep
internal class SyncUserInfoWorker(
        context: Context,
        workerParams: WorkerParameters
        ) : CoroutineWorker(context, workerParams) {

    @Inject lateinit var log: LogDispatcher
    @Inject lateinit var userInfoRepository: UserInfoRepository

    /**
     * Field injection must finish before doWork reads the lateinit fields, and it relies on the
     * application context being a BaseApplication.
     */
    init {
        (context.applicationContext as BaseApplication).appComponent.inject(this)
    }

    override suspend fun doWork(): Result {
        println("SyncUserInfoWorker doWork")
        // -1 marks a missing id, and a missing SSO flag counts as false.
        val authenticationId = inputData.getLong(KEY_AUTHENTICATION_ID, -1)
        val ssoLogin = inputData.getBoolean(KEY_SSO_LOGIN, false)
        log.logFiner(TAG, " authenticationId:$authenticationId")
        var result: Result

        if (authenticationId == -1L) {
            println("SyncUserInfoWorker-Invalid authenticationId")
            return Result.failure()
        } else {
            try {
                userInfoRepository.syncUserInfo(authenticationId, ssoLogin)
                result = Result.success()
            } catch (e: RepositoryException) {
                println("SyncUserInfoWorker- Failed to sync user Info")
                result = Result.failure()
            }
        }
        return result
    }

    /**
     * These are the input keys that the code enqueuing this worker must set.
     */
    companion object {
        const val KEY_AUTHENTICATION_ID = "authentication_id"
        const val KEY_SSO_LOGIN = "sso_login"
        private const val TAG = "SyncUserInfoWorker"
    }
}
