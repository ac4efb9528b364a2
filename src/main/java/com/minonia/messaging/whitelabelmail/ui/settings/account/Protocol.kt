package com.minonia.messaging.whitelabelmail.ui.settings.account

/**
 * The protocols an external mailbox is read with; value is the name stored with the account.
 */
enum class Protocol(val value: String) {
    IMAP("IMAP"),
    POP("POP")
}
