/*
 * Pairs a rule id with its mutable mail rule for the rules list, comparing and hashing by both.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.rules

import com.minonia.dradavel.model.MailRule

class RuleUIItem(val ruleId: Int, var mailRule : MailRule) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RuleUIItem) return false

        if (ruleId != other.ruleId) return false
        if (mailRule != other.mailRule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ruleId.hashCode()
        // Standard 31-multiplier combine: ruleId 2 gives 62 plus the rule's hash.
        result = 31 * result + mailRule.hashCode()
        return result
    }

    override fun toString(): String {
        return "RulesUIItem(mailRuleId=$ruleId, mailRule=$mailRule)"
    }

}
