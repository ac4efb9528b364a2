/*
 * Declares password login, token login, token activation and logout calls with their AutoValue
 * parameter objects. Each is serialized by Gson under the keys in its @SerializedName annotations,
 * through the adapter that typeAdapter(gson) returns. login and loginByToken take no session id
 * and answer with an NCAuthServiceNCLoginResponse, while logout and activateToken take a session
 * id and report an OperationResult. Several optional properties have nullable getters but non-null
 * builder setters, so they are left unset rather than set to null.
 */
package com.minonia.dradavel.service

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.NCAuthServiceNCLoginResponse
import com.google.gson.annotations.SerializedName
import result.OperationResult

interface AuthNcCookielessService {
    /**
     * Has the same two required keys as LogoutParams, authenticatorId and token; only the call it
     * is passed to differs.
     */
    @AutoValue
    abstract class ActivateTokenParams {
        @SerializedName("authenticatorId") abstract fun getAuthenticatorId(): String
        @SerializedName("token") abstract fun getToken(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.ActivateTokenParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<ActivateTokenParams> =
                AutoValue_AuthNcCookielessService_ActivateTokenParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun authenticatorId(authenticatorId: String): Builder
            fun token(token: String): Builder
            fun build(): ActivateTokenParams
        }
    }
    /**
     * Only token is required; authenticatorId, clientGroup and extendSessionToken are nullable and
     * may be absent.
     */
    @AutoValue
    abstract class LoginByTokenParams {
        @SerializedName("authenticatorId") abstract fun getAuthenticatorId(): String?
        @SerializedName("clientGroup") abstract fun getClientGroup(): String?
        @SerializedName("extendSessionToken") abstract fun getExtendSessionToken(): Boolean?
        @SerializedName("token") abstract fun getToken(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.LoginByTokenParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LoginByTokenParams> =
                AutoValue_AuthNcCookielessService_LoginByTokenParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun authenticatorId(authenticatorId: String): Builder
            fun clientGroup(clientGroup: String): Builder
            /**
             * Unlike the authenticatorId and clientGroup setters, this one accepts null, so a
             * caller can pass a nullable flag straight through without branching.
             */
            fun extendSessionToken(extendSessionToken: Boolean?): Builder
            fun token(token: String): Builder
            fun build(): LoginByTokenParams
        }
    }
    /**
     * username and password are required; authenticatorId, clientGroup and csrfProtection are
     * nullable and may be absent from the params.
     */
    @AutoValue
    abstract class LoginParams {
        @SerializedName("authenticatorId") abstract fun getAuthenticatorId(): String?
        @SerializedName("clientGroup") abstract fun getClientGroup(): String?
        @SerializedName("csrfProtection") abstract fun getCsrfProtection(): Boolean?
        @SerializedName("password") abstract fun getPassword(): String
        @SerializedName("username") abstract fun getUsername(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.LoginParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LoginParams> =
                AutoValue_AuthNcCookielessService_LoginParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun authenticatorId(authenticatorId: String): Builder
            fun clientGroup(clientGroup: String): Builder
            fun csrfProtection(csrfProtection: Boolean?): Builder
            fun password(password: String): Builder
            fun build(): LoginParams
            /**
             * Listed after build(), yet username is a non-null property, so callers set it before
             * building like the other required fields.
             */
            fun username(username: String): Builder
        }
    }
    @AutoValue
    abstract class LogoutParams {
        @SerializedName("authenticatorId") abstract fun getAuthenticatorId(): String
        @SerializedName("token") abstract fun getToken(): String
        companion object {
            @JvmStatic fun builder(): Builder = com.minonia.dradavel.service.LogoutParams.Builder()
            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<LogoutParams> =
                AutoValue_AuthNcCookielessService_LogoutParams.GsonTypeAdapter(gson)
        }
        @AutoValue.Builder
        interface Builder {
            fun authenticatorId(authenticatorId: String): Builder
            fun token(token: String): Builder
            fun build(): LogoutParams
        }
    }
    /**
     * Takes no session id, only the params, and returns the same response type as login.
     */
    fun loginByToken(params: LoginByTokenParams): NCAuthServiceNCLoginResponse

    fun logout(sessionId: String, params: LogoutParams): OperationResult

    fun login(params: LoginParams): NCAuthServiceNCLoginResponse

    fun activateToken(sessionId: String, params: ActivateTokenParams): OperationResult
}
