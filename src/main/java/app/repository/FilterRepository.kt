package app.repository

import com.minonia.dradavel.model.MailRules

/** The account's mail rules (server filters): read and saved on the server. */
interface FilterRepository {
    fun getMailRules(accountId: Long): MailRules

    fun updateRules(accountId: Long, rules: MailRules?): MailRules
}
