/*
 * Keeps per-user session info (session id, header and CSRF token) in memory and rebuilds it on a
 * miss by logging in to the cookieless auth service with stored tokens or a password.
 * getAuthenticationInfo and login try the stored refresh token first and fall back to a pending or
 * given token. handleTokenResponse then caches the session, and registerToken activates the token
 * and promotes it to refresh token. All public methods are synchronized, so the map and storage
 * writes are serialized per instance, and the listener hears of logins, logouts and
 * re-authentication needs.
 */
package com.minonia.dradavel.impl

import com.minonia.dradavel.AuthenticationInfo
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.DradavelAuthException
import com.minonia.dradavel.DradavelException
import com.minonia.dradavel.DradavelTokenException
import com.minonia.dradavel.model.NCAuthServiceNCLoginResponse
import com.minonia.dradavel.service.AuthNcCookielessService

internal open class DefaultAuthenticator(
    private val authenticationStorage: AuthenticationStorage,
    private val authNcCookielessServiceProvider: CookielessServiceProvider,
    private val authenticationListener: AuthenticationListener
) : AuthenticationStore {

    /**
     * Resolved on first use rather than at construction, so the provider is asked for the service
     * once per instance.
     */
    private val authNcCookielessService by lazy { authNcCookielessServiceProvider.getService() }
    private val authInfoByUser = mutableMapOf<String, AuthenticationInfo>()

    // The token stays pending until the server has activated it, then it is kept for later logins.
    private fun registerToken(userName: String, token: String) {
        // Saved as pending before the server call; if activation throws, handleTokenResponse
        // clears it again.
        authenticationStorage.saveToken(userName, token)
       authNcCookielessService.activateToken(userName, AuthNcCookielessService.ActivateTokenParams.builder()
               .authenticatorId(authenticationStorage.getAuthenticatorId())
               .token(token)
               .build())

        // Only reached when activation returned normally: the activated token becomes the refresh
        // token and the pending slot is emptied.
        authenticationStorage.saveRefreshToken(userName, token)
        authenticationStorage.saveToken(userName, null)
    }

    private fun handleTokenResponse(userName: String, response: NCAuthServiceNCLoginResponse?) {
        if (response == null) {
            throw DradavelException("loginByToken returned null")
        }

        // save=false caches the session but leaves refresh-token persistence to registerToken; it
        // throws DradavelAuthException if any of the four fields, the token included, is missing.
        storeLoginResponse(userName, response, false)

        val token = response.getToken() ?: throw DradavelAuthException("No pending token found")

        try {
            registerToken(userName, token)
        } catch (e: DradavelException) {
            // Clearing the pending token means the next cache miss in getAuthenticationInfo goes
            // to onAuthRequired instead of reusing the token that failed activation.
            authenticationStorage.saveToken(userName, null)
            throw e
        }
    }

    // Falls back to logging in with [token] when [refreshToken] is rejected.
    private fun tryLoginWithToken(refreshToken: String, token: String, userName: String): NCAuthServiceNCLoginResponse? {
        return try {
            authNcCookielessService.loginByToken(AuthNcCookielessService.LoginByTokenParams.builder()
                    .authenticatorId(this.authenticationStorage.getAuthenticatorId())
                    .clientGroup(this.authenticationStorage.getClientId())
                    .token(refreshToken)
                    .build())
        } catch (authException: DradavelAuthException) {
            // The refresh token was rejected, so the pending token is cleared before [token] is
            // tried; a second rejection is handled inside fetchLoginResponse.
            authenticationStorage.saveToken(userName, null)
            fetchLoginResponse(token, userName)
        }
    }

    private fun fetchLoginResponse(token: String, userName: String): NCAuthServiceNCLoginResponse? {
        return try {
            authNcCookielessService.loginByToken(
                    AuthNcCookielessService.LoginByTokenParams.builder()
                            .authenticatorId(authenticationStorage.getAuthenticatorId())
                            .clientGroup(authenticationStorage.getClientId())
                            .token(token)
                            .build())
        } catch (tokenException: DradavelTokenException) {
            // Both failures return null, so handleTokenResponse then throws DradavelException.
            null
        } catch (authException: DradavelAuthException) {
            // An auth rejection discards the refresh token and asks the listener for a fresh
            // login, then returns null like the token-error case.
            authenticationStorage.saveRefreshToken(userName, null)
            authenticationListener.onAuthRequired(userName)
            null
        }
    }

    private fun storeLoginResponse(
        userName: String,
        response: NCAuthServiceNCLoginResponse,
        save: Boolean
    ) {
        val sessionId = response.getSessionId()
        val sessionIdHeader = response.getSessionIdHeader()
        val csrfToken = response.getCsrfToken()
        val refreshToken = response.getToken()
        if (sessionId == null || sessionIdHeader == null || csrfToken == null || refreshToken == null) {
            throw DradavelAuthException("Login response missing expected field")
        }

        // Overwrites any earlier entry for the user; the refresh token is not part of the cached
        // info.
        authInfoByUser.put(userName, AuthenticationInfo.builder()
                .sessionId(sessionId)
                .sessionIdHeader(sessionIdHeader)
                .csrfToken(csrfToken)
                .build())

        if (save) {
            authenticationStorage.saveRefreshToken(userName, refreshToken)
        }
    }

    @Synchronized
    override fun getAuthenticationInfo(userName: String): AuthenticationInfo {
        // A cached entry is returned with no network call. On a miss with pending token t and
        // refresh token r, r is tried first, then t if r is rejected, and the response is cached
        // and its token activated. With no pending token, only onAuthRequired runs, so the method
        // throws unless the listener filled the cache meanwhile.
        var authInfo = authInfoByUser[userName]

        if (authInfo == null) {
            val token = authenticationStorage.getStoredToken(userName)
            val refreshToken = authenticationStorage.getStoredRefreshToken(userName)

            val response: NCAuthServiceNCLoginResponse?
            if (token != null) {
                if (refreshToken !== null) {
                    response = this.tryLoginWithToken(refreshToken, token, userName)
                } else {
                    response = this.fetchLoginResponse(token, userName)
                }
                handleTokenResponse(userName, response)
            } else {
                authenticationListener.onAuthRequired(userName)
            }

            authInfo = authInfoByUser[userName]
        }

        return authInfo ?: throw DradavelException("No authentication info available")
    }

    @Synchronized
    override fun validateCredentials(userName: String, password: String) {
        // Password login with CSRF protection; a null response counts as an auth failure.
        val response = authNcCookielessService.login(AuthNcCookielessService.LoginParams.builder()
                .username(userName)
                .password(password)
                .csrfProtection(true)
                .authenticatorId(authenticationStorage.getAuthenticatorId())
                .clientGroup(authenticationStorage.getClientId())
                .build()) ?: throw DradavelAuthException("Login returned null")

        // save=true persists the returned token as the refresh token, so later cache misses can
        // log in without the password.
        storeLoginResponse(userName, response, true)
        authenticationListener.onLogin(userName)
    }

    @Synchronized
    override fun storeAuthenticationInfo(userName: String, info: AuthenticationInfo?) {
        val currentAuthInfo = authInfoByUser[userName]
        // Evicts the cached entry only when the caller passes an equal value; null or a different
        // info leaves the cache untouched. After eviction, the next getAuthenticationInfo logs in
        // again.
        if (currentAuthInfo != null && currentAuthInfo == info) {
            authInfoByUser.remove(userName)
        }
    }

    @Synchronized
    override fun removeAuthenticationInfo(userName: String) {
        // Reads the stored refresh token before it is cleared; if logout throws, local state is left
        // unchanged.
        authNcCookielessService.logout(userName, AuthNcCookielessService.LogoutParams.builder()
                .authenticatorId(authenticationStorage.getAuthenticatorId())
                .token(authenticationStorage.getStoredRefreshToken(userName) ?: "")
                .build())

        // Both tokens and the cached session are dropped before the listener is told.
        authenticationStorage.saveRefreshToken(userName, null)
        authenticationStorage.saveToken(userName, null)
        authInfoByUser.remove(userName)
        authenticationListener.onLogout(userName)
    }

    @Synchronized
    override fun login(userName: String, authToken: String): AuthenticationInfo {
        var authInfo = authInfoByUser[userName]

        // Same flow as getAuthenticationInfo, with the caller's token in place of the pending one,
        // and onLogin fired after success.
        if (authInfo == null) {
            val refreshToken = authenticationStorage.getStoredRefreshToken(userName)
            val response = if (refreshToken != null) {
                tryLoginWithToken(refreshToken, authToken, userName)
            } else {
                fetchLoginResponse(authToken, userName)
            }

            handleTokenResponse(userName, response)

            if (response != null) {
                // Stores the same response again with save=true, so its token is saved as the
                // refresh token after activation.
                storeLoginResponse(userName, response, true)
            }

            authenticationListener.onLogin(userName)
            authInfo = authInfoByUser[userName]
        }

        return authInfo ?: throw DradavelException("No authentication info available")
    }

    /**
     * Per-user string store holding a pending token (saveToken) and an activated refresh token
     * (saveRefreshToken); passing null clears the entry.
     */
    interface AuthenticationStorage {
        fun getStoredToken(userName: String): String?
        fun getClientId(): String
        fun getStoredRefreshToken(userName: String): String?
        fun getAuthenticatorId(): String
        fun saveRefreshToken(userName: String, token: String?)
        fun saveToken(userName: String, token: String?)
    }

    interface CookielessServiceProvider {
        fun getService(): AuthNcCookielessService
    }

    /**
     * Callbacks run while this instance's lock is held, since every call site is inside a
     * synchronized method.
     */
    interface AuthenticationListener {
        fun onLogout(userName: String)
        fun onAuthRequired(userName: String)
        fun onLogin(userName: String)
    }
}
