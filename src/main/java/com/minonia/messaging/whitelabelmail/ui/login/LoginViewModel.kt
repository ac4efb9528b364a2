/*
 * Drives the login screen: it validates input, checks credentials on a background executor and
 * reports each outcome as a one-shot Event2 through loginState. When a login succeeds with no
 * known account id, the view model looks up the stored authentication, gets or creates an enabled
 * external account, syncs user info and makes that account the active one. Every successful login
 * with an account id then resets the device account, records the login time and deletes a message
 * thread for the account's service. Failures are mapped to LoginError values, taken from
 * errorsByReason when the server gives a matching reason and from a reset-password default
 * otherwise. The shared accountId, set by login, setAccountId or performLogin, scopes the later
 * storage, external-account and folder syncs, so those syncs only do work once it is set.
 */
package com.minonia.messaging.whitelabelmail.ui.login

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.concurrency.ExecutorProvider
import app.R
import account.preferences.AccountPreferences
import account.preferences.Event2
import app.repository.AuthenticationRepository
import app.repository.ConfigRepository
import app.repository.ExternalAccountRepository
import app.repository.UserInfoRepository
import device.DeviceManager
import app.log.LogDispatcher
import app.common.AddressFormatter
import app.common.FolderActionsDelegate
import app.message.list.Result2
import prefs.Preferences
import prefs.Preferences as PrefsStore
import app.attachments.ResourceIdResolver
import system.MockableSystem
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.BaseViewModel
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccount
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.DradavelAuthException
import com.minonia.dradavel.DradavelException
import java.io.IOException
import java.util.HashMap

/**
 * Used as the log tag for every severe error logged by this view model.
 */
private val TAG = LoginViewModel::class.java.simpleName

/**
 * View model for the login screen.
 *
 */
