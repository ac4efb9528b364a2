/*
 * Drives the manage-accounts screen for one user account. loadForAccount must run first: it stores
 * the account id, builds the account-list LiveData and starts a background config read. Adding,
 * deleting and syncing run on the background executor through companion helpers that take the view
 * model explicitly. Add and delete always end by posting a Result2 with a code, while sync posts
 * one only on failure and toggles inProgress around its work. Deleting the active account installs
 * a new active account built from this user's own settings and authentication.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.manageaccounts

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.BoolRes
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AuthenticationRepository
import app.repository.ConfigRepository
import app.repository.ExternalAccountRepository
import app.rules.sheet.CommonDialogListener
import app.rules.sheet.InfoDialogFragment
import com.minonia.messaging.whitelabelmail.entity.AccountSettings
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperations
import com.minonia.dradavel.NetworkUnavailableException

internal class ManageAccountsViewModel(application: Application,
                              log: LogDispatcher,
                              appExecutors: ExecutorProvider,
                              private val resources: Resources,
                              private val activeAccountManager: ActiveAccountStore,
                              private val accountsRepository: ExternalAccountRepository,
                              private val mailboxAnalyticsDelegate: MailboxOperationTracker,
                              private val validator: Validator,
                              private val configRepository: ConfigRepository,
                              private val authenticationRepository: AuthenticationRepository
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Set only by loadForAccount and 0 until then. It is passed as the user to the account and
     * authentication repository lookups.
     */
    var accountId: Long = 0
        private set
    /**
     * lateinit, so reading it before loadForAccount throws UninitializedPropertyAccessException.
     */
    lateinit var accountsData: LiveData<List<ManageAccountItem>>
    /**
     * Written by refreshConfig on a background thread. While it is still false, validateInput
     * rejects Gmail addresses with 4005.
     */
    private var hasCustomDomain: Boolean = false

    private val inProgressData: MutableLiveData<Boolean> = MutableLiveData()
    val inProgress: LiveData<Boolean>
        get() = inProgressData
    /**
     * Starts at 12 and is replaced by the config's provider port converted with toInt, when the
     * config has one.
     */
    var accountLimit = DEFAULT_ACCOUNT_LIMIT
        private set


    /**
     * The AccountId keeps the stored default flag, but the row's isDefault means "is the active
     * account". Example: settings with refs 7 and 9 while the active service id is 9 give rows
     * flagged false and true, so only the second title is bold.
     */
    private fun toAccountItems(list: List<AccountSettings>): List<ManageAccountItem> {
        val items: MutableList<ManageAccountItem> = ArrayList()
        for (account in list) {
            val accountId: AccountId = AccountId.builder()
                .serviceId(account.accountRefId).userId(this.accountId).isDefault(account.isDefaultAccount).build()
            items.add(ManageAccountItem.newBuilder()
                .setAccountId(accountId)
                .setTitle(account.accountName)
                .setDefault(isActiveAccount(accountId.serviceId))
                .build())
        }
        return items
    }

    /**
     * A null config leaves hasCustomDomain and accountLimit unchanged. Any non-null environment
     * counts as a custom domain.
     */
    private fun refreshConfig() {
        appExecutors.background().execute {

            configRepository.getConfig()?.let { config ->
                hasCustomDomain = config.environment != null
                config.provider?.port?.let {
                    accountLimit = it.toInt()
                }
            }
        }
    }

    /**
     * Reads the repository's current list for this user and compares emails with exact,
     * case-sensitive equality. A null email never matches, so the result is false.
     */
    private fun accountExists(accountEmail: String?): Boolean {
        for (account in accountsRepository.listAccounts(accountId)) {
            if (accountEmail != null && accountEmail == account.accountEmail) {
                return true
            }
        }
       return false
    }


    private fun trackOperation(operation: MailboxOperations) {
        mailboxAnalyticsDelegate.trackOperation(operation)
    }


    /**
     * The failure variants differ only in where the message comes from and whether an exception is
     * attached. All of them set success to false and go through postResult.
     */
    private fun postError(result: Int, errorMessage: Int) {
        val error = Result2.builder<Any>()
                .success(false)
                .code(result)
                .message(resources.getString(errorMessage)).build()
        postResult(error)
    }

    private fun postErrorWithCause(throwable: Throwable, result: Int, errorMessageId: Int) {
        val error = Result2.builder<Any>()
            .success(false)
            .code(result)
            .message(resources.getString(errorMessageId))
            .exception(throwable).build()
        postResult(error)
    }

    private fun postErrorWithMessage(throwable: RuntimeException, result: Int, errorMessage: String) {

        var message = errorMessage
        // A repository error caused by lost network replaces the given text with the
        // network-unavailable string. The caller's message therefore shows only for other
        // failures.
        if (throwable is RepositoryException && throwable.cause is NetworkUnavailableException) {
            message = resources.getString(StringRes.network_unavailable_error)
        }
        val error = Result2.builder<Any>()
                .success(false)
                .code(result)
                .message(message)
                .exception(throwable).build()
        postResult(error)
    }


    private fun postSuccess(result: Int) {
        val success = Result2.builder<Any>()
                .success(true)
                .code(result).build()
        postResult(success)
    }

    /**
     * Reached only after every check passes, so the address is accepted either way. Gmail
     * addresses report 4004 and others 4003.
     */
    private fun postValidationResult(email: String) {
        if (validator.isGmailAddress(email)) {
            postSuccess(4004)
        } else {
            postSuccess(4003)
        }
    }

    /**
     * The service id comes from the accountRefId of this user's stored settings and the name from
     * authentication, and the result is flagged as default. Both getters query repositories on
     * each read, and this is called only from the background delete path.
     */
    private fun setActiveAccount() {
        val accountId: AccountId = AccountId.builder()
                .serviceId(userId).userId(this.accountId).isDefault(true).build()
        val activeAccount: ActiveAccount = ActiveAccount.newBuilder()
                .accountId(accountId).userName(userName).build()
        activeAccountManager.setActiveAccount(activeAccount)
    }

    private fun loadAccounts(): LiveData<List<ManageAccountItem>> {
        // Rows are rebuilt on each emission of the observed accounts. isActiveAccount is evaluated
        // at mapping time, so a change of active account alone does not re-flag existing rows.
        return map(accountsRepository.observeAccounts(accountId)) { accounts ->
            accounts.let {
                this.toAccountItems(it)
            }
        }
    }



    val userName: String
        get() {
            val account = authenticationRepository.getAuthentication(accountId)
            return account.userName
        }

    /**
     * Returns the accountRefId of the settings stored for accountId, read fresh each time.
     * setActiveAccount uses it as the service id.
     */
    val userId: Long
        get() {
            val account = accountsRepository.getAccountSettings(accountId)
            return account.accountRefId
        }

    val isDradavelEnabled: Boolean
        get() = resources.getBoolean(BoolRes.dradavel_enabled)


    /**
     * False when no account is active. Otherwise it compares only service ids, ignoring the user
     * id and default flag.
     */
    fun isActiveAccount(serviceId: Long): Boolean {
        val activeAccount: ActiveAccount? = activeAccountManager.getActiveAccount()
        return activeAccount != null && serviceId == activeAccount.accountId().serviceId
    }


    /**
     * accountId must be set before loadAccounts, because the repository query reads it. Calling
     * this again replaces accountsData, so observers of the previous LiveData stop receiving the
     * new list.
     */
    fun loadForAccount(accountId: Long) {
        this.accountId = accountId
        this.accountsData = loadAccounts()
        refreshConfig()
    }

    fun trackAddMailboxStart() {
        trackOperation(MailboxOperations.ADD_MAILBOX_START)
    }

    fun syncExternalAccounts() {
        // Posted before the task is queued. The helper clears it in a finally block, so the flag
        // drops after both success and failure.
        inProgressData.postValue(true)
        appExecutors.background().execute { syncExternalAccounts(this) }
    }

    fun addAccount(inputText: String) {
        // The duplicate check queries the repository off the caller's thread, and the outcome
        // arrives only as a posted Result2.
        appExecutors.background().execute { validateInput(this, inputText) }
    }

    /**
     * Each numeric argument is a string resource id resolved here. The dialog is built and
     * returned but not shown.
     */
    fun createDialog(dialogButtonListener: CommonDialogListener, title: Int, description: Int, negativeButtonText: Int, positiveButtonText: Int): InfoDialogFragment {
        return InfoDialogFragment.InfoDialogBuilder()
        .setTitle(resources.getString(title))
                .setDescription(resources.getString(description))
                .setListener(dialogButtonListener)
                .setNegativeButtonText(resources.getString(negativeButtonText))
                .setPositiveButtonText(resources.getString(positiveButtonText))
                .build()
    }

    fun deleteAccount(id: AccountId?) {
        // Tracked on the caller's thread before the delete is queued, so the event is recorded
        // even if the delete later fails.
        trackOperation(MailboxOperations.DELETE_MAILBOX_SELECTED)
        appExecutors.background().execute { deleteAccountInBackground(id, this) }
    }


    companion object {
        private const val DEFAULT_ACCOUNT_LIMIT = 12

        private fun syncExternalAccounts(viewModel: ManageAccountsViewModel) {
            try {
                viewModel.accountsRepository.syncAccounts(viewModel.accountId)
            } catch (e: RepositoryException) {
                viewModel.log.logSevereWithThrowable("ManageAccountsViewModel", "Failed to sync external accounts", e)
                // Only RepositoryException is caught and posted, with code 3001.
                viewModel.postErrorWithMessage(e, 3001, "Failed to sync external accounts")
            } finally {
                viewModel.inProgressData.postValue(false)
            }
        }

        /**
         * The first failing check decides the result code: 4001 for an invalid address, 4006 for a
         * dradavel domain, 4005 for Gmail without a custom domain, and 4002 for a duplicate.
         */
        private fun validateInput(viewModel: ManageAccountsViewModel, email: String) {
            //validate that is actual email
            if (!viewModel.validator.isValidEmail(email)) {
                viewModel.postError(4001, StringRes.invalid_email_error)
                return
            }

            //validate that is not dradavel based
            if (viewModel.isDradavelEnabled && viewModel.validator.checkDradavelDomain(email) == Validator.DradavelDomainResult.YES) {
                viewModel.postError(4006, StringRes.dradavel_account_error)
                return
            }

            //validate that is not gmail only account
            if (!viewModel.hasCustomDomain && viewModel.validator.isGmailAddress(email)) {
                viewModel.postError(4005, StringRes.gmail_account_error)
                return
            }

            //validate if is not already in account
            if (!viewModel.accountExists(email)) {
                viewModel.postValidationResult(email)
            } else {
                viewModel.postError(4002, StringRes.account_already_added_error)
            }

        }

        private fun deleteAccountInBackground(id: AccountId?, viewModel: ManageAccountsViewModel) {
            try {
                if (id != null) {
                    // Checked before deleting, so the code reflects whether the removed account
                    // was active. It is 3002 after a replacement active account is set, and 3000
                    // otherwise.
                    val isActive: Boolean = viewModel.isActiveAccount(id.serviceId)
                    viewModel.accountsRepository.deleteAccount(id.serviceId)
                    if (isActive) {
                        viewModel.setActiveAccount()
                        viewModel.postSuccess(3002)
                    } else {
                        viewModel.postSuccess(3000)
                    }
                } else {

                    // A null id deletes nothing and posts a failure with code 3000.
                    viewModel.postError(3000, StringRes.delete_account_error)
                }
            } catch (e: IllegalArgumentException) {
                viewModel.log.logSevereWithThrowable("ManageAccountsViewModel", "Invalid delete account id", e)
                viewModel.postErrorWithCause(e, 3000, StringRes.delete_account_error)
            } catch (e: RepositoryException) {
                viewModel.log.logSevereWithThrowable("ManageAccountsViewModel", "Failed to sync external accounts", e)
                val message: String = viewModel.resources.getString(StringRes.delete_account_error)
                viewModel.postErrorWithMessage(e, 3000, message)
            }

        }
    }
}
