/*
 * Loads, refreshes and deletes the aliases of one account for the alias settings screen. load
 * stores the account id, wraps the repository's identity stream so each emission becomes a list of
 * UI items, and starts a background refresh. Refreshes and deletes run on the background executor,
 * setting progress to true before and false after. Deletions also post a Result2 whose message is
 * a resource string chosen from the failure's cause. The edit and delete permissions are read from
 * boolean resources each time they are asked for.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.aliases

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AliasRepository
import com.minonia.messaging.whitelabelmail.entity.Identity
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsAnalytics
import com.minonia.messaging.whitelabelmail.ui.settings.SettingsOperations
import com.minonia.dradavel.NetworkUnavailableException
import com.minonia.dradavel.DradavelErrorException
import kotlin.properties.Delegates

class ManageAliasesViewModel(application: Application, log: LogDispatcher, appExecutors: ExecutorProvider, private val resources: Resources, private val aliasRepository: AliasRepository, private val settingsAnalyticsDelegate: SettingsAnalytics) : BaseViewModel(application, log, appExecutors) {
    /**
     * Reading this before load has run throws IllegalStateException, as Delegates.notNull has no
     * value yet.
     */
    var authenticationId: Long by Delegates.notNull()

    lateinit var manageAliasesUIItems: LiveData<List<ManageAliasesUIItem>>
        private set

    val progress: MutableLiveData<Boolean> = MutableLiveData()

    private val isAliasEditAllowed: Boolean
        get() = resources.getBoolean(BoolRes.alias_edit_allowed)

    private fun trackAliasDelete() {
        settingsAnalyticsDelegate.trackOperation(SettingsOperations.ALIAS_DELETE)
    }

    private fun postDeleteResult(success: Boolean, message: String) {
        // The code field carries the ordinal of ALIAS_DELETE, marking which operation the result
        // belongs to.
        val result = Result2.builder<Any>().success(success).code(SettingsOperations.ALIAS_DELETE.ordinal).message(message).build()
        postResult(result)
    }

    private fun refreshAliases() {
        // postValue is used because the same flag is set to false from the background thread.
        progress.postValue(true)
        appExecutors.backgroundExecutor().execute { this.fetchAliases() }
    }

    private fun fetchAliases() {
        try {
            aliasRepository.refreshAliases(authenticationId)
        } catch (e: RepositoryException) {
            // A failed refresh is only logged; no result is posted, and progress is still reset
            // below.
            log.logSevereWithThrowable(TAG, "Error retrieving from addresses", e)
        }

        progress.postValue(false)
    }

    private fun deleteAliasInBackground(aliasId: Long) {
        try {
            aliasRepository.deleteAlias(aliasId)
            postDeleteResult(true, resources.getString(StringRes.alias_deleted))
            // Analytics is recorded only after the repository delete returned and the success
            // result was posted.
            trackAliasDelete()
        } catch (e: RepositoryException) {
            log.logSevereWithThrowable(TAG, "Failed to delete alias", e)
            postDeleteResult(false, resources.getString(errorMessageResId(e)))
        }

        progress.postValue(false)
    }

    private fun errorMessageResId(e: RepositoryException): Int {
        if (e.cause is NetworkUnavailableException) {
            // Network failure is checked first, so a missing network takes precedence over any
            // server error code.
            return StringRes.error_network_unavailable
        }
        // For example, a DradavelErrorException whose error.data.message.code is
        // mail.alias.notExists maps to error_alias_not_exists; any other code, or none, maps to
        // error_alias_delete_failed.
        val errorMessage = extractErrorMessage(e)
        if ("mail.alias.notExists" == errorMessage) {
            return StringRes.error_alias_not_exists
        }
        return StringRes.error_alias_delete_failed
    }

    /**
     * Returns an empty string, which matches no known code, when the cause is not a
     * DradavelErrorException or any link of error.data.message.code is null.
     */
    private fun extractErrorMessage(e: RepositoryException): String {
        var errorMessage = ""
        val cause = e.cause
        if (cause is DradavelErrorException) {
            val message = cause.error?.data?.message?.code
            if (message != null) {
                errorMessage = message
            }
        }
        return errorMessage
    }

    private fun mapToUiItems(identities: List<Identity>?): List<ManageAliasesUIItem> {
        return toAliasItems(identities)
    }

    fun deleteAlias(aliasId: Long) {
        // Set on the calling thread so progress reads true before the background delete starts;
        // deleteAliasInBackground resets it in both outcomes.
        progress.postValue(true)
        appExecutors.backgroundExecutor().execute { this.deleteAliasInBackground(aliasId) }
    }

    /**
     * A null list gives an empty list, and identities without an address (name) are dropped. The fourth
     * argument is true only when defaultAlias is true and alias editing is allowed. A null
     * defaultAlias counts as false.
     */
    fun toAliasItems(identities: List<Identity>?): List<ManageAliasesUIItem> {
        val items = ArrayList<ManageAliasesUIItem>()

        if (identities != null) {
            for (identity in identities) {
                val isDefault = identity.defaultAlias
                val email = identity.name
                if (email != null) {
                    items.add(ManageAliasesUIItem(identity.id,
                            identity.preferredName, email,
                            isDefault == true && isAliasEditAllowed,
                            isAliasDeleteAllowed))
                }
            }
        }

        return items
    }

    fun load(authenticationId: Long) {
        this.authenticationId = authenticationId
        // Each call to load replaces the LiveData, so observers must subscribe after load returns.
        manageAliasesUIItems = map(aliasRepository.observeIdentities(authenticationId)) { identities -> mapToUiItems(identities) }
        refreshAliases()
    }

    val isAliasDeleteAllowed: Boolean
        get() = resources.getBoolean(BoolRes.alias_delete_allowed)

    companion object {
        private const val TAG = "ManageAliasesViewModel"
    }


}