open class LoginViewModel constructor(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    val authenticator: AuthenticationStore,
    val deviceManager: DeviceManager,
    val settings: AccountPreferences,
    private val persistentPreferences: PrefsStore,
    private val configRepository: ConfigRepository,
    val externalAccountRepository: ExternalAccountRepository,
    val messageRepository: MessageRepository,
    private val configResolver: ConfigLoader,
    protected val resources: Resources,
    private val storageAccountsSyncDelegate: CloudListCallback,
    private val resourceUtils: ResourceIdResolver,
    private val loginAnalyticsDelegate: LoginAnalyticsDelegate,
    val authenticationRepository: AuthenticationRepository,
    private val folderActionsDelegate: FolderActionsDelegate,
    private val activeAccountManager: ActiveAccountStore,
    val mockableSystem: MockableSystem,
    private val validator: Validator,
    private val userInfoRepository: UserInfoRepository,
    private val displayNameUtils: AddressFormatter,
    private val preferences: Preferences
) : BaseViewModel(application, log, appExecutors) {

    /**
     * Lookups use the server reason after it is trimmed and lowercased, so keys only match if they
     * are stored trimmed and in lowercase. While this map is empty, errorFromAuthException always
     * returns defaultError.
     */
    @JvmField
    val errorsByReason: MutableMap<String, LoginError> = HashMap()

    /**
     * Results are posted with postValue because they come from background threads; observers
     * should read loginState.
     */
    val mutableLoginState = MutableLiveData<Event2<Result2<LoginError>>>()

    val loginState: LiveData<Event2<Result2<LoginError>>>
        get() = mutableLoginState

    /**
     * A null value means the login is for an address that has no account id yet; performLogin
     * fills it in after a successful check.
     */
    private var accountId: Long? = null

    fun validateEmailDomain(email: String): Validator.DradavelDomainResult {
        return validator.checkDradavelDomain(email)
    }

    fun trackOperation(operation: LoginOperations) {
        loginAnalyticsDelegate.track(operation)
    }

    /**
     *  Logs in on a background thread.
     *
     * @param emailAddress email address to use
     * @param password password
     * @param id id
     */
    fun login(emailAddress: String, password: String, id: Long?) {

        // The id is stored before the background task starts, so getAccountIdValue returns it at
        // once and performLogin can tell a new login from a repeat login.
        accountId = id

        // Returns at once; the outcome only reaches the caller through loginState.
        appExecutors.backgroundExecutor().execute {
            loginOnBackground(id, emailAddress, password)
        }
    }

    fun onForgotPasswordPressed() {
        trackOperation(LoginOperations.FORGOT_PASSWORD_PRESS)
    }

    fun onLoginButtonPressed() {
        trackOperation(LoginOperations.LOGIN_BUTTON_PRESS)
    }

    fun getAccountIdValue(): Long? {
        return accountId
    }

    /**
     * Called to dismiss WhatsNew.
     *
     */
    fun dismissWhatsNew() {
        // The preference store holds strings, so the flag is written as the text "false", which
        // makes shouldShowWhatsNew return false.
        preferences.setValue("showWhatsNewPref", "false")
    }

    /**
     * Set active account
     */
    fun setActiveAccount(userId: Long, serviceId: Long, userName: String) {
        // The account is always marked as the default, and its profile name comes from the email
        // address loaded for userId.
        val active = ActiveAccount.newBuilder()
            .accountId(
                AccountId.builder()
                    .serviceId(serviceId)
                    .userId(userId)
                    .isDefault(true)
                    .build()
            )
            .userName(userName)
            .profileName(displayNameUtils.loadEmailAddress(userId))
            .build()

        activeAccountManager.setActiveAccount(active)
    }

    fun setAccountId(accId: Long?) {
        accountId = accId
    }

    /**
     * Called to find out if WhatsNew should be shown.
     *
     */
    fun shouldShowWhatsNew(): Boolean {
        // An unset value reads as "false"; toBoolean is true only for "true" in any letter case,
        // so any other stored text hides WhatsNew.
        val value = preferences.getValue("showWhatsNewPref", "false")
        return value.toBoolean()
    }

    fun syncConfig() {
        appExecutors.backgroundExecutor().execute { doSyncConfig() }
    }

    fun syncExternalAccounts() {
        appExecutors.backgroundExecutor().execute { doSyncExternalAccounts() }
    }

    fun refreshFolderActions() {
        appExecutors.backgroundExecutor().execute { doRefreshFolderActions() }
    }

    fun syncStorageAccounts() {
        // A local copy lets the null check smart-cast the mutable property. Nothing happens
        // without an account id or when both storage flags are off.
        val accountId = this.accountId

        if (accountId != null) {
            if (isPrimaryStorageEnabled() || isSecondaryStorageEnabled()) {
                storageAccountsSyncDelegate.onAccountSelected(accountId)
            }
        }
    }

    private fun isPrimaryStorageEnabled(): Boolean = resources.getBoolean(R.bool.primary_storage_enabled)

    private fun isSecondaryStorageEnabled(): Boolean = resources.getBoolean(R.bool.secondary_storage_enabled)

    /**
     * Runs on the caller's thread. A RepositoryException is logged and swallowed so the login can
     * go on; any other exception propagates, and inside performLogin it becomes a login error.
     */
    fun syncUserInfo(id: Long, forceUpdate: Boolean) {
        try {
            log.logFiner("SyncUserInfoWorker", "vm-syncUserInfo:" + id)
            userInfoRepository.syncUserInfo(id, forceUpdate)
        } catch (re: RepositoryException) {
            log.logSevereWithThrowable(TAG, "Failed to sync user Info", re)
        }
    }

    /**
     * With no id, the login only proceeds for an address that is not signed in yet; an address
     * already stored fails with "account not found" and the authenticator is never called.
     */
    private fun loginOnBackground(id: Long?, emailAddress: String, password: String) {
        if (id == null) {
            if (authenticationRepository.isUserNameAvailable(emailAddress)) {
                performLogin(emailAddress, password)
            } else {
                val e = LoginError.builder()
                    .key(resources.getString(R.string.account_not_found))
                    .build()
                mutableLoginState.postValue(Event2(Result2.builder<LoginError>().setSuccess(false).setPayload(e).build()))
            }
        } else {
            // With an id, the availability check is skipped and the credentials are checked
            // directly.
            performLogin(emailAddress, password)
        }
    }

    private fun performLogin(emailAddress: String, password: String) {
        try {

            // A failed check throws, so none of the account steps below run and the catch block
            // reports the error.
            authenticator.validateCredentials(emailAddress, password)

            log.logFiner("LoginAccount", "authentication.login authenticationId:" + accountId)

            // Only a first-time login reaches this block; a login with a known id skips straight
            // to the reset steps below.
            if (accountId == null) {
                val authentication = authenticationRepository.getAuthenticationByUserName(emailAddress)

                log.logFiner("LoginAccount", "authentication:" + authentication.userName + " Id:" + authentication.id)

                accountId = authentication.id

                // The external account must exist before its reference id can become the service
                // id of the active account.
                val serviceId = externalAccountRepository.getOrCreateEnabledAccount(authentication.id).accountRefId

                syncUserInfo(authentication.id, false)
                setActiveAccount(authentication.id, serviceId, authentication.userName)
            }

            accountId?.let {
                deviceManager.resetAccount(it)
                settings.setLastLoggedInDate(it, mockableSystem.currentTimeMillis())
            }

            // The service id is looked up again here because the branch above only runs for
            // first-time logins.
            accountId?.let {
                val serviceId = externalAccountRepository.getOrCreateEnabledAccount(it).accountRefId
                messageRepository.deleteThread(serviceId)
            }

            val success = Result2.builder<LoginError>().setSuccess(true).build()

            mutableLoginState.postValue(Event2(success))

            trackOperation(LoginOperations.LOGIN)
        } catch (e: Exception) {
            val error = mapError(e)
            mutableLoginState.postValue(Event2(Result2.builder<LoginError>().setSuccess(false).setPayload(error).build()))
        }
    }

    fun isLoginOptionEnabled(): Boolean = resources.getBoolean(R.bool.login_option_enabled)

    private fun doSyncConfig() {
        try {
            configRepository.syncConfig()
        } catch (re: RepositoryException) {
            log.logSevereWithThrowable(TAG, "Failed to sync config", re)
        }
    }

    private fun doSyncExternalAccounts() {
        // Without an account id this does nothing.
        accountId?.let {
            try {
                externalAccountRepository.syncAccounts(it)
            } catch (re: RepositoryException) {
                log.logSevereWithThrowable(TAG, "Failed to sync external accounts", re)
            }
        }
    }

    private fun doRefreshFolderActions() {
        buildAccountId()?.let {
            folderActionsDelegate.syncFolders(it)
        }
    }

    /**
     * Uses the stored account settings for the service id rather than creating an account. It
     * returns null when no account id is set, so doRefreshFolderActions then does nothing.
     */
    private fun buildAccountId(): AccountId? {
        accountId?.let {
            return AccountId.builder()
                .serviceId(externalAccountRepository.getAccountSettings(it).accountRefId)
                .userId(it)
                .isDefault(true)
                .build()
        }

        return null
    }

    /**
     * The first matching case wins. A DradavelException whose cause is an IOException gives
     * network_error; a DradavelAuthException is resolved by errorFromAuthException; anything else
     * gives defaultError.
     */
    open fun mapError(e: Throwable): LoginError? {
        val loginError: LoginError?
        if (e is DradavelException && e.cause is IOException) {
            loginError = LoginError.builder()
                .key(resources.getString(R.string.network_error))
                .build()
            log.logSevereWithThrowable(TAG, "Network error logging in", e)
        } else if (e is DradavelAuthException) {
            loginError = errorFromAuthException(e)
            log.logSevereWithThrowable(TAG, "Incorrect credentials", e)
        } else {
            loginError = defaultError()
            log.logSevereWithThrowable(TAG, "Dradavel error", e)
        }
        return loginError
    }

    /**
     * When errorsByReason is not empty, e must be a DradavelAuthException or the cast throws. A
     * missing error, data, details or matching reason falls back to defaultError.
     */
    fun errorFromAuthException(e: Throwable): LoginError? {
        if (errorsByReason.isNotEmpty()) {
            val error = (e as DradavelAuthException).error()
            if (error != null) {
                val clientError = error.data()

                if (clientError != null) {
                    val reasons = clientError.details()
                    // The first let skips a null details map. The second returns a matching error,
                    // and a missing match falls through to defaultError.
                    reasons?.let { errorForReason(it) }?.let { return it }
                }
            }
        }
        return defaultError()
    }

    private fun errorForReason(reasons: Map<String, Any>): LoginError? {
        // For example, a reason of " Locked " becomes "locked" and is looked up under that key. A
        // non-String or missing reason returns null.
        val reasonKey: Any? = reasons["reason"]

        if (reasonKey is String) {
            val errorReason: String = reasonKey
            return errorsByReason[errorReason.trim().lowercase()]
        }
        return null
    }

    /**
     * The default error pairs the invalid-password text with the reset-password link and the
     * forgot-password button label, so the screen can offer a reset.
     */
    fun defaultError(): LoginError? {
        return LoginError.builder()
            .key(resources.getString(R.string.invalid_password))
            .url(resources.getString(R.string.reset_password_href))
            ?.condition(resources.getString(R.string.forgot_password_button_label))
            ?.build()
    }

    fun isEmailValid(email: String): Boolean {
        return validator.isValidEmail(email)
    }

    /**
     * Only an empty string fails; a password made only of spaces passes.
     */
    fun isPasswordNotEmpty(password: String): Boolean {
        return password.isNotEmpty()
    }

    /**
     * Reads the persistentPreferences store, not the one used for WhatsNew, and treats an unset
     * value as false.
     */
    fun isDontShowAgainSet(): Boolean {
        return persistentPreferences.getValue(
            "DontShowAgain",
            "false"
        ).toBoolean()
    }

    /**
     * Reads the repository on the caller's thread.
     */
    fun getUsername(accountId: Long): String = authenticationRepository.getAuthentication(accountId).userName

    /**
     * Returns the given name, or a default one when it is null or empty.
     */
    fun nameOrDefault(name: String?): String {
        if (!name.isNullOrEmpty()) {
            return name
        }
        return resources.getString(R.string.default_name)
    }

}
