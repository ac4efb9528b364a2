/*
 * Saves and loads an account's mail rules through MailFilterService, converting between MailRules
 * and the service's filter model with the shared mapper. Both operations authenticate with the
 * account's token. Each turns a null converted result into RepositoryException and wraps a
 * DradavelException the same way.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.MailRules
import com.minonia.dradavel.service.MailFilterService
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.FilterRepository
import threading.ThreadGuard

class MailRuleRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val mailFilterService: MailFilterService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), FilterRepository {

    override fun updateRules(accountId: Long, rules: MailRules?): MailRules {
        checkThreading()
        try {
            // Null input is rejected before any service call; this RepositoryException is not
            // caught by the DradavelException handler.
            if (rules == null) {
                throw RepositoryException("input rules are empty")
            }

            val returnedMailRules: MailRules? =
                dradavelConverter.toMailRules(
                    mailFilterService.saveFilter(
                        getAuthToken(accountId),
                        MailFilterService.SaveParams.newBuilder()
                            .setMailFilter(dradavelConverter.toMailFilter(rules))
                            .build()
                    )
                )
            if (returnedMailRules == null) {
                throw RepositoryException("Failed to list rules")
            }
            // Returns the rules as converted back from the service's reply, not the input object.
            return returnedMailRules
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to list rules", e)
        }
    }

    override fun getMailRules(accountId: Long): MailRules {
        checkThreading()
        try {
            // The load parameters carry nothing besides the token, so the token alone selects the
            // account.
            val returnedMailRules =
                dradavelConverter.toMailRules(
                    mailFilterService.loadFilter(
                        getAuthToken(accountId),
                        MailFilterService.LoadParams.newBuilder()
                            .build()
                    )
                )
            if (returnedMailRules == null) {
                throw RepositoryException("Failed to list rules")
            }
            return returnedMailRules
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to list rules", e)
        }
    }
}
