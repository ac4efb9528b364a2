package com.minonia.messaging.whitelabelmail.ui.settings.rules

import com.minonia.dradavel.model.MailCondition

/**
 * One condition of the rule being edited, as a row of the conditions list. Two items are equal
 * when their conditions are, so removing an item removes the first equal one.
 */
data class ConditionUIItem(val resource: MailCondition) {
    val mailCondition: MailCondition
        get() = resource
}
