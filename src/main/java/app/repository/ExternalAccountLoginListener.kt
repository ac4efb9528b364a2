package app.repository

/** Told when an external (POP/IMAP) account is signed in again, needs signing in, or is removed. */
interface ExternalAccountLoginListener {
    fun onAccountChanged(accountId: Long)

    fun onAuthFailed(accountId: Long)

    fun onAccountRemoved(accountId: Long)
}
