/*
 * Holds the picker's search and display rules for one account id. It forwards queries to
 * ContactSearchManager, turns chip results into picker items, and maps the query, result count,
 * focus, network state and address book settings to view visibilities and a message resource.
 * initAuthenticationId must run before any method that reads the id, because the notNull delegate
 * throws if read before it is set. Network state and settings are read on each call, not cached.
 */
package app.contacts.picker

import android.app.Application
import android.text.Editable
import android.view.View
import app.concurrency.ExecutorProvider
import app.R
import app.contacts2.ContactSearchManager
import app.contacts2.SearchResultsListener
import app.factory.NetworkUtil
import app.log.LogDispatcher
import account.preferences.AccountPreferences
import chips.ChipItem
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import javax.inject.Inject
import kotlin.properties.Delegates

class ContactPickerViewModel @Inject constructor(application: Application, log: LogDispatcher,
        appExecutors: ExecutorProvider, private val contactsUtils: ContactSearchManager,
        private val networkUtil: NetworkUtil, private val settings: AccountPreferences
) : BaseViewModel(application, log, appExecutors) {

    private var authenticationId: Long by Delegates.notNull()

    fun initAuthenticationId(authenticationId: Long) {
        this.authenticationId = authenticationId
    }

    fun searchContacts(searchText: String, listener: SearchResultsListener) {
        // Results reach listener through the search manager; nothing is returned here.
        contactsUtils.search(authenticationId, searchText, listener)
    }

    fun toContactPickerItems(contactChips: List<ChipItem>): List<ContactPickerItem> {
        // Chips without an email are dropped and names are passed through unchecked; three chips
        // where one has a null email give two items.
        return contactChips.mapNotNull { chip ->
            val name = chip.name
            val email = chip.email
            email?.let {
                ContactPickerItem.builder()
                    .name(name)
                    .email(it)
                    .build()
            }
        }
    }

    fun getClearButtonVisibility(searchText: String): Int = if (searchText.isNotEmpty()) View.VISIBLE else View.GONE

    fun getEmptyMessageResId(): Int {
        return when {
            // The combined error is chosen only when offline and the device address book is off;
            // offline with it on still gives no_contacts_found.
            !isNetworkAvailable && !settings.isDeviceAddressbookEnabled(authenticationId) ->
                R.string.error_no_network_no_contact_permission
            else -> R.string.no_contacts_found
        }
    }

    fun getFocusVisibility(hasFocus: Boolean): Int = when {
        // Shown only while the field is focused, the device is offline, and both the server and
        // device address book settings are on.
        hasFocus && isContactsPermissionGranted && !isNetworkAvailable ->
            View.VISIBLE

        else -> View.GONE
    }

    /**
     * Hidden when there are results, no text, or at most two characters: "ab" with 0 results gives
     * GONE, "abc" with 0 gives VISIBLE, "abc" with 4 gives GONE.
     */
    fun getEmptyHintVisibility(
        searchText: Editable?,
        contactListSize: Int
    ) = if (contactListSize > 0 || searchText.isNullOrEmpty() || searchText.length <= 2) View.GONE else View.VISIBLE

    private val isNetworkAvailable: Boolean
        get() = networkUtil.isNetworkConnected()

    /**
     * Read from the account settings only: both the server and the device address book must be
     * enabled for this id.
     */
    private val isContactsPermissionGranted: Boolean
        get() = settings.isServerAddressbookEnabled(authenticationId) &&
                settings.isDeviceAddressbookEnabled(authenticationId)
}
