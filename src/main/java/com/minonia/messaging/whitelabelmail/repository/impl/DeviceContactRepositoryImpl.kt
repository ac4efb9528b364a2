/*
 * Reads and writes email contacts on the device through Android's contacts content provider.
 * searchContacts queries email data rows whose display name or address contains the filter, then
 * maps each row to a Contact that has a name and one email. saveContacts turns each contact that
 * has an email into a Contact2 and runs the operation that ContactSuggestionFactory suggests for
 * it. Both methods call checkThreading first.
 */
package com.minonia.messaging.whitelabelmail.repository.impl

import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import app.contacts.ContactsUriProvider
import app.contacts2.ContactSuggestion.Contact2
import app.contacts2.ContactSuggestionFactory
import app.repository.AuthenticationRepository
import app.repository.ContactRepository
import app.log.LogDispatcher
import resources.Strings
import threading.ThreadGuard
import com.minonia.messaging.whitelabelmail.entity.Contact

/** Implementation of [ContactRepository] for fetching from a device. */
class DeviceContactRepositoryImpl(
    threadUtils: ThreadGuard,
    log: LogDispatcher,
    dradavelConverter: EntityMapper,
    authenticationRepository: AuthenticationRepository,
    private val context: Context,
    private val mockableContactsContract: ContactsUriProvider,
    private val addContactOperationFactory: ContactSuggestionFactory
) : BaseRepository(threadUtils, log, dradavelConverter, authenticationRepository), ContactRepository {

    private val contentResolver = context.contentResolver
    /**
     * This is resolved once at construction, so every save uses the same fallback text.
     */
    private val unknownContactName = context.getString(Strings.unknown_contact_name)

    /**
     * Only the search checks this permission. Without READ_CONTACTS the search returns an empty
     * list instead of throwing.
     */
    private fun hasContactsPermission(): Boolean {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CONTACTS) == PERMISSION_GRANTED
    }


    override fun searchContacts(
        authenticationId: Long,
        filter: String,
        limit: Int,
        includeDetails: Boolean
    ): List<Contact> {
        checkThreading()

        val contacts = mutableListOf<Contact>()

        if (hasContactsPermission()) {
            // Column order matters: the loop below reads index 0 as the display name and index 1
            // as the email.
            val projection = arrayOf("display_name", "data1")

            val uri = mockableContactsContract.getDataContentUri()
            val selection =
                "mimetype = 'vnd.android.cursor.item/email_v2' AND (display_name LIKE ? OR data1 LIKE ?)"
            // The filter goes into the bound arguments with a wildcard on each side, so it matches
            // anywhere in the name or the address. An empty filter becomes "%%", which matches
            // every email row, and a % or _ inside the filter acts as a LIKE wildcard.
            val selectionArgs = arrayOf("%$filter%", "%$filter%")
            // The row cap rides on the sort clause. A limit of 5 gives "display_name LIMIT 5".
            val sortOrder = "display_name LIMIT $limit"

            val cursor = contentResolver.query(uri, projection, selection, selectionArgs, sortOrder)

            // If the query returns a null cursor, the list stays empty.
            cursor?.let {
                while (it.moveToNext()) {
                    contacts += Contact.builder()
                        .displayName(it.getString(0))
                        .email(it.getString(1))
                        .build()
                }
                it.close()
            }
        }

        return contacts
    }

    override fun saveContacts(authenticationId: Long, contacts: List<Contact>) {
        checkThreading()

        for (contact in contacts) {
            val displayName = contact.displayName
            val email = contact.email
            // Contacts without an email are skipped. A missing display name falls back to
            // unknownContactName.
            if (email != null) {
                Contact2.builder()
                    .setContactName(displayName ?: unknownContactName)
                    .setEmailAddress(email)
                    .build()
                    .let {
                        val operation = addContactOperationFactory.suggest(it)
                        operation.execute()
                    }
            }
        }
    }
}
