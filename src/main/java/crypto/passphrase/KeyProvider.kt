package crypto.passphrase

/** Gives the database passphrase, creating it on first use. */
interface KeyProvider {
    fun loadPassphrase(): PassphraseResult
}
