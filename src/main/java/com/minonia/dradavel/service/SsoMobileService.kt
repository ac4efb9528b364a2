/*
 * Describes the ssoLogin call. It takes an access token, an id token that may be absent and an
 * authenticator id, and returns a nullable SsoMobileResponse. Unlike the other service calls in
 * this package, it takes no account id argument.
 */
package com.minonia.dradavel.service

import com.google.gson.annotations.SerializedName
import com.google.auto.value.AutoValue
import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.minonia.dradavel.model.SsoMobileResponse

interface SsoMobileService {

    fun ssoLogin(params: SsoMobileSsoParams): SsoMobileResponse?

    @AutoValue
    abstract class SsoMobileSsoParams internal constructor() {

        @AutoValue.Builder
        interface SsoMobileSsoParamsBuilder {
            /**
             * The token setters are set-prefixed, while the authenticator setter is named plainly
             * authenticatorId.
             */
            fun setAccessToken(accessToken: String): SsoMobileSsoParamsBuilder
            fun setIdToken(idToken: String): SsoMobileSsoParamsBuilder
            fun authenticatorId(authenticatorId: String): SsoMobileSsoParamsBuilder

            fun build(): SsoMobileSsoParams
        }

        @SerializedName("accessToken")
        abstract fun getAccessToken(): String

        // This getter is typed String?, so readers must handle a missing id token, even though
        // setIdToken takes a non-null String.
        @SerializedName("idToken")
        abstract fun getIdToken(): String?

        @SerializedName("authenticatorId")
        abstract fun getAuthenticatorId(): String

        companion object {
            @JvmStatic
            fun newBuilder(): SsoMobileSsoParamsBuilder {
                return com.minonia.dradavel.service.AbstractSsomobileSsoParams.Builder()
            }

            @JvmStatic
            fun typeAdapter(gson: Gson): TypeAdapter<SsoMobileSsoParams> {
                return AutoValue_SsomobileService_SsoParams.GsonTypeAdapter(gson)
            }
        }
    }
}
