package com.minonia.messaging.whitelabelmail.ui.settings.aliases

/**
 * Taps on a row of the aliases list, by alias id.
 */
interface AliasEventListener {
    fun onAliasSelected(aliasId: Long)

    fun onRemoveAliasSelected(aliasId: Long)
}
