package com.minonia.messaging.whitelabelmail.ui.settings.syvoria

/**
 * The outcome of checking a sender entry; its ordinal is the code the sender screens post and match.
 */
enum class ValidationResult {
    IS_VALID, NOT_VALID, ALREADY_EXISTS, DOES_NOT_EXIST, NOT_MUTUALLY_EXCLUSIVE
}
