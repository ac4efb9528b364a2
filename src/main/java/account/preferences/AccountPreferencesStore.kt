package account.preferences

import account.preferences.AccountPreferences.Companion.APP_PREF
import account.preferences.AccountPreferences.Companion.GENERAL_PREF
import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import app.repository.AuthenticationRepository
import buildinfo.BuildVersionProvider
import filecopy.FileCopier
import fileio.FileFactory
import java.io.File

class AccountPreferencesStore(
    private val context: Context,
    private val buildVersionProvider: BuildVersionProvider,
    private val fileFactory: FileFactory,
    private val authenticationRepository: AuthenticationRepository,
    private val ioUtils: FileCopier
) {
    companion object {
        private fun accountPrefsName(accountId: Long): String {
            // For example, account 42 gives "Account_42", stored as Account_42.xml.
            return "Account_" + accountId
        }
    }

    /**
     * Preferences are stored in XML files. Returns the path to the XML file for the given
     * preferences name.
     */
    private fun getPrefsFilePath(prefsName: String): String {
        // This must match the name getSharedPreferences uses, because migration works on the file
        // directly. For example: <dataDir>/shared_prefs/Account_42.xml.
        return context.applicationInfo.dataDir + "/shared_prefs/" + prefsName + ".xml"
    }

    @SuppressLint("NewApi")
    fun deleteAccountPreferences(accountId: Long) {
        val prefsName = accountPrefsName(accountId)
        if (buildVersionProvider.sdkVersion() >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(prefsName)
        } else {
            context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().clear().commit()
            File(getPrefsFilePath(prefsName)).delete()
        }
    }

    /**
     * These shared preferences contain general settings that are not tied to any account
     */
    fun getGeneralPreferences(): SharedPreferences {
        return context.getSharedPreferences(GENERAL_PREF, Context.MODE_PRIVATE)
    }

    /**
     * These shared preferences contain account settings
     */
    fun getAccountPreferences(accountId: Long): SharedPreferences {
        return context.getSharedPreferences(accountPrefsName(accountId), Context.MODE_PRIVATE)
    }

    /**
     * Copies the legacy default preferences file into the current account's preferences file
     * when the account does not have one yet.
     */
    fun migrateLegacyPreferences() {
        // Without a current account, nothing is migrated.
        val accountId = authenticationRepository.getDefaultAuthenticationId()
        if (accountId != null) {
            val newPrefs =
                fileFactory.createFile(getPrefsFilePath(accountPrefsName(accountId)))
            // An existing account file is never overwritten, so the copy happens at most once per
            // account.
            if (!newPrefs.exists()) {
                val legacyPrefs =
                    fileFactory.createFile(getPrefsFilePath(context.packageName + APP_PREF))
                if (legacyPrefs.exists()) {
                    // Loaded preferences are cached in the process, so a file copied after this
                    // account's preferences were loaded is not seen until the process restarts.
                    ioUtils.copyFile(legacyPrefs, newPrefs)
                }
            }
        }
    }

}
