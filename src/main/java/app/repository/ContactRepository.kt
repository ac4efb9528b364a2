package app.repository

import com.minonia.messaging.whitelabelmail.entity.Contact

/** Contacts to suggest as recipients (server or device address book), and the addresses to remember. */
interface ContactRepository {
    fun searchContacts(authenticationId: Long, filter: String, limit: Int, includeDetails: Boolean): List<Contact>

    fun saveContacts(authenticationId: Long, contacts: List<Contact>)
}
