/*
 * Adds authentication and client identification headers to each outgoing call. A request names its
 * user through an internal "userName" header: when that header is non-empty, the user's session
 * header and CSRF token are looked up in the authentication store. The header itself is removed
 * whenever it is present. The client headers are set on every request. The looked-up
 * authentication info is also attached as the request tag.
 */
package com.minonia.dradavel.impl

import com.minonia.dradavel.AuthenticationInfo
import com.minonia.dradavel.AuthenticationStore
import com.minonia.dradavel.DradavelException

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that adds auth headers to dradavel calls.
 */
internal class AuthInterceptor(private val authenticator: AuthenticationStore, private val userAgent: String,
                               private val xOwmApplication: String, private val clientId: String) : Interceptor {

    private fun addAuthHeaders(userName: String, request: Request): Request {
        try {
            val authInfo: AuthenticationInfo = authenticator.getAuthenticationInfo(userName)
            return request.newBuilder()
                    .header(authInfo.sessionIdHeader, authInfo.sessionId)
                    .header("X-Dradavel-CSRF-Token", authInfo.csrfToken)
                    .tag(authInfo)
                    .build()
        } catch (e: DradavelException) {
            // Wrapping the store's exception in an IOException makes a lookup failure surface from
            // the call like any other I/O error.
            throw IOException(e)
        }
    }

    private fun stripUserName(request: Request): Request {
        return request.newBuilder().removeHeader("userName").build()
    }

    private fun addClientHeaders(request: Request): Request {
        return request.newBuilder()
                .header("User-Agent", userAgent)
                .header("X-OWM-Application", xOwmApplication)
                .header("X-Dradavel-Client-ID", clientId)
                .build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request: Request = chain.request()
        val userName: String? = request.header("userName")
        if (userName != null) {
            // An empty name, as sent for a null user, skips the lookup. The request still goes out
            // without session or CSRF headers.
            if (userName.length > 0) {
                request = addAuthHeaders(userName, request)
            }
            //strip the internal userName header before sending
            request = stripUserName(request)
        }
        // header() replaces any existing value, so the client's values win over any set by the
        // caller.
        request = addClientHeaders(request)
        return chain.proceed(request)
    }
}
