/*
 * Declares external-account operations, mostly keyed by user id. The getOrCreate pair takes an
 * account ref id instead, and some calls take an AccountSettings. The two observe calls return
 * LiveData; the others are blocking.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.AccountSettings

/** The external (linked) mail accounts of a signed-in user. */
interface ExternalAccountRepository {
    /**
     * The enabled and disabled variants share one signature and differ only in the state their
     * names give.
     */
    fun getOrCreateEnabledAccount(accountRefId: Long): AccountSettings

    fun observeAccounts(userId: Long): LiveData<List<AccountSettings>>

    fun getOrCreateDisabledAccount(accountRefId: Long): AccountSettings

    fun verifyAccount(account: AccountSettings)

    /**
     * The result is nullable, so callers must handle a missing id.
     */
    fun refreshPopAccount(userId: Long): Long?

    fun updateAccountCredentials(account: AccountSettings, authorizationCode: String?, redirectUri: String?)

    fun observeAccount(userId: Long): LiveData<AccountSettings?>

    fun getAccountList(userId: Long): List<AccountSettings>

    fun handleAccountError(userId: Long, e: Exception)

    /** The user's default external account; throws IllegalArgumentException when there is none. */
    fun getAccountSettings(userId: Long): AccountSettings

    fun deleteAccount(userId: Long)

    /**
     * Returns a Long id; the authorization code and redirect URI may be null.
     */
    fun createAccount(account: AccountSettings, authorizationCode: String?, redirectUri: String?): Long

    fun syncAccounts(userId: Long)

    fun listAccounts(userId: Long): List<AccountSettings>
}
