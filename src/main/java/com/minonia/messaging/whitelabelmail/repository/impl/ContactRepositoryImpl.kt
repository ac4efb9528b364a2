/*
 * Suggests contacts for an account and records addresses the user has written to. searchContacts
 * asks the contacts service for matches and converts the answer with the shared mapper. It keeps
 * only entries with usable addresses, and folds each group into one Contact built from its
 * members' and its own addresses. saveContacts passes the non-null addresses of the given contacts
 * to the collected-address service. Both resolve the account's auth token through the base
 * repository before calling out.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import com.google.common.collect.ImmutableList
import com.minonia.messaging.whitelabelmail.entity.Contact
import com.minonia.messaging.whitelabelmail.entity.ContactGroup
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.model.ContactFilterType
import com.minonia.dradavel.service.ContactsService
import com.minonia.dradavel.service.CollectedAddressService
import app.log.LogDispatcher
import app.repository.AuthenticationRepository
import app.repository.ContactRepository
import threading.ThreadGuard
import java.util.ArrayList

/**
 * Each public call runs checkThreading first and turns a DradavelException into a
 * RepositoryException.
 */
internal class ContactRepositoryImpl(
        threadUtils: ThreadGuard,
        log: LogDispatcher,
        dradavelConverter: EntityMapper,
        authenticationRepository: AuthenticationRepository,
        private val validator: Validator,
        private val contactsService: ContactsService,
        private val mailCollectedAddressService: CollectedAddressService
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository),
    ContactRepository
{
    // Returns only plain contacts when includeGroups is false; when it is true, groups come back
    // too, each as one Contact whose emails list holds the group's valid addresses. maxResults is
    // sent as the service limit, so the list can be shorter once invalid entries are dropped.
    override fun searchContacts(accountId: Long, filter: String, maxResults: Int,
                                 includeGroups: Boolean): List<Contact> {
        checkThreading()
        // The empty-filter check sits outside the try, so it throws IllegalArgumentException
        // rather than RepositoryException.
        require(filter.isNotEmpty()) { "Filter must not be empty" }
        return try {
            val contacts = ImmutableList.of(ContactFilterType.CONTACT)
            val filterType = if (includeGroups) {
                ImmutableList.of(ContactFilterType.CONTACT, ContactFilterType.GROUP)
            } else {
                contacts
            }
            val params = ContactsService.SuggestParams.newBuilder()
                    .setFilterTypes(filterType)
                    .setFilter(filter)
                    .setLimit(maxResults.toLong())
                    .build()
            // A null response counts as a failure, the same as a DradavelException.
            val result = contactsService.suggest(getAuthToken(accountId), params)
                ?: throw RepositoryException("Failed to call contacts.suggest")
            // A null conversion yields an empty list, and converted entities that are neither
            // Contact nor ContactGroup are dropped.
            val entities = dradavelConverter.convertContacts(result.contacts)
            if (entities != null) {
                val contactsList = ArrayList<Contact>()
                entities.forEach { entity ->
                    if (entity is Contact) {
                        // Contacts with a null, empty or invalid address are skipped, and the rest
                        // keep the service's order.
                        if (isValidEmail(entity.email)) {
                            contactsList.add(entity)
                        }
                    } else if (entity is ContactGroup) {
                        // A group is offered as a single contact carrying the group's valid addresses
                        val emails = collectValidEmails(entity.emails as ImmutableList<String>?, entity.contacts)
                        // The email field carries the formatted address count, not an address. For
                        // example, a group with two valid member addresses and one valid own
                        // address gives formatWithResource("3"). The display name is the group
                        // name passed through wrapInAngleBrackets.
                        contactsList.add(Contact.builder()
                                .email(validator.formatWithResource(
                                        emails?.size.toString())).displayName(
                                        validator.wrapInAngleBrackets(entity.name)).setEmails(
                                        emails as ImmutableList<String?>?).build())
                    }
                }
                contactsList
            } else {
                emptyList()
            }
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to call contacts.suggest", e)
        }

    }

    // Only addresses, not names, reach the collected-address service; nothing is returned, so
    // success means no exception was thrown.
    override fun saveContacts(accountId: Long, contacts: List<Contact>) {
        checkThreading()
        try {
            mailCollectedAddressService.collectAddresses(getAuthToken(accountId),
                            CollectedAddressService.CollectAddressesParams.newBuilder().setAddresses(
                                    contactEmails(contacts)).build())
        } catch (e: DradavelException) {
            throw RepositoryException("Failed to collect addresses", e)
        }
    }

    // The null and empty checks run first, so the validator only sees non-empty strings.
    private fun isValidEmail(email: String?) = email != null && email.isNotEmpty()
            && validator.isValidEmail(email)

    // Member addresses come first, each passed through stripTimeStamp before validation, followed
    // by the group's own entries, each reduced by extractAddress. Duplicates are kept and null
    // inputs add nothing, so the result is never null but may be empty.
    private fun collectValidEmails(emails: ImmutableList<String>?,
                                   contacts: ImmutableList<Contact>?): ImmutableList<String>? {
        val emailsList = ImmutableList.builder<String>()
        contacts?.forEach { contact ->
            val email = contact.email?.let { validator.stripTimeStamp(it) }
            if (email != null && isValidEmail(email)) {
                emailsList.add(email)
            }
        }
        emails?.let {
            it.forEach { email ->
                val emailAddress = validator.extractAddress(email)
                if (isValidEmail(emailAddress)) {
                    emailsList.add(emailAddress)
                }
            }
        }
        return emailsList.build()
    }

    // Keeps list order and duplicates and skips contacts without an address; an empty input sends
    // an empty list.
    private fun contactEmails(contacts: List<Contact>): ImmutableList<String> {
        val emailsList = ImmutableList.builder<String>()
        for (contact in contacts) {
            contact.email?.let { emailsList.add(it) }
        }
        return emailsList.build()
    }
}
