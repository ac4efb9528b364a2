package crypto.passphrase

import android.content.Context
import app.crypto.CipherFactory
import codec.Base64Codec
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import javax.inject.Provider
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.EncryptedPreferences
import prefs.Preferences
import system.MockableSystem
import uuid.MockableUuidFactory

/** The database passphrase is made once, kept RSA-wrapped, and made again only when the key pair is new. */
@RunWith(RobolectricTestRunner::class)
class PassphraseProviderTest {
    private var pair: KeyPair = newPair()
    private var pairIsNew = true

    private fun newPair(): KeyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()

    private fun provider(): PassphraseProvider {
        val context = RuntimeEnvironment.getApplication()
        val keys = object : AuthenticationDao {
            override fun getKeyPair(): AuthenticationDao.KeyPairResult = GeneratedKeyPair(pairIsNew, pair).also { pairIsNew = false }
        }
        return PassphraseProvider(
            Preferences(context.getSharedPreferences("plain", Context.MODE_PRIVATE)),
            EncryptedPreferences(context.getSharedPreferences("secure", Context.MODE_PRIVATE)),
            keys, CipherFactory(), Base64Codec(),
            SeedGenerator(Provider { SecureRandom() }, MockableSystem(), MockableUuidFactory()))
    }

    @Test
    fun passphraseIsKeptUntilTheKeyPairChanges() {
        val first = provider().loadPassphrase()
        assertTrue(first.isNew)
        val again = provider().loadPassphrase()
        assertFalse(again.isNew)
        assertArrayEquals(first.passphrase, again.passphrase)

        pair = newPair()
        pairIsNew = true
        val renewed = provider().loadPassphrase()
        assertTrue(renewed.isNew)
        assertFalse(first.passphrase.contentEquals(renewed.passphrase))
    }
}
