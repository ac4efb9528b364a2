/*
 * Looks up stored credentials by id or by user name, as a one-off list or observed through
 * LiveData. getDefaultAuthenticationId may return null.
 */
package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.Credentials

/** The signed-in accounts (Authentication rows). */
interface AuthenticationRepository {
    fun getAuthentication(id: Long): Credentials

    fun getAuthenticationByUserName(userName: String): Credentials

    /** Every stored account, observed. */
    fun getAccounts(): LiveData<List<Credentials>>

    fun getAll(): List<Credentials>

    fun getDefaultAuthenticationId(): Long?

    fun isUserNameAvailable(userName: String): Boolean
}
