package crypto.passphrase

import com.minonia.messaging.whitelabelmail.util.crypto.PassphraseProviderException

/** Hands out the database passphrase; isNew tells that any database made with an earlier one is unreadable. */
interface KeyProvider {
    @Throws(PassphraseProviderException::class)
    fun loadPassphrase(): PassphraseResult
}
