package crypto.passphrase

import java.security.KeyPair

/** Gives the key pair that protects the passphrase, creating it when there is none. */
interface AuthenticationDao {
    /** isNew is true when the pair was just made, so nothing encrypted before can be read. */
    interface KeyPairResult {
        val isNew: Boolean
        val keyPair: KeyPair
    }

    fun getKeyPair(): KeyPairResult
}
