package app.repository

import androidx.lifecycle.LiveData
import com.minonia.messaging.whitelabelmail.entity.UserAttributes

/** The user's profile attributes (first and last name): kept on the server and mirrored locally. */
interface PreferencesRepository {
    fun getUserAttributes(accountId: Long): UserAttributes?

    fun saveUserAttributes(preferences: UserAttributes)

    fun syncPreferences(accountId: Long)

    fun uploadUserAttributes(preferences: UserAttributes)

    fun observeUserAttributes(accountId: Long): LiveData<UserAttributes?>
}
