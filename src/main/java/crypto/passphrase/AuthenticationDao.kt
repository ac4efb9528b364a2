package crypto.passphrase

import com.minonia.messaging.whitelabelmail.util.crypto.KeyPairProviderException
import java.security.KeyPair

/** Gives the key pair that protects the database passphrase, creating it when the store has none. */
interface AuthenticationDao {
    @Throws(KeyPairProviderException::class)
    fun getKeyPair(): KeyPairResult

    /** The pair, and whether it was just created (so nothing encrypted before can be read with it). */
    open class KeyPairResult(val isNew: Boolean, val keyPair: KeyPair)
}

typealias GeneratedKeyPair = AuthenticationDao.KeyPairResult
