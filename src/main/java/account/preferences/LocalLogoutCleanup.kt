/*
 * Deletes an account's local data for a given id: its profile picture file and attachments, its
 * stored authentication row and its preferences. Each step catches and logs its own exceptions.
 * The class is open and some fields are protected, so a subclass can run extra steps before this
 * local pass.
 */
package account.preferences

import android.app.Application
import app.contacts2.ContactSearchManager
import fileio.FileFactory
import app.log.LogDispatcher
import app.repository.AttachmentRepository
import app.repository.AuthenticationRepository
import com.minonia.messaging.whitelabelmail.db.MailDatabase
import javax.inject.Provider

open class LocalLogoutCleanup(
    private val application: Application,
    private val mailDatabase: MailDatabase,
    protected val log: LogDispatcher,
    private val settings: AccountPreferences,
    private val attachmentRepositoryProvider: Provider<AttachmentRepository>,
    protected val authenticationRepository: AuthenticationRepository,
    private val fileFactory: FileFactory,
    private val contactsUtils: ContactSearchManager,
    private val bitmapCache: BitmapCache,

    ) : IdCallback {

    private fun clearAuthentication(accountId: Long) {
        try {
            // Deletes the account's row by id.
            mailDatabase.authenticationDao().deleteById(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Clear authentication failed", e)
        }
    }


    private fun clearAttachments(accountId: Long) {
        try {
            // Both calls share one try, so if the cached-file step throws, the attachments are not
            // deleted.
            deleteCachedFile(accountId)
            attachmentRepositoryProvider.get().deleteAttachments(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Clear attachments failed", e)
        }
    }

    private fun clearSharedPreferences(accountId: Long) {
        try {
            settings.deleteAccountPreferences(accountId)
        } catch (e: Exception) {
            log.logSevereWithThrowable(TAG, "Clear shared preferences failed", e)
        }
    }

    private fun deleteCachedFile(accountId: Long) {
        // With no stored path there is no picture file, so the contact bitmap is left untouched.
        val picturePath = settings.getProfilePicture(accountId)
        if (picturePath != null) {
            val file = fileFactory.createFile(picturePath)
            if (file.exists()) {
                file.delete()
            }
            // The cached bitmap is refreshed after the file is deleted. This reads the account's
            // authentication, which is why onId clears attachments before it clears
            // authentication.
            refreshContactBitmap(accountId)
        }
    }

    private fun refreshContactBitmap(accountId: Long) {
        val sender = authenticationRepository.getAuthentication(accountId)
        val email: String = sender.userName
        // Bitmaps are keyed by the account's user name. A found contact photo replaces the entry,
        // and no photo removes it.
        val bitmap = contactsUtils.loadContactPhoto(email)
        if (bitmap != null) {
            bitmapCache.setBitmap(email, bitmap)
        } else {
            bitmapCache.removeBitmap(email)
        }
    }

    /**
     * Preferences are cleared last because deleteCachedFile reads the profile picture path from
     * them. clearAttachments logs any exception, so the two later steps still run.
     */
    override fun onId(accountId: Long) {
        clearAttachments(accountId)
        clearAuthentication(accountId)
        clearSharedPreferences(accountId)
    }

    private companion object {
        /**
         * Used only by this class's private steps. The subclass logs its own steps under its own
         * tag.
         */
        const val TAG = "LocalLogoutCleanupOperation"
    }
}
