package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts

import app.model.ListItem
import com.minonia.messaging.whitelabelmail.ui.common.AccountId

/**
 * List item describing an account.
 */
class AccountSummary(val accountId: AccountId, title: String?,
                     val email: String?, val accountType: String?) : ListItem(title)
