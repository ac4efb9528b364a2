/*
 * Immutable value type holding session identifiers, tokens and two timeout values, with JSON keys
 * fixed by the SerializedName annotations. Instances come from the builder or from the Gson
 * adapter that getTypeAdapter returns. toBuilder copies an existing instance so one field can
 * change without touching the original.
 */
package com.minonia.dradavel.model

import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@AutoValue
abstract class NCAuthServiceNCLoginResponse : Serializable {
    /**
     * Every getter returns a nullable type, so a reply missing any of these keys still yields an
     * object, and callers must null-check each value.
     */
    @SerializedName("authenticatorId")
    abstract fun getAuthenticatorId(): String?

    @SerializedName("csrfToken")
    abstract fun getCsrfToken(): String?

    @SerializedName("hardTimeoutMillis")
    abstract fun getHardTimeoutMillis(): Long?

    @SerializedName("sessionId")
    abstract fun getSessionId(): String?

    @SerializedName("sessionIdHeader")
    abstract fun getSessionIdHeader(): String?

    @SerializedName("softTimeoutMillis")
    abstract fun getSoftTimeoutMillis(): Long?

    @SerializedName("token")
    abstract fun getToken(): String?

    abstract fun toBuilder(): Builder

    @AutoValue.Builder
    interface Builder {
        fun authenticatorId(authenticatorId: String?): Builder
        fun csrfToken(csrfToken: String?): Builder
        fun hardTimeoutMillis(hardTimeoutMillis: Long?): Builder
        fun sessionId(sessionId: String?): Builder
        fun sessionIdHeader(sessionIdHeader: String?): Builder
        fun softTimeoutMillis(softTimeoutMillis: Long?): Builder
        fun token(token: String?): Builder
        fun build(): NCAuthServiceNCLoginResponse
    }

    companion object {
        @JvmStatic
        fun builder(): Builder {
            return `$AutoValue_NCAuthServiceNCLoginResponse`.Builder()
        }

        /**
         * JvmStatic makes this a real static method, so Java code calls
         * NCAuthServiceNCLoginResponse.getTypeAdapter(gson) without going through Companion.
         */
        @JvmStatic
        fun getTypeAdapter(gson: Gson): TypeAdapter<NCAuthServiceNCLoginResponse> {
            return AutoValue_NCAuthServiceNCLoginResponse.GsonTypeAdapter(gson)
        }
    }
}
