/*
 * Wraps a nullable mail action for the rules settings UI; equality and hashing use only that
 * action, so two items holding null actions are equal and hash to 0.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import com.minonia.dradavel.model.MailActions

class ActionUIItem(var mailAction: MailActions?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionUIItem) return false

        if (mailAction != other.mailAction) return false

        return true
    }

    override fun hashCode(): Int {
        return mailAction?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "ActionUIItem(mailAction=$mailAction)"
    }

}
