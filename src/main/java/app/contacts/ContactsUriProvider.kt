package app.contacts

import android.net.Uri
import android.provider.ContactsContract

class ContactsUriProvider {
    /**
     * Returns ContactsContract.Data.CONTENT_URI through an instance method rather than as a static
     * field.
     */
    fun getDataContentUri(): Uri = ContactsContract.Data.CONTENT_URI
}
