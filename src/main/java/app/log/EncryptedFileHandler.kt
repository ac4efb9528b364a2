/*
 * Encrypts each file a java.util.logging FileHandler writes by replacing every output stream it
 * opens with an AES-CBC CipherOutputStream. The key sits under a fixed alias in the Android
 * keystore and is created on first use. Each stream starts with its own IV, written in the clear.
 * All crypto objects come from the static dependencies field, which must be assigned before any
 * instance is built, because FileHandler opens its first file inside its own constructor.
 */
package app.log

import android.annotation.SuppressLint
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import app.store.MockableKeyStore
import java.io.OutputStream
import java.util.logging.FileHandler
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.SecretKey

class EncryptedFileHandler(
    pattern: String,
    limit: Int,
    count: Int,
    append: Boolean
) : FileHandler(pattern, limit, count, append) {

    @SuppressLint("LogNotTimber")
    private fun wrapStream(
        stream: OutputStream
    ): CipherOutputStream {
        val cipher =
            dependencies.cipherFactory.getCipher("AES/CBC/PKCS7Padding")
        val keyStore =
            dependencies.mockableKeyStoreFactory.getKeyStore("AndroidKeyStore")
        keyStore.load(null)
        val secretKey: SecretKey?
        val entry: MockableKeyStore.KeyStoreEntry? = keyStore.getEntry("logSecretKey", null)
        if (entry is MockableKeyStore.SecretKeyEntry) {
            secretKey = entry.secretKey
        } else {
            if (entry != null) {
                keyStore.deleteEntry("logSecretKey")
            }
            val keyGenParameterSpec =
                dependencies.mockableKeyGenParameterSpecBuilderFactory.create(
                    "logSecretKey",
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .blockModes(KeyProperties.BLOCK_MODE_CBC)
                    .encryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .setKeySize(256)
                    .build() as KeyGenParameterSpec
            val keyGenerator =
                dependencies.keyGeneratorFactory
                    .create(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
            keyGenerator.init(keyGenParameterSpec)
            secretKey = keyGenerator.generateKey()
        }

        // No parameters are given, so the cipher picks a random IV and every rotated file gets a
        // different one. A reader takes the first 16 bytes as the IV and decrypts the rest.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        // The IV is stored in the clear ahead of the encrypted data.
        stream.write(cipher.iv)
        return dependencies.cipherOutputStreamFactory.create(stream, cipher)
    }

    /**
     * FileHandler calls this for each file it opens or rotates to, so every file is written
     * through the cipher.
     */
    override fun setOutputStream(out: OutputStream) {
        super.setOutputStream(wrapStream(out))
    }

    companion object {
        lateinit var dependencies: EncryptedFileHandlerDependencies
    }
}
