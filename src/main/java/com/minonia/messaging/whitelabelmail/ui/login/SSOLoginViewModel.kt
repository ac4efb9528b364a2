/*
 * Completes a single sign-on login and separately publishes the signed-in user's email address.
 * handleSsoResponse runs on the background executor. It sends the access and id tokens to the SSO
 * service and converts the reply with the entity mapper. It then logs the user in, finds or keeps
 * the account id held by the base LoginViewModel, and registers the device. The outcome is posted
 * to mutableLoginState, with every failure turned into a LoginError by mapError.
 * fetchEmailAndUpdate reads the username off the main thread and pushes it to collectors of
 * emailFlow.
 */
package com.minonia.messaging.whitelabelmail.ui.login

import account.preferences.AccountPreferences
import account.preferences.Event2
import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import app.attachments.ResourceIdResolver
import com.minonia.messaging.whitelabelmail.entity.Credentials
import com.minonia.messaging.whitelabelmail.repository.MessageRepository
import com.minonia.messaging.whitelabelmail.repository.RepositoryException
import com.minonia.messaging.whitelabelmail.repository.impl.EntityMapper
import com.minonia.messaging.whitelabelmail.ui.cloud.CloudListCallback
import com.minonia.messaging.whitelabelmail.ui.common.config.ConfigLoader
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.main.ActiveAccountStore
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.DradavelAuthException
import com.minonia.dradavel.DradavelErrorException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.impl.DefaultAuthenticator
import com.minonia.dradavel.model.SsoMobileResponse
import com.minonia.dradavel.service.SsoMobileService
import app.common.AddressFormatter
import app.common.FolderActionsDelegate
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import device.DeviceManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.message.list.Result2
import app.log.LogDispatcher
import prefs.Preferences
import prefs.Preferences as PrefsStore
import app.repository.AuthenticationRepository
import app.repository.ConfigRepository
import app.repository.ExternalAccountRepository
import app.repository.UserInfoRepository
import system.MockableSystem

/**
 * Log tag for every message this view model writes, taken from the class's simple name.
 */
private val TAG = SSOLoginViewModel::class.java.simpleName

