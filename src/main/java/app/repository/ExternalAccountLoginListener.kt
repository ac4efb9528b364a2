package app.repository

/**
 * Told by the external-account repository when a mailbox is saved, removed, or its server refuses
 * the login (implemented by app.di.AccountAuthListener).
 */
interface ExternalAccountLoginListener {
    fun onAccountChanged(accountId: Long)

    fun onAccountRemoved(accountId: Long)

    fun onAuthFailed(accountId: Long)
}
