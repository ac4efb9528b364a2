/*
 * Returns the app's passphrase, creating it on first use as a random seed encrypted with the key
 * pair's private key and stored Base64-encoded in encrypted preferences. Later calls decrypt it
 * with the public key. Any stored ciphertext is discarded when the key pair has just been
 * generated, and a value still held in plain preferences is moved into encrypted preferences. The
 * result's bytes are the Base64 form of the passphrase, with isNew true only when it was generated
 * in this call.
 */
package crypto.passphrase

import app.crypto.CipherFactory
import codec.Base64Codec
import com.minonia.messaging.whitelabelmail.util.crypto.KeyPairProviderException
import com.minonia.messaging.whitelabelmail.util.crypto.PassphraseProviderException
import java.security.GeneralSecurityException
import java.security.InvalidKeyException
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.Cipher
import prefs.EncryptedPreferences
import prefs.Preferences

class PassphraseProvider(private val preferences: Preferences,
                         private val encryptedPreferences: EncryptedPreferences,
                         private val keyPairProvider: AuthenticationDao,
                         private val cipherFactory: CipherFactory,
                         private val mockableBase64: Base64Codec,
                         private val keyGenerator: SeedSource) : KeyProvider {

    override fun loadPassphrase(): PassphraseResult {
        val keyPairResult = fetchKeyPair()
        var encryptedPassphraseString = encryptedPreferences.getString(ENCRYPTED_PASSPHRASE, null)
        // True when encrypted preferences hold nothing; it selects plain preferences as the
        // fallback source and triggers the move at the end.
        val encryptedPassphraseFromInsecureStore = encryptedPassphraseString == null

        if (encryptedPassphraseFromInsecureStore) {
            // A newly generated key pair cannot decrypt ciphertext made under the previous one, so
            // the old value is cleared and encryptedPassphraseString stays null, forcing a new
            // passphrase.
            if (keyPairResult.isNew && preferences.getString(ENCRYPTED_PASSPHRASE, null) != null) {
                preferences.putString(ENCRYPTED_PASSPHRASE, null)
            } else {
                encryptedPassphraseString = preferences.getString(ENCRYPTED_PASSPHRASE, null)
            }
        } else if (keyPairResult.isNew && encryptedPreferences.getString(ENCRYPTED_PASSPHRASE, null) != null) {
            encryptedPreferences.putString(ENCRYPTED_PASSPHRASE, null)
            encryptedPassphraseString = null
        } else {
            encryptedPassphraseString = encryptedPreferences.getString(ENCRYPTED_PASSPHRASE, null)
        }

        val cipher = createCipher()

        val passphraseResult: PassphraseResult
        val keyPair = keyPairResult.keyPair
        // Example: a first run finds no ciphertext in either store, so this branch generates,
        // encrypts and saves; a later run with the same key pair takes the decrypt branch.
        if (encryptedPassphraseString == null) {
            // generate passphrase
            val generatedPassphrase = generatePassphrase()

            // encrypt the passphrase
            initEncryptCipher(keyPair.`private`, cipher)
            val encryptedPassphrase = encrypt(cipher, generatedPassphrase)

            // Encode encrypted passphrase to a string and save
            encryptedPassphraseString = mockableBase64.encodeToString(encryptedPassphrase, 0)
            encryptedPreferences.putString(ENCRYPTED_PASSPHRASE, encryptedPassphraseString)

            passphraseResult = PassphraseResult(true, generatedPassphrase)
        } else {
            // decode encrypted passphrase from a string
            val encryptedPassphrase = mockableBase64.decode(encryptedPassphraseString, 0)

            // decrypt encrypted passphrase using keyPair.
            initDecryptCipher(keyPair.`public`, cipher)
            // Decryption uses the public key because the private key did the encryption in the
            // other branch.
            val decryptedPassphrase = decrypt(cipher, encryptedPassphrase)
            passphraseResult = PassphraseResult(false, decryptedPassphrase)
        }

        // Example: a ciphertext found only in plain preferences with an existing key pair is
        // decrypted, copied into encrypted preferences and deleted from plain ones, so the next
        // call reads it from the encrypted store.
        if (encryptedPassphraseFromInsecureStore) {
            encryptedPreferences.putString(ENCRYPTED_PASSPHRASE, encryptedPassphraseString)
            preferences.remove(ENCRYPTED_PASSPHRASE)
        }
        // The caller receives the Base64 encoding of the raw passphrase bytes, not the bytes
        // themselves.
        return PassphraseResult(passphraseResult.isNew, mockableBase64.encode(passphraseResult.passphrase, 0))
    }

    @Throws(PassphraseProviderException::class)
    private fun createCipher(): Cipher {
        val cipher: Cipher
        try {
            // This transformation must fit the key spec in KeyStoreKeyPairProvider, which uses ECB
            // and PKCS1 padding.
            cipher = cipherFactory.getInstance("RSA/ECB/PKCS1Padding")
        } catch (e: GeneralSecurityException) {
            throw PassphraseProviderException("Could not create cipher to encrypt", e)
        }

        return cipher
    }

    @Throws(PassphraseProviderException::class)
    private fun decrypt(cipher: Cipher, encryptedPassphrase: ByteArray): ByteArray {
        try {
            return cipher.doFinal(encryptedPassphrase)
        } catch (e: GeneralSecurityException) {
            throw PassphraseProviderException("Failed to decrypt encrypted passphrase", e)
        }

    }

    @Throws(PassphraseProviderException::class)
    private fun encrypt(cipher: Cipher, generatedPassphrase: ByteArray): ByteArray {
        try {
            return cipher.doFinal(generatedPassphrase)
        } catch (e: GeneralSecurityException) {
            throw PassphraseProviderException("Failed to encrypt passphrase bytes", e)
        }

    }

    @Throws(PassphraseProviderException::class)
    private fun generatePassphrase(): ByteArray {
        // With SeedGenerator as the source, this is 32 bytes.
        return keyGenerator.generateSeed2()
    }

    @Throws(PassphraseProviderException::class)
    private fun fetchKeyPair(): AuthenticationDao.KeyPairResult {
        try {
            return keyPairProvider.getKeyPair()
        } catch (e: KeyPairProviderException) {
            throw PassphraseProviderException("Could not get key pair", e)
        }

    }

    @Throws(PassphraseProviderException::class)
    private fun initDecryptCipher(key: PublicKey, cipher: Cipher) {
        try {
            cipher.init(Cipher.DECRYPT_MODE, key)
        } catch (e: InvalidKeyException) {
            throw PassphraseProviderException("Could not create cipher to decrypt", e)
        }

    }

    @Throws(PassphraseProviderException::class)
    private fun initEncryptCipher(key: PrivateKey, cipher: Cipher) {
        try {
            cipher.init(Cipher.ENCRYPT_MODE, key)
        } catch (e: InvalidKeyException) {
            throw PassphraseProviderException("Could not initialize cipher for encryption", e)
        }

    }

    companion object {

        /**
         * The same key names the value in both preference stores, which the migration relies on.
         */
        private const val ENCRYPTED_PASSPHRASE = "EncryptedPassphrase"
    }
}