class SSOLoginViewModel internal constructor(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    authenticator: AuthenticationStore,
    deviceManager: DeviceManager,
    settings: AccountPreferences,
    persistentPreferences: PrefsStore,
    configRepository: ConfigRepository,
    externalAccountRepository: ExternalAccountRepository,
    messageRepository: MessageRepository,
    configResolver: ConfigLoader,
    resources: Resources,
    storageAccountsSyncDelegate: CloudListCallback,
    resourceUtils: ResourceIdResolver,
    loginAnalyticsDelegate: LoginAnalyticsDelegate,
    authenticationRepository: AuthenticationRepository,
    folderActionsDelegate: FolderActionsDelegate,
    activeAccountManager: ActiveAccountStore,
    mockableSystem: MockableSystem,
    validator: Validator,
    userInfoRepository: UserInfoRepository,
    displayNameUtils: AddressFormatter,
    preferences: Preferences,
    private val ssomobileService: SsoMobileService,
    private val authenticationStorage: DefaultAuthenticator.AuthenticationStorage,
    private val dradavelConverter: EntityMapper
) : LoginViewModel(
    application, log, appExecutors, authenticator, deviceManager,
    settings, persistentPreferences, configRepository, externalAccountRepository,
    messageRepository, configResolver, resources, storageAccountsSyncDelegate,
    resourceUtils, loginAnalyticsDelegate, authenticationRepository, folderActionsDelegate,
    activeAccountManager, mockableSystem, validator, userInfoRepository, displayNameUtils,
    preferences
) {
    // Created with no replay and no extra buffer, so an email emitted while nothing is collecting
    // is dropped and a late collector never sees it.
    private val emailEvents = MutableSharedFlow<String>()
    // Read-only view of emailEvents, so only this class can emit.
    val emailFlow: SharedFlow<String> = emailEvents

    // Runs getUsername on the IO dispatcher and returns its value to the calling coroutine.
    private suspend fun fetchEmail(authenticationId: Long): String {
        return withContext(Dispatchers.IO) {
            getUsername(authenticationId)
        }
    }

    private suspend fun emitEmail(email: String) {
        emailEvents.emit(email)
    }

    // Launched in viewModelScope, so the work stops when the view model is cleared. Any exception
    // from the lookup or the emit is logged, and nothing reaches emailFlow.
    fun fetchEmailAndUpdate(authenticationId: Long) {
        @Suppress("TooGenericExceptionCaught")
        viewModelScope.launch {
            try {
                val email = fetchEmail(authenticationId)
                emitEmail(email)
            } catch (e: Exception) {
                log.logSevereWithThrowable(TAG, "Error fetching email", e)
            }
        }
    }

    @Suppress("CyclomaticComplexMethod", "TooGenericExceptionCaught", "TooGenericExceptionThrown", "NestedBlockDepth")
    fun handleSsoResponse(accessToken: String, idToken: String) {
        // The whole flow runs on a background thread, so every outcome is delivered with postValue
        // rather than being set directly.
        appExecutors.backgroundExecutor().execute {
            try {
                // The tokens are credentials, so only their arrival is logged
                log.logFiner(TAG, "ssoResponse-accessToken received")
                log.logFiner(TAG, "ssoResponse-idToken received")

                // Only the authenticator id is logged here. The same value is sent with the tokens
                // below.
                log.logFiner(TAG, "ssoResponse-authenticatorId:" + authenticationStorage.getAuthenticatorId())

                // When the service call throws, the failure is posted and this try expression
                // yields Unit. That is not an SsoMobileResponse, so the check below ends the task
                // without a second post.
                val response = try {
                    ssomobileService.ssoLogin(
                        SsoMobileService.SsoMobileSsoParams.newBuilder()
                            .setAccessToken(accessToken)
                            .setIdToken(idToken)
                            .authenticatorId(authenticationStorage.getAuthenticatorId())
                            .build()
                    )
                } catch (exception: Exception) {
                    mutableLoginState.postValue(Event2(Result2.builder<LoginError>().setSuccess(false)
                        .setPayload(mapError(exception)).build()))
                }
                // This check also ends the task when the call returns anything other than an
                // SsoMobileResponse. No login state is posted in that case.
                if (response !is SsoMobileResponse) {
                    return@execute
                }
                log.logFiner(TAG, "ssoResponse:" + response)
                try {
                    // A null conversion ends the task quietly, and observers get no result for
                    // this attempt.
                    val ssoLogin = dradavelConverter.convertSsoResponse(response)
                    log.logFiner(TAG, "ssoLogin:" + ssoLogin)

                    if (ssoLogin == null) {
                        return@execute
                    }
                    // Any error flag other than false stops the login; only an explicit true is reported
                    if (!(ssoLogin.error == null || ssoLogin.error == false)) {
                        if (ssoLogin.error == true) {
                            mutableLoginState.postValue(Event2(Result2.builder<LoginError>().setSuccess(false).build()))
                        }
                        return@execute
                    }
                    // Logs in only when both the user id and the id are present. Otherwise the
                    // flow continues without this step.
                    if (ssoLogin.userId != null && ssoLogin.id != null) {
                        authenticator.login(ssoLogin.userId, ssoLogin.id)
                    }
                    // Runs only when the base class holds no account id yet. The stored
                    // credentials are looked up by the SSO user id, and the lookup is skipped when
                    // that id is null.
                    if (getAccountIdValue() == null) {
                        val authentication: Credentials?
                        authentication = if (ssoLogin.userId != null) {
                            authenticationRepository.getAuthenticationByUserName(ssoLogin.userId)
                        } else {
                            null
                        }
                        val password = authentication?.password
                        val authenticationId = authentication?.id
                        log.logFiner("LoginAccount", "authentication Id:" + authenticationId)
                        // This can set the account id to null. For example, if userId is null,
                        // authentication is null, so the device, date and thread steps below are
                        // skipped and success is still posted.
                        setAccountId(authentication?.id)
                        if (getAccountIdValue() != null) {
                            // The account's accountRefId becomes the external id handed to
                            // setActiveAccount.
                            val externalAccountId = externalAccountRepository.getOrCreateEnabledAccount(
                                getAccountIdValue()!!
                            ).accountRefId
                            // The user info sync and the active-account switch happen only when
                            // the stored credentials carry a password. A missing password leaves
                            // the account id set but not active.
                            if (password != null) {
                                syncUserInfo(getAccountIdValue()!!, true)
                                setActiveAccount(getAccountIdValue()!!, externalAccountId, authentication!!.userName)
                            }
                        }
                    }
                    if (getAccountIdValue() != null) {
                        // Registers the device and stamps the last login time from
                        // mockableSystem's clock, which tests can replace.
                        deviceManager.registerDevice(getAccountIdValue()!!)
                        settings.setLastLoggedInDate(getAccountIdValue()!!, mockableSystem.currentTimeMillis())
                    }
                    if (getAccountIdValue() != null) {
                        // getOrCreateEnabledAccount is called again here. Its accountRefId is the
                        // id passed to deleteThread.
                        val threadId = externalAccountRepository.getOrCreateEnabledAccount(getAccountIdValue()!!).accountRefId
                        messageRepository.deleteThread(threadId)
                    }
                    // Success is posted before the operation is tracked, so observers can react
                    // even if tracking throws. In that case the catch below also posts a failure.
                    mutableLoginState.postValue(Event2(Result2.builder<LoginError>().setSuccess(true).build()))
                    trackOperation(LoginOperations.LOGIN)
                } catch (exception: Exception) {
                    // Catches every Exception from the conversion onward, including a
                    // RepositoryException from syncUserInfo. It posts the mapped error.
                    mutableLoginState.postValue(Event2(Result2.builder<LoginError>()
                        .setSuccess(false).setPayload(mapError(exception)).build()))
                }
            } catch (e: RepositoryException) {
                // Reached only by a RepositoryException thrown before the inner try, such as from
                // the logging or authenticator-id calls.
                log.logSevereWithThrowable(TAG, "Failed to sync user Info", e)
                mutableLoginState.postValue(Event2(Result2.builder<LoginError>().setSuccess(false).setPayload(mapError(e)).build()))
            }
        }
    }

    // Builds the error from three string resources: the message as key, a URL and an action as
    // condition. The safe calls make the result null if url() returns null.
    private fun dradavelErrorFromResources(): LoginError? {
        return LoginError.builder()
            .key(resources.getString(StringRes.DRADAVEL_ERROR_MESSAGE))
            .url(resources.getString(StringRes.DRADAVEL_ERROR_URL))
            ?.condition(resources.getString(StringRes.DRADAVEL_ERROR_ACTION))
            ?.build()
    }

    // The first matching branch wins. A DradavelException caused by an IOException is always
    // reported as a network error, whatever else it is.
    override fun mapError(e: Throwable): LoginError? {
        val loginError: LoginError?
        if (e is DradavelException && e.cause is IOException) {
            loginError = LoginError.builder()
                .key(resources.getString(StringRes.NETWORK_ERROR)).build()
            log.logSevereWithThrowable(TAG, "Network error logging in", e)
        } else if (e is DradavelAuthException) {
            loginError = errorFromAuthException(e)
            log.logSevereWithThrowable(TAG, "Incorrect credentials", e)
        } else if (e is DradavelErrorException) {
            loginError = dradavelErrorFromResources()
            log.logSevereWithThrowable(TAG, "DradavelErrorException", e)
        } else {
            // Any other throwable, such as a RuntimeException from the mapper, gets the base
            // class's defaultError.
            loginError = defaultError()
            log.logSevereWithThrowable(TAG, "Dradavel error", e)
        }
        return loginError
    }
}
