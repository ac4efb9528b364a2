/*
 * Wraps a language code. Equality and hashing use the code, while ordering uses the display name
 * for the default Locale, so two codes that share a display name compare as 0 yet remain unequal.
 */
package com.minonia.messaging.whitelabelmail.ui.ai

import java.util.Locale

class Language constructor(val code: String) : Comparable<Language> {
    private val displayName: String
        get() = Locale(code).displayName

    override fun compareTo(other: Language): Int {
        return displayName.compareTo(other.displayName)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj === this) {
            return true
        }
        if (obj !is Language) {
            return false
        }
        return obj.code == code
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun toString(): String {
        // Under an English default locale, "fr" gives "fr - French".
        return code + " - " + displayName
    }
}
