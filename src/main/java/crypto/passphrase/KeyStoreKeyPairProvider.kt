/*
 * Supplies the RSA key pair kept in the Android key store under one fixed alias, reusing it when
 * present and generating it otherwise. getKeyPair opens and loads the store, then reads the alias
 * entry. A private-key entry is rebuilt into a pair with isNew false. Otherwise a pair is
 * generated with isNew true, after first deleting any entry of another kind. Every security or I/O
 * failure along the way is rethrown as KeyPairProviderException.
 */
package crypto.passphrase

import app.store.KeyStoreFactory
import app.store.MockableKeyPairGeneratorFactory
import app.store.MockableKeyStore
import com.minonia.messaging.whitelabelmail.util.crypto.KeyPairProviderException
import java.io.IOException
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStoreException
import java.security.spec.AlgorithmParameterSpec
import java.util.Calendar
import javax.security.auth.x500.X500Principal
import keystore.KeyGenSpecBuilder

class KeyStoreKeyPairProvider(private val mockableKeyStoreFactory: KeyStoreFactory,
    private val mockableKeyPairGeneratorFactory: MockableKeyPairGeneratorFactory,
    private val mockableKeyGenParameterSpecBuilderFactory: KeyGenSpecBuilder.KeyGenSpecFactory) : AuthenticationDao {

    companion object {

        private const val ALGORITHM_RSA = "RSA"
        private const val KEY_STORE_PROVIDER_NAME = "AndroidKeyStore"

        /**
         * One alias serves lookup, deletion and the generation spec; changing it makes lookup miss
         * any pair stored under the old name, so a new pair would be generated.
         */
        private const val KEY_STORE_ALIAS = "alias"
    }

    @Throws(KeyPairProviderException::class)
    override fun getKeyPair(): AuthenticationDao.KeyPairResult {
        // Opening only obtains the store; it is loaded before getEntry reads from it.
        val keyStore = openKeyStore()
        loadKeyStore(keyStore)

        val keyStoreEntry = loadEntry(keyStore)
        if (keyStoreEntry != null) {
            // An entry of any other type cannot yield a private key, so it is removed and
            // replaced, and the caller receives isNew true.
            return if (keyStoreEntry is MockableKeyStore.MockablePrivateKeyEntry) {
                keyPairFrom(keyStoreEntry)
            } else {
                // We have a problem, delete it and generate a new one
                deleteAlias(keyStore)
                generateKeyPair()
            }
        } else {
            return generateKeyPair()
        }
    }

    private fun keyPairFrom(keyStoreEntry: MockableKeyStore.MockablePrivateKeyEntry): AuthenticationDao.KeyPairResult {
        // The public half is taken from the entry's certificate.
        val keyPair = KeyPair(keyStoreEntry.certificate.publicKey, keyStoreEntry.privateKey)
        return GeneratedKeyPair(false, keyPair)
    }

    private fun generateKeyPair(): AuthenticationDao.KeyPairResult {
        val keyPairGenerator = createKeyPairGenerator()

        initGenerator(keyPairGenerator)

        // With the AndroidKeyStore provider, generating also stores the pair under the spec's
        // alias, so the next getKeyPair finds it instead of generating again.
        val generatedKeyPair = keyPairGenerator.generateKeyPair()
        return GeneratedKeyPair(true, generatedKeyPair)
    }

    private fun createKeyPairGenerator(): KeyPairGenerator {
        val keyPairGenerator: KeyPairGenerator
        try {
            keyPairGenerator = mockableKeyPairGeneratorFactory.getInstance(ALGORITHM_RSA, KEY_STORE_PROVIDER_NAME)
        } catch (e: GeneralSecurityException) {
            throw KeyPairProviderException("Failed to create key pair generator", e)
        }

        return keyPairGenerator
    }

    private fun deleteAlias(keyStore: MockableKeyStore) {
        try {
            keyStore.deleteEntry(KEY_STORE_ALIAS)
        } catch (e: KeyStoreException) {
            throw KeyPairProviderException("Unable to delete alias", e)
        }
    }

    /**
     * ECB mode, PKCS1 padding and no digest match the RSA/ECB/PKCS1Padding cipher that
     * PassphraseProvider builds for this key pair.
     */
    private fun createKeySpec(): AlgorithmParameterSpec {
        val begin = Calendar.getInstance()
        val end = begin.clone() as Calendar
        // Validity runs 100 years from now, and cloning leaves begin unchanged: a key made at some
        // instant stays valid until the same instant a century later.
        end.add(Calendar.YEAR, 100)

        val notBefore = begin.time
        val notAfter = end.time

        // purposes: encrypt, decrypt, sign and verify
        val keySpec = mockableKeyGenParameterSpecBuilderFactory.create(KEY_STORE_ALIAS, 15)
                .certificateSubject(X500Principal("CN=" + KEY_STORE_ALIAS))
                .blockModes("ECB")
                .encryptionPaddings("PKCS1Padding")
                .signaturePaddings("PKCS1")
                .digests("NONE")
                .certificateNotBefore(notBefore)
                .certificateNotAfter(notAfter)
                .build()
        return keySpec
    }

    private fun openKeyStore(): MockableKeyStore {
        val keyStore: MockableKeyStore
        try {
            keyStore = mockableKeyStoreFactory.getInstance(KEY_STORE_PROVIDER_NAME)
        } catch (e: KeyStoreException) {
            throw KeyPairProviderException("Could not get android key store", e)
        }

        return keyStore
    }

    private fun loadEntry(keyStore: MockableKeyStore): MockableKeyStore.KeyStoreEntry? {
        val keyStoreEntry: MockableKeyStore.KeyStoreEntry?
        try {
            // No protection parameter is passed; a null entry sends getKeyPair straight to
            // generation.
            keyStoreEntry = keyStore.getEntry(KEY_STORE_ALIAS, null)
        } catch (e: GeneralSecurityException) {
            throw KeyPairProviderException("keyStore.getEntry failed", e)
        }

        return keyStoreEntry
    }

    private fun initGenerator(keyPairGenerator: KeyPairGenerator) {
        val algorithmParameterSpec = createKeySpec()
        try {
            keyPairGenerator.initialize(algorithmParameterSpec)
        } catch (e: InvalidAlgorithmParameterException) {
            throw KeyPairProviderException("Failed to initialize key pair generator", e)
        }

    }

    private fun loadKeyStore(keyStore: MockableKeyStore) {
        try {
            // A null parameter loads the Android key store without a stream or password, and both
            // checked failure types are wrapped the same way.
            keyStore.load(null)
        } catch (e: GeneralSecurityException) {
            throw KeyPairProviderException("Could not load key store", e)
        } catch (e: IOException) {
            throw KeyPairProviderException("Could not load key store", e)
        }
    }
}
