package accounts

import account.preferences.AccountPreferences
import account.preferences.ServerLogoutCleanup
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import app.attachment.GlideCacheManager
import app.common.AddressFormatter
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import app.log.LogDispatcher
import app.message.list.Result2
import app.repository.AuthenticationRepository
import app.repository.ExternalAccountRepository
import com.minonia.messaging.whitelabelmail.entity.Address
import com.minonia.messaging.whitelabelmail.entity.Credentials
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.accounts.AccountsViewOperations
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import contacts.RecipientInfoProvider

/**
 * AccountsViewModel houses and represents accounts and their operations and their data/states.
 */
class AccountsViewModel(
        application: Application, log: LogDispatcher, appExecutors: ExecutorProvider,
        private val resources: Resources,
        private val settings: AccountPreferences,
        private val authenticationRepository: AuthenticationRepository,
        private val externalAccountRepository: ExternalAccountRepository,
        private val activeAccountManager: ActiveAccountStore,
        private val logOutHelper: ServerLogoutCleanup,
        private val displayNameUtils: AddressFormatter,
        private val avatarUtils: RecipientInfoProvider,
        private val accountsAnalyticsDelegate: AccountsAnalytics,
        private val glideUtils: GlideCacheManager,
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Assigned only in the accountItems getter. requestLogOut reads it, so that getter must run
     * first or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var accountsUIItems: LiveData<List<AccountsUIItem>>
    /**
     * Guards one-time loading in the getter. It is not synchronized.
     */
    private var accountsLoaded: Boolean = false
    /**
     * Set by the accountItems getter or by switchActiveAccount. activeAccountId and
     * isActiveAccount throw if it is read before either has run.
     */
    private lateinit var activeAccount: ActiveAccount

    /**
     * Posts the result of an operation with the given status, operation code and message to observers
     */
    private fun emitOperation(success: Boolean, operations: AccountsViewOperations, message: String) {
        // code carries the enum ordinal, so reordering AccountsViewOperations changes the codes
        // observers receive.
        val result = Result2.builder<Any?>()
                .success(success)
                .code(operations.ordinal)
                .message(message)
                .build()
        postResult(result)
    }

    /**
     * Execute in background thread an update logic for an AccountsUIItem, and post result with ITEM_UPDATE operation
     * @param item The AccountsUIItem to be updated
     */
    private fun updateAccountItemAsync(item: AccountsUIItem) {
        // Mutates item in place on a background thread. The posted ITEM_UPDATE has no message and
        // no item, so observers must re-read the items they hold.
        appExecutors.background().execute {
            val displayName = displayNameUtils.loadEmailAddress(item.accountId)
            // An empty loaded name falls back to userName.
            if (!displayName.isEmpty()) {
                item.displayName = displayName
            } else {
                item.displayName = item.userName
            }
            item.avatar = avatarUtils.create(item.accountId, Address.builder().address(item.userName).build(), true)
            val newResult = Result2.builder<Any?>()
                    .success(true)
                    .code(AccountsViewOperations.ITEM_UPDATE.ordinal)
                    .build()
            postResult(newResult)
        }
    }

    private fun switchActiveAccount(item: AccountsUIItem) {
        val accountId = item.accountId
        // Runs on whichever thread calls it. selectAccount runs it in the background, while
        // switchToAccountById runs it on its caller's thread.
        val settingsId = AccountId.builder()
                .serviceId(externalAccountRepository.getAccountSettings(accountId).accountRefId)
                .userId(accountId)
                .isDefault(true)
                .build()
        val activeAccount = ActiveAccount.newBuilder()
                .accountId(settingsId)
                .userName(item.userName)
                .profileName(item.displayName)
                .build()
        this.activeAccount = activeAccount
        activeAccountManager.setActiveAccount(activeAccount)
    }

    fun isAccountEnabled(accountId: Long): Boolean {
        return settings.isShowAvatar(accountId)
    }

    /**
     * Tracks the switch account operation, then switches to the given account in the background and posts the result
     * @param item The AccountsUIItem to switch to
     */
    fun selectAccount(item: AccountsUIItem) {
        // Reported before the switch is scheduled, so the event is tracked even if the switch
        // later fails.
        trackOperation(AccountsViewOperations.SWITCH_ACCOUNT)
        appExecutors.background().execute {
            switchActiveAccount(item)
            emitOperation(true, AccountsViewOperations.SWITCH_ACCOUNT,
                    resources.getString(StringRes.switchedAccountMessage, item.userName))
        }
    }

    /**
     * Switches to the item with the given account id and posts the LOG_OUT_SWITCH_ACCOUNT result
     * @param accountId the id of the account to switch to
     * @param accountItems the items to search in
     */
    fun switchToAccountById(accountId: Long, accountItems: List<AccountsUIItem>) {
        // If no item matches accountId, nothing switches and no result is posted.
        for (item in accountItems) {
            if (item.accountId == accountId) {
                switchActiveAccount(item)
                emitOperation(true, AccountsViewOperations.LOG_OUT_SWITCH_ACCOUNT,
                        resources.getString(StringRes.switchedAccountMessage, item.userName))
                break
            }
        }
    }


    fun clearGlideCache() {
        // Clear Glide disk cache
        glideUtils.clearDiskCacheAsync()
    }

    /**
     * Maps the accounts to UI items and starts loading their display names and avatars
     * @param accounts A group of accounts
     * @return items
     */
    fun createAccountItems(accounts: List<Credentials>): List<AccountsUIItem> {
        // Items are returned with the placeholder name and a null avatar. Each one is filled in
        // later, and each posts its own ITEM_UPDATE.
        val items = ArrayList<AccountsUIItem>(accounts.size)
        for (account in accounts) {
            val item = AccountsUIItem(account.id, account.userName,
                    resources.getString(StringRes.accountDisplayNamePlaceholder), null)
            updateAccountItemAsync(item)
            items.add(item)
        }
        return items
    }

    /**
     * Returns the accounts as UI items, loading them on first access
     * @throws IllegalStateException if there is no active account
     */
    val accountItems: LiveData<List<AccountsUIItem>>
        get() {
            if (!accountsLoaded) {
                // Throws before accountsLoaded is set, so a later call tries again.
                val activeAccount = activeAccountManager.getActiveAccount()
                        ?: throw IllegalStateException("No active account!")
                this.activeAccount = activeAccount
                // Every emission of getAccounts rebuilds all items and schedules one background
                // update per account.
                accountsUIItems = map(authenticationRepository.getAccounts()) {
                    createAccountItems(it)
                }
                accountsLoaded = true
            }
            // Later calls return this same LiveData without re-checking the active account.
            return accountsUIItems
        }

    val activeAccountId: Long
        get() = activeAccount.accountId().userId


    /**
     * Checks whether the given account is the active account
     * @return true if it is the active account
     */
    fun isActiveAccount(accountId: Long): Boolean {
        return this.activeAccount.accountId().userId == accountId
    }

    /**
     * Track the scenario of a ViewOperations with [accountsAnalyticsDelegate]
     * @param accountViewOperations is a set of account event
     */
    fun trackOperation(accountViewOperations: AccountsViewOperations) {
        accountsAnalyticsDelegate.trackOperation(accountViewOperations)
    }


    /**
     * Logs out the given account in the background and posts the result.
     * If it was the active account and another account remains, switches to that account.
     * @param item the account to log out
     */
    fun requestLogOut(item: AccountsUIItem) {
        trackOperation(AccountsViewOperations.LOG_OUT_ACCOUNT)
        // Everything below runs on the background executor, including the switch to the next
        // account.
        appExecutors.background().execute {
            try {
                logOutHelper.onId(item.accountId)
                // For the active account: with no next account, LOG_OUT_ACTIVE_ACCOUNT is posted.
                // Otherwise the switch posts LOG_OUT_SWITCH_ACCOUNT.
                if (isActiveAccount(item.accountId)) {
                    val nextAccountId = authenticationRepository.getDefaultAuthenticationId()
                    if (nextAccountId == null) {

                        emitOperation(true, AccountsViewOperations.LOG_OUT_ACTIVE_ACCOUNT, resources.getString(StringRes.loggedOutMessage, item.userName))

                    } else {
                        // accountItems must have been read and its LiveData must hold a value.
                        // Otherwise this throws, and only RepositoryException is caught below.
                        val items = this.accountsUIItems.value
                        switchToAccountById(nextAccountId, items!!)
                    }
                } else {

                    emitOperation(true, AccountsViewOperations.LOG_OUT_ACCOUNT, resources.getString(StringRes.loggedOutMessage, item.userName))

                }
            } catch (logoutError: RepositoryException) {
                // A RepositoryException from onId or getNextAccountId posts a failed
                // LOG_OUT_ACCOUNT, even when the account was active.
                emitOperation(false, AccountsViewOperations.LOG_OUT_ACCOUNT, resources.getString(StringRes.logOutFailedMessage, item.userName))
            }
        }
    }

    fun requestAddAccount() {
        trackOperation(AccountsViewOperations.ADD_ACCOUNT)
    }

}
