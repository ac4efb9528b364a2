package app.store

import java.security.KeyStore

/** Opens a key store of a type such as "AndroidKeyStore". */
open class KeyStoreFactory {
    open fun getInstance(type: String): MockableKeyStore = MockableKeyStore(KeyStore.getInstance(type))

    open fun getKeyStore(type: String): MockableKeyStore = getInstance(type)
}
