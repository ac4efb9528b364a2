package com.minonia.messaging.whitelabelmail.repository.impl

import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import threading.ThreadGuard

/**
 * Shared base for repositories that talk to the server. Subclasses call checkThreading before
 * blocking work.
 */
abstract class BaseRepository(private val threadUtils: ThreadGuard,
                               protected val log: LogDispatcher,
                               protected val dradavelConverter: EntityMapper,
                               private val authenticationRepository: AuthenticationRepository) {

    fun checkThreading() {
        threadUtils.assertNotMainThread()
    }

    protected fun getAuthenticationRepository(): AuthenticationRepository {
        return authenticationRepository
    }

    /**
     * The key the service calls take for the account's session: its user name, which the client's
     * authenticator turns into the session it holds (or signs in again). Read fresh on every call.
     */
    protected fun getAuthToken(accountId: Long): String {
        return getAuthenticationRepository().getAuthentication(accountId).userName
    }

}
