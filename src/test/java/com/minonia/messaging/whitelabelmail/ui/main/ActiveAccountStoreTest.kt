/*
 * Builds an ActiveAccountStore on Robolectric shared preferences and two repository proxies, then
 * checks which account it reports as active. answering makes a java.lang.reflect.Proxy whose calls
 * are answered from the method name alone, ignoring arguments. The authentication proxy gives
 * default id 3 and credentials for that id. The external-account proxy returns the same
 * AccountSettings, with account ref id 9, for every call.
 */
package com.minonia.messaging.whitelabelmail.ui.main

import android.content.Context
import app.repository.AuthenticationRepository
import app.repository.ExternalAccountRepository
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.entity.Credentials
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.EncryptedPreferences
import prefs.Preferences

@RunWith(RobolectricTestRunner::class)
class ActiveAccountStoreTest {
    /**
     * Works only for interface types, because Proxy.newProxyInstance rejects classes. Any method
     * the answer does not name, including toString, equals and hashCode, gets null, which throws
     * for methods that return a primitive.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun selectedAccountBecomesActiveUnderItsUserNameAndIsStored() {
        val app = RuntimeEnvironment.getApplication()
        val auth = answering<AuthenticationRepository> {
            when (it) {
                "getDefaultAuthenticationId" -> 3L
                "getAuthentication" -> Credentials.create(3, "ann@example.org", null, "secret")
                else -> null
            }
        }
        val settings = AccountSettings.newBuilder().setAccountRefId(9).build()
        val external = answering<ExternalAccountRepository> { settings }
        val encrypted = EncryptedPreferences(app.getSharedPreferences("enc", Context.MODE_PRIVATE))
        val store = ActiveAccountStore(Preferences(app.getSharedPreferences("plain", Context.MODE_PRIVATE)), auth, { external }, encrypted)

        // The expected values trace back to the proxies. The display name comes from the
        // credentials' user name. serviceId 9 comes from the settings' account ref id. userId is
        // 3, the id carried by both the default authentication id and the credentials.
        val active = store.getActiveAccount()!!
        assertEquals("ann@example.org", active.displayName())
        assertEquals(9L, active.accountId().serviceId)
        assertEquals(3L, active.accountId().userId)
        // Reading back through getStoredActiveAccount must give an equal account, which shows
        // getActiveAccount also stored it.
        assertEquals(active, store.getStoredActiveAccount())
    }
}
