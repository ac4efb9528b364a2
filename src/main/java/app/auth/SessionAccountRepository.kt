package app.auth

import android.app.Activity
import app.concurrency.ExecutorProvider
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import com.minonia.dradavel.AuthenticationStore
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore

/**
 * Refreshes the active account's session off the main thread: the authenticator reuses a live
 * session, signs in again with the stored token, or reports that the user must sign in.
 */
class SessionAccountRepository(
    private val activeAccountStore: ActiveAccountStore,
    private val authenticationRepository: AuthenticationRepository,
    private val authenticationStore: AuthenticationStore,
    private val executors: ExecutorProvider,
    private val log: LogDispatcher
) : AccountRepository {

    override fun refreshSession(activity: Activity) {
        val account = activeAccountStore.getStoredActiveAccount() ?: return
        executors.ioExecutor.execute {
            try {
                val userName = authenticationRepository.getAuthentication(account.accountId().userId).userName
                authenticationStore.getAuthenticationInfo(userName)
            } catch (e: Exception) {
                log.logSevereWithThrowable("SessionAccountRepository", "Session refresh failed", e)
            }
        }
    }
}
