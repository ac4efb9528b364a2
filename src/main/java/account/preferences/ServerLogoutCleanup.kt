/*
 * Adds server-facing steps to the local logout cleanup. It unregisters the account from
 * notifications and removes the account's credentials from the authentication store, then runs the
 * local cleanup. Each server step logs its exception and returns, so local data is still cleared
 * when a server step fails.
 */
package account.preferences

import android.app.Application
import app.contacts2.ContactSearchManager
import device.DeviceManager
import fileio.FileFactory
import app.log.LogDispatcher
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import com.minonia.messaging.whitelabelmail.db.MailDatabase
import com.minonia.dradavel.AuthenticationStore
import javax.inject.Provider

class ServerLogoutCleanup(
    application: Application,
    mailDatabase: MailDatabase,
    private val authenticator: AuthenticationStore,
    log: LogDispatcher,
    private val deviceManager: DeviceManager,
    settings: AccountPreferences,
    attachmentRepositoryProvider: Provider<AttachmentRepository>,
    authenticationRepository: AuthenticationRepository,
    fileFactory: FileFactory,
    contactsUtils: ContactSearchManager,
    bitmapCache: BitmapCache,
) : LocalLogoutCleanup(
    application,
    mailDatabase,
    log,
    settings,
    attachmentRepositoryProvider,
    authenticationRepository,
    fileFactory,
    contactsUtils,
    bitmapCache
) {

    private fun logOutFromServer(accountId: Long) {
        try {
            // Must run before super.onId, which deletes the account's authentication row. The user
            // name read here is the key for the stored credentials.
            val sender = authenticationRepository.getAuthentication(accountId)
            val email: String = sender.userName
            authenticator.removeAuthenticationInfo(email)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Logout from server failed", e)
        }
    }

    private fun unregisterNotificationDevice(accountId: Long) {
        try {
            deviceManager.unregister(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(
                TAG, "Unregister notification device from server failed", e
            )
        }
    }

    /**
     * Both server steps run first, in this order. The local cleanup only starts after both have
     * returned or logged a failure.
     */
    override fun onId(accountId: Long) {
        unregisterNotificationDevice(accountId)
        logOutFromServer(accountId)
        super.onId(accountId)
    }

    private companion object {
        /**
         * The parent's private tag still covers the local steps, so one logout writes logs under
         * both tags.
         */
        const val TAG = "LogOutHelper"
    }
}
