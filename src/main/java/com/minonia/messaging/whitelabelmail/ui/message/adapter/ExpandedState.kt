package com.minonia.messaging.whitelabelmail.ui.message.adapter

/**
 * Whether a message card in the details list shows its whole content or only its header.
 */
enum class ExpandedState {
    EXPANDED,
    COLLAPSED
}
