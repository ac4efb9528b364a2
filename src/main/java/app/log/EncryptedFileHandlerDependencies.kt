/*
 * Groups the factories that EncryptedFileHandler reads from its static dependencies field: cipher,
 * keystore, key spec builder, key generator and cipher output stream.
 */
package app.log

import app.crypto.CipherFactory
import app.crypto.CipherOutputStreamFactory
import app.crypto.KeyGeneratorFactory
import keystore.KeyGenSpecBuilder
import app.store.KeyStoreFactory

data class EncryptedFileHandlerDependencies(
    val cipherFactory: CipherFactory,
    val mockableKeyStoreFactory: KeyStoreFactory,
    val mockableKeyGenParameterSpecBuilderFactory: KeyGenSpecBuilder.KeyGenSpecFactory,
    val keyGeneratorFactory: KeyGeneratorFactory,
    val cipherOutputStreamFactory: CipherOutputStreamFactory
)
