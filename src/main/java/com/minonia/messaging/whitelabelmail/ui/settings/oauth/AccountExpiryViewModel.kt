/*
 * Drives the expired-account recovery that the fragment observes, reusing AddAccountViewModel's
 * validateAndUpdate for both password updates and submitted OAuth codes. For OAuth, it fetches the
 * Google discovery document, starts a loopback web server on the main executor, and builds an
 * AuthorizationRequest from the configured client id and scope. That request is posted as a
 * successful OAUTH_REQUEST_CODE result, and every failure is posted as an unsuccessful result with
 * the same code. The server's handler turns the browser's localhost callback into a redirect to
 * the app's package scheme. The caller closes the server through stopWebServer.
 */
package com.minonia.messaging.whitelabelmail.ui.settings.oauth

import android.app.Application
import android.content.res.Resources
import android.net.Uri
import app.concurrency.ExecutorProvider
import app.concurrency.StringRes
import com.google.common.collect.ImmutableMap
import com.minonia.messaging.whitelabelmail.entity.GmailOauth2
import com.minonia.messaging.whitelabelmail.ui.common.AccountId
import com.minonia.messaging.whitelabelmail.ui.common.validation.Validator
import com.minonia.messaging.whitelabelmail.ui.settings.account.AccountUiItem
import com.minonia.messaging.whitelabelmail.ui.settings.account.AddAccountViewModel
import com.minonia.messaging.whitelabelmail.ui.settings.account.MailboxOperationTracker
import java.io.IOException
import app.log.LogDispatcher
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import app.repository.ConfigRepository
import app.repository.ExternalAccountRepository
import app.message.list.Result2
import webserver.LocalWebServer
import webserver.RequestHandler
import webserver.ServerRequest
import webserver.ServerResponse

