/*
 * Mirrors the current user's info from the remote user service into the local account table and
 * exposes it as mail settings. syncUserInfo fetches and maps the info, then inserts or updates the
 * local row. initUserInfoSync instead queues SyncUserInfoWorker through WorkManager, so the sync
 * runs later once a network connection is available. The read methods go straight to the DAO.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.accounts.AccountDao2
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.UserInfoRepository
import com.minonia.messaging.whitelabelmail.entity.MailSettings
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.service.UserService
import threading.ThreadGuard

class UserInfoRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val userInfoDao: AccountDao2,
    private val userService: UserService,
    private val workManager: WorkManager
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), UserInfoRepository {

    /**
     * Returns observable data and skips the thread check that the blocking getMailSettings
     * performs.
     */
    override fun observeMailSettings(accountId: Long): LiveData<MailSettings?> {
        return userInfoDao.observeAccount(accountId)
    }

    override fun syncUserInfo(accountId: Long, ssoLogin: Boolean) {
        log.logFiner("SyncUserInfoWorker", "sync:$accountId")

        checkThreading()

        try {
            // A null mapping throws a RepositoryException with no cause, outside the reach of the
            // catch below.
            val userInfo = dradavelConverter.convertUserInfo(accountId, userService.getCurrentUserInfo(
                    getAuthToken(accountId),
                    UserService.GetCurrentUserInfoParams.newBuilder().build()
            )) ?: throw RepositoryException("Failed to get current user info")

            val localUserInfo = userInfoDao.getAccount(accountId)

            when {
                localUserInfo != null -> {
                    // Copies the stored version into the fresh info so the comparison ignores
                    // version; the row is written only when some other field changed.
                    val newClientConfig = userInfo.toBuilder().version(localUserInfo.version).build()

                    if (localUserInfo != newClientConfig) {
                        userInfoDao.updateAccount(newClientConfig)
                    }
                }

                else -> userInfoDao.insertAccount(userInfo)
            }
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to get current user info", e)
        }
    }

    override fun initUserInfoSync(authenticationId: Long, ssoLogin: Boolean) {
        log.logFiner("SyncUserInfoWorker", "initUserInfoSync-authenticationId:$authenticationId ssoLogin:$ssoLogin")
        // The keys authentication_id and sso_login are the input data the queued worker receives.
        val dataBuilder = Data.Builder()
                .putLong("authentication_id", authenticationId)
                .putBoolean("sso_login", ssoLogin)

        val syncUserInfoWorker = OneTimeWorkRequest.Builder(SyncUserInfoWorker::class.java)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(dataBuilder.build())
                .build()
        log.logFiner("SyncUserInfoWorker", "initUserInfoSync-authenticationId:$authenticationId ssoLogin:$ssoLogin")
        // With KEEP, while user_sync work is still queued or running, a new request is dropped,
        // even one for a different authentication id.
        workManager.enqueueUniqueWork(
                "user_sync",
                ExistingWorkPolicy.KEEP,
                syncUserInfoWorker
        )
    }

    override fun getMailSettings(accountId: Long): MailSettings? {
        checkThreading()
        return userInfoDao.getAccount(accountId)
    }

}
