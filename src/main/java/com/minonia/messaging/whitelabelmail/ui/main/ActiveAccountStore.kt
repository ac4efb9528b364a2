/*
 * Resolves the active account and keeps it in the encrypted preferences. An account still stored
 * under the "activeAccount" key in the plain preferences is first copied into the encrypted store
 * and then removed from the plain one. getActiveAccount then reads the encrypted value, or builds
 * an account from the default authentication id and caches it. getStoredActiveAccount does the
 * same copy but never builds one, and setActiveAccount writes straight to the encrypted store.
 */
package com.minonia.messaging.whitelabelmail.ui.main

import javax.inject.Provider
import app.repository.AuthenticationRepository
import app.repository.ExternalAccountRepository
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import prefs.EncryptedPreferences
import prefs.Preferences

class ActiveAccountStore(
    private val preferences: Preferences,
    private val authenticationRepository: AuthenticationRepository,
    private val externalAccountRepositoryProvider: Provider<ExternalAccountRepository>,
    private val encryptedPreferences: EncryptedPreferences
) {
    // Set when the active account has not been moved into the encrypted preferences yet
    private var migrationPending = encryptedPreferences.getString("activeAccount", null) == null

    fun getActiveAccount(): ActiveAccount? {
        // The copy runs only when the encrypted key was empty at construction. Because it removes
        // the plain key after copying, a later call finds nothing left there to copy.
        if (migrationPending) {
            val o = preferences.getObject("activeAccount")
            if (o is ActiveAccount) {
                encryptedPreferences.putObject("activeAccount", o)
                preferences.remove("activeAccount")
            }
        }
        val o = encryptedPreferences.getObject("activeAccount")
        if (o is ActiveAccount) {
            return o
        }
        // With nothing stored, the account is built from the default authentication id. The
        // AccountId takes its service id from that account's external settings, its user id from
        // the same id, and isDefault false.
        val selectedAccountId = authenticationRepository.getDefaultAuthenticationId()
        if (selectedAccountId != null) {
            val credentials = authenticationRepository.getAuthentication(selectedAccountId)
            val accountSettings = externalAccountRepositoryProvider.get().getAccountSettings(selectedAccountId)
            val newAccount = ActiveAccount.newBuilder()
                .userName(credentials.userName)
                .accountId(AccountId.builder().serviceId(accountSettings.accountRefId).isDefault(false).userId(selectedAccountId).build())
                .build()
            // Caching the built account means the next call returns it from the encrypted store
            // without touching either repository.
            encryptedPreferences.putObject("activeAccount", newAccount)
            return newAccount
        }
        // Null only when nothing is stored and no default authentication id exists.
        return null
    }

    fun getStoredActiveAccount(): ActiveAccount? {
        if (migrationPending) {
            val o = preferences.getObject("activeAccount")
            if (o is ActiveAccount) {
                encryptedPreferences.putObject("activeAccount", o)
                preferences.remove("activeAccount")
            }
        }
        // Unlike getActiveAccount, this never builds an account, so it returns null whenever the
        // encrypted store holds none.
        return encryptedPreferences.getObject("activeAccount") as ActiveAccount?
    }

    fun setActiveAccount(account: ActiveAccount) {
        encryptedPreferences.putObject("activeAccount", account)
    }
}