class AccountExpiryViewModel(
    application: Application,
    log: LogDispatcher,
    appExecutors: ExecutorProvider,
    externalAccountRepository: ExternalAccountRepository,
    mailboxAnalyticsDelegate: MailboxOperationTracker,
    resources: Resources,
    configRepository: ConfigRepository,
    validator: Validator,
) : AddAccountViewModel(
    application,
    log,
    appExecutors,
    externalAccountRepository,
    mailboxAnalyticsDelegate,
    resources,
    configRepository,
    validator,
) {
    /**
     * Null until a discovery fetch succeeds, and replaced by each later startWebServer call.
     */
    private var webServer: LocalWebServer? = null
    /**
     * Sent as access_type=offline with every authorization request built here.
     */
    private val additionalParameters: ImmutableMap<String, String> =
        ImmutableMap.of(ACCESS_TYPE, OFFLINE)

    /**
     * Only creates the server and registers the redirect handler. Listening begins later through
     * start with LOCALHOST_PORT.
     */
    private fun startWebServer(packageName: String) {
        webServer = LocalWebServer().also {
            it.addHandler(RedirectResponder(packageName))
        }
    }

    /**
     * Null when no config is available, which launchAuthRequest reports as a configuration error.
     */
    private fun getGmailOauth2(): GmailOauth2? = configRepository.getConfig()?.environment

    /**
     * Sends an item carrying only the password, with no auth code or redirect URI.
     */
    fun updatePassword(accountId: AccountId, password: String?) {
        validateAndUpdate(
            accountId,
            AccountUiItem.newBuilder().password(password).build(),
            null,
            null,
        )
    }

    fun submitAuthCode(accountId: AccountId, code: String?, redirectUri: String?) {
        // Sends no account item, only the code and the redirect URI it was issued for.
        validateAndUpdate(accountId, null, code, redirectUri)
    }

    /**
     * An IOException while closing is logged but not posted as a result, and the call does nothing
     * when no server exists.
     */
    fun stopWebServer() {
        try {
            webServer?.close()
        } catch (ex: IOException) {
            log.logSevereWithThrowable(TAG, "Failed to stop web server", ex)
        }
    }

    /**
     * AppAuth calls back with either a configuration or an exception. On success, the server is
     * started and the request built on the main executor. A failure to start the server, or a
     * discovery error, is posted as an unsuccessful OAUTH_REQUEST_CODE result, and if both values
     * are null nothing is posted.
     */
    fun fetchServiceConfiguration(oAuthAddress: String, packageName: String) {
        AuthorizationServiceConfiguration.fetchFromIssuer(
            Uri.parse(GOOGLE_AUTH_SERVER_ISSUER),
        ) { serviceConfiguration, exception ->
            if (serviceConfiguration != null) {
                appExecutors.mainExecutor.execute {
                    startWebServer(packageName)
                    try {
                        webServer?.start(LOCALHOST_PORT)
                        // Runs only when start did not throw, so the browser is never sent to a
                        // port that nothing is listening on.
                        launchAuthRequest(oAuthAddress, serviceConfiguration)
                    } catch (ex: IOException) {
                        log.logSevereWithThrowable(
                            TAG,
                            "Failed to start web server",
                            ex,
                        )
                        val result = Result2.builder<Any>()
                            .success(false)
                            .code(OAUTH_REQUEST_CODE)
                            .message(ex.message)
                            .build()
                        postResult(result)
                    }
                }
            } else if (exception != null) {
                log.logFiner(
                    "OAuth flow service configuration error: ",
                    "${exception.error} : code ${exception.code}",
                )
                val result = Result2.builder<Any>()
                    .success(false)
                    .code(OAUTH_REQUEST_CODE)
                    .message(exception.errorDescription)
                    .build()
                postResult(result)
            }
        }
    }

    private fun launchAuthRequest(
        oAuthAddress: String,
        serviceConfiguration: AuthorizationServiceConfiguration,
    ) {
        // The request is built in its own main-executor task, so the fragment receives it on the
        // main thread.
        appExecutors.mainExecutor.execute {
            val gmailOauth = getGmailOauth2()
            // Without an environment, clientId or scope, a configuration-error result is posted
            // and no browser flow starts.
            if (gmailOauth != null) {
                val clientId = gmailOauth.clientId
                val scope = gmailOauth.scope
                if (clientId != null && scope != null) {
                    val callbackUri = Uri.parse("$LOCALHOST_URI:$LOCALHOST_PORT$OAUTH_PATH")
                    val builder = AuthorizationRequest.Builder(
                        serviceConfiguration,
                        clientId,
                        ResponseTypeValues.CODE,
                        callbackUri,
                    )
                    // The address pre-fills the sign-in, and prompt=consent asks for consent every
                    // time. setCodeVerifier(null) leaves the request without a code verifier, so
                    // no code challenge is sent.
                    val authRequest = builder
                        .setLoginHint(oAuthAddress)
                        .setPrompt("consent")
                        .setScope(scope)
                        .setCodeVerifier(null)
                        .apply {
                            setAdditionalParameters(additionalParameters)
                        }
                        .build()
                    // The fragment casts this payload back to AuthorizationRequest before
                    // launching the browser.
                    postResult(
                        Result2.builder<Any>()
                            .success(true)
                            .code(OAUTH_REQUEST_CODE)
                            .payload(authRequest)
                            .build(),
                    )
                } else {
                    postResult(
                        Result2.builder<Any>()
                            .success(false)
                            .code(OAUTH_REQUEST_CODE)
                            .message(resources.getString(StringRes.oauthConfigurationError))
                            .build(),
                    )
                }
            } else {
                postResult(
                    Result2.builder<Any>()
                        .success(false)
                        .code(OAUTH_REQUEST_CODE)
                        .message(resources.getString(StringRes.oauthConfigurationError))
                        .build(),
                )
            }
        }
    }

    // Redirects the loopback OAuth callback to the app's own package scheme
    class RedirectResponder(private val packageName: String) : RequestHandler() {
        override fun serve(request: ServerRequest): ServerResponse {
            val response = ServerResponse()
            val url = request.url
            return if (url != null) {
                response.setStatus("HTTP/1.1 302 Moved")
                response.addHeader(
                    "Location",
                    url.toString().replace("$LOCALHOST_URI:$LOCALHOST_PORT", "$packageName:"),
                )
                response
            } else {
                // A request without a URL gets a 400 response with no Location header.
                response.setStatus("HTTP/1.1 400 Bad Request")
                response
            }
        }
    }

    companion object {
        private const val TAG = "AccountExpiryViewModel"
        /**
         * Must match the fragment's OAUTH_REQUEST_CODE, which is how it recognises these results.
         */
        private const val OAUTH_REQUEST_CODE = 5005
        private const val LOCALHOST_URI = "http://localhost"
        /**
         * Shared by server start, the callback URI and the redirect rewrite, so all three stay
         * consistent only through this constant.
         */
        private const val LOCALHOST_PORT = 8080
        private const val OAUTH_PATH = "/oauth"
        /**
         * The issuer whose discovery document supplies the authorization endpoints.
         */
        private const val GOOGLE_AUTH_SERVER_ISSUER = "https://accounts.google.com"
        private const val ACCESS_TYPE = "access_type"
        private const val OFFLINE = "offline"
    }
}
