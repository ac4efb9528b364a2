/*
 * Combines contact search and save across the server and device ContactRepository providers,
 * choosing per account from the server and device address-book settings in AccountPreferences.
 * searchContacts queries the server source first and then the device source, joins the two lists
 * in that order and removes duplicates, so list order decides which copy survives. saveContacts
 * sends the whole list to at most one of the two repositories. Both methods call checkThreading
 * from BaseRepository before they read any setting.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import account.preferences.AccountPreferences
import app.repository.AuthenticationRepository
import app.repository.ContactRepository
import app.log.LogDispatcher
import threading.ThreadGuard
import com.minonia.messaging.whitelabelmail.entity.Contact

/**
 * [ContactRepository] that aggregates data from the server and device contact
 * sources.
 */
class ContactRepositoryImpl2(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val settings: AccountPreferences,
    private val deviceContactRepositoryProvider: javax.inject.Provider<ContactRepository>,
    private val serverContactRepositoryProvider: javax.inject.Provider<ContactRepository>
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), ContactRepository {


    override fun searchContacts(
        authenticationId: Long,
        filter: String,
        limit: Int,
        includeDetails: Boolean
    ): List<Contact> {
        checkThreading()

        // Server results come before device results, and the distinctBy step below depends on that
        // order.
        return listOf(
            try {
                if (settings.isServerAddressbookEnabled(authenticationId)) {
                    serverContactRepositoryProvider.get()
                        .searchContacts(authenticationId, filter, limit, includeDetails)
                } else {
                    emptyList<Contact>()
                }
            } catch (exception: Exception) {
                emptyList<Contact>()
            },
            if (settings.isDeviceAddressbookEnabled(authenticationId)) {
                // The device search always passes false for includeDetails, whatever the caller
                // asked for.
                deviceContactRepositoryProvider.get()
                    .searchContacts(authenticationId, filter, limit, false)
            } else {
                emptyList<Contact>()
            }
        ).flatten()
            // Keeps the first contact per email, so server results win over device ones. A group
            // entry (the only kind with emails) carries its member count as email, so it is kept
            // unless the very same entry came first.
            .distinctBy { if (it.emails == null) it.email else it }
    }


    override fun saveContacts(authenticationId: Long, contacts: List<Contact>) {
        checkThreading()

        val serverEnabled = settings.isServerAddressbookEnabled(authenticationId)
        val deviceEnabled = settings.isDeviceAddressbookEnabled(authenticationId)

        // When both settings are on, the device repository gets the contacts and the server does
        // not. When both are off, nothing is saved.
        if (serverEnabled && !deviceEnabled) {
            serverContactRepositoryProvider.get().saveContacts(authenticationId, contacts)
        } else if (deviceEnabled) {
            deviceContactRepositoryProvider.get().saveContacts(authenticationId, contacts)
        }
    }

}
