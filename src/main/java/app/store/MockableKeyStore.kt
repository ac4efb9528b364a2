/*
 * Wraps a java.security.KeyStore so loading, lookup and deletion go through open methods that can
 * be overridden. Lookups turn the platform entry into one of the entry classes declared here, so
 * callers test those classes instead of the KeyStore types.
 */
package app.store

import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.Certificate
import javax.crypto.SecretKey

/** A java.security.KeyStore seen through entries that tell secret keys and private keys apart. */
open class MockableKeyStore(private val keyStore: KeyStore) {
    open class KeyStoreEntry

    class SecretKeyEntry(val secretKey: SecretKey) : KeyStoreEntry()

    class MockablePrivateKeyEntry(val privateKey: PrivateKey, val certificate: Certificate) : KeyStoreEntry()

    /**
     * The wrapped KeyStore must be loaded before getEntry or deleteEntry, or those calls throw
     * KeyStoreException.
     */
    open fun load(param: KeyStore.LoadStoreParameter?) {
        keyStore.load(param)
    }

    /** Null when nothing is stored under the alias. */
    open fun getEntry(alias: String, protection: KeyStore.ProtectionParameter?): KeyStoreEntry? {
        // A secret-key entry keeps its SecretKey and a private-key entry keeps its key and
        // certificate. Any other entry kind comes back as a bare KeyStoreEntry that carries
        // nothing.
        return when (val entry = keyStore.getEntry(alias, protection)) {
            null -> null
            is KeyStore.SecretKeyEntry -> SecretKeyEntry(entry.secretKey)
            is KeyStore.PrivateKeyEntry -> MockablePrivateKeyEntry(entry.privateKey, entry.certificate)
            else -> KeyStoreEntry()
        }
    }

    open fun deleteEntry(alias: String) {
        keyStore.deleteEntry(alias)
    }
}
